/*
 * Checked exception for a failed request. It carries a code, either the server's non-success
 * status code or an HTTP code, and the message to show the user, which is also passed to Exception
 * as its message.
 */
package com.dranonix.commonlib.web;

/**
 * @desc 功能描述：服务器返回的业务错误（statusCode 非成功码）或 HTTP 错误
 */
public class ApiException extends Exception {

    /** HTTP 401：token 失效 */
    public static final String CODE_TOKEN_INVALID = "401";

    /**
     * Compare this with CODE_TOKEN_INVALID to detect an expired token and handle it apart from
     * other errors.
     */
    private final String code;
    private final String displayMessage;

    public ApiException(String code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
