/*
 * One entry in a work order's flow history (time, person and state text), read-only and filled
 * from JSON by field name.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

/**
 * 工单流转历史中的一条记录
 */
public class REAppCirculationBean {
    private String operateTime;
    private String personName;
    private String stateString;

    public String getOperateTime() {
        return operateTime;
    }

    public String getPersonName() {
        return personName;
    }

    public String getStateString() {
        return stateString;
    }
}
