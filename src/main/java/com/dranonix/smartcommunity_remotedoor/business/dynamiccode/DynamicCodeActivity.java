/*
 * Shows a dynamic door password. The presenter pushes the code text, the usage count, the loading
 * indicator and the choice between the failed panel and the code panel through the View callbacks.
 * The user can share or copy the password held by the presenter, or tap the failed panel to reload
 * it. Views are looked up in bindViews, and bindListeners then attaches this activity as the
 * single click handler, dispatching on view id.
 */
package com.dranonix.smartcommunity_remotedoor.business.dynamiccode;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.IntentUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.smartcommunity_remotedoor.R;
import com.dranonix.tiandyui.view.CircleProgressBarView;

/**
 * Describe: 动态密码
 */
public class DynamicCodeActivity extends MvpBaseActivity<DynamicCodePresenter> implements DynamicCodeContract.View, View.OnClickListener {

    private ImageView backIv;
    private TextView codeTv;
    private TextView codeDescTv;
    private TextView repostTv;
    private TextView copyTv;
    private CircleProgressBarView circleProgressBarView;
    private LinearLayout failedLayout;
    private LinearLayout codeLayout;

    @Override
    protected DynamicCodePresenter createPresenter(Bundle savedInstanceState) {
        return new DynamicCodePresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_dynamic_code;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        backIv = findViewById(R.id.iv_back);
        codeTv = findViewById(R.id.tv_code);
        codeDescTv = findViewById(R.id.tv_valid_desc);
        repostTv = findViewById(R.id.tv_repost);
        copyTv = findViewById(R.id.tv_copy);
        circleProgressBarView = findViewById(R.id.zi_loading);
        failedLayout = findViewById(R.id.ll_failed);
        codeLayout = findViewById(R.id.ll_code);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // These use the fields assigned in bindViews, so they need that lookup to have happened
        // first.
        backIv.setOnClickListener(this);
        failedLayout.setOnClickListener(this);
        repostTv.setOnClickListener(this);
        copyTv.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // A dark status bar colour combined with light mode off gives light status bar icons.
        BarUtils.setStatusBarColor(this, Color.parseColor("#2B3035"));
        BarUtils.setStatusBarLightMode(this, false);
    }

    @Override
    public void showLoading() {
        circleProgressBarView.showProgressBar();
    }

    @Override
    public void hideLoading() {
        circleProgressBarView.hideProgressBar();
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void refreshDynamicCode(String dynamicCode) {
        codeTv.setText(dynamicCode);
    }

    @Override
    public void refreshDynamicUserCount(int count) {
        // The string resource takes the count as a format argument; for example, a count of 3
        // fills the placeholder with 3.
        String descText = String.format(getString(R.string.remotedoor_dynamic_valid_desc), count);
        codeDescTv.setText(descText);
    }

    @Override
    public void showFailedView(boolean isShow) {
        // GONE also removes the panel from layout, so the failed panel and the code panel can take
        // the same space depending on which is shown.
        failedLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showCodeView(boolean isShow) {
        codeLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        // Each case checks the view id, so one listener serves back, share, copy and retry.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_repost) {
            // Share and copy do nothing until the presenter holds valid password info; the share
            // intent carries the door password as plain text.
            if (mPresenter != null && mPresenter.getValidPasswordInfo() != null) {
                startActivity(IntentUtils.getShareTextIntent(mPresenter.getValidPasswordInfo().getDoorPassword()));
            }
        } else if (id == R.id.tv_copy) {
            if (mPresenter != null && mPresenter.getValidPasswordInfo() != null) {
                ClipboardUtils.copyText(mPresenter.getValidPasswordInfo().getDoorPassword());
                ToastUtils.showShort(R.string.remotedoor_copy_success);
            }
        } else if (id == R.id.ll_failed) {
            // Tapping the failed panel is the retry path: it asks the presenter to load the code
            // again.
            if (mPresenter != null) {
                mPresenter.loadDynamicCode();
            }
        }
    }
}
