/*
 * Returns, without throwing, a NullPointerException when the bean is null and null otherwise,
 * leaving callers to throw it.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.main.bean.web.GetPersonSipOutputParam;

public class PersonSipBeanFieldNullChecker {

    /**
     * Chosen at compile time for arguments not statically typed GetPersonSipOutputParam; it logs a
     * warning on every call, null included.
     */
    public static final NullPointerException check(Object bean) {
        Log.w("PersonSipBeanFieldNullChecker", "bean is not a custom class");
        if (bean == null) return new NullPointerException("bean is null");
        return null;
    }

    public static final NullPointerException check(GetPersonSipOutputParam bean) {
        if (bean == null) return new NullPointerException("bean is null");
        return null;
    }

}
