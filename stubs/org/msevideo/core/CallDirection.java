package org.msevideo.core;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the direction of a call. */
public enum CallDirection {
    Incoming, Outgoing
}
