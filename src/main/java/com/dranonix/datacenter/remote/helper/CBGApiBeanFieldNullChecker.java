/*
 * Presence checks for the CBG API module and resource list beans: each overload returns null for a
 * present bean or a new NullPointerException for a missing one, and the caller decides whether to
 * throw it.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.cbgapimanager.bean.CBGApiModuleListOutputBean;
import com.dranonix.cbgapimanager.bean.CBGApiResourceListInputBean;
import com.dranonix.cbgapimanager.bean.CBGApiResourceListOutputBean;

public class CBGApiBeanFieldNullChecker {
    public static final NullPointerException check(CBGApiModuleListOutputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(CBGApiResourceListInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(CBGApiResourceListOutputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    /**
     * The compiler picks this only when the static type fits no overload above, e.g. a resource
     * bean stored in an Object variable.
     */
    public static final NullPointerException check(Object obj) {
        Log.w("CBGApiBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
