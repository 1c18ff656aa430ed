package org.msevideo.core;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the factory of contents and the stack's logging switches. */
public class LinphoneCoreFactory {
    private static final LinphoneCoreFactory INSTANCE = new LinphoneCoreFactory();
    private boolean logCollection;
    private boolean debug;

    public static LinphoneCoreFactory instance() {
        return INSTANCE;
    }

    public LinphoneContent createLinphoneContent(String type, String subtype, String data) {
        return new LinphoneContent(type, subtype, data);
    }

    public void enableLogCollection(boolean enable) {
        logCollection = enable;
    }

    public void setDebugMode(boolean enable, String tag) {
        debug = enable;
    }
}
