/*
 * A lazily created singleton that native decoding code uses to build Java-side players.
 * registerPlayerController hands the instance to the JNI layer. Each create method first builds
 * and starts an HW_VideoPlayer or AudioPlayer, then registers that player's byte array with the
 * given native handle through JNI. It returns the player as Object on success, or null if either
 * step fails. The int and long overloads of each create method do identical work and differ only
 * in the handle type passed on.
 */
package com.mobile.wiget.audiovideo;

import android.util.Log;

import com.mobile.jni.HW_DecodePlayerJNIAPI;

public class HW_PlayerController
{

	private static final String TAG = "PlayerController";
	/**
	 * Created on the first getInstance call and returned on every later call.
	 */
	private static HW_PlayerController instance;

	public static HW_PlayerController getInstance()
	{
		if (instance == null)
		{
			instance = new HW_PlayerController();
		}
		return instance;
	}

	/**
	 * Passes the static instance to native code. Any nonzero native result is reported as -1.
	 */
	public int registerPlayerController(int DecodeType, String deviceType)
	{
		int iRet = HW_DecodePlayerJNIAPI.GetInstance().registerPlayerController(DecodeType, deviceType, instance);
		if (iRet != 0)
		{
			Log.e(TAG, "iRet != 0");
			return -1;
		}
		return 0;
	}

	public Object createHWVideoPlayer(long DecodeHandle, int View,
			int nMaxframe, int nFrame, int topview, int bottomview, int codectype)
	{
		HW_VideoPlayer VideoPlayer = new HW_VideoPlayer();

		// The View argument is an index used to look up the surface view. A nonzero result stops
		// here, before anything is registered with native code.
		int iRet = VideoPlayer.createVideo(View, nMaxframe, nFrame, topview,
				bottomview, codectype);
		// -30002 gets an extra log line, but it still falls through to the generic failure and
		// returns null.
		if (iRet == -30002)
		{
			Log.e(TAG, "MEDIACODEC_TRY_CATCH_ERR!");
		}
		if (iRet != 0)
		{
			Log.e(TAG, "iRet != 0");
			return null;
		}
		// The buffer is allocated inside createVideo, so registration has to follow a successful
		// createVideo.
		iRet = HW_DecodePlayerJNIAPI.GetInstance().setVideoPlayerHandle(
				DecodeHandle, VideoPlayer.getH264Buffer());
		if (iRet != 0)
		{
			Log.e(TAG, "iRet != 0");
			return null;
		}
		return VideoPlayer;
	}
	/**
	 * Same steps as the long-handle overload, passing an int handle to the matching JNI method.
	 */
	public Object createHWVideoPlayer(int DecodeHandle, int View,
									  int nMaxframe, int nFrame, int topview, int bottomview, int codectype)
	{
		HW_VideoPlayer VideoPlayer = new HW_VideoPlayer();

		int iRet = VideoPlayer.createVideo(View, nMaxframe, nFrame, topview,
				bottomview, codectype);
		if (iRet == -30002)
		{
			Log.e(TAG, "MEDIACODEC_TRY_CATCH_ERR!");
		}
		if (iRet != 0)
		{
			Log.e(TAG, "iRet != 0");
			return null;
		}
		iRet = HW_DecodePlayerJNIAPI.GetInstance().setVideoPlayerHandle(
				DecodeHandle, VideoPlayer.getH264Buffer());
		if (iRet != 0)
		{
			Log.e(TAG, "iRet != 0");
			return null;
		}
		return VideoPlayer;
	}

	public Object createAudioPlayer(long AudioHandle, int nframe,
			int nChannel, int nWidth)
	{
		AudioPlayer audioPlayer = new AudioPlayer();
		// The audio buffer is only fetched after createAudio succeeds, and a failure returns null
		// before native code sees it.
		int iRet = audioPlayer.createAudio(nframe, nChannel, nWidth);
		if (iRet != 0)
		{
			Log.e(TAG, "iRet != 0");
			return null;
		}
		iRet = HW_DecodePlayerJNIAPI.GetInstance().setAudioPlayerHandle(
				AudioHandle, audioPlayer.getAudioBuffer());
		if (iRet != 0)
		{
			Log.e(TAG, "iRet != 0");
			return null;
		}
		return audioPlayer;
	}
    /**
     * Int-handle twin of the audio creator above.
     */
    public Object createAudioPlayer(int AudioHandle, int nframe,
                                    int nChannel, int nWidth)
    {
        AudioPlayer audioPlayer = new AudioPlayer();
        int iRet = audioPlayer.createAudio(nframe, nChannel, nWidth);
        if (iRet != 0)
        {
            Log.e(TAG, "iRet != 0");
            return null;
        }
        iRet = HW_DecodePlayerJNIAPI.GetInstance().setAudioPlayerHandle(
                AudioHandle, audioPlayer.getAudioBuffer());
        if (iRet != 0)
        {
            Log.e(TAG, "iRet != 0");
            return null;
        }
        return audioPlayer;
    }



}
