/*
 * Wraps a list of door stations that can be monitored. Each one is a nested MonitorInfo holding a
 * device code and a name. MonitorInfo has no id field and, unlike the outer type, does not extend
 * Info.
 */
package com.cynonex.weiju.info.voip;

import com.cynonex.weiju.info.Info;

import java.util.List;

/**
 * 可监视的门口机列表
 */
public class MonitorInfoList extends Info {

    private List<MonitorInfo> list;

    public List<MonitorInfo> getList() {
        return list;
    }

    /**
     * 门口机：设备编码与名称
     */
    public static class MonitorInfo {

        private String device_code;
        private String name;

        public String getDevice_code() {
            return device_code;
        }

        public String getName() {
            return name;
        }
    }
}
