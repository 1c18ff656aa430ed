/*
 * Adapts JPush and its JPushUPSManager to the IBCLPush contract behind one lazily created
 * instance. Initialization and turning push on or off go through the UPS manager and report via
 * TokenResult: return code 0 passes the token to onSuccess, and any other code passes the result's
 * toString to onFail. Alias and status calls answer the callback at once with fixed strings.
 * Account binding, vendor registration and notification customization are empty here: the boolean
 * methods return false and the bind methods never call back.
 */
package com.dranonix.bclcorepush;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;
import cn.jpush.android.ups.UPSTurnCallBack;

public class BCLJPush implements IBCLPush {

    private BCLJPush() {

    }

    //声明实例
    private volatile static BCLJPush instance = null;

    /**
     * Same double-checked locking as the Alibaba adapter, relying on the volatile field for safe
     * publication.
     */
    public static BCLJPush getInstance() {
        if (instance == null) {
            ////加锁，防止多线程对象的不确定性
            synchronized (BCLJPush.class) {
                if (instance == null) {
                    //pc1执行这里的时候pc2因为等待一直不能执行这里，当pc1初始化完毕的时候pc2获得锁，再判断时候已经被实例化，不会在执行。
                    instance = new BCLJPush();
                }
            }
        }
        return instance;
    }

    private static final String TAG = "BCLJPush";

    @Override
    public void initPushWithAppKey(Context context, final String appId, String appKey, String appSecret, final CommonCallback commonCallback) {
        // Unlike the Alibaba adapter, appId is used here; it is passed with appKey and appSecret
        // to the UPS token registration.
        JPushUPSManager.registerToken(context, appId, appKey, appSecret, new UPSRegisterCallBack() {
            @Override
            public void onResult(TokenResult tokenResult) {
                // Action type, token and return code are logged concatenated without separators.
                Log.d(TAG, tokenResult.getActionType() + tokenResult.getToken() + tokenResult.getReturnCode());
                // Only return code 0 counts as success: code 0 with token "abc" calls
                // onSuccess("abc"), while any nonzero code calls onFail with the whole TokenResult
                // text.
                if (tokenResult.getReturnCode() == 0) {
                    commonCallback.onSuccess(tokenResult.getToken());
                } else {
                    commonCallback.onFail(tokenResult.toString());
                }
            }
        });
        // Debug mode is switched on for every call, after registration has already been requested.
        JPushInterface.setDebugMode(true);
    }

    /**
     * Empty: commonCallback is never invoked, so a caller waiting on it gets no answer.
     */
    @Override
    public void bindAccount(String account, CommonCallback commonCallback) {

    }

    @Override
    public void unbindAccount(CommonCallback commonCallback) {

    }

    @Override
    public void addAlias(Context context, String alias, CommonCallback callback) {
        //添加别名
        JPushInterface.setAlias(context, 0, alias);
        // Reports success right away with fixed text; setAlias with sequence 0 is asynchronous, so
        // this does not reflect the real outcome.
        callback.onSuccess("添加成功");
    }

    @Override
    public void deleteAlias(Context context, String alias, CommonCallback callback) {
        // The alias argument is ignored; deletion uses sequence 0 only, and success is again
        // reported immediately.
        JPushInterface.deleteAlias(context, 0);
        callback.onSuccess("删除成功");
    }

    @Override
    public boolean registerHuaWei(Application applicationContext) {
        // Every vendor registration returns false here, telling callers that no channel was
        // registered.
        return false;
    }

    @Override
    public boolean registerXiaoMi(Context context, String appKey, String appSecret) {
        return false;
    }

    @Override
    public boolean registerMeiZu(Context context, String appKey, String appSecret) {
        return false;
    }

    @Override
    public boolean registerOppo(Context context, String appKey, String appSecret) {
        return false;
    }

    @Override
    public boolean registerVivo(Context context) {
        return false;
    }

    @Override
    public boolean registerFCM(Context context, String appKey, String appSecret) {
        return false;
    }

    @Override
    public void turnOnPush(Context context, final CommonCallback commonCallback) {
        // Same return-code mapping as initialization: 0 gives the token to onSuccess, otherwise
        // onFail is called.
        JPushUPSManager.turnOnPush(context, new UPSTurnCallBack() {
            @Override
            public void onResult(TokenResult tokenResult) {
                Log.d(TAG, tokenResult.getActionType() + tokenResult.getToken() + tokenResult.getReturnCode());
                if (tokenResult.getReturnCode() == 0) {
                    commonCallback.onSuccess(tokenResult.getToken());
                } else {
                    commonCallback.onFail(tokenResult.toString());
                }
            }
        });
    }

    @Override
    public void turnOffPush(Context context, final CommonCallback commonCallback) {
        JPushUPSManager.turnOffPush(context, new UPSTurnCallBack() {
            @Override
            public void onResult(TokenResult tokenResult) {
                Log.d(TAG, tokenResult.getActionType() + tokenResult.getToken() + tokenResult.getReturnCode());
                if (tokenResult.getReturnCode() == 0) {
                    commonCallback.onSuccess(tokenResult.getToken());
                } else {
                    commonCallback.onFail(tokenResult.toString());
                }
            }
        });
    }

    @Override
    public void isPushOn(Context context, CommonCallback callback) {
        // Never calls onFail; the state is reduced to the fixed string "off" when push is stopped
        // and "on" otherwise.
        if (JPushInterface.isPushStopped(context)) {
            callback.onSuccess("off");
        } else {
            callback.onSuccess("on");
        }
    }

    @Override
    public void clearNotification(Context context) {
        JPushInterface.clearAllNotifications(context);
    }

    /**
     * Empty: icons and sound are not applied.
     */
    @Override
    public void setNotificationFeatures(int setSmallIcon, Bitmap setLargeIcon, String setSoundFilePath) {

    }

    /**
     * Custom notification styles are not supported; both setters return false without storing
     * anything.
     */
    @Override
    public boolean setBasicNotification(int id, int remindType, int statusBarDrawable, boolean buildWhenAppInForeground, int notificationFlags, boolean serverOptionFirst) {
        return false;
    }

    @Override
    public boolean setAdvancedNotification(int id, int remindType, int statusBarDrawable, boolean buildWhenAppInForeground, int notificationFlags, boolean serverOptionFirst, int iconBg, int largeIcon, int smallIcon, int expandableIcon, int icon) {
        return false;
    }
}
