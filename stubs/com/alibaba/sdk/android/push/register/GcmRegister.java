package com.alibaba.sdk.android.push.register;

import android.content.Context;

/**
 * Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, not served here):  the vendor channel register (no vendor channel on this
 * machine: register accepts and says so).
 */
public class GcmRegister {
    public static boolean register(Context context, String appId, String appKey) {
        return true;
    }
}
