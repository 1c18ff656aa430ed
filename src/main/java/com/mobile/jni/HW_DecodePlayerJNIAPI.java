/*
 * Declares native entry points for a decoding player: a controller registration call and two calls
 * that pass video or audio byte buffers to native code along with a long handle.
 */
package com.mobile.jni;

/**
 *
 *
 * 文 件 名: HW_DecodePlayerJNIAPI
 */
public class HW_DecodePlayerJNIAPI {
    public static HW_DecodePlayerJNIAPI instance = null;

    /**
     * Creates the instance on the first call and returns that same stored instance on every later
     * call.
     */
    public static HW_DecodePlayerJNIAPI GetInstance() {
        if (null == instance) {
            instance = new HW_DecodePlayerJNIAPI();
        }
        return instance;
    }

    public HW_DecodePlayerJNIAPI() {

    }

    public native int registerPlayerController(int id, String id_card_name, Object object);
    public native int setVideoPlayerHandle(long handle, byte[] yuvData);
    public native int setAudioPlayerHandle(long handle, byte[] audioData);
}
