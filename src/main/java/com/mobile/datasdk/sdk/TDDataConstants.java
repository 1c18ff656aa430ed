/*
 * Holds the device-list sort choices; each TDHostSortType carries the field-name string that
 * getName returns, for example TDHostSortName gives "caption".
 */
package com.mobile.datasdk.sdk;

public class TDDataConstants {

    /**
     * 设备列表排序方式（名称为业务层排序字段）
     */
    public enum TDHostSortType {
        TDHostSortCreateTime("createTime"),
        TDHostSortName("caption"),
        TDHostSortUseCount("clickRate");
        private String name;

        TDHostSortType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
