/*
 * Carries a channel total and an array of per-channel arm/disarm states, exposed both as public
 * fields and through accessors; no code here ties the array length to channelNum.
 */
package com.mobile.opensdk.bean;

/**
 * 通道布撤防状态
 */

public class AlarmChannelInfo {

    public int channelNum;  //通道总数

    public int[] alarmEnabled;   //每个通道的布撤防状态

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public int[] getAlarmEnabled() {
        return alarmEnabled;
    }

    public void setAlarmEnabled(int[] alarmEnabled) {
        this.alarmEnabled = alarmEnabled;
    }
}
