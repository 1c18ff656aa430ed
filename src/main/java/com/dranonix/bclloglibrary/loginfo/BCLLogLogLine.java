/*
 * Wraps one raw logcat text line and works out its Android log level from the level letter in its
 * header, keeping VERBOSE when no header is recognized. Instances are built through newLogLine,
 * and the stored text is never null afterwards.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一行 Logcat 日志，如 "01-02 03:04:05.678 D/Tag( 1234): 内容"（时间、进程号可无）
 */
public class BCLLogLogLine {

    /**
     * An optional "MM-dd HH:mm:ss.SSS " timestamp, then a level letter, a slash and a tag that
     * runs up to ": "; group 1 is the letter.
     */
    private static final Pattern LOG_PATTERN = Pattern.compile(
            "(?:\\d{2}-\\d{2}\\s+\\d{2}:\\d{2}:\\d{2}\\.\\d{3}\\s+)?([VDIWEFA])/[^:]*: ");

    private String originalLine;
    private int logLevel = Log.VERBOSE;

    public static BCLLogLogLine newLogLine(String originalLine, boolean expanded) {
        BCLLogLogLine logLine = new BCLLogLogLine();
        logLine.originalLine = originalLine == null ? "" : originalLine;
        Matcher matcher = LOG_PATTERN.matcher(logLine.originalLine);
        // lookingAt requires the header at the very start of the line but allows any text after
        // it; e.g. "W/Net( 99): down" gives WARN.
        if (matcher.lookingAt()) {
            logLine.logLevel = toLogLevel(matcher.group(1).charAt(0));
        }
        return logLine;
    }

    private static int toLogLevel(char level) {
        switch (level) {
            case 'D':
                return Log.DEBUG;
            case 'I':
                return Log.INFO;
            case 'W':
                return Log.WARN;
            case 'E':
                return Log.ERROR;
            // F and A both map to ASSERT, the highest level; V and unknown letters stay VERBOSE.
            case 'F':
            case 'A':
                return Log.ASSERT;
            default:
                return Log.VERBOSE;
        }
    }

    public String getOriginalLine() {
        return originalLine;
    }

    public int getLogLevel() {
        return logLevel;
    }
}
