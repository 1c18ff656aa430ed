/*
 * Mutable parameter bean for a door-station call sign-in. It groups three sets of values: a SIP
 * account (userName, password, domain, port, communityId), the door station being called, and
 * connection details for a device. Nothing here validates that the group matching type is filled
 * in. Int fields default to 0 and strings to null.
 */
package com.dranonix.cbgaccess.bean;

/**
 * 门口机呼叫的登录参数：type 1 = SIP（Weiju），type 2 = Dranonix 设备（P2P）
 */
public class CBGAccessInitParam {
    /**
     * Chooses which group of fields is meant, using the codes given in the class comment; any
     * other value is stored unchanged.
     */
    private int type;
    // SIP 账号
    private String userName;
    private String password;
    private String domain;
    /**
     * Port that goes with domain; 0 until set.
     */
    private int port;
    private String communityId;
    // 门口机
    private String deviceCode;
    private String deviceType;
    private String deviceId;
    /**
     * Id of the call target, kept apart from callName, which is its display name.
     */
    private String callId;
    private String callName;
    // Dranonix 设备连接信息
    private String devId;
    private String devSupId;
    private String clientSupId;
    /**
     * clientSupIp and clientSupPort are held as a separate string and int, with the port reading 0
     * until set.
     */
    private String clientSupIp;
    private int clientSupPort;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public void setDeviceCode(String deviceCode) {
        this.deviceCode = deviceCode;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getCallId() {
        return callId;
    }

    public void setCallId(String callId) {
        this.callId = callId;
    }

    public String getCallName() {
        return callName;
    }

    public void setCallName(String callName) {
        this.callName = callName;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public String getDevSupId() {
        return devSupId;
    }

    public void setDevSupId(String devSupId) {
        this.devSupId = devSupId;
    }

    public String getClientSupId() {
        return clientSupId;
    }

    public void setClientSupId(String clientSupId) {
        this.clientSupId = clientSupId;
    }

    public String getClientSupIp() {
        return clientSupIp;
    }

    public void setClientSupIp(String clientSupIp) {
        this.clientSupIp = clientSupIp;
    }

    public int getClientSupPort() {
        return clientSupPort;
    }

    public void setClientSupPort(int clientSupPort) {
        this.clientSupPort = clientSupPort;
    }
}
