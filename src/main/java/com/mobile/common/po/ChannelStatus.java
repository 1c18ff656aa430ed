package com.mobile.common.po;

import java.io.Serializable;

public class ChannelStatus implements Serializable {
    private int channel;
    private int streamType;
    private int[] chnState;

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int[] getChnState() {
        return chnState;
    }

    public void setChnState(int[] chnState) {
        this.chnState = chnState;
    }
}
