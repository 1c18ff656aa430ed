/*
 * Drives the main tab screen once its view exists: it binds the logged-in account for push
 * messages, starts an upgrade check, and installs a listener that turns call-page buttons into
 * network requests. Unlock presses go to the remote door provider looked up by router path, and
 * its outcome is passed back to the call page's callback. Answer and hang-up presses post the
 * device id and notification id to the platform and only log the reply. exitApp keeps the time of
 * the last back press in exitTime, so a second press within 2.5 seconds closes the page.
 */
package com.dranonix.smartcommunity.main.presenter;

import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclcorepush.BCLAliPush;
import com.dranonix.bclcorepush.CommonCallback;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclupgrade.BCLUpgrade;
import com.dranonix.bclupgrade.BCLUpgradeConfig;
import com.dranonix.cbgaccess.bean.CBGAccessInitParam;
import com.dranonix.cbgaccess.core.CBGAccessModule;
import com.dranonix.cbgaccess.core.CBGCallPageListener;
import com.dranonix.cbgapimanager.CBGApiManager;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.bean.BaseBean;
import com.dranonix.commonlib.router.provider.IRemoteDoorServiceProvider;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.main.R;
import com.dranonix.smartcommunity.main.bean.web.CallAnswerInput;
import com.dranonix.smartcommunity.main.bean.web.CallAnswerOutput;
import com.dranonix.smartcommunity.main.bean.web.CallRefuseInput;
import com.dranonix.smartcommunity.main.bean.web.CallRefuseOutput;
import com.dranonix.smartcommunity.main.bean.web.GetPersonSipOutputParam;
import com.dranonix.smartcommunity.main.bean.web.PersonSipBean;
import com.dranonix.smartcommunity.main.contract.MainTabContract;
import com.dranonix.smartcommunity.main.model.MainTabModel;
import com.dranonix.smartcommunity.main.webmanager.MainTabWebManagerImpl;

public class MainTabPresenter extends MvpBasePersenter<MainTabContract.View> implements MainTabContract.Presenter {

    private static final String TAG = "MainTabPresenter";

    /**
     * Used only by getPersonSIP to fetch SIP settings.
     */
    private MainTabModel mainTabModel = new MainTabModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Time in milliseconds of the last back press that showed the exit tip; it starts at 0, so the
     * first press shows the tip.
     */
    private long exitTime;

    @Override
    protected void onViewCreated(Bundle viewSavedInstanceState) {
        super.onViewCreated(viewSavedInstanceState);
        // None of these three steps passes a result to the next, and all three run again whenever
        // the view is created.
        bindPushAccount();
        checkVersion();
        initCBGAccessModule();
    }

