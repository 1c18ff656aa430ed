/*
 * Scroller that makes every scroll run for one fixed duration, set at construction, whatever
 * duration callers pass.
 */
package com.dranonix.bcwbanner;

import android.content.Context;
import android.widget.Scroller;

public class BCWBannerScroller extends Scroller
{

    private int mDuration = 800;

    BCWBannerScroller(Context context, int duration) {
        super(context);
        mDuration = duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, mDuration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The caller's duration is ignored and mDuration is used instead.
        super.startScroll(startX, startY, dx, dy, mDuration);
    }
}
