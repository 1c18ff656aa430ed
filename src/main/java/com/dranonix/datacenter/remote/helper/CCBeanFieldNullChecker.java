/*
 * Null checks for the community selection beans covering city and quarter queries and quarter
 * switching, one overload per bean type plus an Object fallback. A non-null result signals a
 * missing bean; nothing is thrown here, so a caller that ignores the result carries on with the
 * null.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryCityOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterInputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCQueryQuarterOutputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCSwitchQuarterInputBean;
import com.dranonix.smartcommunity.choosecommunity.bean.web.CCSwitchQuarterOutputBean;

public class CCBeanFieldNullChecker {
    public static final NullPointerException check(CCSwitchQuarterOutputBean bean) {
        if (bean != null) {
            return null;
        }
        // Throwable captures its stack trace at construction, so a trace from this exception
        // starts in this method even if the caller throws it later.
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(CCSwitchQuarterInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(CCQueryQuarterInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(CCQueryCityOutputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(CCQueryQuarterOutputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // Only reached when the argument's compile-time type is none of the five beans; the log
        // line ignores the value.
        Log.w("CCBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
