/*
 * Wraps one device channel as a player that shows live video or recorded playback on a pair of
 * SurfaceViews and drives the BusinessController native layer through integer handles. Live view
 * and playback share the single handle playFd, and the flags isPlay and isPlayBackPlay tell which
 * family of native calls applies to it. Sound, local recording, voice talk, PTZ control and
 * smart-line drawing hang off that handle, so they only work while a stream is running. Recording
 * searches run as asynchronous native jobs whose JSON results come back through MessageNotify or
 * per-call listeners. Native player events arrive in sendMainMessage and are forwarded to the
 * caller's Handler as Messages. Callers are expected to call initWithFatherView (or
 * setSurfaceView) and setLogonFd before starting any stream.
 */
package com.mobile.opensdk.business;

import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.Client_PTZ_Command;
import com.mobile.common.po.Client_PTZ_UserData;
import com.mobile.common.po.HardPlayInfo;
import com.mobile.common.po.LocationConfig;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TDHardPlayFile;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.vo.FileInfo;
import com.mobile.common.vo.HardPlayFile;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.opensdk.common.macro.SDKMacro;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.TDEasyBusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Registering itself as the listener of messageCallBack makes the results of findPlaybackFileList
 * arrive in this object's MessageNotify.
 */
public class TDMSPlayerInfo extends TDBasePlayerInfo implements MessageCallBackController.MessageCallBackControllerListener {
    /**
     * Target for every event forwarded by sendMainMessage: what is a TD message code and obj is
     * playerId. While it is null, all events are dropped, including the talk success and failure
     * callbacks.
     */
    private Handler playerHandler;
    /**
     * Shared listener passed to sdkFindFile. The constructor points it back at this object, so its
     * notifications reach MessageNotify.
     */
    private MessageCallBackController messageCallBack = new MessageCallBackController();
    /**
     * Copied into the obj field of every Message posted to playerHandler, so the receiver can tell
     * which player raised the event.
     */
    private String playerId; //播放器唯一标识
    private String deviceId;
    private int channelNo; //通道号
    private int streamType; //码流类型
    /**
     * Video surface. Its view id becomes m_lHwnd in startRealPlay and is the lookup key for its
     * SurfaceViewEx in the smart-line methods.
     */
    private SurfaceView surface;
    /**
     * Translucent overlay surface created by initWithFatherView. initDrawLineSurface and the
     * smart-line methods read its id, so a player set up only through setSurfaceView has none.
     */
    private SurfaceView surface_top_draw;
    private FrameLayout contentView;
    /**
     * Handle of the running stream, set by startRealPlay or either startPlayback. -1 means nothing
     * is playing, and most methods test it before touching the native layer.
     */
    private int playFd = -1;
    /**
     * True between a successful startRealPlay and a successful stopRealPlay. The start methods
     * refuse to open a second stream while it is set.
     */
    private boolean isPlay = false; //是否播放中
    /**
     * True between a successful startPlayback and a successful stopPlayback. It is mutually
     * exclusive with isPlay because each start method refuses while the other flag is set.
     */
    private boolean isPlayBackPlay = false; // 是否回放中
    /**
     * Logon handle used by every native start call. setLogonFd sets it, and the talk and decrypt
     * methods refresh it from TDDeviceManage; -1 means the device is offline.
     */
    private int logonFd = -1;
    /**
     * Copied into the factory and decode fields of both live and playback requests. A value of 0
     * makes capturePicture refuse, and setVideoDecoderType rejects negatives.
     */
    private int decoderType = 1;

    /**
     * Voice talk handle from startTalkWithType. -1 means no talk session, and the talk events in
     * sendMainMessage reset it to -1.
     */
    private int talkFd = -1;
    /**
     * Set only when a start-record call returns something other than -1. stopRealPlay and
     * stopPlayback check it to close the recording before the stream goes away.
     */
    private boolean recordStatus = false; //本地录像状态
    /**
     * Playback state machine: 1 after the first-frame event (41) or a successful resume, 2 after a
     * successful pause, 0 after stopPlayback. pausePlayback needs 1 and resumePlayback needs 2.
     */
    private int playBackStatus;
    /**
     * Handle of the current playback-file search. MessageNotify compares incoming fds against it
     * to decide which callback gets the result.
     */
    private long getHardPlayFileListFd;
    private TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback;
    /**
     * When true, every PTZ path returns the PTZ-lower error without sending anything. onPTZControl
     * and onPreSetting clear it after they send command 100.
     */
    private boolean isHaveHigherLevelUser = false; //是否有更高级别用户占用云台
    private boolean isSoundStatus = false; //声音开关状态
    /**
     * Handle of the most recent ptSdkFindFileEx search. It is stopped before each new search, and
     * MessageNotify also routes on it.
     */
    private long mSdkFindFileEx;
    /**
     * Read by the ptSdkFindFileEx listener when results arrive rather than captured per call, so
     * it always refers to the callback of the latest call.
     */
    private TDSDKListener.TDGetPTSDKFileCallBack mTDGetPTSDKFileCallBack;
    /**
     * Handle of the pending 3D location config job. set3DLocation stops it before starting a new
     * one.
     */
    private long mSet3dFd;
    /**
     * Saved by startTalkWithType. The talk events 17, 18, 75 and 78 in sendMainMessage report
     * success or failure through it.
     */
    private TDSDKListener.TDOpenTalkCallback openTalkCallback;
    private boolean blTalkIntercom = false;
    /**
     * Cruise commands used by setDDNSCruise: 121 when starting and 123 when stopping.
     */
    private final static int PTZ_CMD_CALL_CRUISE = 121;
    private final static int PTZ_CMD_STOP_CRUISE = 123;
    private int iConnType = -1;
    /**
     * The two values for the type argument of startTalkWithType: 1 talks to the whole device, 2
     * talks to this channel.
     */
    private int TDTalkToNVR = 1;
    private int TDTalkToChannel = 2;

    /**
     * Only stores identity and stream settings and wires messageCallBack back to this object. No
     * surface exists yet, so initWithFatherView or setSurfaceView must run before any start call.
     */
    public TDMSPlayerInfo(String playerId, String deviceId, int channelNo, int streamType) {
        this.playerId = playerId;
        this.deviceId = deviceId;
        this.channelNo = channelNo;
        this.streamType = streamType;
        this.messageCallBack.setOnRefreshListener(this);

    }

