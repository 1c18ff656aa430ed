/*
 * Mutable bean describing a failed command: a numeric status, a message and exception text. Each
 * is set separately through its own setter, so an unset field stays 0 or null.
 */
package com.cynonex.weiju.info;

/**
 * 命令失败：开放平台返回的 {status, message}，或 HTTP 状态码与异常信息
 */
public class CommandError {

    private int status;
    private String message;
    private String exception;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
