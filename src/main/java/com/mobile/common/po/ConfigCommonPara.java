package com.mobile.common.po;

import java.io.Serializable;

/**
 * Serializable pair of a parameter type and an int enable value, both settable but with no
 * getters.
 */
public class ConfigCommonPara implements Serializable {
    private int para_type;
    private int enable;

    public void setPara_type(int para_type) {
        this.para_type = para_type;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
