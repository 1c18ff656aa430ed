/*
 * Request body holding a single id string, with a getter and a setter.
 */
package com.dranonix.smartcommunity.mine.bean.web;

public class MinMyDataInputBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
