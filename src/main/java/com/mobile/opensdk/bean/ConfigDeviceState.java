/*
 * Wraps a single device lock result code in a package-visible field that is read and written
 * through accessors.
 */
package com.mobile.opensdk.bean;

public class ConfigDeviceState {

    //设备的加锁信息：“dwDeal”-1=成功，0=失败，1=加锁成功，2=设备已加锁
    int deal;

    public int getDeal() {
        return deal;
    }

    public void setDeal(int deal) {
        this.deal = deal;
    }
}
