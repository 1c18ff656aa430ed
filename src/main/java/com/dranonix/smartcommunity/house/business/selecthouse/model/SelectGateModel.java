/*
 * Implements the gate-list model call: it resolves the endpoint registered under the
 * build-by-parent resource id and hands the caller's JSON body and listener to the shared house
 * web helper.
 */
package com.dranonix.smartcommunity.house.business.selecthouse.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.business.selecthouse.contract.SelectGateContract;
import com.dranonix.smartcommunity.house.webmanager.HouseWebManagerImpl;

/**
 * The type Select gate model.
 */
public class SelectGateModel implements SelectGateContract.Model {

    @Override
    public void getGateList(Context context, String body, RequestListener<HMQueryGateListBean> requestListener) {
        // The URL is looked up on every call rather than cached, and the user manager's header map
        // is attached to the request.
        HouseWebManagerImpl.queryGateList(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryBuildByParentId"), body, requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
