/*
 * Hands IoTCallback results to a handler instead of the calling thread: onFailure and onResponse
 * each post a Runnable to ThreadPool.MainThreadHandler, which later calls the matching abstract
 * method a subclass supplies.
 */
package com.mobile.opensdk.business;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;

public abstract class TDIotCallback implements IoTCallback {
    @Override
    public void onFailure(final IoTRequest ioTRequest, final Exception e) {
        // Parameters are final so the anonymous Runnable can capture them; the subclass call runs
        // later, after posting.
        ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onMainThreadFailure(ioTRequest, e);
            }
        });
    }

    @Override
    public void onResponse(final IoTRequest ioTRequest, final IoTResponse ioTResponse) {
        ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onMainThreadResponse(ioTRequest, ioTResponse);
            }
        });
    }


    /**
     * Subclasses handle results here, not by overriding onFailure or onResponse.
     */
    public abstract void onMainThreadFailure(IoTRequest ioTRequest, Exception e);

    public abstract void onMainThreadResponse(IoTRequest ioTRequest, IoTResponse ioTResponse);
}
