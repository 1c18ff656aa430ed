/*
 * City list response: BaseBean wraps a list of ContentBean entries, each holding a region id and
 * display name filled from JSON by field name.
 */
package com.dranonix.smartcommunity.choosecommunity.bean.web;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * des: 查询有效城市列表的返回
 */
public class CCQueryCityOutputBean extends BaseBean<List<CCQueryCityOutputBean.ContentBean>> {

    /**
     * Field names must match the JSON keys regionId and regionName for mapping to fill them.
     */
    public static class ContentBean {
        private String regionId;
        private String regionName;

        public String getRegionId() {
            return regionId;
        }

        public void setRegionId(String regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }
    }
}
