/*
 * Plays a local MP4 recording inside a given FrameLayout by building a MyVideoView on demand,
 * attaching it to the layout and driving it through the base local-player interface.
 * startLocalPlay builds the view on first use. The prepared callback captures the underlying
 * MediaPlayer, seeks to the saved percentage pos and starts playback once that seek completes. The
 * completion callback tears the view and player down. playFd is the shared play-state flag: -1
 * means not playing, and most control methods return a not-playing code while it is -1.
 */
package com.mobile.opensdk.business;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;

import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.util.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * mp4视频播放
 */
public class TDMP4LocalPlayerInfo extends TDBaseLocalPlayerInfo {

    private String playerId;

    /**
     * Starts at -1, becomes 0 in startLocalPlay and returns to -1 in stopLocalPlay; getPlayStatus
     * and getPlayFd both report it, and setPlayFd can overwrite it.
     */
    private long playFd = -1;

    private SurfaceView surface;

    private Handler localPlayerHandler;

    private MyVideoView videoView;

    private FrameLayout frameLayout;

    private MediaController mediaController;

    /**
     * Assigned only in the prepared callback and cleared on completion, stop or destroy, so it is
     * null between setVideoPath and preparation; speed, volume and position calls depend on it.
     */
    private MediaPlayer mediaPlayer ;

    /**
     * Set on natural completion so sdkPlayGetPos can report 100 after the view is gone; cleared by
     * the next startLocalPlay.
     */
    private boolean isPlayEnd = false;

    private String recordFilePath;

    /**
     * Start position as a percentage of duration, read by the prepared callback; reset to 0 on
     * completion.
     */
    private int pos = 0;

    /**
     * Kept so sdkPlaySetPos can restart playback with the same arguments.
     */
    private boolean isNeedOpenFile;

    /**
     * Only startLocalPlay assigns it, always to 1; capturePicture refuses when it is 0.
     */
    private int mIndex; //0 : 使用硬解
    // 1：使用 videoview
    public TDMP4LocalPlayerInfo(String playerId,FrameLayout frameLayout){
        this.playerId = playerId;
        this.frameLayout = frameLayout;
        // Created once and attached to every view built later; initPlayView keeps it invisible.
        mediaController = new MediaController(frameLayout.getContext());
    }

