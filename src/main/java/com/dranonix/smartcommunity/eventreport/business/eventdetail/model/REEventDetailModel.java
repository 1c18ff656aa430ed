/*
 * Fetches one work order's detail. It resolves the endpoint from CBGApiManager by the resource id
 * repair_queryWorkOrderById, adds the user manager's refresh header map, and passes the request to
 * EventReportWebManagerImpl together with the caller's listener. workOrderId is forwarded
 * unchanged as the request payload, so REEventDetailPresenter passes a JSON string here.
 */
package com.dranonix.smartcommunity.eventreport.business.eventdetail.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventDetailBean;
import com.dranonix.smartcommunity.eventreport.business.eventdetail.contract.REEventDetailContract;
import com.dranonix.smartcommunity.eventreport.webmanager.EventReportWebManagerImpl;

public class REEventDetailModel implements REEventDetailContract.Model {
    @Override
    public void getEventDetail(Context context, String workOrderId, RequestListener<REQueryEventDetailBean> callback) {
        EventReportWebManagerImpl.queryWorkOrderDetail(context, CBGApiManager.getInstance().getFullUrlByResourceId("repair_queryWorkOrderById"),
                workOrderId, callback,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
