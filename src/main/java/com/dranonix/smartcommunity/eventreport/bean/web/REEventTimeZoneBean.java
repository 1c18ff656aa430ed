/*
 * One bookable day, given as day, week and year strings, with its time slices. timeSliceVos is
 * null if the JSON omits it, and the getter returns the stored list itself.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

import java.util.ArrayList;

/**
 * 可预约的一天（月-日、星期、年）及其时段
 */
public class REEventTimeZoneBean {
    private String day;
    private String week;
    private String year;
    private ArrayList<RETimeSliceBean> timeSliceVos;

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public String getYear() {
        return year;
    }

    public ArrayList<RETimeSliceBean> getTimeSliceVos() {
        return timeSliceVos;
    }
}
