/*
 * Generic envelope for a server response: a status code, a message, a typed content payload and a
 * count. isSuccess checks only the status code against DataModelParser.STATUS_OK, so a success
 * response can still have null content.
 */
package com.dranonix.commonlib.bean;

import com.dranonix.datacenter.remote.parser.DataModelParser;

/**
 * @desc 功能描述：服务器响应 {"statusCode","statusMessage","content","count"}
 */
public class BaseBean<T> {

    private String statusCode;
    private String statusMessage;
    /**
     * Payload of type T. Its shape depends on the request, for example a single bean or a list.
     */
    private T content;
    private int count;

    /**
     * The constant is the receiver of equals, so a missing (null) statusCode gives false instead
     * of throwing.
     */
    public boolean isSuccess() {
        return DataModelParser.STATUS_OK.equals(statusCode);
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
