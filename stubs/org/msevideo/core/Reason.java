package org.msevideo.core;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): why a call ended. */
public enum Reason {
    None, NoResponse, BadCredentials, Declined, NotFound, NotAnswered, Busy, Media, IOError, DoNotDisturb, Unauthorized,
    NotAcceptable, NoMatch, MovedPermanently, Gone, TemporarilyUnavailable, AddressIncomplete, NotImplemented, BadGateway,
    ServerTimeout, Unknown
}
