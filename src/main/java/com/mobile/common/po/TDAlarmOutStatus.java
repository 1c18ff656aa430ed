/*
 * Reports one alarm output channel and its on/off state as two unchecked ints, and implements
 * Serializable so the pair can be passed as a whole.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class TDAlarmOutStatus implements Serializable {

    //报警输出通道号(从0开始)
    private int alarmOutChannelNo;
    //报警输出状态(0:关闭 1:打开)
    private int status;

    public int getAlarmOutChannelNo() {
        return alarmOutChannelNo;
    }

    public void setAlarmOutChannelNo(int alarmOutChannelNo) {
        this.alarmOutChannelNo = alarmOutChannelNo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
