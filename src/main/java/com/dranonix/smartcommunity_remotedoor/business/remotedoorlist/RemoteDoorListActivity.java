/*
 * Shows the remote-door list screen: a pull-to-refresh list whose rows offer barcode, direct and
 * password ways to open a door. bindViews styles the title bar, wires refresh and load-more to the
 * presenter and starts an automatic refresh, while bindListeners sets row spacing and builds the
 * adapter. The presenter answers through updateMessageList, which ends the spinner and either
 * replaces or appends the adapter's rows. Each row button hands that item's ids to another screen
 * through an ARouter route.
 */
package com.dranonix.smartcommunity_remotedoor.business.remotedoorlist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.smartcommunity_remotedoor.R;
import com.dranonix.smartcommunity_remotedoor.bean.RemoteDoorListItem;

import java.util.List;

public class RemoteDoorListActivity extends MvpBaseActivity<RemoteDoorListPresenter> implements RemoteDoorListContract.IView {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Built in bindListeners and changed only by updateMessageList: a refresh replaces its data, a
     * load-more appends to it.
     */
    private BaseQuickAdapter<RemoteDoorListItem, BaseViewHolder> mAdapter;


    @Override
    protected RemoteDoorListPresenter createPresenter(Bundle savedInstanceState) {
        return new RemoteDoorListPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_remote_list;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // The status bar is made transparent with light mode off, and the title bar then gets a
        // top margin equal to the status bar height so it is not drawn underneath it.
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.setStatusBarLightMode(getWindow(), false);
        //设置Margin的top
        View rl_top = findViewById(R.id.rl_title);
        BarUtils.addMarginTopEqualStatusBarHeight(rl_top);
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        RelativeLayout rl_close = findViewById(R.id.rl_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(R.string.remote_open);
        // Title text and back icon are tinted white to suit the non-light status bar set above.
        tv_title.setTextColor(Color.WHITE);
        ImageView iv_closed = findViewById(R.id.iv_back);
        iv_closed.setColorFilter(Color.WHITE);

        // The debouncing listener ignores rapid repeat taps, so finish is not triggered several
        // times.
        rl_close.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                finish();
            }
        });

        // Load-more keeps the presenter's current page, while refresh makes it start again from
        // page 1; both answers come back through updateMessageList.
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.queryList(true);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.queryList(false);
            }
        });

        // Starts a refresh after a 500 ms delay, which fires onRefresh and loads the first page
        // without any user action.
        smartRefreshLayout.autoRefresh(500);

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each row gets 6 dp above and below, so two neighbouring rows sit 12 dp apart,
                // plus 10 dp on the left and right.
                outRect.bottom = SizeUtils.dp2px(6);
                outRect.top = SizeUtils.dp2px(6);
                outRect.left = SizeUtils.dp2px(10);
                outRect.right = SizeUtils.dp2px(10);
            }
        });
        mAdapter = new BaseQuickAdapter<RemoteDoorListItem, BaseViewHolder>(R.layout.layout_remote_door) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, RemoteDoorListItem remoteDoorListItem) {
                // Only types "30001" and "20901" are matched: the first hides the password button
                // and its label, the second shows them; INVISIBLE rather than GONE keeps the row's
                // layout space.
                if (TextUtils.equals(remoteDoorListItem.getType(), "30001")) {
                    holder.getView(R.id.password_open).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.tv_password_open).setVisibility(View.INVISIBLE);
                } else if (TextUtils.equals(remoteDoorListItem.getType(), "20901")){
                    holder.getView(R.id.password_open).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_password_open).setVisibility(View.VISIBLE);
                }
                // The row title shows the item's area.
                holder.setText(R.id.title, remoteDoorListItem.getArea());
                // Opens the barcode screen with the community id, the apartment id as text, the
                // device code and the device type from this row.
                holder.getView(R.id.barcode_open).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        LogUtils.d("二维码开门");
                        ARouter.getInstance().
                                build("/remote/barcodeopen/BarcodeOpenDoorActivity").
                                withString("communityId", remoteDoorListItem.getCommunityId()).
                                withString("apartmentId", String.valueOf(remoteDoorListItem.getApartmentId())).
                                withString("deviceCode", remoteDoorListItem.getDeviceCode()).
                                withString("deviceType", remoteDoorListItem.getType()).
                                navigation();
                    }
                });

                // Direct opening passes only the device code and type.
                holder.getView(R.id.direct_open).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        LogUtils.d("直接开门");
                        ARouter.getInstance().
                                build("/remote/directopen/DirectOpenDoorActivity").
                                withString("deviceCode", remoteDoorListItem.getDeviceCode()).
                                withString("deviceType", remoteDoorListItem.getType()).
                                navigation();
                    }
                });

                // The dynamic code screen receives apartmentId as an int, whereas the barcode
                // route sends it as a String, so each target must read the matching extra type.
                holder.getView(R.id.password_open).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        LogUtils.d("密码开门");
                        ARouter.getInstance().
                                build("/remote/dynamiccode/DynamicCodeActivity").
                                withInt("apartmentId", remoteDoorListItem.getApartmentId()).
                                navigation();
                    }
                });

            }
        };
        mAdapter.setAnimationEnable(true);//开启默认动画
        // Rows fade in with the alpha animation when they are added.
        mAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        mAdapter.onAttachedToRecyclerView(recyclerView);
        // The empty layout appears whenever the adapter holds no rows, for example after a refresh
        // that returns no items.
        mAdapter.setEmptyView(R.layout.remote_door_empty_view);
        recyclerView.setAdapter(mAdapter);

    }

    @Override
    public void updateMessageList(boolean isSuccess, boolean isLoadMore, List<RemoteDoorListItem> messageList, boolean isLastPage) {
        // Both the refresh and the load-more are ended, since either one may have started this
        // request.
        smartRefreshLayout.finishRefresh(isSuccess);
        smartRefreshLayout.finishLoadMore(isSuccess);
        // True stops further load-more; the presenter sends true when a page has fewer than 20
        // items or the response carries no content.
        smartRefreshLayout.setNoMoreData(isLastPage);
        // Load-more appends the new page after the rows already shown, while a refresh replaces
        // them so old rows disappear.
        if (isLoadMore) {
            mAdapter.addData(messageList);
        } else {
            mAdapter.setNewInstance(messageList);
        }

    }

    @Override
    public Context getViewContext() {
        // Supplies the activity itself as the Context the view contract requires.
        return this;
    }
}
