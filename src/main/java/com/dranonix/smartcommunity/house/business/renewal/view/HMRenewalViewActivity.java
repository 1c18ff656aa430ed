/*
 * Activity side of renewal. It reads personId and houseId from the launching intent, asks the
 * presenter to load the tenant, and fills in the name, start date and end date when the record
 * arrives. Tapping the end-date row opens a date picker that writes the picked date into the
 * end-date text. Submit sends whatever that text holds to the presenter, which validates it. The
 * spinner and the toasts appear only when the presenter calls back.
 */
package com.dranonix.smartcommunity.house.business.renewal.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.smartcommunity.house.R;
import com.dranonix.smartcommunity.house.bean.web.HMHousePersonInfo;
import com.dranonix.smartcommunity.house.business.renewal.contract.HMRenewalContract;
import com.dranonix.smartcommunity.house.business.renewal.presenter.HMRenewalPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

/**
 * 租户续租：显示租户及当前租期，选择新的租赁结束日期后提交
 */
public class HMRenewalViewActivity extends MvpBaseActivity<HMRenewalPresenter> implements HMRenewalContract.View, View.OnClickListener {

    private TextView tvName;
    private TextView tvLeaseStartDate;
    private TextView tvEndDate;
    private CircleProgressBarView mLoadingView;
    private TimePickerView endDatePv;
    /**
     * Both ids come from the intent extras. They are null if the launching intent did not set
     * them, and they are passed on without checks.
     */
    private String personId;
    private String houseId;

    @Override
    protected HMRenewalPresenter createPresenter(Bundle savedInstanceState) {
        return new HMRenewalPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_hm_renewal;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        tvName = findViewById(R.id.tv_name);
        tvLeaseStartDate = findViewById(R.id.tv_lease_start_date);
        tvEndDate = findViewById(R.id.tv_end_date);
        mLoadingView = findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.ll_end_date).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.hm_renewal_title);
        personId = getIntent().getStringExtra("personId");
        houseId = getIntent().getStringExtra("houseId");
        mPresenter.getPersonDetail(personId, houseId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.ll_end_date) {
            showEndDateSelectView();
        } else if (id == R.id.tv_submit) {
            // The end date is read back from the text view. Before any pick, it holds the loaded
            // record's current end date, or it is empty if loading failed.
            mPresenter.renewal(personId, houseId, tvEndDate.getText().toString());
        }
    }

    private void showEndDateSelectView() {
        // The picker is built on the first tap and reused on later taps.
        if (endDatePv == null) {
            // The picker's result is formatted as yyyy-MM-dd, which the presenter's string
            // comparison depends on.
            TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> tvEndDate.setText(TimeUtils.date2String(date, "yyyy-MM-dd")));
            builder.setCancelColor(getResources().getColor(R.color.color_black));
            builder.setSubmitColor(getResources().getColor(R.color.common_txt_green));
            // Six empty labels, one each for the year, month, day, hour, minute and second
            // columns, so no unit text appears beside them.
            endDatePv = builder.setLabel("", "", "", "", "", "").build();
        }
        endDatePv.show();
    }

    @Override
    public void showPersonInfo(HMHousePersonInfo personInfo) {
        tvName.setText(personInfo.getName());
        tvLeaseStartDate.setText(personInfo.getLesseeStartTime());
        // The existing end date is placed in the field that gets submitted, so submitting without
        // picking sends that date. The presenter accepts it if it is after the start date.
        tvEndDate.setText(personInfo.getLesseeEndTime());
    }

    @Override
    public void onRenewalSuccess() {
        // Closing the screen is all the success handling done here; the presenter has already
        // shown the success toast.
        finish();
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
    public void showToast(int stringId) {
        ToastUtils.showShort(stringId);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
