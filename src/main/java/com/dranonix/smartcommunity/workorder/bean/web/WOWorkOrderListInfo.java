/*
 * One row of a work-order list, read-only after parsing: id, order number, description, location,
 * report time, a numeric state and its display name.
 */
package com.dranonix.smartcommunity.workorder.bean.web;

/**
 * 工单列表中的一条工单
 */
public class WOWorkOrderListInfo {
    private String id;
    private String orderNum;
    private String eventDesc;
    private String position;
    private String reportTime;
    /**
     * The numeric state and the stateName text arrive as separate fields from the server and are
     * not derived from each other here.
     */
    private int state;
    private String stateName;

    public String getId() {
        return id;
    }

    public String getOrderNum() {
        return orderNum;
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
