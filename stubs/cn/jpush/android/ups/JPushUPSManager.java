package cn.jpush.android.ups;

import android.content.Context;
import android.text.TextUtils;

import java.util.UUID;

import cn.jpush.android.api.JPushInterface;

/**
 * Stand-in for JPush (cn.jpush.android, not served here): registering this device (a registration token, kept for
 * the process; an empty app key is refused) and turning push on and off.
 */
public class JPushUPSManager {

    private static final int ACTION_REGISTER = 0;
    private static final int ACTION_TURN_ON = 1;
    private static final int ACTION_TURN_OFF = 2;
    private static String token;

    public static synchronized void registerToken(Context context, String appId, String appKey, String appSecret,
                                                  UPSRegisterCallBack callBack) {
        if (TextUtils.isEmpty(appKey)) {
            callBack.onResult(new TokenResult(null, ACTION_REGISTER, 1));
            return;
        }
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        callBack.onResult(new TokenResult(token, ACTION_REGISTER, 0));
    }

    public static synchronized void turnOnPush(Context context, UPSTurnCallBack callBack) {
        JPushInterface.resumePush(context);
        callBack.onResult(new TokenResult(token, ACTION_TURN_ON, 0));
    }

    public static synchronized void turnOffPush(Context context, UPSTurnCallBack callBack) {
        JPushInterface.stopPush(context);
        callBack.onResult(new TokenResult(token, ACTION_TURN_OFF, 0));
    }
}
