/*
 * Null checks for the work order beans covering assignment, handler lookup, list queries and
 * handling input; a present bean returns null and a missing one returns a new, unthrown
 * NullPointerException.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.workorder.bean.web.WOQueryWorkOrderListBean;
import com.dranonix.smartcommunity.workorder.bean.web.WoHandleWorkOrderInputBean;
import com.dranonix.smartcommunity.workorder.bean.web.WoOrderAssignBean;
import com.dranonix.smartcommunity.workorder.bean.web.WoQueryDealPersonBean;

public class WOBeanFieldNullChecker {
    /**
     * All methods are static and the class holds no state, so calls from any thread share nothing.
     */
    public static final NullPointerException check(WoOrderAssignBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(WoQueryDealPersonBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(WOQueryWorkOrderListBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(WoHandleWorkOrderInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // Written on every call of this overload, before the null test, at warning priority under
        // this class's tag.
        Log.w("WOBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
