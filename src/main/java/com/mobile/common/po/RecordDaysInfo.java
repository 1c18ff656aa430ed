/*
 * Serializable holder pairing a year and month with an int array of day numbers; setDayList stores
 * the passed array itself, not a copy.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class RecordDaysInfo implements Serializable {
    public int year;
    public int month;
    private int[] dayList;

    public void setYear(int year) {
        this.year = year;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setDayList(int[] dayList) {
        this.dayList = dayList;
    }
}
