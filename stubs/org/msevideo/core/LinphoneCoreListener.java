package org.msevideo.core;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): what the core reports: registrations, call states, INFO messages and DTMF received. */
public interface LinphoneCoreListener {
    void registrationState(LinphoneCore lc, LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state, String message);

    void callState(LinphoneCore lc, LinphoneCall call, LinphoneCall.State state, String message);

    void infoReceived(LinphoneCore lc, LinphoneCall call, LinphoneInfoMessage info);

    void dtmfReceived(LinphoneCore lc, LinphoneCall call, int dtmf);
}
