/*
 * Binds one device channel to a SurfaceView placed in a host FrameLayout, and drives live view,
 * recorded playback, sound, two-way talk, local recording, snapshots, PTZ and decryption through
 * the BusinessController singleton. Live view and playback share one session handle, playFd, and
 * the flags isPlay and isPlayBackPlay record which mode owns it. Talk, sound and recording state
 * all depend on that handle. Login state is read from TDDeviceManage by deviceId, and the start
 * calls refresh logonFd from it. File-search replies come back through MessageNotify, matched by
 * task handle. SDK status codes arrive in sendMainMessage and are passed on to the Handler given
 * to setHandler. A typical order is: attach a surface, start live or playback, use features, then
 * stop or destroy.
 */
package com.mobile.opensdk.business;

import android.content.res.Resources;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.Client_PTZ_Command;
import com.mobile.common.po.Client_PTZ_UserData;
import com.mobile.common.po.HardPlayInfo;
import com.mobile.common.po.LocationConfig;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TDHardPlayFile;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.vo.HardPlayFile;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.opensdk.common.macro.SDKMacro;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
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
 * Implementing the listener interface lets messageCallBack hand file-search replies straight to
 * this instance's MessageNotify.
 */
public class TDPlayerInfo extends TDBasePlayerInfo implements MessageCallBackController.MessageCallBackControllerListener {

    /**
     * PTZ command codes read only by setDDNSCruise, one to start a cruise and one to stop it.
     */
    private static final int PTZ_CMD_CALL_CRUISE = 121;//开始巡航
    private static final int PTZ_CMD_STOP_CRUISE = 123;//停止巡航

    /**
     * Passed to sdkFindFile as the reply sink. The constructor registers this player as its
     * listener, so replies for this player's searches land in MessageNotify.
     */
    private MessageCallBackController messageCallBack = new MessageCallBackController();
    private FrameLayout contentView;
    private SurfaceView surface;
    private Handler playerHandler;

    private String playerId;
    private String deviceId;
    private int streamType;
    private int channelNo;
    /**
     * Handle of the current live or playback session, or -1 when there is none. Both modes write
     * it, so code that needs a specific mode also checks isPlay or isPlayBackPlay.
     */
    private int playFd = -1;
    private boolean isPlay = false;
    private boolean isPlayBackPlay = false;
    private int logonFd = -1;
    /**
     * Playback state. It is 1 after the first playback frame (status code 41) or a successful
     * resume, 2 after a successful pause, and 0 after stopPlayback. getPlayBackStatus reports true
     * only for 1.
     */
    private int playBackStatus;
    /**
     * Sent to the SDK as both factory index and decode type. capturePicture refuses to take
     * snapshots while it is 0, and setVideoDecoderType rejects negative values.
     */
    private int decoderType = 1;
    private int talkFd = -1;
    private boolean recordStatus = false;
    /**
     * While true, PTZControl and setDDNSCruise refuse to send commands. Each stop command (code
     * 100) issued through onPTZControl or onPreSetting clears it.
     */
    private boolean isHaveHigherLevelUser = false;
    private boolean isSoundStatus = false;
    private boolean blTalkIntercom = false;
    /**
     * Read by PTZControl: when it is 0, speeds 5 and 7 are remapped to 3 and 4 before sending.
     */
    private int iConnType = -1;

    private TDSDKListener.TDOpenTalkCallback openTalkCallback;
    /**
     * Two talk targets. NVR talk takes its audio format from the device record and sends channel
     * 0. Channel talk uses this player's channel and that channel's auth entry. TDCurrentTalkType
     * keeps the last target chosen and is read by isSmartOpenSound.
     */
    private int TDTalkToNVR = 1;
    private int TDTalkToChannel = 2;
    private int TDCurrentTalkType = TDTalkToNVR;

    /**
     * Handle of the running file-search task. MessageNotify ignores replies whose fd differs from
     * it. It is reset to -1 when a search is cancelled or creation fails.
     */
    private long getHardPlayFileListFd;
    private TDSDKListener.TDFindPlaybackFileListCallback findPlaybackFileListCallback;
    /**
     * Handle of the running 3D-location config task. A new set3DLocation call stops the previous
     * task before starting its own.
     */
    private long mSet3dFd;

    /**
     * Keeps the channel identity and initial stream choice. The listener is registered here so
     * that every later search reply is routed to this player.
     */
    public TDPlayerInfo(String playerId, String deviceId, int channelNo, int streamType) {
        this.playerId = playerId;
        this.deviceId = deviceId;
        this.channelNo = channelNo;
        this.streamType = streamType;
        messageCallBack.setOnRefreshListener(this);
    }

