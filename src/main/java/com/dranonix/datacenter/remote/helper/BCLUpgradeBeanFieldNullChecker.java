/*
 * Null checks for the BCL upgrade input and output beans that return, instead of throw, a
 * NullPointerException when the bean is missing and null when it is present.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.bclupgrade.bean.BCLUpgradeInputBean;
import com.dranonix.bclupgrade.bean.BCLUpgradeOutputBean;

public class BCLUpgradeBeanFieldNullChecker {
    public static final NullPointerException check(BCLUpgradeInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(BCLUpgradeOutputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // Runs before the null test, so this overload warns for null and non-null arguments alike.
        Log.w("BCLUpgradeBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
