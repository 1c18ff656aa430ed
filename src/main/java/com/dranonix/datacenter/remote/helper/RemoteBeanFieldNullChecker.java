/*
 * Null checks for the remote door beans: direct open requests, door lists, barcode responses and
 * the dynamic code send, update, list and count beans. Every typed overload returns null for a
 * present bean and a new NullPointerException for a missing one, and the Object overload does the
 * same after logging a warning. Which overload runs is fixed at compile time by the argument's
 * declared type.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity_remotedoor.bean.BarcodeResponse;
import com.dranonix.smartcommunity_remotedoor.bean.DirectOpenDoorRequest;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeCountOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeListOutputBean;
import com.dranonix.smartcommunity_remotedoor.bean.DynamicCodeUpdateInputBean;
import com.dranonix.smartcommunity_remotedoor.bean.RemoteDoorList;
import com.dranonix.smartcommunity_remotedoor.bean.SendDynamicCodeInputBean;

public class RemoteBeanFieldNullChecker {
    public static final NullPointerException check(DirectOpenDoorRequest bean) {
        if (bean != null) {
            return null;
        }
        // Returned rather than thrown, so the caller picks between throwing it and handling the
        // missing bean.
        return new NullPointerException("bean is null");
    }


    /**
     * Only the reference is tested; a present bean with empty or null fields still passes.
     */
    public static final NullPointerException check(DynamicCodeListOutputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(SendDynamicCodeInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(RemoteDoorList bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(DynamicCodeUpdateInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(DynamicCodeCountOutputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(BarcodeResponse bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(DynamicCodeListInputBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // A String or array argument also comes here, since none of the eight bean overloads
        // accepts it.
        Log.w("RemoteBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
