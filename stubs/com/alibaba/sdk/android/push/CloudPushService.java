package com.alibaba.sdk.android.push;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, not served here):  the push service of this device.
 * Registering, binding an account, aliases and the channel switch succeed and are remembered; a call before
 * register() fails as the service does.
 */
public class CloudPushService {

    private String deviceId;
    private String account;
    private final Set<String> aliases = new LinkedHashSet<>();
    private boolean channelOn = true;

    public synchronized void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = java.util.UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceId);
    }

    public void setDebug(boolean debug) {
    }

    public void setLogLevel(int level) {
    }

    private boolean registered(CommonCallback callback) {
        if (deviceId == null) {
            callback.onFailed("10001", "push service not registered");
            return false;
        }
        return true;
    }

    public synchronized void bindAccount(String account, CommonCallback callback) {
        if (registered(callback)) {
            this.account = account;
            callback.onSuccess(account);
        }
    }

    public synchronized void unbindAccount(CommonCallback callback) {
        if (registered(callback)) {
            account = null;
            callback.onSuccess("");
        }
    }

    public synchronized void addAlias(String alias, CommonCallback callback) {
        if (registered(callback)) {
            aliases.add(alias);
            callback.onSuccess(alias);
        }
    }

    public synchronized void removeAlias(String alias, CommonCallback callback) {
        if (registered(callback)) {
            aliases.remove(alias);
            callback.onSuccess(alias);
        }
    }

    public synchronized void turnOnPushChannel(CommonCallback callback) {
        channelOn = true;
        callback.onSuccess("on");
    }

    public synchronized void turnOffPushChannel(CommonCallback callback) {
        channelOn = false;
        callback.onSuccess("off");
    }

    public synchronized void checkPushChannelStatus(CommonCallback callback) {
        callback.onSuccess(channelOn ? "on" : "off");
    }

    public void clearNotifications() {
    }

    public void setNotificationLargeIcon(Bitmap icon) {
    }

    public void setNotificationSmallIcon(int icon) {
    }

    public void setNotificationSoundFilePath(String path) {
    }

    /** the account bound to this device, or null */
    public synchronized String getBoundAccount() {
        return account;
    }

    public synchronized String getDeviceId() {
        return deviceId;
    }
}
