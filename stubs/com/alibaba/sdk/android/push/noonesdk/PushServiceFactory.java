package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;

/**
 * Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, not served here):  the service's entry point.
 */
public class PushServiceFactory {

    private static CloudPushService sService;

    public static synchronized void init(Context context, String appKey, String appSecret) {
        if (sService == null) {
            sService = new CloudPushService();
        }
    }

    /** the service; init() comes first */
    public static synchronized CloudPushService getCloudPushService() {
        if (sService == null) {
            throw new IllegalStateException("PushServiceFactory.init() first");
        }
        return sService;
    }
}
