package org.msevideo.core;

import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): one call. Its state changes come from the core; the far end
 * (a door station) acts through {@link #remoteHangup()}, and the INFO messages sent to it are kept.
 */
public class LinphoneCall {
    public enum State {
        IncomingReceived, OutgoingInit, OutgoingProgress, OutgoingRinging, OutgoingEarlyMedia, Connected, StreamsRunning,
        Pausing, Paused, PausedByRemote, CallEnd, Error, CallReleased
    }

    private final LinphoneCore core;
    private final CallDirection direction;
    private final LinphoneAddress remote;
    private final LinphoneAddress local;
    /** whether the far end offers video */
    final boolean remoteVideo;
    volatile State state;
    LinphoneCallParams params;
    Reason reason = Reason.None;
    long connectedAt;
    boolean cameraEnabled = true;
    private final List<LinphoneInfoMessage> sentInfo = new CopyOnWriteArrayList<>();

    LinphoneCall(LinphoneCore core, CallDirection direction, LinphoneAddress remote, LinphoneAddress local, boolean video) {
        this.core = core;
        this.direction = direction;
        this.remote = remote;
        this.local = local;
        this.remoteVideo = video;
        this.params = new LinphoneCallParams(video);
    }

    public State getState() {
        return state;
    }

    public CallDirection getDirection() {
        return direction;
    }

    public LinphoneAddress getRemoteAddress() {
        return remote;
    }

    public LinphoneCallLog getCallLog() {
        return direction == CallDirection.Incoming ? new LinphoneCallLog(remote, local) : new LinphoneCallLog(local, remote);
    }

    public LinphoneCallParams getCurrentParamsCopy() {
        return new LinphoneCallParams(params.getVideoEnabled());
    }

    public void enableCamera(boolean enable) {
        cameraEnabled = enable;
    }

    /** Seconds since the call was answered. */
    public int getDuration() {
        return connectedAt == 0 ? 0 : (int) ((SystemClock.elapsedRealtime() - connectedAt) / 1000);
    }

    public ErrorInfo getErrorInfo() {
        return new ErrorInfo(reason);
    }

    public void sendInfoMessage(LinphoneInfoMessage info) {
        sentInfo.add(info);
    }

    /** No video frames reach this host: there is nothing to take a snapshot of. */
    public void takeSnapshot(String path) {
    }

    /** The INFO messages that went out to the far end. */
    public List<LinphoneInfoMessage> getSentInfoMessages() {
        return sentInfo;
    }

    /** The far end hangs up (BYE, or CANCEL while ringing). */
    public void remoteHangup() {
        core.end(this, Reason.None);
    }
}
