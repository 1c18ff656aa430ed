/*
 * Unlock record: an id, the unlock type, the device code, and the time in seconds as a long.
 * Multiply by 1000 for millisecond APIs.
 */
package com.cynonex.weiju.info.unlock;

import com.cynonex.weiju.info.Info;

/**
 * 开门记录，时间为秒
 */
public class UnlockInfo extends Info {

    private int id;
    private String type;
    private String device_code;
    private long time;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDevice_code() {
        return device_code;
    }

    public long getTime() {
        return time;
    }
}
