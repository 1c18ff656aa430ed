/*
 * Read-only pair of start and end time strings describing a vehicle's allowed access window.
 */
package com.dranonix.smartcommunity.vehicle.bean.web;

/**
 * des: 车辆通行时间段bean
 * <p>
 */
public class VMTimeBean {
    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
