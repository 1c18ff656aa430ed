package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush (cn.jpush.android, the Android SDK is not served here; Maven Central's io.github.jpush:jiguang-sdk
 * is the server-side REST client): this device's push state, the alias it is known by and whether push is stopped.
 * No notification arrives through it (nothing in the app listens to JPush).
 */
public class JPushInterface {

    private static boolean stopped;
    private static String alias;

    public static void setDebugMode(boolean debugMode) {
    }

    public static synchronized void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized void resumePush(Context context) {
        stopped = false;
    }

    public static synchronized boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void clearAllNotifications(Context context) {
    }
}
