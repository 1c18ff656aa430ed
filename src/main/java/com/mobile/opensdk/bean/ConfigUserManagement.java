/*
 * Pairs a result code with an array of per-user permission parameters for user-management
 * configuration. An instance is filled either through the two-argument constructor or through the
 * setters.
 */
package com.mobile.opensdk.bean;

import com.mobile.common.po.UserManagementParam;

/**
 * @description： 用户管理权限配置
 */

public class ConfigUserManagement {
    /**
     * Starts at -1, so an instance built with the empty constructor carries -1 until a result is
     * set.
     */
    public int deal = -1;
    public UserManagementParam[] userManagementParamArray;

    public ConfigUserManagement() {
    }

    public ConfigUserManagement(int deal, UserManagementParam[] userManagementParamArray) {
        this.deal = deal;
        this.userManagementParamArray = userManagementParamArray;
    }

    public int getDeal() {
        return deal;
    }

    public void setDeal(int deal) {
        this.deal = deal;
    }

    public UserManagementParam[] getUserManagementParamArray() {
        return userManagementParamArray;
    }

    public void setUserManagementParamArray(UserManagementParam[] userManagementParamArray) {
        this.userManagementParamArray = userManagementParamArray;
    }
}
