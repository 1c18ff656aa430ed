/*
 * Drives a personal settings page: on view creation it shows the app version, and on every resume
 * it fetches the user's data and refreshes the upgrade red dot. Fetched data sets a message-push
 * switch and rebuilds one door-call switch per house, and every switch shows off while system
 * notifications are disabled. Toggling a switch sends the new state as 1 or 0 through
 * MinePageModel. On failure the push switch is flipped back, while the house switches are reloaded
 * from the server. Nearly every view call is guarded by a null check on getView(), so callbacks
 * that run with no view attached leave the UI alone.
 */
package com.dranonix.smartcommunity.mine.business.minepage.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.AppUtils;
import com.dranonix.baselibrary.basemvp.MvpBasePersenter;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclupgrade.BCLUpgrade;
import com.dranonix.bclupgrade.BCLUpgradeInfo;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.user.UserUtils;
import com.dranonix.commonlib.web.ApiException;
import com.dranonix.commonlib.web.RequestListener;
import com.dranonix.smartcommunity.mine.R;
import com.dranonix.smartcommunity.mine.bean.web.MinMyDataInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineMyDataOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveHouseDoorCallInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessageOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessagePushInputBean;
import com.dranonix.smartcommunity.mine.business.minepage.contract.MinePageContract;
import com.dranonix.smartcommunity.mine.business.minepage.model.MinePageModel;

import java.util.List;

public class MinePagePresenter extends MvpBasePersenter<MinePageContract.View> implements MinePageContract.Presenter {
    /**
     * Issues the three network requests; created once per presenter.
     */
    private MinePageModel minePageModel;
    /**
     * Stays true until a fetch returns non-null content, so only that first fetch shows a loading
     * indicator and later resumes refresh silently; failed or empty fetches leave it true.
     */
    private boolean firstLoad = true;
    /**
     * Holds the content of the latest successful fetch; an empty or failed fetch keeps the
     * previous value.
     */
    private MineMyDataOutputBean.MineMyDataBean myData;

    public MinePagePresenter() {
        minePageModel = new MinePageModel();
    }

    /**
     * Falls back to an empty string when there is no user or default quarter.
     */
    private String getPersonId() {
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        String personId = "";
        if (user != null && user.getDefaultQuarter() != null) {
            personId = user.getDefaultQuarter().getPersonId();
        }
        return personId;
    }

    /**
     * Prefers the server's display message from an ApiException; an empty message, or any other
     * throwable, falls back to the generic failure text.
     */
    private void showRequestError(Throwable throwable) {
        if (getView() != null) {
            if (throwable instanceof ApiException) {
                ApiException apiException = (ApiException) throwable;
                String msg = apiException.getDisplayMessage();
                if (!TextUtils.isEmpty(msg)) {
                    getView().showToast(msg);
                } else {
                    getView().showToast(R.string.mine_request_failed);
                }
            } else {
                getView().showToast(R.string.mine_request_failed);
            }
        }
    }

    @Override
    protected void onViewCreated(Bundle bundle) {
        super.onViewCreated(bundle);
        // The version is set once per view creation, not on resume, since it cannot change while
        // the app runs.
        getAppVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the switch states and the red dot are re-read each time the
        // page comes back to the foreground.
        loadMyData();
        checkNewVersion();
    }

    private void getAppVersion() {
        String version = AppUtils.getAppVersionName();
        if (getView() != null) {
            // A version name of "2.3.1" is shown as "V2.3.1".
            getView().setVersionText("V" + version);
        }
    }

    /**
     * Read fresh on each call, so a change made in system settings is picked up on the next load.
     */
    private boolean checkNotifySetting() {
        return NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
    }

    /**
     * The caller guarantees that bean and its content are non-null. A msgStatus of 1 means on and
     * any other value means off, but with notifications disabled the switch shows off whatever the
     * server holds.
     */
    private void setSwitchStatus(MineMyDataOutputBean bean) {
        if (getView() != null) {
            if (checkNotifySetting()) {
                getView().setPushSwitchChecked(bean.getContent().getMsgStatus() == 1);
            } else {
                getView().setPushSwitchChecked(false);
            }
            buildHouseSwitchViews(bean.getContent().getHouseDoorStatus());
        }
    }

    @Override
    public void loadMyData() {
        MinMyDataInputBean inputBean = new MinMyDataInputBean();
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        // Without a person id there is nothing to query, so loading is hidden and the house
        // section is hidden; the push switch is left as it was.
        if (user == null || user.getDefaultQuarter() == null || TextUtils.isEmpty(user.getDefaultQuarter().getPersonId())) {
            if (getView() != null) {
                getView().hideLoading();
                getView().showHouseSwitchView(false);
            }
            return;
        }
        inputBean.setId(user.getDefaultQuarter().getPersonId());
        if (getView() != null && firstLoad) {
            getView().showLoading();
        }
        minePageModel.myData(getContext(), inputBean, new RequestListener<MineMyDataOutputBean>() {
            @Override
            public void onRealSuccess(int code, MineMyDataOutputBean bean) {
                // A null bean or null content counts as a failure: a toast is shown and firstLoad
                // stays true.
                if (bean != null && bean.getContent() != null) {
                    myData = bean.getContent();
                    firstLoad = false;
                    if (getView() != null) {
                        setSwitchStatus(bean);
                    }
                } else {
                    if (getView() != null) {
                        getView().showToast(R.string.mine_request_failed);
                    }
                }
                // Reached in both branches, so the indicator shown at the start is always cleared
                // on success.
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                // Fetch failures are only logged with no toast, leaving the switches showing their
                // last values.
                BCLLog.d(throwable.getMessage());
                if (getView() != null) {
                    getView().hideLoading();
                }
            }
        });
    }

