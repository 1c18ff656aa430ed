/*
 * Screen for assigning a work order to a handler. It reads workOrderId and workOrderNum from the
 * launch extras, shows the number, lets the user pick a handler from a bottom picker and enter a
 * length-limited remark, then submits through the presenter. Taps are routed by view id in
 * onClick, and the presenter calls back into the view methods to open the picker, toast, toggle
 * loading or finish. On success it posts a sticky AssignMessage on the default EventBus before
 * closing, so a subscriber that registers later still receives it.
 */
package com.dranonix.smartcommunity.workorder.business.addassign.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.commonlib.eventbus.AssignMessage;
import com.dranonix.commonlib.utils.CheckInput;
import com.dranonix.commonlib.utils.SoftHideKeyBoardUtil;
import com.dranonix.corewidget.AndroidPickerViewHelper;
import com.dranonix.smartcommunity.workorder.R;
import com.dranonix.smartcommunity.workorder.business.addassign.contract.WOAddAssignContract;
import com.dranonix.smartcommunity.workorder.business.addassign.presenter.WOAddAssignPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 工单分派页面
 */

public class WOAddAssignActivity extends MvpBaseActivity<WOAddAssignPresenter> implements WOAddAssignContract.View,
        View.OnClickListener {
    //标题栏
    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;

    //内容
    private TextView tvOrderNum;
    private LinearLayout llDealPerson;
    private TextView tvDealPerson;
    private EditText etRemark;
    private TextView tvAssign;

    private CircleProgressBarView mLoadingView;

    /**
     * Filled by ARouter injection and passed unchanged to commitAssign, so it is null if the
     * launcher did not supply it.
     */
    @Autowired(name = "workOrderId")
    public String workOrderId;

    @Autowired(name = "workOrderNum")
    public String workOrderNum;

    @Override
    protected WOAddAssignPresenter createPresenter(Bundle savedInstanceState) {
        return new WOAddAssignPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_wo_add_assign;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Populates workOrderId and workOrderNum from the intent extras; both stay null if they
        // are absent.
        ARouter.getInstance().inject(this);
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);//标题栏区域
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);//返回按钮
        tvTitle = (TextView) findViewById(R.id.tv_title);//标题

        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);//单号
        llDealPerson = (LinearLayout) findViewById(R.id.ll_deal_person);//选择处理人
        tvDealPerson = (TextView) findViewById(R.id.tv_deal_person);//处理人
        etRemark = (EditText) findViewById(R.id.et_remark);//分派备注
        tvAssign = (TextView) findViewById(R.id.tv_assign);//分派按钮

        mLoadingView = (CircleProgressBarView) findViewById(R.id.zi_loading);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        llDealPerson.setOnClickListener(this);
        tvAssign.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        // Keeps the title bar below the now transparent status bar by adding a top margin equal to
        // the status bar height.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        SoftHideKeyBoardUtil.assistActivity(this);

        tvTitle.setText(R.string.wo_add_assign_title);
        // When no number was passed, the view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(workOrderNum)) {
            tvOrderNum.setText(workOrderNum);
        }

        // Two filters run on every edit: the first rejects input that the emoji check flags, and
        // the second caps the remark with CheckInput.LimitCharLengthFilter(100).
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Under InputFilter rules, returning "" drops the whole inserted chunk, not just
                // the flagged characters, while returning null accepts the input as typed.
                if (CheckInput.limitInputemojiFilter(source.toString())) {//不支持输入Emoji表情符号
                    return "";
                }
                return null;
            }
        }, new CheckInput.LimitCharLengthFilter(100)};
        etRemark.setFilters(filters);
    }

    @Override
    public void getDealPersonSuccess(List<String> options) {
        // Hides the keyboard so it does not cover the picker.
        KeyboardUtils.hideSoftInput(this);
        new AndroidPickerViewHelper().buildShowPickerView(this, options, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the row index in the first column; the presenter records that
                // handler as the selection and returns its name for display.
                String dealPerson = mPresenter.getDealPersonName(options1);
                tvDealPerson.setText(dealPerson);
            }
        });
    }

    @Override
    public void onCommitAssignSuccess() {
        AssignMessage assignMessage = new AssignMessage();
        // Sticky, so a subscriber that registers for AssignMessage after this screen finishes
        // still receives it.
        EventBus.getDefault().postSticky(assignMessage);
        finish();
    }

    /**
     * 显示toast提示
     * @param id
     */
    @Override
    public void showToast(int id) {
        BCLToastUtil.showToast(id);
    }

    /**
     * 显示加载动画
     */
    @Override
    public void showLoading() {
        mLoadingView.showProgressBar();
    }

    /**
     * 隐藏加载动画
     */
    @Override
    public void hideLoading() {
        mLoadingView.hideProgressBar();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.ll_deal_person) {
            mPresenter.selectDealPerson();
        } else if (id == R.id.tv_assign) {
            // The remark is trimmed, so whitespace-only input is sent as an empty string.
            String remark = etRemark.getText().toString().trim();
            mPresenter.commitAssign(workOrderId, remark);
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
