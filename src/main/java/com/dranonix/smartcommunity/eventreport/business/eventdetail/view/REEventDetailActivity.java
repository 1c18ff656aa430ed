/*
 * Shows the detail screen for one work order. Once started, the activity asks the presenter for
 * the detail of workOrderId, and onGetEventDetailSuccess fills six sections: report, dispatch,
 * refusal, handling, evaluation and circulation history. A section is hidden when its part of the
 * bean is null, and an empty text field shows the shared event_detail_no placeholder. The raw
 * picture lists go back to the presenter, which returns URIs through onDealPicSuccess for the two
 * photo widgets. Tapping a phone row runs a chain: a confirm dialog, an in-app consent dialog, the
 * runtime CALL_PHONE request, then the presenter's callPhone, with denial offering a jump to
 * system settings.
 */
package com.dranonix.smartcommunity.eventreport.business.eventdetail.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclphoto.BCLPhoto;
import com.dranonix.commonlib.utils.PermissionsUtils;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.commonlib.widget.dialog.AssAlertDialog;
import com.dranonix.commonlib.widget.dialog.PermissionGetDialog;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.bean.FileUrisBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REAppCirculationBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RECommunityAppAllotBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RECommunityAppCommentBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RECommunityAppHandleBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RECommunityAppReport;
import com.dranonix.smartcommunity.eventreport.bean.web.RECommunityAppStop;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventDetailBean;
import com.dranonix.smartcommunity.eventreport.business.eventdetail.contract.REEventDetailContract;
import com.dranonix.smartcommunity.eventreport.business.eventdetail.presenter.REEventDetailPresenter;
import com.dranonix.smartcommunity.eventreport.widget.RatingBar;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.ArrayList;

/**
 * Implements the contract View so the presenter can push detail data, picture URIs, toasts and
 * loading state back. It also acts as the single click listener for the back button and both phone
 * rows.
 */
