package com.mobile.common.po;

import java.io.Serializable;

/**
 * Serializable pair of a channel number and an int enable value for alarm recording, set through
 * setters only.
 */
public class ConfigAlarmRecordEnable implements Serializable {
    private int channel;
    private int enable;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }
}
