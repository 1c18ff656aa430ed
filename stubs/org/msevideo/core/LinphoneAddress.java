package org.msevideo.core;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): a SIP address (sip:user@domain, with a display name). */
public class LinphoneAddress {
    private final String userName;
    private final String domain;
    private String displayName;

    public LinphoneAddress(String userName, String domain, String displayName) {
        this.userName = userName;
        this.domain = domain;
        this.displayName = displayName;
    }

    /** Parses "sip:user@domain" (the "sip:" prefix is optional); null when there is no user or domain. */
    static LinphoneAddress parse(String uri) {
        String s = uri.startsWith("sip:") ? uri.substring(4) : uri;
        int at = s.indexOf('@');
        if (at <= 0 || at == s.length() - 1) {
            return null;
        }
        return new LinphoneAddress(s.substring(0, at), s.substring(at + 1), null);
    }

    public String asStringUriOnly() {
        return "sip:" + userName + "@" + domain;
    }

    public String getUserName() {
        return userName;
    }

    public String getDomain() {
        return domain;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
