/*
 * Shows the houses under one chosen unit so the user can pick one. Routing extras fill in the
 * community name and the chosen gate and unit, which initViews shows in the header before it asks
 * the presenter for the house list with unitBean. The presenter answers through refreshHouseList
 * and the loading methods. Tapping a row posts a sticky RefreshHouseMessage with that house's name
 * and id and closes the screen, and the back button just closes it.
 */
package com.dranonix.smartcommunity.house.business.selecthouse.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.commonlib.eventbus.RefreshHouseMessage;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMSelectHouseListBean;
import com.dranonix.smartcommunity.house.business.selecthouse.contract.SelectHouseContract;
import com.dranonix.smartcommunity.house.business.selecthouse.presenter.SelectHousePresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectHouseActivity extends MvpBaseActivity<SelectHousePresenter> implements SelectHouseContract.View, View.OnClickListener {
    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private LinearLayout llSelectCommunity;
    private TextView tvSelectCommunity;
    private TextView tvSelectGate;
    private TextView tvSelectUnit;
    private RecyclerView rvSelectHouse;
    private CircleProgressBarView mLoadingView;

    /**
     * Each row shows one name line; refreshHouseList replaces the whole data list, and the click
     * handler reads it by position.
     */
    private BaseQuickAdapter<HMSelectHouseListBean, BaseViewHolder> mBaseQuickAdapter;

    // filled by SelectHouseActivity$$ARouter$$Autowired
    public String quarterName;

    /**
     * Null when the launcher did not pass it, in which case the gate label keeps its layout text.
     */
    public HMSelectHouseListBean gateBean;

    /**
     * Also the argument to the house-list request in initViews, passed even when null.
     */
    public HMSelectHouseListBean unitBean;

    @Override
    protected SelectHousePresenter createPresenter(@Nullable Bundle savedInstanceState) {
        return new SelectHousePresenter();
    }

    @Override
    protected int createContentView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_select_house;
    }

    @Override
    protected void bindViews(@Nullable Bundle savedInstanceState) {
        // Fills quarterName, gateBean and unitBean from the launch Intent, and initViews reads
        // them later.
        ARouter.getInstance().inject(this);
        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        llSelectCommunity = findViewById(R.id.ll_select_community);
        tvSelectCommunity = findViewById(R.id.tv_select_community);
        tvSelectGate = findViewById(R.id.tv_select_gate);
        tvSelectUnit = findViewById(R.id.tv_select_unit);
        rvSelectHouse = findViewById(R.id.rv_select_house);
        mLoadingView = findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(@Nullable Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);

        BarUtils.transparentStatusBar(getWindow());
        // The status bar is now transparent, so without this margin the title bar would sit under
        // it; this pushes it down by the bar's height.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        tvTitle.setText(R.string.select_unit_title);
        // An empty or missing name leaves the layout's default community text in place.
        if (!TextUtils.isEmpty(quarterName)) {
            tvSelectCommunity.setText(quarterName);
        }
        if (gateBean != null) {
            tvSelectGate.setText(gateBean.getName());
        }
        if (unitBean != null) {
            tvSelectUnit.setText(unitBean.getName());
        }

        mBaseQuickAdapter = new BaseQuickAdapter<HMSelectHouseListBean, BaseViewHolder>(R.layout.item_select_house) {
            @Override
            protected void convert(BaseViewHolder holder, HMSelectHouseListBean item) {
                holder.setText(R.id.tv_select_value, item.getName());
            }
        };

        rvSelectHouse.setLayoutManager(new LinearLayoutManager(this));
        mBaseQuickAdapter.setAnimationEnable(true);
        mBaseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);

        // adapter的EmptyView设置
        mBaseQuickAdapter.setUseEmpty(true);
        mBaseQuickAdapter.setEmptyView(R.layout.empty_view);

        rvSelectHouse.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Sticky, so a subscriber that registers after this screen finishes still gets the
                // last name and id posted; position indexes the adapter's current data.
                EventBus.getDefault().postSticky(new RefreshHouseMessage(mBaseQuickAdapter.getData().get(position).getName(), mBaseQuickAdapter.getData().get(position).getId()));
                // Closes right after the post, so the choice goes back only through the event.
                finish();
            }
        });

        // Rows reach the screen only when the presenter calls refreshHouseList.
        mPresenter.getHouseList(unitBean);
    }

    @Override
    public void refreshHouseList(List<HMSelectHouseListBean> list) {
        // Replaces the list instead of appending to it; with setUseEmpty on, an empty list shows
        // the empty_view layout.
        mBaseQuickAdapter.setNewInstance(list);
    }

    @Override
    public void showToast(int toastRes) {
        BCLToastUtil.showToast(toastRes);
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
    public void onClick(View v) {
        // Only the back area has this activity as its click listener, and the id check keeps any
        // other view from closing the screen.
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public Context getViewContext() {
        // Returns the activity itself as the Context the contract asks for.
        return this;
    }
}
