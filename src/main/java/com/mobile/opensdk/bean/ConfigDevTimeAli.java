/*
 * Serializable device-time setting: an op, a type, a timezone, and a date and time broken into
 * year, mon, day, hour, min and sec, each stored exactly as its setter receives it.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

public class ConfigDevTimeAli implements Serializable {
    private int op;
    private int type;
    private int timezone;
    private int year;
    /**
     * No check ties the parts together, so an impossible date is stored unchanged.
     */
    private int mon;
    private int day;
    private int hour;
    private int min;
    private int sec;

    public void setOp(int op) {
        this.op = op;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public void setMon(int mon) {
        this.mon = mon;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setSec(int sec) {
        this.sec = sec;
    }
}