    @Override
    public int startLocalPlay(String recordFilePath,boolean isNeedOpenFile) {
        // Only the empty string is rejected; the path is stored so restarts and capturePicture can
        // reuse it.
        if("".equals(recordFilePath)){
            L.e("recordFilePath == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        this.recordFilePath = recordFilePath;
        this.isNeedOpenFile = isNeedOpenFile;
        mIndex = 1;
        // Without a view a new one is built and plays after preparation; with an existing view the
        // speed is reset to normal through sdkPlayFast(0) and playback resumes in place.
        if(videoView == null){
            initPlayView(recordFilePath);
        }else{
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                sdkPlayFast(0);
            }
            videoView.start();
        }
        isPlayEnd = false;
        // The other methods treat any value other than -1 as playing.
        playFd  = 0;


        return 0;
    }

    /**
     * Both listeners are registered before setVideoPath, and the view is then added to the layout.
     */
    private void initPlayView(final String recordFilePath) {
        videoView = new MyVideoView(frameLayout.getContext());
        mediaController.setVisibility(View.INVISIBLE);
        videoView.setMediaController(mediaController);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // VideoView does not expose its player, so it is captured here for later speed,
                // volume and position calls.
                TDMP4LocalPlayerInfo.this.mediaPlayer = mediaPlayer;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    TDMP4LocalPlayerInfo.this.mediaPlayer.setPlaybackParams(TDMP4LocalPlayerInfo.this.mediaPlayer.getPlaybackParams().setSpeed(1.0f));
                }
                if (videoView != null) {

                    // Integer math: pos 25 with a 200000 ms duration seeks to 25*200000/100 =
                    // 50000 ms; playback starts only when the seek completes, through the listener
                    // below.
                    videoView.seekTo(pos * videoView.getDuration() / 100);
                    TDMP4LocalPlayerInfo.this.mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                        @Override
                        public void onSeekComplete(MediaPlayer mediaPlayer) {
                            videoView.start();
                        }
                    });
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // On natural end the state is reset so the next startLocalPlay builds a fresh view
                // from pos 0; playFd is left unchanged, so control methods still pass their playFd
                // check.
                isPlayEnd = true;
                pos = 0;
                if(videoView != null){
                    videoView.suspend();
                    frameLayout.removeView(videoView);
                    videoView = null;
                }
                if(TDMP4LocalPlayerInfo.this.mediaPlayer != null){
                    TDMP4LocalPlayerInfo.this.mediaPlayer.release();
                    TDMP4LocalPlayerInfo.this.mediaPlayer = null;
                }
            }
        });
        videoView.setVideoPath(recordFilePath);
        frameLayout.addView(videoView);
    }

    @Override
    public int stopLocalPlay() {
        if(playFd == -1){
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        }
        // Sound is muted first; closeSound acts only while the view is playing.
        closeSound();
        if(videoView != null){
            videoView.stopPlayback();
            frameLayout.removeView(videoView);
            videoView = null;
            // stopPlayback releases the view's own player, so the field is only cleared here.
            mediaPlayer = null;
        }
        playFd  = -1;
        return 0;
    }

    @Override
    public long openSound() {
        if(playFd == -1){
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        }
        if(videoView == null || mediaPlayer == null){
            return  0;
        }
        // Volume changes only while playing; on a paused view the call returns 0 with no effect.
        if(videoView.isPlaying()){
            mediaPlayer.setVolume(1,1);
        }
        return 0;
    }

    @Override
    public int closeSound() {
        if(playFd == -1){
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        }
        if(videoView == null || mediaPlayer == null){
            return  0;
        }
        if(videoView.isPlaying()){
            mediaPlayer.setVolume(0,0);
        }
        return 0;
    }

    @Override
    public int resumeLocalPlay() {
        if(playFd == -1){
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        }
        // Starts only a paused view; a missing view is ignored and still returns 0.
        if(videoView != null && !videoView.isPlaying()){
            videoView.start();
        }
        return 0;
    }

    @Override
    public int destroy() {
        // Returns -1 when nothing was playing, otherwise the result of stopLocalPlay; the release
        // steps below run either way for a view or player left from an earlier session.
        int ret = -1;
        if(playFd != -1){
            ret = stopLocalPlay();
        }
        if(videoView != null){
            videoView.suspend();
            videoView = null;
        }
        if(mediaPlayer != null){
            mediaPlayer.release();
            mediaPlayer = null;
        }
        return ret;
    }

    @Override
    public int getDecodeType() {
        return mIndex;
    }

    @Override
    public int capturePicture(String filePath) {
        if("".equals(filePath)) return -1;
        // This class sets mIndex only to 1, so after startLocalPlay this check passes.
        if(mIndex == 0){
            return TDConstants.TDMessageCode.TD_VIDEO_HW_DECODER_CAPTURE_PICTURE.getValue();
        }
        if(playFd == -1){
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = -1;
        if(videoView == null || mediaPlayer == null){
            return  ret;
        }
        // The frame is read from the file rather than the view's surface: the position in ms
        // becomes microseconds, e.g. 3500 ms becomes 3500000, and the closest frame is taken.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(recordFilePath);
            Bitmap frameAtTime = media.getFrameAtTime(videoView.getCurrentPosition() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
            saveToLocal(frameAtTime,filePath);
            ret = 0;
        } catch (IllegalArgumentException | IOException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Any existing file at filePath is deleted first, even when bitmap is null; otherwise the
     * frame is written as JPEG at quality 90.
     */
    private void saveToLocal(Bitmap bitmap,String filePath) throws IOException {
        File f = new File(filePath);
        if (f.exists()) {
            f.delete();
        }
        if(bitmap == null){
            return;
        }
        try {
            FileOutputStream fos = new FileOutputStream(f);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)) {
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Points an existing view at a new file; with no view it does nothing, and it changes neither
     * recordFilePath nor playFd.
     */
    public void initVideoPath(String recordFilePath) {
        File file = new File(recordFilePath);
        if(videoView != null){
            videoView.setVideoPath(file.getPath());
        }
    }

    @Override
    public int sdkPlayFast(int setParam) {
        if(playFd == -1){
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        // The speed is setParam+1, so 0 gives normal speed and 1 gives double; it applies only on
        // API level M or higher and while playing, and the player is paused first.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(mediaPlayer != null && mediaPlayer.isPlaying()){
                mediaPlayer.pause();
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(setParam +1));
            }
        }
        return 0;
    }

    @Override
    public int sdkPlayFastbackward() {
        // Returns -1 unconditionally, as do getLocalPlayTime, pauseLocalPlay and playLocalStep
        // below.
        return -1;
    }

    @Override
    public int getLocalPlayTime() {
        return -1;
    }

    @Override
    public int pauseLocalPlay() {
        return -1;
    }

    @Override
    public int playLocalStep() {
        return -1;
    }

    @Override
    public int sdkPlayPause() {
        if(playFd == -1){
            return TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_NOT_PLAY.getValue();
        }

        if(videoView == null){
            return  0;
        }
        // The speed is reset to normal before pausing, and only while playing; a view that is
        // already paused is left alone.
        if(videoView.isPlaying()){
           if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
               sdkPlayFast(0);
           }
            videoView.pause();
        }
        return 0;
    }

    @Override
    public int sdkPlaySetPos(float poss) {
        if(playFd == -1){
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        // With no prepared player the percentage is stored, truncated (42.7 becomes 42), and
        // playback restarts, so the prepared callback seeks there.
        if(videoView == null || mediaPlayer == null){
            pos = (int) poss;
           startLocalPlay(recordFilePath,isNeedOpenFile);
            return  0;
        }
            videoView.pause();
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(1.0f));
            }
            // Float math keeps the fraction: 42.7 on 60000 ms gives 25620 ms; the speed is reset
            // to 1.0 above and playback resumes only when the seek completes.
            videoView.seekTo((int) (videoView.getDuration() * poss / 100.0f));
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mediaPlayer) {
                    videoView.start();
                }
            });
        return 0;
    }

    @Override
    public long getPlayStatus() {
        return playFd;
    }

    @Override
    public float sdkPlayGetPos() {
        if(playFd == -1){
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        // After natural completion the player is gone, so 100 is reported directly.
        if(isPlayEnd) return 100.0f;

        try {
            if(mediaPlayer != null && mediaPlayer.isPlaying()){
                // Percentage of duration, e.g. 30000 of 120000 ms gives 25.0; 0 is returned while
                // paused or unprepared.
                return mediaPlayer.getCurrentPosition()  /  (float)mediaPlayer.getDuration() * 100.0f;

            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        return 0.0f;
    }

    @Override
    public int sdkPlayGetPlayTime() {
        if(playFd == -1){
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        // Milliseconds while playing; 0 when unprepared, paused or in an illegal player state.
        if(mediaPlayer == null) return  0;
        try {
            if(mediaPlayer.isPlaying()){
               return  mediaPlayer.getCurrentPosition();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            return 0;
        }
        return 0;
    }

    @Override
    public void sendMainMessage(int msgId, String obj, int errorCode) {
        // Each handled msgId is forwarded as the matching TDConstants code with playFd as obj; a
        // missing handler or an unknown id posts nothing.
        if(localPlayerHandler == null){
            L.e("localPlayerHandler == null)");
            return ;
        }
        Message message;
        switch (msgId) {
            case 26:
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_VIDEO_ENCRYPT.getValue();
                message.obj = playFd;
                localPlayerHandler.sendMessage(message);
                break;
            case 27:
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_VDECRYPT_FAILED.getValue();
                message.obj = playFd;
                localPlayerHandler.sendMessage(message);
                break;
            case 28:
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_SDK_LOCAL_PLAYBACK_PLAY_END.getValue();
                message.obj = playFd;
                localPlayerHandler.sendMessage(message);
                break;
            case 55:
                message = new Message();
                message.what = TDConstants.TDMessageCode.TD_SDK_HW_LOCAL_DECODER_ERROR.getValue();
                message.obj = playFd;
                localPlayerHandler.sendMessage(message);
                break;
            default:
                break;
        }
    }

    @Override
    public int getLocalPlayPos() {
        // Returns -1, as do setLocalPlayPos and the three audio-recording methods below.
        return -1;
    }

    @Override
    public int setLocalPlayPos(int multiple) {
        return -1;
    }

    @Override
    public long getPlayFd() {
        return playFd;
    }

    @Override
    public void setPlayFd(int playFd) {
        // Setting -1 makes the guarded control methods report not playing.
        this.playFd = playFd;
    }

    @Override
    public SurfaceView getSurface() {
        return this.surface;
    }

    @Override
    public String getPlayerId() {
        return this.playerId;
    }

    @Override
    public long startAudioRecordingPlay(int sType, String filePath) {
        return -1;
    }

    @Override
    public long startAudioAMRPlay(String filePath) {
        return -1;
    }

    @Override
    public long stopAudioRecordingPlay(long handle) {
        return -1;
    }

    @Override
    public void setHandler(Handler handler) {
        // Must be set before sendMainMessage posts anything.
        this.localPlayerHandler = handler;
    }

    @Override
    public boolean sdkLocalPlayVideoDecryptWithPwd(String pwd) {
        // Password decryption is not supported here, so this always returns false.
        return false;
    }

}
