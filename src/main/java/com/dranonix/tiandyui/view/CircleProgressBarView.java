package com.dranonix.tiandyui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * @desc 功能描述：加载中的圆形进度（显示/隐藏）
 */
public class CircleProgressBarView extends FrameLayout {

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(View.GONE);
    }

    public void showProgressBar() {
        setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        setVisibility(View.GONE);
    }
}
