/*
 * Null checks for the push call-alive input and output beans; a non-null return value is the
 * NullPointerException to report, null means the bean is there.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.push.bean.PushCallAliveInput;
import com.dranonix.smartcommunity.push.bean.PushCallAliveOutput;

public class PushBeanFieldNullChecker {
    public static final NullPointerException check(PushCallAliveOutput bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(PushCallAliveInput bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // The warning is written before the test, so it appears even when the result is null.
        Log.w("PushBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
