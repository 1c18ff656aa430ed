/*
 * Activity that lists the user's houses, showing each one's community, address, role and audit
 * state, and hands loading, deleting, reapplying and house choosing to HMHouseListPresenter.
 * initViews registers with EventBus, builds the adapter and calls refreshList. refreshList shows
 * the loading view and asks the presenter for the list, and the presenter delivers rows through
 * reloadData. Pull-to-refresh and the two EventBus messages feed the same request path. The
 * title's right button calls checkPersonIdAndContinue on the presenter, and openAddHousePage and
 * openChooseHousePage are the routes the presenter can call back into.
 */
package com.dranonix.smartcommunity.house.business.houselist.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.commonlib.eventbus.HouseChangeMessage;
import com.dranonix.commonlib.eventbus.RefreshHouseListMessage;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.widget.dialog.AssAlertDialog;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMHouseListBean;
import com.dranonix.smartcommunity.house.business.houselist.contract.HMHouseListContract;
import com.dranonix.smartcommunity.house.business.houselist.presenter.HMHouseListPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the contract's View for the presenter and as the click handler for the back area and
 * the title's right button, which are told apart by view id in onClick.
 */
public class HMHouseListActivity extends MvpBaseActivity<HMHouseListPresenter> implements HMHouseListContract.View, View.OnClickListener {

    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvTitleRight;
    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvHouseList;

    /**
     * Circular progress view that refreshList turns on through showLoading and that hideLoading
     * turns off.
     */
    private CircleProgressBarView mLoadingView;

    /**
     * Adapter that turns each HMHouseListBean into an item_house_list row; reloadData replaces its
     * whole data list.
     */
    private BaseQuickAdapter<HMHouseListBean, BaseViewHolder> mBaseQuickAdapter;

    /**
     * Holds at most one delete confirmation, because showDeleteDialog dismisses the previous one
     * before it builds a new one.
     */
    private AssAlertDialog deleteDialog;

