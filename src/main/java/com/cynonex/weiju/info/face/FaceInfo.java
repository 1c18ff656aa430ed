/*
 * Face unlock record: an id, a list of image URLs, effect and expiry times in seconds, and a
 * remark. getUrl_list returns the held list itself, so changes made through it show in this
 * object.
 */
package com.cynonex.weiju.info.face;

import com.cynonex.weiju.info.Info;

import java.util.List;

/**
 * 人脸开门信息，时间为秒
 */
public class FaceInfo extends Info {

    private int id;
    private List<String> url_list;
    private long effect_time;
    private long expired_time;
    private String remark;

    public int getId() {
        return id;
    }

    public List<String> getUrl_list() {
        return url_list;
    }

    public long getEffect_time() {
        return effect_time;
    }

    public long getExpired_time() {
        return expired_time;
    }

    public String getRemark() {
        return remark;
    }
}
