/*
 * Wraps a list of ApplianceInfo. getList hands back the held list reference, or null if none is
 * set.
 */
package com.cynonex.weiju.info.appliance;

import com.cynonex.weiju.info.Info;

import java.util.List;

/**
 * 家电遥控器列表
 */
public class ApplianceInfoList extends Info {

    private List<ApplianceInfo> list;

    public List<ApplianceInfo> getList() {
        return list;
    }
}
