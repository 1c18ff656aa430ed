/*
 * Serializable holder for one channel number, set through setChannelNum and zero by default.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

public class AlertStatus implements Serializable {
    private int channelNum;

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
}
