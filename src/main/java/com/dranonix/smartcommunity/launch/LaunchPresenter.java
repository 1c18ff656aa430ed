/*
 * Backs the launch screen: it reads and writes the consent and guide flags in shared preferences
 * and starts auto login. A sign-in delegate registered in onCreate and unregistered in onDestroy
 * receives the auto login result. On success it reloads the API map for the user's default quarter
 * and opens the main tabs, or the community picker when no quarter is set; on failure it shows the
 * error and opens the sign-in screen.
 */
package com.dranonix.smartcommunity.launch;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.view.CBGSigninActivity;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;
import com.dranonix.smartcommunity.SmartApplication;
import com.dranonix.smartcommunity.main.view.MainTabActivity;

/**
 * @desc 功能描述：启动页presenter
 */

public class LaunchPresenter extends MvpBasePersenter<LaunchContract.ILaunchView> implements
        LaunchContract.ILaunchPresenter {
    private CBGUserManagerImpl.CBGUserEventDelegation mTarget;

    @Override
    protected void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        // Created and registered here so the result of autoLogin reaches this presenter.
        mTarget = new CBGUserManagerImpl.CBGUserEventDelegation() {
            @Override
            public void onAutoSigninSuccess(String username) {
                super.onAutoSigninSuccess(username);
                CBGUser user = CBGUserManagerImpl.getInstance().getUser();
                //更新api
                if (user != null) {
                    if (user.getDefaultQuarter() != null) {
                        CBGApiManager.getInstance().reloadApiMap(user.getDefaultQuarter().getQuarterCode(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
                    } else {
                        CBGApiManager.getInstance().reloadApiMap(null, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
                    }
                }
                // In the community picker branch the launch activity is not finished, and the
                // picker is opened with hideBack set to true.
                if (CBGUserManagerImpl.getInstance().getUser() != null && CBGUserManagerImpl.getInstance().getUser().getDefaultQuarter() != null) {
                    ActivityUtils.startActivity(MainTabActivity.class);
                    ActivityUtils.finishActivity(LaunchActivity.class);
                } else {
                    ARouter.getInstance().build("/choosecommunity/CCSelectCommunityActivity")
                            .withBoolean("hideBack", true)
                            .navigation(LaunchPresenter.this.getContext());
                }
            }

            @Override
            public void onAutoSigninFail(Throwable throwable) {
                super.onAutoSigninFail(throwable);
                // The failure message is shown as a toast, then the sign-in screen replaces the
                // launch screen.
                BCLToastUtil.showToast(throwable.getMessage());
                ActivityUtils.startActivity(CBGSigninActivity.class);
                ActivityUtils.finishActivity(LaunchActivity.class);
            }
        };
        CBGUserManagerImpl.getInstance().registerCBGUserEventDelegate(mTarget);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the delegate stops later sign-in events reaching this presenter after the
        // screen is gone.
        CBGUserManagerImpl.getInstance().unregisterCBGUserEventDelegate(mTarget);
    }

    @Override
    public boolean isAgreeAuth() {
        // The stored flag defaults to false, so consent is asked on first run; if reading fails,
        // the user is treated as having agreed.
        try {
            return BCLSharePreferenceConfig.Companion.get().getBoolean("launch_key_is_agree_auth", false);
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
    }

    @Override
    public void onAgreeAuth() {
        BCLSharePreferenceConfig.Companion.get().setBoolean("launch_key_is_agree_auth", true);
        // Third-party SDKs are initialised right after consent is recorded.
        SmartApplication.getInstance().initThirdSDK();
    }

    @Override
    public void onDisagreeAuth() {
        BCLSharePreferenceConfig.Companion.get().setBoolean("launch_key_is_agree_auth", false);
        // The flag is written as false before exiting, so the consent dialog appears again on the
        // next start.
        AppUtils.exitApp();
    }

    @Override
    public boolean isShowGuide() {
        // Defaults to true, so the guide shows until the flag is stored as false; a failed read
        // skips the guide.
        try {
            return BCLSharePreferenceConfig.Companion.get().getBoolean("launch_key_should_show_guid", true);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void autoLogin() {
        CBGUserManagerImpl.getInstance().autoLogin(getContext());
    }
}
