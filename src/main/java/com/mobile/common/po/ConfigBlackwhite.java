package com.mobile.common.po;

import java.io.Serializable;

/**
 * Serializable filter setting: an int filter type plus an array of IP strings, assignable through
 * setters but not readable through getters.
 */
public class ConfigBlackwhite implements Serializable {
    private int filter_type;
    private String[] filter_ip;

    public void setFilter_type(int filter_type) {
        this.filter_type = filter_type;
    }

    public void setFilter_ip(String[] filter_ip) {
        this.filter_ip = filter_ip;
    }
}
