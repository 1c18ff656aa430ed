/*
 * Serializable pair of a channel number and an integer status, each zero until its setter is
 * called.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class TDChannelStatus implements Serializable {
    private int channelNo;
    private int status;

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
