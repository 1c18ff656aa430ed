/*
 * Adds a log overlay to an activity's content frame: a full-size console, hidden at first, and a
 * square button at the right edge, vertically centred, whose click toggles the console. The shared
 * instance keeps no per-activity state. Both views are found again through their tags, so attach
 * can skip a frame that already has the button and detach can remove both.
 */
package com.dranonix.bclloglibrary.floatingview;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dranonix.bclloglibrary.R;
import com.dranonix.bclloglibrary.loginfo.BCLLogConsoleView;

/**
 * 日志悬浮按钮：加在界面内容之上，点击显示/隐藏日志控制台
 */
public class BCLLogFloatingViewManager {

    private static final String TAG_FLOATING_VIEW = "BCLLogFloatingViewManager.floatingView";
    private static final String TAG_CONSOLE_VIEW = "BCLLogFloatingViewManager.consoleView";

    private static final BCLLogFloatingViewManager INSTANCE = new BCLLogFloatingViewManager();

    public static BCLLogFloatingViewManager get() {
        return INSTANCE;
    }

    private BCLLogFloatingViewManager() {
    }

    public void attach(Activity activity) {
        FrameLayout content = activity == null ? null : (FrameLayout) activity.findViewById(android.R.id.content);
        // A missing content frame or an existing button makes this a no-op, so repeated calls
        // never add a second overlay.
        if (content == null || content.findViewWithTag(TAG_FLOATING_VIEW) != null) {
            return;
        }
        final BCLLogConsoleView consoleView = new BCLLogConsoleView(activity);
        consoleView.setTag(TAG_CONSOLE_VIEW);
        consoleView.setVisibility(View.GONE);
        // The console is added before the button, so the button, as a later child of the frame,
        // draws over it.
        content.addView(consoleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView floatingView = new TextView(activity);
        floatingView.setTag(TAG_FLOATING_VIEW);
        floatingView.setBackgroundResource(R.drawable.bcllog_ic_floating_view);
        floatingView.setText(R.string.bcllog_tab_log);
        floatingView.setTextColor(Color.WHITE);
        floatingView.setGravity(Gravity.CENTER);
        floatingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                consoleView.toggleVisibility();
            }
        });
        // Converts 48 dp to pixels and truncates; at density 2.75 this gives 132.
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        content.addView(floatingView, new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void detach(Activity activity) {
        FrameLayout content = activity == null ? null : (FrameLayout) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        content.removeView(content.findViewWithTag(TAG_FLOATING_VIEW));
        content.removeView(content.findViewWithTag(TAG_CONSOLE_VIEW));
    }
}
