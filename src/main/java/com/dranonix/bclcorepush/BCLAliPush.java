/*
 * Adapts the Alibaba cloud push SDK to the IBCLPush contract behind one lazily created instance.
 * Most operations fetch the CloudPushService from PushServiceFactory and call it. The SDK callback
 * is wrapped so that success hands the SDK's string straight to CommonCallback.onSuccess, and
 * failure joins the SDK's two failure strings into one onFail message. initPushWithAppKey is the
 * only method that calls PushServiceFactory.init, so it comes before the service calls. Vendor
 * channel methods return the boolean from the matching SDK registrar. The notification methods
 * build SDK notification styles and store them under a caller-chosen id.
 */
package com.dranonix.bclcorepush;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.alibaba.sdk.android.push.huawei.HuaWeiRegister;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.AdvancedCustomPushNotification;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.alibaba.sdk.android.push.register.GcmRegister;
import com.alibaba.sdk.android.push.register.MeizuRegister;
import com.alibaba.sdk.android.push.register.MiPushRegister;
import com.alibaba.sdk.android.push.register.OppoRegister;
import com.alibaba.sdk.android.push.register.VivoRegister;

public class BCLAliPush implements IBCLPush {

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private BCLAliPush() {

    }

    //声明实例
    private volatile static BCLAliPush instance = null;

