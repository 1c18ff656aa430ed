/*
 * Null checks for the vehicle management beans: vehicle list and detail queries, car colour
 * queries, and add and delete results. Each overload gives back a NullPointerException for a null
 * bean and null otherwise, leaving the decision to throw with the caller.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.vehicle.bean.web.VMAddCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMDeleteCarResultBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryCarColorBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleDetailBean;
import com.dranonix.smartcommunity.vehicle.bean.web.VMQueryVehicleListBean;

public class VehicleBeanFieldNullChecker {
    public static final NullPointerException check(VMDeleteCarResultBean bean) {
        if (bean != null) {
            return null;
        }
        // The stack trace is filled in here, so a later throw reports this method as the origin.
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(VMQueryVehicleDetailBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(VMQueryCarColorBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(VMAddCarResultBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(VMQueryVehicleListBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // Example: check(someList) with a java.util.List argument falls to this overload, logs,
        // and returns null if the list exists.
        Log.w("VehicleBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