    private void initCBGAccessModule() {
        // The listener is registered on the module's singleton and uses this presenter's
        // getContext when posting answer and hang-up notices.
        CBGAccessModule.getInstance().setCallPageListener(new CBGCallPageListener() {
            @Override
            public void onUnlockClick(String deviceId, String deviceType, Callback callback) {
                // Resolves the door service by its router path on each press; if navigation
                // returns null, the press is ignored and the callback is never called.
                IRemoteDoorServiceProvider irs = (IRemoteDoorServiceProvider) ARouter.getInstance()
                        .build("/remotedoor/RemoteDoorServiceProvider")
                        .navigation();
                if (irs != null) {
                    irs.directOpenDoor(deviceId, deviceType, new RequestListener<BaseBean>() {
                        @Override
                        public void onRealSuccess(int status, BaseBean response) {
                            BCLLog.d(TAG, "一键开门...success");
                            if (callback != null) {
                                // Reports the server's status message together with the device
                                // type the press came with.
                                callback.onSuccess(response.getStatusMessage(), deviceType);
                            }
                        }

                        @Override
                        public void onRealFailure(Throwable throwable) {
                            BCLLog.d(TAG, "一键开门...failed..." + throwable.getMessage());
                            if (callback != null) {
                                // On failure the callback gets only the throwable's message, which
                                // may be null.
                                callback.onFailed(throwable.getMessage());
                            }
                        }
                    });
                }
            }

            @Override
            public void onAnswerClick(String deviceId, String sId) {
                // Builds the answer notice from the device id and notification id given by the
                // call page.
                CallAnswerInput callAnswerInput = new CallAnswerInput();
                callAnswerInput.setsDeviceId(deviceId);
                callAnswerInput.setsId(sId);

                BCLLog.d(TAG, "接听时通知平台 start");
                // The reply is only logged; nothing is retried or reported back to the call page.
                MainTabWebManagerImpl.markCallAnswer(getContext(),
                        CBGApiManager.getInstance().getFullUrlByResourceId("device_pad_answer"),
                        callAnswerInput, new RequestListener<CallAnswerOutput>() {
                            @Override
                            public void onRealSuccess(int status, CallAnswerOutput response) {
                                BCLLog.d(TAG, "接听时通知平台 success response = " + response);
                            }

                            @Override
                            public void onRealFailure(Throwable throwable) {
                                BCLLog.d(TAG, "接听时通知平台 failed throwable = " + throwable.getMessage());
                                throwable.printStackTrace();
                            }
                        }, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
            }

            @Override
            public void onHangupClick(String deviceId, String sId) {
                CallRefuseInput callRefuseInput = new CallRefuseInput();
                callRefuseInput.setsDeviceId(deviceId);
                callRefuseInput.setsId(sId);

                BCLLog.d(TAG, "挂断时通知平台 start " + callRefuseInput.toString());
                // Same flow as answering but against the refuse endpoint; the logged request text
                // comes from CallRefuseInput.toString.
                MainTabWebManagerImpl.callRefuse(getContext(),
                        CBGApiManager.getInstance().getFullUrlByResourceId("device_pad_refuse"),
                        callRefuseInput, new RequestListener<CallRefuseOutput>() {
                            @Override
                            public void onRealSuccess(int status, CallRefuseOutput response) {
                                BCLLog.d(TAG, "挂断时通知平台 success response = " + response);
                            }

                            @Override
                            public void onRealFailure(Throwable throwable) {
                                BCLLog.d(TAG, "挂断时通知平台 failed throwable = " + throwable.getMessage());
                                throwable.printStackTrace();
                            }
                        }, CBGUserManagerImpl.getInstance().getRefreshHeaderMap());
            }
        });
    }

    private void checkVersion() {
        // Sets the version endpoint and host, then starts a check; init runs before checkUpgrade
        // on every view creation.
        BCLUpgradeConfig bclUpgradeConfig = new BCLUpgradeConfig();
        bclUpgradeConfig.setServerUrl("https://upgrade.example/communityuser/version");
        bclUpgradeConfig.setServerHost("https://upgrade.example");
        // Needs getContext to be non-null here, and the application context must be an Application
        // for the cast to succeed.
        BCLUpgrade.getInstance().init((Application) getContext().getApplicationContext(), bclUpgradeConfig);
        BCLUpgrade.getInstance().checkUpgrade();
    }

    private void bindPushAccount() {
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        // Without a logged-in user no binding is attempted; the result of binding is only logged.
        if (null != user) {
            BCLAliPush.getInstance().bindAccount(user.getAccount(), new CommonCallback() {

                @Override
                public void onSuccess(String response) {
                    BCLLog.d(TAG, "bindAccount success :" + response);
                }

                @Override
                public void onFail(String errorMessage) {
                    BCLLog.d(TAG, "bindAccount failed :" + errorMessage);
                }
            });
        }
    }

    /**
     * 获取人的SIP
     */
    @Deprecated
    private void getPersonSIP() {
        BCLLog.d(TAG, "start getPersonSIP()");
        // Stops early when the presenter has no context, before any request is made.
        if (getContext() == null) {
            return;
        }
        mainTabModel.getPersonSIP(getContext(), new RequestListener<GetPersonSipOutputParam>() {
            @Override
            public void onRealSuccess(int status, GetPersonSipOutputParam response) {
                BCLLog.d(TAG, "getPersonSIP()...success");
                // A null response is skipped; otherwise its content goes straight to loginSIP,
                // which itself returns on a null bean.
                if (response != null) {
                    loginSIP(response.getContent());
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                BCLLog.d(TAG, "getPersonSIP()...failed");
                throwable.printStackTrace();

                // Only ApiException carries a code and display message to log; other throwables
                // get just the stack trace.
                if (throwable instanceof ApiException) {
                    ApiException apie = (ApiException) throwable;
                    BCLLog.d(TAG, "getPersonSIP()...failed...code: " + apie.getCode() + ", message: " + apie.getDisplayMessage());
                }
            }
        });
    }

    /**
     * 登录SIP
     */
    @Deprecated
    private void loginSIP(PersonSipBean personSipBean) {
        if (personSipBean == null) {
            return;
        }
        BCLLog.d(TAG, "start loginSIP()");

        // Copies the community, domain, credentials and port from the fetched bean into the
        // module's init parameters.
        CBGAccessInitParam initParam = new CBGAccessInitParam();
        initParam.setCommunityId(personSipBean.getCommunityId());
        initParam.setDomain(personSipBean.getDomain());
        initParam.setUserName(personSipBean.getUserName());
        initParam.setPassword(personSipBean.getPassword());
        initParam.setDomain(personSipBean.getDomain());
        // Integer.parseInt throws NumberFormatException if the port text is null or not a decimal
        // number, and nothing here catches it.
        initParam.setPort(Integer.parseInt(personSipBean.getPort()));
        // The type is fixed to 1 for every login made here.
        initParam.setType(1);
        CBGAccessModule.getInstance().login(initParam);
    }

    @Override
    public void exitApp() {
        // Without an attached view there is nowhere to show the tip or close the page, so the
        // press is dropped.
        if (getView() == null) {
            return;
        }
        // Example: a press at 10000 with exitTime 0 shows the tip and stores 10000; a press at
        // 11200 gives 1200, not over 2500, so the page finishes, while a press at 13000 would give
        // 3000 and show the tip again.
        if ((System.currentTimeMillis() - exitTime) > 2500) {
            getView().showToast(R.string.main_tab_exit_app_tip);
            exitTime = System.currentTimeMillis();
        } else {
            getView().finishPage();
        }
    }

}
