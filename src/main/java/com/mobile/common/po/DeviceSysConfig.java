package com.mobile.common.po;

import java.io.Serializable;

/**
 * Serializable holder for two parallel arrays, names and int states, each replaced as a whole
 * through its setter.
 */
public class DeviceSysConfig implements Serializable {
    private String[] cname;
    private int[] iState;

    public void setCname(String[] cname) {
        this.cname = cname;
    }

    public void setiState(int[] iState) {
        this.iState = iState;
    }
}
