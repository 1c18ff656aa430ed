/*
 * Read-only work order comment: text plus an integer level that stays 0 when the JSON omits it.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

/**
 * 工单评价信息
 */
public class RECommunityAppCommentBean {
    private String commentContent;
    private int commentLevel;

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentLevel() {
        return commentLevel;
    }
}
