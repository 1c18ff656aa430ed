/*
 * Runs playback of a recorded file through the native player behind the TDBaseLocalPlayerInfo API,
 * rendering into a SurfaceView it adds to the caller's FrameLayout. The handle playFd, where -1
 * means no open session, is shared by most methods. startLocalPlay opens and starts the file
 * through the BusinessController singleton. The position, speed, audio, capture and decrypt calls
 * pass the same handle to it. stopLocalPlay or destroy closes the file and resets the handle to
 * -1. Native event codes reach sendMainMessage and are relayed to the Handler given to setHandler,
 * tagged with the current playFd.
 */
package com.mobile.opensdk.business;

import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mobile.common.po.PlayInfo;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.util.L;

/**
 * 本地回放通道
 */
public class TDLocalPlayerInfo extends TDBaseLocalPlayerInfo {
	/**
	 * Native playback handle. While it is -1, the guarded methods return an error code instead of
	 * calling the native player. It is also overwritten by startAudioRecordingPlay and setPlayFd.
	 */
	private long playFd = -1;
	
	private Handler localPlayerHandler;
	private SurfaceView surface;
	private FrameLayout frameLayout;
	private String playerId;
	/**
	 * Decode type passed to sdkPlayOpenFile. Only the hardware path of startLocalPlay sets it, to
	 * 1; otherwise it stays 0, which makes capturePicture refuse.
	 */
	private int mIndex;
	
	@Override
	public String getPlayerId() {
		return playerId;
	}
	
	@Override
	public SurfaceView getSurface() {
		return surface;
	}

	public TDLocalPlayerInfo(String playerId, FrameLayout frameLayout) {
		this.frameLayout = frameLayout;
		this.playerId = playerId;
		// The surface is added to the layout at construction, so after layout it has the width and
		// height that startLocalPlay reads when registering it.
		surface = new SurfaceView(frameLayout.getContext());
		frameLayout.addView(surface);
	}


	@Override
	public int startLocalPlay(String recordFilePath, boolean needHardWare) {
		// Only the empty string is rejected here; a null path passes, because "".equals(null) is
		// false.
		if("".equals(recordFilePath)){
			L.e("recordFilePath == null");
			return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
		}
		
		// Without hardware decoding no file is opened: a handle already present, for example from
		// setPlayFd, is simply played, otherwise the call fails.
		if(!needHardWare){
			if (playFd == -1) {
				L.e("playFd == -1");
				return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_PLAY_FAILED.getValue();
			}

			return BusinessController.getInstance().sdkPlayPlay(playFd);
		}

		SurfaceViewEx surfaceViewEx = new SurfaceViewEx();

		surfaceViewEx.setSurfaceView(surface);
		surfaceViewEx.setX(0);
		surfaceViewEx.setY(0);
		surfaceViewEx.setWidth(surface.getWidth());
		surfaceViewEx.setHeight(surface.getHeight());
		// Registers the surface under its view id with a full-size rectangle, the same id later
		// passed as Hwnd in PlayInfo.
		BusinessController.getInstance().setSurfaceView(surface.getId(), surfaceViewEx);

		PlayInfo playInfo = new PlayInfo();
		playInfo.Hwnd = surface.getId();
		mIndex = 1;
		// Opening overwrites any previous handle without closing it, so stopLocalPlay should be
		// called before starting again.
		playFd = BusinessController.getInstance().sdkPlayOpenFile(mIndex,playInfo, recordFilePath);
		if (playFd == -1) {
			L.e("playFd == -1");
			return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_PLAY_FAILED.getValue();
		}
		return BusinessController.getInstance().sdkPlayPlay(playFd);
	}


	@Override
	public int getLocalPlayPos() {
		if (playFd == -1) {
			L.e("playFd == -1" + TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue());
			return -1;
		}
		return BusinessController.getInstance().sdkPlayGetPos(playFd);
	}
	
	@Override
	public int getLocalPlayTime() {
		if (playFd == -1) {
			L.e("playFd == -1" + TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue());
			return -1;
		}
		return BusinessController.getInstance().sdkPlayGetPlayTime(playFd);
	}

	@Override
	public int setLocalPlayPos(int pos) {
		if (playFd == -1) {
			L.e("playFd == -1" + TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue());
			return -1;
		}
		return BusinessController.getInstance().sdkPlaySetPos(playFd, pos);
	}
	
	@Override
	public long getPlayFd() {
		return playFd;
	}	
	
	@Override
	public void setPlayFd(int playFd) {
		this.playFd = playFd;
	}

	@Override
	public int stopLocalPlay() {
		if (playFd == -1) {
			L.e("playFd == -1");
			return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
		}

		/***首先关闭声音***/
		closeSound();
		
		// Audio is closed before stopping. A stop failure is only logged, and closing the file is
		// still attempted.
		int iRet = BusinessController.getInstance().sdkPlayStop(playFd);
		if (iRet == -1) {
			L.e("iRet == -1");
		}
		/***注意，iRet包含错误码***/
		iRet = BusinessController.getInstance().sdkPlayCloseFile(playFd);
		// Any nonzero close result becomes STOP_FAILED. playFd is reset to -1 either way, so the
		// session counts as closed even when the native close fails.
		if (iRet != 0) {
			L.e("iRet != 0 ");
			iRet = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_STOP_FAILED.getValue();
		}
		playFd = -1;
		return iRet;
	}

