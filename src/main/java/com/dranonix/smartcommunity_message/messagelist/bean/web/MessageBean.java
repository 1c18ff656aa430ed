package com.dranonix.smartcommunity_message.messagelist.bean.web;

/**
 * 消息
 */
public class MessageBean {
    private String noticeRelationId;
    private String titleName;
    private String text;
    private String publishTime;
    /**
     * 1 已读，0 未读
     */
    private int readStatus;

    public String getNoticeRelationId() {
        return noticeRelationId;
    }

    public String getTitleName() {
        return titleName;
    }

    public String getText() {
        return text;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }
}
