/*
 * Request body for looking up a person by account: a single mutable account string.
 */
package com.dranonix.commonlib.user.bean;

/**
 * @desc 功能描述：按账号查询人员信息
 */
public class HMQueryLoginInputBean {
    private String account;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