    /**
     * Creates a full-size SurfaceView only once and gives it the host's id, which startRealPlay
     * passes to the SDK as the window handle. The host's existing children are removed, the
     * surface is added, and the host is padded by about one density-independent pixel. Later calls
     * update contentView only and keep the existing surface.
     */
    @Override
    public boolean initWithFatherView(FrameLayout contentView) {
        this.contentView = contentView;
        if (surface == null) {
            SurfaceView surface = new SurfaceView(this.contentView.getContext());
            surface.setId(this.contentView.getId());
            surface.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            this.surface = surface;
            // Rounds one dp to whole pixels. For example, density 3.0 gives (int)(3.0 + 0.5) = 3
            // px, and density 1.5 gives (int)2.0 = 2 px.
            float v = Resources.getSystem().getDisplayMetrics().density * 1.0F + 0.5F;
            int i = (int) v;
            this.contentView.setPadding(i, i, i, i);
            this.contentView.removeAllViews();
            this.contentView.addView(surface);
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
        return deviceId;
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
    public void setHandler(Handler playerHandler) {
        this.playerHandler = playerHandler;
    }

    /**
     * TDPlayerManage decides whether the given view may be used. If it may not, the current
     * surface is kept and false is returned.
     */
    @Override
    public boolean setSurfaceView(SurfaceView surfaceView) {
        if (!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surfaceView)) {
            L.e("!TDPlayerManage.getInstance().checkSurfaceViewCanUse(surface)");
            return false;
        }
        this.surface = surfaceView;
        return true;
    }

    @Override
    public void setVideoStream(int streamType) {
        this.streamType = streamType;
    }

    /**
     * Sets the raw playback state directly. pausePlayback acts only when it is 1, and
     * resumePlayback only when it is 2.
     */
    @Override
    public void setPlayBackStatus(int playBackStatus) {
        this.playBackStatus = playBackStatus;
    }

    /**
     * Reads logonFd from the device registry on each call, so a re-login made elsewhere is picked
     * up. Distinct codes are returned for an unknown device, an offline device, active playback,
     * or live view already running. A surface must be attached first because its id is read. On
     * success playFd holds the live handle and isPlay is set. An SDK failure returns -1 and leaves
     * state unchanged.
     */
    @Override
    public int startRealPlay() {
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            L.e("logonFd == -1设备未登录");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }

        if (isPlayBackPlay) {
            L.e("当前正在播放远程回放");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_PLAYBACK_ISPLAY.getValue();
        }

        if (isPlay) {
            L.e("isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_PLAY.getValue();
        }

        RealPlayInfo realPlayInfo = new RealPlayInfo();
        realPlayInfo.factory_index = decoderType;
        realPlayInfo.m_iDecode_type = decoderType;
        realPlayInfo.m_iStream_type = streamType;
        // The surface id equals the host view id when the surface was created by
        // initWithFatherView.
        realPlayInfo.m_lHwnd = surface.getId();
        realPlayInfo.m_iChannel = channelNo;
        realPlayInfo.m_count = 0;

        int playFd = BusinessController.getInstance().sdkRealplayStart(logonFd, realPlayInfo, surface);

        if (playFd != -1) {
            this.playFd = playFd;
            isPlay = true;//realplay is on
            return 0;
        }
        return -1;
    }

    /**
     * Tears down in order: sound, talk, local recording, then the live session. Those features use
     * playFd, and stopVoiceTalk works only while isPlay is still true, so the session must stop
     * last. isPlay and playFd are cleared only when the SDK stop returns zero or more. Otherwise
     * the session stays marked live and -1 is returned.
     */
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

        // closeSound returns an error code when sound was already off. The result is ignored
        // because this is only cleanup.
        closeSound();
        if (getTalkFd() != -1) {
            stopVoiceTalk();
        }

        if (recordStatus) {
            stopLocalRecord();
        }

        int ret = BusinessController.getInstance().sdkRealplayStop(playFd);
        if (ret >= 0) {
            isPlay = false;
            playFd = -1;
            return ret;
        }

        return -1;
    }

    /**
     * Works in either mode on the shared playFd. In playback, the live sound path is closed first
     * and then hard-play control code 7 is sent. In live view, sdkRealplayOpenSound is used.
     * isSoundStatus is set only when the result is 0. If neither mode flag is set, -1 is returned.
     */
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

        int result = -1;
        if (isPlayBackPlay) {
            BusinessController.getInstance().sdkRealplayCloseSound(playFd);
            result = BusinessController.getInstance().sdkHardplayControl(playFd, 7, null, 0, null);
        }

        if (isPlay) {
            result = BusinessController.getInstance().sdkRealplayOpenSound(playFd);
        }

        if (result == 0) {
            isSoundStatus = true;
            return 0;
        }

