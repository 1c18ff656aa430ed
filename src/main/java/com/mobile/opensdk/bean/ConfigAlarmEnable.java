/*
 * Serializable pair of an integer type and an integer enable value, both set-only.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

public class ConfigAlarmEnable implements Serializable {
    private int type;
    private int enable;

    public void setType(int type) {
        this.type = type;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
