/*
 * Intercom account details: username, password, domain and an int port, all exposed read-only. An
 * unset port reads 0.
 */
package com.cynonex.weiju.info.voip;

import com.cynonex.weiju.info.Info;

/**
 * 云对讲账号
 */
public class VoipInfo extends Info {

    private String username;
    private String password;
    private String domain;
    private int port;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getDomain() {
        return domain;
    }

    public int getPort() {
        return port;
    }
}
