/*
 * Stand-in for a vendor logger (com.http.utils, not served by any registry): only the member this project calls.
 */
package com.http.utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
