/*
 * Exposes a local file player identified by playerId, handing every playback, sound, capture and
 * audio call to the TDBaseLocalPlayerInfo that TDPlayerManage holds for that id. Each method
 * repeats the same steps: optional argument check, fresh lookup in the singleton, then a direct
 * forward whose result is returned unchanged. When no player is registered, numeric methods return
 * -1 (widened to long or float where needed) and the decrypt method returns false, so callers
 * cannot tell a missing player from a forwarded -1 or false. Events during playback reach the
 * caller through the Handler passed to setHandler, not through return values.
 */
package com.mobile.opensdk.sdk;

import android.os.Handler;

import com.mobile.opensdk.business.TDBaseLocalPlayerInfo;
import com.mobile.opensdk.business.TDPlayerManage;

/**
 * Class name：local player model
 * <p>
 */
public class TDLocalPlayer {
    /**
     * Only state in this class; the live player object stays owned by TDPlayerManage and is looked
     * up by this id.
     */
    private String playerId;

    public TDLocalPlayer(String playerId) {
        this.playerId = playerId;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * Set the handler for the returned callback information processing
     *
     * @param handler what == 0 decode success
     *                what == 1 locaplay success
     *                data:Object instanceof TDPlayBackInfo
     *                what == 2 locaplay error
     *                data:Object instanceof TDPlayBackInfo error Code
     *                what == 3 decode error
     *                data:Object instanceof TDPlayBackInfo  error Code
     *                what == 5 locaplay pause
     *                what == 6 locaplay resume
     */
    public void setHandler(Handler handler) {
    	// If no player is registered the handler is dropped silently, and none of the messages
    	// listed above will ever arrive.
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return;
        }
        localPlayerInfo.setHandler(handler);
    }

    /**
     * start Local Play
     *
     * @param filePath fileName eg:/sdcard/mobile/tutk_r0_ch4.mp4;
     * @param isLoop   is loop to play
     * @return
     */
    public int startLocalPlay(String filePath, boolean isLoop) {
        // Only the empty string is rejected here; a null path passes this test, because
        // "".equals(null) is false, and is forwarded as is.
        if ("".equals(filePath)) {
            return -1;
        }
        TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        // The loop flag and path go through untouched, and the player's own return code is
        // returned as is.
        return localPlayerInfo.startLocalPlay(filePath, isLoop);
    }

    /**
     * get local play pos
     */
    public int getLocalPlayPos() {
    	// -1 on a missing player; any other value is whatever the player reports.
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.getLocalPlayPos();

    }

    /**
     * get local play time
     *
     * @return localPlayTime
     */
    public int getLocalPlayTime() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.getLocalPlayTime();

    }

    /**
     * Stop Local Play
     *
     * @return
     */
    public int stopLocalPlay() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.stopLocalPlay();
    }


    /**
     * open sound
     *
     * @return
     */
    public long openSound() {
    	// The return type is long, so the int -1 is widened to -1L for a missing player.
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.openSound();
    }

    /**
     * close sound
     *
     * @return
     */
    public int closeSound() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.closeSound();
    }

    /**
     * PauseLocalPlay
     *
     * @return
     */
    public int pauseLocalPlay() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.pauseLocalPlay();
    }

    /**
     * ResumeLocalPlay
     *
     * @return
     */
    public int resumeLocalPlay() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.resumeLocalPlay();
    }

    /**
     * set local play pos
     *
     * @param percent percent Need local play percent
     */
    public int setLocalPlayPos(int percent) {
        // Accepts 0 through 100 inclusive: 50 is forwarded, while 101 or -1 returns -1 before any
        // lookup.
        if (percent > 100 || percent < 0) {
            return -1;
        }
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.setLocalPlayPos(percent);
    }


    /**
     * local play video decrypt
     *
     * @param pass
     * @return decrypt result
     */
    public boolean sdkLocalPlayVideoDecrypt(String pass) {
    	// false covers both a missing player and a failed decrypt, so callers cannot tell the two
    	// apart.
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return false;
        }
        return localPlayerInfo.sdkLocalPlayVideoDecryptWithPwd(pass);
    }

    /**
     * SDK_CapturePicture
     *
     * @param filePath
     * @return int
     */
    public int capturePicture(String filePath) {
    	// filePath is forwarded with no null or empty check, unlike the local-play and
    	// audio-recording start methods.
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.capturePicture(filePath);
    }


    /**
     * sdkPlayStep
     *
     * @return int
     */
    public int sdkPlayStep() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.playLocalStep();

    }
    
    /**
     * Forwards to playLocalStep exactly as sdkPlayStep does, so the two methods give the same
     * result.
     */
    public int playLocalControl() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.playLocalStep();

    }

    /**
     * sdkPlayFastbackward
     *
     * @return int
     */
    public int sdkPlayFastbackward() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.sdkPlayFastbackward();
    }

    /**
     * sdkPlayFast
     *
     * @return int
     */
    public int sdkPlayFast(int fastNum) {
    	// fastNum is not range-checked here and goes straight to the player.
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.sdkPlayFast(fastNum);
    }

    /**
     * sdkPlayPause
     *
     * @return int
     */
    public int sdkPlayPause() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.sdkPlayPause();
    }

    /**
     * sdkPlaySetPos
     *
     * @return int
     */
    public int sdkPlaySetPos(float fpos) {
    	// fpos has no bounds check, unlike the 0 to 100 percent test in setLocalPlayPos.
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.sdkPlaySetPos(fpos);
    }

    /*
        * get PlayStatus
        */
    public long getPlayStatus() {
    	// Returns long, so a missing player yields -1L.
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.getPlayStatus();
    }

    /**
     * sdkPlayGetPos
     *
     * @return float
     */
    public float sdkPlayGetPos() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            // The int -1 becomes -1.0f, so a missing player must be detected with a float
            // comparison.
            return -1;
        }
        return localPlayerInfo.sdkPlayGetPos();
    }

    /**
     * sdkPlayGetPlayTime
     *
     * @return int
     */
    public int sdkPlayGetPlayTime() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.sdkPlayGetPlayTime();
    }

    /*
        * get getDecodeType
        */
    public int getDecodeType() {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.getDecodeType();
    }

    /**
     * startAudioRecordingPlay
     *
     * @param mediaType  =1 wav, =2 mp3
     * @param filePath <br>           Save the complete path of the backup file
     * @return long rows
     */
    public long startAudioRecordingPlay(int mediaType, String filePath) {
        // Both null and empty paths are rejected before the lookup; mediaType is forwarded without
        // checking it against the documented 1 or 2.
        if ((null == filePath) || "".equals(filePath)) {
            return -1;
        }
        TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.startAudioRecordingPlay(mediaType, filePath);
    }

    /**
     * stopAudioRecordingPlay
     *
     * @return long stopResult, -1 if the player does not exist
     */
    public long stopAudioRecordingPlay(long nRows) {
    	TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        // nRows is forwarded unchanged; this class does not check it against anything
        // startAudioRecordingPlay returned.
        return localPlayerInfo.stopAudioRecordingPlay(nRows);
    }

    /**
     * start AMR audio play
     *
     * @param mFilePath audio file path
     * @return -1 if the player does not exist
     */
    public long startAudioAMRPlay(String mFilePath) {
        // mFilePath has no null or empty check here, so a bad path reaches the player unfiltered.
        TDBaseLocalPlayerInfo localPlayerInfo = TDPlayerManage.getInstance().getLocalPlayerInfo(playerId);
        if (null == localPlayerInfo) {
            return -1;
        }
        return localPlayerInfo.startAudioAMRPlay(mFilePath);
    }

}
