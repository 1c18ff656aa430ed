/*
 * Read-only report section of a work order: descriptive strings, a picture list and contact
 * details, set only by JSON mapping by field name. eventPics is null rather than empty when the
 * key is missing, and its getter returns the stored list itself.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

import java.util.ArrayList;

/**
 * 工单上报信息
 */
public class RECommunityAppReport {
    private String eventDesc;
    private ArrayList<String> eventPics;
    private String eventTypeName;
    private String handleDayTime;
    private String handleTime;
    private String position;
    private String relatePersonName;
    private String relatePersonPhone;

    public String getEventDesc() {
        return eventDesc;
    }

    public ArrayList<String> getEventPics() {
        return eventPics;
    }

    public String getEventTypeName() {
        return eventTypeName;
    }

    public String getHandleDayTime() {
        return handleDayTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public String getPosition() {
        return position;
    }

    public String getRelatePersonName() {
        return relatePersonName;
    }

    public String getRelatePersonPhone() {
        return relatePersonPhone;
    }
}
