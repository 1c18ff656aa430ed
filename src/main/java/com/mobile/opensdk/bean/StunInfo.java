/*
 * Serializable pair of a stunIp string and a stunPort int, each set through its own setter.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

public class StunInfo implements Serializable {
    private String stunIp;
    private int stunPort;

    public void setStunIp(String stunIp) {
        this.stunIp = stunIp;
    }

    public void setStunPort(int stunPort) {
        this.stunPort = stunPort;
    }
}
