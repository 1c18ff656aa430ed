package com.alibaba.sdk.android.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;

import org.json.JSONObject;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Aliyun mobile push (com.aliyun.ams:alicloud-android-push, not served here):  the push service of this device.
 * Registering, binding an account, aliases and the channel switch succeed and are remembered; a call before
 * register() fails as the service does.
 * The deliver/open/remove calls play the push channel (a test or try calls them): once registered with the channel
 * on, the device's notifications reach the app's MessageReceiver (declared in its manifest), and a tap while the app is
 * not running opens the app's AndroidPopupActivity.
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

    /** a notification reaches this device (nothing is posted to the status bar) */
    public void deliverNotification(Context context, String title, String summary, Map<String, String> ext) {
        send(context, MessageReceiver.ACTION_RECEIVE, title, summary, ext);
    }

    /** a notification reaches this device while the app is in front, and is handed to the app instead of shown */
    public void deliverNotificationInApp(Context context, String title, String summary, Map<String, String> ext) {
        send(context, MessageReceiver.ACTION_RECEIVE_IN_APP, title, summary, ext);
    }

    /** the user taps the notification */
    public void openNotification(Context context, String title, String summary, Map<String, String> ext) {
        send(context, MessageReceiver.ACTION_OPENED, title, summary, ext);
    }

    /** the user swipes the notification away */
    public void removeNotification(Context context, String messageId) {
        send(context, new Intent(MessageReceiver.ACTION_REMOVED).putExtra(MessageReceiver.EXTRA_MESSAGE_ID, messageId));
    }

    /** the user taps the notification while the app is not running: the vendor channel opens the app's popup activity */
    public synchronized void openNotificationOffline(Context context, String title, String summary, Map<String, String> ext) {
        if (deviceId == null || !channelOn) {
            return;
        }
        try {
            for (ActivityInfo activity : context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                if (AndroidPopupActivity.class.isAssignableFrom(Class.forName(activity.name))) {
                    context.startActivity(notification(new Intent(), title, summary, ext)
                            .setClassName(context, activity.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    return;
                }
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void send(Context context, String action, String title, String summary, Map<String, String> ext) {
        send(context, notification(new Intent(action), title, summary, ext));
    }

    private synchronized void send(Context context, Intent intent) {
        if (deviceId != null && channelOn) {
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        }
    }

    private static Intent notification(Intent intent, String title, String summary, Map<String, String> ext) {
        return intent.putExtra(MessageReceiver.EXTRA_TITLE, title)
                .putExtra(MessageReceiver.EXTRA_SUMMARY, summary)
                .putExtra(MessageReceiver.EXTRA_EXT, new JSONObject(ext).toString());
    }
}
