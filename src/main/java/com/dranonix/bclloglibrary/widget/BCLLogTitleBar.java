/*
 * Builds a horizontal bar in code from three TextViews: a back button, a title that takes the
 * remaining width, and a share button on the right that stays hidden until an action is set. By
 * default the back button finishes the host Activity, when the bar's context is one.
 * setBackListener replaces that behavior, and setRightAction both installs the click handler and
 * shows the button.
 */
package com.dranonix.bclloglibrary.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranonix.bclloglibrary.R;

/**
 * 日志界面的标题栏：返回、标题、右侧分享（设置了动作才显示）
 */
public class BCLLogTitleBar extends LinearLayout {

    private final TextView backView;
    private final TextView titleView;
    private final TextView rightView;

    public BCLLogTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 12dp converted to pixels; e.g. at density 2.0 each side gets 24 px.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        backView = newTextView(context, R.string.bcllog_back, padding);
        // Resource id 0 means no initial text; the title is filled in by setTitleText.
        titleView = newTextView(context, 0, padding);
        titleView.setGravity(Gravity.CENTER);
        rightView = newTextView(context, R.string.bcllog_share, padding);
        rightView.setVisibility(GONE);
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Width 0 with weight 1 lets the title take all the space left between the two side
        // buttons.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(rightView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        backView.setOnClickListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    private static TextView newTextView(Context context, int textRes, int padding) {
        TextView textView = new TextView(context);
        textView.setPadding(padding, padding, padding, padding);
        // Keeps each label on a single line, even when the title is long.
        textView.setSingleLine();
        if (textRes != 0) {
            textView.setText(textRes);
        }
        return textView;
    }

    public void setTitleText(String title) {
        titleView.setText(title);
    }

    public void setBackListener(OnClickListener listener) {
        backView.setOnClickListener(listener);
    }

    public void setRightAction(OnClickListener listener) {
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
    }
}
