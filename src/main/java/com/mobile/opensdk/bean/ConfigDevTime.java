/*
 * Groups a device clock value with a time-zone value, an int flag and two NTP server strings.
 * Every field is public and is also reachable through plain accessors, with no validation or
 * defaults.
 */
package com.mobile.opensdk.bean;

import com.mobile.common.po.Client_DVR_TIME;

public class ConfigDevTime {

    // 设备时间
    public Client_DVR_TIME time;

    // 时区(混合设备暂时不用)
    public long time_zone;

    // 文件编码格式(混合设备暂时不用)
    public int enable;

    // 网络时间服务器
    public String ntp;

    // 辅助网络时间服务器
    public String ntp2;

    /**
     * Returns the stored Client_DVR_TIME reference directly, so editing the returned object also
     * changes this config.
     */
    public Client_DVR_TIME getTime() {
        return time;
    }

    public void setTime(Client_DVR_TIME time) {
        this.time = time;
    }


    public long getTime_zone() {
        return time_zone;
    }

    public void setTime_zone(long time_zone) {
        this.time_zone = time_zone;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public String getNtp() {
        return ntp;
    }

    public void setNtp(String ntp) {
        this.ntp = ntp;
    }

    public String getNtp2() {
        return ntp2;
    }

    public void setNtp2(String ntp2) {
        this.ntp2 = ntp2;
    }
}
