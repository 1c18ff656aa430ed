/*
 * Lists the notices handed over in the launching intent and opens one on tap. ARouter injection in
 * bindViews fills mNoticeInfos, and initViews binds that list to a BaseQuickAdapter. The adapter
 * draws the title, publish time and cover image of each row. Tapping a row routes to the detail
 * screen with the notice's id as the noticeId extra, and the back area finishes the screen.
 * Nothing is fetched here: the list shows only what the caller passed.
 */
package com.dranonix.smartcommunity.home.business.noticelist.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.cbgusermoudle.CBGUserManagerImpl;
import com.dranonix.commonlib.glide.GlideUtils;
import com.dranonix.smartcommunity.home.R;
import com.dranonix.smartcommunity.home.bean.web.HomeNoticeInfoBean;
import com.dranonix.smartcommunity.home.business.noticelist.contract.NoticeListContract;
import com.dranonix.smartcommunity.home.business.noticelist.presenter.NoticeListPresenter;

import java.util.ArrayList;

public class NoticeListActivity extends MvpBaseActivity<NoticeListPresenter> implements NoticeListContract.View,
        View.OnClickListener {
    private RelativeLayout rlTitle, rlBack;
    private TextView tvTitle;
    private RecyclerView rvNoticeList;
    private BaseQuickAdapter<HomeNoticeInfoBean, BaseViewHolder> mBaseQuickAdapter;
    /**
     * Set by injection from the intent. If it is still null in initViews, it is replaced with an
     * empty list.
     */
    @Autowired
    public ArrayList<HomeNoticeInfoBean> mNoticeInfos;

    @Override
    protected NoticeListPresenter createPresenter(Bundle savedInstanceState) {
        return new NoticeListPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_notice_list;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        // Fills mNoticeInfos, which initViews hands to the adapter.
        ARouter.getInstance().inject(this);
        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);
        rvNoticeList = findViewById(R.id.rv_notice_list);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        //设置状态栏字体显示颜色
        BarUtils.setStatusBarLightMode(this, true);
        //显示
        BarUtils.setStatusBarVisibility(this, true);
        //透明状态栏
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
        // 初始化
        tvTitle.setText(R.string.notice_list_title);
        (mBaseQuickAdapter = new BaseQuickAdapter<HomeNoticeInfoBean, BaseViewHolder>(R.layout.item_home_homelist_notice) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, HomeNoticeInfoBean homeNoticeInfoBean) {
                baseViewHolder.setText(R.id.tv_title, homeNoticeInfoBean.getTitleName())
                        .setText(R.id.tv_time, homeNoticeInfoBean.getPublishTime());
                ImageView mImageView = baseViewHolder.getView(R.id.iv_pic);
                // The cover image is requested with the user's header map, just as the detail
                // page's requests are.
                GlideUtils.loadRoundCircleImageWithHeader(getContext(), CBGUserManagerImpl.getInstance().getRefreshHeaderMap(),
                        homeNoticeInfoBean.getCoverImageUrl(), mImageView, 3);
            }
        }).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // getData holds the beans the adapter shows, so index i maps straight to the
                // tapped notice.
                HomeNoticeInfoBean mHomeNoticeInfoBean = (HomeNoticeInfoBean) baseQuickAdapter.getData().get(i);
                ARouter.getInstance()
                        .build("/home/noticedetail/NoticeDetailActivity")
                        .withString("noticeId", mHomeNoticeInfoBean.getId())
                        .navigation(NoticeListActivity.this);
            }
        });
        // A missing extra leaves null here. Swapping in an empty list gives the adapter a list to
        // hold.
        if (mNoticeInfos == null) {
            mNoticeInfos = new ArrayList<>();
        }
        rvNoticeList.setLayoutManager(new LinearLayoutManager(this));
        rvNoticeList.setAdapter(mBaseQuickAdapter);
        mBaseQuickAdapter.setAnimationEnable(true);
        mBaseQuickAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // With use-empty on, an empty list shows the empty_view layout in place of rows.
        mBaseQuickAdapter.setUseEmpty(true);
        mBaseQuickAdapter.setEmptyView(R.layout.empty_view);
        mBaseQuickAdapter.setNewInstance(mNoticeInfos);
        rvNoticeList.setAdapter(mBaseQuickAdapter);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
