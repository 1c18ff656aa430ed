/*
 * Plate-colour option made of a display name and the value sent to the server, both settable and
 * readable.
 */
package com.dranonix.smartcommunity.vehicle.bean.web;

/**
 * des: 车牌颜色bean
 * <p>
 */
public class VMCarColorBean {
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
