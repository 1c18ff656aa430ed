/*
 * Declares the roles of the dynamic-password screen. Model offers four asynchronous calls (count
 * query, send, list query and update), each reporting through a RequestListener. View lets the
 * presenter drive the loading indicator, toasts, the code text, the usage count and the visibility
 * of the failed and code panels. Presenter exposes loadDynamicCode, which the activity calls to
 * retry after a failure.
 */
package com.dranonix.smartcommunity_remotedoor.business.dynamiccode;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeCountOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeUpdateInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.SendDynamicCodeInputBean;

/**
 * Describe: 动态密码
 */
public interface DynamicCodeContract {

    interface Model {
        /**
         * The count query takes no input bean, only the context and a listener typed to the count
         * result.
         */
        void queryDynamicCodeCount(Context context,
                                   RequestListener<DynamicCodeCountOutputBean> listener);

        void sendDynamicCode(Context context, SendDynamicCodeInputBean inputBean,
                             RequestListener<BaseBean> listener);

        /**
         * The list query takes an input bean and reports a list output bean.
         */
        void queryDynamicCodeList(Context context, DynamicCodeListInputBean inputBean,
                                  RequestListener<DynamicCodeListOutputBean> listener);

        void updateDynamicCode(Context context, DynamicCodeUpdateInputBean inputBean,
                               RequestListener<BaseBean> listener);
    }

    interface View extends IBaseView {
        void showLoading();

        void hideLoading();

        void showToast(int resId);

        void showToast(String message);

        void refreshDynamicCode(String dynamicCode);

        /**
         * The count is formatted into a localised description string by the activity.
         */
        void refreshDynamicUserCount(int count);

        /**
         * The failed and code panels are switched by separate calls, so the caller chooses which
         * combination is visible.
         */
        void showFailedView(boolean isShow);

        void showCodeView(boolean isShow);
    }

    interface Presenter {
        void loadDynamicCode();
    }
}
