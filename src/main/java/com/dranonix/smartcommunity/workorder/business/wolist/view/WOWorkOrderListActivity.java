/*
 * Work order list screen with two tabs, each a WOWorkOrderListFragment created with a type
 * argument of 1 or 2 and labelled pending and finished. onCreate sets the layout and then runs
 * bindViews, initViews and bindListeners, in that order. The tab layout is wired to a ViewPager
 * whose adapter serves the two prebuilt fragments. Activity results reaching this screen are
 * forwarded to both fragments.
 */
package com.dranonix.smartcommunity.workorder.business.wolist.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dranonix.baselibrary.baseview.BaseActivity;
import com.dranonix.commonlib.widget.TDTabLayout;
import com.dranonix.smartcommunity.workorder.R;

import java.util.ArrayList;
import java.util.List;

public class WOWorkOrderListActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlBack, rlTitle;
    private TextView tvTitle;

    private TDTabLayout tabLayout;
    private ViewPager tabViewpager;
    /**
     * Holds the pages in tab order: index 0 is pending and index 1 is finished. The adapter and
     * onActivityResult both read this list.
     */
    private List<WOWorkOrderListFragment> fragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_work_order_list);
        //初始化
        bindViews(savedInstanceState);
        // This order is required: initViews uses rlTitle and bindListeners uses rlBack, and both
        // are set in bindViews.
        initViews(savedInstanceState);
        bindListeners(savedInstanceState);
    }

    /**
     * Returns the same layout resource that onCreate sets directly.
     */
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_work_order_list;
    }

    protected void bindViews(Bundle savedInstanceState) {
        rlTitle = findViewById(R.id.rl_common_title);
        // The back button and title are looked up inside the common title bar, so their ids
        // resolve within that view.
        rlBack = rlTitle.findViewById(R.id.rl_back);
        tvTitle = rlTitle.findViewById(R.id.tv_title);
    }

    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
    }

    private void initViews(Bundle savedInstanceState) {
        //状态栏适配
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        //初始化titlebar
        tvTitle.setText(R.string.wo_progress);

        //init
        tabLayout = findViewById(R.id.tab_layout);
        tabViewpager = findViewById(R.id.tab_viewpager);
        // Links tab selection and page swipes so each follows the other.
        tabLayout.setupWithViewPager(tabViewpager);

        //初始化fragment对象
        WOWorkOrderListFragment fragmentPendingDeal = WOWorkOrderListFragment.getInstance(1);
        WOWorkOrderListFragment fragmentFinishDeal = WOWorkOrderListFragment.getInstance(2);
        fragmentList = new ArrayList<>();
        fragmentList.add(fragmentPendingDeal);
        fragmentList.add(fragmentFinishDeal);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances rather than creating new ones, so the list order
                // defines the page order.
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Position 0 gives the pending title and 1 the finished title. Any other position
                // yields an empty string, although getCount is 2.
                switch (position) {
                    case 0:
                        return StringUtils.getString(R.string.wo_pending);
                    case 1:
                        return StringUtils.getString(R.string.wo_deal_finish);
                }
                return "";
            }
        };
        tabViewpager.setAdapter(fragmentPagerAdapter);

        ArrayList<String> list = new ArrayList<>();
        list.add(StringUtils.getString(R.string.wo_pending));
        list.add(StringUtils.getString(R.string.wo_deal_finish));

        // Gets the same titles in the same order as getPageTitle; the two must stay aligned if a
        // tab is added.
        tabLayout.setTabList(list);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to every page, so whichever fragment started the activity receives
        // it. fragmentList is already built in onCreate.
        for (Fragment fragment : fragmentList) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
