/*
 * Declares the roles of the work order evaluation screen: the presenter takes a work order id,
 * text and star count, the model sends them as a JSON string and answers through a
 * RequestListener, and the view shows toasts, loading and success.
 */
package com.dranonix.smartcommunity.eventreport.business.repairevaluate.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.eventreport.bean.web.RECommentWorkOrder;

public class REEventEvaluationContract {
    public interface View extends IBaseView {

        void onCommitEvaluationSuccess();

        void showToast(int resId);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {

        void commitEvaluationOperation(String workOrderIdString, String description, int star);
    }

    public interface Model {

        void commitEvaluationOperation(Context context, String jsonParm, RequestListener<RECommentWorkOrder> requestListener);
    }
}
