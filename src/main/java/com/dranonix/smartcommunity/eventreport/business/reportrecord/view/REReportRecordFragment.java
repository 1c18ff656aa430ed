/*
 * Shows one paged list of repair records, finished or unfinished, chosen by the type passed to
 * getInstance through the arguments. The first load waits for lazyInit. After that,
 * pull-to-refresh, auto load-more and an EventBus evaluation message each ask the presenter again.
 * The presenter answers through onGetReportRecordSuccess, which ends both refresh animations, sets
 * the no-more-data flag, and appends or replaces the adapter data. Each row colors its state by
 * work order status. Only processed records show an evaluate button. Tapping it or the row opens
 * another screen through ARouter with the record id.
 */
package com.dranonix.smartcommunity.eventreport.business.reportrecord.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranonix.baselibrary.basemvp.MvpBaseLazyFragment;
import com.dranonix.baselibrary.baseutil.BCLToastUtil;
import com.dranonix.commonlib.eventbus.EvaluationMessage;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventRecordBean;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.contract.REReportRecordFragContract;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.presenter.REReportRecordFragPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 事件报修-报修记录列表界面（未完结、已完结）
 */
public class REReportRecordFragment extends MvpBaseLazyFragment<REReportRecordFragPresenter> implements REReportRecordFragContract.View {

    /**
     * Argument key holding the list type given to getInstance.
     */
    private static final String TYPE_KEY = "status";
    /**
     * Only TYPE_FINISHED is checked by the presenter, so any other value also queries unfinished
     * records.
     */
    public static final int TYPE_UN_FINISHED = 1;//未完结
    public static final int TYPE_FINISHED = 2;//已完结

    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvReportRecord;
    private CircleProgressBarView mLoadingView;
    private BaseQuickAdapter<REEventRecordBean, BaseViewHolder> mBaseQuickAdapter;

    /**
     * Stays the unfinished default when the arguments carry no type.
     */
    private int currSearchType = TYPE_UN_FINISHED;//当前查询类型

