/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.alink.linksdk.channel.mobile.api;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud's downstream channel: listeners are kept here; {@link #deliver} hands them a message as the cloud would.
 */
public class MobileChannel {
    private static final MobileChannel INSTANCE = new MobileChannel();
    private final List<IMobileDownstreamListener> listeners = new ArrayList<>();

    public static MobileChannel getInstance() {
        return INSTANCE;
    }

    public synchronized void registerDownstreamListener(boolean sticky, IMobileDownstreamListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterDownstreamListener(IMobileDownstreamListener listener) {
        listeners.remove(listener);
    }

    public void deliver(String topic, String data) {
        List<IMobileDownstreamListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (IMobileDownstreamListener listener : copy) {
            if (listener.shouldHandle(topic)) {
                listener.onCommand(topic, data);
            }
        }
    }
}
