package cn.jpush.android.ups;

/**
 * Stand-in for JPush (cn.jpush.android, not served here): the result of registering for push.
 */
public interface UPSRegisterCallBack {
    void onResult(TokenResult tokenResult);
}
