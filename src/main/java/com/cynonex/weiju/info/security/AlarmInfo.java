/*
 * Alarm record: an id, type and position strings, and the alarm time in seconds as a long.
 * Multiply the time by 1000 before passing it to millisecond APIs.
 */
package com.cynonex.weiju.info.security;

import com.cynonex.weiju.info.Info;

/**
 * 报警记录，时间为秒
 */
public class AlarmInfo extends Info {

    private int id;
    private String type;
    private String position;
    private long time;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getPosition() {
        return position;
    }

    public long getTime() {
        return time;
    }
}
