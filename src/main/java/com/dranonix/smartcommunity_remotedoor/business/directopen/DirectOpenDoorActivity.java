/*
 * Shows the progress of one remote door unlock and starts it as soon as the views are bound.
 * createPresenter runs ARouter injection and then builds the presenter from deviceCode. bindViews
 * sets up the image switcher and back button, then asks the presenter to open the door for
 * deviceType. The presenter reports back through unlocking, unlockSuccess and unlockFail, and each
 * of these swaps the image and the status text and starts or stops the Lottie animation.
 */
package com.dranonix.smartcommunity_remotedoor.business.directopen;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.dranonix.baselibrary.basemvp.MvpBaseActivity;
import com.dranonix.smartcommunity_remotedoor.R;

/**
 * 直接开门
 */
public class DirectOpenDoorActivity extends MvpBaseActivity<DirectOpenDoorPresenter> implements DirectOpenDoorContract.IView {

    /**
     * deviceCode is read once, in createPresenter, and goes into the presenter's constructor;
     * deviceType is read later, in bindViews, and is passed to directOpen.
     */
    public String deviceCode;
    public String deviceType;

    private ImageSwitcher imageSwitcher;
    private LottieAnimationView lottie;
    private TextView mTvStatus;

    @Override
    protected DirectOpenDoorPresenter createPresenter(Bundle savedInstanceState) {
        // Injection runs before the presenter is constructed, so deviceCode is read after
        // inject(this) has run.
        ARouter.getInstance().inject(this);
        return new DirectOpenDoorPresenter(deviceCode);
    }

    @Override
    protected int createContentView(Bundle savedInstanceState) {
        return R.layout.activity_direct_open;
    }

    @Override
    protected void bindViews(Bundle savedInstanceState) {
        BarUtils.transparentStatusBar(getWindow());
        BarUtils.setStatusBarLightMode(getWindow(), false);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.rl_title));
        final ImageView ivBack = findViewById(R.id.iv_back);
        lottie = findViewById(R.id.lottie);
        mTvStatus = findViewById(R.id.tv_status);
        imageSwitcher = findViewById(R.id.imageSwitcher);
        imageSwitcher.setInAnimation(this, android.R.anim.fade_in);
        imageSwitcher.setOutAnimation(this, android.R.anim.fade_out);
        // The factory creates the two ImageViews that the switcher alternates between,
        // cross-fading with the animations set above. It has to be set before setImageResource,
        // because the switcher draws its next view from these children.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {
                ImageView imageView = new ImageView(DirectOpenDoorActivity.this);
                imageView.setAdjustViewBounds(true);
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                return imageView;
            }
        });
        // This is the neutral icon shown before any result arrives; unlocking() shows the same
        // image again.
        imageSwitcher.setImageResource(R.mipmap.unlock);
        ivBack.setColorFilter(Color.WHITE);
        // The debouncing listener ignores rapid repeat taps, so finish() is not triggered several
        // times.
        findViewById(R.id.rl_back).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                finish();
            }
        });
        // This call is kept last because the presenter calls unlocking() synchronously before
        // sending the request, and that touches imageSwitcher, mTvStatus and lottie, which must
        // already be assigned.
        mPresenter.directOpen(deviceType);
    }

    @Override
    protected void bindListeners(Bundle savedInstanceState) {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    /**
     * Both final states stop the animation that unlocking() started.
     */
    @Override
    public void unlockSuccess() {
        imageSwitcher.setImageResource(R.mipmap.unlock_success);
        mTvStatus.setText(R.string.unlock_success);
        lottie.cancelAnimation();
    }

    @Override
    public void unlockFail() {
        imageSwitcher.setImageResource(R.mipmap.unlock_fail);
        mTvStatus.setText(R.string.unlock_fail);
        lottie.cancelAnimation();
    }

    @Override
    public void unlocking() {
        imageSwitcher.setImageResource(R.mipmap.unlock);
        mTvStatus.setText(R.string.unlocking);
        lottie.playAnimation();
    }

    @Override
    public Context getViewContext() {
        return this;
    }
}
