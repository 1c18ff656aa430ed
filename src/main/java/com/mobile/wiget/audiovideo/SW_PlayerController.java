/*
 * Builds Java-side video players, audio players and audio recorders for handles from a native
 * decode layer, and registers itself with that layer through a JNI singleton. A video player is
 * bound to the surface that the business controller finds for a view id, and it replaces any
 * player already on that surface. An audio player's buffer is passed back to the native layer
 * after the player is created. Each create method returns the new object, or null on any nonzero
 * status, and comes as an int-handle and a long-handle overload with the same steps.
 */
package com.mobile.wiget.audiovideo;

import android.util.Log;

import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.jni.SW_DecodePlayerJNIAPI;
import com.mobile.wiget.BusinessController;

public class SW_PlayerController {

    private static final String TAG = "PlayerController";
    /**
     * Set by the first getInstance call and left null until then.
     */
    private static SW_PlayerController instance;

    public static SW_PlayerController getInstance() {
        if (instance == null) {
            instance = new SW_PlayerController();
        }
        return instance;
    }

    public int registerPlayerController(int DecodeType, String deviceType) {
        // This passes the static instance rather than this, so getInstance must have run first or
        // the native layer receives null.
        int iRet = SW_DecodePlayerJNIAPI.GetInstance().registerPlayerController(DecodeType, deviceType, instance);
        // Any nonzero native status becomes -1, so callers only ever see 0 or -1.
        if (iRet != 0) {
            Log.e(TAG, "iRet != 0");
            return -1;
        }
        return 0;
    }

    /**
     * A surface is found from the view id; without one, nothing is built and null is returned.
     */
    public Object createSWVideoPlayer(int DecodeHandle,int View, int topview,
                                      int bottomview, int DDrawPosFlag, int videoformat) {
        SurfaceViewEx surfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(View);
        if (surfaceViewEx == null) {
            Log.e(TAG, "surfaceView == null || surfaceViewEx.surfaceView == null");
            return null;
        }
        SW_VideoPlayerByOpenGL VideoPlayer = surfaceViewEx.getSw_videoPlayerByOpenGL();
        // A player already bound to this view is destroyed and its listener released before a new
        // one takes its place.
        if (VideoPlayer != null)
        {
            VideoPlayer.destroyVideo(98);
            VideoPlayer.destroyListener();
        }
        VideoPlayer = new SW_VideoPlayerByOpenGL();

        // The new player is attached before createVideo runs, so if creation fails the surface
        // keeps the unstarted player even though null is returned.
        surfaceViewEx.setSw_videoPlayerByOpenGL(VideoPlayer);

        int iRet = VideoPlayer.createVideo(View, topview, bottomview, DecodeHandle, DDrawPosFlag, videoformat);
        if (iRet != 0) {
            Log.e(TAG, "iRet != 0");
            return null;
        }
        return VideoPlayer;
    }
    /**
     * Same steps as the int overload, with the decode handle passed on as a long.
     */
    public Object createSWVideoPlayer(long DecodeHandle, int View, int topview,
                                      int bottomview, int DDrawPosFlag, int videoformat) {
        SurfaceViewEx surfaceViewEx = BusinessController.getInstance().getSurfaceViewEx(View);
        if (surfaceViewEx == null) {
            Log.e(TAG, "surfaceView == null || surfaceViewEx.surfaceView == null");
            return null;
        }
        SW_VideoPlayerByOpenGL VideoPlayer = surfaceViewEx.getSw_videoPlayerByOpenGL();
        if (VideoPlayer != null)
        {
            VideoPlayer.destroyVideo(98);
            VideoPlayer.destroyListener();
        }
        VideoPlayer = new SW_VideoPlayerByOpenGL();

        surfaceViewEx.setSw_videoPlayerByOpenGL(VideoPlayer);

        int iRet = VideoPlayer.createVideo(View, topview, bottomview, DecodeHandle, DDrawPosFlag, videoformat);
        if (iRet != 0) {
            Log.e(TAG, "iRet != 0");
            return null;
        }
        return VideoPlayer;
    }

	public Object createAudioPlayer(int AudioHandle, int nframe,
			int nChannel, int nWidth) {
		AudioPlayer audioPlayer = new AudioPlayer();
		// The buffer is registered only after createAudio succeeds. On either failure, null is
		// returned and the player is dropped.
		int iRet = audioPlayer.createAudio(nframe, nChannel, nWidth);
		if (iRet != 0) {
			Log.e(TAG, "iRet != 0");
			return null;
		}
		iRet = SW_DecodePlayerJNIAPI.GetInstance().setAudioPlayerHandle(
				AudioHandle, audioPlayer.getAudioBuffer());
		if (iRet != 0) {
			Log.e(TAG, "iRet != 0");
			return null;
		}
		return audioPlayer;
	}

    /**
     * Same as the int overload, except for the handle's width.
     */
    public Object createAudioPlayer(long AudioHandle, int nframe,
                                    int nChannel, int nWidth) {
        AudioPlayer audioPlayer = new AudioPlayer();
        int iRet = audioPlayer.createAudio(nframe, nChannel, nWidth);
        if (iRet != 0) {
            Log.e(TAG, "iRet != 0");
            return null;
        }
        iRet = SW_DecodePlayerJNIAPI.GetInstance().setAudioPlayerHandle(
                AudioHandle, audioPlayer.getAudioBuffer());
        if (iRet != 0) {
            Log.e(TAG, "iRet != 0");
            return null;
        }
        return audioPlayer;
    }

	public Object createAudioRecord(int AudioHandle, int nSaveFormat,
			int nChannel, int nWidth) {
		// Unlike playback, the handle goes straight to the recorder and not through the JNI
		// bridge.
		AudioCollect audiocollect = new AudioCollect();
		int iRet = audiocollect.createAudioRecord(AudioHandle, nSaveFormat,
				nChannel, nWidth);
		if (iRet != 0) {
			Log.e(TAG, "iRet != 0");
			return null;
		}
		return audiocollect;
	}

    /**
     * Same as the int overload, with the handle passed on as a long.
     */
    public Object createAudioRecord(long AudioHandle, int nSaveFormat,
                                    int nChannel, int nWidth) {
        AudioCollect audiocollect = new AudioCollect();
        int iRet = audiocollect.createAudioRecord(AudioHandle, nSaveFormat,
                nChannel, nWidth);
        if (iRet != 0) {
            Log.e(TAG, "iRet != 0");
            return null;
        }
        return audiocollect;
    }

	/**
	 * This works like createAudioRecord but takes one extra argument, passed in the same final
	 * position. The int overload calls it nBufferSize and the long overload calls it nFrame.
	 */
	public Object createAudioRecordEx(int AudioHandle, int nSaveFormat,
			int nChannel, int nWidth, int nBufferSize) {
		AudioCollect audiocollect = new AudioCollect();
		int iRet = audiocollect.createAudioRecordEx(AudioHandle, nSaveFormat,
				nChannel, nWidth, nBufferSize);
		if (iRet != 0) {
			Log.e(TAG, "iRet != 0");
			return null;
		}

		return audiocollect;
	}

    public Object createAudioRecordEx(long AudioHandle, int nSaveFormat,
                                      int nChannel, int nWidth,int nFrame) {
        AudioCollect audiocollect = new AudioCollect();
        int iRet = audiocollect.createAudioRecordEx(AudioHandle, nSaveFormat,
                nChannel, nWidth,nFrame);
        if (iRet != 0) {
            Log.e(TAG, "iRet != 0");
            return null;
        }

        return audiocollect;
    }
}
