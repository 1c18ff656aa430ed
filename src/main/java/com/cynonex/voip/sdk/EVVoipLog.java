/*
 * Forwards debug and error messages unchanged to android.util.Log.
 */
package com.cynonex.voip.sdk;

import android.util.Log;

public class EVVoipLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
