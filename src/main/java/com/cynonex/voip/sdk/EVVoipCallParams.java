/*
 * Carries call options: whether video is wanted and which EVVideoView renders it. isValid rejects
 * a video call that has no view.
 */
package com.cynonex.voip.sdk;

/**
 * 呼叫参数：是否视频，及渲染视频的 EVVideoView
 */
public class EVVoipCallParams {
    public boolean hasVideo;
    public EVVideoView videoView;

    public EVVideoView getDisplay() {
        return videoView;
    }

    /** 视频呼叫须有渲染视频的 EVVideoView */
    public boolean isValid() {
        return !hasVideo || videoView != null;
    }
}
