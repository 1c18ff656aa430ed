/*
 * Holds one day entry for a picker: a day value, a week value, and the text to display, all as
 * strings.
 */
package com.dranonix.smartcommunity.eventreport.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class DateWeekBean implements IPickerViewData {
    private String dayValue;
    private String weekValue;
    private String dateShow;

    public String getDateShow() {
        return dateShow;
    }

    /**
     * The picker shows dateShow, not the day or week value, so dateShow must be set or the picker
     * row shows null.
     */
    @Override
    public String getPickerViewText() {
        return dateShow;
    }

    public String getDayValue() {
        return dayValue;
    }

    public void setDayValue(String dayValue) {
        this.dayValue = dayValue;
    }

    public String getWeekValue() {
        return weekValue;
    }

    public void setWeekValue(String weekValue) {
        this.weekValue = weekValue;
    }

    public void setDateShow(String dateShow) {
        this.dateShow = dateShow;
    }

    /**
     * Prints all three fields; unset fields appear as "null".
     */
    @Override
    public String toString() {
        return "DateWeekBean{" +
                "dayValue='" + dayValue + '\'' +
                ", weekValue='" + weekValue + '\'' +
                ", dateShow='" + dateShow + '\'' +
                '}';
    }
}
