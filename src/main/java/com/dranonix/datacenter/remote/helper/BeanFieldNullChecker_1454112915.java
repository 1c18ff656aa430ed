package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity_message.messagelist.bean.web.MessageListBean;

public class BeanFieldNullChecker_1454112915 {
    public static final NullPointerException check(MessageListBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        Log.w("BeanFieldNullChecker_1454112915", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
