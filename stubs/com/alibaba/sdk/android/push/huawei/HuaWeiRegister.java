package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

/**
 * Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, not served here):  the vendor channel register (no vendor channel on this
 * machine: register accepts and says so).
 */
public class HuaWeiRegister {
    public static boolean register(Application application) {
        return true;
    }
}