        return result;
    }

    /**
     * Playback uses hard-play control code 8, and live view uses sdkRealplayCloseSound. With no
     * session it returns -1 without logging, so the stop paths can call it unconditionally.
     */
    @Override
    public int closeSound() {

        if (playFd < 0) {
            return -1;
        }

        if (!isSoundStatus) {
            L.e("!isSoundStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_OPEN_SOUND.getValue();
        }

        int result = -1;
        if (isPlayBackPlay) {
            result = BusinessController.getInstance().sdkHardplayControl(playFd, 8, null, 0, null);
        }

        if (isPlay) {
            result = BusinessController.getInstance().sdkRealplayCloseSound(playFd);
        }

        if (result == 0) {
            isSoundStatus = false;
            return 0;
        }

        return result;
    }

    /**
     * Runs the precondition checks into one errorCode. A later failing check overwrites an earlier
     * one, so the code reported is that of the last failing check. For example, an offline device
     * that is not playing reports video-not-played. A null callback makes errorCode non-zero, so
     * the method returns without calling anything. Device and connection type then decide between
     * NVR talk and channel talk. Some failures are reported at once through onError; the outcome
     * of a started talk arrives later via sendMainMessage codes 17, 18 or 75.
     */
    @Override
    public void startVoiceTalk(boolean blTalkIntercom, TDSDKListener.TDOpenTalkCallback talkCallback) {

        int errorCode;

        if (talkCallback == null) {
            L.e("talkCallback == null");
            errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        } else {
            errorCode = 0;
        }


        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
            if (talkCallback != null)
                talkCallback.onError(errorCode);
            return;
        }

        logonFd = baseInfo.getLogonFd();
        if (logonFd == -1) {
            L.e("_logonFd == -1");
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }

        //判断设备是否有视频
        if (!isPlay) {
            L.e("!isPlay");
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (playFd == -1) {
            L.e("_playFd == -1");
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        // Only one talk per player is allowed, and TDPlayerManage additionally blocks talk while
        // any other device already has one open.
        if (getTalkFd() != -1) {
            L.e("isTalk");
            errorCode = TDConstants.TDMessageCode.TD_SDK_DEVICE_ALREADY_TALK.getValue();
        }

        //已有其他设备在对讲
        if (TDPlayerManage.getInstance().checkExistDeviceHasTalk()) {
            errorCode = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        if (errorCode != 0) {
            if (talkCallback != null)
                talkCallback.onError(errorCode);
            return;
        }

        // Video servers: intercom mode uses channel talk only when this channel's front-talk auth
        // is neither the not-set nor the not-have value; those two values become the error code.
        // Plain mode needs talk permission in the device auth and then uses NVR talk.
        if (baseInfo.getiDevTypeId() == TDEnumeration.DevType.NetVideoServer.getValue()) {

            if (blTalkIntercom) {
                if (getTDChannelAuth() != null) {
                    if (getTDChannelAuth().getRmtFrontTalkAuth() == TDConstants.TDMessageCode.TD_DEVICE_NOT_SET_AUTH.getValue()) {
                        errorCode = TDConstants.TDMessageCode.TD_DEVICE_NOT_SET_AUTH.getValue();
                    } else if (getTDChannelAuth().getRmtFrontTalkAuth() == TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue()) {
                        errorCode = TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue();
                    } else {
                        startTalkWithType(TDTalkToChannel, baseInfo, talkCallback);
                    }
                }
            } else {
                if (!baseInfo.getDeviceAuth().isTalkEnable()) {
                    errorCode = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
                } else {
                    startTalkWithType(TDTalkToNVR, baseInfo, talkCallback);
                }
            }
        } else if (baseInfo.getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {

            if (baseInfo.getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue() ||
                    baseInfo.getiDevTypeId() == TDEnumeration.DevType.SmartCamera.getValue()) {
                startTalkWithType(TDTalkToNVR, baseInfo, talkCallback);
                return;
            }
        } else if (baseInfo.getiAddType() == TDEnumeration.ConnType.P2P.getValue()) {
            if (!baseInfo.getDeviceAuth().isTalkEnable()) {
                if (baseInfo.getiDevTypeId() != TDEnumeration.DevType.NetVideoServer.getValue()) {
                    errorCode = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
                }
            }
        }

        // Catches the permission failures set by the branches above before any further talk is
        // started.
        if (errorCode != 0) {
            if (talkCallback != null)
                talkCallback.onError(errorCode);
            return;
        }

        // Second stage, for cameras only. A smart-type IP camera (getSmartIpcType 1) and a smart
        // camera use NVR talk over DDNS and channel talk otherwise. Other IP cameras use channel
        // talk. No other device type starts a talk here.
        if (baseInfo.getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()) {

            if (baseInfo.getSmartIpcType() == 1) {
                if (baseInfo.getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                    startTalkWithType(TDTalkToNVR, baseInfo, talkCallback);
                } else {
                    startTalkWithType(TDTalkToChannel, baseInfo, talkCallback);
                }
            } else {
                startTalkWithType(TDTalkToChannel, baseInfo, talkCallback);
            }

        } else if (baseInfo.getiDevTypeId() == TDEnumeration.DevType.SmartCamera.getValue()) {
            if (baseInfo.getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                startTalkWithType(TDTalkToNVR, baseInfo, talkCallback);
            } else {
                startTalkWithType(TDTalkToChannel, baseInfo, talkCallback);
            }
        }
    }

    @Override
    public void startVoiceTalkWithoutVideo(boolean blTalkIntercom, TDSDKListener.TDOpenTalkCallback talkCallback) {
        throw new RuntimeException("该设备暂不支持此方法");
    }

    /**
     * Closes any open talk, records the target type, and stores the callback that sendMainMessage
     * later reports to. Capture and playback flags are on, and the one-hole flag comes from the
     * device auth. The audio format comes from the channel's auth entry for channel talk when one
     * exists, else from the device record. Any zero field falls back to 16 bits, 1 channel or 8000
     * Hz; for example, (0, 2, 0) becomes 16/2/8000. talkFd is stored even when it is -1.
     */
    private void startTalkWithType(int type, TDDeviceBaseInfo baseInfo, TDSDKListener.TDOpenTalkCallback talkCallback) {

        // stopVoiceTalk does nothing when live view is off, so talkFd is reset here explicitly.
        if (getTalkFd() != -1) {
            stopVoiceTalk();
            talkFd = -1;
        }

        TDCurrentTalkType = type;
        int errorCode = 0;

        TDChannelAuth auth = null;
        int channel = 0;
        if (type == TDTalkToChannel) {
            channel = this.channelNo;
            if (baseInfo.getChannelAuthList() != null) {
                // When several entries share the number, the last match wins here, whereas
                // getTDChannelAuth returns the first.
                for (TDChannelAuth channelAuth : baseInfo.getChannelAuthList()) {
                    if (channelAuth.getiNum() == channel) {
                        auth = channelAuth;
                    }
                }
            }
        }

        this.openTalkCallback = talkCallback;

        TalkInfo talkInfo = new TalkInfo();
        talkInfo.factory_index = 1;
        talkInfo.m_blCapture = 1;
        talkInfo.m_blPlay = 1;

        if (baseInfo.getDeviceAuth().isOneHoleEnable()) {
            talkInfo.one_hole_enable = 1;
        } else {
            talkInfo.one_hole_enable = 0;
        }

        if (type == TDTalkToChannel) {
            if (auth == null) {
                talkInfo.bit_per_sample = baseInfo.getBit_per_sample() != 0 ? baseInfo.getBit_per_sample() : 16;
                talkInfo.channels = baseInfo.getChannelAudioSample() != 0 ? baseInfo.getChannelAudioSample() : 1;
                talkInfo.samples_per_sec = baseInfo.getSamples_per_sec() != 0 ? baseInfo.getSamples_per_sec() : 8000;
                channel = this.channelNo;
            } else {
                channel = auth.getiNum();
                talkInfo.bit_per_sample = auth.getBit_per_sample() != 0 ? auth.getBit_per_sample() : 16;
                talkInfo.channels = auth.getChannelAudioSample() != 0 ? auth.getChannelAudioSample() : 1;
                talkInfo.samples_per_sec = auth.getSamples_per_sec() != 0 ? auth.getSamples_per_sec() : 8000;
            }
        } else {
            talkInfo.bit_per_sample = baseInfo.getBit_per_sample() != 0 ? baseInfo.getBit_per_sample() : 16;
            talkInfo.channels = baseInfo.getChannelAudioSample() != 0 ? baseInfo.getChannelAudioSample() : 1;

            talkInfo.samples_per_sec = baseInfo.getSamples_per_sec() != 0 ? baseInfo.getSamples_per_sec() : 8000;
        }

        // The SDK channel is one less than the stored number. For NVR talk the channel stays 0, so
        // -1 is sent.
        int fd = BusinessController.getInstance().sdkStartTalkByType(logonFd, channel - 1, talkInfo, 0, null);

        if (fd == -1) {
            errorCode = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue();
        }

        this.talkFd = fd;
        // Callers reach this point only with a non-null callback, because startVoiceTalk returns
        // early when the callback is null.
        if (errorCode != 0) {
            talkCallback.onError(errorCode);
        }
    }

    /**
     * Sends the two booleans as 1 or 0 to sdkTalkControl for the open talk. It needs both a
     * session handle and a talk handle.
     */
    @Override
    public int setVoiceTalkStatus(boolean talkStatus, boolean deviceStatus) {//对讲的开关

        if (playFd == -1) {
            L.e("!isPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }
        if (getTalkFd() == -1) {
            L.e("!isTalk");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_TALK.getValue();
        }
        return BusinessController.getInstance().sdkTalkControl(talkFd, talkStatus ? 1 : 0, deviceStatus ? 1 : 0);
    }

    /**
     * Looks the device up in the registry on every call and returns the first auth entry whose
     * number equals channelNo. It returns null when the list is absent or no entry matches. The
     * device must be registered, because baseInfo is used without a null check.
     */
    private TDChannelAuth getTDChannelAuth() {
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        List<TDChannelAuth> authList = baseInfo.getChannelAuthList();
        if (authList == null) {
            return null;
        }
        for (TDChannelAuth channelAuth : authList) {
            if (channelAuth.getiNum() == channelNo)
                return channelAuth;
        }

        return null;
    }

    /**
     * Works only while live view is on. It stops the SDK talk and clears talkFd, and always
     * returns 0 once both checks pass.
     */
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
        throw new RuntimeException("该设备暂不支持此方法");
    }

    /**
     * An empty path returns -1; a null path passes that check. Snapshots are refused while
     * decoderType is 0. The live or playback capture call is chosen by mode, and -1 is returned
     * when neither mode flag is set.
     */
    @Override
    public int capturePicture(String filePath) {

        if ("".equals(filePath)) {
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
            ret = BusinessController.getInstance().sdkRealplayCapturePic(playFd, 0, filePath);
        }
        if (isPlayBackPlay) {
            ret = BusinessController.getInstance().sdkHardplayCapturePic(playFd, 0, filePath);
        }
        return ret;
    }

    /**
     * Starts an asynchronous search, and the results arrive in MessageNotify. It uses the cached
     * logonFd, which is not refreshed here, so setLogonFd or a start call must have set it first.
     * Calendar values are copied field by field into Client_DVR_TIME with 1-based months. Any
     * earlier search task is cancelled. Failure to create or start the task is reported through
     * onError.
     */
    @Override
    public void findPlaybackFileList(Calendar startTime, Calendar endTime, int m_iType, int m_iDiskNum, TDSDKListener.TDFindPlaybackFileListCallback callback) {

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

        // For the sub stream, the channel is kept in the low 16 bits and bit 16 is set; for
        // example, channel 3 becomes 0x10003.
        if (streamType == 1) {
            //子码流标志位
            iChannel = iChannel & 0xffff | 0x10000;
        }
        Client_DVR_TIME time1 = new Client_DVR_TIME();
        Client_DVR_TIME time2 = new Client_DVR_TIME();
        // Copying the millis into a default-zone Calendar means the fields are read in the default
        // time zone, not in the zone of the Calendar passed in.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(startTime.getTimeInMillis());

        time1.day = cal.get(Calendar.DAY_OF_MONTH);
        time1.month = cal.get(Calendar.MONTH) + 1;
        time1.year = cal.get(Calendar.YEAR);
        time1.hour = cal.get(Calendar.HOUR_OF_DAY);
        time1.minute = cal.get(Calendar.MINUTE);
        time1.second = cal.get(Calendar.SECOND);

        cal.setTimeInMillis(endTime.getTimeInMillis());
        time2.day = cal.get(Calendar.DAY_OF_MONTH);
        time2.month = cal.get(Calendar.MONTH) + 1;
        time2.year = cal.get(Calendar.YEAR);
        time2.hour = cal.get(Calendar.HOUR_OF_DAY);
        time2.minute = cal.get(Calendar.MINUTE);
        time2.second = cal.get(Calendar.SECOND);

        if (getHardPlayFileListFd != -1) {
            BusinessController.getInstance().stopTaskEx(getHardPlayFileListFd);
            getHardPlayFileListFd = -1;
        }

        // The callback is stored before the task exists, because MessageNotify reads it when the
        // reply arrives.
        this.findPlaybackFileListCallback = callback;
        getHardPlayFileListFd = BusinessController.getInstance().sdkFindFile(logonFd, iChannel, 0, null, time1, time2, messageCallBack);

        if (getHardPlayFileListFd == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
            return;
        }

        long success = BusinessController.getInstance().startTask(getHardPlayFileListFd);
        if (success != 0) {
            L.e("startTask ! 0");
            callback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
            return;
        }

    }

    /**
     * Returns without a callback when the device is not logged in or no callback is given. A
     * pending task is stopped before the null-callback check. The reply JSON decides the outcome.
     * A ret of 0 calls onSuccess, a ret of -2 calls onError(-1), and any other ret uses the SDK's
     * last error code. An empty reply also uses the last error code. onStart fires at the top of
     * each notification. A reply without "ret", or text that is not JSON, produces nothing after
     * onStart.
     */
    @Override
    public void set3DLocation(int modal, LocationConfig locationConfig, final TDSDKListener.TDSet3DCallBack callback) {

        if (logonFd == -1) {
            L.e("logonFd == -1");
            return;
        }

        if (mSet3dFd != -1) {
            BusinessController.getInstance().stopTaskEx(mSet3dFd);
            mSet3dFd = -1;
        }

        if (callback == null) {
            return;
        }

        mSet3dFd = BusinessController.getInstance().sdkSetconfigEx(logonFd, modal, 71, locationConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int type, int total) {

                callback.onStart();

                if (buf == null || buf.equals("")) {
                    int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                    callback.onError(lastErrorCode);
                    L.e("buf == null || buf.equals('')");
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            callback.onSuccess();
                        } else {
                            if (ret == -1) {
                                int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                callback.onError(lastErrorCode);
                            } else if (ret == -2) {
                                callback.onError(-1);
                            } else {
                                int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                callback.onError(lastErrorCode);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

        if (mSet3dFd == -1) {
            return;
        }
        long success = BusinessController.getInstance().startTask(mSet3dFd);
        if (success != 0) {
            L.e("startTask ! 0");
        }
    }

    /**
     * Empty implementation; no search is made and the callback is never called.
     */
    @Override
    public void ptSdkFindFileEx(Client_DVR_TIME start_time, Client_DVR_TIME end_time, String guid, int iChannel, int iStreamType, LogonHostInfo hostInfo, TDSDKListener.TDGetPTSDKFileCallBack callBack) {

    }

    /**
     * Converts each entry into a HardPlayFile. Entries whose result_simple is 0 or absent and
     * whose size is under 51200 bytes are skipped; for example, size 40000 is dropped and 60000 is
     * kept. Start and end strings are split at spaces into a date part and a time part. A
     * malformed entry ends the loop through the catch, and files parsed before it are kept. The
     * list is then sorted newest first.
     */
    private List<HardPlayFile> parseJsonToHardPlayFileList(JSONArray jsonArray) {
        List<HardPlayFile> list = new ArrayList<HardPlayFile>();

        try {
            for (int i = 0; i < jsonArray.length(); i++) {

                HardPlayFile file = new HardPlayFile();
                JSONObject fileJson = jsonArray.optJSONObject(i);

                file.setM_iSize(fileJson.getInt("size"));

                // optInt yields 0 for a missing key, so entries without result_simple are filtered
                // by size as well.
                if (fileJson.optInt("result_simple") == 0 && file.getM_iSize() < 1024 * 50) {
                    continue;
                }

                file.setM_strfilename(fileJson.getString("filename"));

                file.setM_iType(fileJson.getInt("filetype"));
                file.setM_iChannel(fileJson.getInt("ch"));//录像文件的录像通道

                String t[] = fileJson.getString("starttime").split("\\ ");
                file.setM_strStartDate(t[0]);
                file.setM_strStartTime(t[1]);

                t = fileJson.getString("endtime").split("\\ ");
                file.setM_strStopDate(t[0]);
                file.setM_strStopTime(t[1]);

                list.add(file);
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        //按开始时间倒序
        Collections.sort(list, new Comparator<HardPlayFile>() {
            public int compare(HardPlayFile a, HardPlayFile b) {
                String str1 = a.m_strStartDate + " " + a.m_strStartTime;
                String str2 = b.m_strStartDate + " " + b.m_strStartTime;
                // Timestamp.valueOf needs the yyyy-mm-dd hh:mm:ss form. Any other form throws out
                // of the sort, which MessageNotify turns into find-failed.
                Timestamp startTime = Timestamp.valueOf(str1);
                Timestamp endTime = Timestamp.valueOf(str2);
                // Comparing b to a instead of a to b reverses the natural order, so later start
                // times come first.
                int value = endTime.compareTo(startTime);
                return value;
            }
        });
        return list;
    }

    /**
     * Empty implementation; nothing is decrypted.
     */
    @Override
    public void playBackVideoDecrypt(Calendar startTime, Calendar endTime, String password) {

    }

    /**
     * Needs a surface, no live or playback session, and non-null times. fileName is not used:
     * playback is by time range on this channel, with record type 1 and the current stream type.
     * Two one-hole flags are sent. The HardPlayInfo field comes from the device auth, and the
     * separate argument is 1 only when the channel's playback one-hole auth equals 1. The cached
     * logonFd is used. playBackStatus becomes 1 only when the first frame arrives (status code
     * 41).
     */
    @Override
    public int startPlayback(Calendar startTime, Calendar endTime, String fileName) {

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

        HardPlayInfo hardPlayInfo = new HardPlayInfo();
        hardPlayInfo.filename = "";
        hardPlayInfo.factory_index = decoderType;
        hardPlayInfo.m_iChannel = this.channelNo;//通道号
        hardPlayInfo.m_iDecodeType = decoderType;//解码方式

        // Formats in the default time zone. Both bounds go to Client_DVR_TIME as text of the form
        // yyyy-MM-dd HH:mm:ss.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        String startTimeStr = formatter.format(startTime.getTime());
        String endTimeStr = formatter.format(endTime.getTime());

        Client_DVR_TIME startTimes = new Client_DVR_TIME(startTimeStr);
        Client_DVR_TIME endTimes = new Client_DVR_TIME(endTimeStr);
        hardPlayInfo.m_iStarttime = startTimes;//开始时间
        hardPlayInfo.m_iStoptime = endTimes;//结束时间
        hardPlayInfo.m_iType = 1;//录像类型
        hardPlayInfo.m_iAlarmType = 0;//报警类型
        hardPlayInfo.m_iVideoQuality = 0x0; //视频质量
        hardPlayInfo.m_iRetransmit = 0;//重传超时
        hardPlayInfo.m_iStreamType = streamType;//码流类型

        // The device is looked up only after the request is built; an unknown device still returns
        // before the SDK call.
        TDDeviceBaseInfo baseInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(deviceId);
        if (baseInfo == null) {
            L.e("baseInfo == null");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        int oneholeEnable = 0;
        if (baseInfo.getDeviceAuth().isOneHoleEnable()) {
            hardPlayInfo.one_hole_enable = 1;
        } else {
            hardPlayInfo.one_hole_enable = 0;
        }
        hardPlayInfo.deviceId = deviceId;

        if (getTDChannelAuth() != null) {
            if (getTDChannelAuth().getPlaybackOneHoleAuth() == 1) {
                oneholeEnable = 1;
            }
        }
        // Only fd values of 0 or more count as success; any negative value clears the playback
        // flag and returns -1.
        int fd = BusinessController.getInstance().sdkHardplayStartEx2(logonFd, 0, oneholeEnable, hardPlayInfo, surface);
        if (fd >= 0) {
            isPlayBackPlay = true;
            this.playFd = fd;
            return 0;
        } else {
            isPlayBackPlay = false;
        }
        return -1;
    }

    /**
     * Playing by file path is not offered for this device kind; calling it throws.
     */
    @Override
    public int startPlayback(Calendar startTime, Calendar endTime, String fileName, String fileNameWithPath) {

        throw new RuntimeException("该设备暂不支持此方法");
    }

    /**
     * Empty implementation; the callback is never called.
     */
    @Override
    public void getPlayBackSesson(String userName, int modal, TDSDKListener.TDGetPlayBackSessonIdCallBack callback) {

    }

    /**
     * Needs an active playback that is currently running (status 1). Hard-play control code 2 is
     * sent, and status becomes 2 only on success. With no session it returns -1, while
     * resumePlayback returns a code for the same case.
     */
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

        int ret = BusinessController.getInstance().sdkHardplayControl(playFd, 2, null, 0, null);
        if (ret == 0) {
            playBackStatus = 2;
        }
        return ret;
    }

    /**
     * Needs an active playback that is paused (status 2). Hard-play control code 1 is sent, and
     * status returns to 1 only on success.
     */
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

        int ret = BusinessController.getInstance().sdkHardplayControl(playFd, 1, null, 0, null);
        if (ret == 0) {
            playBackStatus = 1;
        }
        return ret;
    }

    /**
     * The speed goes to the SDK as a decimal string with control code 24. Neither this call nor
     * fast-forward (code 23) or step (code 25) changes playBackStatus.
     */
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

        return BusinessController.getInstance().sdkHardplayControl(playFd, 24, String.valueOf(speed), 0, null);
    }

    @Override
    public int playBackFastForward(int speed) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        return BusinessController.getInstance().sdkHardplayControl(playFd, 23, String.valueOf(speed), 0, null);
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

        return BusinessController.getInstance().sdkHardplayControl(playFd, 25, null, 0, null);
    }

    /**
     * Sends the same control code 1 as resumePlayback but skips the mode and status checks, and
     * leaves playBackStatus untouched.
     */
    @Override
    public int resumeVideoPlayback() {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        return BusinessController.getInstance().sdkHardplayControl(playFd, 1, null, 0, null);
    }

    /**
     * Sound is closed before the mode check, so calling this during live view turns sound off and
     * then returns an error code. Local recording is stopped before the session. State is reset
     * only when sdkHardplayStop returns 0; otherwise the session stays marked as playing.
     */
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

        int ret = BusinessController.getInstance().sdkHardplayStop(playFd, false);
        if (ret == 0) {
            playBackStatus = 0;
            playFd = -1;
            isPlayBackPlay = false;
        } else {
            L.e("sdkHardplayStop false");
        }
        return ret;
    }

    /**
     * Records the active session to the given path, using the live or playback recorder according
     * to the mode flag. Any result other than -1 counts as started. A result of -1, which also
     * happens when neither mode flag is set, gives the record-failed code. An empty path is
     * rejected; a null path passes that check.
     */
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
        int errorCode = -1;
        if (isPlay) {
            errorCode = BusinessController.getInstance().sdkStartRecord(playFd, recordFileNameWithPath);
        }
        if (isPlayBackPlay) {
            errorCode = BusinessController.getInstance().sdkPlaybackStartRecord(playFd, recordFileNameWithPath, 0);
        }

        if (errorCode != -1) {
            recordStatus = true;
        } else {
            recordStatus = false;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        }
        return 0;
    }

    /**
     * Passes the int array unchanged to hard-play control HARD_PLAYER_BY_TIME_PLAY_TIME_EX on the
     * playback session. It needs playback mode.
     */
    @Override
    public int updateHardPlay(int[] file) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (!isPlayBackPlay) {
            L.e("!isPlayBackPlay");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_ISPLAY.getValue();
        }

        int ret = BusinessController.getInstance().sdkHardplayControl(playFd, SDKMacro.HARD_PLAYER_BY_TIME_PLAY_TIME_EX, null, 0, file);
        return ret;
    }

    /**
     * Mirrors startLocalRecordWithFile. On failure recordStatus stays true, so the recording is
     * still treated as open and the stop can be retried.
     */
    @Override
    public int stopLocalRecord() {
        if (playFd == -1) {
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        if (!recordStatus) {
            L.e("!recordStatus");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_RECORD.getValue();
        }

        int errorCode = -1;
        if (isPlay) {
            errorCode = BusinessController.getInstance().sdkStopRecord(playFd);
        }

        if (isPlayBackPlay) {
            errorCode = BusinessController.getInstance().sdkPlaybackStopRecord(playFd);
        }

        if (errorCode != -1) {
            recordStatus = false;
        } else {
            recordStatus = true;
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_RECORD_FAILED.getValue();
        }

        return 0;
    }

    /**
     * userData is ignored, and the call is handled like the two-argument form.
     */
    @Override
    public int controlPTZ(int type, int status, Client_PTZ_UserData userData) {
        return controlPTZ(type, status);
    }

    /**
     * PTZ needs live view; without it the call returns -1 and sends nothing.
     */
    @Override
    public int controlPTZ(int type, int status) {
        return isPlay ? onPTZControl(type, status) : -1;
    }

    /**
     * Empty implementation that reports 0 without sending a command.
     */
    @Override
    public int controlPTZ(int type, int status, int param, Client_PTZ_UserData userData) {
        return 0;
    }

    /**
     * Zoom uses the same command path as PTZ, so zoom codes go through onPTZControl's mapping.
     */
    @Override
    public int controlZoom(int type, int status, Client_PTZ_UserData userData) {
        return controlZoom(type, status);
    }

    @Override
    public int controlZoom(int type, int status) {
        return isPlay ? onPTZControl(type, status) : -1;
    }

    /**
     * index is the preset command code, type is passed on as the speed, and iCruiseNo becomes the
     * command parameter.
     */
    @Override
    public int controlPreset(int index, int type, int iCruiseNo) {
        return isPlay ? onPreSetting(index, type, iCruiseNo) : -1;
    }

    /**
     * The parameter named channel carries the command code. Codes 100 to 108 keep the caller's
     * speed. Codes 111 to 114 and any unknown code force speed 2, and unknown codes also become
     * 100. For example, (113, 7) sends 113 at speed 2, and (999, 5) sends 100 at speed 2. Every
     * code-100 command clears isHaveHigherLevelUser afterwards.
     */
    private int onPTZControl(int channel, int speed) {

        int direction;

        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        switch (channel) {
            case 100:
                direction = 100;
                break;
            case 101:
                direction = 101;
                break;
            case 102:
                direction = 102;
                break;
            case 103:
                direction = 103;
                break;
            case 104:
                direction = 104;
                break;
            case 105:
                direction = 105;
                break;
            case 106:
                direction = 106;
                break;
            case 107:
                direction = 107;
                break;
            case 108:
                direction = 108;
                break;
            case 111:
                direction = 111;
                speed = 2;
                break;
            case 112:
                direction = 112;
                speed = 2;
                break;
            case 113:
                direction = 113;
                speed = 2;
                break;
            case 114:
                direction = 114;
                speed = 2;
                break;
            default://Stop
                direction = 100;
                speed = 2;
                break;
        }

        int result = PTZControl(direction, speed, 0);
        if (direction == 100) {
            isHaveHigherLevelUser = false;
        }
        return result;
    }

    /**
     * chn is the command code and channel becomes the command parameter. The speed remap applies
     * only when iConnType is 0. Commands are refused while isHaveHigherLevelUser is set. Command
     * 100 is sent three times, and only the last result is checked. Any non-zero result becomes
     * the default error code.
     */
    private int PTZControl(int chn, int speed, int channel) {

        int result = -1;
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        Client_PTZ_Command command = new Client_PTZ_Command();
        command.cmd = chn;
        if (iConnType == 0) {
            if (speed == 5) {
                speed = 3;
            } else if (speed == 7) {
                speed = 4;
            }
        }
        command.speed = speed;
        command.param = channel;

        if (isHaveHigherLevelUser) {
            L.e("isHaveHigherLevelUser");
            return TDConstants.TDMessageCode.TD_DEVICE_PTZ_LOWER.getValue();
        }

        //停止命令发送三次
        int count = 1;
        if (chn == 100) {
            count = 3;
        }
        for (int i = 0; i < count; i++) {
            result = BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0);
            L.e("QQQ   command.speed=" + command.speed + "command.cmd=" + command.cmd + "  command.param=" + command.param + "  level=0");
        }

        if (result != 0) {
            L.e("sdkPTZControl return -1");
            result = TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }
        return result;
    }

    /**
     * Codes 100, 115 and 116 pass through. Any other index becomes 100 with speed 2. As in
     * onPTZControl, sending 100 clears isHaveHigherLevelUser.
     */
    private int onPreSetting(int index, int type, int iCruiseNo) {
        if (playFd == -1) {
            L.e("playFd == -1");
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue();
        }

        int result;
        switch (index) {
            case 100: {
                result = 100;
            }
            break;
            case 115: {
                result = 115;
            }
            break;
            case 116: {
                result = 116;
            }
            break;
            default:
                result = 100;
                type = 2;
                break;
        }

        int rest = PTZControl(result, type, iCruiseNo);
        if (result == 100) {
            isHaveHigherLevelUser = false;
        }
        return rest;
    }

    /**
     * Stops live view, cancels a pending file search, and stops playback, returning the last stop
     * result. It returns -1 when neither session was running.
     */
    @Override
    public int destroy() {

        int ret = -1;
        if (isPlay)
            ret = stopRealPlay();

        if (getHardPlayFileListFd != -1) {
            BusinessController.getInstance().stopTaskEx(getHardPlayFileListFd);
            getHardPlayFileListFd = -1;
        }

        if (isPlayBackPlay) {
            ret = stopPlayback();
        }
        return ret;
    }

    /**
     * Reports the receive rate only in live mode; otherwise it returns -1, with the not-played
     * code appended to the log text.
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

        long rxData = BusinessController.getInstance().sdkRealplayGetRxBytesPerSec(playFd);
        return rxData;
    }

    /**
     * flag is passed through unchanged to sdkGetRxBytesPerSec. The call works only in playback
     * mode.
     */
    @Override
    public long remotePlayGetRxBytesPerSec(int flag) {

        if (playFd == -1) {
            L.e("playFd == -1" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }

        if (!isPlayBackPlay) {
            L.e("!_isPlayBackPlay" + TDConstants.TDMessageCode.TD_SDK_DEVICE_VIDEO_NOT_PLAY.getValue());
            return -1;
        }

        long rxData = BusinessController.getInstance().sdkGetRxBytesPerSec(flag, playFd);
        return rxData;
    }

    /**
     * Handles replies for the current search task only. A JSON object is a status. A ret of -2
     * reports others-using, -1 reports find-failed, and other values are ignored. A JSON array is
     * the file list. An empty list, or one emptied by filtering, reports no-file. Otherwise each
     * entry becomes a TDHardPlayFile holding date-time strings and Calendars from
     * TDCommon.dateToStamp, and onSuccess receives the list. Parse errors, including an object
     * without "ret", report find-failed.
     */
    @Override
    public void MessageNotify(long fd, String buf, int type, int total) {

        if (buf == null || buf.equals("")) {
            L.e("buf == null || buf.equals()");
            return;
        }

        try {
            if (fd == getHardPlayFileListFd) {
                try {

                    // nextValue reveals whether the reply is an object or an array before choosing
                    // how to read it.
                    Object it = new JSONTokener(buf).nextValue();

                    if (it instanceof JSONObject) {
                        JSONObject json = (JSONObject) it;
                        int ret = json.getInt("ret");
                        if (ret == -2) {
                            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_OTHERS_USING.getValue());
                        } else if (ret == -1) {
                            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                        }
                        return;
                    }

                    JSONArray jsonArray = new JSONArray(buf);
                    if (jsonArray.length() == 0) {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                        return;
                    }

                    List<HardPlayFile> fileList = parseJsonToHardPlayFileList(jsonArray);
                    if (fileList == null || fileList.size() == 0) {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                        return;
                    }

                    List<TDHardPlayFile> fileListLocal = new ArrayList<TDHardPlayFile>();

                    for (HardPlayFile file : fileList) {

                        TDHardPlayFile hardPlayFile = new TDHardPlayFile();

                        String startTime = file.getM_strStartDate() + " " + file.getM_strStartTime();
                        String endTime = file.getM_strStopDate() + " " + file.getM_strStopTime();

                        hardPlayFile.setStrStartTime(startTime);
                        hardPlayFile.setStrStopTime(endTime);

                        Calendar calendar1 = Calendar.getInstance();
                        Calendar calendar2 = Calendar.getInstance();

                        calendar1.setTimeInMillis(TDCommon.dateToStamp(startTime));
                        calendar2.setTimeInMillis(TDCommon.dateToStamp(endTime));

                        hardPlayFile.setCalendarStartTime(calendar1);
                        hardPlayFile.setCalendarStopTime(calendar2);

                        fileListLocal.add(hardPlayFile);
                    }

                    if (fileListLocal.size() > 0) {
                        findPlaybackFileListCallback.onSuccess(fileListLocal);
                    } else {
                        findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            findPlaybackFileListCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_FAILED.getValue());
        }
    }

    /**
     * Turns SDK status codes into Handler messages. what holds a TDMessageCode value and obj holds
     * playerId, so one handler can tell several players apart. Codes not listed are ignored, and
     * nothing at all is sent without a handler. Talk codes 18 and 75 also report to the stored
     * talk callback and close the talk. Code 17 reports talk success. Code 41 sets playBackStatus
     * to 1.
     */
    @Override
    public void sendMainMessage(int code, String codeValue, int iConnType) {

        if (playerHandler == null) {
            L.e("playerHandler == null)");
            return;
        }

        if (code == 40) {
            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);

        } else if (code == 63) {

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_PLAY_OVER.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);

        } else if (code == 18) {
            int errorCode;
            // A codeValue of "486" or "406" is reported as the logon-busy status. Empty, null or
            // other values are reported as talk-failed.
            if (codeValue == null || "".equals(codeValue)) {
                errorCode = TDConstants.TDMessageCode.TD_VIDEO_START_TALK_FAILED.getValue();
            } else if ("486".equals(codeValue) || "406".equals(codeValue)) {
                errorCode = TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue();
            } else {
                errorCode = TDConstants.TDMessageCode.TD_VIDEO_START_TALK_FAILED.getValue();
            }

            // openTalkCallback is set by startTalkWithType, so these talk codes expect an earlier
            // talk attempt on this player.
            openTalkCallback.onError(errorCode);

            Message message = new Message();
            message.what = errorCode;
            message.obj = playerId;
            playerHandler.sendMessage(message);

            // The SDK talk is stopped when a handle exists, and talkFd is cleared in either case
            // so that a new talk can start.
            if (talkFd != -1) {
                BusinessController.getInstance().sdkStopTalk(talkFd);
            }
            talkFd = -1;
        } else if (code == 21) {

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FRONT_NO_VIDEO.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);

        } else if (code == 57) {

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FILE_NOT_EXIST.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);

        } else if (code == 27) {

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);

        } else if (code == 26) {

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_VIDEO_ENCRYPT.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);

        } else if (code == 75) {

            openTalkCallback.onError(TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue());

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_NOT_SUPPORT_TALK.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);

            if (talkFd != -1) {
                BusinessController.getInstance().sdkStopTalk(talkFd);
            }
            talkFd = -1;

        } else if (code == 17) {

            openTalkCallback.onSuccess();
            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_START_TALK_SUCCESS.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);
        } else if (code == 14) {

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_STOP.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);
        } else if (code == 53) {

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);
        } else if (code == 41) {

            // Marks playback as running on the first frame. pausePlayback depends on this value,
            // so pausing before this message arrives is refused.
            playBackStatus = 1;
            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_FIRST_FRAME.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);
        } else if (code == 30) {

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_HARDPLAY_MAX_COUNT.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);
        } else if (code == 54) {

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_HW_HARD_DECODER_ERROR.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);
        } else if (code == 23) {

            Message message = new Message();
            message.what = TDConstants.TDMessageCode.TD_VIDEO_PLAYBACK_FIND_NO_FILE.getValue();
            message.obj = playerId;
            playerHandler.sendMessage(message);
        }
    }

    /**
     * Hides and then reshows the surface in one step. It does nothing when no surface is attached.
     */
    @Override
    public void refreshSufaceView() {
        SurfaceView surfaceView = this.surface;
        if (surfaceView != null) {
            surfaceView.setVisibility(View.GONE);
            surfaceView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSurfaceView(int visibility) {
        SurfaceView surfaceView = this.surface;
        if (surfaceView != null) {
            surfaceView.setVisibility(visibility);
        }
    }

    /**
     * Returns true only when live view is on and a talk handle exists.
     */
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

        if (talkFd != -1) {
            return true;
        }

        return false;
    }

    /**
     * Returns true for either live view or playback, since both share playFd.
     */
    @Override
    public boolean getPlayStatus() {
        return playFd != -1 ? true : false;
    }

    @Override
    public boolean getPlayBackStatus() {
        return playBackStatus == 1 ? true : false;
    }

    /**
     * Returns false with no session, even if isSoundStatus is still set.
     */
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

    /**
     * Sends a start or stop cruise command with speed 2 and parameter value-1; for example, cruise
     * 1 sends 0. Unlike controlPTZ, it has no live-view check, sends once, and is refused only
     * while isHaveHigherLevelUser is set.
     */
    @Override
    public int setDDNSCruise(int value, boolean isStart) {
        Client_PTZ_Command command = new Client_PTZ_Command();
        command.cmd = PTZ_CMD_CALL_CRUISE;
        if (!isStart) {
            command.cmd = PTZ_CMD_STOP_CRUISE;
        }
        command.speed = 2;
        command.param = value - 1;
        if (isHaveHigherLevelUser) {
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        if (BusinessController.getInstance().sdkPTZControlEx2(playFd, command, 0) != 0) {
            L.e("sdkPTZControl return -1");
            return TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue();
        }

        return 0;
    }

    /**
     * True when the last talk target was NVR. It also reports true before any talk, because the
     * field starts at the NVR value.
     */
    @Override
    public boolean isSmartOpenSound() {
        return TDCurrentTalkType == TDTalkToNVR;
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
     * Sends the password for the active session. The callback receives whether the SDK returned 0.
     * The method returns true whenever the request was sent, and false for an empty password, a
     * logged-out device or no session. The device must be registered and callBack non-null, since
     * both are used without checks.
     */
    @Override
    public boolean videoDecrypt(String pwd, TDSDKListener.TDRealPlayDecryptCallBack callBack) {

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

        boolean isSuccess = BusinessController.getInstance().sdkVideoDecrypt(playFd, pwd) == 0;
        callBack.onSuccess(isSuccess);

        return true;
    }

    /**
     * Same preconditions as videoDecrypt, but the local-play decrypt call is used and its result
     * is returned directly: true only when it is 0.
     */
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

        long flag = BusinessController.getInstance().sdkLocalPlayVideoDecrypt(playFd, pwd);
        if (flag == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Empty implementations that report 0; no smart lines are shown or hidden in either mode.
     */
    @Override
    public int isShowSmartLine(boolean isShow) {
        return 0;
    }

    @Override
    public int isShowPlayBackSmartLine(boolean isShow) {
        return 0;
    }
}
