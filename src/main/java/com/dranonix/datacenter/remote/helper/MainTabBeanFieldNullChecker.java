/*
 * Null checks for the call answer and refuse beans and the SIP person output, one overload per
 * type. A present bean yields null, a missing one a new NullPointerException that is handed back,
 * not thrown.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.main.bean.web.CallAnswerInput;
import com.dranonix.smartcommunity.main.bean.web.CallAnswerOutput;
import com.dranonix.smartcommunity.main.bean.web.CallRefuseInput;
import com.dranonix.smartcommunity.main.bean.web.CallRefuseOutput;
import com.dranonix.smartcommunity.main.bean.web.GetPersonSipOutputParam;

public class MainTabBeanFieldNullChecker {
    /**
     * Output and input beans of the same call action are checked by separate overloads, chosen by
     * the argument's declared type.
     */
    public static final NullPointerException check(CallRefuseOutput bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(CallRefuseInput bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(GetPersonSipOutputParam bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(CallAnswerOutput bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(CallAnswerInput bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // Logged on each call of this overload, present bean or not, at warning priority under the
        // class name tag.
        Log.w("MainTabBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
