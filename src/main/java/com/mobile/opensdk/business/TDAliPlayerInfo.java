/*
 * Drives one camera channel through the LinkVisual media classes: live view with a LivePlayer,
 * recorded playback with a VodPlayer, and two-way audio with LiveIntercomV2. PTZ moves,
 * decryption, record search and playback sessions go to the device as JSON service calls through
 * PanelDevice.invokeService. Both players draw into a ZoomableTextureView placed inside the
 * FrameLayout given to initWithFatherView, so that call must come before startRealPlay. Results
 * arrive asynchronously, either through SDK listener objects or as Handler messages tagged with
 * playerId and built by sendMainMessage. The flags isPlay, isPlayBackPlay, isSoundStatus and
 * recordStatus, plus talkFd, decide which player the sound, snapshot, record and talk methods act
 * on.
 */
package com.mobile.opensdk.business;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelEventCallback;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;
import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.audio.LiveIntercomException;
import com.aliyun.iotx.linkvisual.media.audio.LiveIntercomV2;
import com.aliyun.iotx.linkvisual.media.audio.listener.LiveIntercomV2Listener;
import com.aliyun.iotx.linkvisual.media.video.HardwareDecoderable;
import com.aliyun.iotx.linkvisual.media.video.PlayerException;
import com.aliyun.iotx.linkvisual.media.video.listener.OnErrorListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPlayerStateChangedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPreparedListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnRenderedFirstFrameListener;
import com.aliyun.iotx.linkvisual.media.video.player.LivePlayer;
import com.aliyun.iotx.linkvisual.media.video.player.VodPlayer;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.google.gson.Gson;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.Client_PTZ_UserData;
import com.mobile.common.po.LocationConfig;
import com.mobile.common.po.LocationPoint;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.TDHardPlayFile;
import com.mobile.opensdk.bean.InvokeServiceParam;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.util.L;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * General Info: 用来封装通用的监控操作
 **/
class TDAliPlayerInfo extends TDBasePlayerInfo {

    private String TAG = "TDAliPlayerInfo";

    /**
     * Container supplied by initWithFatherView; each player setup clears it and adds a new texture
     * view, and destroy sets it to null, so initWithFatherView must be called again before live
     * view restarts after destroy.
     */
    private FrameLayout contentView;
    /**
     * Render surface shared by the live and playback players: getLivePlayer creates it only when
     * absent, while getVodPlayer replaces it, and removes the previous one from contentView,
     * whenever it builds a new VodPlayer.
     */
    ZoomableTextureView zoomableTextureView;
    /**
     * Intercom session created in startVoiceTalk and stopped, released and cleared by
     * stopVoiceTalk.
     */
    LiveIntercomV2 liveTalk;

    /**
     * Put into msg.obj of every Handler message so the receiver can tell which player window an
     * event belongs to.
     */
    private String playerId;
    /**
     * Target device for live data, playback sessions, intercom and every invokeService call made
     * through panelDevice.
     */
    private String iotId;
    /**
     * Used to look up the logon state in TDDeviceManage before talk starts, and as the intercom
     * target when isDeviceTalk is false.
     */
    private String parentId;
    /**
     * Bound to iotId in the constructor; every service call and the playback event subscription in
     * this class go through it.
     */
    private PanelDevice panelDevice;
    private PanelDevice parentPanelDevice;

    /**
     * Stream index sent with the live data source, the record search and the playback session;
     * setVideoStream changes it but only stops the live player, so the new value applies on the
     * next startRealPlay.
     */
    private int streamType;

    private LivePlayer player;
    private VodPlayer vodPlayer;

    /**
     * True from onTalkReady until stopVoiceTalk or an intercom error; closeSound refuses to mute
     * while it is set.
     */
    private boolean isTalkState ;
    /**
     * Set once a playback session has been obtained and prepare requested, cleared by
     * stopPlayback; when true, sound, snapshot, record and speed calls act on vodPlayer.
     */
    private boolean isPlayBackPlay = false;

    /**
     * Tracks whether a local recording is running; stopPlayback uses it to end the recording
     * before the VodPlayer is released.
     */
    private boolean recordStatus = false;
    /**
     * Epoch milliseconds of the requested playback start; updateHardPlay adds the VodPlayer
     * position to it to get the wall-clock time being shown.
     */
    private long startPlayBackTime = 0;
    private boolean isSoundStatus = false;
    /**
     * Changed only by setVideoDecoderType; capturePicture refuses to snapshot when it is 0. The
     * live decoder is chosen from SharedPreferences in startRealPlay, not from this field.
     */
    private int decoderType = 1;
    private int channelNo;
    private boolean isHaveHigherLevelUser = false;

    /**
     * Becomes true on the first rendered live frame, not when playback is requested, and false in
     * stopRealPlay; sound, talk, PTZ, zoom and preset calls check it.
     */
    private boolean isPlay = false;
    /**
     * Copied from the parent device's base info in startVoiceTalk; -1 there means the device is
     * offline.
     */
    private int logonFd = -1;
    /**
     * -1 means no talk session; startTalkWithType sets it to 1 for device talk, and getTalkStatus
     * and stopVoiceTalk test it.
     */
    private int talkFd = -1;

    /**
     * Stores the identifiers and builds PanelDevice handles for the camera and its parent; no
     * player or view is created until live view or playback starts.
     */
    public TDAliPlayerInfo(String playerId, String iotId, String parentId, int channelNo, int streamType) {
        this.playerId = playerId;
        this.channelNo = channelNo;
        this.streamType = streamType;
        this.iotId = iotId;
        this.parentId = parentId;
        panelDevice = new PanelDevice(iotId);
        parentPanelDevice = new PanelDevice(parentId);
    }

    @Override
    public boolean initWithFatherView(FrameLayout viewParent) {//初始化跟父view
        // Only stores the container and makes it fully opaque; the texture view is added later by
        // getLivePlayer or getVodPlayer.
        this.contentView = viewParent;
        viewParent.setAlpha(1.0f);
        return true;
    }

