/*
 * Shows the user's own page: a profile header, a version row, push and per-quarter notification
 * switches, and entries leading to house, vehicle, report, about, password and logout screens.
 * MinePagePresenter supplies data through contract callbacks such as setPushSwitchChecked,
 * addHouseSwitchView and showUpgradeRedDot, while the fragment forwards switch changes and house
 * checks back to it. User data is read from CBGUserManagerImpl on each resume, and presenter data
 * is reloaded when the fragment is shown again or a HouseChangeMessage arrives on the EventBus.
 * Switch toggles require system notifications to be enabled; otherwise a dialog leads to the
 * system settings page.
 */
package com.dranonix.smartcommunity.mine.business.minepage.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.dranonix.baselibrary.basemvp.MvpBaseFragment;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclcorepush.BCLAliPush;
import com.dranonix.bclcorepush.CommonCallback;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.bclupgrade.BCLUpgrade;
import com.dranonix.bclupgrade.BCLUpgradeInfo;
import com.dranonix.cbgusermoudle.CBGUser;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.cbgusermoudle.ICallback;
import com.dranonix.cbgusermoudle.view.CBGModifyPasswordActivity;
import com.dranonix.cbgusermoudle.view.CBGSigninActivity;
import com.dranonix.cbgusermoudle.view.CBGUserInfoActivity;
import com.dranonix.commonlib.eventbus.HouseChangeMessage;
import com.dranonix.commonlib.widget.dialog.AssAlertDialog;
import com.dranonix.smartcommunity.mine.R;
import com.dranonix.smartcommunity.mine.business.minepage.contract.MinePageContract;
import com.dranonix.smartcommunity.mine.business.minepage.presenter.MinePagePresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的界面
 */
