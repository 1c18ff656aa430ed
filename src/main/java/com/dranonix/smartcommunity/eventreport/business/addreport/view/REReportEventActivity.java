/*
 * Drives the screen for filing a new event report: it builds the form, hands picker and submit
 * work to REReportEventPresenter, and receives results through the REReportEventContract.View
 * callbacks. The base activity's template methods supply the presenter, the layout, view binding,
 * listeners and initial setup. The listener and setup steps use the fields assigned in bindViews,
 * so binding has to happen first. Clicks go through one onClick dispatcher: the event type and
 * expected handling time rows ask the presenter, which calls back showSelectEventType or
 * showSelectTimeZones to open a picker. The commit button packs the trimmed text fields into an
 * REEventBaseBean for the presenter.
 */
package com.dranonix.smartcommunity.eventreport.business.addreport.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.bclphoto.BCLPhoto;
import com.dranonix.commonlib.utils.CheckInput;
import com.dranonix.commonlib.utils.PermissionsUtils;
import com.dranonix.commonlib.utils.SoftHideKeyBoardUtil;
import com.dranonix.commonlib.widget.dialog.PermissionGetDialog;
import com.dranonix.corewidget.AndroidPickerViewHelper;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.bean.DateWeekBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventBaseBean;
import com.dranonix.smartcommunity.eventreport.business.addreport.contract.REReportEventContract;
import com.dranonix.smartcommunity.eventreport.business.addreport.presenter.REReportEventPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

public class REReportEventActivity extends MvpBaseActivity<REReportEventPresenter> implements REReportEventContract.View, View.OnClickListener {
    private RelativeLayout rlTitle;
    private TextView tvTitleRight;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private LinearLayout llEventType;
    private TextView tvEventType;
    private EditText etLocation;
    private EditText etProblemDescription;
    private BCLPhoto bclTakePhoto;
    private LinearLayout llExpectDeal;
    private TextView tvExpectDeal;
    private TextView tvContact;
    private EditText etContact;
    private EditText etMobile;
    private TextView tvCommit;
    /**
     * Progress overlay bound to zi_loading; the presenter toggles it through showLoading and
     * hideLoading.
     */
    private CircleProgressBarView mLoadingView;

