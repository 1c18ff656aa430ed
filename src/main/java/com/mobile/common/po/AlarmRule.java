package com.mobile.common.po;

import java.io.Serializable;

public class AlarmRule implements Serializable {
    private int[] channal;
    private int pre_enable;
    private int pre_time;
    private int delay_time;

    public void setChannal(int[] channal) {
        this.channal = channal;
    }

    public void setPre_enable(int pre_enable) {
        this.pre_enable = pre_enable;
    }

    public int getPre_time() {
        return pre_time;
    }

    public void setPre_time(int pre_time) {
        this.pre_time = pre_time;
    }

    public int getDelay_time() {
        return delay_time;
    }

    public void setDelay_time(int delay_time) {
        this.delay_time = delay_time;
    }
}
