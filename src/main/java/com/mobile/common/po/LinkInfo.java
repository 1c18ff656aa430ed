package com.mobile.common.po;

import java.io.Serializable;

/**
 * Serializable record of an int id, type and enable value plus a name, all assigned through
 * setters only.
 */
public class LinkInfo implements Serializable {
    private int id;
    private int type;
    private int enable;
    private String name;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public void setName(String name) {
        this.name = name;
    }
}
