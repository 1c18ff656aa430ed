/*
 * Plain holder for two strings with getters and setters and no validation. The accessors keep the
 * fields' s prefix, which gives names such as getsDeviceId and getsId.
 */
package com.dranonix.smartcommunity.main.bean.web;

/**
 * 说明：平板接听时通知云平台 请求入参
 */
public class CallAnswerInput {

    /**
     * 本地设备编号
     */
    private String sDeviceId;

    /**
     * 抢接通知 ID
     */
    private String sId;

    public String getsDeviceId() {
        return sDeviceId;
    }

    public void setsDeviceId(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }
}
