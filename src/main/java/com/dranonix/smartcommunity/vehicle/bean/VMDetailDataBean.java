/*
 * One name/value row in the vehicle detail view; both parts are plain Strings that can be set and
 * read.
 */
package com.dranonix.smartcommunity.vehicle.bean;

/**
 * des: 车辆详情中的一行数据（名称 - 值）
 * <p>
 */
public class VMDetailDataBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
