package com.mobile.opensdk.business;

import android.os.Handler;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.Client_PTZ_UserData;
import com.mobile.common.po.LocationConfig;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.opensdk.sdk.TDSDKListener;

import java.util.Calendar;

/**
 * <p>Title:通过TDPlayerController获取,获取后无需手动释放 </p>
 */
public abstract class TDBasePlayerInfo {

    /**
     * 获取播放器的ID
     * @return 播放器ID
     */
    public abstract String getPlayerId();

    /**
     * 获取播放视频的surfaceView
     * @return SurfaceView 对象
     */
    public abstract SurfaceView getSurface();

    /**
     * 获取当前播放视频的设备ID
     * @return 设备ID
     */
    public abstract String getDeviceId();

    /**
     * 销毁播放器,销毁后不可再使用此对象
     */
    public abstract int destroy();

    /**
     * 打开实时预览功能
     * @return
     */
    public abstract int startRealPlay();

    /**
     * 关闭实时预览功能
     * @return
     */
    public abstract int stopRealPlay();

    /**
     * 是否正在实时预览
     * @return
     */
    public abstract boolean getPlayStatus();

    /**
     * 开启本地录像
     * @return
     */
    public abstract int startLocalRecordWithFile(String filePath);

    /**
     * 关闭本地录像
     * @return
     */
    public abstract int stopLocalRecord();
    /**
     * 是否正在进行本地录像
     * @return
     */
    public abstract boolean getRecordStatus();

    /**
     * 获取码流类型
     * @return 0:主码流, 1:子码流，2:辅码流 3 ：红外
     */
    public abstract int getStreamType();

    /**
     * 打开本地播放声音
     * @return
     */
    public abstract int openSound() ;

    /**
     * 获取播放在视频信息
     * @return 打开播放器成功的fd，0标示未打开
     */
    public abstract  int getPlayFd();

    /**
     *  改变码流
     * @param streamIndex 码流索引
     * @return -1表示调用失败，1表示成功
     */
    public abstract  int updateHardPlay(int[] streamIndex);

    /**
     * 关闭本地播放声音
     * @return
     */
    public abstract  int closeSound();

    /**
     * 截图保存图片
     * @return
     */
    public abstract int capturePicture(String filePath);

    /**
     * 控制云台运动
     * @param command 移动命令
     * @param param 速度
     * @return -1表示调用失败，1表示成功
     */
    public abstract int controlPTZ(int command, int param);
/**
     * 控制云台运动
     * @param command 移动命令
     * @param param 速度
     * @param userData 鱼眼参数
     * @return -1表示调用失败，1表示成功
     */
    public abstract int controlPTZ(int command, int param,Client_PTZ_UserData userData );

    /**
     * 控制云台运动,仅限全景相机
     * @param command 移动命令
     * @param param 速度
     * @param userData 鱼眼参数
     * @param mode 预置点操作模式
     * @return -1表示调用失败，1表示成功
     */
    public abstract int controlPTZ(int command, int mode ,int param,Client_PTZ_UserData userData );

    /**
     * 控制预置点
     * @param command 命令
     * @param param 预置点编号
     * @return -1表示调用失败，1表示成功
     */
    public abstract int controlPreset(int command, int param,int mode);
    /**
     * 变倍控制,仅支持3D放大
     * @param command 命令
     * @param param 速度
     * @return
     */
    public abstract int controlZoom(int command, int param);

    /**
     * 变倍控制,仅支持3D放大
     * @param command 命令
     * @param param 速度
     * @param userData
     * @return
     */
    public abstract int controlZoom(int command, int param ,Client_PTZ_UserData userData);

    /**
     * 开始对讲
     * @param sysLogBtn 系统托盘中是否显示。
     */
    public abstract void startVoiceTalk(boolean sysLogBtn, TDSDKListener.TDOpenTalkCallback callback);

    /**
     * 关闭对讲
     */
    public abstract int stopVoiceTalk();
    /**
     * 开始对讲(无视频)
     * @param sysLogBtn 系统托盘中是否显示。
     */
    public abstract void startVoiceTalkWithoutVideo(boolean sysLogBtn, TDSDKListener.TDOpenTalkCallback callback);
    /**
     * 关闭对讲(无视频)
     */
    public abstract int stopVoiceTalkWithoutVideo();

    /**
     * 设置对讲状态
     * @return
     */
    public abstract int setVoiceTalkStatus(boolean isTalking, boolean isOpenSound);


    /**
     * 暂停视频回放
     * @return
     */
    public abstract int pausePlayback();
    /**
     * 恢复视频回放
     * @return
     */
    public abstract int resumeVideoPlayback();
    /**
     *  视频回放快进
      * @param rate 快进倍速
     * @return
     */
    public abstract int playBackFastForward(int rate);
    /**
     *  视频回放快退
     * @param rate 快退倍速
     * @return
     */
    public abstract int playBackRewind(int rate);

    /**
     * 设置当前播放视频的解码器
     * @param decoderType DEC_MODE_SOFT 软解，DEC_MODE_HARDWARE 硬解
     */
    public abstract void setVideoDecoderType(int decoderType) ;

    /**
     * 获取当前播放视频的解码器
     * @return 1为软解，2 为硬解
     */
    public abstract int getDecoderType();
    /**
     * 单帧播放
     * @return
     */
    public abstract int playBackStep();
    /**
     * 恢复播放
     * @return
     */
    public abstract int resumePlayback();

