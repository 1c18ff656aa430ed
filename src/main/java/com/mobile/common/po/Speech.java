/*
 * Serializable holder for a name and a channel number; the one-argument constructor sets only the
 * name, so channelNum stays zero.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class Speech implements Serializable {
    private String name;
    private int channelNum;

    public Speech() {
    }

    public Speech(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }
}
