package org.msevideo.core;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): a registered SIP account (identity, proxy, expiry) and its registration state. */
public class LinphoneProxyConfig {
    private final LinphoneAddress address;
    private final String proxy;
    private final int expires;
    LinphoneCore.RegistrationState state = LinphoneCore.RegistrationState.RegistrationNone;

    LinphoneProxyConfig(LinphoneAddress address, String proxy, int expires) {
        this.address = address;
        this.proxy = proxy;
        this.expires = expires;
    }

    public LinphoneAddress getAddress() {
        return address;
    }

    public String getIdentity() {
        return address.asStringUriOnly();
    }

    public boolean isRegistered() {
        return state == LinphoneCore.RegistrationState.RegistrationOk;
    }

    public LinphoneCore.RegistrationState getState() {
        return state;
    }
}
