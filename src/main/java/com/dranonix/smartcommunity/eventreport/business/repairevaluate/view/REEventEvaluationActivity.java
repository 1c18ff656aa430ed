/*
 * Shows a form where the user writes text, filtered against emoji and by a length filter of 100,
 * and picks a star rating for a work order, then submits both through the presenter. The work
 * order id arrives as an intent extra injected through ARouter. The presenter drives the loading
 * indicator and toasts through this view's methods, and on success the screen posts a sticky
 * EvaluationMessage on EventBus and closes.
 */
package com.dranonix.smartcommunity.eventreport.business.repairevaluate.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.commonlib.eventbus.EvaluationMessage;
import com.dranonix.commonlib.utils.CheckInput;
import com.dranonix.commonlib.utils.SoftHideKeyBoardUtil;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.business.repairevaluate.contract.REEventEvaluationContract;
import com.dranonix.smartcommunity.eventreport.business.repairevaluate.presenter.REEventEvaluationPresenter;
import com.dranonix.smartcommunity.eventreport.widget.RatingBar;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import org.greenrobot.eventbus.EventBus;

public class REEventEvaluationActivity extends MvpBaseActivity<REEventEvaluationPresenter> implements REEventEvaluationContract.View, View.OnClickListener {
    /**
     * Public because the injector class writes it directly; it stays null unless the intent
     * carries a workOrderId extra.
     */
    @Autowired(name = "workOrderId")
    public String workOrderId;
    private CircleProgressBarView mLoadingView;
    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private EditText etDescription;
    private TextView tvStarValue;
    private RatingBar rbStar;
    private TextView tvCommit;

    @Override
    protected REEventEvaluationPresenter createPresenter(Bundle savedInstanceState) {
        return new REEventEvaluationPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_re_event_evaluation;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Fills workOrderId from the launching intent's extras.
        ARouter.getInstance().inject(this);

        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etDescription = (EditText) findViewById(R.id.et_description);
        rbStar = (RatingBar) findViewById(R.id.rb_star);
        tvStarValue = (TextView) findViewById(R.id.tv_star_value);
        tvCommit = (TextView) findViewById(R.id.tv_commit);
        mLoadingView = (CircleProgressBarView) findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        // rlBack and tvCommit are found in bindViews, so this must run after it or the calls hit
        // null.
        rlBack.setOnClickListener(this);
        tvCommit.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        // With a transparent status bar the title would sit under it; the top margin pushes it
        // down by the bar height.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        SoftHideKeyBoardUtil.assistActivity(this);

        tvTitle.setText(R.string.event_evaluation_title);
        InputFilter[] filters;
        filters = new InputFilter[]{new InputFilter() {// 过滤表情
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Returning an empty string drops the typed chunk; returning null accepts it
                // unchanged, per the InputFilter contract.
                if (CheckInput.limitInputemojiFilter(source.toString())) {
                    return "";
                } else {
                    return null;
                }

            }
        }, new CheckInput.LimitCharLengthFilter(100)};
        etDescription.setFilters(filters);
        rbStar.setOnStarChangeListener(new RatingBar.OnStarChangeListener() {

            @Override
            public void onStarChanged(float selectedNumber, int level) {
                // The float is truncated, so 3.5 stars shows as 3, the same value onClick sends.
                tvStarValue.setText(StringUtils.getString(R.string.event_detail_comment_star, ((int) selectedNumber)));
            }
        });
        rbStar.setSelectedNumber(5);
        // Sets the label directly so it shows 5 whether or not setSelectedNumber notifies the
        // listener.
        tvStarValue.setText(StringUtils.getString(R.string.event_detail_comment_star, 5));
    }

    @Override
    public void onCommitEvaluationSuccess() {
        // Sticky, so a subscriber that registers after this activity finishes still receives the
        // message.
        EventBus.getDefault().postSticky(new EvaluationMessage());
        finish();
    }

    @Override
    public void showToast(int resId) {
        BCLToastUtil.showToast(resId);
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
        } else if (id == R.id.tv_commit) {
            // Trimming makes whitespace-only text fail the presenter's empty check; the cast
            // truncates a fractional rating.
            mPresenter.commitEvaluationOperation(workOrderId, etDescription.getText().toString().trim(), (int) rbStar.getSelectedNumber());
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
