/*
 * Serializable holder for a switch command: command, channel number, a count and an array of
 * status values. The values can be set but not read back through methods.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class CommonSwitch implements Serializable {
    private int cmd;
    private int chnNum;
    private int count;
    private int[] status;

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStatus(int[] status) {
        this.status = status;
    }
}