public class REEventDetailActivity extends
        MvpBaseActivity<REEventDetailPresenter> implements
        REEventDetailContract.View, View.OnClickListener {

    /**
     * 走修类型，上报类型
     */
    public static final int REPORT_TYPE = 1;
    /**
     * 走修类型，处理类型
     */
    public static final int HANDLE_TYPE = 2;
    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;

    private LinearLayout llReportInfo;
    private TextView tvEventDesc;
    private TextView tvRecordLocation;
    private TextView tvEventType;
    private BCLPhoto bclReportPhoto;
    private TextView tvExpectDeal;
    private TextView tvContact;
    private LinearLayout llEventMobile;
    private TextView tvEventMobile;

    private LinearLayout llAllotInfo;
    private TextView tvOrderNum;
    private TextView tvOrderDealPeople;
    private LinearLayout llDealMobile;
    private TextView tvDealMobile;
    private TextView tvOrderAllotDesc;

    private LinearLayout llStopInfo;
    private TextView tvStopReason;

    private LinearLayout llHandleInfo;
    private TextView tvDealState;
    private TextView tvDealDesc;
    private BCLPhoto bclDealPhoto;

    private LinearLayout llEvaluationInfo;
    private TextView tvEvaluationDesc;
    private RatingBar rbStar;
    private TextView tvStarValue;

    private LinearLayout llCirculationInfo;
    private RecyclerView rvCirculationProcess;
    private CircleProgressBarView mLoadingView;
    private RelativeLayout rlNoData;
    /**
     * 流转历史adapter
     */
    private BaseQuickAdapter<REAppCirculationBean, BaseViewHolder> mBaseQuickAdapter;

    /**
     * Reused when the same number is tapped again; lastCallNum records which number the current
     * dialog was built for and starts empty.
     */
    private AssAlertDialog callDialog;
    private String lastCallNum = "";
    /**
     * Both picture lists are kept as fields so that one call at the end of onGetEventDetailSuccess
     * can pass them to the presenter together. A field is only reassigned when its section is
     * present, so it keeps its earlier value otherwise.
     */
    private ArrayList<String> eventPics;
    private ArrayList<String> handlePics;

    /**
     * 工单id
     */
    public String workOrderId;

    @Override
    protected REEventDetailPresenter createPresenter(Bundle savedInstanceState) {
        return new REEventDetailPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_re_event_detail;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Autowired 自动赋值
        ARouter.getInstance().inject(this);
        // Every view is looked up once here and held for the activity's life. initViews,
        // onGetEventDetailSuccess and onClick read these fields directly, so they rely on this
        // method having run first.
        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        llReportInfo = findViewById(R.id.ll_report_info);
        tvEventDesc = findViewById(R.id.tv_event_desc);
        tvRecordLocation = findViewById(R.id.tv_record_location);
        tvEventType = findViewById(R.id.tv_event_type);
        bclReportPhoto = findViewById(R.id.bcl_report_photo);
        tvExpectDeal = findViewById(R.id.tv_expect_deal);
        tvContact = findViewById(R.id.tv_contact);
        llEventMobile = findViewById(R.id.ll_event_mobile);
        tvEventMobile = findViewById(R.id.tv_event_mobile);
        llAllotInfo = findViewById(R.id.ll_allot_info);
        tvOrderNum = findViewById(R.id.tv_order_num);
        tvOrderDealPeople = findViewById(R.id.tv_order_deal_people);
        llDealMobile = findViewById(R.id.ll_deal_mobile);
        tvDealMobile = findViewById(R.id.tv_deal_mobile);
        tvOrderAllotDesc = findViewById(R.id.tv_order_allot_desc);
        llStopInfo = findViewById(R.id.ll_stop_info);
        // The field name and the layout id differ here (tv_stop_info), which matters when renaming
        // either side.
        tvStopReason = findViewById(R.id.tv_stop_info);
        llHandleInfo = findViewById(R.id.ll_handle_info);
        tvDealState = findViewById(R.id.tv_deal_state);
        tvDealDesc = findViewById(R.id.tv_deal_desc);
        bclDealPhoto = findViewById(R.id.bcl_deal_photo);
        llEvaluationInfo = findViewById(R.id.ll_evaluation_info);
        tvEvaluationDesc = findViewById(R.id.tv_evaluation_desc);
        rbStar = findViewById(R.id.rb_star);
        tvStarValue = findViewById(R.id.tv_star_value);
        llCirculationInfo = findViewById(R.id.ll_circulation_info);
        rvCirculationProcess = findViewById(R.id.rv_circulation_process);
        // Driven only through showLoading and hideLoading, which the presenter calls around its
        // requests.
        mLoadingView = findViewById(R.id.zi_loading);
        rlNoData = findViewById(R.id.no_data);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // All three rows share this activity as listener, and onClick tells them apart by view id.
        // The phone rows may have their listener cleared later when no number is available.
        rlBack.setOnClickListener(this);
        llEventMobile.setOnClickListener(this);
        llDealMobile.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 设置状态栏
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        // 底色为白色变成黑色
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        //设置当前背景全屏，同时设置状态栏透明
        BarUtils.transparentStatusBar(getWindow());
        // transparentStatusBar lets content draw under the status bar, so the title bar gets a top
        // margin equal to the status bar height to stay clear of it.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        tvTitle.setText(R.string.event_detail_title);

        // The only place the detail load starts. workOrderId is passed exactly as the route
        // injection in bindViews left it, including null if none was supplied.
        mPresenter.getEventDetail(workOrderId);
    }

    @Override
    public Context getViewContext() {
        // Returns the activity itself, so the presenter and the history list's layout manager get
        // an activity context.
        return REEventDetailActivity.this;
    }

    @Override
    public void onGetEventDetailSuccess(REEventDetailBean reEventDetailBean) {
        // 有数据隐藏无数据界面
        rlNoData.setVisibility(View.GONE);
        // 上报信息显示
        RECommunityAppReport communityAppReportInfoVo = reEventDetailBean.getCommunityAppReportInfoVo();

        // Each section follows the same pattern. A null sub-bean hides the whole block; otherwise
        // each text field shows its value, or the placeholder when the value is null or empty.
        if (communityAppReportInfoVo != null) {
            llReportInfo.setVisibility(View.VISIBLE);
            
            // 事件描述
            String eventDesc = communityAppReportInfoVo.getEventDesc();
            if (!TextUtils.isEmpty(eventDesc)) {
                tvEventDesc.setText(eventDesc);
            } else {
                tvEventDesc.setText(R.string.event_detail_no);
            }

            // 事件位置
            String position = communityAppReportInfoVo.getPosition();
            if (!TextUtils.isEmpty(position)) {
                tvRecordLocation.setText(position);
            } else {
                tvRecordLocation.setText(R.string.event_detail_no);
            }

            // 事件类型
            String eventTypeName = communityAppReportInfoVo.getEventTypeName();
            if (!TextUtils.isEmpty(eventTypeName)) {
                tvEventType.setText(eventTypeName);
            } else {
                tvEventType.setText(R.string.event_detail_no);
            }

            // 事件图片
            eventPics = communityAppReportInfoVo.getEventPics();
            // A null or empty list hides the report photo widget. The widget's content is set
            // later in onDealPicSuccess, once the presenter has turned the list into URIs.
            if (eventPics != null && eventPics.size() > 0) {
                bclReportPhoto.setVisibility(View.VISIBLE);
            } else {
                bclReportPhoto.setVisibility(View.GONE);
            }

            // 期望处理
            String handleTime = communityAppReportInfoVo.getHandleTime();
            String handleDayTime = communityAppReportInfoVo.getHandleDayTime();
            // Both parts must be non-empty. For example, handleTime "A" and handleDayTime "B" give
            // "A B", while an empty handleDayTime shows the placeholder instead of a half value.
            if (!TextUtils.isEmpty(handleTime) && !TextUtils.isEmpty(handleDayTime)) {
                tvExpectDeal.setText(String.format("%s %s", handleTime, handleDayTime));
            } else {
                tvExpectDeal.setText(R.string.event_detail_no);
            }

            // 联系人
            String relatePersonName = communityAppReportInfoVo.getRelatePersonName();
            if (!TextUtils.isEmpty(relatePersonName)) {
                tvContact.setText(relatePersonName);
            } else {
                tvContact.setText(R.string.event_detail_no);
            }

            // 联系电话
            String relatePersonPhone = communityAppReportInfoVo.getRelatePersonPhone();
            if (!TextUtils.isEmpty(relatePersonPhone)) {
                tvEventMobile.setText(relatePersonPhone);
            } else {
                tvEventMobile.setText(R.string.event_detail_no);
                // onClick reads the number from tvEventMobile's text. Removing the listener stops
                // a tap from opening a call dialog for the placeholder string. Nothing in this
                // class reattaches the listener.
                llEventMobile.setOnClickListener(null);
            }
        } else {
            llReportInfo.setVisibility(View.GONE);
        }

        // 派单信息显示
        RECommunityAppAllotBean communityAppAllotInfoVo = reEventDetailBean.getCommunityAppAllotInfoVo();
        if (communityAppAllotInfoVo != null) {
            llAllotInfo.setVisibility(View.VISIBLE);

            // 工单编号
            String orderNum = communityAppAllotInfoVo.getOrderNum();
            if (!TextUtils.isEmpty(orderNum)) {
                tvOrderNum.setText(orderNum);
            } else {
                tvOrderNum.setText(R.string.event_detail_no);
            }

            // 处理人
            String handlePersonName = communityAppAllotInfoVo.getHandlePersonName();
            if (!TextUtils.isEmpty(handlePersonName)) {
                tvOrderDealPeople.setText(handlePersonName);
            } else {
                tvOrderDealPeople.setText(R.string.event_detail_no);
            }

            // 处理人电话
            String handlePersonMobile = communityAppAllotInfoVo.getHandlePersonMobile();
            if (!TextUtils.isEmpty(handlePersonMobile)) {
                tvDealMobile.setText(handlePersonMobile);
            } else {
                tvDealMobile.setText(R.string.event_detail_no);
                // Same reasoning as the reporter phone: with no handler number, the row's click is
                // removed so the placeholder is never offered as a number to dial.
                llDealMobile.setOnClickListener(null);
            }

            // 派单说明
            String allotDesc = communityAppAllotInfoVo.getAllotDesc();
            if (!TextUtils.isEmpty(allotDesc)) {
                tvOrderAllotDesc.setText(allotDesc);
            } else {
                tvOrderAllotDesc.setText(R.string.event_detail_no);
            }

        } else {
            llAllotInfo.setVisibility(View.GONE);
        }

        // 拒单信息
        RECommunityAppStop communityAppStopInfoVo = reEventDetailBean.getCommunityAppStopInfoVo();
        if (communityAppStopInfoVo != null) {
            llStopInfo.setVisibility(View.VISIBLE);

            // 拒单说明
            String stopPersonCase = communityAppStopInfoVo.getStopPersonCase();
            if (!TextUtils.isEmpty(stopPersonCase)) {
                tvStopReason.setText(stopPersonCase);
            } else {
                tvStopReason.setText(R.string.event_detail_no);
            }
        } else {
            llStopInfo.setVisibility(View.GONE);
        }

        // 处置过程
        RECommunityAppHandleBean communityAppHandleInfoVo = reEventDetailBean.getCommunityAppHandleInfoVo();
        if (communityAppHandleInfoVo != null) {
            llHandleInfo.setVisibility(View.VISIBLE);

            // 处置状态
            int enableHandle = communityAppHandleInfoVo.getEnableHandle();
            // Only the two known states set a text and a color. Any other value leaves tvDealState
            // as the layout or an earlier load left it.
            if (enableHandle == RequestEnum.WorkOrderDealType.UnDisposed.getWorkOrderDealType()) {
                tvDealState.setText(R.string.event_detail_deal_state_not);
                tvDealState.setTextColor(getResources().getColor(R.color.color_event_state_processing));
            } else if (enableHandle == RequestEnum.WorkOrderDealType.Disposed.getWorkOrderDealType()) {
                tvDealState.setText(R.string.event_detail_deal_state_success);
                tvDealState.setTextColor(getResources().getColor(R.color.color_event_state_have_evaluation));
            }

            // 处置说明
            String handleDesc = communityAppHandleInfoVo.getHandleDesc();
            if (!TextUtils.isEmpty(handleDesc)) {
                tvDealDesc.setText(handleDesc);
            } else {
                tvDealDesc.setText(R.string.event_detail_no);
            }

            // 处理图片
            handlePics = communityAppHandleInfoVo.getHandlePics();
            if (handlePics != null && handlePics.size() > 0) {
                bclDealPhoto.setVisibility(View.VISIBLE);
            } else {
                bclDealPhoto.setVisibility(View.GONE);
            }
        } else {
            llHandleInfo.setVisibility(View.GONE);
        }

        // 评价信息
        RECommunityAppCommentBean communityAppCommentInfoVo = reEventDetailBean.getCommunityAppCommentInfoVo();
        if (communityAppCommentInfoVo != null) {
            llEvaluationInfo.setVisibility(View.VISIBLE);

            // 评价内容
            String commentContent = communityAppCommentInfoVo.getCommentContent();
            if (!TextUtils.isEmpty(commentContent)) {
                tvEvaluationDesc.setText(commentContent);
            } else {
                tvEvaluationDesc.setText(R.string.event_detail_no);
            }

            // 评价
            int commentLevel = communityAppCommentInfoVo.getCommentLevel();
            // One level drives both displays. For example, 4 selects four stars and formats
            // event_detail_comment_star with 4 for the text beside them.
            rbStar.setSelectedNumber(commentLevel);
            tvStarValue.setText(StringUtils.getString(R.string.event_detail_comment_star, commentLevel));

        } else {
            llEvaluationInfo.setVisibility(View.GONE);
        }

        // 流转历史
        ArrayList<REAppCirculationBean> appCirculationInfoVoList = reEventDetailBean.getAppCirculationInfoVoList();
        // A null list hides the history section. An empty but non-null list keeps it visible, and
        // the adapter shows empty_view through setUseEmpty and setEmptyView.
        if (appCirculationInfoVoList != null) {
            llCirculationInfo.setVisibility(View.VISIBLE);

            // A new adapter is built on every successful load. Each row is drawn as a timeline
            // node whose connector lines depend on its position in the data.
            mBaseQuickAdapter = new BaseQuickAdapter<REAppCirculationBean, BaseViewHolder>(R.layout.item_circulation_history) {
                @Override
                protected void convert(BaseViewHolder holder, REAppCirculationBean reAppCirculationBean) {
                    int position = holder.getAdapterPosition();
                    // setGone(id, true) hides the view. The first row has no line above it, so the
                    // timeline starts at the first node.
                    if (position == 0) {
                        holder.setGone(R.id.view_top, true);
                    } else {
                        holder.setGone(R.id.view_top, false);
                    }

                    // The last row has no line below it. With three entries, row 0 lacks the top
                    // line, row 2 lacks the bottom line and row 1 keeps both; a single entry shows
                    // neither.
                    if (position == (mBaseQuickAdapter.getData().size() - 1)) {
                        holder.setGone(R.id.view_bottom, true);
                    } else {
                        holder.setGone(R.id.view_bottom, false);
                    }

                    holder.setText(R.id.tv_circulation_name, reAppCirculationBean.getStateString());
                    holder.setText(R.id.tv_circulation_time, reAppCirculationBean.getOperateTime());
                    // The person's name is inserted into the event_detail_history_upload format
                    // string rather than shown alone.
                    holder.setText(R.id.tv_upload_person, StringUtils.getString(R.string.event_detail_history_upload, reAppCirculationBean.getPersonName()));
                }
            };
            rvCirculationProcess.setLayoutManager(new LinearLayoutManager(getViewContext()));
            rvCirculationProcess.setAdapter(mBaseQuickAdapter);
            mBaseQuickAdapter.setAnimationEnable(true);
            mBaseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
            mBaseQuickAdapter.setUseEmpty(true);
            mBaseQuickAdapter.setEmptyView(R.layout.empty_view);
            rvCirculationProcess.setAdapter(mBaseQuickAdapter);
            // Handing the list to the adapter is what makes the rows appear; the animation and
            // empty-view settings above apply from this point on.
            mBaseQuickAdapter.setNewInstance(appCirculationInfoVoList);
        } else {
            llCirculationInfo.setVisibility(View.GONE);
        }

        // 获取事件和处置图片信息
        if (eventPics != null || handlePics != null) {
            mPresenter.dealEventPics(eventPics, handlePics);
        }
    }

    @Override
    public void onDealPicSuccess(FileUrisBean fileUrisBean) {
        // The presenter's converted URIs arrive here. Each widget is fed only when its list is
        // non-empty; an empty list leaves the widget's current source untouched.
        ArrayList<Uri> eventFileUris = fileUrisBean.getEventFileUris();
        ArrayList<Uri> handleFileUris = fileUrisBean.getHandleFileUris();
        if (eventFileUris.size() > 0) {
            if (bclReportPhoto != null) {
                bclReportPhoto.setDataSource(eventFileUris);
            }
        }

        if (handleFileUris.size() > 0) {
            if (bclDealPhoto != null) {
                bclDealPhoto.setDataSource(handleFileUris);
            }
        }
    }

    @Override
    public void showToast(int strRes) {
        // Lets the presenter report errors by string resource without holding a reference to the
        // toast utility itself.
        BCLToastUtil.showToast(strRes);
    }

    @Override
    public void showLoading() {
        // Paired with hideLoading below; the presenter decides when each one is called.
        mLoadingView.showProgressBar();
    }

    @Override
    public void hideLoading() {
        mLoadingView.hideProgressBar();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. The phone rows take the number from the displayed text and trim
        // it, so the dialog shows exactly what the user saw.
        int id = v.getId();
        if (id == R.id.rl_back) {
            this.finish();
        } else if (id == R.id.ll_event_mobile) { //事件联系电话
            String mobileNum = tvEventMobile.getText().toString().trim();
            showCallDialog(mobileNum);
        } else if (id == R.id.ll_deal_mobile) { //处理人电话
            String mobileNum = tvDealMobile.getText().toString().trim();
            showCallDialog(mobileNum);
        }
    }

    /**
     * 显示打电话显示
     */
    private void showCallDialog(String mobileNum) {
        // The existing dialog is reused only if it was built for the same number. Tapping the
        // reporter phone and then a different handler number builds a new dialog each time, while
        // tapping the same row twice reuses one.
        if (callDialog != null && lastCallNum.equals(mobileNum)) {
            callDialog.show();
        } else {
            callDialog = new AssAlertDialog(this, new AssAlertDialog.DialogListener() {
                @Override
                public void onOk() {
                    // Confirming moves on to the consent and permission steps, carrying the number
                    // captured when this dialog was built.
                    showGetCallPremissionDialog(mobileNum);
                }

                @Override
                public void onCancel() {
                    callDialog.dismiss();
                }
            }, "", StringUtils.getString(R.string.event_detail_call_worn, mobileNum),
                    StringUtils.getString(R.string.cl_public_cancel), StringUtils.getString(R.string.cl_public_sure));
            callDialog.show();
        }

        // Recorded in both branches, so the next tap compares against the number most recently
        // offered.
        lastCallNum = mobileNum;
    }

    /**
     * 隐藏拨号对话框
     */
    private void dismissCallDialog() {
        // Called from onDestroy so that a dialog still showing does not outlive the activity.
        if (callDialog != null) {
            callDialog.dismiss();
        }
    }

    /**
     * 获取申请打电话权限
     */
    private void showGetCallPremissionDialog(String mobileNum) {
        // This is the in-app consent flag, which the onOk below sets through
        // saveCallPermission(true). Once it has been saved, later calls go straight to the runtime
        // permission request.
        if (PermissionsUtils.isCallPermission()) {
            startCall(mobileNum);
        } else {
            String permissionTip = StringUtils.getString(R.string.tip_call_permission_content);

            new PermissionGetDialog(REEventDetailActivity.this, new PermissionGetDialog.DialogListener() {
                @Override
                public void onOk() {
                    PermissionsUtils.saveCallPermission(true);
                    startCall(mobileNum);
                }

                @Override
                public void onClickPrivate() {
                    // Opens the privacy policy in the in-app web view route, with a localized
                    // title, while leaving the consent dialog in place.
                    ARouter.getInstance()
                            .build("/mine/MineWebViewActivity")
                            .withString("url", "https://portal.example/communityuser/app/privacy/Privacy.html")
                            .withString("title", getString(R.string.mine_about_privacy))
                            .navigation();
                }

                @Override
                public void onClickUserArgment() {
                    // Same route as the privacy link, this time for the user agreement page and
                    // its title.
                    ARouter.getInstance()
                            .build("/mine/MineWebViewActivity")
                            .withString("url", "https://portal.example/communityuser/app/privacy/agreement.html")
                            .withString("title", getString(R.string.mine_about_provision))
                            .navigation();
                }
            }, permissionTip).show();
        }
    }

    /**
     * 开启打电话;
     */
    @SuppressLint("MissingPermission")
    private void startCall(String mobileNum) {
        // Requests CALL_PHONE at runtime through the utility library. The lint suppression is
        // needed because lint cannot see that callPhone only runs inside onGranted. The presenter
        // is null-checked before the call.
        PermissionUtils.permission(Manifest.permission.CALL_PHONE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        if (mPresenter != null) {
                            mPresenter.callPhone(mobileNum);
                        }
                    }

                    @Override
                    public void onDenied() {
                        // Denial does not request again from here; it offers the settings dialog
                        // so the user can grant the permission by hand.
                        showSetPermissionDialog();
                    }
                }).request();
    }

    /**
     * 手动跳转到设置页面弹窗
     */
    private void showSetPermissionDialog() {
        new AssAlertDialog(REEventDetailActivity.this, new AssAlertDialog.DialogListener() {
            @Override
            public void onOk() {
                // Sends the user to the system permission screen for this app. Cancel does nothing
                // beyond closing the dialog.
                PermissionsUtils.jumpSysPermissionView(REEventDetailActivity.this);
            }

            @Override
            public void onCancel() {

            }
        }, getString(R.string.cl_get_permission_request), getString(R.string.cl_storage_call_request),
                getString(R.string.cl_public_cancel), getString(R.string.cl_permission_setting)).show();
    }

    @Override
    protected void onDestroy() {
        // The base class is torn down first, and then any call dialog this activity still holds is
        // dismissed.
        super.onDestroy();
        dismissCallDialog();
    }
}
