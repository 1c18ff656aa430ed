/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iotx.linkvisual.media.video.player;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;
import com.aliyun.iotx.linkvisual.media.video.listener.OnErrorListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPreparedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnRenderedFirstFrameListener;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;

import java.io.File;

/**
 * What the live and the recorded-video players share. The stream is the cloud camera's: {@link #renderFirstFrame}
 * and {@link #error} report what it delivers.
 */
abstract class BasePlayer {
    static final int STATE_IDLE = 1;
    static final int STATE_BUFFERING = 2;
    static final int STATE_READY = 3;
    static final int STATE_ENDED = 4;

    OnErrorListener onErrorListener;
    OnPreparedListener onPreparedListener;
    OnRenderedFirstFrameListener onRenderedFirstFrameListener;
    ZoomableTextureView textureView;
    int scalingMode;
    float volume;
    boolean hasSource;
    boolean playing;
    boolean recording;

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnRenderedFirstFrameListener(OnRenderedFirstFrameListener listener) {
        this.onRenderedFirstFrameListener = listener;
    }

    public void setTextureView(ZoomableTextureView textureView) {
        this.textureView = textureView;
    }

    public void setVideoScalingMode(int mode) {
        this.scalingMode = mode;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public void prepare() {
        if (!hasSource) {
            error(1000, "no data source");
            return;
        }
        onState(STATE_BUFFERING);
        if (onPreparedListener != null) {
            onPreparedListener.onPrepared();
        }
    }

    public void start() {
        playing = hasSource;
        onState(playing ? STATE_READY : STATE_IDLE);
    }

    public void stop() {
        playing = false;
        recording = false;
        onState(STATE_ENDED);
    }

    public void release() {
        stop();
        hasSource = false;
        textureView = null;
    }

    public void snapShotToFile(File file) {
    }

    public boolean startRecordingContent(File file) {
        recording = playing;
        return recording;
    }

    public boolean stopRecordingContent() {
        boolean was = recording;
        recording = false;
        return was;
    }

    void onState(int state) {
    }

    public void renderFirstFrame() {
        if (playing && onRenderedFirstFrameListener != null) {
            onRenderedFirstFrameListener.onRenderedFirstFrame();
        }
    }

    public void error(int subCode, String message) {
        if (onErrorListener != null) {
            onErrorListener.onError(new PlayerException(subCode, message));
        }
    }
}
