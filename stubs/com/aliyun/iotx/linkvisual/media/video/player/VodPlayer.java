/*
 * Stand-in for the Aliyun IoT SDK (not served by any registry): only the members this project calls.
 */
package com.aliyun.iotx.linkvisual.media.video.player;

import android.content.Context;

public class VodPlayer extends BasePlayer {
    private long startMillis;
    private long positionMillis;
    private int speed = 1;

    public VodPlayer(Context context) {
    }

    public void setDataSourceByIPCRecordTime(String iotId, int beginTime, int endTime, long seekTo, int streamType) {
        hasSource = iotId != null && endTime >= beginTime;
        positionMillis = seekTo;
    }

    @Override
    public void start() {
        super.start();
        startMillis = System.currentTimeMillis();
    }

    public void pause() {
        positionMillis = getCurrentPosition();
        playing = false;
    }

    public void setPlaybackSpeed(int speed) {
        positionMillis = getCurrentPosition();
        startMillis = System.currentTimeMillis();
        this.speed = speed;
    }

    public long getCurrentPosition() {
        return playing ? positionMillis + (System.currentTimeMillis() - startMillis) * speed : positionMillis;
    }
}
