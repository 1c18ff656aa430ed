package org.msevideo.core;

import android.os.Handler;
import android.os.Looper;

import org.msevideo.mediastream.Factory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the SIP core. It registers the accounts it
 * is given, keeps the calls, and reports registrations and call states to its listeners on the main looper, as the
 * native core does from its iterate loop. There is no network or media here: the outside - the SIP server, a door
 * station - acts through {@link #receiveCall}, {@link #receiveDtmf} and {@link LinphoneCall#remoteHangup()}; what goes
 * out (answer, hang-up, INFO, MESSAGE) shows on the call and the chat room.
 */
public class LinphoneCore {
    public enum RegistrationState {
        RegistrationNone, RegistrationProgress, RegistrationOk, RegistrationCleared, RegistrationFailed
    }

    public enum MediaDirection {
        Inactive, SendRecv
    }

    public static class Transports {
        public int udp;
        public int tcp;
        public int tls;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<LinphoneCoreListener> listeners = new CopyOnWriteArrayList<>();
    private final List<LinphoneProxyConfig> proxyConfigs = new CopyOnWriteArrayList<>();
    private final List<LinphoneCall> calls = new CopyOnWriteArrayList<>();
    private final Map<String, LinphoneChatRoom> chatRooms = new HashMap<>();
    private final LpConfig config;
    private final Factory msFactory = new Factory();
    private final PayloadType[] audioCodecs = {new PayloadType("speex", 8000), new PayloadType("PCMU", 8000), new PayloadType("opus", 48000)};
    private final PayloadType[] videoCodecs = {new PayloadType("VP8", 90000), new PayloadType("H264", 90000)};
    private Transports transports = new Transports();
    private boolean speakerEnabled;
    private boolean micMuted;
    /**
     * These window, bandwidth, rotation and framerate fields are stored and never read, since no
     * media runs here; the real core applies such settings to its streams.
     */
    private Object videoWindow;
    private Object previewWindow;
    private int uploadBandwidth;
    private int downloadBandwidth;
    private int deviceRotation;
    private float preferredFramerate;

    public LinphoneCore(LpConfig config) {
        this.config = config;
        transports.udp = transports.tcp = 5060;
        transports.tls = -1;
    }

    public LpConfig getConfig() {
        return config;
    }

    public Factory getMSFactory() {
        return msFactory;
    }

    public void addListener(LinphoneCoreListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LinphoneCoreListener listener) {
        listeners.remove(listener);
    }

    /**
     * This always answers true, while the real core reports whatever was last passed to its
     * network-reachability setter.
     */
    public boolean isNetworkReachable() {
        return true;
    }

    // ---- accounts ----

    public LinphoneProxyConfig createProxyConfig(String identity, String displayName, String proxy, int expires)
            throws LinphoneCoreException {
        LinphoneAddress address = LinphoneAddress.parse(identity);
        if (address == null) {
            throw new LinphoneCoreException("invalid identity " + identity);
        }
        address.setDisplayName(displayName);
        return new LinphoneProxyConfig(address, proxy, expires);
    }

    /** Adds the account and registers it with its server. */
    public void addProxyConfig(LinphoneProxyConfig cfg) {
        proxyConfigs.add(cfg);
        register(cfg);
    }

    /**
     * Every account goes from RegistrationProgress straight to RegistrationOk without credentials
     * being checked or a server being contacted, so RegistrationFailed never occurs here as it can
     * with the real core.
     */
    private void register(LinphoneProxyConfig cfg) {
        registration(cfg, RegistrationState.RegistrationProgress, "Registration in progress");
        registration(cfg, RegistrationState.RegistrationOk, "Registration successful");
    }

    /** Removes every account; a registered one unregisters. */
    public void clearProxyConfigs() {
        for (LinphoneProxyConfig cfg : proxyConfigs) {
            proxyConfigs.remove(cfg);
            if (cfg.state == RegistrationState.RegistrationOk || cfg.state == RegistrationState.RegistrationProgress) {
                registration(cfg, RegistrationState.RegistrationCleared, "Unregistration done");
            }
        }
    }

    public void refreshRegisters() {
        for (LinphoneProxyConfig cfg : proxyConfigs) {
            register(cfg);
        }
    }

    public LinphoneProxyConfig getDefaultProxyConfig() {
        return proxyConfigs.isEmpty() ? null : proxyConfigs.get(0);
    }

    private void registration(final LinphoneProxyConfig cfg, final RegistrationState state, final String message) {
        cfg.state = state;
        handler.post(() -> {
            for (LinphoneCoreListener listener : listeners) {
                listener.registrationState(this, cfg, state, message);
            }
        });
    }

    // ---- calls ----

    /**
     * A door station (or any peer) calls the registered account: its INVITE, with the caller's display name.
     * Returns null when no account is registered (the server has nobody to route the call to).
     */
    public LinphoneCall receiveCall(String fromUri, String displayName, boolean video) {
        LinphoneProxyConfig cfg = getDefaultProxyConfig();
        LinphoneAddress from = LinphoneAddress.parse(fromUri);
        if (cfg == null || !cfg.isRegistered() || from == null) {
            return null;
        }
        from.setDisplayName(displayName);
        LinphoneCall call = new LinphoneCall(this, CallDirection.Incoming, from, cfg.getAddress(), video);
        calls.add(call);
        changeState(call, LinphoneCall.State.IncomingReceived, "Incoming call");
        return call;
    }

    /** The far end of the call sends a DTMF digit. */
    public void receiveDtmf(final LinphoneCall call, final int dtmf) {
        handler.post(() -> {
            for (LinphoneCoreListener listener : listeners) {
                listener.dtmfReceived(this, call, dtmf);
            }
        });
    }

    public LinphoneAddress interpretUrl(String url) throws LinphoneCoreException {
        LinphoneAddress address = LinphoneAddress.parse(url);
        LinphoneProxyConfig cfg = getDefaultProxyConfig();
        if (address == null && cfg != null && !url.contains("@")) {
            address = new LinphoneAddress(url.startsWith("sip:") ? url.substring(4) : url, cfg.getAddress().getDomain(), null);
        }
        if (address == null) {
            throw new LinphoneCoreException("cannot interpret " + url);
        }
        return address;
    }

    public LinphoneCallParams createCallParams(LinphoneCall call) {
        return new LinphoneCallParams(call == null || call.params.getVideoEnabled());
    }

    /**
     * The call needs a default account here, where the real core can also call a full SIP address
     * with none; the call never moves past OutgoingProgress, since no far end rings or answers it.
     */
    public LinphoneCall inviteAddressWithParams(LinphoneAddress address, LinphoneCallParams params) throws LinphoneCoreException {
        LinphoneProxyConfig cfg = getDefaultProxyConfig();
        if (cfg == null) {
            throw new LinphoneCoreException("no account to call from");
        }
        LinphoneCall call = new LinphoneCall(this, CallDirection.Outgoing, address, cfg.getAddress(), params.getVideoEnabled());
        calls.add(call);
        changeState(call, LinphoneCall.State.OutgoingInit, "Starting outgoing call");
        changeState(call, LinphoneCall.State.OutgoingProgress, "Outgoing call in progress");
        return call;
    }

    public void acceptCallWithParams(LinphoneCall call, LinphoneCallParams params) throws LinphoneCoreException {
        if (!calls.contains(call) || call.getDirection() != CallDirection.Incoming || call.connectedAt != 0) {
            throw new LinphoneCoreException("no incoming call to accept");
        }
        call.params = new LinphoneCallParams(params.getVideoEnabled() && call.remoteVideo);
        call.connectedAt = android.os.SystemClock.elapsedRealtime();
        changeState(call, LinphoneCall.State.Connected, "Connected");
        changeState(call, LinphoneCall.State.StreamsRunning, "Streams running");
    }

    /** Renegotiates the call's media (e.g. video on/off). */
    public void updateCall(LinphoneCall call, LinphoneCallParams params) {
        if (calls.contains(call)) {
            call.params = new LinphoneCallParams(params.getVideoEnabled() && call.remoteVideo);
            changeState(call, LinphoneCall.State.StreamsRunning, "Streams running");
        }
    }

    public void resumeCall(LinphoneCall call) {
        if (calls.contains(call)) {
            changeState(call, LinphoneCall.State.StreamsRunning, "Streams running");
        }
    }

    public void terminateCall(LinphoneCall call) {
        end(call, Reason.None);
    }

    public void terminateAllCalls() {
        for (LinphoneCall call : calls) {
            end(call, Reason.None);
        }
    }

    void end(LinphoneCall call, Reason reason) {
        if (calls.remove(call)) {
            call.reason = reason;
            changeState(call, LinphoneCall.State.CallEnd, "Call ended");
            changeState(call, LinphoneCall.State.CallReleased, "Call released");
        }
    }

    public int getCallsNb() {
        return calls.size();
    }

    /** The call in progress: answered or outgoing, not ringing in. */
    public LinphoneCall getCurrentCall() {
        for (LinphoneCall call : calls) {
            if (call.getDirection() == CallDirection.Outgoing || call.connectedAt != 0) {
                return call;
            }
        }
        return null;
    }

    private void changeState(final LinphoneCall call, final LinphoneCall.State state, final String message) {
        handler.post(() -> {
            call.state = state;
            for (LinphoneCoreListener listener : listeners) {
                listener.callState(this, call, state, message);
            }
        });
    }

    public LinphoneInfoMessage createInfoMessage() {
        return new LinphoneInfoMessage();
    }

    public synchronized LinphoneChatRoom getOrCreateChatRoom(String to) {
        LinphoneChatRoom room = chatRooms.get(to);
        if (room == null) {
            room = new LinphoneChatRoom();
            chatRooms.put(to, room);
        }
        return room;
    }

    // ---- media settings ----

    public void enableSpeaker(boolean enable) {
        speakerEnabled = enable;
    }

    public boolean isSpeakerEnabled() {
        return speakerEnabled;
    }

    public void muteMic(boolean mute) {
        micMuted = mute;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void setVideoWindow(Object window) {
        videoWindow = window;
    }

    public void setPreviewWindow(Object window) {
        previewWindow = window;
    }

    public PayloadType[] getAudioCodecs() {
        return audioCodecs;
    }

    public PayloadType[] getVideoCodecs() {
        return videoCodecs;
    }

    public void enablePayloadType(PayloadType payloadType, boolean enable) throws LinphoneCoreException {
        payloadType.enabled = enable;
    }

    public void setUploadBandwidth(int kbps) {
        uploadBandwidth = kbps;
    }

    public void setDownloadBandwidth(int kbps) {
        downloadBandwidth = kbps;
    }

    public void setPreferredVideoSizeByName(String name) {
        config.setString("video", "size", name);
    }

    public String getVideoPreset() {
        return config.getString("video", "preset", null);
    }

    public boolean getVideoAutoAcceptPolicy() {
        return config.getBool("video", "automatically_accept", false);
    }

    public int getNortpTimeout() {
        return config.getInt("rtp", "nortp_timeout", 30);
    }

    public Transports getSignalingTransportPorts() {
        Transports copy = new Transports();
        copy.udp = transports.udp;
        copy.tcp = transports.tcp;
        copy.tls = transports.tls;
        return copy;
    }

    /**
     * The given object is kept as is and no listening socket is rebound, unlike the real core,
     * which moves its SIP transports to the new ports; the getter hands back a copy.
     */
    public void setSignalingTransportPorts(Transports transports) {
        this.transports = transports;
    }

    public void setDeviceRotation(int rotation) {
        deviceRotation = rotation;
    }

    public void setPreferredFramerate(float fps) {
        preferredFramerate = fps;
    }

    /** Log collection uploads the stack's logs to the vendor: there is none here. */
    public void uploadLogCollection() {
    }

    public void resetLogCollection() {
    }

    /** Stops the core: ends the calls, drops the accounts and listeners. */
    public void destroy() {
        terminateAllCalls();
        clearProxyConfigs();
        listeners.clear();
    }
}
