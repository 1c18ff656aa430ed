/*
 * Shows the user's messages as a paged list with pull-to-refresh, load-more, a mark-all-read
 * action and a tap-through to the detail screen. Loading is delegated to MessageListPresenter,
 * which answers through updateMessageList to fill the adapter. The first page is requested on lazy
 * init, again whenever the fragment is shown or refreshed, and again on each MessageListEventBus
 * event. The EventBus registration made while the content view is created is released in
 * onDestroyView, so the two must stay paired.
 */
package com.dranonix.smartcommunity_message.messagelist.business.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranonix.baselibrary.basemvp.MvpBaseLazyFragment;
import com.dranonix.smartcommunity_message.R;
import com.dranonix.smartcommunity_message.messagedetail.MessageDetailActivity;
import com.dranonix.smartcommunity_message.messagelist.bean.web.MessageBean;
import com.dranonix.smartcommunity_message.messagelist.business.contract.MessageListContract;
import com.dranonix.smartcommunity_message.messagelist.business.presenter.MessageListPresenter;
import com.dranonix.tiandyui.view.CircleProgressBarView;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListFragment extends MvpBaseLazyFragment<MessageListPresenter> implements MessageListContract.View {

    private TextView mTv_title;
    private TextView mTv_title_right;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private BaseQuickAdapter<MessageBean, BaseViewHolder> mAdapter;
    private CircleProgressBarView progressCircular;

    @Override
    protected MessageListPresenter createPresenter(Bundle savedInstanceState) {
        return new MessageListPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView so the subscriber below only receives
        // events while the view exists.
        EventBus.getDefault().register(this);
        return R.layout.fragment_messagelist;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        progressCircular = findViewById(R.id.progress_circular);
        RelativeLayout rl_title = findViewById(R.id.rl_title);
        mTv_title = findViewById(R.id.tv_title);
        mTv_title_right = findViewById(R.id.tv_title_right);
        BarUtils.addMarginTopEqualStatusBarHeight(rl_title);
        // The mark-all-read action starts hidden and is shown by updateMessageList only after a
        // successful, non-empty page.
        mTv_title_right.setVisibility(View.GONE);
        RelativeLayout rl_back = findViewById(R.id.rl_back);
        rl_back.setVisibility(View.GONE);

        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            BarUtils.setStatusBarLightMode(getActivity(), true);
            // The fragment can be shown again before the presenter exists, so the reload is
            // skipped in that case.
            if (mPresenter != null) {
                mPresenter.getMessageList(false);
            }
        }
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        mTv_title.setText(R.string.message);
        mTv_title_right.setText(R.string.message_all_read);
        mTv_title_right.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The presenter receives every item loaded so far, including items from earlier
                // load-more pages.
                mPresenter.readAll(mAdapter.getData());
            }
        });
        smartRefreshLayout.setEnableAutoLoadMore(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // true asks for the next page to append, while false in onRefresh reloads from the
                // first page.
                mPresenter.getMessageList(true);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMessageList(false);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getViewContext()));
        (mAdapter = new BaseQuickAdapter<MessageBean, BaseViewHolder>(R.layout.item_message_list) {
            @Override
            protected void convert(BaseViewHolder helper, MessageBean item) {
                helper.setText(R.id.tv_title, item.getTitleName())
                        .setText(R.id.tv_date, item.getPublishTime())
                        .setText(R.id.tv_content, item.getText())
                        .setGone(R.id.img_redpoint, item.getReadStatus() == 1);
            }
        }).onAttachedToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mAdapter.setAnimationEnable(true);
        mAdapter.setDiffCallback(new DiffUtil.ItemCallback<MessageBean>() {
            @Override
            public boolean areItemsTheSame(MessageBean oldItem, MessageBean newItem) {
                // Both checks delegate to MessageBean.equals, so setDiffNewData treats an item as
                // the same item only when it is fully equal.
                return Objects.equals(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(MessageBean oldItem, MessageBean newItem) {
                return Objects.equals(oldItem, newItem);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                MessageBean messageBean = ((BaseQuickAdapter<MessageBean, BaseViewHolder>) adapter).getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("content", messageBean.getText());
                intent.putExtra("date", messageBean.getPublishTime());
                intent.putExtra("title", messageBean.getTitleName());
                // The detail screen reads these four keys, so they must match the names it looks
                // up.
                intent.putExtra("noticeRelationId", messageBean.getNoticeRelationId());
                intent.setClass(view.getContext(), MessageDetailActivity.class);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The unread count is queried once, at view setup, separately from the lazily loaded list.
        mPresenter.queryUnReadMessageCount();
    }


    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void showToast(int resId) {
        ToastUtils.showShort(resId);
    }

    @Override
    public void showLoading() {
        progressCircular.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        progressCircular.setVisibility(View.GONE);
    }

    @Override
    public void updateMessageList(boolean isSuccess, boolean isGetMore, List<MessageBean> result, boolean noMoreData) {
        hideLoading();
        // Both finish calls run because the same callback answers a refresh and a load-more, and
        // only the active one has an effect.
        smartRefreshLayout.finishRefresh(isSuccess);
        smartRefreshLayout.finishLoadMore(isSuccess);
        smartRefreshLayout.setNoMoreData(noMoreData);
        // Pages from load-more are appended as they come, while a first-page load replaces the
        // whole list through the diff callback.
        if (isGetMore) {
            mAdapter.addData(result);
        } else {
            mAdapter.setDiffNewData(result);
        }

        // Visibility depends on this response's page alone; for example, a successful load-more
        // that returns 0 items hides the action even though earlier items are still listed.
        if (!isSuccess || result.size() == 0) {
            mTv_title_right.setVisibility(View.GONE);
        } else {
            mTv_title_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshList(MessageBean messageBean) {
        // The position is looked up from the bean's current place in the adapter data, so only
        // that row is redrawn.
        mAdapter.notifyItemChanged(mAdapter.getItemPosition(messageBean));
    }

    /**
     * Events are delivered on the main thread because the handler starts a reload that updates
     * views.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void refreshList(MessageListPresenter.MessageListEventBus messageListEventBus) {
        mPresenter.getMessageList(false);
    }

    @Override
    protected void lazyInit() {
        // The spinner is shown only for this first load, and updateMessageList hides it when the
        // response arrives.
        showLoading();
        mPresenter.getMessageList(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
