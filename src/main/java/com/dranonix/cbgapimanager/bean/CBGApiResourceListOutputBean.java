/*
 * Response whose BaseBean content is a list of ResourceBean entries, one per API resource of the
 * module.
 */
package com.dranonix.cbgapimanager.bean;

import com.dranonix.commonlib.bean.BaseBean;

import java.util.List;

/**
 * @desc 功能描述：一个模块的接口资源：资源 id 与完整地址
 */
public class CBGApiResourceListOutputBean extends BaseBean<List<CBGApiResourceListOutputBean.ResourceBean>> {

    /**
     * One entry, which pairs a resource id with its complete address.
     */
    public static class ResourceBean {
        private String resourceId;
        private String url;

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
