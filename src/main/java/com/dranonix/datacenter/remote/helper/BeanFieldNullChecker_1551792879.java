package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.main.bean.web.GetPersonSipOutputParam;

public class BeanFieldNullChecker_1551792879 {

    public static final NullPointerException check(Object bean) {
        Log.w("BeanFieldNullChecker_1551792879", "bean is not a custom class");
        if (bean == null) return new NullPointerException("bean is null");
        return null;
    }

    public static final NullPointerException check(GetPersonSipOutputParam bean) {
        if (bean == null) return new NullPointerException("bean is null");
        return null;
    }

}
