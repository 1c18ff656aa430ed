/*
 * A VideoView that measures itself to fill the space its parent offers rather than keeping the
 * video's aspect ratio, so playback stretches to the layout bounds.
 */
package com.mobile.opensdk.business;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVideoView(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize takes the spec size under EXACTLY or AT_MOST and uses the suggested
        // minimum only when UNSPECIFIED, so an AT_MOST 1080 width measures 1080.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

}
