/*
 * Hosts the repair-record screen. It has a transparent status bar with the title bar pushed below
 * it, a back button that closes the activity, and a two-tab pager. Tab 0 holds unfinished records
 * and tab 1 finished ones, each in its own REReportRecordFragment made with the matching type
 * constant. Tab titles are given twice, by the adapter's getPageTitle and by setTabList, so both
 * must list the tabs in the same order.
 */
package com.dranonix.smartcommunity.eventreport.business.reportrecord.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.commonlib.widget.TDTabLayout;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.contract.REReportRecordContract;
import com.dranonix.smartcommunity.eventreport.business.reportrecord.presenter.REReportRecordPresenter;

import java.util.ArrayList;

/**
 * 事件报修中报修记录界面
 */
public class REReportRecordActivity extends MvpBaseActivity<REReportRecordPresenter> implements REReportRecordContract.View, View.OnClickListener {

    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;

    private TDTabLayout tabLayout;
    private ViewPager tabViewpager;

    @Override
    protected REReportRecordPresenter createPresenter(Bundle savedInstanceState) {
        return new REReportRecordPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_re_report_record;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        rlTitle = findViewById(R.id.rl_title);
        rlBack = findViewById(R.id.rl_back);
        tvTitle = findViewById(R.id.tv_title);

        tabLayout = findViewById(R.id.tab_layout);
        tabViewpager = findViewById(R.id.tab_viewpager);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The status bar is made transparent with dark icons, so content would start under it
        // unless the title bar is shifted down.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);//设置状态栏字体颜色，白底黑字
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(getWindow());
        // Adds a top margin equal to the status bar height so the title and back button stay clear
        // of the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);

        tvTitle.setText(R.string.event_record_title);

        tabLayout.setupWithViewPager(tabViewpager);
        // FragmentPagerAdapter keeps created fragments in the fragment manager. getItem is called
        // only when a page's fragment does not exist there yet.
        tabViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Must stay equal to the number of positions handled by getItem, getPageTitle and
                // tabList.
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    // Position 0 is the unfinished list, which matches the fragment's default
                    // type.
                    return REReportRecordFragment.getInstance(REReportRecordFragment.TYPE_UN_FINISHED);
                } else if (position == 1) {
                    return REReportRecordFragment.getInstance(REReportRecordFragment.TYPE_FINISHED);
                }

                // Only reached for positions outside 0..1, which getCount keeps the pager from
                // asking for.
                return null;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                switch (position) {
                    case 0:
                        return StringUtils.getString(R.string.event_record_unfinished);
                    case 1:
                        return StringUtils.getString(R.string.event_record_finished);
                }

                // Positions other than 0 and 1 get an empty title.
                return "";
            }
        });

        // Index order must match the adapter positions: index 0 unfinished, index 1 finished.
        ArrayList<String> tabList = new ArrayList<>();
        tabList.add(StringUtils.getString(R.string.event_record_unfinished));
        tabList.add(StringUtils.getString(R.string.event_record_finished));

        tabLayout.setTabList(tabList);
    }

    @Override
    public void onClick(View v) {
        // The back layout is the only view given this listener, so the check guards against later
        // additions.
        if (v.getId() == R.id.rl_back) {
            finish();
        }
    }

    /**
     * The activity itself serves as the context the contract asks for.
     */
    @Override
    public Context getViewContext() {
        return this;
    }

}
