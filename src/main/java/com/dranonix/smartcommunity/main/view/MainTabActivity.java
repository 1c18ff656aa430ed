package com.dranonix.smartcommunity.main.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bcwhome.BCWHomeTabView;
import com.dranonix.commonlib.eventbus.MainTabBadgeMessage;
import com.dranonix.commonlib.router.ARouterPath;
import com.dranonix.commonlib.router.provider.IPushProvider;
import com.dranonix.smartcommunity.main.R;
import com.dranonix.smartcommunity.main.contract.MainTabContract;
import com.dranonix.smartcommunity.main.presenter.MainTabPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc 功能描述：主页：首页、消息、我的三个 tab（Fragment 由路由取得，切换时显示/隐藏）
 */
public class MainTabActivity extends MvpBaseActivity<MainTabPresenter> implements MainTabContract.View {

    /**
     * The index order must match mTabs in bindViews and the ordinal used in onBadgeMessage. Index
     * 0 is the tab shown first.
     */
    private static final String[] TAB_ROUTES = {
            "/home/HomePageFragment",
            "/message/messagelist/MessageListFragment",
            "/mine/MinePageFragment"
    };

    private final BCWHomeTabView[] mTabs = new BCWHomeTabView[TAB_ROUTES.length];
    private final Fragment[] mFragments = new Fragment[TAB_ROUTES.length];
    private CircleProgressBarView mLoadingView;
    /**
     * -1 means no tab is shown yet, so showTab has nothing to hide.
     */
    private int mCurrentIndex = -1;

    @Override
    protected MainTabPresenter createPresenter(Bundle savedInstanceState) {
        return new MainTabPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        mTabs[0] = findViewById(R.id.tab_home);
        mTabs[1] = findViewById(R.id.tab_message);
        mTabs[2] = findViewById(R.id.tab_mine);
        mLoadingView = findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        for (int i = 0; i < mTabs.length; i++) {
            final int index = i;
            mTabs[i].setOnClickListener(v -> showTab(index));
        }
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // After a restore, the fragment manager puts the old tab fragments back in the container.
        // They are removed first so installFragments does not stack a second set on top. commitNow
        // finishes the removal before the new adds.
        if (savedInstanceState != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment.getId() == R.id.fl_main_container) {
                    transaction.remove(fragment);
                }
            }
            transaction.commitNow();
        }
        installFragments();
        // 应用未运行时点击的推送（门口机呼叫）：登录后进入主页时处理
        ((IPushProvider) ARouter.getInstance().build(ARouterPath.PATH_PUSH_PROVIDER).navigation()).handleOfflinePushMessage();
    }

    /** 已有主页时（singleTask）再次打开：如切换小区后，重装 tab 以显示新小区 */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        reInstallFragments();
    }

    /**
     * Builds fresh fragments from the routes, adds them all hidden, then shows the home tab.
     * Resetting mCurrentIndex gets showTab(0) past its same-index shortcut, for example on a
     * reinstall while tab 0 was current.
     */
    @Override
    public void installFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_ROUTES.length; i++) {
            mFragments[i] = (Fragment) ARouter.getInstance().build(TAB_ROUTES[i]).navigation();
            transaction.add(R.id.fl_main_container, mFragments[i]).hide(mFragments[i]);
        }
        transaction.commitNow();
        mCurrentIndex = -1;
        showTab(0);
    }

    @Override
    public void reInstallFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : mFragments) {
            transaction.remove(fragment);
        }
        transaction.commitNow();
        installFragments();
    }

    private void showTab(int index) {
        // Same tab again: only mark it checked, with no fragment transaction.
        if (index == mCurrentIndex) {
            mTabs[index].setChecked(true);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrentIndex >= 0) {
            transaction.hide(mFragments[mCurrentIndex]);
            mTabs[mCurrentIndex].setChecked(false);
        }
        transaction.show(mFragments[index]).commitNow();
        mTabs[index].setChecked(true);
        mCurrentIndex = index;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBadgeMessage(MainTabBadgeMessage message) {
        // The ordinal is used directly as an array index, so the enum must list the tabs in
        // TAB_ROUTES order and have at most three values.
        BCWHomeTabView tab = mTabs[message.getTabIndex().ordinal()];
        tab.setBadgeNum(message.getNum());
        tab.setBadgeShown(message.isShowBadge());
    }

    @Override
    public void onBackPressed() {
        // Back does not simply finish. The presenter decides, and may call finishPage or other
        // view methods.
        mPresenter.exitApp();
    }

    @Override
    public void finishPage() {
        // 退出 App：连同其下的启动页、选择小区页一起关闭
        ActivityUtils.finishAllActivities();
    }

    @Override
    public void openChooseCommunityPage() {
        ARouter.getInstance().build("/choosecommunity/CCSelectCommunityActivity").navigation(this);
    }

    @Override
    public void showToast(int messageId) {
        BCLToastUtil.showToast(messageId);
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
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initViews.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
