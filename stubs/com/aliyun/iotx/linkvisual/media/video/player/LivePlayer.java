/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iotx.linkvisual.media.video.player;

import android.content.Context;

import com.aliyun.iotx.linkvisual.media.video.HardwareDecoderable;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPlayerStateChangedListener;

public class LivePlayer extends BasePlayer {
    private OnPlayerStateChangedListener onPlayerStateChangedListener;
    private HardwareDecoderable.DecoderStrategy decoderStrategy;
    private final PlayInfo playInfo = new PlayInfo();

    public LivePlayer(Context context) {
    }

    public void setOnPlayerStateChangedListener(OnPlayerStateChangedListener listener) {
        this.onPlayerStateChangedListener = listener;
    }

    public void setDecoderStrategy(HardwareDecoderable.DecoderStrategy strategy) {
        this.decoderStrategy = strategy;
    }

    public void setIPCLiveDataSource(String iotId, int streamType) {
        hasSource = iotId != null;
    }

    public void clearTextureView() {
        textureView = null;
    }

    public PlayInfo getCurrentPlayInfo() {
        return playInfo;
    }

    @Override
    void onState(int state) {
        if (onPlayerStateChangedListener != null) {
            onPlayerStateChangedListener.onPlayerStateChange(state);
        }
    }

    public static class PlayInfo {
        public long bitRate;
    }
}
