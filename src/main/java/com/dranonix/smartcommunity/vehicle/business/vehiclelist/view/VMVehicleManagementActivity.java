/*
 * Shows the signed-in user's vehicles in a pull-to-refresh list, where each row shows its audit
 * status and offers reapply and delete actions. initViews registers this screen on the EventBus,
 * builds the adapter and refresh listener, and then calls refreshList. refreshList shows the
 * loading view and asks the presenter for the car list. The presenter answers through reloadData
 * with new rows or through hideLoading, and both end the refresh animation. A confirmed delete
 * goes to the presenter's deleteCar, and a CarListMessage on the EventBus triggers another fetch.
 */
package com.dranonix.smartcommunity.vehicle.business.vehiclelist.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.eventbus.CarListMessage;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.widget.dialog.AssAlertDialog;
import com.dranonix.smartcommunity.vehicle.R;
import com.dranonix.smartcommunity.vehicle.bean.web.VMVehicleListBean;
import com.dranonix.smartcommunity.vehicle.business.vehiclelist.contract.VMVehicleManagementContract;
import com.dranonix.smartcommunity.vehicle.business.vehiclelist.presenter.VMVehicleManagementPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the contract's View for the presenter and as the click listener for the title bar's back
 * and add buttons.
 */
public class VMVehicleManagementActivity extends MvpBaseActivity<VMVehicleManagementPresenter> implements VMVehicleManagementContract.View, View.OnClickListener {

    private RelativeLayout rlTitle, rlBack;
    private TextView tvTitle, tvTitleRight;
    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvVehicleList;
    private CircleProgressBarView mLoadingView;
    private BaseQuickAdapter<VMVehicleListBean, BaseViewHolder> mBaseQuickAdapter;
    /**
     * Holds the most recently shown delete confirmation, so it can be replaced or dismissed later,
     * including in onDestroy.
     */
    private AssAlertDialog deleteDialog;

