/*
 * The setters only store values that nothing reads, so, unlike the Aliyun class, no setting
 * changes a notification.
 */
package com.alibaba.sdk.android.push.notification;

/**
 * Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, not served here):  a notification style.
 */
public class BasicCustomPushNotification {
    private int remindType;
    private int statusBarDrawable;
    private boolean buildWhenAppInForeground;
    private int notificationFlags;
    private boolean serverOptionFirst;

    public void setRemindType(int remindType) {
        this.remindType = remindType;
    }

    public void setStatusBarDrawable(int statusBarDrawable) {
        this.statusBarDrawable = statusBarDrawable;
    }

    public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
        this.buildWhenAppInForeground = buildWhenAppInForeground;
    }

    public void setNotificationFlags(int notificationFlags) {
        this.notificationFlags = notificationFlags;
    }

    public void setServerOptionFirst(boolean serverOptionFirst) {
        this.serverOptionFirst = serverOptionFirst;
    }
}
