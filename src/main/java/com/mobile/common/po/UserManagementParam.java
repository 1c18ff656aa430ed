/*
 * Serializable record of one user's name, password and integer auth value, plus a select flag that
 * only has a setter.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class UserManagementParam implements Serializable {
    private String username;
    /**
     * Kept exactly as passed to setPassword, and getPassword returns that same String reference.
     */
    private String password;
    private int auth;
    private boolean select;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getAuth() {
        return auth;
    }

    public void setAuth(int auth) {
        this.auth = auth;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
