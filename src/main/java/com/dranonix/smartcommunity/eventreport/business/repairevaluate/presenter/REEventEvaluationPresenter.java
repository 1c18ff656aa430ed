/*
 * Validates the user's evaluation, packs it into a JSON body for the model and maps the result to
 * view calls: loading is shown before the request and hidden in either callback, followed by the
 * success call or a failure toast.
 */
package com.dranonix.smartcommunity.eventreport.business.repairevaluate.presenter;

import android.text.TextUtils;

import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.bean.web.RECommentWorkOrder;
import com.dranonix.smartcommunity.eventreport.business.repairevaluate.contract.REEventEvaluationContract;
import com.dranonix.smartcommunity.eventreport.business.repairevaluate.model.REEventEvaluationModel;

import org.json.JSONException;
import org.json.JSONObject;

public class REEventEvaluationPresenter extends MvpBasePersenter<REEventEvaluationContract.View> implements REEventEvaluationContract.Presenter {
    private REEventEvaluationModel reEventEvaluationModel;

    public REEventEvaluationPresenter() {
        reEventEvaluationModel = new REEventEvaluationModel();
    }

    @Override
    public void commitEvaluationOperation(String workOrderItemId, String description, int star) {
        if (getView() == null)
            return;

        // TextUtils.isEmpty is true for null or zero length; the activity trims the text first, so
        // text of only spaces lands here.
        if (TextUtils.isEmpty(description)) {
            getView().showToast(R.string.event_please_input_evaluation);
            return;
        }
        // Zero or negative stars are rejected; the text is checked first, so empty text with no
        // stars shows only the text toast.
        if (star <= 0) {
            getView().showToast(R.string.event_please_select_star);
            return;
        }

        JSONObject jsonParm = new JSONObject();

        // For text Good, star 4 and id A1, the body holds commentContent Good, commentLevel 4 and
        // id A1.
        try {
            jsonParm.put("commentContent", description);
            jsonParm.put("commentLevel", star);
            jsonParm.put("id", workOrderItemId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        getView().showLoading();
        reEventEvaluationModel.commitEvaluationOperation(getContext(), jsonParm.toString(), new RequestListener<RECommentWorkOrder>() {
            @Override
            public void onRealSuccess(int code, RECommentWorkOrder data) {
                // A response may arrive after the view is gone; a null view skips all UI work,
                // including hiding the loader.
                if (getView() == null)
                    return;

                getView().hideLoading();
                getView().onCommitEvaluationSuccess();
            }

            @Override
            public void onRealFailure(Throwable e) {
                if (getView() == null)
                    return;

                getView().hideLoading();
                getView().showToast(R.string.event_evaluation_fail);
            }
        });
    }
}
