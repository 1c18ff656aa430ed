package com.mobile.common.po;

import java.io.Serializable;

public class CloudAccount implements Serializable {
    private String hostId;
    private int cloudType;
    private String cloudId;
    private String username;
    private String password;

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
