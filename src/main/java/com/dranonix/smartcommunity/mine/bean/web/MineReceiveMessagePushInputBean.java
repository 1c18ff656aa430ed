/*
 * Request body that pairs a message id string with an integer status.
 */
package com.dranonix.smartcommunity.mine.bean.web;

public class MineReceiveMessagePushInputBean {
    private String id;
    /**
     * A primitive int, so a status that is never set is sent as 0 rather than left out.
     */
    private int msgStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }
}
