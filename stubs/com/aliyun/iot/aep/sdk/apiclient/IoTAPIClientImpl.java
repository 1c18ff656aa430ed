/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.tracker.Tracker;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The cloud API gateway client: a sent request waits until {@link #respond} or {@link #fail} answers it as the
 * gateway would; trackers see each step.
 */
public class IoTAPIClientImpl {
    private static final IoTAPIClientImpl INSTANCE = new IoTAPIClientImpl();
    private final List<Tracker> trackers = new ArrayList<>();
    private final Deque<Object[]> pending = new ArrayDeque<>();

    public static IoTAPIClientImpl getInstance() {
        return INSTANCE;
    }

    public void registerTracker(Tracker tracker) {
        trackers.add(tracker);
    }

    public synchronized void send(IoTRequest request, IoTCallback callback) {
        for (Tracker tracker : trackers) {
            tracker.onSend(request);
        }
        pending.add(new Object[]{request, callback});
    }

    /** Answers the oldest waiting request. */
    public void respond(IoTResponse response) {
        Object[] call;
        synchronized (this) {
            call = pending.poll();
        }
        if (call == null) {
            return;
        }
        for (Tracker tracker : trackers) {
            tracker.onResponse((IoTRequest) call[0], response);
        }
        ((IoTCallback) call[1]).onResponse((IoTRequest) call[0], response);
    }

    public void fail(Exception e) {
        Object[] call;
        synchronized (this) {
            call = pending.poll();
        }
        if (call == null) {
            return;
        }
        for (Tracker tracker : trackers) {
            tracker.onFailure((IoTRequest) call[0], e);
        }
        ((IoTCallback) call[1]).onFailure((IoTRequest) call[0], e);
    }
}
