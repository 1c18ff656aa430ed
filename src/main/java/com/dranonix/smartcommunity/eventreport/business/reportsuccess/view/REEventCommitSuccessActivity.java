/*
 * Shows the screen reached after an event report is committed, letting the user open that report's
 * detail or leave. The router injection in bindViews fills workOrderId from the intent, and the
 * see-detail click passes that id on to the detail route.
 */
package com.dranonix.smartcommunity.eventreport.business.reportsuccess.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.business.reportsuccess.contract.REEventCommitSuccessContract;
import com.dranonix.smartcommunity.eventreport.business.reportsuccess.presenter.REEventCommitSuccessPresenter;

/**
 * 事件上报成功界面逻辑ui展示以及事件处理
 */
public class REEventCommitSuccessActivity
        extends MvpBaseActivity<REEventCommitSuccessPresenter>
        implements REEventCommitSuccessContract.View, View.OnClickListener {

    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TextView tvSeeDetail;
    private TextView tvBackHome;

    /**
     * Filled by the router from the intent extra "workOrderId"; it stays null if the extra was
     * absent.
     */
    @Autowired
    public String workOrderId;

    @Override
    protected REEventCommitSuccessPresenter createPresenter(Bundle savedInstanceState) {
        return new REEventCommitSuccessPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_re_event_commit_success;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Must run before any click reaches onClick, since the see-detail branch forwards
        // workOrderId as filled here.
        ARouter.getInstance().inject(this);

        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        tvSeeDetail = findViewById(R.id.tv_see_detail);
        tvBackHome = findViewById(R.id.tv_back_home);

        tvTitle.setText(R.string.event_commit_title);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
        tvSeeDetail.setOnClickListener(this);
        tvBackHome.setOnClickListener(this);
    }

    /**
     * Back and back-home both only finish this activity. The see-detail branch opens the detail
     * screen with the same workOrderId and then finishes, so returning from the detail does not
     * land on this success screen again.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_see_detail) {
            ARouter.getInstance()
                    .build("/eventreport/eventdetail/REEventDetailActivity")
                    .withString("workOrderId", workOrderId)
                    .navigation(REEventCommitSuccessActivity.this);
            REEventCommitSuccessActivity.this.finish();
        } else if (id == R.id.tv_back_home) {
            finish();
        }
    }

    /**
     * Gives the MVP base its context by returning this activity.
     */
    @Override
    public Context getViewContext() {
        return this;
    }
}
