/*
 * Abstract broadcast receiver that reads the "notification" string extra and routes each broadcast
 * by action to one of four abstract handlers that a subclass implements. Each handler gets the
 * context and that raw string. Broadcasts whose action matches none of the four constants are
 * ignored.
 */
package com.dranonix.bclcorepush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * @desc : 推送广播接收器，根据广播的action分发到对应的通知回调
 */
public abstract class BCLPushMessageReceiver extends BroadcastReceiver {

    /**
     * Action strings matched in onReceive; broadcasts must use exactly these values to reach a
     * handler.
     */
    public static final String onNotificationOpen = "com.dranonix.bcl.push.NOTIFICATION_OPEN";
    public static final String onNotificationRemove = "com.dranonix.bcl.push.NOTIFICATION_REMOVE";
    public static final String onNotificationReceive = "com.dranonix.bcl.push.NOTIFICATION_RECEIVE";
    public static final String onNotificationReceiveInApp = "com.dranonix.bcl.push.NOTIFICATION_RECEIVE_IN_APP";

    /**
     * 通知开启回调
     *
     * @param context     上下文
     * @param pushMessage 推送信息
     */
    public abstract void onNotificationOpen(Context context, String pushMessage);

    /**
     * 通知删除回调
     *
     * @param context     上下文
     * @param pushMessage 推送信息
     */
    public abstract void onNotificationRemove(Context context, String pushMessage);

    /**
     * 通知到达回调
     *
     * @param context     上下文
     * @param pushMessage 推送信息
     */
    public abstract void onNotificationReceive(Context context, String pushMessage);

    /**
     * 应用内收到通知回调
     *
     * @param context     上下文
     * @param pushMessage 推送信息
     */
    public abstract void onNotificationReceiveInApp(Context context, String pushMessage);

    @Override
    public void onReceive(Context context, Intent intent) {
        // The extra is read before the action check and may be null if the sender omitted it;
        // handlers receive it as is.
        String mPushMessage = intent.getStringExtra("notification");
        // TextUtils.equals is null-safe, so an intent without an action falls through every
        // branch; the four actions are distinct, so at most one handler runs.
        if (TextUtils.equals(intent.getAction(), onNotificationOpen)) {
            onNotificationOpen(context, mPushMessage);
        } else if (TextUtils.equals(intent.getAction(), onNotificationReceive)) {
            onNotificationReceive(context, mPushMessage);
        } else if (TextUtils.equals(intent.getAction(), onNotificationRemove)) {
            onNotificationRemove(context, mPushMessage);
        } else if (TextUtils.equals(intent.getAction(), onNotificationReceiveInApp)) {
            onNotificationReceiveInApp(context, mPushMessage);
        }
    }
}
