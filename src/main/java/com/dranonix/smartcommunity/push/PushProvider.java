/*
 * Implements the push provider hooks. init stores the context that the other two methods use, so
 * init must be called before either of them. createNotificationChannel registers one
 * high-importance channel under NOTIFICATION_CHANNEL_ID. handleOfflinePushMessage reads a push
 * saved in shared preferences, clears it, and sends it to this app's own receivers as a
 * notification-opened broadcast carrying the saved text.
 */
package com.dranonix.smartcommunity.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.dranonix.bclcorepush.BCLPushMessageReceiver;
import com.dranonix.bclloglibrary.core.BCLLog;
import com.dranonix.commonlib.router.provider.IPushProvider;
import com.dranonix.datacenter.local.BCLSharePreferenceConfig;

/**
 * 推送服务（/push/PushProvider）：创建推送通知渠道；处理应用未运行时点击的推送（PopupActivity 保存的门口机呼叫）
 */
public class PushProvider implements IPushProvider {

    private static final String TAG = "CBGAccess_Push_Provider";
    /**
     * Public constant; notifications meant for this channel must be posted with this same id.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "smartcommunity_push";

    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public void createNotificationChannel() {
        // Channels exist only from API 26 onward; on older versions the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID,
                    context.getString(R.string.push_channel_name), NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(context.getString(R.string.push_channel_description));
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
        }
    }

    /**
     * 离线时点击的推送：作为一次通知点击交给 MyReceiver（检查呼叫是否有效，有效则登录门禁）
     */
    @Override
    public void handleOfflinePushMessage() {
        String message = BCLSharePreferenceConfig.Companion.get().getString(PushMacro.KEY_OFFLINE_PUSH_EXT_PARAM, "");
        // An empty default means no saved push exists, and nothing is sent.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        BCLLog.d(TAG, "handleOfflinePushMessage...message = " + message);
        // The key is removed before broadcasting, so a saved message is sent once even if this
        // method is called again.
        BCLSharePreferenceConfig.Companion.get().remove(PushMacro.KEY_OFFLINE_PUSH_EXT_PARAM);
        Intent intent = new Intent(BCLPushMessageReceiver.onNotificationOpen);
        // Setting the package limits delivery to receivers inside this app.
        intent.setPackage(context.getPackageName());
        intent.putExtra("notification", message);
        context.sendBroadcast(intent);
    }
}
