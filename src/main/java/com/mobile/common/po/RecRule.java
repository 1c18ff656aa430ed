/*
 * Serializable recording rule: enable flag, mode and start and end times as ints. Unlike the
 * setter-only types beside it, every field here can be both read and written.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class RecRule implements Serializable {
    private int enable;
    private int mode;
    private int start_time;
    private int end_time;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getStart_time() {
        return start_time;
    }

    public void setStart_time(int start_time) {
        this.start_time = start_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }
}