    @Override
    protected REReportEventPresenter createPresenter(Bundle savedInstanceState) {
        return new REReportEventPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_report_event;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        tvTitleRight = findViewById(R.id.tv_title_right);
        llEventType = findViewById(R.id.ll_event_type);
        tvEventType = findViewById(R.id.tv_event_type);
        etLocation = findViewById(R.id.et_location);
        etProblemDescription = findViewById(R.id.et_problem_description);
        bclTakePhoto = findViewById(R.id.bcl_take_photo);
        llExpectDeal = findViewById(R.id.ll_expect_deal);
        tvExpectDeal = findViewById(R.id.tv_expect_deal);
        tvContact = findViewById(R.id.tv_contact);
        etContact = findViewById(R.id.et_contact);
        etMobile = findViewById(R.id.et_mobile);
        tvCommit = findViewById(R.id.tv_commit);

        mLoadingView = findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        tvTitleRight.setOnClickListener(this);
        llEventType.setOnClickListener(this);
        llExpectDeal.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Makes the status bar transparent with dark icons, then pushes the title bar down by the
        // status bar height so the title is not drawn under it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        SoftHideKeyBoardUtil.assistActivity(this);

        tvTitle.setText(R.string.add_report_title);
        tvTitleRight.setText(R.string.add_report_commit_history);

        // Contact name and phone start out with the presenter's defaults, and the user can still
        // edit them.
        etContact.setText(mPresenter.getDefaultContact());
        etMobile.setText(mPresenter.getDefaultMobile());

        // Per the InputFilter contract, returning "" drops the inserted range and returning null
        // keeps the input as typed. The check runs on the whole inserted source, so a paste that
        // CheckInput flags is rejected entirely.
        InputFilter limitFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (CheckInput.limitInputemojiFilter(source.toString())) {
                    return "";
                }
                return null;
            }
        };

        // One filter array is shared by all three views. Filters run in array order: first the
        // emoji check, then the CheckInput length cap built with 100.
        InputFilter[] limitFilters = new InputFilter[]{limitFilter, new CheckInput.LimitCharLengthFilter(100)};
        etProblemDescription.setFilters(limitFilters);
        etLocation.setFilters(limitFilters);
        tvContact.setFilters(limitFilters);

        // Registers the photo widget as a lifecycle observer so it receives this activity's
        // lifecycle events.
        getLifecycle().addObserver(bclTakePhoto);

        showGetCameraPremissionDialog();
    }

    /**
     * Returns early when PermissionsUtils reports camera/storage permission. Otherwise it shows an
     * explanation dialog whose onOk saves that flag as true.
     */
    private void showGetCameraPremissionDialog() {
        if (PermissionsUtils.isCameraStoragePermission()) {
            return;
        }

        String infoTip = StringUtils.getString(R.string.tip_camera_storage_permission_content);

        PermissionGetDialog dialog = new PermissionGetDialog(this, new PermissionGetDialog.DialogListener() {
            @Override
            public void onOk() {
                PermissionsUtils.saveCameraStoragePermission(true);
            }

            // The privacy and user agreement callbacks both open the in-app web view route with a
            // page address and a localized title.
            @Override
            public void onClickPrivate() {
                ARouter.getInstance()
                        .build("/mine/MineWebViewActivity")
                        .withString("url", "https://community.example/communityuser/app/privacy/Privacy.html")
                        .withString("title", getString(R.string.mine_about_privacy))
                        .navigation();
            }

            @Override
            public void onClickUserArgment() {
                ARouter.getInstance()
                        .build("/mine/MineWebViewActivity")
                        .withString("url", "https://community.example/communityuser/app/privacy/agreement.html")
                        .withString("title", REReportEventActivity.this.getString(R.string.mine_about_provision))
                        .navigation();
            }
        }, infoTip);
        dialog.show();
    }

    /**
     * Hides the keyboard first so it does not cover the picker. The chosen index options1 is
     * turned back into a name by the presenter rather than read from the list here.
     */
    @Override
    public void showSelectEventType(List<String> list) {
        KeyboardUtils.hideSoftInput(this);
        AndroidPickerViewHelper pickerViewHelper = new AndroidPickerViewHelper();

        pickerViewHelper.buildShowPickerView(this, list, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String eventTypeName = mPresenter.getEventTypeName(options1);
                tvEventType.setText(eventTypeName);
            }
        });
    }

    /**
     * Two-level picker, with days on the first wheel and each day's time slots on the second.
     * options1 indexes the day and option2 the slot within it; for example 0 and 2 give the third
     * slot of the first day, which getSelectTime converts to display text.
     */
    @Override
    public void showSelectTimeZones(List<DateWeekBean> dateWeekBeanList, List<List<String>> timeZonesList) {
        KeyboardUtils.hideSoftInput(this);

        AndroidPickerViewHelper pickerViewHelper = new AndroidPickerViewHelper();

        pickerViewHelper.buildShowPickerView(this, dateWeekBeanList, timeZonesList, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String time = mPresenter.getSelectTime(options1, option2);
                tvExpectDeal.setText(time);
            }
        });
    }

    @Override
    public List<String> getSelectPhotos() {
        return bclTakePhoto.getDataResult();
    }

    /**
     * Opens the success screen with the new work order id, then finishes so that going back does
     * not return to the filled-in form.
     */
    @Override
    public void onCommitSuccess(String workOrderId) {
        ARouter.getInstance()
                .build("/eventreport/reportsuccess/REEventCommitSuccessActivity")
                .withString("workOrderId", workOrderId)
                .navigation(this);
        finish();
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void showToast(int resId) {
        BCLToastUtil.showToast(resId);
    }

    @Override
    public void showToast(String text) {
        BCLToastUtil.showToast(text);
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
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_title_right) {
            ARouter.getInstance()
                    .build("/eventreport/reportrecord/REReportRecordActivity")
                    .navigation(this);
        } else if (id == R.id.ll_event_type) {
            mPresenter.selectEventType();
        } else if (id == R.id.ll_expect_deal) {
            mPresenter.selectTimeZones();
        } else if (id == R.id.tv_commit) {
            // Only the four text fields are copied into the bean. The event type and expected time
            // appear only in TextViews and are not set on the bean here.
            REEventBaseBean reEventBaseBean = new REEventBaseBean();
            reEventBaseBean.setPosition(etLocation.getText().toString().trim());
            reEventBaseBean.setEventDesc(etProblemDescription.getText().toString().trim());
            reEventBaseBean.setRelatePersonName(etContact.getText().toString().trim());
            reEventBaseBean.setRelatePersonPhone(etMobile.getText().toString().trim());

            mPresenter.commitReportEvent(reEventBaseBean);
        }
    }
}