    @Override
    protected VMVehicleManagementPresenter createPresenter(Bundle savedInstanceState) {
        return new VMVehicleManagementPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_vm_vehicle_management;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleRight = findViewById(R.id.tv_title_right);
        srlRefresh = findViewById(R.id.srl_refresh);
        rvVehicleList = findViewById(R.id.rv_vehicle_list);
        mLoadingView = findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // EventBus rejects a second register call for the same subscriber, so the check keeps a
        // repeated initViews from failing; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Makes the status bar transparent with dark icons, then pushes the title bar down by the
        // status bar height so the title is not drawn beneath it.
        BarUtils.setStatusBarColor(this, 0);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        tvTitle.setText(R.string.vehicle_list_title);
        tvTitleRight.setText(R.string.vehicle_list_add_vehicle);


        // The row binder runs for every bound row and recycled holder, so every view it changes
        // must be set again from the current item.
        mBaseQuickAdapter = new BaseQuickAdapter<VMVehicleListBean, BaseViewHolder>(R.layout.item_vehicle_list) {

            @Override
            protected void convert(BaseViewHolder helper, VMVehicleListBean item) {
                ImageView picView = helper.getView(R.id.iv_vehicle_pic);
                GlideUtils.loadRoundCircleImageWithHeader(VMVehicleManagementActivity.this, CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), ImageUrlUtils.formatImageUrl(item.getPic()), picView, 5);
                helper.setText(R.id.tv_vehicle_name, item.getPlateNo());
                helper.setText(R.id.tv_vehicle_brand, item.getBrandName());
                int auditStatus = item.getAuditStatus();
                TextView whyView = helper.getView(R.id.tv_why);
                // Hidden at the start of each bind so a recycled row does not keep an earlier
                // row's rejection reason; only a rejected row with a non-empty opinion shows it
                // again.
                helper.setGone(R.id.tv_why_describe, true);
                // Pending audit: status text only, with both reapply and delete hidden.
                if (auditStatus == RequestEnum.VehicleAuditType.AuditTypeAudit.getAuditType()) {
                    whyView.setTextColor(getResources().getColor(R.color.vm_color_audit_wait));
                    whyView.setText(R.string.vehicle_list_audit_wait);
                    helper.setGone(R.id.tv_reapply, true);
                    helper.setGone(R.id.tv_delete, true);
                } else if (auditStatus == RequestEnum.VehicleAuditType.AuditTypePass.getAuditType()) {
                    whyView.setText(getContext().getString(R.string.vehicle_list_certified));
                    whyView.setTextColor(getContext().getResources().getColor(R.color.vm_color_person_visited));
                    helper.setGone(R.id.tv_reapply, true);
                    helper.setGone(R.id.tv_delete, false);
                } else if (auditStatus == RequestEnum.VehicleAuditType.AuditTypeReject.getAuditType()) {
                    String auditOpinion = item.getAuditOpinion();
                    if (!TextUtils.isEmpty(auditOpinion)) {
                        helper.setGone(R.id.tv_why_describe, false);
                        helper.setText(R.id.tv_why_describe, auditOpinion);
                    }
                    whyView.setTextColor(getResources().getColor(R.color.vm_color_describe));
                    whyView.setText(R.string.vehicle_list_audit_rejected);
                    helper.setGone(R.id.tv_reapply, false);
                    helper.setGone(R.id.tv_delete, false);
                }
                TextView reapplyView = helper.getView(R.id.tv_reapply);
                TextView deleteView = helper.getView(R.id.tv_delete);

                // Listeners are set on each bind so they capture this row's item rather than one
                // from an earlier bind of the same holder.
                reapplyView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the add-car screen with this row's bean as a parcelable extra,
                        // unlike the title-bar add button, which opens it with no extra.
                        ARouter.getInstance().build("/vehicle/addvehicle/VMAddCarActivity").withParcelable("hmHouseListBean", item).navigation(VMVehicleManagementActivity.this);
                    }
                });

                deleteView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the status and id when the button is tapped, and they are later
                        // handed unchanged to the presenter's deleteCar.
                        showDeleteDialog(item.getAuditStatus(), item.getId());
                    }
                });
            }
        };
        // A pull fetches the list without calling showLoading, so only the refresh header shows
        // progress until reloadData or hideLoading ends it.
        srlRefresh.setEnableRefresh(true);
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                //刷新列表，重新获取数据
                mPresenter.getCarList();
            }
        });
        rvVehicleList.setLayoutManager(new LinearLayoutManager(this));
        mBaseQuickAdapter.setAnimationEnable(true);
        mBaseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // With the empty view enabled, an empty or cleared list shows empty_view instead of a
        // blank list.
        mBaseQuickAdapter.setUseEmpty(true);
        mBaseQuickAdapter.setEmptyView(R.layout.empty_view);
        rvVehicleList.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Looks up the tapped row in the adapter's current data and passes its id, plate
                // number and audit status to the detail screen as extras.
                ARouter.getInstance().build("/vehicle/vehicledetail/VMVehicleDetailActivity").withString("carId", mBaseQuickAdapter.getData().get(position).getId()).withString("plateNo", mBaseQuickAdapter.getData().get(position).getPlateNo()).withInt("auditStatus", mBaseQuickAdapter.getData().get(position).getAuditStatus()).navigation(VMVehicleManagementActivity.this);
            }
        });
        // First load when the screen opens, with the full-screen loading view shown.
        refreshList();
    }

    //删除二次确认弹窗
    private void showDeleteDialog(int auditStatus, String id) {
        // Dismisses any dialog still open before building a new one, so two confirmations are
        // never stacked and the field points at the visible one.
        disMissDeleteDialog();
        deleteDialog = new AssAlertDialog(this, new AssAlertDialog.DialogListener() {
            @Override
            public void onOk() {
                // The null check means a confirm after the presenter has gone does nothing.
                if (mPresenter != null) {
                    mPresenter.deleteCar(auditStatus, id);
                }
            }

            @Override
            public void onCancel() {
                deleteDialog.dismiss();
            }
        }, "", StringUtils.getString(R.string.vehicle_list_delete_worn), StringUtils.getString(R.string.cl_public_cancel), StringUtils.getString(R.string.cl_public_sure));
        deleteDialog.show();
    }

    /**
     * 隐藏删除dialog
     */
    private void disMissDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    @Override
    public void refreshList() {
        // With no presenter, neither the loading view nor a request starts.
        if (mPresenter != null) {
            showLoading();
            mPresenter.getCarList();
        }

    }

    @Override
    public void reloadData(List<VMVehicleListBean> data) {
        // Ends any pull-refresh animation first, then replaces the adapter's whole list with the
        // presenter's data, so a null or empty list shows the empty view.
        srlRefresh.finishRefresh();
        mBaseQuickAdapter.setNewInstance(data);
    }

    @Override
    public void showToast(int msgId) {
        BCLToastUtil.showToast(msgId);
    }

    @Override
    public void showLoading() {
        mLoadingView.showProgressBar();
    }

    @Override
    public void hideLoading() {
        // Also finishes the refresh header, so a single hideLoading from the presenter clears both
        // progress indicators whichever way the load was started.
        mLoadingView.hideProgressBar();
        srlRefresh.finishRefresh();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Clicks are told apart by view id, and only the two title bar views register this
        // listener.
        if (viewId == R.id.rl_back) {
            finish();
        } else if (viewId == R.id.tv_title_right) {
            ARouter.getInstance().build("/vehicle/addvehicle/VMAddCarActivity").navigation(this);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        // Unregistering pairs with the guarded register in initViews, so events stop reaching this
        // screen once it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Dismisses an open delete confirmation along with the screen.
        disMissDeleteDialog();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread. The message content is not read, and
     * the list is fetched again without the full-screen loading view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectBrandSuccess(CarListMessage messageEvent) {
        if (mPresenter != null) {
            mPresenter.getCarList();
        }
    }
}
