/*
 * Holds one flip mode value in a public long field, mirrored by a getter and a setter.
 */
package com.mobile.opensdk.bean;

public class ConfigVideoFlip {
    //0：表示不翻转 1：表示水平翻转 2：表示中心翻转 3：表示垂直翻转
    public long flip;

    public long getFlip() {

        return flip;
    }

    public void setFlip(long flip) {
        this.flip = flip;
    }
}
