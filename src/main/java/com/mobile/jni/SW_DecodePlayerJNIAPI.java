/*
 * Declares native calls for a software decoding player that draws through OpenGL onto an Android
 * Surface, plays audio and sends recorded audio. Results come back as int codes from native code.
 * A shared instance is created lazily through GetInstance.
 */
package com.mobile.jni;

import android.view.Surface;

import com.mobile.wiget.userData.IllegalArea;
import com.mobile.wiget.userData.InnerTargetAttr;
import com.mobile.wiget.userData.InnerTargetVca;
import com.mobile.wiget.userData.UDRuleData;

public class SW_DecodePlayerJNIAPI {
    public static SW_DecodePlayerJNIAPI instance=null;
    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static SW_DecodePlayerJNIAPI GetInstance(){
        if(null==instance){
            instance=new SW_DecodePlayerJNIAPI();
        }
        return instance;
    }

    public native int sendAudioRecordData(long handle,byte[] data ,int len);

    /**
     * Same as sendAudioRecordData, but also passes a mode value to native code.
     */
    public native int sendAudioRecordDataEx(long handle,int mode,byte [] data,int length);

    public native int getOpenGLMaxSize();

    public native int registerPlayerController(int id, String id_card_name, Object object);

    public native int initOpenGL(Surface surface, int width, int heigth, long userhandle);

    /**
     * Overload that passes the video bytes together with rule, target and illegal-area data
     * objects; the two-argument overload below passes only the handle and bytes.
     */
    public native int setVideoPlayerHandle(long UserDatahandle, byte[] vedioData, UDRuleData[] udRuleDatas, InnerTargetVca mInnerTargetVca, InnerTargetAttr mInnerTargetAttr, IllegalArea mIllegalArea);

    public native int setVideoPlayerHandle(long userhandle, byte[] data);

    public native int setAudioPlayerHandle(long userhandle, byte[] data);

    /**
     * Passes the size, the handle, the Surface and the isUserFull flag, which is an int, not a
     * boolean.
     */
    public native int setOpenGLwh(int width, int height, long handle, Surface surface,
                                  int isUserFull);

    public native int destorybufferOpenGL(int destory);

    public native int updateSurfaceChangeOpenGL(int width, int height, int isUserFull,
                                                int mState, int surfaceLeft, long userhandle);

    /**
     * Passes a window index together with the user data handle.
     */
    public native int setVideoPlayerRect(long mUserDatahandle,
                                         int currentselectedWindow);

    /**
     * Takes the same int id as closeSound.
     */
    public native int openSound(int id);

    public native int closeSound(int id);
}