    /**
     * Lazily builds the texture view and the LivePlayer, reusing whichever already exist, so
     * repeated startRealPlay calls after errors keep the same player. It mutes the player on every
     * call, so each start begins silent and openSound must unmute it.
     */
    private void getLivePlayer() {

        if (zoomableTextureView == null) {
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            zoomableTextureView = new ZoomableTextureView(contentView.getContext());
            zoomableTextureView.setLayoutParams(lp);
            // One density-independent pixel rounded to whole pixels: density 2.75 gives (int)(2.75
            // + 0.5) = 3 px of padding on each side.
            final int borderSize = (int) (1.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            contentView.setPadding(borderSize, borderSize, borderSize, borderSize);
            // Clearing first keeps exactly one texture view inside the container.
            contentView.removeAllViews();
            contentView.addView(zoomableTextureView);
        }
        // setTextureView is only called when the player is created, so an existing player keeps
        // the surface it was given then.
        if(player == null) {
            player = new LivePlayer(AApplication.getInstance().getApplicationContext());
            player.setVideoScalingMode(1);
            player.setTextureView(zoomableTextureView);
        }
        // Runs even for a reused player, so a restart after an error is muted regardless of
        // isSoundStatus.
        player.setVolume(0f);
    }

    @Override
    public String getPlayerId() {
        return playerId;
    }

    @Override
    public int getStreamType() {
        return streamType;
    }

    @Override
    public int getDecoderType() {
        return decoderType;
    }

    @Override
    public String getDeviceId() {
        return iotId;
    }

    @Override
    public int getTalkFd() {
        return talkFd;
    }

    @Override
    public void setHandler(Handler mhandler) {
        this.playerHandler = mhandler;
    }

    @Override
    public void setVideoStream(int streamType) {
        // The live player is only stopped, not released or restarted; startRealPlay must be called
        // again to open the new stream.
        this.streamType = streamType;
        if (isPlay) {
            if(null != player)
                player.stop();
        }
    }

    /**
     * Receives all status messages; sendMainMessage skips sending when it is null, while the
     * encryption and playback-failure paths call sendMessage on it directly.
     */
    private Handler playerHandler;
    /**
     * 1 means playing and 2 means paused: pausePlayback and resumePlayback switch between them,
     * the first playback frame (code 41) sets 1, and getPlayBackStatus reports true only for 1.
     */
    private int playBackStatus;

    @Override
    public void setPlayBackStatus(int playBackStatus) {
        this.playBackStatus = playBackStatus;
    }

    /**
     * Sets listeners and the data source, then asks the device whether live video is encrypted;
     * prepare is called only after that answer or after the query fails, and onPrepared then
     * starts the player. Returns 0 at once; success shows up later as the first-frame message and
     * isPlay turning true.
     */
    @Override
    public int startRealPlay() {

        getLivePlayer();
        //实时监控错误，遇到 1000、1005、1100 时重新开始播放
        player.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onError(PlayerException error) {

                L.e("PlayerException e:" + error.getSubCode());
                int subCode = error.getSubCode();
                if (subCode == 1000) {
                    // Each retry reuses the player through getLivePlayer and installs new
                    // listeners, so it repeats as long as the device keeps reporting one of these
                    // codes.
                    startRealPlay();
                }
                if (subCode == 1005) {
                    startRealPlay();
                }

                if (error.getSubCode() == 1100) {
                    startRealPlay();
                }
            }
        });
        //播放器状态改变
        player.setOnPlayerStateChangedListener(new OnPlayerStateChangedListener() {
            /**
             * 播放器状态回调
             * @param state 播放器状态
             */
            @Override
            public void onPlayerStateChange(int state) {
                // State numbers are only written to the log; no field changes here.
                switch (state) {
                    case 1:
                        Log.i(TAG, "STATE_IDLE");
                        break;
                    case 2:
                        Log.i(TAG, "STATE_BUFFERING");
                        break;
                    case 3:
                        Log.i(TAG, "STATE_READY");
                        break;
                    case 4:
                        Log.i(TAG, "STATE_ENDED");
                        break;
                }
            }
        });
        //渲染监控的播放画面第一帧
        player.setOnRenderedFirstFrameListener(new OnRenderedFirstFrameListener() {
            @Override
            public void onRenderedFirstFrame() {
                Log.e(TAG, "onRenderedFirstFrame:--第一帧 ");
                // Setting isPlay here, rather than at start, keeps sound, talk and PTZ calls
                // refused until a picture is actually on screen.
                isPlay = true;
                sendMainMessage(40, "", 0);
            }
        });

        // The data source must be set before prepare, which only happens later in the encryption
        // callback.
        player.setIPCLiveDataSource(iotId, streamType);
        // With no stored value the default 1 applies, so live view uses forced software decoding
        // unless another value was saved under this key.
        SharedPreferences sp = contentView.getContext().getSharedPreferences("decoderType", Context.MODE_PRIVATE);
        //读取记录的解码器
        if (sp.getInt("decoderType", 1) == 1) {
            player.setDecoderStrategy(HardwareDecoderable.DecoderStrategy.FORCE_SOFTWARE);//软解码
        } else {
            player.setDecoderStrategy(HardwareDecoderable.DecoderStrategy.HARDWARE_FIRST);//硬解码
        }
        //播放准备回调,播放状态改为准备播放
        player.setOnPreparedListener(new OnPreparedListener() {


            @Override
            public void onPrepared() {
                // The player can be released and nulled by stopRealPlay or destroy between prepare
                // and this callback.
                if (player != null) {
                    player.start();
                }
            }
        });
        //判断监控视频是否加密
        getRealPlayIsEncrypt(new TDSDKListener.TDGetRealPlayEncryptCallBack() {
            @Override
            public void onSuccess(boolean realPlayIsEncrypt) {
                // When encrypted, prepare is skipped and the app is told through the handler;
                // videoDecrypt later calls prepare once the device accepts a password.
                if (realPlayIsEncrypt) {
                    Message msg = new Message();
                    msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue();
                    msg.obj = playerId;
                    playerHandler.sendMessage(msg);
                } else {
                    if (player != null) {
                        player.prepare();
                    }
                }
            }

            @Override
            public void onError(int code) {
                // A failed query still prepares the player, so live view is attempted when the
                // device cannot report its state.
                if (player != null) {
                    player.prepare();
                }
            }
        });

