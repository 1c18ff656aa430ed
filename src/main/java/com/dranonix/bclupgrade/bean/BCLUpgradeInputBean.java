/*
 * Single-field request for the upgrade check; channelCode stays null until set.
 */
package com.dranonix.bclupgrade.bean;

/**
 * 检测更新的请求参数：渠道号（清单 meta-data com.dranonix.bclupgrade.channelcode）
 */
public class BCLUpgradeInputBean {
    private String channelCode;

    public String getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
