/*
 * Wraps one player, identified by a player id, and most of its operations work the same way. Each
 * call looks up that id in the TDPlayerManage singleton and passes the work to the
 * TDBasePlayerInfo it finds. The lookup runs again on every call and is never cached, so once the
 * manager drops the record, every forwarding method takes its failure branch. That branch returns
 * -1, false or null, or simply returns from void methods. The two indexed surface methods are
 * different: they only use the lookup as a gate and then go to the TDOpenSDK singleton.
 */
package com.mobile.opensdk.sdk;

import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.Client_PTZ_UserData;
import com.mobile.common.po.LocationConfig;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.opensdk.business.TDBasePlayerInfo;
import com.mobile.opensdk.business.TDPlayerManage;
import com.mobile.wiget.util.L;

import java.util.Calendar;

/**
 * 数据播放对象接口
 *
 */
public class TDPlayer {

    // 播放Id
    private String            playerId;
    // RealView
    private SurfaceView       surfaceView;
    // FrameLayout
    private FrameLayout       frameLayout;
    // 通道号
    private int               channelNum;
    /**
     * 码流类型
     */
    private int               streamType;
    /**
     * 解码类型
     */
    private int               decoderType;


    /**
     * Only stores the id and settings and never registers anything with TDPlayerManage. Later
     * calls succeed only if the manager already holds a record under this playerId.
     */
    public TDPlayer(String playerId, int channelNum, int streamType) {
        this.playerId = playerId;
        this.channelNum = channelNum;
        this.streamType = streamType;
    }

    public FrameLayout getFrameLayout() {
        return frameLayout;
    }

    public String getPlayerId() {
        return playerId;
    }

    /**
     * Returns the same FrameLayout field as getFrameLayout, so before initWithFatherView it
     * returns null. The stored SurfaceView field is not read here.
     */
    public FrameLayout getSurfaceView() {
        return frameLayout;
    }

    public int getChannelNum() {
        return channelNum;
    }
    
    /**
     * Returns -1 when the manager has no record for playerId. Otherwise it returns the stream type
     * held by the player info, not the constructor argument.
     */
    public int getStreamType() {
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.getStreamType();
    }

    /**
     * Same pattern as getStreamType: -1 when the record is missing, otherwise the player info's
     * decoder type.
     */
    public int getDecoderType(){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.getDecoderType();
    }


