/*
 * Null checks for the home screen notice and deal-count beans, returning null when the bean exists
 * and a NullPointerException object, not thrown, when it does not; the caller must test the result
 * to notice the missing bean.
 */
package com.dranonix.datacenter.remote.helper;

import android.util.Log;

import com.dranonix.smartcommunity.home.bean.web.HomeQueryDealNumBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeDetailBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeImageBean;
import com.dranonix.smartcommunity.home.bean.web.HomeQueryNoticeInfoBean;

public class HomeBeanFieldNullChecker {
    public static final NullPointerException check(HomeQueryNoticeImageBean bean) {
        if (bean != null) {
            return null;
        }
        // Being returned, this exception affects nothing unless the caller throws or logs it.
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HomeQueryNoticeInfoBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HomeQueryDealNumBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(HomeQueryNoticeDetailBean bean) {
        if (bean != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }


    public static final NullPointerException check(Object obj) {
        // Also reached through boxing: check(3) boxes to Integer, matches only this overload, logs
        // the warning and returns null.
        Log.w("HomeBeanFieldNullChecker", "bean is not a custom class");
        if (obj != null) {
            return null;
        }
        return new NullPointerException("bean is null");
    }
}
