package org.msevideo.mediastream.video.capture;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): the bridge that hands camera frames to the native capture filter. */
public class AndroidVideoApi5JniWrapper {
    /** Set while the native side records (never, here: there is no native capture filter). */
    public static boolean isRecording = false;

    /** Hands a frame to the native filter; with no native filter here the frame goes nowhere. */
    public static void putImage(long nativePtr, byte[] buffer) {
    }
}
