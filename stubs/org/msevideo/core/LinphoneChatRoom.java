package org.msevideo.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the conversation with one peer; keeps the messages sent to it. */
public class LinphoneChatRoom {
    private final List<LinphoneChatMessage> sent = new CopyOnWriteArrayList<>();

    public LinphoneChatMessage createLinphoneChatMessage(String text) {
        return new LinphoneChatMessage(text);
    }

    public void sendMessage(LinphoneChatMessage message, LinphoneChatMessage.StateListener listener) {
        sent.add(message);
        listener.onLinphoneChatMessageStateChanged(message, LinphoneChatMessage.State.InProgress);
    }

    /** What went out to the peer. */
    public List<LinphoneChatMessage> getSentMessages() {
        return sent;
    }
}
