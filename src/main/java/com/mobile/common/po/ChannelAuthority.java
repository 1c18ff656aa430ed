package com.mobile.common.po;

import java.io.Serializable;

public class ChannelAuthority implements Serializable {
    private String userName;
    private int[] rmtRealplayAuth;
    private int[] rmtHardplayAuth;
    private int[] rmtPtzcontrolAuth;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int[] getRmtRealplayAuth() {
        return rmtRealplayAuth;
    }

    public int[] getRmtHardplayAuth() {
        return rmtHardplayAuth;
    }

    public int[] getRmtPtzcontrolAuth() {
        return rmtPtzcontrolAuth;
    }
}
