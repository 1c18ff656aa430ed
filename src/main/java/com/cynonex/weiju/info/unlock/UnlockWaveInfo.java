/*
 * Sound-wave unlock credential: an id, the wave string, a type, a use count, effect and expiry
 * times in seconds, and a remark. All numbers are primitives, so any missing value reads 0 instead
 * of null.
 */
package com.cynonex.weiju.info.unlock;

import com.cynonex.weiju.info.Info;

/**
 * 声波开门凭证，时间为秒
 */
public class UnlockWaveInfo extends Info {

    private int id;
    private String wave;
    private int type;
    private int count;
    private long effect_time;
    private long expired_time;
    private String remark;

    public int getId() {
        return id;
    }

    public String getWave() {
        return wave;
    }

    public int getType() {
        return type;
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

    public String getRemark() {
        return remark;
    }
}
