/*
 * Holds a static flag for whether audio should use the music stream; it is set publicly and read
 * only through a private getter that logs its value.
 */
package com.cynonex.voip.sdk;

import android.util.Log;

public class EVVoipAudioManager {
    private static boolean useStreamMusic;

    private static boolean isMusicStreamEnabled() {
        Log.i("VoipAudio", "useStreamMusic " + useStreamMusic);
        return useStreamMusic;
    }

    public static void setMusicStreamEnabled(boolean enabled) {
        useStreamMusic = enabled;
    }
}
