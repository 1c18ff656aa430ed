/*
 * Defines the view and presenter contracts for four user screens: user info with avatar upload,
 * registration or password reset by verification code, sign-in, and password change. Each view
 * extends IBaseView and can show or hide a progress indicator. Some views also add a
 * screen-specific hook, such as the code-button update or a password-change success signal. The
 * presenters in this module call these hooks from asynchronous user-manager callbacks.
 */
package com.dranonix.cbgusermoudle.contract;

import android.net.Uri;

import com.dranonix.baselibrary.basemvp.IBaseView;

import java.io.File;

public interface CBGUserContract {
    interface CBGUserInfoView extends IBaseView{
        void showProgress();
        void hideProgress();
    }

    interface CBGUserInfoPresenter {
        /**
         * 系统相机拍摄
         * @return
         */
        public File createImageFile();

        public Uri createImageUri();

        /**
         * 上传头像
         * @param file
         */
        public void upload(File file,String uId);
    }
    interface CBGUserView extends IBaseView {
        /**
         * Receives the code button's label and whether the button can be tapped, for example a
         * countdown label with enable false.
         */
        void updateValicateCode(String text, boolean enable);
        void showMessage(String message);
        void showProgress();
        void hideProgress();
    }

    interface CBGUserPresenter {
        /**
         * In CBGSignupPresenter, type "1" means registration and "2" means password reset.
         */
        void onClickGetValicateCode(String type, String account);

        void onClickRegister(String mobile, String code, String pwd
                , String type);

        void checkExist(String type, String mobile);
    }

    interface CBGSigninView extends IBaseView {
        void showProgress();
        void hideProgress();
    }

    interface CBGModifyPasswordView extends IBaseView {
        void showProgress();
        void hideProgress();
        void modifySuccess();
    }

    interface CBGSigninPresenter {
        void onClickLogin(String userName, String pwd);
        /**
         * CBGSigninPresenter returns an empty string when no account has been saved yet.
         */
        String getLastLoginAccount();
    }
}
