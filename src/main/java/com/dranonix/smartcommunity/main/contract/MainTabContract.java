/*
 * Groups the three roles of the main tab screen: the view builds or rebuilds its fragments,
 * closes, opens community selection and shows toasts or loading; the presenter handles exit; the
 * model fetches the person's SIP data through a listener.
 */
package com.dranonix.smartcommunity.main.contract;

import android.content.Context;

import com.dranonix.baselibrary.basemvp.IBaseView;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.main.bean.web.GetPersonSipOutputParam;

public interface MainTabContract {

    interface View extends IBaseView {

        /**
         * 安装Fragments
         */
        void installFragments();

        /**
         * 重装Fragments
         */
        void reInstallFragments();

        /**
         * 退出App
         */
        void finishPage();

        /**
         * 跳转选择社区页面
         */
        void openChooseCommunityPage();

        void showToast(int messageId);

        void showLoading();

        void hideLoading();
    }

    interface Presenter {
        void exitApp();
    }

    interface Model {
        void getPersonSIP(Context context, RequestListener<GetPersonSipOutputParam> requestListener);
    }

}
