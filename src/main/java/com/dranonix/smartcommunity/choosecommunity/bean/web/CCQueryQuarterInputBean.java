/*
 * Mutable parameters for the quarter query. The caller sets the region and, when searching, a
 * name, and they are serialized under the field names as keys.
 */
package com.dranonix.smartcommunity.choosecommunity.bean.web;

/**
 * des: 查询小区的参数：城市 id，按名称搜索时带名称
 */
public class CCQueryQuarterInputBean {
    private String region;
    private String name;

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