public class MinePageFragment extends MvpBaseFragment<MinePagePresenter> implements MinePageContract.View,
        View.OnClickListener {

    private ImageView mAvatarIv;
    private TextView mNicknameTv;
    private TextView mPhoneTv;
    private TextView mVersionTv;

    private ImageView mPushSwitchIv;
    /**
     * Outer container of the per-quarter switch section, shown or hidden as a whole by
     * showHouseSwitchView; the rows themselves go into mHouseSwitchLayout.
     */
    private LinearLayout mTotalHouseSwitchLayout;
    private LinearLayout mHouseSwitchLayout;
    private LinearLayout mLlMyHouse;
    private LinearLayout mLlMyVehicle;
    private CircleProgressBarView mLoadingView;

    /**
     * Red dot beside the version row, shown when the presenter reports an available upgrade.
     */
    private View mVersionDotView;

    @Override
    protected MinePagePresenter createPresenter(Bundle savedInstanceState) {
        return new MinePagePresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.fragment_mine_minepage;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        mAvatarIv = findViewById(R.id.iv_avatar);
        mNicknameTv = findViewById(R.id.tv_nickname);
        mPhoneTv = findViewById(R.id.tv_phone);
        mVersionTv = findViewById(R.id.tv_version);

        mPushSwitchIv = findViewById(R.id.iv_switch_push);
        mLlMyHouse = findViewById(R.id.ll_my_house);
        mLlMyVehicle = findViewById(R.id.ll_my_vehicle);
        mLoadingView = findViewById(R.id.zi_loading);

        mHouseSwitchLayout = findViewById(R.id.ll_house_switch);
        mTotalHouseSwitchLayout = findViewById(R.id.ll_total_house_switch);

        mVersionDotView = findViewById(R.id.view_version_dot);

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        findViewById(R.id.ll_user_info).setOnClickListener(this);
        findViewById(R.id.ll_change_password).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.ll_my_report).setOnClickListener(this);
        findViewById(R.id.ll_about).setOnClickListener(this);
        findViewById(R.id.ll_version).setOnClickListener(this);

        mPushSwitchIv.setOnClickListener(this);
        mLlMyHouse.setOnClickListener(this);
        mLlMyVehicle.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Starts the push switch as on until the presenter calls setPushSwitchChecked.
        mPushSwitchIv.setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereads the stored user on every resume, so a changed nickname, account or avatar
        // appears whenever the fragment resumes.
        setUserData();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume does not run when a fragment is only shown or hidden, so becoming visible is
        // handled here: light status bar icons are used and the presenter reloads its data.
        if (!hidden) {
            BarUtils.setStatusBarLightMode(getActivity(),false);
            mPresenter.loadMyData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to onDestroy, so HouseChangeSuccess can also run while
        // the fragment is hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setUserData() {
        CBGUser user = CBGUserManagerImpl.getInstance().getUser();
        // With no stored user the header keeps whatever it showed before.
        if (user != null) {
            mNicknameTv.setText(user.getNickname());
            if (user.getAccount() != null) {
                // Masks the middle six digits of an 11-digit run: 12345678901 becomes 123******01;
                // an account with no such run is shown unchanged.
                mPhoneTv.setText(user.getAccount().replaceAll("(\\d{3})\\d{6}(\\d{2})", "$1******$2"));
            } else {
                mPhoneTv.setText("");
            }
            // The face url is passed through getCompletationImageUrl before Glide loads it, with
            // the default avatar as placeholder and a circle crop.
            Glide.with(this)
                    .load(CBGUserManagerImpl.getInstance().getCompletationImageUrl(user.getFaceUrl()))
                    .placeholder(R.drawable.mine_avatar_default)
                    .transform(new CircleCrop())
                    .into(mAvatarIv);
        }

    }

    /**
     * 登出
     */
    private void logout() {
        showLogoutDialog();
    }

    private void showLogoutDialog() {
        AssAlertDialog alertDialog = new AssAlertDialog(getActivity(), new AssAlertDialog.DialogListener() {
            @Override
            public void onOk() {

                // Sign-out starts with empty callbacks and is not awaited; the local user is
                // deleted, the push account unbound and the sign-in screen opened straight after,
                // whatever its result.
                CBGUserManagerImpl.getInstance().signout(getContext(), new ICallback() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail(Throwable t) {
                    }
                });

                CBGUserManagerImpl.getInstance().deleteUser();

                //推送解绑账号
                BCLAliPush.getInstance().unbindAccount(new CommonCallback() {
                    @Override
                    public void onSuccess(String s) {
                        BCLLog.d(TAG, "BCLAliPush...unbindAccount...success..." + s);
                    }

                    @Override
                    public void onFail(String s) {
                        BCLLog.d(TAG, "BCLAliPush...unbindAccount...onFail..." + s);
                    }
                });

                // The sign-in screen starts before the host activity finishes; finish is skipped
                // if the fragment is already detached.
                ActivityUtils.startActivity(CBGSigninActivity.class);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onCancel() {

            }
        }, null, getString(R.string.mine_logout_dialog_text));
        alertDialog.show();
    }

    /**
     * 检查通知设置
     */
    private boolean checkNotifySetting() {
        // Reports whether the app's notifications are enabled at the system level; the push and
        // quarter switches consult it before toggling.
        return NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
    }

    /**
     * 打开系统通知设置页面
     */
    private void openNotifySettingPage() {
        try {
            final Context activity = getActivity();
            if (activity == null) {
                // Without an activity nothing opens, not even the fallback page.
                return;
            }
            Intent localIntent = new Intent();
            // Extras are set under both the platform keys and the app_package and app_uid keys, so
            // one intent carries the package and uid in each form.
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
            localIntent.putExtra("android.provider.extra.CHANNEL_ID", activity.getApplicationInfo().uid);
            localIntent.putExtra("app_package", activity.getPackageName());
            localIntent.putExtra("app_uid", activity.getApplicationInfo().uid);
            startActivity(localIntent);
        } catch (Exception e) {
            // If starting the notification settings screen throws, for example when no activity
            // handles the action, the app's details settings page is opened instead, provided the
            // fragment still has a context.
            e.printStackTrace();
            //出现异常则跳转到应用设置界面
            Intent localIntent = new Intent();
            //下面这种方案是直接跳转到当前应用的设置界面。
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            if (getContext() != null) {
                Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
                localIntent.setData(uri);
                startActivity(localIntent);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_user_info) {
            //个人信息
            ActivityUtils.startActivity(CBGUserInfoActivity.class);

        } else if (id == R.id.ll_change_password) {
            //修改密码
            ActivityUtils.startActivity(CBGModifyPasswordActivity.class);

        } else if (id == R.id.btn_logout) {
            //登出
            logout();

        } else if (id == R.id.iv_switch_push) {
            // The switch flips only when system notifications are on; the new selected state is
            // then sent to the presenter.
            if (checkNotifySetting()) {
                mPushSwitchIv.setSelected(!mPushSwitchIv.isSelected());
                mPresenter.changeMessagePushSwitch(mPushSwitchIv.isSelected());
            } else {
                showSystemNotifyDialog();
            }


        } else if (id == R.id.ll_my_house) {
            ARouter.getInstance().build("/house/houselist/HMHouseListActivity")
                    .navigation(getContext());
        } else if (id == R.id.ll_my_vehicle) {
            // With no presenter the tap does nothing.
            if (mPresenter == null) return;
            // The vehicle list opens only when the presenter reports a bound house; otherwise a
            // toast asks the user to bind one.
            mPresenter.hasHouse(new MinePageContract.HasHouseCallBack() {
                @Override
                public void onHasHouse() {
                    ARouter.getInstance().build("/vehicle/vehiclelist/VMVehicleManagementActivity")
                            .navigation(getContext());
                }

                @Override
                public void onNoHouse() {
                    showToast(R.string.common_please_bind_house);

                }
            });
        } else if (id == R.id.ll_my_report) {
            // Same house check as the vehicle entry, leading to the report record list.
            mPresenter.hasHouse(new MinePageContract.HasHouseCallBack() {
                @Override
                public void onHasHouse() {
                    ARouter.getInstance().build("/eventreport/reportrecord/REReportRecordActivity")
                            .navigation(getContext());
                }

                @Override
                public void onNoHouse() {
                    showToast(R.string.common_please_bind_house);
                }
            });

        }else if(id == R.id.ll_about){
            ARouter.getInstance().build("/mine/MineAboutActivity").navigation();

        }else if(id == R.id.ll_version){
            BCLUpgradeInfo upgradeInfo = BCLUpgrade.getInstance().getUpgradeInfo();
            // Missing upgrade info counts as no new version, so the toast shows instead of the
            // upgrade page.
            if(upgradeInfo != null && upgradeInfo.isNeedUpgrade()){
                BCLUpgrade.getInstance().openUpgradePage();
            }else{
                showToast(R.string.mine_version_no_new_version);
            }

        }
    }

    @Override
    public void showToast(int resid) {
        BCLToastUtil.showToast(resid);
    }

    @Override
    public void showToast(String msg) {
        BCLToastUtil.showToast(msg);
    }

    @Override
    public void setPushSwitchChecked(boolean checked) {
        // Sets only the visual state; unlike a tap, it does not call changeMessagePushSwitch.
        mPushSwitchIv.setSelected(checked);
    }

    @Override
    public void setVersionText(String version) {
        // A null version leaves the previous text in place.
        if (version != null) {
            mVersionTv.setText(version);
        }
    }

    @Override
    public void showLoading() {
        mLoadingView.showProgressBar();
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideProgressBar();
    }

    @Override
    public void removeAllHouseSwitchView() {
        // Rows are only appended by addHouseSwitchView, so a new list needs this call first to
        // avoid duplicated rows.
        if (mHouseSwitchLayout != null) {
            mHouseSwitchLayout.removeAllViews();
        }
    }

    @Override
    public void addHouseSwitchView(String quarterName, final String quarterId, boolean isOpen) {
        // Each row is inflated without a parent and added to mHouseSwitchLayout below; its
        // quarterId and switch are captured by the listener.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_mine_house_switch, null, false);
        TextView nameTv = view.findViewById(R.id.tv_name);
        nameTv.setText(quarterName);
        final ImageView switchIv = view.findViewById(R.id.iv_switch);
        switchIv.setSelected(isOpen);
        switchIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles follow the same rule as the push switch and send the new state with this
                // row's quarterId.
                if (checkNotifySetting()) {
                    switchIv.setSelected(!switchIv.isSelected());
                    mPresenter.changeQuarterSwitch(switchIv.isSelected(), quarterId);
                } else {
                    showSystemNotifyDialog();
                }
            }
        });
        mHouseSwitchLayout.addView(view);
    }

    @Override
    public void showHouseSwitchView(boolean isShow) {
        // GONE also removes the section from layout, unlike INVISIBLE.
        mTotalHouseSwitchLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSystemNotifyDialog() {
        AssAlertDialog dialog = new AssAlertDialog(getActivity(), new AssAlertDialog.DialogListener() {
            @Override
            public void onOk() {
                // Confirming opens the system notification settings; cancelling does nothing.
                openNotifySettingPage();
            }

            @Override
            public void onCancel() {

            }
        }, null, getString(R.string.mine_system_notify_dialog_content));
        dialog.show();
    }

    @Override
    public void showUpgradeRedDot(boolean show) {
        mVersionDotView.setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Delivered on the main thread, so the presenter reload can update views; the null check skips
     * the reload when no presenter is set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HouseChangeSuccess(HouseChangeMessage event) {
        if (mPresenter != null) {
            mPresenter.loadMyData();
        }
    }

}
