/*
 * Implements the house-list model call with the same web helper and response bean as the gate
 * model; it differs only in the resource id used to look up the endpoint.
 */
package com.dranonix.smartcommunity.house.business.selecthouse.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.business.selecthouse.contract.SelectHouseContract;
import com.dranonix.smartcommunity.house.webmanager.HouseWebManagerImpl;

/**
 * The type Select house model.
 */
public class SelectHouseModel implements SelectHouseContract.Model {

    @Override
    public void getHouseList(Context context, String body, RequestListener<HMQueryGateListBean> requestListener) {
        // The body, which the presenter builds as a parentId object, is passed through unchanged
        // along with the user manager's header map.
        HouseWebManagerImpl.queryGateList(context, CBGApiManager.getInstance().getFullUrlByResourceId("collection_queryHouseByParentId"), body, requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

}
