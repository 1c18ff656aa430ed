/*
 * Plain holder for one banner page; the banner passes it unchanged to the image loader and to
 * click listeners, and both fields stay null until set.
 */
package com.dranonix.bcwbanner.entity;

/**
 * banner的一页：id(点击时回传)和图片地址
 */
public class BCWBannerInfo {

    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