    @Override
    public void checkNewVersion() {
        if (getView() == null) {
            return;
        }
        // Reads upgrade state that BCLUpgrade already holds, without making a request; no info
        // hides the dot.
        BCLUpgradeInfo upgradeInfo = BCLUpgrade.getInstance().getUpgradeInfo();
        if (upgradeInfo != null) {
            getView().showUpgradeRedDot(upgradeInfo.isNeedUpgrade());
        } else {
            getView().showUpgradeRedDot(false);
        }
    }

    private void buildHouseSwitchViews(List<MineMyDataOutputBean.MineMyDataBean.HouseDoorStatusBean> houseList) {
        if (getView() == null) {
            return;
        }
        // Existing rows are cleared first so that repeated loads on each resume don't stack
        // duplicate switches.
        getView().removeAllHouseSwitchView();
        if (houseList == null || houseList.size() == 0) {
            getView().showHouseSwitchView(false);
            return;
        }
        getView().showHouseSwitchView(true);
        // Read once before the loop so every row uses the same notification state.
        boolean systemNotify = checkNotifySetting();

        for (MineMyDataOutputBean.MineMyDataBean.HouseDoorStatusBean bean : houseList) {
            if (systemNotify) {
                // A doorStatus of 1 shows checked, and 0 or any other value shows unchecked; the
                // id lets changeQuarterSwitch address this house later.
                getView().addHouseSwitchView(bean.getHouseName(), bean.getId(), bean.getDoorStatus() == 1);
            } else {
                getView().addHouseSwitchView(bean.getHouseName(), bean.getId(), false);
            }
        }
    }


    @Override
    public void changeQuarterSwitch(boolean status, String id) {
        MineReceiveHouseDoorCallInputBean inputBean = new MineReceiveHouseDoorCallInputBean();
        // true is sent as 1 and false as 0, matching the doorStatus values read in
        // buildHouseSwitchViews.
        inputBean.setDoorStatus(status ? 1 : 0);
        inputBean.setId(id);
        if (getView() != null) {
            getView().showLoading();
        }
        minePageModel.receiveHouseDoorCallSwitch(getContext(), inputBean, new RequestListener<MineReceiveMessageOutputBean>() {
            @Override
            public void onRealSuccess(int code, MineReceiveMessageOutputBean bean) {
                // Success changes nothing else, since the switch already shows the user's choice.
                BCLLog.d("changeQuarterSwitch...success");
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                BCLLog.d("changeQuarterSwitch...failed");
                throwable.printStackTrace();
                // Unlike the push switch, a failure here is not undone locally; the following
                // reload rebuilds every house row from server data, with no spinner after the
                // first load.
                showRequestError(throwable);
                if (getView() != null) {
                    getView().hideLoading();
                    // Reload the switches from what the server holds
                    loadMyData();
                }
            }
        });
    }

    @Override
    public void changeMessagePushSwitch(boolean status) {
        MineReceiveMessagePushInputBean inputBean = new MineReceiveMessagePushInputBean();
        // May send an empty id when no default quarter exists, because getPersonId does not block
        // the request.
        inputBean.setId(getPersonId());
        inputBean.setMsgStatus(status ? 1 : 0);
        if (getView() != null) {
            getView().showLoading();
        }
        minePageModel.receiveMessagePush(getContext(), inputBean, new RequestListener<MineReceiveMessageOutputBean>() {
            @Override
            public void onRealSuccess(int code, MineReceiveMessageOutputBean bean) {
                BCLLog.d("changeMessagePushSwitch...success");
                if (getView() != null) {
                    getView().hideLoading();
                }
            }

            @Override
            public void onRealFailure(Throwable throwable) {
                BCLLog.d(throwable.getMessage());
                // The error is shown before rollback so the user sees why the switch moved back.
                showRequestError(throwable);
                if (getView() != null) {
                    getView().hideLoading();
                    // Roll the switch back to its previous state
                    getView().setPushSwitchChecked(!status);
                }
            }
        });
    }

    @Override
    public void hasHouse(MinePageContract.HasHouseCallBack hasHouseCallBack) {
        if (getContext() != null && getView() != null) {
            getView().showLoading();
            UserUtils.getPersonId(getContext(), new UserUtils.PersonIdCallBack() {
                @Override
                public void onGetPersonSuccess(String personId) {
                    if (getView() != null) {
                        // Loading is hidden before the callback runs, so the callback can start
                        // its own UI.
                        getView().hideLoading();
                    }
                    // A non-empty person id counts as having a house, and an empty or null id
                    // counts as having none.
                    if (!TextUtils.isEmpty(personId)) {
                        if (hasHouseCallBack != null) {
                            hasHouseCallBack.onHasHouse();
                        }
                    } else {
                        if (hasHouseCallBack != null) {
                            hasHouseCallBack.onNoHouse();
                        }
                    }
                }

                @Override
                public void onGetPersonFail() {
                    if (getView() != null) {
                        getView().hideLoading();
                        getView().showToast(R.string.common_get_user_fail);
                    }
                }
            });
        }
    }
}
