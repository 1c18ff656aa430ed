/*
 * Sends the two assignment requests through WOWebManagerImpl. It resolves a full URL from a
 * resource id through CBGApiManager and passes along the caller's JSON string, its listener and
 * the current user's refresh header map. It holds no state; each call builds the URL and headers
 * afresh.
 */
package com.dranonix.smartcommunity.workorder.business.addassign.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.workorder.bean.web.WoOrderAssignBean;
import com.dranonix.smartcommunity.workorder.bean.web.WoQueryDealPersonBean;
import com.dranonix.smartcommunity.workorder.business.addassign.contract.WOAddAssignContract;
import com.dranonix.smartcommunity.workorder.webmanager.WOWebManagerImpl;

/**
 * 工单分派Model类
 *
 */

public class WOAddAssignModel implements WOAddAssignContract.Model {
    @Override
    public void selectDealPerson(Context context, String params, RequestListener<WoQueryDealPersonBean> requestListener) {
        // The resource id repair_getHandlePerson selects the endpoint that lists handlers.
        WOWebManagerImpl.queryDealPerson(context, CBGApiManager.getInstance().getFullUrlByResourceId("repair_getHandlePerson"),
                params, requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }

    @Override
    public void commitAssign(Context context, String params, RequestListener<WoOrderAssignBean> requestListener) {
        // Posts the assignment body built by the presenter to the endpoint looked up under
        // repair_apponitPerson.
        WOWebManagerImpl.orderAssign(context, CBGApiManager.getInstance().getFullUrlByResourceId("repair_apponitPerson"),
                params, requestListener, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
