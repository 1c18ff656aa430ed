/*
 * Face-and-sound unlock credential: an id, the wave string, and effect and expiry times in
 * seconds. An unset time reads 0.
 */
package com.cynonex.weiju.info.unlock;

import com.cynonex.weiju.info.Info;

/**
 * 人脸声波开门凭证，时间为秒
 */
public class UnlockFaceWaveInfo extends Info {

    private int id;
    private String wave;
    private long effect_time;
    private long expired_time;

    public int getId() {
        return id;
    }

    public String getWave() {
        return wave;
    }

    public long getEffect_time() {
        return effect_time;
    }

    public long getExpired_time() {
        return expired_time;
    }
}
