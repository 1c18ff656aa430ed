/*
 * Screen where a work order is marked as handled or not handled, given a description and photos,
 * and then submitted. ARouter injection fills workOrderId in bindViews, and initViews then hands
 * that id to the presenter. Clicks on the two status options update their selected state and the
 * presenter's hasDeal flag. Submit passes the description text and the photo widget's result to
 * the presenter. The presenter reports back through the View methods here: toasts, the loading
 * indicator, setting the result, and finishing.
 */
package com.dranonix.smartcommunity.workorder.business.wolist.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.bclphoto.BCLPhoto;
import com.dranonix.commonlib.utils.CheckInput;
import com.dranonix.commonlib.utils.PermissionsUtils;
import com.dranonix.commonlib.utils.SoftHideKeyBoardUtil;
import com.dranonix.commonlib.widget.dialog.PermissionGetDialog;
import com.dranonix.smartcommunity.workorder.R;
import com.dranonix.smartcommunity.workorder.business.wolist.contract.WOHandleWorkOrderContract;
import com.dranonix.smartcommunity.workorder.business.wolist.presenter.WOHandleWorkOrderPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

public class WOHandleWorkOrderActivity extends MvpBaseActivity<WOHandleWorkOrderPresenter> implements WOHandleWorkOrderContract.View, View.OnClickListener {

    /**
     * These two options act as a mutually exclusive pair through their selected state; onClick
     * always selects one and clears the other.
     */
    private TextView hasDealTv, notDealTv; // 已处理 未处理选择项

    private EditText descEt;

    private TextView titleTv;

    private CircleProgressBarView loadingView;

    /**
     * Public so the ARouter injector can assign it from the "workOrderId" extra; it stays null
     * when the intent has no such extra.
     */
    public String workOrderId;

    private RelativeLayout rlTitle;

    /**
     * Photo picker whose getDataResult() is sent with the description on submit.
     */
    private BCLPhoto bclTakePhoto;

    @Override
    protected WOHandleWorkOrderPresenter createPresenter(Bundle savedInstanceState) {
        return new WOHandleWorkOrderPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_wo_handle_word_order;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Injection must happen before initViews, because initViews passes workOrderId to the
        // presenter.
        ARouter.getInstance().inject(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        hasDealTv = (TextView) findViewById(R.id.tv_status_has_deal);
        notDealTv = (TextView) findViewById(R.id.tv_status_not_deal);
        titleTv = (TextView) findViewById(R.id.tv_title);
        descEt = (EditText) findViewById(R.id.et_desc);
        loadingView = (CircleProgressBarView) findViewById(R.id.zi_loading);
        bclTakePhoto = (BCLPhoto) findViewById(R.id.bcl_take_photo);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        hasDealTv.setOnClickListener(this);
        notDealTv.setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // 状态栏适配
        BarUtils.setStatusBarColor(WOHandleWorkOrderActivity.this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(WOHandleWorkOrderActivity.this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        // The status bar is transparent, so the title bar is pushed down by the status bar height
        // to keep it from sitting underneath it.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
        // 软键盘适配
        SoftHideKeyBoardUtil.assistActivity(this);

        titleTv.setText(R.string.wo_title_handle_work_order);
        // The UI starts with "handled" selected.
        hasDealTv.setSelected(true);
        notDealTv.setSelected(false);

        // Android applies the filters in order. The first one returns "" to reject any inserted
        // text that the emoji check flags, and null to keep the input as typed. The second filter
        // bounds the length with a value of 100.
        InputFilter filters[] = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (CheckInput.limitInputemojiFilter(source.toString())) {
                    return "";
                }
                return null;
            }
        }, new CheckInput.LimitCharLengthFilter(100)};
        descEt.setFilters(filters);

        // Registering BCLPhoto as an observer lets it receive this activity's lifecycle events.
        getLifecycle().addObserver(bclTakePhoto);
        mPresenter.setWorkOrderId(workOrderId);

        // The prompt is checked each time the screen is initialised, so it reappears until the
        // permission flag is recorded.
        showGetCameraPremissionDialog();
    }

    private void showGetCameraPremissionDialog() {
        // 先判断是否有权限。
        if (!PermissionsUtils.isCameraStoragePermission()) {
            final String content = StringUtils.getString(R.string.tip_camera_storage_permission_content);
            PermissionGetDialog dialog = new PermissionGetDialog(this, new PermissionGetDialog.DialogListener() {
                @Override
                public void onOk() {
                    PermissionsUtils.saveCameraStoragePermission(true);
                }

                @Override
                public void onClickPrivate() {
                    // Opens the shared web view route with a url and title extra to show the
                    // privacy page; the dialog stays open underneath.
                    ARouter.getInstance()
                            .build("/mine/MineWebViewActivity")
                            .withString("url", "https://community.example/app/privacy/Privacy.html")
                            .withString("title", WOHandleWorkOrderActivity.this.getString(R.string.mine_about_privacy))
                            .navigation();
                }

                @Override
                public void onClickUserArgment() {
                    ARouter.getInstance()
                            .build("/mine/MineWebViewActivity")
                            .withString("url", "https://community.example/app/privacy/agreement.html")
                            .withString("title", WOHandleWorkOrderActivity.this.getString(R.string.mine_about_provision))
                            .navigation();
                }
            }, content);
            dialog.show();
        }
    }

    @Override
    public void showToast(int id) {
        ToastUtils.showShort(id);
    }

    @Override
    public void showToast(String strMsg) {
        ToastUtils.showShort(strMsg);
    }

    @Override
    public void showLoading() {
        loadingView.showProgressBar();
    }

    @Override
    public void hideLoading() {
        loadingView.hideProgressBar();
    }

    @Override
    public void finishActivity() {
        this.finish();
    }

    @Override
    public void setActivityResult(int resultCode) {
        // Only sets the result code. Closing the screen is a separate call through finishActivity.
        this.setResult(resultCode);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_status_has_deal) {
            // The selection changes only when a presenter exists, so the highlighted option and
            // the presenter's hasDeal flag cannot drift apart.
            if (mPresenter != null) {
                hasDealTv.setSelected(true);
                notDealTv.setSelected(false);
                mPresenter.setHasDeal(true);
            }
        } else if (id == R.id.tv_status_not_deal) {
            if (mPresenter != null) {
                hasDealTv.setSelected(false);
                notDealTv.setSelected(true);
                mPresenter.setHasDeal(false);
            }
        } else if (id == R.id.rl_back) {
            this.finish();
        } else if (id == R.id.tv_submit) {
            if (mPresenter != null) {
                // Sends the raw description text and the photo widget's current result. The status
                // choice was already pushed earlier through setHasDeal.
                mPresenter.submit(descEt.getText().toString(), bclTakePhoto.getDataResult());
            }
        }
    }
}
