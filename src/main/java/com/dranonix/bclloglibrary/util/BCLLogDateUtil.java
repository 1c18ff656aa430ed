/*
 * Formats the current time with the default locale, giving strings for file names and for the
 * day's date.
 */
package com.dranonix.bclloglibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BCLLogDateUtil {

    /**
     * 当前时间，用作文件名，如 2024-01-02-03-04-05
     */
    public static String getCurrentTimeStringForFile() {
        // A new formatter is made on each call, since SimpleDateFormat keeps mutable state and is
        // not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
    }

    /**
     * 今天的日期，如 2024-01-02
     */
    public static String getDateOfTodayString() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
