/*
 * Shows one tab of assign records as a pull-to-refresh list of work orders, driven by
 * WOAssignListFragPresenter. The tab type comes from the arguments set by getInstance. lazyInit,
 * pull to refresh and load more all call the presenter with that type, and the presenter answers
 * through onGetAssignRecordSuccess, which replaces or extends the adapter's data. Orders waiting
 * for dispatch show a dispatch button that opens the add assign screen, and tapping a row opens
 * the event detail screen. An AssignMessage posted on EventBus reloads the first page.
 */
package com.dranonix.smartcommunity.workorder.business.assignlist.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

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
import com.dranonix.commonlib.eventbus.AssignMessage;
import com.dranonix.commonlib.web.RequestEnum;
import com.dranonix.smartcommunity.workorder.R;
import com.dranonix.smartcommunity.workorder.bean.web.WOWorkOrderListInfo;
import com.dranonix.smartcommunity.workorder.business.assignlist.contract.WOAssignListFragContract;
import com.dranonix.smartcommunity.workorder.business.assignlist.presenter.WOAssignListFragPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WOAssignListFragment extends MvpBaseLazyFragment<WOAssignListFragPresenter>
        implements WOAssignListFragContract.View {

    /**
     * Argument key holding the tab type passed to getInstance.
     */
    private static final String TYPE_KEY = "status";

    /**
     * The presenter queries orders waiting to be dispatched only for type 1; any other value, such
     * as TYPE_FINISHED, queries handled orders.
     */
    public static final int TYPE_WAIT = 1;
    public static final int TYPE_FINISHED = 2;

    private SmartRefreshLayout srlRefresh;
    private RecyclerView rvAssign;
    private CircleProgressBarView mLoadingView;

    private BaseQuickAdapter<WOWorkOrderListInfo, BaseViewHolder> mBaseQuickAdapter;

    //用于加载数据
    private int currSearchType =  TYPE_WAIT;

    /**
     * Use this instead of the constructor so the type is kept in the fragment's arguments and
     * initViews can read it back.
     */
    public static WOAssignListFragment getInstance(int status) {
        WOAssignListFragment woAssignListFragment = new WOAssignListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, status);
        woAssignListFragment.setArguments(bundle);
        return woAssignListFragment;
    }

    @Override
    protected void lazyInit() {
        // Reads currSearchType, which stays TYPE_WAIT unless initViews has already read the
        // arguments; the spinner is hidden again in onGetAssignRecordSuccess.
        showLoading();
        mPresenter.getAssignRecordList(false, currSearchType);
    }

    @Override
    protected WOAssignListFragPresenter createPresenter(Bundle savedInstanceState) {
        return new WOAssignListFragPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.fragment_wo_assign_list;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        srlRefresh = (SmartRefreshLayout) findViewById(R.id.srl_refresh);
        rvAssign = (RecyclerView) findViewById(R.id.rv_assign);
        mLoadingView = (CircleProgressBarView) findViewById(R.id.progress_circular);

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // EventBus rejects registering the same subscriber twice, so registration is skipped when
        // already done; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Bundle arguments = getArguments();
        // Without the key, the tab falls back to TYPE_WAIT.
        if (arguments != null && arguments.containsKey(TYPE_KEY)) {
            currSearchType = arguments.getInt(TYPE_KEY);
        }

        mBaseQuickAdapter = new BaseQuickAdapter<WOWorkOrderListInfo, BaseViewHolder>(R.layout.item_assign) {
            @Override
            protected void convert(BaseViewHolder holder, WOWorkOrderListInfo woWorkOrderListInfo) {

                holder.setText(R.id.tv_assign_desc, woWorkOrderListInfo.getEventDesc());
                holder.setText(R.id.tv_assign_location, woWorkOrderListInfo.getPosition());
                holder.setText(R.id.tv_assign_time, woWorkOrderListInfo.getReportTime());
                holder.setText(R.id.tv_assign_state, woWorkOrderListInfo.getStateName());

                // Row views are recycled, so the dispatch button is hidden first and shown again
                // only for orders waiting for dispatch; otherwise a reused row could keep a stale
                // button.
                holder.setGone(R.id.tv_dispatch, true);

                TextView textView = holder.getView(R.id.tv_assign_state);
                int workOrderState = woWorkOrderListInfo.getState();
                if (workOrderState == RequestEnum.WorkOrderType.WaitDispatch.getWorkOrderType()) {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_assign_state_wait_dispatch));
                    holder.setGone(R.id.tv_dispatch, false);
                } else if (workOrderState == RequestEnum.WorkOrderType.Processing.getWorkOrderType()){
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_assign_state_processing));

                } else if (workOrderState == RequestEnum.WorkOrderType.ProcessSuccess.getWorkOrderType()) {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_assign_state_process_success));
                } else if (workOrderState == RequestEnum.WorkOrderType.HaveEvaluation.getWorkOrderType()) {
                    textView.setTextColor(getContext().getResources().getColor(R.color.color_assign_state_have_evaluation));
                }

                TextView textView1 = holder.getView(R.id.tv_dispatch);

                // The listener is replaced on every bind, so it always routes the order shown in
                // this row, passing that order's id and order number.
                textView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/workorder/addassign/WOAddAssignActivity")
                                .withString("workOrderId",woWorkOrderListInfo.getId())
                                .withString("workOrderNum",woWorkOrderListInfo.getOrderNum())
                                .navigation();
                    }
                });
            }
        };
        // Auto load more fetches the next page when the list is scrolled to its end, until
        // setNoMoreData(true) stops it.
        srlRefresh.setEnableAutoLoadMore(true);
        srlRefresh.setEnableLoadMore(true);
        srlRefresh.setEnableRefresh(true);

        srlRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // true keeps the presenter's page counter, so the next page is appended.
                mPresenter.getAssignRecordList(true, currSearchType);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // false restarts at page 1 and replaces the list.
                mPresenter.getAssignRecordList(false, currSearchType);
            }
        });

        rvAssign.setLayoutManager(new LinearLayoutManager(getViewContext()));
        rvAssign.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setAnimationEnable(true);
        mBaseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // Shows the empty_view layout whenever the data list is empty, including after a failed
        // first load.
        mBaseQuickAdapter.setUseEmpty(true);
        mBaseQuickAdapter.setEmptyView(R.layout.empty_view);

        rvAssign.setAdapter(mBaseQuickAdapter);

        mBaseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads the order from the adapter's current data at the clicked position.
                ARouter.getInstance().build("/eventreport/eventdetail/REEventDetailActivity")
                        .withString("workOrderId",mBaseQuickAdapter.getData().get(position).getId())
                        .navigation();
            }
        });

    }


    @Override
    public void onGetAssignRecordSuccess(boolean isLoadMore, List<WOWorkOrderListInfo> woWorkOrderListInfo, boolean noMoreData) {
        // Called for every reply, failures included, so both the refresh and the load-more
        // animations are ended here, whichever one started the request.
        hideLoading();
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        // Each reply sets this flag. A short or failed page turns load more off, and a later
        // refresh that returns a full page turns it back on.
        srlRefresh.setNoMoreData(noMoreData);
        if (isLoadMore){
            mBaseQuickAdapter.addData(woWorkOrderListInfo);
        }else {
            // A refresh, or an error during a refresh, replaces all rows; an empty list here
            // leaves only the empty view.
            mBaseQuickAdapter.setNewInstance(woWorkOrderListInfo);
        }
    }

    @Override
    public void showToast(int msgId) {
        BCLToastUtil.showToast(msgId);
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
        // Pairs with the registration in initViews, so a destroyed fragment stops receiving
        // AssignMessage.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void assignSuccess(AssignMessage assignMessage){
        if (mPresenter != null){
            // Delivered on the main thread after any AssignMessage post, so each registered tab
            // reloads its first page.
            mPresenter.getAssignRecordList(false,currSearchType);
        }
    }



}
