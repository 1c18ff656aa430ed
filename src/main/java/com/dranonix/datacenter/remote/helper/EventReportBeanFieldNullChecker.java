/*
 * Null checks for the event report beans: record, detail, type and time zone queries, plus work
 * order submission and comments. Overloads are picked at compile time from the argument's declared
 * type, not its runtime class; each returns null for a present bean and a fresh
 * NullPointerException otherwise.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.eventreport.bean.web.RECommentWorkOrder;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventDetailBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventRecordBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTimeZoneBean;
import com.dranonix.smartcommunity.eventreport.bean.web.REQueryEventTypeBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RESubmitWorkOrder;

public class EventReportBeanFieldNullChecker {
    public static final NullPointerException check(REQueryEventRecordBean bean) {
        if (bean != null) {
            return null;
        }
        // A new exception is made on each failed check, never a shared one.
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(RESubmitWorkOrder bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(REQueryEventDetailBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(REQueryEventTypeBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(REQueryEventTimeZoneBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    /**
     * The message is the same for all six types, so the caller's context must say which bean was
     * missing.
     */
    public static final NullPointerException check(RECommentWorkOrder bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // Example: a RESubmitWorkOrder declared as Object arrives here, logs this warning and
        // returns null, since the value is non-null.
        Log.w("EventReportBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
