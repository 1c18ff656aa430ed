/*
 * Push receiver that rebroadcasts each notification event as a broadcast addressed to this app.
 * The action comes from the BCLPushMessageReceiver constants, and the payload goes in the
 * "notification" extra. For received notifications, the extra map is converted to a JSON string.
 * For opened ones, the extra string passes through unchanged, and removal sends only the message
 * id.
 */
package com.dranonix.bclcorepush;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;

import org.json.JSONObject;

import java.util.Map;

/**
 * @desc : 阿里云推送的接收器：把通知的扩展参数（JSON）以 com.dranonix.bcl.push.NOTIFICATION_* 广播转给应用的 BCLPushMessageReceiver
 */
public class BCLAliPushMessageReceiver extends MessageReceiver {

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        send(context, BCLPushMessageReceiver.onNotificationReceive, new JSONObject(extraMap).toString());
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap) {
        send(context, BCLPushMessageReceiver.onNotificationReceiveInApp, new JSONObject(extraMap).toString());
    }

    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        // Here the extras already arrive as a string, so they are forwarded without JSON
        // conversion.
        send(context, BCLPushMessageReceiver.onNotificationOpen, extraMap);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        send(context, BCLPushMessageReceiver.onNotificationRemove, messageId);
    }

    private void send(Context context, String action, String notification) {
        Intent intent = new Intent(action);
        // setPackage restricts delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("notification", notification);
        context.sendBroadcast(intent);
    }
}
