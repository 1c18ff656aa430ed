package org.msevideo.core;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the log entry of a call: who called whom. */
public class LinphoneCallLog {
    private final LinphoneAddress from;
    private final LinphoneAddress to;

    LinphoneCallLog(LinphoneAddress from, LinphoneAddress to) {
        this.from = from;
        this.to = to;
    }

    public LinphoneAddress getFrom() {
        return from;
    }

    public LinphoneAddress getTo() {
        return to;
    }
}
