/*
 * Read-only id and name of a person who can be assigned to handle a work order.
 */
package com.dranonix.smartcommunity.workorder.bean.web;

/**
 * 工单处理人
 */
public class WoDealPersonBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
