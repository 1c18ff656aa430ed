/*
 * Defines the three roles of the work-order assignment screen. The View shows handler choices,
 * toasts and a loading state. The Presenter loads handlers, remembers the chosen one and submits
 * the assignment. The Model sends the two requests with a JSON string body and reports back
 * through a RequestListener.
 */
package com.dranonix.smartcommunity.workorder.business.addassign.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.workorder.bean.web.WoOrderAssignBean;
import com.dranonix.smartcommunity.workorder.bean.web.WoQueryDealPersonBean;

import java.util.List;

/**
 * 工单分派Contract类
 *
 */

public class WOAddAssignContract {
    public interface View extends IBaseView {
        void getDealPersonSuccess(List<String> dealPersonNames);

        void onCommitAssignSuccess();

        void showToast(int msgId);

        void showLoading();

        void hideLoading();
    }

    public interface Presenter {
        void selectDealPerson();

        void commitAssign(String workOrderId, String remark);

        /**
         * Maps a picker position to a handler name; the presenter also records that handler here
         * for commitAssign.
         */
        String getDealPersonName(int position);
    }

    public interface Model {
        //选择处理人
        void selectDealPerson(Context context, String params, RequestListener<WoQueryDealPersonBean> requestListener);

        //提交分派
        void commitAssign(Context context, String params, RequestListener<WoOrderAssignBean> requestListener);
    }
}
