/*
 * Logging entry points whose bodies are empty, so every call does nothing.
 */
package com.cynonex.weiju;

/**
 *日志
 */
public class SdkLog {

    public static void info(String log, String tag) {
    }

    public static void error(String log, String tag) {
    }

    public static void warn(String log, String tag) {
    }
}
