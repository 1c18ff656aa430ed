/*
 * Shows one vehicle's details and lets the user delete it. The fields carId, plateNo and
 * auditStatus come from the routing injection in bindViews. initViews then sets up the title and
 * two lists and asks the presenter for the detail. getCarDetailSuccess fills the labels, builds
 * the time-period and gate rows, and starts the picture download whose Uri the car picture click
 * later opens. Deleting goes through a confirm dialog and presenter.deleteCar, and a successful
 * delete posts a sticky list message before finishing.
 */
package com.dranonix.smartcommunity.vehicle.business.vehicledetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclphoto.BCLPhotoImagePagerActivity;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.eventbus.CarListMessage;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.commonlib.utils.ImageUrlUtils;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.widget.dialog.AssAlertDialog;
import com.dranonix.smartcommunity.vehicle.R;
import com.dranonix.smartcommunity.vehicle.bean.VMDetailDataBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMTimeBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.business.vehicledetail.contract.VMVehicleDetailContract;
import com.dranonix.smartcommunity.vehicle.business.vehicledetail.presenter.VMVehicleDetailPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/***
 * ● 车辆管理详情Activity
 */
public class VMVehicleDetailActivity extends MvpBaseActivity<VMVehicleDetailPresenter>
        implements VMVehicleDetailContract.View, View.OnClickListener {

    /**
     * Public so the routing injector can assign them directly. They stay null or zero when the
     * launch intent does not carry them.
     */
    public String carId;
    public String plateNo;
    public int auditStatus;

    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvTitleRight;
    private LinearLayout llCarPic;
    private ImageView ivCollectPortrait;
    private TextView tvPlateNum;
    private TextView tvPlateColor;
    private TextView tvCarBrand;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private RecyclerView rvPeriodTime;
    private RecyclerView rvPassageBrake;
    private CircleProgressBarView mLoadingView;

    /**
     * Holds the last loaded detail. While it is null, a click on the car picture does nothing.
     */
    private VMVehicleDetailBean mVmVehicleDetailBean;
    private BaseQuickAdapter<VMDetailDataBean, BaseViewHolder> mPeriodTimeQuickAdapter;
    private BaseQuickAdapter<VMDetailDataBean, BaseViewHolder> mPassageBrakeQuickAdapter;

    /**
     * Only one delete dialog is kept. showDeleteDialog dismisses the previous one before creating
     * a new one, and onDestroy dismisses it so no dialog outlives the activity window.
     */
    private AssAlertDialog deleteDialog;

    @Override
    protected VMVehicleDetailPresenter createPresenter(Bundle savedInstanceState) {
        return new VMVehicleDetailPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_vm_vehicle_detail;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Injection comes first so that auditStatus and plateNo are filled before initViews uses
        // them to set the delete button and request the detail.
        ARouter.getInstance().inject(this);
        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleRight = findViewById(R.id.tv_title_right);

        llCarPic = findViewById(R.id.ll_car_pic);
        ivCollectPortrait = findViewById(R.id.iv_collect_portrait);
        tvPlateNum = findViewById(R.id.tv_plate_num);
        tvPlateColor = findViewById(R.id.tv_plate_color);
        tvCarBrand = findViewById(R.id.tv_car_brand);

        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        rvPeriodTime = findViewById(R.id.rv_period_time);
        rvPassageBrake = findViewById(R.id.rv_passage_brake);
        mLoadingView = (CircleProgressBarView) findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        llCarPic.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        tvTitle.setText(R.string.vehicle_detail_title);
        tvTitleRight.setText(R.string.vehicle_detail_delete);
        //是否可删除 为非待审核的列表 均可删除状态
        if (auditStatus == RequestEnum.VehicleAuditType.AuditTypeAudit.getAuditType()) {
            tvTitleRight.setVisibility(View.GONE);
        } else {
            tvTitleRight.setVisibility(View.VISIBLE);
        }
        tvTitleRight.setTextColor(getResources().getColor(R.color.vm_color_delete));

        //时间段适配器
        mPeriodTimeQuickAdapter = new BaseQuickAdapter<VMDetailDataBean, BaseViewHolder>(R.layout.item_detail_data) {
            @Override
            protected void convert(BaseViewHolder helper, VMDetailDataBean data) {
                helper.setText(R.id.tv_detail_data, data.getName());
                helper.setText(R.id.tv_detail_value, data.getValue());
            }
        };
        rvPeriodTime.setLayoutManager(new LinearLayoutManager(this));
        mPeriodTimeQuickAdapter.setAnimationEnable(true);
        mPeriodTimeQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // With the empty view off, a list with no rows just takes no space instead of showing a
        // placeholder.
        mPeriodTimeQuickAdapter.setUseEmpty(false);
        rvPeriodTime.setAdapter(mPeriodTimeQuickAdapter);

        //通行闸门数据适配器
        mPassageBrakeQuickAdapter = new BaseQuickAdapter<VMDetailDataBean, BaseViewHolder>(R.layout.item_detail_data) {
            @Override
            protected void convert(BaseViewHolder helper, VMDetailDataBean data) {
                helper.setText(R.id.tv_detail_data, data.getName());
                helper.setText(R.id.tv_detail_value, data.getValue());
            }
        };
        rvPassageBrake.setLayoutManager(new LinearLayoutManager(this));
        mPassageBrakeQuickAdapter.setAnimationEnable(true);
        mPassageBrakeQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mPassageBrakeQuickAdapter.setUseEmpty(false);
        rvPassageBrake.setAdapter(mPassageBrakeQuickAdapter);

        //获取车辆详情
        mPresenter.getCarDetail(plateNo, auditStatus);
    }

    @Override
    public void getCarDetailSuccess(VMVehicleDetailBean data) {
        if (data == null) {
            return;
        }

        this.mVmVehicleDetailBean = data;

        // The picture is shown here as a circular thumbnail loaded with the auth headers. The
        // full-size Uri is prepared separately by dealCarPic at the end of this method.
        GlideUtils.loadCircleImageWithHeader(this, CBGUserManagerImpl.getInstance().getRefreshHeaderMap(), ImageUrlUtils.formatImageUrl(data.getPic()), ivCollectPortrait);
        tvPlateNum.setText(data.getPlateNo());
        tvPlateColor.setText(data.getPlateColorName());
        tvCarBrand.setText(data.getBrandName());

        tvStartTime.setText(data.getStartTime());
        tvEndTime.setText(data.getEndTime());

        ArrayList<VMTimeBean> trafficTimes = data.getTrafficTimes();
        // A null list leaves that adapter's earlier rows unchanged, while a non-null list replaces
        // them through setNewInstance.
        if (trafficTimes != null) {
            List<VMDetailDataBean> vmPeriodTimeDataBeans = new ArrayList();
            for (int i = 0; i < trafficTimes.size(); i++) {
                VMTimeBean vmTimeBean = trafficTimes.get(i);
                if(null != vmTimeBean){
                    // Each time entry becomes one row valued "start-end", for example 08:00 and
                    // 18:00 give "08:00-18:00". Every row carries the same trafficRules text as
                    // its name.
                    String periodTime = String.format("%s-%s", vmTimeBean.getStartTime(),vmTimeBean.getEndTime());
                    if(!TextUtils.isEmpty(periodTime)){
                        VMDetailDataBean vmDetailDataBean = new VMDetailDataBean();
                        vmDetailDataBean.setName(data.getTrafficRules());
                        vmDetailDataBean.setValue(periodTime);
                        vmPeriodTimeDataBeans.add(vmDetailDataBean);
                    }
                }
            }
            mPeriodTimeQuickAdapter.setNewInstance(vmPeriodTimeDataBeans);
        }

        ArrayList<String> carGate = data.getCarGate();
        if (carGate != null) {
            List<VMDetailDataBean> vmPassageBrakeDataBeans = new ArrayList();
            for (int i = 0; i < carGate.size(); i++) {
                String passageBrake = carGate.get(i);
                if(!TextUtils.isEmpty(passageBrake)){
                    VMDetailDataBean vmDetailDataBean = new VMDetailDataBean();
                    // Gate labels use the original position i+1, so a list ["A", "", "B"] yields
                    // rows for gates 1 and 3 with no row for the blank entry.
                    vmDetailDataBean.setName(StringUtils.getString(R.string.vehicle_detail_car_gate,(i+1)));
                    vmDetailDataBean.setValue(passageBrake);
                    vmPassageBrakeDataBeans.add(vmDetailDataBean);
                }
            }
            mPassageBrakeQuickAdapter.setNewInstance(vmPassageBrakeDataBeans);
        }

        // Runs after the lists are filled. Until its background download finishes, getCarPicUri
        // may still be null and the picture click opens nothing.
        mPresenter.dealCarPic(data.getPic());
    }

    @Override
    public void showToast(int msgid) {
        BCLToastUtil.showToast(msgid);
    }

    @Override
    public void showLoading() {
        // 加载View显示
        mLoadingView.showProgressBar();
    }

    @Override
    public void hideLoading() {
        // 加载View隐藏
        mLoadingView.hideProgressBar();
    }

    @Override
    public void onDeleteSuccess() {
        // Sticky posting lets a car list subscriber that registers after this activity finishes
        // still receive the refresh message.
        EventBus.getDefault().postSticky(new CarListMessage());
        super.finish();
    }

    private void showDeleteDialog(int auditStatus, String id) {
        disMissDeleteDialog();
        // Confirming hands the injected carId and auditStatus to the presenter. The dialog then
        // waits for the delete result, which shows a toast and, on success, finishes the screen.
        deleteDialog = new AssAlertDialog(this, new AssAlertDialog.DialogListener() {
            @Override
            public void onOk() {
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

    private void disMissDeleteDialog() {
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disMissDeleteDialog();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            super.finish();
        } else if (id == R.id.tv_title_right) {
            showDeleteDialog(auditStatus, carId);
        } else if (id == R.id.ll_car_pic) {//查看车辆大图
            if (mVmVehicleDetailBean == null) {
                return;
            }
            // The list holds exactly one Uri, and the pager opens at index 0 only when that Uri is
            // non-null. A missing picture makes the click a no-op without any message.
            Uri mExtraCarPicUri = mPresenter.getCarPicUri();
            final ArrayList<Uri> bigPicUrlList = new ArrayList<>();
            bigPicUrlList.add(mExtraCarPicUri);

            if (mExtraCarPicUri != null) {
                Intent intent = new Intent(v.getContext(), BCLPhotoImagePagerActivity.class);
                intent.putParcelableArrayListExtra("BCLPhotoImagePagerActivity.KEY_DATA_LIST", bigPicUrlList);
                intent.putExtra("BCLPhotoImagePagerActivity.KEY_CURRENT_INDEX", 0);
                startActivity(intent);
            }
        }
    }

    @Override
    public Context getViewContext() {
        // Returns the activity itself so the base presenter can reach a context for requests and
        // file paths.
        return VMVehicleDetailActivity.this;
    }
}
