/*
 * Base callback for one request. It keeps the parser that the request layer uses to turn a
 * response into T. The default onSuccess and onFailure only log, so subclasses override them, call
 * super for the log, and then deliver the result.
 */
package com.dranonix.datacenter.remote.callback;

import android.util.Log;

import com.dranonix.datacenter.remote.interfaces.RequestSateListener;
import com.dranonix.datacenter.remote.parser.DataModelParser;

/**
 * @desc 功能描述：一次请求的回调，HttpUtil 在主线程调用；子类把结果转交给 listener
 */
public abstract class ServerCallBack<T> {

    private static final String TAG = "ServerCallBack";

    /**
     * Parser chosen by the caller. getParser hands it to whoever turns the response into T.
     */
    private final DataModelParser<T> mParser;

    public ServerCallBack(RequestSateListener<T> listener, DataModelParser<T> parser) {
        mParser = parser;
    }

    public DataModelParser<T> getParser() {
        return mParser;
    }

    public void onSuccess(int statusCode, T data) {
        Log.d(TAG, "onSuccess: " + statusCode);
    }

    public void onFailure(Throwable throwable) {
        Log.w(TAG, "onFailure: " + throwable);
    }
}
