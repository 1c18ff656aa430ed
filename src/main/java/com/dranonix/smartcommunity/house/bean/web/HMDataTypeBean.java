/*
 * Name-value pair for a dictionary entry. The no-argument constructor leaves both fields null; the
 * two-argument one builds entries in code, as the add-person presenter does for sex options and
 * refilled selections.
 */
package com.dranonix.smartcommunity.house.bean.web;

/**
 * 字典项（证件类型、民族、国籍、与业主关系等）：名称与取值
 */
public class HMDataTypeBean {
    private String name;
    private String value;

    public HMDataTypeBean() {
    }

    public HMDataTypeBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
