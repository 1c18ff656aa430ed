/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.alink.linksdk.tmp.device.panel;

import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A cloud-connected device's panel: each request waits until {@link #complete} answers it as the device would;
 * {@link #notifyEvent} delivers a device event to the subscriber.
 */
public class PanelDevice {
    private final String iotId;
    private final Deque<IPanelCallback> pending = new ArrayDeque<>();
    private IPanelEventCallback eventCallback;

    public PanelDevice(String iotId) {
        this.iotId = iotId;
    }

    public String getIotId() {
        return iotId;
    }

    public synchronized void invokeService(String params, IPanelCallback callback) {
        pending.add(callback);
    }

    public synchronized void getProperties(IPanelCallback callback) {
        pending.add(callback);
    }

    public synchronized void getStatus(IPanelCallback callback) {
        pending.add(callback);
    }

    public synchronized void setProperties(String params, IPanelCallback callback) {
        pending.add(callback);
    }

    public synchronized void subAllEvents(IPanelEventCallback eventCallback, IPanelCallback callback) {
        this.eventCallback = eventCallback;
        pending.add(callback);
    }

    public synchronized void uninit() {
        pending.clear();
        eventCallback = null;
    }

    /** Answers the oldest waiting request. */
    public void complete(boolean success, Object data) {
        IPanelCallback callback;
        synchronized (this) {
            callback = pending.poll();
        }
        if (callback != null) {
            callback.onComplete(success, data);
        }
    }

    public void notifyEvent(String topic, Object data) {
        if (eventCallback != null) {
            eventCallback.onNotify(iotId, topic, data);
        }
    }
}
