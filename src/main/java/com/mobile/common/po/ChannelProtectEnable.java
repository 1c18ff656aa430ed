package com.mobile.common.po;

import java.io.Serializable;

public class ChannelProtectEnable implements Serializable {
    private int count;
    private int[] chn;
    private int enable;

    public int getCount() {
        return count;
    }

    public int[] getChn() {
        return chn;
    }

    public int getEnable() {
        return enable;
    }
}
