/*
 * Single-field request body for switching quarters; CCSelectCommunityModel.switchQuarter fills it
 * from a plain code string.
 */
package com.dranonix.smartcommunity.choosecommunity.bean.web;

/**
 * des: 切换默认小区的参数：小区编码
 */
public class CCSwitchQuarterInputBean {
    private String quarterCode;

    public String getQuarterCode() {
        return quarterCode;
    }

    public void setQuarterCode(String quarterCode) {
        this.quarterCode = quarterCode;
    }
}
