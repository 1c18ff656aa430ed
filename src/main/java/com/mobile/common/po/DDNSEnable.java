/*
 * Holds the DDNS login enable flag and DDNS channel count, with plain accessors and a toString
 * that prints both values.
 */
package com.mobile.common.po;

/**
 * 获取DDNS的enable状态
 *
 */
public class DDNSEnable {

    /**
     * 启用DDNS
     */
    private int ddnslogin_enable;

    /**
     * DDNS通道数
     */
    private int channel_num;

    public int getDdnslogin_enable() {
        return ddnslogin_enable;
    }

    public void setDdnslogin_enable(int ddnslogin_enable) {
        this.ddnslogin_enable = ddnslogin_enable;
    }

    public int getChannel_num() {
        return channel_num;
    }

    public void setChannel_num(int channel_num) {
        this.channel_num = channel_num;
    }

    @Override
    public String toString() {
        return "DDNSEnable [ddnslogin_enable=" + ddnslogin_enable + ", channel_num=" + channel_num + "]";
    }
}
