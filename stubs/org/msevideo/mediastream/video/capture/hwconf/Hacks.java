package org.msevideo.mediastream.video.capture.hwconf;

/** Stand-in for the msevideo SIP/media stack (a renamed liblinphone 3.x JNI, served by no registry): per-device workarounds. */
public class Hacks {
    /** The Galaxy S audio-mode workaround: no such device here. */
    public static boolean needGalaxySAudioHack() {
        return false;
    }
}
