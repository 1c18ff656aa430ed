/*
 * Fetches a page of report records by passing the JSON query and listener to
 * EventReportWebManagerImpl.queryReportRecordList.
 */
package com.dranonix.smartcommunity.eventreport.business.reportrecord.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventRecordBean;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.contract.REReportRecordFragContract;
import com.dranonix.smartcommunity.eventreport.webmanager.EventReportWebManagerImpl;

public class REReportRecordFragModel implements REReportRecordFragContract.Model {

    @Override
    public void getReportRecordList(Context context, String jsonParam, RequestListener<REQueryEventRecordBean> requestListener) {
        // The URL comes from CBGApiManager for the resource id repair_queryWorkOrder, and the
        // headers come from the user manager's getRefreshHeaderMap on each call.
        EventReportWebManagerImpl.queryReportRecordList(context, CBGApiManager.getInstance().getFullUrlByResourceId("repair_queryWorkOrder"), jsonParam, requestListener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
