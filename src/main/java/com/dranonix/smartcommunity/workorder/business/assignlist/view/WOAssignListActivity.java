/*
 * Hosts the assign record screen: a title bar with a back button over two tabs backed by a
 * ViewPager. Position 0 shows work orders waiting for dispatch and position 1 shows finished ones.
 * Each tab is its own WOAssignListFragment that loads its own data. The activity itself only sets
 * up the views and closes when back is pressed.
 */
package com.dranonix.smartcommunity.workorder.business.assignlist.view;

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
import com.dranonix.smartcommunity.workorder.R;
import com.dranonix.smartcommunity.workorder.business.assignlist.contract.WOAssignListContract;
import com.dranonix.smartcommunity.workorder.business.assignlist.presenter.WOAssignListPresenter;

import java.util.ArrayList;

/**
 * @Description:派单记录
 */
public class WOAssignListActivity extends MvpBaseActivity<WOAssignListPresenter> implements WOAssignListContract.View, View.OnClickListener {

    /**
     * Given a top margin equal to the status bar height in initViews, because the status bar is
     * made transparent and content is drawn under it.
     */
    private RelativeLayout rlTitle;
    private RelativeLayout rlBack;
    private TextView tvTitle;
    private TDTabLayout tabLayout;
    private ViewPager tabViewpager;

    @Override
    protected WOAssignListPresenter createPresenter(Bundle savedInstanceState) {
        return new WOAssignListPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_wo_assign_list;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        rlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        rlBack = (RelativeLayout) findViewById(R.id.rl_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tabLayout = (TDTabLayout) findViewById(R.id.tab_layout);
        tabViewpager = (ViewPager) findViewById(R.id.tab_viewpager);

    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        rlBack.setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // These calls draw the content under a transparent, light-mode status bar; the margin
        // added to rlTitle keeps the title below it.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.setStatusBarVisibility(this, true);
        BarUtils.transparentStatusBar(this.getWindow());
        BarUtils.addMarginTopEqualStatusBarHeight(rlTitle);
        tvTitle.setText(R.string.wo_assign_list_title);


        tabLayout.setupWithViewPager(tabViewpager);
        tabViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when the page's fragment is not already
                // held by the fragment manager, so each tab gets one fragment carrying its type in
                // its arguments.
                if (position == 0) {
                    return WOAssignListFragment.getInstance(WOAssignListFragment.TYPE_WAIT);
                } else if (position == 1) {
                    return WOAssignListFragment.getInstance(WOAssignListFragment.TYPE_FINISHED);
                }
                // Only reached for positions outside the two counted by getCount.
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {

                // Titles must stay in the same order as the fragments returned by getItem.
                switch (position) {
                    case 0:
                        return StringUtils.getString(R.string.wo_assign_list_tab_wait);
                    case 1:
                        return StringUtils.getString(R.string.wo_assign_list_tab_finish);
                }

                return "";
            }
        });

        // The custom tab layout gets the same two titles, in the same order as getPageTitle.
        ArrayList<String> tabTitleStringList = new ArrayList<>();

        tabTitleStringList.add(StringUtils.getString(R.string.wo_assign_list_tab_wait));
        tabTitleStringList.add(StringUtils.getString(R.string.wo_assign_list_tab_finish));
        tabLayout.setTabList(tabTitleStringList);

    }


    @Override
    public void onClick(View view) {
        // Only the back area has this listener, which is set in bindListeners.
        if (view.getId() == R.id.rl_back) {
            finish();
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
