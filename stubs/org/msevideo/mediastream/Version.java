package org.msevideo.mediastream;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): what the stack was built with. */
public class Version {
    /** This stack carries video (VP8/H264). */
    public static boolean isVideoCapable() {
        return true;
    }
}
