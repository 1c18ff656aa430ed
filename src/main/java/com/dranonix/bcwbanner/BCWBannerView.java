/*
 * Image carousel built from a ViewPager with a row of indicator dots laid over its bottom edge.
 * setBannerData copies the list, builds one ImageView per entry up front and hands each to the
 * BCWBannerAdapter for loading. An internal PagerAdapter then serves those same views, so pages
 * are not recreated when the user swipes. One posted Runnable advances the pager and reposts
 * itself. startAutoPlay removes it before posting, so only one chain runs at a time, and it stops
 * on detach or when fewer than two pages exist. Every page change recolors the dots.
 */
package com.dranonix.bcwbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranonix.bcwbanner.entity.BCWBannerInfo;
import com.dranonix.bcwbanner.transformer.Transformer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页一张图(图片由 BCWBannerAdapter 加载)，底部圆点指示当前页，自动轮播，点击回调 BCWBannerOnItemClickListener
 */
public class BCWBannerView extends FrameLayout implements BCWBanner {

    /**
     * 加载每页的图片
     */
    public interface BCWBannerAdapter {
        void loadBanner(BCWBannerView banner, BCWBannerInfo bannerInfo, ImageView itemView, int position);
    }

    /**
     * Handed to BCWBannerScroller when that scroller replaces the pager's own, setting the speed
     * of page transitions.
     */
    private static final int SCROLL_DURATION = 800;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final List<BCWBannerInfo> mBannerDataList = new ArrayList<>();
    /**
     * Index-aligned with mBannerDataList: page i shows entry i, and both lists are rebuilt
     * together in setBannerData.
     */
    private final List<ImageView> mPages = new ArrayList<>();
    private BCWBannerAdapter mLoadBannerAdapter;
    private BCWBannerOnItemClickListener mOnItemClickListener;
    private boolean mAutoPlay = true;
    /**
     * Delay before each advance, passed to postDelayed, so 3000 is three seconds.
     */
    private int mAutoPlayInterval = 3000;
    private boolean mShowIndicator = true;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                // Wraps from the last page back to the first. For example, with 3 pages on index
                // 2, (2 + 1) % 3 = 0. With 0 or 1 pages nothing is posted again, so the chain
                // ends.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mPages.size(), true);
                // The interval is read at each repost, so a changed interval takes effect from the
                // next advance.
                postDelayed(this, mAutoPlayInterval);
            }
        }
    };

    public BCWBannerView(Context context) {
        this(context, null);
    }

    public BCWBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        try {
            // Replaces the pager's private scroller by reflection. If the field cannot be found or
            // set, the error is printed and the default scroller and speed remain.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(mViewPager, new BCWBannerScroller(context, SCROLL_DURATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dp value is converted to pixels, so the gap above the bottom edge looks the same
        // size on every screen density.
        indicatorParams.bottomMargin = dp2px(8);
        addView(mIndicatorLayout, indicatorParams);
        // Keeps the dots in step with both manual swipes and auto-advance, since both go through
        // page selection.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /**
     * 设置加载图片的适配器，已有的页立即加载
     */
    public void setLoadBannerAdapter(BCWBannerAdapter adapter) {
        // Pages built before an adapter existed were skipped by loadPage, so they are loaded here.
        // Calling this before setBannerData loads nothing.
        mLoadBannerAdapter = adapter;
        for (int i = 0; i < mPages.size(); i++) {
            loadPage(i);
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        if (autoPlay) {
            startAutoPlay();
        } else {
            stopAutoPlay();
        }
    }

    @Override
    public void setAutoPlayInterval(int autoPlayInterval) {
        // An already posted advance keeps its old delay; the new value is used only when the task
        // next reposts.
        mAutoPlayInterval = autoPlayInterval;
    }

    @Override
    public void setShowIndicator(boolean showIndicator) {
        mShowIndicator = showIndicator;
        // The dots stay hidden for zero or one page even when showing is requested.
        mIndicatorLayout.setVisibility(showIndicator && mPages.size() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setBannerData(List<BCWBannerInfo> bannerDataList) {
        // Stopped first so the task cannot advance the pager while its pages are being replaced.
        stopAutoPlay();
        mBannerDataList.clear();
        // The list is copied, so later changes to the caller's list do not change the pages.
        mBannerDataList.addAll(bannerDataList);
        mPages.clear();
        for (int i = 0; i < mBannerDataList.size(); i++) {
            // Each click listener captures its own index, which it uses to find the matching entry
            // and report the position.
            final int position = i;
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(BCWBannerView.this, mBannerDataList.get(position), position);
                    }
                }
            });
            mPages.add(page);
            // Skipped when no adapter is set yet; setLoadBannerAdapter loads the page later.
            loadPage(i);
        }
        // A new adapter is set so the pager drops the old page views and reads the new count.
        mViewPager.setAdapter(new BannerPagerAdapter());
        mIndicatorLayout.removeAllViews();
        for (int i = 0; i < mPages.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp2px(6), dp2px(6));
            dotParams.leftMargin = dp2px(3);
            dotParams.rightMargin = dp2px(3);
            mIndicatorLayout.addView(dot, dotParams);
        }
        // The first dot is highlighted to match the first page.
        updateIndicator(0);
        // Re-applied because the page count has changed.
        setShowIndicator(mShowIndicator);
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    public void setPageTransformer(Transformer transformer) {
        // The true argument makes the pager draw pages from last to first, which some transformers
        // need for their overlap to look right.
        mViewPager.setPageTransformer(true, transformer);
    }

    @Override
    public void setOnItemClickListener(BCWBannerOnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void startAutoPlay() {
        // Any pending advance is removed before posting, so repeated calls from setBannerData,
        // setAutoPlay or attach never stack two chains.
        removeCallbacks(mAutoPlayTask);
        if (mPages.size() > 1) {
            postDelayed(mAutoPlayTask, mAutoPlayInterval);
        }
    }

    @Override
    public void stopAutoPlay() {
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending advance so it does not keep firing while the view is off screen;
        // reattaching restarts it if auto play is on.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private void loadPage(int position) {
        if (mLoadBannerAdapter != null) {
            mLoadBannerAdapter.loadBanner(this, mBannerDataList.get(position), mPages.get(position), position);
        }
    }

    private void updateIndicator(int selected) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are white at half alpha, 0x80.
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            mIndicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private int dp2px(int dp) {
        // Adds 0.5 to round to the nearest pixel. For example, 6 dp at density 2.75 gives 16.5 +
        // 0.5 = 17.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Returns the prebuilt view for this position, and the view itself serves as the page
            // key, matching isViewFromObject.
            ImageView page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removed on destroy so the same view can be added again when the pager needs that
            // page later, since a view can have only one parent.
            container.removeView((View) object);
        }
    }
}
