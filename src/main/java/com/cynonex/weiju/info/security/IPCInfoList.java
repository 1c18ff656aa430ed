/*
 * Wraps a list of cameras. Each camera is an IPCInfo, nested here, with an id, a name and a video
 * URL. IPCInfo is a static nested class and, unlike the outer list type, does not extend Info.
 */
package com.cynonex.weiju.info.security;

import com.cynonex.weiju.info.Info;

import java.util.List;

/**
 * 摄像头列表
 */
public class IPCInfoList extends Info {

    private List<IPCInfo> list;

    public List<IPCInfo> getList() {
        return list;
    }

    /**
     * 摄像头：名称与视频地址
     */
    public static class IPCInfo {

        private int id;
        private String name;
        private String url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
