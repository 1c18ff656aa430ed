/*
 * Plain holder for a SIP account's community id, domain, user name, password and port, with
 * getters and setters and no checks of any kind.
 */
package com.dranonix.smartcommunity.main.bean.web;

/**
 * 说明：用户的 SIP 账号
 */
public class PersonSipBean {
    private String communityId;
    private String domain;
    private String userName;
    private String password;
    /**
     * The port is kept as a string, so any parsing into a number is left to whichever code reads
     * it.
     */
    private String port;

    public String getCommunityId() {
        return communityId;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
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

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
