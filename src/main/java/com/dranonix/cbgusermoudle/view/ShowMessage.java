/*
 * Shows input errors on an EditText. showMessage picks the field and focuses it, and
 * setMessageText then puts the error text on that field, so the two are called in that order.
 */
package com.dranonix.cbgusermoudle.view;

import android.app.Activity;
import android.widget.EditText;

/**
 * @desc 功能描述：在输入框上提示输入错误
 */
public class ShowMessage {

    private final Activity mActivity;
    /**
     * The field that setMessageText writes to. It is replaced on each showMessage call.
     */
    private EditText mAnchor;

    public ShowMessage(Activity activity) {
        mActivity = activity;
    }

    /** 提示显示在这个输入框上 */
    public void showMessage(EditText anchor) {
        mAnchor = anchor;
        anchor.requestFocus();
    }

    public void setMessageText(String text) {
        // Does nothing before showMessage has set an anchor, or once the activity is finishing.
        if (mAnchor != null && !mActivity.isFinishing()) {
            mAnchor.setError(text);
        }
    }
}