    @Override
    protected HMHouseListPresenter createPresenter(Bundle savedInstanceState) {
        return new HMHouseListPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_hm_house_list;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleRight = findViewById(R.id.tv_title_right);
        srlRefresh = findViewById(R.id.srl_refresh);
        rvHouseList = findViewById(R.id.rv_house_list);
        mLoadingView = findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The guard keeps the activity from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        // The status bar is transparent and the content draws beneath it, so the title bar is
        // pushed down by the status bar's height.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
        // 标题
        tvTitle.setText(R.string.house_list_title);
        tvTitleRight.setText(R.string.house_list_choose_house);
        mBaseQuickAdapter = new BaseQuickAdapter<HMHouseListBean, BaseViewHolder>(R.layout.item_house_list) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, HMHouseListBean houseListBean) {
                baseViewHolder.setText(R.id.tv_community_name, houseListBean.getCommunityName());
                baseViewHolder.setText(R.id.tv_address, houseListBean.getHouseName());
                TextView mTVRoleType = baseViewHolder.getView(R.id.tv_role_type);
                int audittype=houseListBean.getAuditType();
                //验证不同则展示不同的UI(角色不同 审核状态不同)
                baseViewHolder.setGone(R.id.tv_reapply, true);
                if (houseListBean.getPersonType() == RequestEnum.RoleType.HouseOwner.getRoleType()) {
                    mTVRoleType.setBackgroundResource(R.mipmap.hm_type_owner);
                    mTVRoleType.setText(R.string.house_list_role_owner);
                    // 业主被拒绝后才有重新申请按钮
                    if (audittype == RequestEnum.AuditType.AuditTypeReject.getAuditType()) {
                        baseViewHolder.setGone(R.id.tv_reapply, false);
                    }
                } else if (houseListBean.getPersonType() == RequestEnum.RoleType.HouseTenant.getRoleType()) {
                    mTVRoleType.setBackgroundResource(R.mipmap.hm_type_tenant);
                    mTVRoleType.setText(R.string.house_list_role_tenant);
                } else {
                    mTVRoleType.setBackgroundResource(R.mipmap.hm_type_family);
                    mTVRoleType.setText(R.string.house_list_role_family);
                }

                //审核拒绝的展示原因
                baseViewHolder.setGone(R.id.tv_why_describe, true);
                String opination=houseListBean.getAuditOpinion();
                // The reason is shown only for a rejected audit with a non-empty opinion; a
                // rejection with no opinion text keeps the line hidden.
                if(audittype ==RequestEnum.AuditType.AuditTypeReject.getAuditType() &&
                        !TextUtils.isEmpty(opination))
                {
                    baseViewHolder.setGone(R.id.tv_why_describe, false);
                    baseViewHolder.setText(R.id.tv_why_describe,opination);
                }
                // Delete is made visible on every bind and hidden only for an audit still in
                // progress, so recycled rows don't carry over a hidden button.
                baseViewHolder.setGone(R.id.tv_delete, false);
                // 审核状态
                TextView mTVAuditState = baseViewHolder.getView(R.id.tv_why);
                // Text and color are set only for the waiting, passed and rejected audit types.
                if (audittype == RequestEnum.AuditType.AuditTypeAudit.getAuditType()) {
                    mTVAuditState.setTextColor(getResources().getColor(R.color.color_audit_wait));
                    mTVAuditState.setText(R.string.house_list_audit_wait);
                    baseViewHolder.setGone(R.id.tv_delete, true);//审核中则隐藏删除按钮
                } else if (audittype == RequestEnum.AuditType.AuditTypePass.getAuditType()) {
                    mTVAuditState.setText(getContext().getString(R.string.person_state_verified));
                    mTVAuditState.setTextColor(getContext().getResources().getColor(R.color.color_person_visited));
                } else if (audittype == RequestEnum.AuditType.AuditTypeReject.getAuditType()) {
                    mTVAuditState.setTextColor(getResources().getColor(R.color.color_describe));
                    mTVAuditState.setText(R.string.house_list_audit_rejected);
                }
                TextView tv_reapply = baseViewHolder.getView(R.id.tv_reapply);
                TextView tv_delete = baseViewHolder.getView(R.id.tv_delete);
                // 重新申请
                tv_reapply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mPresenter != null) {
                            mPresenter.reapplyHouse(houseListBean);
                        }
                    }
                });
                //删除
                tv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int iResIdMsg;
                        //提示内容
                        if (houseListBean.getPersonType() == RequestEnum.RoleType.HouseOwner.getRoleType()) {
                            iResIdMsg = R.string.house_list_owner_delete_worn;
                        } else {
                            iResIdMsg = R.string.house_list_other_delete_worn;
                        }
                        showDeleteDialog(houseListBean, iResIdMsg);
                    }
                });

            }
        };
        // Pull-to-refresh calls the presenter directly without showLoading. The spinner is ended
        // by reloadData or finishRefresh.
        srlRefresh.setEnableRefresh(true);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getHouseList();
            }
        });
        rvHouseList.setLayoutManager(new LinearLayoutManager(this));
        mBaseQuickAdapter.setAnimationEnable(true);
        mBaseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // When the data list is empty, the adapter shows empty_view in place of rows.
        mBaseQuickAdapter.setUseEmpty(true);
        mBaseQuickAdapter.setEmptyView(R.layout.empty_view);
        rvHouseList.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The position indexes the adapter's current data list, which is the list last
                // given to reloadData.
                HMHouseListBean houseListBean = mBaseQuickAdapter.getData().get(position);
                // Only an owner whose audit has passed can open the person list for the house.
                // Taps on any other row do nothing, so the auditType passed on is always the
                // passed value.
                if (houseListBean.getPersonType() == RequestEnum.RoleType.HouseOwner.getRoleType()
                        && houseListBean.getAuditType() == RequestEnum.AuditType.AuditTypePass.getAuditType()) {
                    ARouter.getInstance()
                            .build("/house/personlist/HMHousePersolListActivity")
                            .withString("houseId", houseListBean.getHouseId())
                            .withInt("auditType", houseListBean.getAuditType())
                            .navigation();
                }
            }
        });
        // Initial load, which goes through the same loading-indicator path as the event-driven
        // reloads.
        refreshList();
    }

    // 删除确认窗
    private void showDeleteDialog(final HMHouseListBean houseListBean, int iResIdMsg) {
        // Dismisses any earlier dialog so that at most one confirmation is open and the field
        // always refers to the visible one.
        disMissDeleteDialog();
        deleteDialog = new AssAlertDialog(this, new AssAlertDialog.DialogListener() {
            @Override
            public void onOk() {
                if (null != mPresenter) {
                    // Confirm passes the row's bean to the presenter, which carries out the
                    // deletion.
                    mPresenter.deleteHouse(houseListBean);
                }
            }

            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }
        }, "", StringUtils.getString(iResIdMsg), StringUtils.getString(R.string.cl_public_cancel), StringUtils.getString(R.string.cl_public_sure));
        deleteDialog.show();

    }

    // 关闭删除确认窗
    private void disMissDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void reloadData(List<HMHouseListBean> houseListBeanArrayList) {
        // Stops the pull indicator whether the request came from a pull or from refreshList, then
        // swaps in the new list.
        srlRefresh.finishRefresh();
        mBaseQuickAdapter.setNewInstance(houseListBeanArrayList);
    }

    @Override
    public void showToast(int msg) {
        BCLToastUtil.showToast(msg);
    }

    @Override
    public void showToast(String msg) {
        BCLToastUtil.showToast(msg);
    }

    @Override
    public void showLoading() {
        mLoadingView.showProgressBar();
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideProgressBar();
    }

    // 结束刷新
    @Override
    public void finishRefresh() {
        if (srlRefresh != null) {
            srlRefresh.finishRefresh();
        }
    }

    // 打开添加房屋页面
    @Override
    public void openAddHousePage(String personId) {
        ARouter.getInstance().build("/house/addhouse/HMAddHouseApplicationActivity").withString("personId", personId).navigation(this);
    }

    // 打开房屋选择页面
    @Override
    public void openChooseHousePage() {
        ARouter.getInstance().build("/house/choosehouse/HMChooseHouseActivity").navigation(this);
    }

    @Override
    public int getListSize() {
        // Returns 0 before the adapter exists, so a call made before initViews does not fail.
        return mBaseQuickAdapter != null ? mBaseQuickAdapter.getData().size() : 0;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.rl_back) {
            finish();
        } else if (viewId == R.id.tv_title_right) {
            if (mPresenter != null) {
                // The presenter decides from the person id what to open next, through
                // openAddHousePage or openChooseHousePage.
                mPresenter.checkPersonIdAndContinue();
            }
        }
    }

    @Override
    public void refreshList() {
        // Does nothing while no presenter is attached; otherwise shows the loading view before the
        // request goes out.
        if (null != mPresenter) {
            showLoading();
            mPresenter.getHouseList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disMissDeleteDialog();
        // Pairs with the register call in initViews, so events stop reaching this activity once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    // 绑定房屋后刷新列表
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectHouseSuccess(RefreshHouseListMessage msg) {
        refreshList();
        if (null != mPresenter) {
            // Besides the list, the presenter reloads the person id it keeps, after houses have
            // been bound.
            mPresenter.reloadPersonId();
        }
    }

    // 切换房屋后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void HouseChangeSuccess(HouseChangeMessage msg) {
        // A house switch reloads the list and the person id, in the same way as a new binding.
        refreshList();
        if (null != mPresenter) {
            mPresenter.reloadPersonId();
        }
    }

    @Override
    public Context getViewContext() {
        // The activity itself is the Context handed to the presenter.
        return this;
    }
}
