/*
 * Event category entry that pairs a display name with its value, filled from JSON.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

/**
 * 事件分类字典项
 */
public class REEventTypeBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
