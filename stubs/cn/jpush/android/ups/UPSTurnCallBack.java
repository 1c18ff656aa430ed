package cn.jpush.android.ups;

/**
 * Stand-in for JPush (cn.jpush.android, not served here): the result of turning push on or off.
 */
public interface UPSTurnCallBack {
    void onResult(TokenResult tokenResult);
}
