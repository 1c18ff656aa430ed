/*
 * Start and end of one slot, kept as text exactly as the JSON gives them.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

/**
 * 预约时段（开始、结束时间）
 */
public class RETimeSliceBean {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
