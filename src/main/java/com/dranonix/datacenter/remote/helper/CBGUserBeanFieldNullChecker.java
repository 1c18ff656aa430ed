/*
 * Returns null for a present user request and an unthrown NullPointerException for a missing one.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.cbgusermoudle.BaseUserRequest;

public class CBGUserBeanFieldNullChecker {
    public static final NullPointerException check(BaseUserRequest bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    /**
     * A literal null binds to the BaseUserRequest overload, the more specific type, and skips this
     * warning.
     */
    public static final NullPointerException check(Object obj) {
        Log.w("CBGUserBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
