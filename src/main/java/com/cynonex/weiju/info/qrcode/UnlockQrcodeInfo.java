/*
 * Unlock QR code record: an id, the code text, a type, total and remaining counts, effect and
 * expiry times in seconds, and a remark. Unlike UnlockPasswordInfo, rest_count here is a primitive
 * int, so a missing value reads 0 rather than null.
 */
package com.cynonex.weiju.info.qrcode;

import com.cynonex.weiju.info.Info;

/**
 * 开门二维码，时间为秒
 */
public class UnlockQrcodeInfo extends Info {

    private int id;
    private String qrcode;
    private int type;
    private int count;
    private int rest_count;
    private long effect_time;
    private long expired_time;
    private String remark;

    public int getId() {
        return id;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public int getRest_count() {
        return rest_count;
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
