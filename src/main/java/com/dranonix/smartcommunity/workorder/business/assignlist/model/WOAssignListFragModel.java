/*
 * Sends the assign record query for the fragment presenter. It resolves the work order query URL
 * by resource id, attaches the user's refresh header map, and hands the JSON body and listener to
 * the web manager.
 */
package com.dranonix.smartcommunity.workorder.business.assignlist.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.workorder.bean.web.WOQueryWorkOrderListBean;
import com.dranonix.smartcommunity.workorder.business.assignlist.contract.WOAssignListFragContract;
import com.dranonix.smartcommunity.workorder.webmanager.WOWebManagerImpl;

public class WOAssignListFragModel implements WOAssignListFragContract.Model {


    @Override
    public void getAssignRecordList(Context context, String requestJson, RequestListener<WOQueryWorkOrderListBean> requestListener) {

        // The listener is passed straight through, so results arrive in the presenter's
        // onRealSuccess and onRealFailure callbacks.
        WOWebManagerImpl.queryWorkOrderList(context,
                CBGApiManager.getInstance().getFullUrlByResourceId("repair_queryWorkOrder"),
                requestJson,
                requestListener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
