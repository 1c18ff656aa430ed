/*
 * Contract for the screen that records a work order's handling result. The presenter first needs
 * the work-order id and the handled flag; submit then drives the view through its loading, toast,
 * result-code and finish methods.
 */
package com.dranonix.smartcommunity.workorder.business.wolist.contract;

import com.dranonix.baselibrary.basemvp.IBaseView;

import java.util.List;

/**
 * 工单处理（录入处理结果）Contract类
 */
public class WOHandleWorkOrderContract {

    public interface View extends IBaseView {

        void showToast(int msgId);

        void showToast(String msg);

        void showLoading();

        void hideLoading();

        /**
         * Receives an Activity result code; the presenter passes RESULT_OK after a successful
         * submit so the caller can refresh.
         */
        void setActivityResult(int resultCode);

        void finishActivity();
    }

    public interface Presenter {

        void setWorkOrderId(String workOrderId);

        void setHasDeal(boolean hasDeal);

        void submit(String desc, List<String> photoPaths);
    }
}
