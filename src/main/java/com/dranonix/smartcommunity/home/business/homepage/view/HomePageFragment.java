/*
 * Home page screen: a RecyclerView whose HomePageListAdapter shows banners, menu entries and
 * notices delivered by HomePagePresenter through the contract callbacks. Pull-to-refresh, resume
 * and HomeRefreshMenuMessage events ask the presenter to reload, and the presenter answers with
 * showListData, setAllNoticeInfoList, showQuarterName and finishRefresh. Taps on notices, banners,
 * the see-more link and the community chooser open other screens by ARouter path. bindViews must
 * run before bindListeners and initViews, since both use the views it finds.
 */
package com.dranonix.smartcommunity.home.business.homepage.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dranonix.baselibrary.basemvp.MvpBaseFragment;
import com.dranonix.bcwbanner.BCWBanner;
import com.dranonix.bcwbanner.BCWBannerOnItemClickListener;
import com.dranonix.bcwbanner.entity.BCWBannerInfo;
import com.dranonix.bcwhome.menu.BCWHomeMenu;
import com.dranonix.commonlib.eventbus.HomeRefreshMenuMessage;
import com.dranonix.smartcommunity.home.R;
import com.dranonix.smartcommunity.home.bean.web.HomeNoticeImageBean;
import com.dranonix.smartcommunity.home.bean.web.HomeNoticeInfoBean;
import com.dranonix.smartcommunity.home.business.homepage.contract.HomePageContract;
import com.dranonix.smartcommunity.home.business.homepage.presenter.HomePagePresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePageFragment extends MvpBaseFragment<HomePagePresenter> implements HomePageContract.View, View.OnClickListener {

    private RecyclerView recyclerView;
    private HomePageListAdapter adapter;
    private CircleProgressBarView mLoadingView;
    private LinearLayout mChooseCommunityLayout;
    private TextView mQuarterNameTextView;
    /**
     * Full notice list handed over by setAllNoticeInfoList; it is the same list object, not a
     * copy, and stays null until the presenter calls it.
     */
    private ArrayList<HomeNoticeInfoBean> mNoticeInfos;
    private SmartRefreshLayout smartRefreshLayout;


    @Override
    protected HomePagePresenter createPresenter(@Nullable Bundle savedInstanceState) {
        return new HomePagePresenter();
    }

    @Override
    protected int createContentView(@Nullable Bundle savedInstanceState) {
        return R.layout.fragment_home_homepage;
    }

    @Override
    protected void bindViews(@Nullable Bundle savedInstanceState) {
        recyclerView = findViewById(R.id.rv_list);
        mLoadingView = findViewById(R.id.zi_loading);
        mChooseCommunityLayout = findViewById(R.id.ll_choose_community);
        mQuarterNameTextView = findViewById(R.id.tv_quarter_name);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
    }

    @Override
    protected void bindListeners(@Nullable Bundle savedInstanceState) {
        mChooseCommunityLayout.setOnClickListener(this);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new HomePageListAdapter(getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnClickSeeMore(new HomePageListAdapter.OnClickSeeMore() {
            @Override
            public void onSeeMore() {
                // If the presenter has not delivered the full list yet, an empty list is sent so
                // the extra is still present.
                if (mNoticeInfos == null) {
                    mNoticeInfos = new ArrayList<>();
                }
                // Opens the notice list screen with the full list as a parcelable array list extra
                // named mNoticeInfos.
                ARouter.getInstance().build("/home/noticelist/NoticeListActivity")
                        .withParcelableArrayList("mNoticeInfos", mNoticeInfos)
                        .navigation(getContext());
            }
        });
        adapter.setOnNoticeItemClickListener(new HomePageListAdapter.OnNoticeItemClickListener() {
            @Override
            public void onItemClick(HomeNoticeInfoBean item) {
                // The notice id goes to the detail screen as the string extra noticeId.
                ARouter.getInstance().build("/home/noticedetail/NoticeDetailActivity")
                        .withString("noticeId", item.getId())
                        .navigation(getContext());
            }
        });
        adapter.setBannerOnItemClickListener(new BCWBannerOnItemClickListener() {
            @Override
            public void onItemClick(BCWBanner banner, BCWBannerInfo data, int position) {
                // Banner entries without an id open nothing; an empty or null id makes the tap a
                // no-op.
                if (!TextUtils.isEmpty(data.getId())) {
                    ARouter.getInstance().build("/home/noticedetail/NoticeDetailActivity")
                            .withString("noticeId", data.getId())
                            .navigation(getContext());
                }
            }
        });
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh spinner keeps running until the presenter calls finishRefresh.
                mPresenter.startLoadData();
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Without layout params the method returns here, which also skips the light status bar
            // call below.
            if (layoutParams == null) {
                return;
            }
            // Pushes the content below the status bar by adding the status bar height to the top
            // margin.
            BarUtils.addMarginTopEqualStatusBarHeight(view);
        }
        BarUtils.setStatusBarLightMode(getActivity(), true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Reapplied each time the fragment is shown again, because hiding and showing does not
            // run onViewCreated.
            BarUtils.setStatusBarLightMode(getActivity(), true);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered from onCreate to onDestroy, so events arrive for the fragment's whole life,
        // not just while visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws every row and requeries both pending-order counts on each resume; the null
        // checks guard against the adapter or presenter not existing yet.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (mPresenter != null) {
            mPresenter.queryAssignOrderNeedDealNum();
            mPresenter.queryDealOrderNeedDealNum();
        }
    }

    @Override
    public void setAllNoticeInfoList(ArrayList<HomeNoticeInfoBean> noticeInfoList) {
        mNoticeInfos = noticeInfoList;
    }

    @Override
    public void showListData(List<HomeNoticeImageBean> banner, List<BCWHomeMenu> menu, List<HomeNoticeInfoBean> noticeInfos) {
        // The adapter takes the three lists, then the whole RecyclerView is redrawn.
        adapter.addList(banner, menu, noticeInfos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyListData() {
        // Calls the adapter's own notifyDataChanged, not RecyclerView's notifyDataSetChanged.
        adapter.notifyDataChanged();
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
    public void showQuarterName(String quarterName) {
        // An empty or null name keeps whatever text the view already shows.
        if (!TextUtils.isEmpty(quarterName) && null != mQuarterNameTextView) {
            mQuarterNameTextView.setText(quarterName);
        }
    }

    @Override
    public void finishRefresh() {
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onClick(View view) {
        // Only the community chooser is registered with this listener in bindListeners.
        if (view.getId() == R.id.ll_choose_community) {
            ARouter.getInstance().build("/choosecommunity/CCSelectCommunityActivity").navigation(getContext());
        }
    }

    /**
     * Delivered on the main thread; runs the same two count queries as onResume, so the pending
     * counts refresh without waiting for a resume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMenuDotNum(HomeRefreshMenuMessage message) {
        if (mPresenter != null) {
            mPresenter.queryAssignOrderNeedDealNum();
            mPresenter.queryDealOrderNeedDealNum();
        }
    }
}
