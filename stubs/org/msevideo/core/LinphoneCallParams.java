package org.msevideo.core;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the media parameters of a call. */
public class LinphoneCallParams {
    private boolean videoEnabled;

    LinphoneCallParams(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public boolean getVideoEnabled() {
        return videoEnabled;
    }

    public void setVideoEnabled(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public LinphoneCore.MediaDirection getVideoDirection() {
        return videoEnabled ? LinphoneCore.MediaDirection.SendRecv : LinphoneCore.MediaDirection.Inactive;
    }
}