        return 0;
    }

    @Override
    public int stopRealPlay() {

        // Stop, release and null in this order so the next startRealPlay builds a new LivePlayer;
        // the texture view stays in the container.
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }

        // Cleared even when no player existed, so later sound, talk and PTZ calls are refused.
        isPlay = false;
        return 0;
    }

    /**
     * 获取监控播放状态是否加密的信息
     */
    private void getRealPlayIsEncrypt(TDSDKListener.TDGetRealPlayEncryptCallBack realPlayEncryptCallBack) {
        // Calls sys_GetConnectState with empty args and reads data.State from the reply; a failed
        // call or a null result reports onError(-1).
        Map<String, Object> iotProperties = new HashMap<String, Object>();
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("sys_GetConnectState");
        invokeServiceParam.setArgs(iotProperties);

        String params = JSON.toJSONString(invokeServiceParam);
        panelDevice.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object result) {

                if (!isSuccess) {
                    realPlayEncryptCallBack.onError(-1);
                    return;
                }
                if (result != null) {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result.toString());
                    com.alibaba.fastjson.JSONObject object = jsonObject.getJSONObject("data");
                    // fastjson getIntValue yields 0 for an absent State, which counts as not
                    // encrypted.
                    int state = object.getIntValue("State");
                    //状态 10 表示视频已加密
                    if (state == 10) {
                        realPlayEncryptCallBack.onSuccess(true);
                    } else {
                        realPlayEncryptCallBack.onSuccess(false);
                    }

                } else {
                    realPlayEncryptCallBack.onError(-1);
                }
            }
        });
    }

    /**
     * Unmutes whichever players are flagged active; with neither flag set it only records
     * isSoundStatus, and a later getLivePlayer call mutes the live player again.
     */
    @Override
    public int openSound() {
        if (isSoundStatus) {
            L.e("isSoundStatus !");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_OPEN_SOUND.getValue();
        }

        // Both checks can apply at once, in which case both players are unmuted.
        if (isPlayBackPlay) {
            vodPlayer.setVolume(1.0f);
        }
        if (isPlay) {
            player.setVolume(1.0f);
        }

        isSoundStatus = true;
        return 0;
    }

    @Override
    public int closeSound() {

        // Muting is refused during a talk session so the remote side stays audible.
        if (isTalkState) {
            return -1;
        }

        // A second close returns a distinct code instead of repeating the mute.
        if (!isSoundStatus) {
            L.e("!isSoundStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_OPEN_SOUND.getValue();
        }
        if (isPlayBackPlay) {
            vodPlayer.setVolume(0f);
        }
        if (isPlay) {
            player.setVolume(0f);
        }

        isSoundStatus = false;
        return 0;
    }

    @Override
    public void startVoiceTalk(boolean isDeviceTalk, TDSDKListener.TDOpenTalkCallback talkCallback) {

        // Each failed check overwrites ret instead of returning, so when several fail the code
        // reported is the last one: an offline parent device plus no live video gives
        // TD_SDK_DEVICE_VIDEO_NOT_PLAY.
        int ret = 0;

        if (talkCallback == null) {
            L.e("talkCallback == null");
            ret = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        // Online state is taken from the parent's entry in TDDeviceManage, not from the camera
        // itself.
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(parentId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            ret = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        } else {
            logonFd = baseInfo.getLogonFd();
            if (logonFd == -1) {
                L.e("_logonFd == -1");
                ret = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
            }
        }

        // Talk requires live video already on screen.
        if (!isPlay) {
            L.e("!isPlay");
            ret = TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        // Refused when checkExistDeviceHasTalk on TDPlayerManage returns true.
        if (TDPlayerManage.getInstance().checkExistDeviceHasTalk()) {
            ret = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        if (ret != 0) {
            if (talkCallback != null) {
                talkCallback.onError(ret);
            }
            return;
        }

        // Device talk opens a two-way G.711A 8 kHz mono session with the camera's iotId.
        if (isDeviceTalk) {
            liveTalk = new LiveIntercomV2(contentView.getContext(), iotId, LiveIntercomV2.LiveIntercomMode.DoubleTalk, AudioParams.AUDIOPARAM_MONO_8K_G711A);
            liveTalk.setGainLevel(3);
        } else {//此方式暂不支持对讲
            // This branch builds the intercom against parentId and then reports
            // TD_VIDEO_NOT_SUPPORT_TALK to the callback.
            liveTalk = new LiveIntercomV2(contentView.getContext(), parentId, LiveIntercomV2.LiveIntercomMode.DoubleTalk, AudioParams.AUDIOPARAM_MONO_8K_G711A);
            liveTalk.setGainLevel(3);
            ret = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
            if (talkCallback != null) {
                talkCallback.onError(ret);
                return;
            }
        }

        startTalkWithType(isDeviceTalk, baseInfo, talkCallback);
    }

    @Override
    public void startVoiceTalkWithoutVideo(boolean isDeviceTalk, TDSDKListener.TDOpenTalkCallback talkCallback) {
        throw new RuntimeException("该设备暂不支持此方法");
    }


    /**
     * Starts the intercom and then attaches its listener; talkFd becomes 1 right away for device
     * talk, while isTalkState and the caller's onSuccess wait for onTalkReady.
     */
    private void startTalkWithType(boolean isDeviceTalk, TDDeviceBaseInfo baseInfo, TDSDKListener.TDOpenTalkCallback talkCallback) {

        // A talkFd other than -1 means a session from an earlier call is still tracked here.
        if (getTalkFd() != -1)//当前正在对讲
        {
            stopVoiceTalk();
            talkFd = -1;
        }

        liveTalk.start();

        liveTalk.setLiveIntercomV2Listener(new LiveIntercomV2Listener() {
            @Override
            public void onTalkReady() {
                // Only now does closeSound start refusing to mute, and the caller learns the talk
                // is usable.
                isTalkState = true;
                talkCallback.onSuccess();
            }

            @Override
            public void onError(LiveIntercomException error) {
                // Clearing both flags lets getTalkStatus report false and lets a new talk start;
                // the SDK error code goes to the caller.
                isTalkState = false;
                talkFd = -1;
                talkCallback.onError(error.getCode());
            }

            @Override
            public void onRecordStart() {

            }

            @Override
            public void onRecordBufferReceived(byte[] buf, int offset, int length) {

                // Captured microphone buffers are only logged by length.
                Log.d(TAG, "onBufferReceived:" + length);
            }

            @Override
            public void onRecordEnd() {

            }
        });


        if (isDeviceTalk) {
            // Setting talkFd marks the talk as open for getTalkStatus and stopVoiceTalk before the
            // device confirms it.
            talkFd = 1;
            int _channelNo = channelNo;
            if (baseInfo.getChannelAuthList() != null) {
                for (TDChannelAuth auth : baseInfo.getChannelAuthList()) {
                    if (auth.getiNum() == _channelNo) {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public int stopVoiceTalk() {
        // Both checks return before liveTalk is touched, so while live video is not shown an open
        // intercom keeps running.
        if (!isPlay) {
            L.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() == -1) {
            L.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }
        // Stop, release and clear the intercom, then reset talkFd and isTalkState so a later
        // startVoiceTalk can open a new one.
        liveTalk.stop();
        liveTalk.release();
        liveTalk = null;
        talkFd = -1;
        isTalkState = false;

        return 0;
    }

    @Override
    public int stopVoiceTalkWithoutVideo() {
        throw new RuntimeException("该设备暂不支持此方法");
    }

    @Override
    public int capturePicture(String recordPath) {

        // An empty path fails with -1; the live player is tried first, then playback, and the
        // result is -1 if neither is active or both fail.
        if ("".equals(recordPath)) {
            return -1;
        }
        // Snapshots are refused with a dedicated code when the decoder type is 0.
        if (decoderType == 0) {
            return TDConstants.TDMessageCode.TD_VIDEO_HW_DECODER_CAPTURE_PICTURE.getValue();
        }

        if (isPlay) {
            File snapshotFile = new File(recordPath);
            // Any existing file is deleted and an empty one created, which the player then fills
            // with the snapshot.
            if (snapshotFile.exists()) {
                snapshotFile.delete();
            }
            try {
                snapshotFile.createNewFile();
                player.snapShotToFile(snapshotFile);
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


        // Reached when live view is off or its file could not be created, so playback gets a
        // chance to snapshot.
        if (isPlayBackPlay) {
            File snapshotFile = new File(recordPath);
            if (snapshotFile.exists()) {
                snapshotFile.delete();
            }
            try {
                snapshotFile.createNewFile();
                vodPlayer.snapShotToFile(snapshotFile);
                return 0;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return -1;
    }

    /**
     * Empty: returns without ever calling fileListCallback.
     */
    @Override
    public void ptSdkFindFileEx(Client_DVR_TIME startTime, Client_DVR_TIME endTime, String value, int pageIndex, int pageSize, LogonHostInfo ServerInfo, TDSDKListener.TDGetPTSDKFileCallBack fileListCallback) {

    }

    /**
     * Starts a two-step search: playback_GetSession returns a SessionId, then
     * getPlaybackFileListWithSessionId pages through results. A null callback ends the call before
     * any request is sent.
     */
    @Override
    public void findPlaybackFileList(Calendar startTime, Calendar endTime, int searchType, int recordType, TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback) {
        if (findPlaybackFileListCallback == null) {
            return;
        }
        Map<String, Object> calendarMap = new HashMap<>();
        Calendar cal = Calendar.getInstance();

        // The midpoint of the range picks the day sent in Year, Mon and Day: a search from 23:00
        // one day to 01:00 the next has its midpoint at midnight, so the second day is sent.
        long time = (endTime.getTimeInMillis() + startTime.getTimeInMillis()) / 2;
        cal.setTimeInMillis(time);

        calendarMap.put("identifier", "playback_GetSession");
        calendarMap.put("iotId", iotId);

        Map<String, Object> iotProperties = new HashMap<String, Object>();
        // Calendar milliseconds are divided down to epoch seconds for the device.
        iotProperties.put("BeginTime", startTime.getTimeInMillis() / 1000);
        iotProperties.put("EndTime", endTime.getTimeInMillis() / 1000);
        iotProperties.put("RecordType", recordType);
        iotProperties.put("Year", cal.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, so one is added to give months 1 to 12.
        iotProperties.put("Mon", cal.get(Calendar.MONTH) + 1);
        iotProperties.put("Day", cal.get(Calendar.DAY_OF_MONTH));
        iotProperties.put("SearchType", searchType);
        iotProperties.put("FileType", 1);
        iotProperties.put("StreamType", streamType);

        calendarMap.put("args", iotProperties);

        String params = JSON.toJSONString(calendarMap);
        // A successful call whose result is null invokes neither onSuccess nor onError.
        panelDevice.invokeService(params, new IPanelCallback() {
            @Override
            public void onComplete(boolean isSuccess, Object result) {

                if (!isSuccess) {
                    findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                    return;
                }
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        JSONObject data = jsonObject.getJSONObject("data");
                        // A missing data or SessionId key throws JSONException, which is caught
                        // below and reported as a find failure.
                        String SessionId = data.getString("SessionId");
                        List<TDHardPlayFile> hardPlayFiles = new ArrayList<>();
                        getPlaybackFileListWithSessionId(SessionId, hardPlayFiles, findPlaybackFileListCallback);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                    }
                }
            }
        });
    }

    /**
     * Pages through one search session: State 0 is the last page and delivers the accumulated
     * list, 1 means more pages so the same session is queried again, and 2 reports failure. With
     * pages returning 1, 1, 0 there are three requests and one onSuccess holding all three pages;
     * other State values or a null result produce no callback.
     */
    private void getPlaybackFileListWithSessionId(String SessionId, List<TDHardPlayFile> hardPlayFiles, TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback) {

        Map<String, Object> calendarMap = new HashMap<>();
        calendarMap.put("identifier", "playback_QueryList");
        calendarMap.put("iotId", iotId);

        Map<String, Object> iotProperties = new HashMap<String, Object>();
        iotProperties.put("SessionId", SessionId);
        calendarMap.put("args", iotProperties);

        String params = JSON.toJSONString(calendarMap);
        // hardPlayFiles is the same list object across the recursion, so each page is appended to
        // what earlier pages gathered.
        panelDevice.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object result) {
                if (!isSuccess) {
                    findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                    return;
                }
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result.toString());
                        JSONObject data = jsonObject.getJSONObject("data");
                        int state = data.optInt("State");
                        // optInt gives 0 when State is absent, which is treated as the final page.
                        if (state == 0) {
                            List<TDHardPlayFile> files = getHadFile(data.toString());
                            hardPlayFiles.addAll(files);
                            ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    findPlaybackFileListCallback.onSuccess(hardPlayFiles);
                                }
                            });
                        } else if (state == 1) {
                            // Files from a non-final page are kept before the next request.
                            List<TDHardPlayFile> files = getHadFile(data.toString());
                            hardPlayFiles.addAll(files);
                            // Each further page is requested only after the previous reply
                            // arrives, so requests for one session never overlap.
                            getPlaybackFileListWithSessionId(SessionId, hardPlayFiles, findPlaybackFileListCallback);
                        } else if (state == 2) {
                            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                    }
                }
            }
        });
    }

    /**
     * Converts the List array of a reply into TDHardPlayFile items; a missing List gives an empty
     * list, and a parse error keeps the items read before it.
     */
    private List<TDHardPlayFile> getHadFile(String stringResult) {

        List<TDHardPlayFile> dataList = new ArrayList<>();
        JSONObject json = null;
        JSONArray array = null;
        try {
            json = new JSONObject(stringResult);
            array = json.optJSONArray("List");
            // Absent List, for example on a page with no records, returns an empty list rather
            // than failing.
            if (array == null) {
                return dataList;
            }

            for (int i = 0; i < array.length(); i++) {
                JSONObject itemJson = array.optJSONObject(i);
                // Times arrive as epoch seconds and are multiplied by 1000 for Date and Calendar:
                // 3600 becomes 3,600,000 ms.
                long startTime = itemJson.optLong("start_time");
                long stopTime = itemJson.optLong("stop_time");
                TDHardPlayFile file = new TDHardPlayFile();
                file.setRecordType(itemJson.optInt("record_type"));

                Date dateStartTime = new Date(startTime * 1000);
                Date dateStopTime = new Date(stopTime * 1000);

                // SimpleDateFormat uses the device's default time zone, so the text times are
                // local while the Calendar values hold the same instants.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String strStartTime = formatter.format(dateStartTime);
                String strStopTime = formatter.format(dateStopTime);
                file.setStrStartTime(strStartTime);
                file.setStrStopTime(strStopTime);

                Calendar calendar_start = Calendar.getInstance();
                calendar_start.setTimeInMillis(startTime * 1000);
                file.setCalendarStartTime(calendar_start);

                Calendar calendar_stop = Calendar.getInstance();
                calendar_stop.setTimeInMillis(stopTime * 1000);
                file.setCalendarStopTime(calendar_stop);

                dataList.add(file);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataList;
    }

    /**
     * Sends ptz_3DLocation with one or two points from locationCfg. onSuccess comes only with
     * reply code 200 and Result 0, a nonzero Result is passed to onError, and a failed call or
     * other code gets no callback.
     */
    @Override
    public void set3DLocation(int i, LocationConfig locationCfg, TDSDKListener.TDSet3DCallBack tdSet3DCallBack) {
        LocationPoint[] sites = locationCfg.getSites();
        // Missing or empty point arrays fail at once with -1.
        if (sites == null || sites.length == 0) {
            tdSet3DCallBack.onError(-1);
            return;
        }
        LocationPoint site1 = null;
        LocationPoint site2 = null;

        Map<String, Object> locationMap = new HashMap<>();
        // With more than two sites neither branch runs and the args map is sent empty, with no
        // PointCnt.
        if (sites.length == 1) {
            site1 = sites[0];
            if (site1 == null) {
                tdSet3DCallBack.onError(-1);
                return;
            }
            locationMap.put("PointCnt", 1);
            locationMap.put("P1LocX", site1.getXP());
            locationMap.put("P1LocY", site1.getYP());

        } else if (sites.length == 2) {
            site1 = sites[0];
            site2 = sites[1];
            if (site1 == null || site2 == null) {
                tdSet3DCallBack.onError(-1);
                return;
            }
            locationMap.put("PointCnt", 2);
            locationMap.put("P1LocX", site1.getXP());
            locationMap.put("P1LocY", site1.getYP());
            locationMap.put("P2LocX", site2.getXP());
            locationMap.put("P2LocY", site2.getYP());
        }

        // Gson serializes this request while the session calls use fastjson.
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("ptz_3DLocation");
        invokeServiceParam.setArgs(locationMap);

        String params = new Gson().toJson(invokeServiceParam);
        if (panelDevice != null) {
            panelDevice.invokeService(params, new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object result) {
                    if (success) {
                        if (result != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                int code = jsonObject.optInt("code");
                                // Only a code 200 reply is examined further.
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data != null) {
                                        int resultInt = data.optInt("Result");
                                        // Result 0 counts as success; any other value is forwarded
                                        // to onError unchanged.
                                        if (resultInt == 0) {
                                            tdSet3DCallBack.onSuccess();
                                        } else {
                                            tdSet3DCallBack.onError(resultInt);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
    }


    /**
     * Stores the password and start time, installs VodPlayer listeners, then builds a playback
     * session through getPlayBackSesson, which may set a password and always ends by setting the
     * stream type. The session callback sets the data source and calls prepare, and onPrepared
     * starts playback and subscribes to device events. Returns 0 at once; errors from the session
     * chain are not reported here.
     */
    @Override
    public int startPlayback(Calendar startTime, Calendar endTime, String playBackPassword) {

        this.playBackPwd = playBackPassword;
        // Kept for updateHardPlay, which adds the player position to it.
        startPlayBackTime = startTime.getTimeInMillis();
        getVodPlayer().setOnErrorListener(new OnErrorListener() {
            /**
             * 点播错误回调
             */
            @Override
            public void onError(PlayerException error) {
                L.e("PlayerException e:" + error.getSubCode());
                // Only sub-code 1100 is turned into a Handler message; other playback errors are
                // only logged.
                if (error.getSubCode() == 1100) {
                    Message msg = new Message();
                    msg.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_FAILED.getValue();
                    msg.obj = playerId;
                    playerHandler.sendMessage(msg);
                }

            }
        });

        getVodPlayer().setOnPreparedListener(new OnPreparedListener() {

            @Override
            public void onPrepared() {
                L.e("vodPlayer setOnPreparedListener:--开始请求回放 ");
                // start runs before the event subscription, so device events sent before the
                // subscription completes are not seen.
                getVodPlayer().start();
                onPlayBackStateChange();
            }
        });


        getVodPlayer().setOnRenderedFirstFrameListener(new OnRenderedFirstFrameListener() {
            @Override
            public void onRenderedFirstFrame() {
                L.e("vodPlayer onRenderedFirstFrame:--第一帧 ");
                sendMainMessage(41, "", 0);
            }
        });

        // The class field streamType chooses the stream for the session.
        getPlayBackSesson(playBackPassword, streamType, new TDSDKListener.TDGetPlayBackSessonIdCallBack() {
            @Override
            public void onSuccess(final int sessonId) {
                TDAliPlayerInfo.this.sessonId = sessonId;
                // Range bounds are passed as int epoch seconds with a zero offset and the session
                // id just obtained.
                getVodPlayer().setDataSourceByIPCRecordTime(getDeviceId(), (int) (startTime.getTimeInMillis() / 1000), (int) (endTime.getTimeInMillis() / 1000), 0L, sessonId);
                getVodPlayer().prepare();
                // Set after prepare is requested, so sound and record calls target vodPlayer even
                // before the first frame appears.
                isPlayBackPlay = true;
            }

            // Session errors are ignored, leaving isPlayBackPlay false.
            @Override
            public void onError(int errorCode) {
            }
        });

        return 0;
    }

    @Override
    public int startPlayback(Calendar calendarStart, Calendar calendarEnd, String PlaybackPWD, String status) {
        throw new RuntimeException("该设备暂不支持此方法");
    }

    /**
     * Only a playing session (status 1) can pause; the status becomes 2 so resumePlayback accepts
     * it.
     */
    @Override
    public int pausePlayback() {

        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        // playBackStatus reaches 1 through the first playback frame or resumePlayback, so pausing
        // before the first frame returns -1.
        if (playBackStatus != 1) {
            L.e("PlayBackStatus != 1");
            return -1;
        }
        vodPlayer.pause();
        playBackStatus = 2;
        return 0;
    }

    /**
     * Mirror of pausePlayback: needs status 2 and sets it back to 1.
     */
    @Override
    public int resumePlayback() {

        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }

        if (playBackStatus != 2) {
            L.e("PlayBackStatus != 2");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        vodPlayer.start();
        playBackStatus = 1;
        return 0;
    }

    /**
     * Mutes, ends any recording, then stops and releases the VodPlayer; the return value of
     * closeSound and stopLocalRecord is ignored.
     */
    @Override
    public int stopPlayback() {

        // While a talk session is open closeSound returns -1 without muting, so playback sound
        // state is left as it was.
        closeSound();
        // The recording must be stopped before vodPlayer is released, because stopLocalRecord
        // calls vodPlayer.stopRecordingContent.
        if (recordStatus) {
            stopLocalRecord();
        }

        // Nulling the player makes the next getVodPlayer build a new one with a new texture view.
        if (vodPlayer != null) {
            vodPlayer.stop();
            vodPlayer.release();
            vodPlayer = null;
        }
        isPlayBackPlay = false;
        return 0;
    }

    /**
     * Creates an empty file and asks the active player to record into it; a null or empty path
     * returns the parameter error code.
     */
    @Override
    public int startLocalRecordWithFile(String recordFileNameWithPath) {

        if (null == recordFileNameWithPath || "".equals(recordFileNameWithPath)) {
            L.e("equals(recordFileNameWithPath) null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        boolean ret = false;
        File recordFile = new File(recordFileNameWithPath);

        // An existing file at the path is replaced, so a recording is never appended.
        if (recordFile.exists()) {
            recordFile.delete();
        }
        try {
            recordFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            recordStatus = false;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();

        }

        // If neither player is active ret stays false and the failure code is returned with
        // recordStatus false.
        if (isPlay) {
             ret = player.startRecordingContent(recordFile);
        }

        // When both flags are set, the playback call runs last and its result decides
        // recordStatus.
        if (isPlayBackPlay) {
            ret = vodPlayer.startRecordingContent(recordFile);
        }

        if (ret) {
            recordStatus = true;
            return 0;
        } else {
            recordStatus = false;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        }
    }

    /**
     * Writes the wall-clock second being shown into currentTimeSt[0], which must have at least one
     * slot, shifted by the default zone's offset from GMT.
     */
    @Override
    public int updateHardPlay(int[] currentTimeSt) {//更新回放进度, 也用于获取秒数显示当前播放时间，内部处理时区

        if (vodPlayer == null) {
            L.e("vodPlayer == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }

        Date date = new Date();
        TimeZone tz1 = TimeZone.getDefault();
        TimeZone tz2 = TimeZone.getTimeZone("GMT0");
        // The offset is computed for the current instant, so daylight saving follows now rather
        // than the recording time.
        int offset = tz1.getOffset(date.getTime()) - tz2.getOffset(date.getTime());
        offset = offset / 1000;

        // Example with UTC+8: start 1,000,000,000 ms plus position 5,000 ms gives 1,000,005 s,
        // plus 28,800 s offset gives 1,028,805.
        currentTimeSt[0] = (int) ((vodPlayer.getCurrentPosition() + startPlayBackTime) / 1000) + offset;

        return 0;
    }

    /**
     * Stops recording on whichever player is active and returns a code if none was recording.
     */
    @Override
    public int stopLocalRecord() {

        if (!recordStatus) {
            L.e("!recordStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_RECORD.getValue();

        }

        boolean ret = false;
        if (isPlay) {
            ret = player.stopRecordingContent();
        }

        if (isPlayBackPlay) {
            ret = vodPlayer.stopRecordingContent();
        }

        // If neither player is active ret stays false, so the failure code comes back.
        if (ret) {
            recordStatus = false;
            return 0;
        } else {
            // On failure recordStatus stays true, so the call can be repeated and stopPlayback
            // still tries to end the recording.
            recordStatus = true;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        }
    }

    /**
     * Returns 0 without sending any command.
     */
    @Override
    public int controlPTZ(int PTZCommand, int isStop, int holdStatus, Client_PTZ_UserData ptzUserData) {
        return 0;
    }

    /**
     * Drops ptzUserData and uses the two-argument form.
     */
    @Override
    public int controlPTZ(int PTZCommand, int isStop, Client_PTZ_UserData ptzUserData) {
        return controlPTZ(PTZCommand, isStop);
    }

    /**
     * Commands are sent only while live video is shown; otherwise -1 is returned.
     */
    @Override
    public int controlPTZ(int PTZCommand, int isStop) {

        if (!isPlay) {
            return -1;
        }

        return onPTZControl(PTZCommand, isStop);
    }

    /**
     * Maps command numbers 101 to 108 to a device Code and a four-slot Param array in which isStop
     * fills the first, the second or both slots. For example 103 with isStop 1 sends Code 3 and
     * Param [1,0,0,0]; 101 sends Code 1 and Param [0,1,0,0].
     */
    private int onPTZControl(int PTZCommand, int isStop) {


        // Unknown commands send Code 9 with an all-zero Param.
        int nCode = 9;
        int[] param = new int[]{0, 0, 0, 0};

        // Codes 101 and 102 put isStop in the second slot, 103 and 104 in the first, and 105 to
        // 108 in both.
        switch (PTZCommand) {
            case 101:
                nCode = 1;
                param = new int[]{0, isStop, 0, 0};
                break;
            case 102:
                nCode = 2;
                param = new int[]{0, isStop, 0, 0};
                break;
            case 103:
                nCode = 3;
                param = new int[]{isStop, 0, 0, 0};
                break;
            case 104:
                nCode = 4;
                param = new int[]{isStop, 0, 0, 0};
                break;
            case 105:
                nCode = 6;
                param = new int[]{isStop, isStop, 0, 0};
                break;
            case 106:
                nCode = 8;
                param = new int[]{isStop, isStop, 0, 0};
                break;
            case 107:
                nCode = 5;
                param = new int[]{isStop, isStop, 0, 0};
                break;
            case 108:
                nCode = 7;
                param = new int[]{isStop, isStop, 0, 0};
                break;

            default:

                param = new int[]{0, 0, 0, 0};
                break;
        }

        Map<String, Object> iotProperties = new HashMap<String, Object>();
        iotProperties.put("Code", nCode);
        iotProperties.put("Param", param);

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("ptz_Control");
        invokeServiceParam.setArgs(iotProperties);

        // The value returned comes from PTZControl and does not reflect the device's answer.
        int ret = PTZControl(invokeServiceParam);
        if (nCode == 100) {
            isHaveHigherLevelUser = false;
        }
        return ret;
    }


    /**
     * Serializes the request with Gson, sends it as ptz_Control, and returns 0 without waiting;
     * the device reply is parsed later in the callback and does not change the return value.
     */
    private int PTZControl(InvokeServiceParam invokeServiceParam) {
        int ret = 0;
        String params = new Gson().toJson(invokeServiceParam);

        if (panelDevice != null) {
            // With panelDevice null nothing is sent and 0 is still returned.
            panelDevice.invokeService(params, new IPanelCallback() {
                @Override
                public void onComplete(boolean success, Object result) {
                    if (success) {
                        if (result != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result.toString());
                                int code = jsonObject.optInt("code");
                                if (code == 200) {
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    if (data != null) {
                                        data.optInt("Result");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        }
        // ret is not changed after its initial 0, so this returns 0 in every case.
        return ret;
    }

    /**
     * Sends a ptz_Control zoom or focus command with isStop in Param[0]; needs live video and
     * returns 0 once sent, whatever the device replies.
     */
    @Override
    public int controlZoom(int zoomCommand, int isStop) {
        if (!isPlay) {
            Log.e(TAG, "!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int nCode = 9;
        int[] param = new int[]{isStop, 0, 0, 0};
        // 111 maps to Code 13, 112 to 14, 113 to 10 and 114 to 11; any other command is sent as
        // Code 9.
        switch (zoomCommand) {
            case 111:
                nCode = 13;
                break;
            case 112:
                nCode = 14;
                break;
            case 113:
                nCode = 10;
                break;
            case 114:
                nCode = 11;
                break;
            default:
                break;
        }

        Map<String, Object> iotProperties = new HashMap<>();
        iotProperties.put("Code", nCode);
        iotProperties.put("Param", param);

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("ptz_Control");
        invokeServiceParam.setArgs(iotProperties);

        PTZControl(invokeServiceParam);

        if (nCode == 100) {
            isHaveHigherLevelUser = false;
        }

        return 0;
    }

    @Override
    public int controlZoom(int zoomCommand, int isStop, Client_PTZ_UserData ptzUserData) {
        return controlZoom(zoomCommand, isStop);
    }


    /**
     * Needs live video; otherwise -1, which differs from the code that onPreSetting itself would
     * return.
     */
    @Override
    public int controlPreset(int pSetCmd, int presetMode, int nPos) {
        if (isPlay) {
            return onPreSetting(pSetCmd, presetMode, nPos);
        }

        return -1;
    }

    /**
     * Sends preset commands as ptz_Control with the preset number in Param[0]; presetMode is not
     * sent. Returns 0 once sent.
     */
    private int onPreSetting(int pSetCmd, int presetMode, int nPos) {

        if (!isPlay) {
            Log.e(TAG, "!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        int nCode = 9;
        // 115 maps to Code 28 and 116 to Code 25, and other commands go out as Code 9, each with
        // nPos in the first slot, e.g. nPos 4 gives [4,0,0,0].
        int[] param = new int[]{nPos, 0, 0, 0};

        switch (pSetCmd) {
            case 115:
                nCode = 28;
                break;
            case 116:
                nCode = 25;
                break;
            default:
                break;
        }


        Map<String, Object> iotProperties = new HashMap<>();
        iotProperties.put("Code", nCode);
        iotProperties.put("Param", param);

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("ptz_Control");
        invokeServiceParam.setArgs(iotProperties);

        PTZControl(invokeServiceParam);
        if (nCode == 100) {
            isHaveHigherLevelUser = false;
        }

        return 0;
    }

    /**
     * Releases both players and empties and drops the container; the intercom and any recording
     * are left as they are.
     */
    @Override
    public int destroy() {
        if (player != null) {
            player.clearTextureView();
            player.release();
            player = null;
        }
        // The VodPlayer is released without a separate stop call, unlike stopPlayback.
        if (vodPlayer != null) {
            vodPlayer.release();
            vodPlayer = null;
        }

        if (contentView != null) {
            contentView.removeAllViews();
            contentView = null;
        }

        return 0;
    }

    /**
     * Returns 0 when no live player exists.
     */
    @Override
    public long realPlayGetRxBytesPerSec() {

        if (player == null) {
            return 0;
        }

        // Divides the reported bitRate by 8 with integer division, treating it as bits: 2,000,000
        // gives 250,000 bytes per second.
        return player.getCurrentPlayInfo().bitRate/8;
    }

    @Override
    public long remotePlayGetRxBytesPerSec(int nCurChannel) {
        return 0;
    }

    /**
     * Negative values are ignored; the value only affects capturePicture.
     */
    @Override
    public void setVideoDecoderType(int decoderType) {

        if (decoderType < 0) {
            L.e("decoderType < 0");
            return;
        }
        this.decoderType = decoderType;
    }

    /**
     * Sends the live password through sys_SetLivePassword and returns true right away; the real
     * result arrives through realPlayDecryptCallBack.
     */
    @Override
    public boolean videoDecrypt(String password, TDSDKListener.TDRealPlayDecryptCallBack realPlayDecryptCallBack) {

        Map<String, Object> iotProperties = new HashMap<>();
        iotProperties.put("Password", password);

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("sys_SetLivePassword");
        invokeServiceParam.setArgs(iotProperties);

        String params = JSON.toJSONString(invokeServiceParam);
        panelDevice.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object result) {
                if (!isSuccess) {

                    // Failure both posts the decrypt-failed message (code 27) and calls
                    // onSuccess(false).
                    sendMainMessage(27, "", 0);

                    realPlayDecryptCallBack.onSuccess(false);

                    return;
                }

                if (result != null) {

                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result.toString());
                    com.alibaba.fastjson.JSONObject jsonData = json.getJSONObject("data");
                    // This reply is read from the lowercase key result; fastjson gives 0 when it
                    // is absent, which counts as accepted.
                    int errorCode = jsonData.getIntValue("result");
                    // On acceptance the existing live player is prepared again, and its onPrepared
                    // listener from startRealPlay starts it.
                    if (errorCode == 0) {//success
                        if (player != null) {
                            player.prepare();
                        }
                        realPlayDecryptCallBack.onSuccess(true);
                    } else {
                        sendMainMessage(27, "", 0);
                        realPlayDecryptCallBack.onSuccess(false);

                    }
                }
            }
        });

        // The true return only means the request was sent.
        return true;
    }

    @Override
    public boolean sdkLocalPlayVideoDecryptWithPwd(String password) {
        return false;
    }

    /**
     * Retries playback with a new password by building a new session over the same range. Its
     * onPrepared only starts the player and does not subscribe to device events, and
     * startPlayBackTime keeps the value set by startPlayback.
     */
    @Override
    public void playBackVideoDecrypt(final Calendar calendarStart, final Calendar calendarEnd, String PlaybackPWD) {

        this.playBackPwd = PlaybackPWD;

        // Replaces the onPrepared listener set by startPlayback on the same VodPlayer, or sets it
        // on a new one if stopPlayback released the old player.
        getVodPlayer().setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared() {
                getVodPlayer().start();
            }
        });

        getVodPlayer().setOnRenderedFirstFrameListener(new OnRenderedFirstFrameListener() {
            @Override
            public void onRenderedFirstFrame() {
                L.e("vodPlayer onRenderedFirstFrame:--第一帧 ");
                sendMainMessage(41, "", 0);
            }
        });

        // Same session chain as startPlayback; the new password decides whether
        // playback_SetPassword is sent.
        getPlayBackSesson(PlaybackPWD, streamType, new TDSDKListener.TDGetPlayBackSessonIdCallBack() {
            @Override
            public void onSuccess(final int sessonId) {
                TDAliPlayerInfo.this.sessonId = sessonId;
                getVodPlayer().setDataSourceByIPCRecordTime(getDeviceId(), (int) (calendarStart.getTimeInMillis() / 1000), (int) (calendarEnd.getTimeInMillis() / 1000), 0L, sessonId);
                getVodPlayer().prepare();
                isPlayBackPlay = true;
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    @Override
    public boolean isSmartOpenSound() {
        return false;
    }

    /**
     * Empty: logonFd is read from the parent device info in startVoiceTalk instead.
     */
    @Override
    public void setLogonFd(int logonFd) {
    }

    @Override
    public void refreshSufaceView() {
    }

    @Override
    public boolean setSurfaceView(SurfaceView recordView) {
        return false;
    }

    @Override
    public SurfaceView getSurface() {
        return null;
    }

    /**
     * Reports false whenever live video is not shown, even if talkFd is still set.
     */
    @Override
    public boolean getTalkStatus() {

        if (!isPlay) {
            L.e("!_isPlay");
            return false;
        }

        // talkFd becomes 1 before the device confirms the talk, so this can be true before
        // onTalkReady fires.
        return getTalkFd() != -1;
    }

    @Override
    public boolean getPlayStatus() {
        return isPlay;
    }


    /**
     * True only for status 1; a paused session or one that has not shown a frame reports false.
     */
    @Override
    public boolean getPlayBackStatus() {
        return playBackStatus == 1;
    }

    @Override
    public boolean getOpenSoundStatus() {
        return isSoundStatus;
    }

    @Override
    public boolean getRecordStatus() {
        return recordStatus;
    }

    /**
     * Returns a fixed 0.
     */
    @Override
    public int getPlayFd() {
        return 0;
    }


    @Override
    public int playBackStep() {
        return 0;
    }

    @Override
    public int playBackRewind(int PlaybackRate) {
        return 0;
    }

    /**
     * Passes the rate straight to setPlaybackSpeed; playBackRewind and playBackStep return 0
     * without acting.
     */
    @Override
    public int playBackFastForward(int PlaybackRate) {

        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        // vodPlayer is used directly, so isPlayBackPlay must only be true while a VodPlayer
        // exists, as stopPlayback ensures by clearing both together.
        vodPlayer.setPlaybackSpeed(PlaybackRate);

        return 0;
    }

    @Override
    public int setDDNSCruise(int nChannelNo, boolean isCruise) {
        return 0;
    }

    @Override
    public void showSurfaceView(int bShowBy3D) {

    }

    @Override
    public int isShowSmartLine(boolean isShow) {
        return 0;
    }

    @Override
    public int isShowPlayBackSmartLine(boolean isShow) {
        return 0;
    }

    @Override
    public int resumeVideoPlayback() {

        return 0;
    }

    @Override
    public int setVoiceTalkStatus(boolean isTalk, boolean isDeviceTalk) {
        return 0;
    }


    /**
     * Turns internal codes into TDMessageCode values and sends them to playerHandler with playerId
     * as obj; codes not listed are dropped, and nothing is sent while the handler is null.
     */
    @Override
    public void sendMainMessage(int code, String clientID, int param) {
        if (playerHandler == null) {
            L.e("playerHandler == null)");
            return;
        }
        // Each case builds a new Message because a Message cannot be sent twice.
        switch (code) {
            case 14://关闭实时监控
                Message msg = new Message();
                msg.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_STOP.getValue();
                msg.obj = playerId;
                playerHandler.sendMessage(msg);
                break;

            case 21://前端无视频

                Message msg2 = new Message();
                msg2.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FRONT_NO_VIDEO.getValue();
                msg2.obj = playerId;
                playerHandler.sendMessage(msg2);

                break;

            case 40://监控第一帧显示
                Message msg4 = new Message();
                msg4.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue();
                msg4.obj = playerId;
                playerHandler.sendMessage(msg4);
                break;

            case 26: //视频被加密
                Message msg5 = new Message();
                msg5.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue();
                msg5.obj = playerId;
                playerHandler.sendMessage(msg5);
                break;
            case 27://解密失败
                Message msg6 = new Message();
                msg6.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED.getValue();
                msg6.obj = playerId;
                playerHandler.sendMessage(msg6);
                break;


            // Besides notifying, code 41 marks playback as playing, which is what allows
            // pausePlayback afterwards.
            case 41://录像第一帧显示
                playBackStatus = 1;
                Message msg7 = new Message();
                msg7.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FIRST_FRAME.getValue();
                msg7.obj = playerId;
                playerHandler.sendMessage(msg7);

                break;
            case 53:
                Message msg9 = new Message();
                msg9.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR.getValue();
                msg9.obj = playerId;
                playerHandler.sendMessage(msg9);
                break;

            case 63://录像播放结束
                Message msg11 = new Message();
                msg11.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_OVER.getValue();
                msg11.obj = playerId;
                playerHandler.sendMessage(msg11);
                break;

            case 23: // 搜索不到录像
                Message msg13 = new Message();
                msg13.what = TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue();
                msg13.obj = playerId;
                playerHandler.sendMessage(msg13);
                break;
            case 54:
                Message msg15 = new Message();
                msg15.what = TDConstants.TDMessageCode.TD_VIDEO_HW_HARD_DECODER_ERROR.getValue();
                msg15.obj = playerId;
                playerHandler.sendMessage(msg15);
                break;
            case 30:
                //设备已达到最大接入数
                Message msg17 = new Message();
                msg17.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_MAX_COUNT.getValue();
                msg17.obj = playerId;
                playerHandler.sendMessage(msg17);
                break;
            case 57:
                //文件不存在
                Message msg18 = new Message();
                msg18.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FILE_NOT_EXIST.getValue();
                msg18.obj = playerId;
                playerHandler.sendMessage(msg18);
                break;

            // Unlisted codes, including any new internal code, send nothing.
            default:
                break;
        }
    }

    /**
     * Opens a playback session with playback_GetPlaySession, stores its SessionId in sessonId,
     * then sends playback_SetPassword when pwd is non-empty and playback_SetStreamType in all
     * cases that reach the reply. A failed call or null result stops the chain without calling the
     * callback.
     */
    @Override
    public void getPlayBackSesson(final String pwd, final int streamType, final TDSDKListener.TDGetPlayBackSessonIdCallBack getPlayBackSessonIdCallBack) {

        Map<String, Object> calendarMap = new HashMap<>();
        calendarMap.put("identifier", "playback_GetPlaySession");
        calendarMap.put("iotId", iotId);

        Map<String, Object> iotProperties = new HashMap<String, Object>();
        calendarMap.put("args", iotProperties);
        String params = JSON.toJSONString(calendarMap);

        panelDevice.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object result) {

                // Returning here means the caller's callback never fires, so startPlayback waits
                // indefinitely.
                if (!isSuccess) {
                    return;
                }

                if (result != null) {
                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result.toString());
                    com.alibaba.fastjson.JSONObject jsonData = json.getJSONObject("data");
                    // Stored in the field before the other steps run, so device events for this
                    // session match in onPlayBackStateChange.
                    sessonId = jsonData.getIntValue("SessionId");
                    // An empty password skips the password step and goes straight to the stream
                    // type.
                    if (!pwd.isEmpty()) {
                        setPlayBackPassword(sessonId, pwd, getPlayBackSessonIdCallBack);
                    } else {
                        setPlayBackStreamType(sessonId, streamType, getPlayBackSessonIdCallBack);
                    }
                }
            }
        });

    }

    /**
     * Latest playback session id; encryption events are acted on only when their session id equals
     * this.
     */
    public int sessonId;
    /**
     * Chooses the message after an encryption event: empty means no password was tried (code 26,
     * encrypted), non-empty means the password given failed (code 27).
     */
    private String playBackPwd;

    /**
     * Sends the session password; on a successful call with a result it moves on to
     * setPlayBackStreamType regardless of the Result value, while a failed call or null result
     * ends the chain with no callback.
     */
    private void setPlayBackPassword(final int sessonId, String pwd, final TDSDKListener.TDGetPlayBackSessonIdCallBack getPlayBackSessonIdCallBack) {

        Map<String, Object> iotProperties = new HashMap<>();
        iotProperties.put("SessionId", sessonId);
        iotProperties.put("Password", pwd);

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("playback_SetPassword");
        invokeServiceParam.setArgs(iotProperties);

        String params = JSON.toJSONString(invokeServiceParam);
        panelDevice.invokeService(params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object result) {

                if (!success) {
                    return;
                }

                if (result != null) {

                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result.toString());
                    com.alibaba.fastjson.JSONObject jsonData = json.getJSONObject("data");
                    // The Result value is read but does not choose the next step.
                    jsonData.getIntValue("Result");
                    setPlayBackStreamType(sessonId, streamType, getPlayBackSessonIdCallBack);
                }
            }
        });
    }


    /**
     * Sets the session's stream type and reports the session id to the caller.
     */
    private void setPlayBackStreamType(final int sessonId, int streamType, final TDSDKListener.TDGetPlayBackSessonIdCallBack getPlayBackSessonIdCallBack) {

        Map<String, Object> iotProperties = new HashMap<>();
        iotProperties.put("SessionId", sessonId);
        iotProperties.put("StreamType", streamType);

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("playback_SetStreamType");
        invokeServiceParam.setArgs(iotProperties);

        String params = JSON.toJSONString(invokeServiceParam);
        panelDevice.invokeService(params, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object result) {
                // onSuccess runs before success is checked, so playback proceeds even when setting
                // the stream type fails.
                getPlayBackSessonIdCallBack.onSuccess(sessonId);
                if (!success) {
                    return;
                }

                if (result != null) {

                    com.alibaba.fastjson.JSONObject json = JSON.parseObject(result.toString());
                    json.getJSONObject("data");

                }
            }
        });

    }

    /**
     * Subscribes to all events of the camera to react to playback session end, missing files and
     * encryption. Events come in two shapes: an object with an identifier and value, or a property
     * report with an items array. Example: RecordEncryptEvent whose value.SessionId equals
     * sessonId while playBackPwd is empty stops playback and sends code 26.
     */
    private void onPlayBackStateChange() {


        // A new subscription is made each time onPrepared fires in startPlayback; the completion
        // callback ignores the result.
        panelDevice.subAllEvents(new IPanelEventCallback() {
            @Override
            public void onNotify(String iotId, String identifier, Object result) {
                if (result == null) {
                    return;
                }
                try {
                    JSONObject ret = new JSONObject(result.toString());
                    // Identifier-bearing events are handled in this branch only, and the method
                    // returns afterwards without looking at items.
                    if (ret.has("identifier")) {
                        String eventValue = ret.optString("identifier");
                        switch (eventValue) {
                            case "RecordSessionEndEvent":
                                // End of session only notifies; the player is left for the app to
                                // stop.
                                sendMainMessage(63, "", 0); //录像播放结束
                                break;
                            case "RecordNoFileEvent":
                                // Playback is stopped before the no-file message so the app
                                // receives it with resources already released.
                                stopPlayback();
                                sendMainMessage(23, "", 0);//回放没有找到文件
                                break;
                            case "RecordEncryptEvent":
                                JSONObject jsonObject = ret.optJSONObject("value");

                                if (jsonObject == null) {
                                    break;
                                }

                                // Events from other sessions are ignored by comparing SessionId
                                // with the stored sessonId.
                                if (jsonObject != null && jsonObject.has("SessionId")) {
                                    int Sesson = jsonObject.optInt("SessionId");
                                    if (sessonId == Sesson) {
                                        stopPlayback();
                                        if (playBackPwd.isEmpty()) {
                                            sendMainMessage(26, "", 0);
                                        } else {
                                            sendMainMessage(27, "", 0);
                                        }
                                    }
                                }

                                break;
                            default:
                                break;
                        }
                        // Prevents an identifier event from also being read as a property report.
                        return;
                    }

                    // Property reports carry an items array; an item with a RecordEncrypt key has
                    // the session id in its value field.
                    if (ret.has("items")) {
                        JSONArray items = ret.optJSONArray("items");

                        for (int i = 0; i < items.length(); i++) {
                            JSONObject itemJson = items.optJSONObject(i);
                            if (itemJson.has("RecordEncrypt")) {
                                // optInt returns 0 when value is missing, which matches only a
                                // stored session id of 0.
                                int Sesson = itemJson.optInt("value");
                                if (sessonId == Sesson) {
                                    stopPlayback();
                                    if (playBackPwd.isEmpty()) {
                                        sendMainMessage(26, "", 0);
                                    } else {
                                        sendMainMessage(27, "", 0);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }, new IPanelCallback() {
            @Override
            public void onComplete(boolean success, Object result) {
            }
        });
    }

    /**
     * Creates the VodPlayer on first use and, when a container is set, swaps in a new texture view
     * for it; an existing player is returned unchanged.
     */
    private VodPlayer getVodPlayer() {
        if (vodPlayer == null) {
            vodPlayer = new VodPlayer(AApplication.getInstance());

            // Without a container the player is created but given no texture view or scaling mode,
            // and a later call will not add them because the player already exists.
            if (contentView != null) {

                ViewGroup.LayoutParams playerLp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                zoomableTextureView = new ZoomableTextureView(contentView.getContext());
                zoomableTextureView.setLayoutParams(playerLp);
                final int borderSize = (int) (1.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
                contentView.setPadding(borderSize, borderSize, borderSize, borderSize);
                contentView.removeAllViews();
                contentView.addView(zoomableTextureView);
                // Scaling mode 1 matches the live player's setting.
                vodPlayer.setVideoScalingMode(1);
                vodPlayer.setTextureView(zoomableTextureView);
            }
        }
        return vodPlayer;
    }

}
