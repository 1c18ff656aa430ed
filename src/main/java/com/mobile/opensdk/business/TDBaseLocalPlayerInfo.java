package com.mobile.opensdk.business;

import android.os.Handler;
import android.view.SurfaceView;

/**
 * <p>Title:通过TDLocalPlayerController获取,获取后无需手动释放 </p>
 */
public abstract class TDBaseLocalPlayerInfo {


    /**
     * 本地播放器 ID
     * @return 播放器ID
     */
    public abstract String getPlayerId();

    /**
     * 获取本地播放视频的surfaceView
     * @return SurfaceView 对象
     */
    public abstract  SurfaceView getSurface();
    /**
     * 释放播放器,释放后不可再使用此对象
     * @return
     */
    public abstract int destroy();

    /**
     * 打开本地播放声音
     * @return
     */
    public abstract long openSound();

    /**
     * 关闭本地播放声音
     * @return
     */
    public abstract  int closeSound();

    /**
     * 播放速率调节
     * @param val
     * @return
     */
    public abstract  int sdkPlayFast(int val);

    /**
     * 快速倒放
     * @return
     */
    public abstract  int sdkPlayFastbackward();

    /**
     * 暂停本地播放。
     * @return  -1表示失败，0表示播放器已经处于暂停状态，1表示播放器暂停成功
     */
    public abstract  int sdkPlayPause();

    /**
     * 单帧播放播放，需要配合sdkPlayPause()和resumeLocalPlay()使用
     * @return
     */
    public abstract int playLocalStep();

    /**
     * 获取播放器已解码的时间，解码时间慢于播放器
     * @return  -1表示失败，其他表示当前解码帧时间
     */
    public abstract int sdkPlayGetPlayTime();

    /**
     * 获取回放进度，范围0-1
     * @return 进度 0-1
     */
    public abstract float sdkPlayGetPos();

    /**
     * 设置回放进度
     * @param pos 0-1
     * @return  -1表示失败，1表示成功
     */
    public abstract int sdkPlaySetPos(float pos);
    /**
     * 获取播放状态
     * @return
     */
    public abstract long getPlayStatus();

    /**
     * 获取解码类型
     * @return
     */
    public abstract int getDecodeType();

    /**
     * 获取本地播放句柄
     * @return
     */
    public abstract long getPlayFd();

    /**
     * 设置播放句柄
     */
    public abstract void setPlayFd(int playFd);

    /**
     * 回放视频解密
     * @param smartPwd
     * @return
     */
    public abstract boolean sdkLocalPlayVideoDecryptWithPwd(String smartPwd);

    /**
     * 播放指令函数
     * @param path
     * @return
     */
    public abstract int startLocalPlay(String path,boolean isPicToVideo);

    /**
     * 暂停录像播放
     * @return
     */
    public abstract int pauseLocalPlay();

    /**
     * 恢复录像播放
     * @return
     */
    public abstract int resumeLocalPlay();

    /**
     * 停止本地播放
     * @return
     */
    public abstract int stopLocalPlay();

    /**
     * 获取本地录像当前播放时间
     * 获取当前播放的时间，每次播放完成需清零
     * @return
     */
    public abstract int getLocalPlayTime();

    /**
     * 设置本地录像播放时间,设置后，可以SDKLocalPlayGetPlayTime函数，查看结果
     * @return
     */
    public abstract int setLocalPlayPos(int playTime);

    /**
     * 获取回放进度，范围0-100
     * @return
     */
    public abstract int getLocalPlayPos();

    /**
     * 截图保存图片
     * @return
     */
    public abstract  int capturePicture(String filePath);

    /**
     * 开启录音回调指令
     * @param timeOut
     * @return
     */
    public abstract long startAudioRecordingPlay(int timeOut,String path);

    /**
     * 停止录音
     * @return
     */
    public abstract long stopAudioRecordingPlay(long fd);


    /**
     * 开始播放音频
     * @return
     */
    public abstract long startAudioAMRPlay(String path);


    /**
     * 向外界发送消息
     */
    public abstract  void sendMainMessage(int msgId,String result, int errorId);
    /**
     * 设置handler通知外界
     * @param handler
     */
    public abstract  void setHandler(Handler handler);
}
