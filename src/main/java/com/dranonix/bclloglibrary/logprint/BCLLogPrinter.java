/*
 * Static front over android.util.Log that prints a message only when output is switched on and the
 * message's level reaches the configured minimum. isDebug records the build kind and debugFlag is
 * the current on/off switch. restoreDebugFlag sets the switch back to whatever setIsDebug last
 * gave. The one-argument overloads use the tag "BCLLog".
 */
package com.dranonix.bclloglibrary.logprint;

import android.util.Log;

/**
 * 日志打印：按打印级别输出到 Logcat；非 Debug 版本只在日志功能开启时（debugFlag）输出
 */
public class BCLLogPrinter {

    private static final String DEFAULT_TAG = "BCLLog";

    // 是否为Debug版本
    private static boolean isDebug = true;

    // 当前是否输出日志
    private static boolean debugFlag = true;

    // 日志打印级别
    private static int levelToPrint = Log.VERBOSE;

    /**
     * Also resets debugFlag, so this overrides any earlier setDebugFlag call.
     */
    public static void setIsDebug(boolean debug) {
        isDebug = debug;
        debugFlag = debug;
    }

    public static void setDebugFlag(boolean flag) {
        debugFlag = flag;
    }

    /**
     * 恢复为Debug版本的默认输出
     */
    public static void restoreDebugFlag() {
        debugFlag = isDebug;
    }

    public static void setLevelToPrint(int level) {
        levelToPrint = level;
    }

    /**
     * Relies on Android's ordered level constants, from VERBOSE 2 up to ASSERT 7; e.g. with
     * levelToPrint WARN, d() is dropped and e() prints.
     */
    private static boolean printable(int level) {
        return debugFlag && level >= levelToPrint;
    }

    public static void v(String msg) {
        v(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (printable(Log.VERBOSE)) {
            // String.valueOf turns a null message into the text "null" instead of passing null on
            // to Log.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (printable(Log.DEBUG)) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (printable(Log.INFO)) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void w(String msg) {
        w(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        if (printable(Log.WARN)) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (printable(Log.ERROR)) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void wtf(String msg) {
        wtf(DEFAULT_TAG, msg);
    }

    public static void wtf(String tag, String msg) {
        if (printable(Log.ASSERT)) {
            Log.wtf(tag, String.valueOf(msg));
        }
    }
}
