/*
 * Call record: an id, the device code, the time in seconds as a long, and an int status code.
 */
package com.cynonex.weiju.info.voip;

import com.cynonex.weiju.info.Info;

/**
 * 呼叫记录，时间为秒
 */
public class CallInfo extends Info {

    private int id;
    private String device_code;
    private long time;
    private int status;

    public int getId() {
        return id;
    }

    public String getDevice_code() {
        return device_code;
    }

    public long getTime() {
        return time;
    }

    public int getStatus() {
        return status;
    }
}
