/*
 * Shows a list of work orders filtered by a status that getInstance stores in the fragment
 * arguments. bindViews reads that status and gives it to the presenter as its query flag. lazyInit
 * shows the loading view and asks for the first load; pulling down asks again, and scrolling to
 * the bottom asks for more. The presenter returns rows through refreshWorkOrderList, which ends
 * the pull gesture and either appends the rows or replaces the list. Tapping a row opens the event
 * details, and the result-entry link on pending rows opens the handling screen for a result.
 */
package com.dranonix.smartcommunity.workorder.business.wolist.view;

import android.content.Intent;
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
import com.dranonix.smartcommunity.workorder.R;
import com.dranonix.smartcommunity.workorder.bean.web.WOWorkOrderListInfo;
import com.dranonix.smartcommunity.workorder.business.wolist.contract.WOWorkOrderListContract;
import com.dranonix.smartcommunity.workorder.business.wolist.presenter.WOWorkOrderListPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Acts as the view in the work order list contract, so the presenter can drive the loading
 * indicator, toasts and list contents.
 */
public class WOWorkOrderListFragment extends MvpBaseLazyFragment<WOWorkOrderListPresenter> implements WOWorkOrderListContract.View, View.OnClickListener {
    private RecyclerView recyclerView;
    private CircleProgressBarView mLoadingView;
    private BaseQuickAdapter<WOWorkOrderListInfo, BaseViewHolder> baseQuickAdapter;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Puts the status in the arguments under the key "status", which bindViews reads back; for
     * example, getInstance(2) makes the presenter query with flag 2.
     */
    public static WOWorkOrderListFragment getInstance(int status) {
        WOWorkOrderListFragment fragment = new WOWorkOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected WOWorkOrderListPresenter createPresenter(Bundle savedInstanceState) {
        return new WOWorkOrderListPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.fragment_work_orderlist;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mLoadingView = (CircleProgressBarView) findViewById(R.id.progress_circular);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);

        // -1 is the fallback when there are no arguments or no "status" key, so a fragment built
        // without getInstance still passes a flag.
        int status = -1;
        Bundle bundle = getArguments();
        if (bundle != null) {
            status = bundle.getInt("status", -1);
        }
        // The flag is set only when a presenter exists; without one, no flag is given.
        if (mPresenter != null) {
            mPresenter.setQueryFlag(status);
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

        smartRefreshLayout.setEnableAutoLoadMore(true); //是否启用列表惯性滑动到底部时自动加载更多
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        // 设置数据加载监听
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // true asks the presenter for a load-more fetch, whose rows refreshWorkOrderList
                // appends when isLoadMore comes back true.
                mPresenter.getWorkOrder(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // false asks for a fresh load, whose rows replace the current list.
                mPresenter.getWorkOrder(false);
            }
        });

        baseQuickAdapter = new BaseQuickAdapter<WOWorkOrderListInfo, BaseViewHolder>(R.layout.item_work_order_list) {
            @Override
            protected void convert(@NotNull BaseViewHolder helper, WOWorkOrderListInfo woWorkOrderListInfo) {
                // A null item is skipped, so its row keeps whatever the holder showed before.
                if (woWorkOrderListInfo == null) {
                    return;
                }
                TextView textView = (TextView) WOWorkOrderListFragment.this.findViewById(R.id.txt_wo_desc);
                helper.setText(R.id.txt_wo_desc, woWorkOrderListInfo.getEventDesc());
                helper.setText(R.id.txt_wo_door_no, woWorkOrderListInfo.getPosition());
                helper.setText(R.id.txt_wo_report_time, woWorkOrderListInfo.getReportTime());
                helper.setText(R.id.txt_wo_state, woWorkOrderListInfo.getStateName());
                // State 2 shows the state name in the pending colour and shows the result-entry
                // link; any other state is green and hides the link, so only state 2 rows can open
                // the handling screen.
                if (woWorkOrderListInfo.getState() == 2) {
                    helper.setTextColorRes(R.id.txt_wo_state, R.color.wo_color_pending);
                    helper.setGone(R.id.txt_result_entry, false);
                } else {
                    helper.setTextColorRes(R.id.txt_wo_state, R.color.common_txt_green);
                    helper.setGone(R.id.txt_result_entry, true);
                }
                // The listener is set again on every bind, so a recycled holder always opens the
                // order it now shows.
                helper.getView(R.id.txt_result_entry).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starts the handling screen from the host activity with request code 101
                        // and passes the order id as "workOrderId".
                        ARouter.getInstance()
                                .build("/workorder/wolist/WOHandleWorkOrderActivity")
                                .withString("workOrderId", woWorkOrderListInfo.getId())
                                .navigation(WOWorkOrderListFragment.this.getActivity(), 101);
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(baseQuickAdapter);
        baseQuickAdapter.setAnimationEnable(true);
        baseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // With the empty view on, the adapter shows empty_view whenever its data list has no
        // items.
        baseQuickAdapter.setUseEmpty(true);
        baseQuickAdapter.setEmptyView(R.layout.empty_view);
        recyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                // Looks up the tapped item by position in the adapter data and opens its details
                // without a request code.
                ARouter.getInstance()
                        .build("/eventreport/eventdetail/REEventDetailActivity")
                        .withString("workOrderId", baseQuickAdapter.getData().get(position).getId())
                        .navigation();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    protected void lazyInit() {
        showLoading();
        // false makes the first load a replacing load, not an append.
        mPresenter.getWorkOrder(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void showToast(int id) {
        BCLToastUtil.showToast(id);
    }

    @Override
    public void showLoading() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void refreshWorkOrderList(boolean isSuccess, boolean isLoadMore, List<WOWorkOrderListInfo> infoList, boolean noMoreData) {
        // Both gestures are ended because this one callback answers either one; isSuccess false
        // ends the active one as failed.
        smartRefreshLayout.finishRefresh(isSuccess);
        smartRefreshLayout.finishLoadMore(isSuccess);
        // true stops further load-more requests until a later call passes false.
        smartRefreshLayout.setNoMoreData(noMoreData);
        // A load-more result is added after the current rows, so 20 rows plus a page of 10 gives
        // 30. A refresh makes infoList the whole list.
        if (isLoadMore) {
            baseQuickAdapter.addData(infoList);
        } else {
            baseQuickAdapter.setNewInstance(infoList);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Creates a presenter if none is set before the base class handles the result.
        if (mPresenter == null) mPresenter = new WOWorkOrderListPresenter();
        super.onActivityResult(requestCode, resultCode, data);
    }
}