    /**
     * The view is kept locally only when a record exists. The boolean result comes from the player
     * info's own setSurfaceView, not from this wrapper.
     */
    public boolean setSurfaceView(SurfaceView surfaceView) {
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return false;
        }
        this.surfaceView = surfaceView;
        return playerInfo.setSurfaceView(surfaceView);
    }


    /**
     * 设置FrameLayout
     * @param frameLayout 视图
     */
    public boolean initWithFatherView(FrameLayout frameLayout) {
        // Assigned before the record check, so a failed call still leaves the layout stored here
        // while returning false.
        this.frameLayout = frameLayout;
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return false;
        }
        this.frameLayout = frameLayout;
        return playerInfo.initWithFatherView(frameLayout);
    }


    /**
     * 设置回调
     */
    public void setHandler(Handler ptDataHandler) {
        // A missing record makes this a silent no-op. The handler is not kept anywhere on this
        // object, so it must be set again after the record is recreated.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        playerInfo.setHandler(ptDataHandler);
    }

    /**
     * 开始实时播放
     */
    public int startRealPlay() {
        // Returns -1 when no record exists. Otherwise it passes on the player info's result code
        // unchanged.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.startRealPlay();
    }

    /**
     * 停止实时播放
     */
    public int stopRealPlay() {
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.stopRealPlay();
    }

    /**
     * 抓拍图片
     * @param snapshotPath 图片存储的地址
     */
    public int capturePicture(String snapshotPath) {
        // The path string is passed on without any check here. Null or empty paths are left to the
        // player info.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.capturePicture(snapshotPath);
    }

    /**
     * 打开声音
     */
    public int openSound() {
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.openSound();
    }

    /**
     * 关闭声音
     */
    public int closeSound() {
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.closeSound();
    }

    /**
     * 切换码流
     */
    public void setVideoStream(int videoStream) {
        // Void, so a missing record cannot be seen by the caller. Use getStreamType afterwards to
        // read the stream actually in effect.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        playerInfo.setVideoStream(videoStream);
    }

    /**
     * 设置回放状态
     */
    public void setPlayBackStatus(int playBackStatus) {
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        playerInfo.setPlayBackStatus(playBackStatus);
    }

    /**
     * 开始语音对讲
     * 播放监控的视频
     * @param isShowSmartOpenSound  是否展示智能音箱
     * @param b                     回调
     */
    public void startVoiceTalk(boolean isShowSmartOpenSound, TDSDKListener.TDOpenTalkCallback b) {
        // The callback is checked before the lookup, so a null callback is logged and nothing else
        // happens. On both early exits the callback is never called, and a caller waiting on it
        // gets no answer.
        if (b == null) {
            L.e("talkCallback == null");
            return;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            L.e("TDBasePlayerInfo == null");
            return;
        }
        playerInfo.startVoiceTalk(isShowSmartOpenSound, b);
    }

    /**
     * 开始语音对讲
     * 没有监控画面的 建议使用
     * @param isShowSmartOpenSound  是否展示智能音箱
     * @param b                     回调
     */
    public void startVoiceTalkWithoutVideo(boolean isShowSmartOpenSound, TDSDKListener.TDOpenTalkCallback b) {
        // Same checks and order as startVoiceTalk, but it forwards to the without-video path.
        // stopVoiceTalkWithoutVideo ends a talk started here.
        if (b == null) {
            L.e("talkCallback == null");
            return;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            L.e("TDBasePlayerInfo == null");
            return;
        }
        playerInfo.startVoiceTalkWithoutVideo(isShowSmartOpenSound, b);
    }

    /**
     * 停止语音对讲
     */
    public int stopVoiceTalk() {
        // Returns -1 when the record is gone. That is the same code the callers of startRealPlay
        // see for a missing player.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.stopVoiceTalk();
    }

    /**
     * 停止没有监控画面的语音对讲
     */
    public int stopVoiceTalkWithoutVideo() {
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.stopVoiceTalkWithoutVideo();
    }


    /**
     * 设置语音对讲编码方式
     *
     * @param isCurSpeakStatus
     * true 我说, false 我听
     * @param isSmartOpenSound
     * true 智能音箱, false 为普通语音模式
     * @return int
     */
    public int setVoiceTalkStatus(boolean isCurSpeakStatus, boolean isSmartOpenSound) {
        // Both flags go straight to the player info. getTalkStatus and isOpenSmartSound report the
        // resulting state.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.setVoiceTalkStatus(isCurSpeakStatus, isSmartOpenSound);
    }

    /**
     * 查询录像文件列表并返回
     * @param startTime     开始时间
     * @param endTime       结束时间
     * @param videoTypeStr  视频类型
     * @param videoStream   码流
     * @param b             回调
     */
    public void findPlaybackFileList(Calendar startTime,
                                     Calendar endTime, int videoTypeStr,
                                     int videoStream, TDSDKListener.TDFindPlaybackFileListCallback b) {
        // A null start time, end time or callback returns silently without calling the callback.
        // Callers must not rely on getting a callback for bad input.
        if (startTime == null || endTime == null || b == null) {
            return;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        playerInfo.findPlaybackFileList(startTime, endTime, videoTypeStr, videoStream, b);
    }


    /**
     * 开始播放录像文件
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param videoStream  码流
     * @return int
     *
     */
    public int startPlayback(Calendar startTime, Calendar endTime, String videoStream){
        // The null-time check runs before the lookup and returns the same -1 as a missing record.
        // The caller cannot tell these two failures apart.
        if (startTime == null || endTime == null){
            return -1;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.startPlayback(startTime, endTime, videoStream);
    }

    /**
     * 开始播放录像文件
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param videoStream 码流
     * @return int
     *
     */
    public int startPlayback(Calendar startTime, Calendar endTime, String videoStream, String sec){
        // Same checks as the three-argument overload. The extra sec string is passed on unchanged
        // to the four-argument startPlayback on the player info.
        if (startTime == null || endTime == null){
            return -1;
        }
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.startPlayback(startTime, endTime, videoStream, sec);
    }


    /**
     * 播放改变
     * @param tdUpdateHardPlay 播放参数数组
     */
    public int updateHardPlay(int[] tdUpdateHardPlay) {
        // The array is handed over as it is, with no length or null check in this method.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.updateHardPlay(tdUpdateHardPlay);
    }


    /**
     * 获取surfaceView
     */
    public SurfaceViewEx getSurfaceView(int index){

        // The lookup only decides whether to return null. The view itself comes from TDOpenSDK by
        // index and not from this player's record, so players that are still alive share the same
        // indexed views.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return null;
        }
        return TDOpenSDK.getInstance().getSurfaceView(index);
    }

    /**
     * Stores the view in TDOpenSDK under the given index, and only when this player still has a
     * record. A missing record ignores the call silently.
     */
    public void setSurfaceViewEx(int index, SurfaceViewEx surfaceViewEx){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        TDOpenSDK.getInstance().setSurfaceViewEx(index, surfaceViewEx);
    }

    /**
     *  暂停回放
     */
    public int pausePlayback() {

        // Returns -1 without a record. resumePlayback and resumeVideoPlayback are the two
        // forwarding calls that continue after a pause.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.pausePlayback();
    }



    /**
     *  继续回放
     */
    public int resumePlayback() {

        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.resumePlayback();
    }

    public int stopPlayback() {

        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.stopPlayback();
    }

    /**
     * 开始本地录像
     */
    public int startLocalRecord(String videoDirPath) {

        // Forwards to the player info's startLocalRecordWithFile with the directory path.
        // stopLocalRecord ends the recording and getRecordStatus reports it.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.startLocalRecordWithFile(videoDirPath);
    }

    /**
     * 停止本地录像
     */
    public int stopLocalRecord() {

        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.stopLocalRecord();
    }


    /**
     * PTZ方向控制, 调焦指令(111-114)转为调焦
     * @param operator 操作指令
     * @param stepLen 步长
     */
    public int controlPTZ(int operator, int stepLen) {

        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }

        // Operator values 111 through 114 go to controlZoom with the same operator and step, and
        // every other value goes to controlPTZ. For example, controlPTZ(112, 5) becomes
        // playerInfo.controlZoom(112, 5), while controlPTZ(7, 5) becomes playerInfo.controlPTZ(7,
        // 5).
        if (operator  == 111 ||
                operator  == 112 ||
                operator  == 113 ||
                operator  == 114 ) {
            return playerInfo.controlZoom(operator, stepLen);
        }


        return playerInfo.controlPTZ(operator, stepLen);
    }


    /**
     * PTZ调焦
     * @param zoomAction 加或者减
     * @param stepLen 步长
     */
    public int controlZoom(int zoomAction, int stepLen) {

        // Calls controlZoom directly with no operator filtering. Unlike controlPTZ, any zoomAction
        // value is passed on.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.controlZoom(zoomAction, stepLen);
    }

    /**
     * 3D 操作 接口
     * @param userData 用户信息
     * @return int
     */
    public int control3D(int screenWidth, int screenHeight, int position, Client_PTZ_UserData userData) {

        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        // Goes to the four-argument controlPTZ overload on the player info, passing the screen
        // size and position along with the user data.
        return playerInfo.controlPTZ(screenWidth, screenHeight, position, userData);
    }

    /**
     * PTZ方向控制(带用户令牌), 调焦指令(111-114)转为调焦
     * @param operator 操作指令
     * @param stepLen 步长
     */
    public int controlPTZWithUserData(int operator, int stepLen, Client_PTZ_UserData userData) {

        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }

        // Same 111 to 114 split as controlPTZ. The userData is passed on to whichever of the two
        // overloads receives the call.
        if (operator  == 111 ||
                operator  == 112 ||
                operator  == 113 ||
                operator  == 114 ) {
            return playerInfo.controlZoom(operator, stepLen, userData);
        }

        return playerInfo.controlPTZ(operator, stepLen,  userData);
    }


    /**
     * PTZ调焦(带用户令牌)
     * @param operator 操作指令
     * @param stepLen 步长
     */
    public int controlZoomWithUserData(int operator, int stepLen, Client_PTZ_UserData userData) {
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.controlZoom(operator, stepLen, userData);
    }

    /**
     * 预置点设置
     * @param operator 操作指令
     * @param id 预置点的位置
     * @param cruiseId  DDNS 巡航路线
     */
    public int controlPreset(int operator, int id, int  cruiseId) {
        // The operator, preset id and cruise id are passed on unchanged. Returns -1 when no record
        // exists.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.controlPreset(operator, id, cruiseId);
    }

    /**
     * Here -1 means only that no record exists. Any other value comes directly from the player
     * info.
     */
    public long realPlayGetRxBytesPerSec(){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.realPlayGetRxBytesPerSec();
    }

    /**
     * The expected frame rate is passed on unchanged. Returns -1 when no record exists.
     */
    public long remotePlayGetRxBytesPerSec(int expectedFps){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.remotePlayGetRxBytesPerSec(expectedFps);
    }

    public void setVideoDecoderType(int decoderType){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return ;
        }
        // The local field changes only after the lookup succeeds, so it always matches the last
        // value actually passed to an existing player info.
        this.decoderType = decoderType;
        playerInfo.setVideoDecoderType(decoderType);
    }

    public boolean videoDecrypt(String password, TDSDKListener.TDRealPlayDecryptCallBack b) {
        // Returns false without calling the callback when the record is missing. Otherwise it
        // returns the player info's boolean result.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return false;
        }
        return playerInfo.videoDecrypt(password, b);
    }


    /**
     * 回放视频解密
     * @param startTime 开始时间
     * @param endTime   结束时间
     * @param password  解密密码
     */
    public void playBackVideoDecrypt(Calendar startTime,
                                     Calendar endTime, String password) {
        // Unlike startPlayback, this method does not check the times for null. They and the
        // password go straight to the player info.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        playerInfo.playBackVideoDecrypt(startTime, endTime, password);
    }


    /**
     * 返回当前说话状态
     */
    public boolean  getTalkStatus(){
        // False covers both the no-record case and the player info's own false, so a false result
        // does not prove the player exists.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return false;
        }
        return playerInfo.getTalkStatus();
    }

    /**
     * 获取播放状态
     */
    public boolean getPlayStatus(){
        // False when the record is missing, the same as an idle player. Use isDestroyed to tell
        // the two apart.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return false;
        }
        return playerInfo.getPlayStatus();
    }



    /**
     * 获取回放状态
     */
    public boolean getPlayBackStatus(){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return false;
        }
        return playerInfo.getPlayBackStatus();
    }

    /**
     * 获取声音当前状态
     */
    public boolean getOpenSoundStatus(){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return false;
        }
        return playerInfo.getOpenSoundStatus();
    }

    /**
     * 获取当前录制状态
     */
    public boolean getRecordStatus(){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return false;
        }
        return playerInfo.getRecordStatus();
    }

    /**
     * 设置巡航路线
     */
    public int setDDNSCruise(int routeIndex, boolean isOpen){
        // The route index and flag are passed on. Returns -1 when no record exists.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.setDDNSCruise(routeIndex, isOpen);
    }


    /**
     * 当前是否是开启智能音箱状态
     */
    public boolean isOpenSmartSound(){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return false;
        }
        return playerInfo.isSmartOpenSound();
    }

    /**
     * 快退
     */
    public int playBackWard(int speed){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        // Forwards to the player info's playBackRewind. The speed value is passed on without any
        // range check here.
        return playerInfo.playBackRewind(speed);
    }


    /**
     * 快进
     */
    public int playBackFastForward(int speed){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.playBackFastForward(speed);
    }


    /**
     * 逐帧
     */
    public int playBackStep(){
        // Takes no arguments and returns -1 when the record is missing.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.playBackStep();
    }

    /**
     * 恢复当前被暂停的视频
     * @return int
     */
    public int resumeVideoPlayback(){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return -1;
        }
        return playerInfo.resumeVideoPlayback();
    }

    /**
     * 方向控制摇杆
     * @param locationConfig 位置配置
     * @param mTdSet3DCallBack 回调
     */
    public void set3DLocation(int value, LocationConfig locationConfig, TDSDKListener.TDSet3DCallBack mTdSet3DCallBack){
        // Void, and the callback is not called when no record exists, so a caller waiting on it
        // never hears back.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        playerInfo.set3DLocation(value, locationConfig, mTdSet3DCallBack);
    }

    public void refreshSufaceView(){
        // Silent no-op when no record exists.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        playerInfo.refreshSufaceView();
    }

    public void showSurfaceView(int surfaceIndex){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        playerInfo.showSurfaceView(surfaceIndex);
    }

    public void ptSdkFindFileEx(Client_DVR_TIME  startTime, Client_DVR_TIME endTime, String sDevSerial, int channel, int iFileType,
                                LogonHostInfo loginInfo, TDSDKListener.TDGetPTSDKFileCallBack  mTDGetPTSDKFileCallBack
    ){
        // Every argument goes to the player info unchanged, and on a missing record the callback
        // is never called.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        playerInfo.ptSdkFindFileEx(startTime, endTime, sDevSerial, channel, iFileType, loginInfo, mTDGetPTSDKFileCallBack);
    }


    public boolean isDestroyed(){
        // True exactly when the manager has no record for playerId, which is the condition under
        // which every forwarding method takes its failure branch.
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        return playerInfo == null;
    }

    public void isShowSmartLine(boolean isShow){
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        if (playerInfo == null) {
            return;
        }
        playerInfo.isShowSmartLine(isShow);
    }

    public void isShowPlayBackSmartLine(boolean isShow) {
        TDBasePlayerInfo playerInfo = TDPlayerManage.getInstance().getPlayerInfo(playerId);
        // The same lookup written as a positive check: when the record is missing it does nothing.
        if (playerInfo != null) {
            playerInfo.isShowPlayBackSmartLine(isShow);
        }
    }
}
