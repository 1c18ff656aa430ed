/*
 * Resizes an activity's content view when the soft keyboard covers part of the screen, which is
 * needed when the window does not resize itself. assistActivity is called after setContentView,
 * because the constructor takes the first child of android.R.id.content and casts its layout
 * params to FrameLayout.LayoutParams. A global layout listener then shrinks or restores that
 * child's height on each layout pass where the visible bottom edge has moved. The listener keeps
 * the instance alive, and each call adds another listener.
 */
package com.dranonix.commonlib.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * @desc 功能描述：沉浸式状态栏下软键盘弹出时，把内容区的高度缩到键盘之上，输入框不被遮挡
 */
public class SoftHideKeyBoardUtil {

    private final View mChildOfContent;
    private final FrameLayout.LayoutParams mLayoutParams;
    /**
     * Visible bottom at the last resize. It starts at 0, so the first layout pass always applies a
     * height.
     */
    private int mUsableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new SoftHideKeyBoardUtil(activity);
    }

    private SoftHideKeyBoardUtil(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible frame is used as the usable height, measured from the top of
        // the screen.
        int usableHeightNow = r.bottom;
        if (usableHeightNow != mUsableHeightPrevious) {
            int fullHeight = mChildOfContent.getRootView().getHeight();
            int keyboardHeight = fullHeight - usableHeightNow;
            // A gap larger than a quarter of the root height is taken as a keyboard. With a root
            // of 2000 and a bottom of 1200, the gap is 800, which is more than 500, so the height
            // becomes 1200. A bottom of 1900, such as a navigation bar, leaves a gap of 100, so
            // the height goes back to MATCH_PARENT.
            mLayoutParams.height = keyboardHeight > fullHeight / 4 ? usableHeightNow : FrameLayout.LayoutParams.MATCH_PARENT;
            // requestLayout applies the new height. The layout pass it causes runs this listener
            // again, but the unchanged bottom stops another resize.
            mChildOfContent.requestLayout();
            mUsableHeightPrevious = usableHeightNow;
        }
    }
}
