/*
 * Signed-in user as it is stored: the LoginBean fields plus a password field, all written to
 * preferences together as JSON by saveUser.
 */
package com.dranonix.cbgusermoudle;

import com.dranonix.cbgusermoudle.bean.LoginBean;

/**
 * @desc 功能描述：已登录的用户
 */
public class CBGUser extends LoginBean {
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
