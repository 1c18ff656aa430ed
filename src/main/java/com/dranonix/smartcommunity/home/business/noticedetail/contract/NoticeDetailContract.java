/*
 * Declares the roles of the notice detail screen. Only the view adds a method, a toast that takes
 * a string resource id.
 */
package com.dranonix.smartcommunity.home.business.noticedetail.contract;

import androidx.annotation.StringRes;

import com.dranonix.baselibrary.basemvp.IBaseView;

public class NoticeDetailContract {
    public interface Model {}

    public interface Presenter {}

    public interface View extends IBaseView {
        void showToast(@StringRes int strID);
    }
}
