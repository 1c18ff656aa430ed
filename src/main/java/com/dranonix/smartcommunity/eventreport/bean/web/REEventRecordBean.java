/*
 * One work order in the record list, read-only and filled from JSON by field name. state is the
 * numeric status and stateName its display text. state is 0 when the JSON omits it, so it can't be
 * told apart from a real 0.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

/**
 * 报修记录列表中的一条工单
 */
public class REEventRecordBean {
    private String id;
    private String eventDesc;
    private String position;
    private String reportTime;
    private int state;
    private String stateName;

    public String getId() {
        return id;
    }

    public String getEventDesc() {
        return eventDesc;
    }

    public String getPosition() {
        return position;
    }

    public String getReportTime() {
        return reportTime;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }
}
