/*
 * Returns null for a present message list bean and an unthrown NullPointerException for a missing
 * one.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity_message.messagelist.bean.web.MessageListBean;

public class MessageBeanFieldNullChecker {
    public static final NullPointerException check(MessageListBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // Any argument not declared as MessageListBean lands here and logs, even when non-null.
        Log.w("MessageBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
