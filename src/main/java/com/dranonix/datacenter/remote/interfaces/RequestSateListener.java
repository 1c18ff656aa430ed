/*
 * Callback pair for one request: on success the status code and parsed data, on failure the
 * throwable.
 */
package com.dranonix.datacenter.remote.interfaces;

/**
 * @desc 功能描述：网络请求结果回调
 */
public interface RequestSateListener<T> {

    void onSuccess(int statusCode, T data);

    void onFailure(Throwable throwable);
}
