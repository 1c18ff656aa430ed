package org.msevideo.core;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): a SIP MESSAGE (text) to a peer. */
public class LinphoneChatMessage {
    public enum State {
        InProgress, Delivered, NotDelivered
    }

    public interface StateListener {
        void onLinphoneChatMessageStateChanged(LinphoneChatMessage msg, State state);
    }

    private final String text;

    LinphoneChatMessage(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
