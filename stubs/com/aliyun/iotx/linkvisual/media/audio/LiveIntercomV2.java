/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iotx.linkvisual.media.audio;

import android.content.Context;

import com.aliyun.iotx.linkvisual.media.audio.listener.LiveIntercomV2Listener;

/**
 * Two-way talk with a cloud camera: {@link #talkReady} / {@link #talkFailed} report what the device answers.
 */
public class LiveIntercomV2 {
    public enum LiveIntercomMode {
        DoubleTalk
    }

    private final String iotId;
    private LiveIntercomV2Listener listener;
    private int gainLevel;
    private boolean started;

    public LiveIntercomV2(Context context, String iotId, LiveIntercomMode mode, AudioParams params) {
        this.iotId = iotId;
    }

    public void setGainLevel(int gainLevel) {
        this.gainLevel = gainLevel;
    }

    public void setLiveIntercomV2Listener(LiveIntercomV2Listener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        if (started && listener != null) {
            listener.onRecordEnd();
        }
        started = false;
    }

    public void release() {
        listener = null;
    }

    public void talkReady() {
        if (started && listener != null) {
            listener.onTalkReady();
        }
    }

    public void talkFailed(int code) {
        started = false;
        if (listener != null) {
            listener.onError(new LiveIntercomException(code, "talk failed"));
        }
    }
}
