/*
 * Holds four integer switches for alarm linkage, read and written through plain getters and
 * setters. The field comments describe 0/1 values, but nothing restricts them, and a new instance
 * has every switch at 0.
 */
package com.mobile.common.po;

//报警联动开关状态
public class SmartAlarmEnable {
    /**
     * No comment or check gives this field a range; it starts at 0 like the others.
     */
    private int alert_sensitive;
    //布防蜂鸣器开关配置
    private int alert_sound;
    // 1开/0关0关闭录像1开启录像
    private int alert_record;
    // 转发报警服务器开关0关闭上传1开启报警,上图
    private int alert_capture;

    public int getAlert_sensitive() {
        return alert_sensitive;
    }

    public void setAlert_sensitive(int alert_sensitive) {
        this.alert_sensitive = alert_sensitive;
    }

    public int getAlert_record() {
        return alert_record;
    }

    public void setAlert_record(int alert_record) {
        this.alert_record = alert_record;
    }

    public int getAlert_capture() {
        return alert_capture;
    }

    public void setAlert_capture(int alert_capture) {
        this.alert_capture = alert_capture;
    }

    public int getAlert_sound() {
        return alert_sound;
    }

    public void setAlert_sound(int alert_sound) {
        this.alert_sound = alert_sound;
    }
}
