/*
 * Null checks for the Mine beans covering personal data, message push and receipt, and house door
 * calls, returning a new NullPointerException when the bean is missing and null when it is
 * present. No exception is thrown here; a caller that drops the result proceeds with the null
 * bean.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.mine.bean.web.MinMyDataInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineMyDataOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveHouseDoorCallInputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessageOutputBean;
import com.dranonix.smartcommunity.mine.bean.web.MineReceiveMessagePushInputBean;

public class MineBeanFieldNullChecker {
    public static final NullPointerException check(MineReceiveMessagePushInputBean bean) {
        if (bean != null) {
            return null;
        }
        // The exception is created, filling its stack trace, only on the null path; a present bean
        // costs one comparison.
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(MineReceiveHouseDoorCallInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(MineMyDataOutputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(MinMyDataInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(MineReceiveMessageOutputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // Example: a MineMyDataOutputBean passed through a variable of type Object reaches this
        // overload, logs, and returns null.
        Log.w("MineBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
