/*
 * Sends an evaluation to the server by handing the JSON body and listener to
 * EventReportWebManagerImpl.commentWorkOrder.
 */
package com.dranonix.smartcommunity.eventreport.business.repairevaluate.model;

import android.content.Context;

import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.eventreport.bean.web.RECommentWorkOrder;
import com.dranonix.smartcommunity.eventreport.business.repairevaluate.contract.REEventEvaluationContract;
import com.dranonix.smartcommunity.eventreport.webmanager.EventReportWebManagerImpl;

public class REEventEvaluationModel implements REEventEvaluationContract.Model {

    @Override
    public void commitEvaluationOperation(Context context, String jsonParm, RequestListener<RECommentWorkOrder> requestListener) {
        // The target URL comes from CBGApiManager for the resource id repair_commentWorkOrder, and
        // the request headers come from the user manager's getRefreshHeaderMap on each call.
        EventReportWebManagerImpl.commentWorkOrder(context, CBGApiManager.getInstance().getFullUrlByResourceId("repair_commentWorkOrder"), jsonParm, requestListener,
                CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
    }
}