    /**
     * The type goes into the arguments bundle rather than a field, so it survives when the system
     * re-creates the fragment.
     */
    public static REReportRecordFragment getInstance(int type) {
        REReportRecordFragment fragment = new REReportRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyInit() {
        // The spinner stays up until the presenter calls back. This uses currSearchType, so it
        // relies on initViews having already read the arguments; otherwise the unfinished default
        // is queried.
        showLoading();
        mPresenter.getReportRecordList(false, currSearchType);
    }

    @Override
    protected REReportRecordFragPresenter createPresenter(Bundle savedInstanceState) {
        return new REReportRecordFragPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.fragment_re_report_record;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        srlRefresh = findViewById(R.id.srl_refresh);
        rvReportRecord = findViewById(R.id.rv_report_record);
        mLoadingView = findViewById(R.id.progress_circular);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The guard avoids registering twice, which EventBus rejects with an exception. It is
            // paired with unregister in onDestroy.
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments();
        // With no arguments or no key, the fragment keeps TYPE_UN_FINISHED.
        if (bundle != null && bundle.containsKey(TYPE_KEY)) {
            currSearchType = bundle.getInt(TYPE_KEY);
        }

        mBaseQuickAdapter = new BaseQuickAdapter<REEventRecordBean, BaseViewHolder>(R.layout.item_report_record) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, final REEventRecordBean item) {
                helper.setText(R.id.tv_record_desc, item.getEventDesc());
                helper.setText(R.id.tv_record_location, item.getPosition());
                helper.setText(R.id.tv_record_time, item.getReportTime());
                helper.setText(R.id.tv_record_state, item.getStateName());
                // Hidden on every bind because row views are recycled. Only the ProcessSuccess
                // branch below shows it again.
                helper.setGone(R.id.tv_evaluation, true);

                //按工单状态设置状态颜色，已处理状态显示评价按钮
                TextView tvRecordState = helper.getView(R.id.tv_record_state);
                if (item.getState() == RequestEnum.WorkOrderType.WaitDispatch.getWorkOrderType()) {
                    tvRecordState.setTextColor(getContext().getResources().getColor(R.color.color_event_state_wait_dispatch));
                } else if (item.getState() == RequestEnum.WorkOrderType.Processing.getWorkOrderType()) {
                    tvRecordState.setTextColor(getContext().getResources().getColor(R.color.color_event_state_processing));
                } else if (item.getState() == RequestEnum.WorkOrderType.ProcessSuccess.getWorkOrderType()) {
                    tvRecordState.setTextColor(getContext().getResources().getColor(R.color.color_event_state_process_success));
                    helper.setGone(R.id.tv_evaluation, false);
                } else if (item.getState() == RequestEnum.WorkOrderType.HaveEvaluation.getWorkOrderType()) {
                    tvRecordState.setTextColor(getContext().getResources().getColor(R.color.color_event_state_have_evaluation));
                }

                TextView tvEvaluation = helper.getView(R.id.tv_evaluation);
                // The listener is set again on each bind so it captures the record now in this
                // row, not a recycled one.
                tvEvaluation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//事件评价
                        // Opens the evaluation screen for this work order. A successful evaluation
                        // is expected to come back as the EvaluationMessage handled below.
                        ARouter.getInstance().build("/eventreport/repairevaluate/REEventEvaluationActivity").withString("workOrderId", item.getId()).navigation();
                    }
                });
            }
        };

        // Load-more fires by itself when the list scrolls to its end, calling onLoadMore below.
        srlRefresh.setEnableAutoLoadMore(true);//开启自动加载功能
        srlRefresh.setEnableLoadMore(true);
        srlRefresh.setEnableRefresh(true);
        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                mPresenter.getReportRecordList(true, currSearchType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getReportRecordList(false, currSearchType);
            }
        });
        rvReportRecord.setLayoutManager(new LinearLayoutManager(getViewContext()));
        rvReportRecord.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setAnimationEnable(true);
        mBaseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // With the empty view enabled, an empty data list, such as a failed refresh, shows
        // empty_view instead of nothing.
        mBaseQuickAdapter.setUseEmpty(true);
        mBaseQuickAdapter.setEmptyView(R.layout.empty_view);
        rvReportRecord.setAdapter(mBaseQuickAdapter);

        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {//RV item点击事件监听：事件详情跳转
                // The position indexes the adapter's current data, so the id belongs to the tapped
                // record.
                ARouter.getInstance().build("/eventreport/eventdetail/REEventDetailActivity").withString("workOrderId", mBaseQuickAdapter.getData().get(position).getId()).navigation();
            }
        });
    }

    @Override
    public void onGetReportRecordSuccess(boolean isLoadMore, List<REEventRecordBean> records, boolean isNoMoreData) {
        // Runs on every presenter response, failures included, so the spinner shown in lazyInit
        // always closes once a response arrives.
        hideLoading();

        // Both are finished whatever triggered the request, so whichever animation is running
        // stops.
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        // True stops further load-more. A later refresh that returns a full page passes false and
        // enables it again.
        srlRefresh.setNoMoreData(isNoMoreData);

        if (isLoadMore) {
            mBaseQuickAdapter.addData(records);
        } else {
            // On refresh or re-query the whole list is replaced. An empty list here shows the
            // empty view.
            mBaseQuickAdapter.setNewInstance(records);
        }
    }

    @Override
    public void showToast(int messageId) {
        BCLToastUtil.showToast(messageId);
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
    public void onDestroy() {
        super.onDestroy();

        // Balances the register in initViews so the bus no longer delivers messages to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 评价成功接收EvaluationMessage消息，刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void evaluationSuccess(EvaluationMessage evaluationMessage) {
        // Reloads from page 1 so an evaluated record shows its new state. Every registered
        // instance receives the message, so both tabs reload.
        if (mPresenter != null) {
            mPresenter.getReportRecordList(false, currSearchType);
        }
    }

}
