/*
 * Adapts android-async-http's JSON handler to the SDK's CommandResultCallback. Response bodies are
 * parsed with the shared HttpRequest.gson into the requested Info subtype. A 200 reply goes to
 * onSuccess, and every other outcome is turned into a CommandError for onFailure. Callers supply
 * the result class and the callback at construction; with a null callback, replies are parsed and
 * logged but never delivered.
 */
package com.cynonex.weiju.api;

import android.text.TextUtils;

import com.loopj.android.http.BaseJsonHttpResponseHandler;
import com.cynonex.weiju.SdkLog;
import com.cynonex.weiju.info.CommandError;
import com.cynonex.weiju.info.Info;

import cz.msebera.android.httpclient.Header;

/**
 *JSON响应处理者
 */
public class JsonResponseHandler<Result extends Info> extends BaseJsonHttpResponseHandler {

    protected final String tag = "weiju_sdk";
    /**
     * Type that successful bodies are deserialized into by Gson.
     */
    private Class<Result> resultClass;
    private CommandResultCallback<Result> callback;

    public JsonResponseHandler(Class<Result> resultClass, CommandResultCallback<Result> commandResultCallback) {
        super();
        this.resultClass = resultClass;
        this.callback = commandResultCallback;
    }

    /**
     * The base handler calls this to build the response object. A non-empty successful body
     * becomes a resultClass instance, while failures and empty bodies are only logged and yield
     * null, so onFailure gets a null errorResponse from this path.
     */
    protected Result parseResponse(String rawJsonData, boolean isFailure) {

        if (!TextUtils.isEmpty(rawJsonData)) {
            if (!isFailure) {
                SdkLog.warn(tag, "成功 " + rawJsonData);
                return HttpRequest.gson.fromJson(rawJsonData, resultClass);
            }
            SdkLog.warn(tag, "失败 " + rawJsonData);
        } else {
            SdkLog.warn(tag, "未知 " + rawJsonData);
        }
        return null;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonData, Object response) {
        // The cast is unchecked; the object is whatever parseResponse produced, possibly null.
        this.handleSuccess(statusCode, headers, rawJsonData, (Result) response);
    }

    public void handleSuccess(int statusCode, Header[] headers, String rawJsonData, Result result) {
        if (null != callback) {
            // Only exactly 200 counts as success, so a code such as 201 is treated as an error and
            // its body is reparsed as a CommandError.
            if (statusCode == 200) {
                callback.onSuccess(result);
            } else {
                SdkLog.warn(tag, "failure_1 statusCode:" + statusCode + " rawJson:" + rawJsonData);
                CommandError commandError = HttpRequest.gson.fromJson(rawJsonData, CommandError.class);
                callback.onFailure(commandError);
            }
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        handleFailure(statusCode, headers, throwable, rawJsonData, (Result) errorResponse);
    }

    public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Result result) {
        if (null != callback) {
            // A non-null result is read again from the raw body as a CommandError, with no
            // fallback if that JSON is malformed.
            if (null != result) {
                CommandError commandError = HttpRequest.gson.fromJson(rawJsonData, CommandError.class);
                SdkLog.error(tag, "failure_2 statusCode:" + statusCode + " result code:" + commandError.getStatus() + " commandError:" + commandError.getMessage());
                callback.onFailure(commandError);
            } else {
                if (!TextUtils.isEmpty(rawJsonData)) {
                    // For 400 and 500 the body should be a CommandError; if Gson throws, for
                    // example on an HTML error page, one is built from the status, the parse
                    // exception text and the raw body.
                    if (statusCode == 400 || statusCode == 500) {
                        SdkLog.warn(tag, "failure_3 statusCode:" + statusCode + " rawJson:" + rawJsonData);
                        CommandError commandError;
                        try {
                            commandError = HttpRequest.gson.fromJson(rawJsonData, CommandError.class);
                        } catch (RuntimeException e) {
                            commandError = new CommandError();
                            commandError.setStatus(statusCode);
                            commandError.setException(e.getLocalizedMessage());
                            commandError.setMessage(rawJsonData);
                        }
                        callback.onFailure(commandError);
                    } else {
                        // Any other status that has a body ignores the body and reports the
                        // throwable's messages instead.
                        SdkLog.error(tag, "failure_4 statusCode:" + statusCode + " rawJson:" + rawJsonData + " throwable:" + throwable.getLocalizedMessage());
                        CommandError commandError = new CommandError();
                        commandError.setStatus(statusCode);
                        commandError.setException(throwable.getLocalizedMessage());
                        commandError.setMessage(throwable.getMessage());
                        callback.onFailure(commandError);
                    }
                } else {
                    // With no body, a zero status is replaced by 1000001 before logging and
                    // reporting, so status 0 reaches the callback as 1000001 while 404 stays 404.
                    if (0 == statusCode) {
                        statusCode = 1000001;
                    }
                    SdkLog.error(tag, "failure_5 statusCode:" + statusCode + " rawJson:" + rawJsonData + " throwable:" + throwable.getLocalizedMessage());
                    CommandError commandError = new CommandError();
                    commandError.setStatus(statusCode);
                    commandError.setException(throwable.getLocalizedMessage());
                    commandError.setMessage(throwable.getMessage());
                    callback.onFailure(commandError);
                }
            }
        }
    }
}