    @Override
    public boolean initWithFatherView(FrameLayout autoWindow) {
        contentView = autoWindow;
        if (surface == null) {
            //真实播放，回放窗口
            SurfaceView sv = new SurfaceView(contentView.getContext());
            // The video surface takes the container's id, so the native side and the SurfaceViewEx
            // registry find it by that id.
            sv.setId(contentView.getId());
            // -1 for both sizes is MATCH_PARENT, so both surfaces fill the container.
            // initDrawLineSurface later copies these -1 values as the overlay's width and height.
            ViewGroup.LayoutParams svParams = new ViewGroup.LayoutParams(-1, -1);
            sv.setLayoutParams(svParams);
            surface = sv;

            //加载画线图层
            SurfaceView sv2Top = new SurfaceView(contentView.getContext());
            // The overlay always gets id 100, which is the key initDrawLineSurface and the
            // smart-line methods use to look up its SurfaceViewEx.
            sv2Top.setId(100);
            sv2Top.setLayoutParams(svParams);
            // Media-overlay z-order plus a translucent pixel format put the drawing layer above
            // the video surface with transparent gaps, so lines show over the picture. This holds
            // even though the overlay is added to the container first.
            sv2Top.setZOrderMediaOverlay(true);
            sv2Top.getHolder().setFormat(PixelFormat.TRANSLUCENT);
            surface_top_draw = sv2Top;

            // One density-independent pixel rounded to whole pixels: density 2.75 gives 2.75 + 0.5
            // = 3.25, truncated to 3 px; density 1.0 gives 1.5, truncated to 1 px.
            int margin = (int) (1.0f * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            contentView.setPadding(margin, margin, margin, margin);
            // Clears whatever the container held before, so the frame contains only the two
            // surfaces.
            contentView.removeAllViews();
            contentView.addView(sv2Top);
            contentView.addView(sv);
        }
        return true;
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
    public SurfaceView getSurface() {
        return surface;
    }

    @Override
    public String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public int getPlayFd() {
        return playFd;
    }

    @Override
    public int getTalkFd() {
        return talkFd;
    }

    @Override
    public void setLogonFd(int logonFd) {
        this.logonFd = logonFd;
    }

    @Override
    public void setHandler(Handler handler) {
        this.playerHandler = handler;
    }

    @Override
    public boolean setSurfaceView(SurfaceView surface) {
        // TDPlayerManage decides whether the view may be used. On refusal the current surface is
        // kept and false is returned.
        if (!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surface)) {
            L.e("!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surface)");
            return false;
        }
        // Only the video surface is replaced. surface_top_draw keeps whatever initWithFatherView
        // created, or stays null.
        this.surface = surface;
        return true;
    }

    @Override
    public void setVideoStream(int iStream) {
        this.streamType = iStream;
    }

    @Override
    public void setPlayBackStatus(int playBackStatus) {
        this.playBackStatus = playBackStatus;
    }

    @Override
    public int startRealPlay() {
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        if (isPlayBackPlay) {
            L.e("当前正在播放远程回放");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }
        if (isPlay) {
            L.e("isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAY.getValue();
        }
        RealPlayInfo info = new RealPlayInfo();
        // Both the factory index and the decode type come from decoderType, so setVideoDecoderType
        // must be called before this method for a change to apply.
        info.factory_index = decoderType;
        info.m_iDecode_type = decoderType;
        info.m_iStream_type = streamType;
        // The native player is told which window to render into by the SurfaceView id, and it also
        // gets the view object itself below.
        info.m_lHwnd = surface.getId();
        info.m_iChannel = channelNo;
        info.m_count = 0;
        // Registers the overlay before the stream opens. This needs surface_top_draw, which only
        // initWithFatherView creates.
        initDrawLineSurface(info);
        // Uses the logonFd set through setLogonFd, not the one held in baseInfo. A -1 result
        // leaves playFd and isPlay untouched, so the call can be retried.
        int play_fd = BusinessController.getInstance().sdkRealplayStart(logonFd, info, surface);
        LogUtils.d(play_fd);
        if (play_fd == -1) {
            return -1;
        }
        playFd = play_fd;
        isPlay = true;
        return 0;
    }

    private void initDrawLineSurface(RealPlayInfo info) {
        // Reuses the overlay's existing SurfaceViewEx if the registry has one, otherwise creates
        // it. It resets zoom, position, size, count and index each time, then stores the entry
        // back under the overlay id with the same decode type as the live request.
        SurfaceViewEx seData = BusinessController.getInstance().getSurfaceViewEx(surface_top_draw.getId());
        if (seData == null) {
            seData = new SurfaceViewEx();
        }
        seData.setOpenZoom(false);
        seData.setSurfaceView(surface_top_draw);
        seData.setX(0);
        seData.setY(0);
        seData.setWidth(surface_top_draw.getLayoutParams().width);
        seData.setHeight(surface_top_draw.getLayoutParams().height);
        seData.setCount(0);
        seData.setIndex(0);
        seData.setDecodeType(info.factory_index);
        BusinessController.getInstance().setSurfaceView(surface_top_draw.getId(), seData);
    }

    @Override
    public int stopRealPlay() {
        if (isPlayBackPlay) {
            L.e("isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAYBACK.getValue();
        }
        if (!isPlay) {
            L.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        // Its error code is ignored, so a stream without sound open still stops. It must run while
        // isPlay is still true so the live close-sound call is chosen.
        closeSound();
        if (getTalkFd() != -1) {
            // stopVoiceTalk refuses when isPlay is false, so this has to happen before isPlay is
            // cleared below.
            stopVoiceTalk();
        }
        if (recordStatus) {
            stopLocalRecord();
        }
        // A negative result keeps isPlay and playFd as they were and returns -1. Otherwise the
        // native result is passed through.
        int ret = BusinessController.getInstance().sdkRealplayStop(playFd);
        if (ret < 0) {
            return -1;
        }
        isPlay = false;
        playFd = -1;
        return ret;
    }

    @Override
    public int openSound() {
        if (playFd < 0) {
            L.e("playFd < 0");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (isSoundStatus) {
            L.e("isSoundStatus !");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_OPEN_SOUND.getValue();
        }
        int ret = -1;
        if (isPlayBackPlay) {
            BusinessController.getInstance().sdkRealplayCloseSound(playFd);
            ret = BusinessController.getInstance().sdkHardplayControl(playFd,
                    7, null, 0, null);
        }
        if (isPlay) {
            ret = BusinessController.getInstance().sdkRealplayOpenSound(playFd);
        }
        // Only an exact 0 marks sound as open. Any other result leaves isSoundStatus false so the
        // call can be repeated.
        if (ret == 0) {
            isSoundStatus = true;
            ret = 0;
        }
        return ret;
    }

    @Override
    public int closeSound() {
        if (playFd < 0) {
            return -1;
        }
        if (!isSoundStatus) {
            L.e("!isSoundStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_OPEN_SOUND.getValue();
        }
        int ret = -1;
        if (isPlayBackPlay) {
            ret = BusinessController.getInstance().sdkHardplayControl(playFd,
                    8, null, 0, null);
        }
        if (isPlay) {
            ret = BusinessController.getInstance().sdkRealplayCloseSound(playFd);
        }
        if (ret == 0) {
            isSoundStatus = false;
            ret = 0;
        }
        return ret;
    }

    @Override
    public void startVoiceTalk(boolean isNvr, TDSDKListener.TDOpenTalkCallback talkCallback) {
        int iTalkErrorCode = 0;
        if (talkCallback == null) {
            L.e("talkCallback == null");
            iTalkErrorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            iTalkErrorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        } else {
            // Refreshes logonFd from the device record, replacing any value given through
            // setLogonFd.
            logonFd = baseInfo.getLogonFd();
            if (logonFd == -1) {
                L.e("_logonFd == -1");
                iTalkErrorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
            }
        }

        if (!isPlay) {
            L.e("!isPlay");
            iTalkErrorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (playFd == -1) {
            L.e("_playFd == -1");
            iTalkErrorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() != -1) {
            L.e("isTalk");
            iTalkErrorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_TALK.getValue();
        }

        // Only one device may hold a talk session across all players, so another device's talk
        // blocks this one.
        if (TDPlayerManage.getInstance().checkExistDeviceHasTalk()) {
            iTalkErrorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_OTHERDEVICE_TALK.getValue();
        }
        if (iTalkErrorCode != 0) {
            if (talkCallback != null) {
                talkCallback.onError(iTalkErrorCode);
            }
            return;
        }

        // Device-wide talk needs no channel permission. Channel talk is allowed only when the
        // device authorisation reports talk enabled; otherwise the caller gets the
        // not-support-talk code.
        if (isNvr) {
            this.startTalkWithType(TDTalkToNVR, baseInfo, talkCallback);
        } else {
            boolean talkFlag = baseInfo.getDeviceAuth().isTalkEnable();
            if (!talkFlag) {
                iTalkErrorCode = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
            } else {
                this.startTalkWithType(TDTalkToChannel, baseInfo, talkCallback);
            }
        }
        // startTalkWithType reports its own start failure and leaves iTalkErrorCode at 0, so only
        // the permission failure reaches this call and the caller gets one error at most.
        if (iTalkErrorCode != 0 && talkCallback != null) {
            talkCallback.onError(iTalkErrorCode);
        }
    }

    /**
     * 不预览通道发起对讲
     */
    @Override
    public void startVoiceTalkWithoutVideo(boolean isNvr, TDSDKListener.TDOpenTalkCallback talkCallback) {
        int iTalkErrorCode = 0;
        if (talkCallback == null) {
            L.e("talkCallback == null");
            iTalkErrorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            iTalkErrorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        } else {
            logonFd = baseInfo.getLogonFd();
            if (logonFd == -1) {
                L.e("_logonFd == -1");
                iTalkErrorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
            }
        }
        if (getTalkFd() != -1) {
            L.e("isTalk");
            iTalkErrorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_TALK.getValue();
        }
        if (iTalkErrorCode != 0) {
            if (talkCallback != null) {
                talkCallback.onError(iTalkErrorCode);
            }
        } else {
            if (isNvr) {
                startTalkWithType(TDTalkToChannel, baseInfo, talkCallback);
            } else {
                startTalkWithType(TDTalkToNVR, baseInfo, talkCallback);
            }
        }
    }

    /**
     * 发起对讲
     * type 对讲类型 1 NVR对讲  2通道对讲
     */
    private void startTalkWithType(int type, TDDeviceBaseInfo baseInfo, TDSDKListener.TDOpenTalkCallback talkCallback) {
        // Closes any existing session first. stopVoiceTalk refuses when no live stream runs, so
        // talkFd is reset by hand as well.
        if (getTalkFd() != -1) {
            stopVoiceTalk();
            talkFd = -1;
        }
        int talkType = -1;
        // Only channel talk passes a channel; talkType stays -1 for device talk, which takes the
        // untyped sdkStartTalk path anyway.
        if (type == TDTalkToChannel) {
            talkType = this.channelNo;
        }
        // Stored before the native start so that events arriving during or after the call can
        // reach this callback.
        this.openTalkCallback = talkCallback;
        TalkInfo tTalkParam = new TalkInfo();
        tTalkParam.factory_index = 1;
        // Capture and play flags are both 1, so the session records the microphone and plays
        // device audio.
        tTalkParam.m_blCapture = 1;
        tTalkParam.m_blPlay = 1;
        int rtn = -1;
        int talk_fd = -1;
        int errorCode = 0;
        if (type == TDTalkToNVR) {
            talk_fd = TDEasyBusinessController.getInstance().sdkStartTalk(logonFd, tTalkParam, 0, null);
        } else {
            talk_fd = TDEasyBusinessController.getInstance().sdkStartTalkByType(logonFd, talkType, tTalkParam, 0, null);
        }
        // A -1 handle is the only failure signal. talkFd takes the returned value in both
        // branches, so a failure leaves it at -1.
        if (talk_fd == -1) {
            rtn = -1;
        } else {
            rtn = 0;
        }

        if (rtn != 0) {
            errorCode = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue();
            talkFd = talk_fd;
        } else {
            talkFd = talk_fd;
        }
        if (errorCode != 0 && talkCallback != null) {
            talkCallback.onError(errorCode);
        }
    }

    /**
     * 设备对讲状态
     */
    @Override
    public int setVoiceTalkStatus(boolean isTalk, boolean isCapture) {
        if (playFd == -1) {
            L.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() == -1) {
            L.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }
        return BusinessController.getInstance().sdkTalkControl(talkFd, isTalk ? 1 : 0, isCapture ? 1 : 0);
    }

    /**
     * Returns the authorisation entry whose number equals channelNo, or null when the list is
     * missing or has no match. The device id must be known to TDDeviceManage, otherwise baseInfo
     * is null and the list lookup throws NullPointerException.
     */
    private TDChannelAuth getTDChannelAuth() {
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        List<TDChannelAuth> channelAuthList = baseInfo.getChannelAuthList();
        if (channelAuthList == null) {
            return null;
        }

        for (TDChannelAuth channelAuth : channelAuthList) {
            if (channelAuth.getiNum() == channelNo) {
                return channelAuth;
            }
        }
        return null;
    }

    @Override
    public int stopVoiceTalk() {
        if (!isPlay) {
            L.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() == -1) {
            L.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }
        BusinessController.getInstance().sdkStopTalk(talkFd);
        talkFd = -1;
        return 0;
    }

    @Override
    public int stopVoiceTalkWithoutVideo() {
        if (getTalkFd() == -1) {
            L.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }
        BusinessController.getInstance().sdkStopTalk(talkFd);
        talkFd = -1;
        return 0;
    }

    @Override
    public int capturePicture(String fileName) {
        if ("".equals(fileName)) {
            return -1;
        }
        if (decoderType == 0) {
            return TDConstants.TDMessageCode.TD_VIDEO_HW_DECODER_CAPTURE_PICTURE.getValue();
        }
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = -1;
        if (isPlay) {
            ret = BusinessController.getInstance().sdkRealplayCapturePic(playFd, 0, fileName);
        }
        if (isPlayBackPlay) {
            ret = BusinessController.getInstance().sdkHardplayCapturePic(playFd, 0, fileName);
        }
        return ret;
    }

    @Override
    public void findPlaybackFileList(Calendar startTime, Calendar endTime, int source, int type, TDSDKListener.TDFindPlaybackFileListCallback callback) {
        if (startTime == null || endTime == null || callback == null) {
            L.e("startTime == null || endTime == null || findPlaybackFileListCallback == null");
            return;
        }
        if (logonFd == -1) {
            L.e("logonFd == -1");
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        int iChannel = channelNo;
        // Stream type 1 sets bit 16 on the low 16 bits of the channel number: channel 3 becomes (3
        // & 0xFFFF) | 0x10000 = 0x10003 = 65539. Any other stream type sends the channel number
        // unchanged.
        if (streamType == 1) {
            iChannel = (iChannel & 0xFFFF) | 0x10000;
        }
        Client_DVR_TIME stStartTime = new Client_DVR_TIME();
        Client_DVR_TIME stStopTime = new Client_DVR_TIME();
        // Both bounds are read through one Calendar in the default time zone. Calendar.MONTH is
        // zero-based, so March reads 2 and is stored as 3.
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(startTime.getTimeInMillis());

        stStartTime.day = nowCal.get(Calendar.DAY_OF_MONTH);
        stStartTime.month = nowCal.get(Calendar.MONTH) + 1;
        stStartTime.year = nowCal.get(Calendar.YEAR);

        stStartTime.hour = nowCal.get(Calendar.HOUR_OF_DAY);
        stStartTime.minute = nowCal.get(Calendar.MINUTE);
        stStartTime.second = nowCal.get(Calendar.SECOND);

        nowCal.setTimeInMillis(endTime.getTimeInMillis());

        stStopTime.day = nowCal.get(Calendar.DAY_OF_MONTH);
        stStopTime.month = nowCal.get(Calendar.MONTH) + 1;
        stStopTime.year = nowCal.get(Calendar.YEAR);

        stStopTime.hour = nowCal.get(Calendar.HOUR_OF_DAY);
        stStopTime.minute = nowCal.get(Calendar.MINUTE);
        stStopTime.second = nowCal.get(Calendar.SECOND);

        // Stops the previous search so that only the new handle is matched in MessageNotify.
        // Results still coming in from the old handle no longer equal getHardPlayFileListFd and
        // are ignored.
        if (getHardPlayFileListFd != -1) {
            BusinessController.getInstance().stopTaskEx(getHardPlayFileListFd);
            getHardPlayFileListFd = -1;
        }
        // Stored before the job starts so MessageNotify has a target as soon as results arrive.
        this.findPlaybackFileListCallback = callback;
        getHardPlayFileListFd = BusinessController.getInstance().sdkFindFile(logonFd, iChannel, 0, null, stStartTime, stStopTime, messageCallBack);
        if (getHardPlayFileListFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
            return;
        }

        // sdkFindFile only creates the job and startTask runs it. A nonzero result reports the
        // find-failed code, and the handle is kept.
        long startTaskState = BusinessController.getInstance().startTask(getHardPlayFileListFd);
        if (startTaskState != 0) {
            L.e("startTask ! 0");
            callback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
            return;
        }
    }

    @Override
    public void set3DLocation(int rulerType, LocationConfig locationConfig, TDSDKListener.TDSet3DCallBack callBack) {
        if (logonFd == -1) {
            L.e("logonFd == -1");
            return;
        }
        if (mSet3dFd != -1) {
            BusinessController.getInstance().stopTaskEx(mSet3dFd);
            mSet3dFd = -1;
        }
        if (callBack == null) {
            return;
        }
        mSet3dFd = BusinessController.getInstance().sdkSetconfigEx(logonFd, rulerType,
                71, locationConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long fd, String buf, int dataType, int ret) {
                        // onStart fires on every notification before the outcome is known, so
                        // callers see it once per reply rather than before the request is sent.
                        callBack.onStart();
                        if (buf == null || buf.equals("")) {
                            int errCode = BusinessController.getInstance().getLastErrorCode();
                            callBack.onError(errCode);
                            L.e("buf == null || buf.equals('')");
                            return;
                        }
                        try {
                            JSONObject json = new JSONObject(buf);
                            // Outcome from the reply's ret field: 0 calls onSuccess, -2 calls
                            // onError(-1), any other value reports the native last error code. A
                            // reply without ret, or one that is not JSON, produces no outcome
                            // callback after onStart.
                            if (json.has("ret")) {
                                int ret_fd = json.getInt("ret");
                                if (ret_fd == 0) {
                                    callBack.onSuccess();
                                } else if (ret_fd == -1) {
                                    int errCode = BusinessController.getInstance().getLastErrorCode();
                                    callBack.onError(errCode);
                                } else if (ret_fd == -2) {
                                    int errCode = -1;
                                    callBack.onError(errCode);
                                } else {
                                    int errCode = BusinessController.getInstance().getLastErrorCode();
                                    callBack.onError(errCode);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
        // A -1 handle means no job was created, so there is nothing to start and the caller gets
        // no callback.
        if (mSet3dFd == -1) {
            return;
        }
        long startTaskState = BusinessController.getInstance().startTask(mSet3dFd);
        if (startTaskState != 0) {
            L.e("startTask ! 0");
        }
    }

    /**
     * jsonarray文件解析，按开始时间倒序排列
     */
    private List<HardPlayFile> parseJsonToHardPlayFileList(JSONArray jsonArray) {
        List<HardPlayFile> fileList = new ArrayList<>();
        try {
            for (int i = 0; i < jsonArray.length(); ++i) {
                HardPlayFile hardPlayFile = new HardPlayFile();
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                hardPlayFile.setM_iSize(jsonObject.getInt("size"));
                // optInt returns 0 when result_simple is missing, so entries without it are
                // dropped if smaller than 50 * 1024 = 51200 bytes. Size 40000 is skipped and size
                // 60000 is kept; a nonzero result_simple keeps any size.
                if (jsonObject.optInt("result_simple") == 0 && hardPlayFile.getM_iSize() < 50 * 1024) {
                    continue;
                }
                hardPlayFile.setM_strfilename(jsonObject.getString("filename"));
                hardPlayFile.setM_iType(jsonObject.getInt("filetype"));
                hardPlayFile.setM_iChannel(jsonObject.getInt("ch"));

                // Times are expected as a date and a time separated by a single space. Text
                // without a space has no element 1, and the resulting
                // ArrayIndexOutOfBoundsException ends the loop through the catch.
                String[] startDateTimeStr = jsonObject.getString("starttime").split("\\ ");
                hardPlayFile.setM_strStartDate(startDateTimeStr[0]);
                hardPlayFile.setM_strStartTime(startDateTimeStr[1]);

                String[] endDateTimeStr = jsonObject.getString("endtime").split("\\ ");
                hardPlayFile.setM_strStopDate(endDateTimeStr[0]);
                hardPlayFile.setM_strStopTime(endDateTimeStr[1]);
                fileList.add(hardPlayFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sorts newest first by comparing second to first. Timestamp.valueOf needs the form
        // yyyy-mm-dd hh:mm:ss, and text in any other form throws IllegalArgumentException out of
        // this method.
        Collections.sort(fileList, new Comparator<HardPlayFile>() {
            @Override
            public int compare(HardPlayFile first, HardPlayFile second) {
                String firstDateTimeStr = first.m_strStartDate + " " + first.m_strStartTime;
                String secondDateTimeStr = second.m_strStartDate + " " + second.m_strStartTime;
                Timestamp firstTimestamp = Timestamp.valueOf(firstDateTimeStr);
                Timestamp secondTimestamp = Timestamp.valueOf(secondDateTimeStr);
                return secondTimestamp.compareTo(firstTimestamp);
            }
        });
        return fileList;
    }

    @Override
    public int startPlayback(Calendar startTime, Calendar endTime, String deviceId) {
        if (surface == null) {
            L.e("surface == null");
            return -1;
        }
        if (isPlayBackPlay) {
            L.e("isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (isPlay) {
            L.e("isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (startTime == null) {
            L.e("TAG", "startTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        if (endTime == null) {
            L.e("TAG", "endTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        HardPlayInfo info = new HardPlayInfo();
        info.filename = "";
        info.factory_index = decoderType;
        info.m_iChannel = channelNo;
        info.m_iDecodeType = decoderType;

        // Formats in the default time zone, and Client_DVR_TIME is built from that text, so the
        // times sent match what the Calendar shows locally.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strStartDate = formatter.format(startTime.getTime());
        String strEndDate = formatter.format(endTime.getTime());

        Client_DVR_TIME stStartTime = new Client_DVR_TIME(strStartDate);
        Client_DVR_TIME stStopTime = new Client_DVR_TIME(strEndDate);
        info.m_iStarttime = stStartTime;
        info.m_iStoptime = stStopTime;
        info.m_iType = 1;
        info.m_iAlarmType = 0;
        //0 默认
        info.m_iVideoQuality = 0;
        // 回放重传 0关闭
        info.m_iRetransmit = 0;
        info.m_iStreamType = streamType;

        // The device check uses the field deviceId, while the request below carries the deviceId
        // parameter, which shadows the field.
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(this.deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        info.deviceId = deviceId;
        // A negative handle is failure; the flags stay cleared and playFd is unchanged.
        // pausePlayback only works once event 41 has set playBackStatus to 1.
        int play_fd = BusinessController.getInstance().sdkHardplayStartEx2(logonFd, 0, 1, info, surface);
        if (play_fd < 0) {
            isPlayBackPlay = false;
            return -1;
        }
        playFd = play_fd;
        isPlayBackPlay = true;
        return 0;
    }

    @Override
    public int startPlayback(Calendar startTime, Calendar endTime, String deviceId, String fileName) {
        if (surface == null) {
            L.e("surface == null");
            return -1;
        }

        if (isPlayBackPlay) {
            L.e("isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (isPlay) {
            L.e("isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }

        if (startTime == null) {
            L.e("TAG", "startTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        if (endTime == null) {
            L.e("TAG", "endTime == null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        HardPlayInfo info = new HardPlayInfo();
        info.filename = "";
        info.factory_index = decoderType;
        info.m_iChannel = channelNo;
        info.m_iDecodeType = decoderType;

        if (fileName != null && !TextUtils.isEmpty(fileName)) {
            if (fileName.endsWith(".mp4")) {
                info.filename = fileName;
                info.m_iType = 2;
            } else {
                info.filename = "";
                info.m_iType = 1;
            }
        } else {
            info.filename = "";
            info.m_iType = 1;
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String strStartDate = formatter.format(startTime.getTime());
        String strEndDate = formatter.format(endTime.getTime());

        Client_DVR_TIME stStartTime = new Client_DVR_TIME(strStartDate);
        Client_DVR_TIME stStopTime = new Client_DVR_TIME(strEndDate);
        info.m_iStarttime = stStartTime;
        info.m_iStoptime = stStopTime;
        info.m_iAlarmType = 0;
        //0 默认
        info.m_iVideoQuality = 0;
        // 回放重传 0关闭
        info.m_iRetransmit = 0;
        info.m_iStreamType = streamType;

        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(this.deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        info.deviceId = deviceId;
        // Unlike the time-only overload, this uses sdkHardplayStartEx and passes the chosen
        // m_iType as the play mode.
        int play_fd = BusinessController.getInstance().sdkHardplayStartEx(logonFd, 0, info.m_iType, info, surface);
        if (play_fd < 0) {
            isPlayBackPlay = false;
            return -1;
        }
        playFd = play_fd;
        isPlayBackPlay = true;
        return 0;
    }

    @Override
    public int pausePlayback() {
        if (playFd == -1) {
            return -1;
        }
        if (isPlay) {
            L.e("surface == null");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (playBackStatus != 1) {
            L.e("PlayBackStatus != 1");
            return -1;
        }
        int ret = BusinessController.getInstance().sdkHardplayControl(playFd,
                2, null, 0, null);
        if (ret == 0) {
            playBackStatus = 2;
        }
        return ret;
    }

    @Override
    public int resumePlayback() {
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (isPlay) {
            L.e("surface == null");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }
        if (playBackStatus != 2) {
            L.e("PlayBackStatus != 2");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        int ret = BusinessController.getInstance().sdkHardplayControl(playFd,
                1, null, 0, null);
        if (ret == 0) {
            playBackStatus = 1;
        }
        return ret;
    }

    @Override
    public int stopPlayback() {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        closeSound();
        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        if (recordStatus) {
            stopLocalRecord();
        }

        int ret = BusinessController.getInstance().sdkMSHardplayStop(playFd);
        if (ret == 0) {
            playBackStatus = 0;
            playFd = -1;
            isPlayBackPlay = false;
        } else {
            L.e("sdkHardplayStop false");
        }
        return ret;
    }

    @Override
    public int startLocalRecordWithFile(String recordFileNameWithPath) {
        if ("".equals(recordFileNameWithPath)) {
            L.e("equals(recordFileNameWithPath) null");
            return TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int ret = -1;
        if (isPlay) {
            ret = BusinessController.getInstance().sdkStartRecord(playFd, recordFileNameWithPath);
        }
        if (isPlayBackPlay) {
            ret = BusinessController.getInstance().sdkPlaybackStartRecord(playFd, recordFileNameWithPath, 0);
        }
        if (ret == -1) {
            recordStatus = false;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        }
        recordStatus = true;
        return 0;
    }

    @Override
    public int updateHardPlay(int[] value) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }
        return BusinessController.getInstance().sdkHardplayControl(playFd,
                SDKMacro.HARD_PLAYER_BY_TIME_PLAY_TIME_EX, null,
                0, value);

    }

    @Override
    public int stopLocalRecord() {
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!recordStatus) {
            L.e("!recordStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_RECORD.getValue();
        }
        int ret = -1;
        if (isPlay) {
            ret = BusinessController.getInstance().sdkStopRecord(playFd);
        }
        if (isPlayBackPlay) {
            ret = BusinessController.getInstance().sdkPlaybackStopRecord(playFd);
        }
        if (ret == -1) {
            recordStatus = true;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        }
        recordStatus = false;
        return 0;
    }

    @Override
    public int controlPTZ(int cmd, int speed) {
        if (isPlay) {
            return onPTZControl(cmd, speed, (Client_PTZ_UserData) null);
        }
        return -1;
    }

    @Override
    public int controlPTZ(int cmd, int speed, int param, Client_PTZ_UserData stPTZControl) {
        if (isPlay) {
            int nRet = -1;
            Client_PTZ_Command command = new Client_PTZ_Command();
            command.cmd = cmd;
            // Speed remap applied only when iConnType is 0: 5 becomes 3, 7 becomes 4, and other
            // speeds pass through. The same remap appears in PTZControl.
            if (iConnType == 0) {
                switch (speed) {
                    case 5:
                        speed = 3;
                        break;
                    case 7:
                        speed = 4;
                        break;
                }
            }
            command.speed = speed;
            command.param = param;

            if (isHaveHigherLevelUser) {
                L.e("isHaveHigherLevelUser");
                return TDConstants.TDMessageCode.TD_DEVICE_PTZ_LOWER.getValue();
            }

            // Command 100 is sent three times in a row, and only the last attempt's result decides
            // success.
            if (cmd == 100) {
                for (int i = 0; i < 3; ++i) {

                    nRet = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                    L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
                }
            } else {

                nRet = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
            }
            if (nRet != 0) {
                L.e("sdkPTZControl return -1");
                return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
            return 0;
        }
        return -1;
    }

    @Override
    public int controlZoom(int type, int sleep) {
        if (isPlay) {
            return onPTZControl(type, sleep, (Client_PTZ_UserData) null);
        }
        return -1;
    }

    @Override
    public int controlPTZ(int type, int speed, Client_PTZ_UserData stPTZControl) {
        if (isPlay) {
            return onPTZControl(type, speed, stPTZControl);
        }
        return -1;
    }

    @Override
    public int controlZoom(int type, int sleep, Client_PTZ_UserData stPTZControl) {
        if (isPlay) {
            return onPTZControl(type, sleep, stPTZControl);
        }
        return -1;
    }

    @Override
    public int controlPreset(int type, int sleep, int presetId) {
        if (isPlay) {
            return onPreSetting(type, sleep, presetId);
        }
        return -1;
    }

    /**
     * Passes the known command codes through and turns any other code into 100 with speed 2. For
     * example, type 999 with speed 6 is sent as command 100 at speed 2. Codes 111 to 114 keep
     * their code but are also forced to speed 2.
     */
    private int onPTZControl(int type, int sleep, Client_PTZ_UserData stPTZControl) {

        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int cmd = 100;
        // 未知的命令按停止处理
        switch (type) {
            case 1010:
                cmd = 1010;
                break;
            case 100:
                cmd = 100;
                break;
            case 101:
                cmd = 101;
                break;
            case 102:
                cmd = 102;
                break;
            case 103:
                cmd = 103;
                break;
            case 104:
                cmd = 104;
                break;
            case 105:
                cmd = 105;
                break;
            case 106:
                cmd = 106;
                break;
            case 107:
                cmd = 107;
                break;
            case 108:
                cmd = 108;
                break;
            case 111:
                cmd = 111;
                sleep = 2;
                break;
            case 112:
                cmd = 112;
                sleep = 2;
                break;
            case 113:
                cmd = 113;
                sleep = 2;
                break;
            case 114:
                cmd = 114;
                sleep = 2;
                break;
            default:
                cmd = 100;
                sleep = 2;
                break;
        }
        int ret = PTZControl(cmd, sleep, 0, stPTZControl);
        // After command 100 has been sent, the higher-level-user block is lifted whatever the send
        // returned.
        if (cmd == 100) {
            isHaveHigherLevelUser = false;
        }
        return ret;
    }

    /**
     * Shared sender for onPTZControl and onPreSetting. Without user data it uses sdkPTZControlEx2;
     * with user data it serialises the object to JSON with Gson and uses sdkPTZControlEx3. In both
     * branches command 100 is repeated three times.
     */
    private int PTZControl(int cmd, int sleep, int param, Client_PTZ_UserData stPTZControl) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int nRet = -1;
        Client_PTZ_Command command = new Client_PTZ_Command();
        command.cmd = cmd;
        if (iConnType == 0) {
            switch (sleep) {
                case 5:
                    sleep = 3;
                    break;
                case 7:
                    sleep = 4;
                    break;
            }
        }
        command.speed = sleep;
        command.param = param;

        if (isHaveHigherLevelUser) {
            L.e("isHaveHigherLevelUser");
            return TDConstants.TDMessageCode.TD_DEVICE_PTZ_LOWER.getValue();
        }

        if (stPTZControl == null) {
            if (cmd == 100) {
                for (int i = 0; i < 3; ++i) {
                    nRet = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                    L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
                }
            } else {
                nRet = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
                L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
            }
            if (nRet != 0) {
                L.e("sdkPTZControl return -1");
                return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
        } else {
            String userData = GsonUtils.toJson(stPTZControl);
            command.userData = userData;
            if (cmd == 100) {
                for (int i = 0; i < 3; ++i) {
                    nRet = BusinessController.getInstance().sdkPTZControlEx3(playFd, command, 0);
                    L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
                }
            } else {
                nRet = BusinessController.getInstance().sdkPTZControlEx3(playFd, command, 0);
                L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
            }
            if (nRet != 0) {
                L.e("sdkPTZControl return -1");
                return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            }
        }
        return 0;
    }

    /**
     * Accepts commands 100, 115 and 116 and turns anything else into 100 at speed 2. The preset id
     * is sent as the parameter, and no user data is attached.
     */
    private int onPreSetting(int type, int sleep, int param) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        int cmd = 116;
        switch (type) {
            case 100:
                cmd = 100;
                break;
            case 115:
                cmd = 115;
                break;
            case 116:
                cmd = 116;
                break;
            default:
                cmd = 100;
                sleep = 2;
                break;
        }
        int ret = PTZControl(cmd, sleep, param, null);
        if (cmd == 100) {
            isHaveHigherLevelUser = false;
        }
        return ret;
    }

    @Override
    public void MessageNotify(long fd, String buf, int dataType, int ret) {
        if (buf == null || buf.equals("")) {
            L.e("buf == null || buf.equals()");
            return;
        }
        try {
            if (getHardPlayFileListFd == fd) {
                try {
                    // A JSON object instead of an array is a status reply: ret -2 reports
                    // others-using, -1 reports find-failed, and any other ret returns with no
                    // callback at all.
                    Object json = new JSONTokener(buf).nextValue();
                    if (json instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) json;
                        int ret2 = jsonObject.getInt("ret");
                        if (ret2 == -2) {
                            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_OTHERS_USING.getValue());
                        } else if (ret2 == -1) {
                            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                        }
                        return;
                    }
                    JSONArray jsonArray = new JSONArray(buf);
                    if (jsonArray.length() == 0) {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                        return;
                    }
                    // The filter can drop every entry, for example when all are small files
                    // without result_simple, so an empty result after parsing is reported as
                    // no-file, like an empty array.
                    List<HardPlayFile> hardPlayFileList = parseJsonToHardPlayFileList(jsonArray);
                    if (hardPlayFileList.size() == 0) {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                        return;
                    }
                    List<TDHardPlayFile> tdHardPlayFileList = new ArrayList<>();
                    for (HardPlayFile hardPlayFile : hardPlayFileList) {
                        TDHardPlayFile tdHardPlayFile = new TDHardPlayFile();
                        String strStartTime = hardPlayFile.getM_strStartDate() + " " + hardPlayFile.getM_strStartTime();
                        String strStopTime = hardPlayFile.getM_strStopDate() + " " + hardPlayFile.getM_strStopTime();
                        tdHardPlayFile.setStrStartTime(strStartTime);
                        tdHardPlayFile.setStrStopTime(strStopTime);
                        Calendar startCalendar = Calendar.getInstance();
                        Calendar stopCalendar = Calendar.getInstance();
                        // TDCommon.dateToStamp turns the joined date and time text into
                        // milliseconds for the Calendar fields, while the same text is also kept
                        // as strings.
                        startCalendar.setTimeInMillis(TDCommon.dateToStamp(strStartTime));
                        stopCalendar.setTimeInMillis(TDCommon.dateToStamp(strStopTime));
                        tdHardPlayFile.setCalendarStartTime(startCalendar);
                        tdHardPlayFile.setCalendarStopTime(stopCalendar);
                        tdHardPlayFileList.add(tdHardPlayFile);
                    }
                    if (tdHardPlayFileList.size() > 0) {
                        findPlaybackFileListCallback.onSuccess(tdHardPlayFileList);
                    } else {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                }
            } else if (fd == mSdkFindFileEx) {
                JSONArray jsonArray = new JSONArray(buf);
                List<HardPlayFile> list = parseJsonToHardPlayFileList(jsonArray);
                if (null != mTDGetPTSDKFileCallBack) {
                    mTDGetPTSDKFileCallBack.onSuccess(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
        }
    }

    @Override
    public void sendMainMessage(int event, String eventContent, int value) {
        if (playerHandler == null) {
            L.e("playerHandler == null)");
            return;
        }
        switch (event) {
            case 40:
                Message message9 = new Message();
                message9.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue();
                message9.obj = playerId;
                playerHandler.sendMessage(message9);
                break;
            case 21:
                Message message10 = new Message();
                message10.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FRONT_NO_VIDEO.getValue();
                message10.obj = playerId;
                playerHandler.sendMessage(message10);
                break;
            case 14:
                Message message11 = new Message();
                message11.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_STOP.getValue();
                message11.obj = playerId;
                playerHandler.sendMessage(message11);
                break;
            case 26:
                Message message12 = new Message();
                message12.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue();
                message12.obj = playerId;
                playerHandler.sendMessage(message12);
                break;
            case 27:
                Message message13 = new Message();
                message13.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED.getValue();
                message13.obj = playerId;
                playerHandler.sendMessage(message13);
                break;
            case 53:
                Message message14 = new Message();
                message14.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR.getValue();
                message14.obj = playerId;
                playerHandler.sendMessage(message14);
                break;
            // Talk started: the caller's callback gets onSuccess, then talk and capture are both
            // enabled on the session before the success message is posted.
            case 17:
                if (this.openTalkCallback != null) {
                    this.openTalkCallback.onSuccess();
                }
                BusinessController.getInstance().sdkTalkControl(this.talkFd, 1, 1);
                Message message1 = new Message();
                message1.what = TDConstants.TDMessageCode.TD_VIDEO_START_TALK_SUCCESS.getValue();
                message1.obj = playerId;
                playerHandler.sendMessage(message1);
                break;
            case 18:
                int errCode = TDConstants.TDMessageCode.TD_VIDEO_START_TALK_FAILED.getValue();
                // Event content "486" or "406" replaces the failure code with the device-busy
                // logon status value, and that value is also used as the Message's what.
                if (eventContent != null && !"".equals(eventContent) && ("486".equals(eventContent) || "406".equals(eventContent))) {
                    errCode = TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue();
                }
                if (this.openTalkCallback != null) {
                    this.openTalkCallback.onError(errCode);
                }

                Message message5 = new Message();
                message5.what = errCode;
                message5.obj = playerId;
                playerHandler.sendMessage(message5);
                // The native session is closed only if a handle exists, but talkFd is cleared
                // either way, so a later startVoiceTalk is not blocked.
                if (this.talkFd != -1) {
                    BusinessController.getInstance().sdkStopTalk(this.talkFd);
                }
                this.talkFd = -1;
                break;
            case 78:
                // stopVoiceTalk only works during live view; in other modes it fails and is
                // logged, and talkFd is cleared below regardless.
                if (stopVoiceTalk() != 0) {
                    LogUtils.e("self stoptalk failed CLIENT_EVENT_START_TALK_NO_SUPPORT");
                }
                int errCode1 = TDConstants.TDMessageCode.TD_VIDEO_TALK_STOP_FROM_DEV.getValue();
                if (eventContent != null && !"".equals(eventContent) && ("486".equals(eventContent) || "406".equals(eventContent))) {
                    errCode1 = TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue();
                }
                if (this.openTalkCallback != null) {
                    this.openTalkCallback.onError(errCode1);
                }
                Message message6 = new Message();
                message6.what = errCode1;
                message6.obj = playerId;
                playerHandler.sendMessage(message6);
                this.talkFd = -1;
                break;
            case 75:
                if (this.openTalkCallback != null) {
                    this.openTalkCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue());
                }

                Message message7 = new Message();
                message7.what = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
                message7.obj = playerId;
                playerHandler.sendMessage(message7);
                if (this.talkFd != -1) {
                    BusinessController.getInstance().sdkStopTalk(this.talkFd);
                }
                this.talkFd = -1;
                break;
            case 54:
                Message message8 = new Message();
                message8.what = TDConstants.TDMessageCode.TD_VIDEO_HW_HARD_DECODER_ERROR.getValue();
                message8.obj = playerId;
                playerHandler.sendMessage(message8);
                break;

            case 63:
                Message message = new Message();
                message.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_OVER.getValue();
                message.obj = playerId;
                playerHandler.sendMessage(message);
                break;
            case 57:
                Message message2 = new Message();
                message2.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FILE_NOT_EXIST.getValue();
                message2.obj = playerId;
                playerHandler.sendMessage(message2);
                break;
            // First playback frame: sets playBackStatus to 1, which is the state pausePlayback
            // requires.
            case 41:
                playBackStatus = 1;
                Message message3 = new Message();
                message3.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FIRST_FRAME.getValue();
                message3.obj = playerId;
                playerHandler.sendMessage(message3);
                break;
            case 30:
                Message message4 = new Message();
                message4.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_MAX_COUNT.getValue();
                message4.obj = playerId;
                playerHandler.sendMessage(message4);
                break;
            case 23:
                Message message15 = new Message();
                message15.what = TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue();
                message15.obj = playerId;
                playerHandler.sendMessage(message15);
                break;
        }
    }

    @Override
    public void refreshSufaceView() {
        if (surface != null) {
            surface.setVisibility(View.GONE);
            surface.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSurfaceView(int typeView) {
        if (surface != null) {
            surface.setVisibility(typeView);
        }
    }

    @Override
    public void ptSdkFindFileEx(Client_DVR_TIME PtSdkFileCheckStart, Client_DVR_TIME PtSdkFileCheckEnd,
                                String strDevId, int nChn, int nType, LogonHostInfo logonHostInfo, TDSDKListener.TDGetPTSDKFileCallBack getPTSDKFileCallBack) {
        BusinessController.getInstance().stopTaskEx(mSdkFindFileEx);
        FileInfo fileInfo = new FileInfo();
        fileInfo.startTime = PtSdkFileCheckStart;
        fileInfo.endTime = PtSdkFileCheckEnd;
        fileInfo.ch = nChn;
        fileInfo.dataType = nType;
        fileInfo.fileType = 0;
        fileInfo.size = 0;
        fileInfo.cardNum = "";
        fileInfo.devId = strDevId;
        fileInfo.fileName = "";
        mTDGetPTSDKFileCallBack = getPTSDKFileCallBack;
        final MessageCallBackController callBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long s32Fd, String buf, int s32BufferLen, int s32UserParam) {
                BusinessController.getInstance().stopTaskEx(s32Fd);
                JSONArray jsonArray = null;
                try {
                    Object json = new JSONTokener(buf).nextValue();
                    // A status object with ret -2 ends silently. Any other status object falls
                    // through to the array parse, throws JSONException and is reported as
                    // onError(-1).
                    if (json instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) json;
                        int ret = jsonObject.getInt("ret");
                        if (ret == -2) {
                            return;
                        }
                    }
                    jsonArray = new JSONArray(buf);
                    // Unlike findPlaybackFileList, an empty result counts as success with an empty
                    // list rather than a no-file error.
                    if (jsonArray.length() == 0) {
                        mTDGetPTSDKFileCallBack.onSuccess(Collections.<HardPlayFile>emptyList());
                        return;
                    }
                    List<HardPlayFile> list = parseJsonToHardPlayFileList(jsonArray);
                    mTDGetPTSDKFileCallBack.onSuccess(list);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mTDGetPTSDKFileCallBack.onError(-1);
                }
            }
        });
        // Uses this player's logonFd. A -1 handle, or a nonzero startTask, is reported through the
        // stored callback with the default error code.
        mSdkFindFileEx = TDEasyBusinessController.getInstance().ptSdkFindFileEx(logonFd, fileInfo,
                logonHostInfo, callBackController);
        if (mSdkFindFileEx == -1) {
            mTDGetPTSDKFileCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTaskRslt = BusinessController.getInstance().startTask(mSdkFindFileEx);
        if (startTaskRslt != 0) {
            mTDGetPTSDKFileCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public int isShowSmartLine(boolean isShowLine) {
        if (!isPlay) {
            return -1;
        }
        SurfaceViewEx seTop = BusinessController.getInstance().getSurfaceViewEx(surface_top_draw.getId());
        SurfaceViewEx seFront = BusinessController.getInstance().getSurfaceViewEx(surface.getId());
        seTop.setOpenSmartLine(isShowLine);
        seTop.setIllegalAreaLine(isShowLine);

        seFront.setOpenSmartLine(isShowLine);
        seFront.setIllegalAreaLine(isShowLine);
        int ret = BusinessController.getInstance().setSmartLine(getPlayFd(), isShowLine);
        return ret;
    }

    @Override
    public int isShowPlayBackSmartLine(boolean isShowLine) {
        if (!isPlayBackPlay) {
            return -1;
        }
        SurfaceViewEx seTop = BusinessController.getInstance().getSurfaceViewEx(surface_top_draw.getId());
        SurfaceViewEx seFront = BusinessController.getInstance().getSurfaceViewEx(surface.getId());
        seTop.setOpenSmartLine(isShowLine);
        seTop.setIllegalAreaLine(isShowLine);

        seFront.setOpenSmartLine(isShowLine);
        seFront.setIllegalAreaLine(isShowLine);
        int ret = BusinessController.getInstance().setSmartLine(getPlayFd(), isShowLine);
        return ret;
    }

    @Override
    public int destroy() {
        int errCode = -1;
        if (isPlay) {
            errCode = stopRealPlay();
        }
        if (getHardPlayFileListFd != -1) {
            BusinessController.getInstance().stopTaskEx(getHardPlayFileListFd);
            getHardPlayFileListFd = -1;
        }
        if (isPlayBackPlay) {
            errCode = stopPlayback();
        }
        return errCode;
    }

    /**
     * 流量获取直播
     */
    @Override
    public long realPlayGetRxBytesPerSec() {
        if (playFd == -1) {
            L.e("playFd == -1" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        if (!isPlay) {
            L.e("!isPlay" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        return BusinessController.getInstance().sdkRealplayGetRxBytesPerSec(playFd);
    }

    @Override
    public long remotePlayGetRxBytesPerSec(int size) {
        if (playFd == -1) {
            L.e("playFd == -1" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }
        return BusinessController.getInstance().sdkGetRxBytesPerSec(size, playFd);
    }

    @Override
    public void setVideoDecoderType(int decoderType) {
        if (decoderType < 0) {
            L.e("decoderType < 0");
            return;
        }
        this.decoderType = decoderType;
    }

    /**
     * 视频解密
     */
    @Override
    public boolean videoDecrypt(String pwd, TDSDKListener.TDRealPlayDecryptCallBack val) {
        if (pwd == null || "".equals(pwd)) {
            L.e("pwd == null");
            return false;
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            L.e("logonFd == -1");
            return false;
        }

        if (playFd == -1) {
            L.e("playFd == -1");
            return false;
        }
        int errCode = BusinessController.getInstance().sdkVideoDecrypt(playFd, pwd);
        if (errCode == 0) {
            val.onSuccess(true);
        } else {
            val.onSuccess(false);
        }
        return true;
    }

    @Override
    public boolean sdkLocalPlayVideoDecryptWithPwd(String pwd) {
        if (pwd == null || "".equals(pwd)) {
            L.e("pwd == null");
            return false;
        }
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            L.e("logonFd == -1");
            return false;
        }

        if (playFd == -1) {
            L.e("playFd == -1");
            return false;
        }
        long errCode = BusinessController.getInstance().sdkLocalPlayVideoDecrypt(playFd, pwd);
        return errCode == 0;
    }

    @Override
    public void playBackVideoDecrypt(Calendar startTime, Calendar endTime, String pwd) {
    }

    @Override
    public boolean getTalkStatus() {
        if (playFd == -1) {
            L.e("playFd == -1");
            return false;
        }
        if (!isPlay) {
            L.e("!_isPlay");
            return false;
        }
        boolean ret = false;
        if (talkFd != -1) {
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean getPlayStatus() {
        return playFd != -1;
    }

    @Override
    public boolean getPlayBackStatus() {
        return playBackStatus == 1;
    }

    @Override
    public boolean getOpenSoundStatus() {
        if (playFd == -1) {
            L.e("playFd == -1");
            return false;
        }
        return isSoundStatus;
    }

    @Override
    public boolean getRecordStatus() {
        return recordStatus;
    }

    @Override
    public int setDDNSCruise(int pos, boolean start) {
        Client_PTZ_Command command = new Client_PTZ_Command();
        command.cmd = PTZ_CMD_CALL_CRUISE;
        if (!start) {
            command.cmd = PTZ_CMD_STOP_CRUISE;
        }
        command.speed = 2;
        command.param = pos - 1;

        if (isHaveHigherLevelUser) {
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        int nRet = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
        if (nRet != 0) {
            L.e("sdkPTZControl return -1");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        return 0;
    }

    @Override
    public int playBackRewind(int speed) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        return BusinessController.getInstance().sdkHardplayControl(playFd,
                24, String.valueOf(speed), 0, null);
    }

    @Override
    public int playBackFastForward(int sleep) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        return BusinessController.getInstance().sdkHardplayControl(playFd,
                23, String.valueOf(sleep), 0, null);
    }

    @Override
    public int playBackStep() {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        return BusinessController.getInstance().sdkHardplayControl(playFd,
                25, null, 0, null);
    }

    @Override
    public int resumeVideoPlayback() {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        return BusinessController.getInstance().sdkHardplayControl(playFd, 1,
                null, 0, null);
    }

    @Override
    public void getPlayBackSesson(String backSessionId, int iReplayFlag, TDSDKListener.TDGetPlayBackSessonIdCallBack sessonIdCallBack) {
    }

    @Override
    public boolean isSmartOpenSound() {
        return false;
    }
}
