/*
 * Lazily creates one shared TDLocalDataManager through a synchronized getInstance, and on each
 * call builds a fresh GesturePasswordInfo marked as set with a fixed password value, reading no
 * stored state.
 */
package com.mobile.datasdk.business;

import com.mobile.datasdk.sdk.bean.GesturePasswordInfo;

public class TDLocalDataManager {

    private static TDLocalDataManager uniqueInstance;

    public synchronized static TDLocalDataManager getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new TDLocalDataManager();
        }
        return uniqueInstance;
    }

    /** 本地读取手势密码信息 */
    public GesturePasswordInfo getGesturePasswordInfo() {
        GesturePasswordInfo info = new GesturePasswordInfo();
        info.setPasswordIsSetted(true);
        info.setStrPassword("gesturePassword");
        return info;
    }
}
