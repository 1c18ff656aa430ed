/*
 * Hides the soft keyboard for an Activity's focused view; any other kind of context, or no focused
 * view, does nothing.
 */
package com.dranonix.bclloglibrary.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class BCLLogUIUtil {

    /**
     * 收起软键盘
     */
    public static void hideKeyboard(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        // The input method needs a window token, which is taken from whichever view currently
        // holds focus.
        View focus = ((Activity) context).getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
