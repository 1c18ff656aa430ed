package com.alibaba.sdk.android.push.notification;

/**
 * Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, not served here):  a notification style with its own layout.
 */
public class AdvancedCustomPushNotification extends BasicCustomPushNotification {
    private final int iconBg;
    private final int largeIcon;
    private final int smallIcon;
    private final int expandableIcon;
    private int icon;

    public AdvancedCustomPushNotification(int iconBg, int largeIcon, int smallIcon, int expandableIcon) {
        this.iconBg = iconBg;
        this.largeIcon = largeIcon;
        this.smallIcon = smallIcon;
        this.expandableIcon = expandableIcon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
