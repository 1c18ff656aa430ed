/*
 * Request body sent to the platform when the tablet hangs up a call, carrying the local device id
 * and the notification id; the presenter fills both fields before posting it.
 */
package com.dranonix.smartcommunity.main.bean.web;

/**
 * 说明：平板挂断时通知平台 请求入参
 */
public class CallRefuseInput {

    /**
     * 本地设备编号
     */
    private String sDeviceId;

    /**
     * 抢接or挂机通知 ID
     */
    private String sId;

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsDeviceId() {
        return sDeviceId;
    }

    public void setsDeviceId(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }

    @Override
    public String toString() {
        return "CallRefuseInput{" +
                "sDeviceId='" + sDeviceId + '\'' +
                ", sId='" + sId + '\'' +
                '}';
    }
}
