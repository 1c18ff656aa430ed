/*
 * Turns month-day strings and time-slice values into display text and request parameters.
 * getHandleTime combines a year with getResultDate, which pads a one-digit month or falls back to
 * today's MM-dd.
 */
package com.dranonix.smartcommunity.eventreport.util;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.dranonix.smartcommunity.eventreport.R;
import com.dranonix.smartcommunity.eventreport.bean.web.REEventTimeZoneBean;
import com.dranonix.smartcommunity.eventreport.bean.web.RETimeSliceBean;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间格式处理类
 */
public class DateDealUtils {

    /**
     * 显示时间处理：将"月-日"格式转为"月日"显示，并在括号中附加星期
     *
     * @param date
     * @param week
     * @return
     */
    public static String getDateShow(String date, String week) {
        // A non-null date is required. For "3-5" the month is padded to "03-5", every hyphen is
        // replaced by the month resource text, and the day resource text is appended; the day part
        // is never padded. Input without a hyphen keeps its text and only gets the week suffix.
        String result = date;
        if (date.contains("-")) {
            if (date.indexOf("-") == 1) {
                result = String.format("0%s", date);
            }
            result = String.format("%s%s",
                    result.replace("-", StringUtils.getString(R.string.add_report_date_show_moth)),
                    StringUtils.getString(R.string.add_report_date_show_day));
        }
        return String.format("%s(%s)", result, week);
    }

    /**
     * 请求时间日期进行处理
     * @param date
     * @return
     */
    public static String getResultDate(String date) {
        String result;
        if (!date.contains("-")) {
            // Uses the device's default time zone and locale to format the current date.
            SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd");
            result = dateFormat.format(new Date());
        } else {
            result = date;
            if (date.indexOf("-") == 1) {
                result = String.format("0%s", date);
            }
        }
        return result;
    }

    /**
     * 时段展示格式
     * @param timeSliceBean
     * @return
     */
    public static String getHandleDayTime(RETimeSliceBean timeSliceBean) {
        String result = StringUtils.getString(R.string.add_report_upload_day,
                timeSliceBean.getStartTime(),
                timeSliceBean.getEndTime());
        return result;
    }

    /**
     * 处理时间请求参数
     * @param timeZoneBean
     * @return
     */
    public static String getHandleTime(REEventTimeZoneBean timeZoneBean) {
        String year = timeZoneBean.getYear();
        String result;

        // A null or empty year falls back to the current year; a day of "3-5" then yields
        // "<year>-03-5".
        if (TextUtils.isEmpty(year)) {
            SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
            result = yearFormat.format(new Date());
        } else {
            result = year;
        }
        result = result + "-" + getResultDate(timeZoneBean.getDay());

        return result;
    }
}
