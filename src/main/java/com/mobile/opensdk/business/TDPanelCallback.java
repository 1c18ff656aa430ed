/*
 * Relays a panel operation's completion result to the main thread handler, so subclasses receive
 * success and data in onMainThreadComplete and can update the UI there.
 */
package com.mobile.opensdk.business;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;

public abstract class TDPanelCallback implements IPanelCallback {
    @Override
    public void onComplete(final boolean success, final Object data) {
        ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                onMainThreadComplete(success, data);
            }
        });
    }

    /**
     * 该回调方法一定会被调用到主线程，用户可以在此方法内直接更新UI
     */
    public abstract void onMainThreadComplete(boolean success, Object data);
}
