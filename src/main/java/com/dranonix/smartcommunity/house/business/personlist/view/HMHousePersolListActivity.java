/*
 * Shows the people registered to one house in a pull-to-refresh list and routes per-person
 * actions. Route extras supply houseId and auditType, and each resume and each pull sends both to
 * the presenter. Results arrive through loadData, which ends the refresh and replaces the adapter
 * data. Adapter callbacks confirm a deletion in a dialog before asking the presenter, or open the
 * renewal or add-person screens, and returning from those screens reloads the list on resume.
 */
package com.dranonix.smartcommunity.house.business.personlist.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.commonlib.widget.dialog.AssAlertDialog;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonListInfo;
import com.dranonix.smartcommunity.house.business.personlist.contract.HMHousePersonListContract;
import com.dranonix.smartcommunity.house.business.personlist.presenter.HMHousePersonListPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

/**
 * Description: 人员列表
 */
public class HMHousePersolListActivity extends MvpBaseActivity<HMHousePersonListPresenter> implements
        HMHousePersonListContract.View,
        View.OnClickListener,
        HMHousePersonListAdapter.HMHousePersonListAdapterDelegate {


    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvTitleRight;

    private SmartRefreshLayout srlRefresh;
    private RecyclerView personListRv;
    private HMHousePersonListAdapter personListAdapter;

    private CircleProgressBarView mLoadingView;


    /**
     * Filled from the intent extra of the same name by the ARouter injection in bindViews; stays
     * null when the extra is absent.
     */
    public String houseId;

    /**
     * Filled from the intent extra by the same injection, 0 when absent; it is sent with every
     * list request, while deletion uses each item's own audit type instead.
     */
    public int auditType;


    @Override
    protected HMHousePersonListPresenter createPresenter(Bundle savedInstanceState) {
        return new HMHousePersonListPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_hm_person_list;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {

        // Injection has to run before any list request, so that houseId and auditType hold the
        // intent values rather than their defaults.
        ARouter.getInstance().inject(this);

        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        srlRefresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        personListRv = (RecyclerView) findViewById(R.id.rv_person_list);
        mLoadingView = findViewById(R.id.zi_loading);

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        // The status bar is made transparent, so the title bar gets a top margin equal to the
        // bar's height to keep its views out from under it.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        tvTitle.setText(R.string.person_list_title);
        tvTitleRight.setText(R.string.add_person);

        personListRv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built only once, and the empty view is shown while the list has no items.
        if (personListAdapter == null) {
            personListAdapter = new HMHousePersonListAdapter(R.layout.item_person_list);
            personListAdapter.setAnimationEnable(true);
            personListAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
            personListAdapter.setUseEmpty(true);
            personListAdapter.setDelegate(this);
            personListAdapter.setEmptyView(View.inflate(this, R.layout.empty_view, null));
            personListRv.setAdapter(personListAdapter);
        }

        srlRefresh.setEnableRefresh(true);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull reloads with the same houseId and auditType but without calling
                // showLoading; loadData later ends the refresh animation.
                mPresenter.getPersonnelList(houseId, auditType);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading();
        // Fetching here loads the list on first display and again on return from the add-person or
        // renewal screens, so changes made there appear.
        mPresenter.getPersonnelList(houseId, auditType);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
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
    public void loadData(List<HMHousePersonListInfo> list) {
        srlRefresh.finishRefresh();
        // Replaces all adapter data with the new list, so an empty list brings up the empty view.
        personListAdapter.setNewData(list);
    }

    @Override
    public void refreshView() {
        // Lets the presenter trigger the same loading view and fetch that onResume performs.
        showLoading();
        mPresenter.getPersonnelList(houseId, auditType);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.rl_back) {
            finish();
        } else if (i == R.id.tv_title_right) {
            // Opening add-person here passes only houseId, unlike re-apply below, which also sends
            // the person's id.
            ARouter.getInstance().build("/house/addperson/HMHouseAddPersonActivity")
                    .withString("houseId", houseId)
                    .navigation(HMHousePersolListActivity.this);
        }
    }

    @Override
    public void onClickDelete(HMHousePersonListInfo hmHousePersonListInfo) {
        // The delete request is sent only after the user confirms, and cancelling does nothing.
        AssAlertDialog assAlertDialog = new AssAlertDialog(this, new AssAlertDialog.DialogListener() {
            @Override
            public void onOk() {
                // Passes the item's own audit type, not the screen's auditType field.
                mPresenter.onClickDeletePersonnel(hmHousePersonListInfo.getId(), houseId, hmHousePersonListInfo.getAuditType());
            }

            @Override
            public void onCancel() {

            }
        }, null, getString(R.string.person_delete_hint));
        assAlertDialog.show();
    }

    @Override
    public void onClickRenewal(HMHousePersonListInfo info) {
        ARouter.getInstance().build("/house/renewal/HMRenewalViewActivity")
                .withString("personId", info.getId())
                .withString("houseId", houseId)
                .navigation(this);
    }

    @Override
    public void onClickReApply(HMHousePersonListInfo info) {
        ARouter.getInstance().build("/house/addperson/HMHouseAddPersonActivity")
                .withString("houseId", houseId)
                .withString("personId",info.getId())
                .navigation(this);
    }

    @Override
    public Context getViewContext() {
        // Exposes this activity as the Context that IBaseView callers can pass to the Model's
        // request methods.
        return this;
    }


}
