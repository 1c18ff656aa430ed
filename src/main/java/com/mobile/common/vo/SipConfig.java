/*
 * Serializable holder for an sId, a sipIp with its sipPort, and a sipStunIp with its stunPort,
 * each written through its own setter; unset strings stay null and ports stay zero.
 */
package com.mobile.common.vo;

import java.io.Serializable;

public class SipConfig implements Serializable {
    private String sId;
    private String sipIp;
    private int sipPort;
    private String sipStunIp;
    private int stunPort;

    public void setsId(String sId) {
        this.sId = sId;
    }

    public void setSipIp(String sipIp) {
        this.sipIp = sipIp;
    }

    public void setSipPort(int sipPort) {
        this.sipPort = sipPort;
    }

    public void setSipStunIp(String sipStunIp) {
        this.sipStunIp = sipStunIp;
    }

    public void setStunPort(int stunPort) {
        this.stunPort = stunPort;
    }
}