    /**
     * Double-checked locking: the field is volatile, so a thread that sees it non-null on the
     * unlocked first check also sees a fully constructed object.
     */
    public static BCLAliPush getInstance() {
        // Fast path: once the instance is set, it is returned without taking the lock.
        if (instance == null) {
            ////加锁，防止多线程对象的不确定性
            synchronized (BCLAliPush.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    //pc1执行这里的时候pc2因为等待一直不能执行这里，当pc1初始化完毕的时候pc2获得锁，再判断时候已经被实例化，不会在执行。
                    instance = new BCLAliPush();
                }
            }
        }
        return instance;
    }


    @Override
    public void initPushWithAppKey(Context context,
                                   final String appId,
                                   final String appKey,
                                   final String appSecret,
                                   final CommonCallback commonCallback) {

        // 初始化（appId 不使用）
        PushServiceFactory.init(context, appKey, appSecret);

        // The registration result arrives asynchronously, and commonCallback is dereferenced
        // inside the SDK callback, so it must be non-null or a NullPointerException is thrown when
        // the result comes back.
        PushServiceFactory.getCloudPushService().register(context, new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String s) {
                commonCallback.onSuccess(s);
            }

            @Override
            public void onFailed(String s1, String s2) {
                // The two failure strings are joined with no separator, e.g. "E1" and "bad key"
                // become "E1bad key", so callers get one string and cannot reliably split it back.
                commonCallback.onFail(s1 + s2);
            }
        });

        // Debug mode and log level are set unconditionally on every call, after register has
        // already been requested.
        PushServiceFactory.getCloudPushService().setDebug(true);
        PushServiceFactory.getCloudPushService().setLogLevel(2);
    }

    @Override
    public void bindAccount(String account, final CommonCallback commonCallback) {
        // Binds the given account to this device; the result is forwarded with the same
        // success/failure mapping as initialization.
        PushServiceFactory.getCloudPushService().bindAccount(account, new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String s) {
                commonCallback.onSuccess(s);
            }

            @Override
            public void onFailed(String s1, String s2) {
                commonCallback.onFail(s1 + s2);
            }
        });
    }

    @Override
    public void unbindAccount(final CommonCallback commonCallback) {
        // Takes no account argument; unbinding goes through the SDK's no-argument unbindAccount.
        PushServiceFactory.getCloudPushService().unbindAccount(new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String s) {
                commonCallback.onSuccess(s);
            }

            @Override
            public void onFailed(String s1, String s2) {
                commonCallback.onFail(s1 + s2);
            }
        });
    }

    @Override
    public void addAlias(Context context, String alias, final CommonCallback commonCallback) {
        // context is unused here; only the alias string is passed to the SDK.
        PushServiceFactory.getCloudPushService().addAlias(alias, new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String s) {
                commonCallback.onSuccess(s);
            }

            @Override
            public void onFailed(String s1, String s2) {
                commonCallback.onFail(s1 + s2);
            }
        });
    }

    @Override
    public void deleteAlias(Context context, String alias, final CommonCallback commonCallback) {
        // Removal maps to the SDK's removeAlias for the single given alias; context is again
        // unused.
        PushServiceFactory.getCloudPushService().removeAlias(alias, new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String s) {
                commonCallback.onSuccess(s);
            }

            @Override
            public void onFailed(String s1, String s2) {
                commonCallback.onFail(s1 + s2);
            }
        });
    }

    @Override
    public boolean registerHuaWei(Application applicationContext) {
        // Huawei registration takes the Application object rather than a plain Context, and its
        // boolean result is returned unchanged.
        return HuaWeiRegister.register(applicationContext);
    }

    @Override
    public boolean registerXiaoMi(Context context, String XiaoMiAppId, String XiaoMiAppKey) {
        // Each vendor method returns the registrar's boolean as is; this class adds no retry or
        // error reporting.
        return MiPushRegister.register(context, XiaoMiAppId, XiaoMiAppKey);
    }

    @Override
    public boolean registerMeiZu(Context context, String MEIZUAppId, String MEIZUAppKey) {
        return MeizuRegister.register(context, MEIZUAppId, MEIZUAppKey);
    }

    @Override
    public boolean registerOppo(Context context, String OppoAppKey, String OppoAppSecret) {
        return OppoRegister.register(context, OppoAppKey, OppoAppSecret);
    }

    @Override
    public boolean registerVivo(Context context) {
        // Vivo registration needs only the context, with no id or key.
        return VivoRegister.register(context);
    }

    @Override
    public boolean registerFCM(Context context, String FCMAppId, String FCMAppKey) {
        // The FCM entry point is served by the SDK's GcmRegister, given FCMAppId and FCMAppKey in
        // that order.
        return GcmRegister.register(context, FCMAppId, FCMAppKey);
    }

    @Override
    public void turnOnPush(Context context, final CommonCallback commonCallback) {
        // Turning the push channel on or off is asynchronous; the result comes back through the
        // same onSuccess/onFail mapping.
        PushServiceFactory.getCloudPushService().turnOnPushChannel(new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String s) {
                commonCallback.onSuccess(s);
            }

            @Override
            public void onFailed(String s1, String s2) {
                commonCallback.onFail(s1 + s2);
            }
        });
    }

    @Override
    public void turnOffPush(Context context, final CommonCallback commonCallback) {
        PushServiceFactory.getCloudPushService().turnOffPushChannel(new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String s) {
                commonCallback.onSuccess(s);
            }

            @Override
            public void onFailed(String s1, String s2) {
                commonCallback.onFail(s1 + s2);
            }
        });
    }

    @Override
    public void isPushOn(Context context, final CommonCallback commonCallback) {
        // The SDK's status string is passed through unchanged, so callers interpret it themselves
        // instead of receiving a boolean.
        PushServiceFactory.getCloudPushService().checkPushChannelStatus(new com.alibaba.sdk.android.push.CommonCallback() {
            @Override
            public void onSuccess(String s) {
                commonCallback.onSuccess(s);
            }

            @Override
            public void onFailed(String s1, String s2) {
                commonCallback.onFail(s1 + s2);
            }
        });
    }

    @Override
    public void clearNotification(Context context) {
        // context is unused; clearing goes through the cloud push service.
        PushServiceFactory.getCloudPushService().clearNotifications();
    }

    @Override
    public void setNotificationFeatures(int setSmallIcon, Bitmap setLargeIcon, String setSoundFilePath) {
        // Large icon, small icon and sound path are set on the shared service rather than on one
        // notification style.
        PushServiceFactory.getCloudPushService().setNotificationLargeIcon(setLargeIcon);
        PushServiceFactory.getCloudPushService().setNotificationSmallIcon(setSmallIcon);
        PushServiceFactory.getCloudPushService().setNotificationSoundFilePath(setSoundFilePath);
    }

    @Override
    public boolean setBasicNotification(int id,
                                        int remindType,
                                        int statusBarDrawable,
                                        boolean buildWhenAppInForeground,
                                        int notificationFlags,
                                        boolean serverOptionFirst) {
        // Builds a basic style from the given settings and registers it under id; the boolean
        // returned is the builder's answer to whether the style was accepted.
        BasicCustomPushNotification notification = new BasicCustomPushNotification();
        notification.setRemindType(remindType);
        notification.setStatusBarDrawable(statusBarDrawable);
        notification.setBuildWhenAppInForeground(buildWhenAppInForeground);
        notification.setNotificationFlags(notificationFlags);
        notification.setServerOptionFirst(serverOptionFirst);
        return CustomNotificationBuilder.getInstance().setCustomNotification(id, notification);
    }

    @Override
    public boolean setAdvancedNotification(int id,
                                           int remindType,
                                           int statusBarDrawable,
                                           boolean buildWhenAppInForeground,
                                           int notificationFlags,
                                           boolean serverOptionFirst,
                                           int iconBg,
                                           int largeIcon,
                                           int smallIcon,
                                           int expandableIcon,
                                           int icon) {
        // The four resource ids go to the constructor in the order iconBg, largeIcon, smallIcon,
        // expandableIcon; icon is not among them and is set separately below.
        AdvancedCustomPushNotification notification = new AdvancedCustomPushNotification(
                iconBg,
                largeIcon,
                smallIcon,
                expandableIcon);
        // These are the same settings as the basic style, applied before registration so the
        // stored style carries them.
        notification.setRemindType(remindType);
        notification.setStatusBarDrawable(statusBarDrawable);
        notification.setBuildWhenAppInForeground(buildWhenAppInForeground);
        notification.setNotificationFlags(notificationFlags);
        notification.setServerOptionFirst(serverOptionFirst);
        notification.setIcon(icon);
        // Stored under id in the same way as the basic style, returning the builder's boolean.
        return CustomNotificationBuilder.getInstance().setCustomNotification(id, notification);
    }
}
