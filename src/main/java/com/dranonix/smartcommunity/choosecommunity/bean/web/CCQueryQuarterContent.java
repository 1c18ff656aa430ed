/*
 * Read-only quarter entry with a code and a name; it has no setters, so only JSON mapping by field
 * name fills it.
 */
package com.dranonix.smartcommunity.choosecommunity.bean.web;

/**
 * des: 小区（编码、名称）
 */
public class CCQueryQuarterContent {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
