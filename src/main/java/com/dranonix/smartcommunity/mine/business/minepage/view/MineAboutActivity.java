/*
 * Shows the about screen: two rows open the agreement and privacy pages by routing to the web page
 * activity with url and title extras, a back control finishes the activity, and five quick taps on
 * the title start BCLLog. titleTv is assigned in bindViews and read in initViews, so it relies on
 * bindViews running first.
 */
package com.dranonix.smartcommunity.mine.business.minepage.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.smartcommunity.mine.R;
import com.dranonix.smartcommunity.mine.business.minepage.contract.MineAboutContract;
import com.dranonix.smartcommunity.mine.business.minepage.presenter.MineAboutPresenter;

/**
 * 关于我们界面
 */
public class MineAboutActivity extends MvpBaseActivity<MineAboutPresenter> implements MineAboutContract.View,
        View.OnClickListener{

    private TextView titleTv;
    /**
     * 表示计数器  默认为 0
     */
    private long[] mHits = new long[COUNTS];
    /**
     * 按5次有效
     */
    static final int COUNTS = 5;
    /**
     * 所有点击事件在这个事件内
     */
    static final long DURATION = 3 * 1000L;
    @Override
    protected MineAboutPresenter createPresenter(Bundle savedInstanceState) {
        return new MineAboutPresenter();
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_mine_about;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        titleTv = (TextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {
        findViewById(R.id.ll_provision).setOnClickListener(this);
        findViewById(R.id.ll_privacy).setOnClickListener(this);
        findViewById(R.id.rl_back).setOnClickListener(this);
        findViewById(R.id.tv_title).setOnClickListener(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // Light mode asks for dark status bar icons, which keeps them readable on the white bar
        // set next.
        BarUtils.setStatusBarLightMode(this,true);
        BarUtils.setStatusBarColor(this, Color.WHITE);
        titleTv.setText(R.string.mine_minepage_about_us);
    }


    /**
     * Branches on the clicked view id; the agreement and privacy rows differ only in the url and
     * title extras, which MineWebViewActivity receives through its ARouter injection.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_provision) {
            ARouter.getInstance().build("/mine/MineWebViewActivity")
                    .withString("url", "https://portal.example/communityuser/app/privacy/agreement.html")
                    .withString("title", getString(R.string.mine_about_provision))
                    .navigation();
        } else if (id == R.id.ll_privacy) {
            ARouter.getInstance().build("/mine/MineWebViewActivity")
                    .withString("url", "https://portal.example/communityuser/app/privacy/Privacy.html")
                    .withString("title", getString(R.string.mine_about_privacy))
                    .navigation();
        } else if (id == R.id.rl_back) {
            finish();
        } else if (id == R.id.tv_title) {

            /**
             5次点击之间距离 不能超过 3000毫秒
             */
            //每次点击时，数组向前移动一位
            System.arraycopy(mHits, 1, mHits, 0, mHits.length-1);
            //为数组最后一位赋值
            mHits[mHits.length-1] = SystemClock.uptimeMillis();
            // mHits keeps the uptimes of the last COUNTS taps, oldest first, so the check passes
            // when the oldest of five is at most DURATION old. Example: taps at 10000, 10500,
            // 11000, 11800 and 12600 ms give 10000 >= 12600 - 3000 = 9600, so logging starts; a
            // sixth tap soon after also passes and calls startLog again.
            if((mHits[0]) >= (SystemClock.uptimeMillis()-DURATION)){
                BCLLog.startLog();
            }
        }
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
