/*
 * Bluetooth unlock credential: an id, a key, a use count, and effect and expiry times in seconds
 * held as longs. Multiply the times by 1000 before comparing them with System.currentTimeMillis;
 * for example, 60 s becomes 60000 ms.
 */
package com.cynonex.weiju.info.bluetooth;

import com.cynonex.weiju.info.Info;

/**
 * 蓝牙开门凭证，时间为秒
 */
public class UnlockBluetoothInfo extends Info {

    private int id;
    private String key;
    private int count;
    private long effect_time;
    private long expired_time;

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public int getCount() {
        return count;
    }

    public long getEffect_time() {
        return effect_time;
    }

    public long getExpired_time() {
        return expired_time;
    }
}
