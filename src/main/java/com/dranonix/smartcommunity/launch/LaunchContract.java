/*
 * Declares the launch view type and the presenter calls the launch activity makes for consent, the
 * guide and auto login.
 */
package com.dranonix.smartcommunity.launch;

import com.dranonix.baselibrary.basemvp.IBaseView;

public interface LaunchContract {
    interface ILaunchView extends IBaseView {
    }

    interface ILaunchPresenter {
        boolean isAgreeAuth();

        void onAgreeAuth();

        void onDisagreeAuth();

        boolean isShowGuide();

        void autoLogin();
    }
}