    /**
     * 回放是否开启
     * @return
     */
    public abstract boolean getPlayBackStatus();

    /**
     * 刷新视频的surfaceView,刷新后需要使用
     */
    public abstract void refreshSufaceView();

    /*
     * 开始回放
     * @param startTime 回放起始时间
     * @param endTime 回放结束时间
     * @param deviceId 回访设备Id
     * @return
     */
    public abstract int startPlayback(Calendar startTime, Calendar endTime, String deviceId);

    /*
     * 开始回放
     * @param startTime 回放起始时间
     * @param endTime 回放结束时间
     * @param vodFile 回放文件
     * @param deviceId 回放设备ID
     * @return -1表示回放失败，其他回放的辅助视频通道,设备ID不需要可传NULL
     */
    public abstract int startPlayback(Calendar startTime, Calendar endTime, String vodFile,String deviceId);

    /*
     * 停止回放
     *
     * @return -1表示回放失败，1表示成功
     */
    public abstract int stopPlayback();

    /**
     * 回放视频解密
     * @param startTime 回放起始时间
     * @param endTime 回放结束时间
     * @param smartPwd 密码
     */
    public abstract void playBackVideoDecrypt(Calendar startTime, Calendar endTime, String smartPwd);
    /**
     * 是否开启通话
     * @return
     */
    public abstract boolean getTalkStatus();

    /**
     * 设置句柄
     * @param handler
     */
    public abstract void setHandler(Handler handler);

    /**
     * 测试使用，不对外
     * @param deviceId
     */
    public abstract void setLogonFd(int deviceId);


    //显示隐藏surfaceview
    public abstract void showSurfaceView( int isShow);

    /**
     * 设置视频码流 主码流:2 子码流:3
     * @param streamType
     */
    public abstract void setVideoStream(int streamType) ;

    /**
     * 打开智能帧
     * @param status 提高智能帧是开 是关
     * @return
     */
    public abstract int   isShowSmartLine(boolean status);


    //业务不需要，测试demo使用，不对外
    public abstract int getTalkFd();

    /**
     * 开启回放文件IOSession，配套抓图功能使用,开启后设置状态为启用
     * @param rootPath
     * @param channel
     * @param sessionIdCallBack
     */
    public abstract  void  getPlayBackSesson(String rootPath,int channel,TDSDKListener.TDGetPlayBackSessonIdCallBack sessonIdCallBack);

    /**
     * 设置回放功能的启用状态
     * @param status 0表示开启，1表示启用，2表示关闭
     */
    public abstract void  setPlayBackStatus(int status);
    /**
     * 初始化播放器，创建SurfaceView并设置相关属性
     * @param fatherLayout 布局的ViewGrop对象
     * @return
     */
    public abstract boolean initWithFatherView(FrameLayout fatherLayout);

    /**
     * 设置播放视频的SurfaceView
     * @param surfaceView
     * @return
     */
    public abstract boolean setSurfaceView(SurfaceView surfaceView);


    /** 视频解密
     * @param filePath 文件路径
     * @param callBack 回调函数
     * @return
     */
    public abstract boolean videoDecrypt(String filePath,TDSDKListener.TDRealPlayDecryptCallBack callBack);
    /**
     * 回放时是否显示智能帧
     * @return
     */
    public abstract  int isShowPlayBackSmartLine(boolean show);
    /**
     * 智能家居上 获取当前播放视频是否正在声音智能开启
     * @return
     */
    public abstract  boolean  isSmartOpenSound();

    /**
     * 设置 3D 定位
     * @param pointXY
     * @param pointWH
     * @param getTDSet3D
     */
    public abstract  void set3DLocation(int pointXY, LocationConfig pointWH, TDSDKListener.TDSet3DCallBack getTDSet3D);


    /**
     * 设置DDNS巡航
     */
    public abstract  int setDDNSCruise(int  devId,boolean isOpen);
    /** 视频解密
     * @param smartPwd 密码
     * @return
     */
    public abstract boolean sdkLocalPlayVideoDecryptWithPwd(String smartPwd);


    /**
     * 获取录像文件
     * @param startClient_dvr_time
     * @param endClient_dvr_time
     * @param fileType
     * @param callback
     */
    public abstract void findPlaybackFileList(Calendar startClient_dvr_time, Calendar endClient_dvr_time, int channel, int fileType, TDSDKListener.TDFindPlaybackFileListCallback callback);
    /**
     * 获取录像文件，到PT快照功能
     * @param startClient_dvr_time
     * @param endClient_dvr_time
     * @param fileType
     * @param callback
     */
    public abstract void ptSdkFindFileEx(Client_DVR_TIME startClient_dvr_time, Client_DVR_TIME endClient_dvr_time, String sesstionId,int channel, int fileType,LogonHostInfo hostInfo,TDSDKListener.TDGetPTSDKFileCallBack callback);
    /**
     * 获取当前播放的速度 单位 Byte
     * @return
     */
    public abstract  long  realPlayGetRxBytesPerSec();

    /**
     * 获取远程回放播放的网速
     * @param callIndex
     * @return
     */
    public abstract  long  remotePlayGetRxBytesPerSec(int callIndex);

    /**
     * 获取目标设备是否打开声音
     * @return
     */
    public abstract boolean getOpenSoundStatus();
    /**
     * 获取所有错误信息
     * @param result
     * @param errorId
     */
    public abstract  void sendMainMessage(int msgId,String result, int errorId);
}
