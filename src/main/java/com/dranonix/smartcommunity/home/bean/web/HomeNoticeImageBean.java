/*
 * Home banner item with an id and a cover image URL, mutable and mapped from JSON by field name.
 */
package com.dranonix.smartcommunity.home.bean.web;

/**
 * 首页banner的公告图片(others_queryNoticeImageForApp 的一项)
 */
public class HomeNoticeImageBean {

    private String id;
    private String coverImageUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }
}
