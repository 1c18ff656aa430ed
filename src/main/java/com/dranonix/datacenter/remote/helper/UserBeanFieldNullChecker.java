/*
 * Null checks for the login input and output beans, returning a new NullPointerException for a
 * missing bean and null for a present one.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.commonlib.user.bean.HMQueryLoginInputBean;
import com.dranonix.commonlib.user.bean.HMQueryLoginOutputBean;

public class UserBeanFieldNullChecker {
    public static final NullPointerException check(HMQueryLoginInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HMQueryLoginOutputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // Reached only when the declared type is neither login bean; the warning ignores the
        // value.
        Log.w("UserBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
