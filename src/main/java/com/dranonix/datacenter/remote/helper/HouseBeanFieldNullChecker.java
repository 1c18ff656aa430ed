/*
 * Null checks for the house management beans, covering house and person listing, details,
 * deletion, renewal, saving, and gate and data type queries. Each of the ten typed overloads tests
 * only the reference itself, returning null when it is set and a new NullPointerException when it
 * is not; field values inside the bean are never examined. The Object overload catches any
 * argument whose declared type is none of these and logs a warning before the same test.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.house.bean.web.HMDeleteHouseBean;
import com.dranonix.smartcommunity.house.bean.web.HMGetPersonDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMPersonRenewalBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDataTypeBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryDeletePersonBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryGateListBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseDetailBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryHouseListBean;
import com.dranonix.smartcommunity.house.bean.web.HMQueryPersonListBean;
import com.dranonix.smartcommunity.house.bean.web.HMSaveHousePersonBean;

public class HouseBeanFieldNullChecker {
    /**
     * Static and final, so a subclass can neither override nor hide these checks; callers bind by
     * declared type.
     */
    public static final NullPointerException check(HMQueryDeletePersonBean bean) {
        if (bean != null) {
            return null;
        }
        // Example: a null HMQueryDeletePersonBean gives an exception with message "bean is null"
        // and a stack trace that begins in this method.
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HMPersonRenewalBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HMQueryGateListBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HMQueryPersonListBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HMDeleteHouseBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HMQueryHouseDetailBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HMSaveHousePersonBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HMQueryDataTypeBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HMQueryHouseListBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HMGetPersonDetailBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // An argument whose type is a subtype of exactly one listed bean binds to that bean's
        // overload, not here.
        Log.w("HouseBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        // The fallback uses the same message as the typed checks, so results from either path read
        // alike.
        return new NullPointerException("bean is null");
    }
}
