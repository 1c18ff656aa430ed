/*
 * Adapts the data layer's RequestSateListener for screens. Its onSuccess and onFailure forward the
 * same arguments to onRealSuccess and onRealFailure, which subclasses implement.
 */
package com.dranonix.commonlib.web;

import com.dranonix.datacenter.remote.interfaces.RequestSateListener;

/**
 * @desc 功能描述：界面层的请求回调
 */
public abstract class RequestListener<T> implements RequestSateListener<T> {

    @Override
    public void onSuccess(int statusCode, T data) {
        // Passes the status code and data on unchanged.
        onRealSuccess(statusCode, data);
    }

    @Override
    public void onFailure(Throwable throwable) {
        onRealFailure(throwable);
    }

    public abstract void onRealSuccess(int statusCode, T data);

    public abstract void onRealFailure(Throwable throwable);
}
