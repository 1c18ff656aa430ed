package com.mobile.common.po;

import java.io.Serializable;

public class AliAbilityBean implements Serializable {
    private int majorType;
    private int minorType;

    public int getMajorType() {
        return majorType;
    }

    public int getMinorType() {
        return minorType;
    }
}