	@Override
	public long openSound() {
		if (playFd == -1) {
			return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayOpenAudio(playFd);
	}

	@Override
	public int closeSound() {
		if (playFd == -1) {
			return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayCloseAudio(playFd);
	}

	@Override
	public int pauseLocalPlay() {
		if (playFd == -1) {
			return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayPause(playFd);
	}

	@Override
	public int resumeLocalPlay() {
		if (playFd == -1) {
			return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayPlay(playFd);
	}

	@Override
	public int playLocalStep() {
		if (playFd == -1) {
			return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayStep(playFd);
	}

	@Override
	public int destroy() {
		// Returns the stopLocalPlay result when a session is open, otherwise -1.
		if (playFd != -1) {
			return stopLocalPlay();
		}
		return -1;
	}

	@Override
	public boolean sdkLocalPlayVideoDecryptWithPwd(String sPassW){//密码解密
		// True only when native decryption returns 0. playFd is not checked, so -1 is passed on
		// when nothing is open.
		return (0L == BusinessController.getInstance().sdkLocalPlayVideoDecrypt(playFd,sPassW));
	}

	@Override
	public int getDecodeType() {
		return mIndex;
	}

	@Override
	public int capturePicture(String saveUrl) {
		if ("".equals(saveUrl)) {
			return -1;
		}
		// Decode type 0 is checked before the handle, so a session opened without the hardware
		// path gets this code rather than a capture.
		if(mIndex == 0){
			return TDConstants.TDMessageCode.TD_VIDEO_HW_DECODER_CAPTURE_PICTURE.getValue();
		}
		else if (playFd == -1) {
			L.e("playFd == -1");
			return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayCapturePic(playFd, 0, saveUrl);	
	}
	@Override
	public int sdkPlayFastbackward() {//快退到上一关键帧
		if(playFd == -1){
			L.e("playFd == -1");
			return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayFastbackward(playFd);
	}

	@Override
	public int sdkPlayFast(int type) {//快退 快进
		if(playFd == -1){
			L.e("playFd == -1");
			return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayFast(playFd, type);
	}

	@Override
	public int sdkPlayPause() {//暂停
		if(playFd == -1){
			L.e("playFd == -1");
			return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayPause(playFd);
	}

	@Override
	public int sdkPlaySetPos(float scale) {//跳到指定位置播放	
		if(playFd == -1){
			L.e("playFd == -1");
			return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
		}
		// The cast truncates toward zero, so a scale of 37.9f seeks to position 37.
		return BusinessController.getInstance().sdkPlaySetPos(playFd, (int)scale); 
	}

	@Override
	public long getPlayStatus() {
		// Returns the raw handle, so any value other than -1 means a session is open.
		return playFd;
	}	

	@Override
	public float sdkPlayGetPos() {
		if(playFd == -1){
			L.e("playFd == -1");
			// Here the error code comes back as a float alongside positions, so callers must tell
			// it apart by value.
			return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayGetPos(playFd);	
	}

	@Override
	public int sdkPlayGetPlayTime() {
		if(  playFd == -1){
			L.e("playFd == -1");
			return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
		}
		return BusinessController.getInstance().sdkPlayGetPlayTime(playFd);
	}
	@Override
	public long startAudioRecordingPlay(int type, String recordPath) {
		// The audio-recording handle replaces playFd, so the guarded playback methods then act on
		// this session.
		playFd = BusinessController.getInstance().sdkStartAudioRecordingPlayEx(1, type, recordPath);
		return playFd;
	}
	
	@Override
	public long stopAudioRecordingPlay(long lHandle) {
		long err = BusinessController.getInstance().sdkStopAudioRecordingPlayEx(lHandle);
		// playFd is cleared only on a zero result, and it is cleared even when lHandle is not the
		// current playFd.
		if(err == 0){
			playFd = -1;
		}
		return err;
	}

	@Override
	public long startAudioAMRPlay(String recordPath) {
		return BusinessController.getInstance().sdkStartAudioAMRPlay(1, recordPath);
	}

	@Override
	public void setHandler(Handler handler) {
		this.localPlayerHandler = handler;
	}

	@Override
	public void sendMainMessage(int nTimer, String pServerIp, int connectStatus) {
		// Events are dropped while no handler is set.
		if(localPlayerHandler == null){
			L.e("localPlayerHandler == null)");
			return ;
		}
		
		// SDK event codes: 26 encrypted, 27 decrypt failed, 28 play end, 55 hardware decoder error
		switch (nTimer) {
		// Each case posts a new Message whose obj is playFd boxed as a Long at the moment of
		// sending, so receivers can tell which session raised it.
		case 26:
			Message msg5 = new Message();
			msg5.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_VIDEO_ENCRYPT.getValue();
			msg5.obj = playFd;
			localPlayerHandler.sendMessage(msg5);
			break;
		case 27:
			Message msg6 = new Message();
			msg6.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_VDECRYPT_FAILED.getValue();
			msg6.obj = playFd;
			localPlayerHandler.sendMessage(msg6);
			break;
		case 28:
			Message msg7 = new Message();
			msg7.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_PLAY_END.getValue();
			msg7.obj = playFd;
			localPlayerHandler.sendMessage(msg7);	 
			break;
		case 55:
			Message msg8 = new Message();
			msg8.what = TDConstants.TDMessageCode.TD_SDK_HW_LOCAL_DECODER_ERROR.getValue();
			msg8.obj = playFd;
			localPlayerHandler.sendMessage(msg8);	
			break;
		// Any other native event code is ignored.
		default:
			break;
		}
	}
	
}
