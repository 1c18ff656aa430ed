/*
 * Holds one uploaded avatar as a plain mutable pair of an id and a url, set and read through
 * getters and setters.
 */
package com.dranonix.cbgusermoudle.bean;

/**
 * @desc 功能描述：上传的头像
 */
public class FaceBean {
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
