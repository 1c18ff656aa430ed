/*
 * Gives callers a per-device handle that forwards each device query, configuration change, media
 * operation and upgrade request to the device record that TDDeviceManage holds for a stored id.
 * Every method follows the same path: it optionally rejects a null callback or bad argument, looks
 * the record up again through TDDeviceManage.getInstance().getDeviceInfo, and if a record exists
 * hands the arguments to the same-named (or close) method on TDDeviceBaseInfo. No device state is
 * kept here, so results always reflect whatever the registry holds at call time. setDeviceId must
 * be called before any method keyed by deviceId can reach a device; a handful of methods take an
 * iotId argument instead and ignore the field.
 */
package com.mobile.easysdk.sdk;

import com.mobile.common.po.AlarmRule;
import com.mobile.common.po.AlertPlanChannelsStatus;
import com.mobile.common.po.AliAbilityBean;
import com.mobile.common.po.ChannelProtectEnable;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.CloudAccount;
import com.mobile.common.po.ConfigAlarmLink;
import com.mobile.common.po.ConfigBlackwhite;
import com.mobile.common.po.ConfigCommonPara;
import com.mobile.common.po.DeploymentInfo;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.FormatDiskConfig;
import com.mobile.common.po.LightStatus;
import com.mobile.common.po.LocationPoint;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.SetManualRecord;
import com.mobile.common.po.UserManagementParam;
import com.mobile.common.po.VideoParam;
import com.mobile.common.po.WLANInfo;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.ConfigDevTime;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.VideoAlertLineConfig;
import com.mobile.opensdk.business.TDDeviceManage;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 门铃SDK使用--设备管理类
 */
public class TDEasyDevice implements Serializable{
    /**
     * Key passed to the registry lookup on every call except the iotId-taking methods near the
     * end; while it is null or unknown, lookups find no record and most methods return without
     * doing anything.
     */
    private String deviceId;
    /**
     * Stored and returned only; no other method in this class reads it, so changing it has no
     * effect on any forwarded call.
     */
    private String strProductId;


    public void setStrProductId(String strProductId) {
        this.strProductId = strProductId;
    }

    public String getStrProductId() {
        return strProductId;
    }

    public String getDeviceId(){
        return deviceId;
    }

    /**
     * No lookup happens here, so an id the registry does not know is accepted silently and only
     * shows up later as methods that return -1, null or false, or never call their callback.
     */
    public void setDeviceId(String deviceId){
        this.deviceId = deviceId;
    }

    /**
     * 获得设备的登陆状态
     * @return int类型值,定义如下:
     *<br>定义：<br>
     *<br>/** 设备不存在*
         *<br>int TD_DEVICESTATUS_NOEXIST = -1;
         *<br>// 设备在线
         *<br>int TD_DEVICESTATUS_ONLINE = 1;
         *<br>// 设备离线
         *<br>int TD_DEVICESTATUS_OFFLINE = 2;
         *<br>// 设备授权过期
         *<br>int TD_DEVICESTATUS_AUTH_EXPIRE = 3;
         *<br>// 设备峰值已满
         *<br>int TD_DEVICESTATUS_PEAK_FULL = 4;
         *<br>// 802端口错误
         *<br>int TD_DEVICESTATUS_PORT_ERROR = 7;
         *<br>// 密码长度太长
         *<br>int TD_DEVICESTATUS_PWD_TOO_LONG = 8;
         *<br>// 连接服务器错误
         *<br>int TD_DEVICESTATUS_CONNSERVER_ERROR = 9;
         *<br>// 账户密码错误(3次)
         *<br>int TD_DEVICESTATUS_PWD_ERROR = 10;
         *<br>// 非法IP地址 或者 设备不存在
         *<br>int TD_DEVICESTATUS_IP_ERROR = 11;
         *<br>// 网络连接错误
         *<br>int TD_DEVICESTATUS_NETWORKLINK_ERROR = 12;
         *<br>// 用户名不存在
         *<br>int TD_DEVICESTATUS_USER_NOEXIST = 13;
         *<br>// 未发送或未返回错误
         *<br>int TD_DEVICESTATUS_REQUEST_ERROR = 14;
         *<br>// 不支持的类型：3G类型不支持DDNS
         *<br>int TD_DEVICESTATUS_NOTSUPPORT_DDNS = 16;
         *<br>// DDNS主机警告
         *<br>int TD_DEVICESTATUS_DDNS_HOST_WARN = 17;
         *<br>// 正在注册过程中
         *<br>int TD_DEVICESTATUS_REGISTERING = 18;
         *<br>// 设备不在线
         *<br>int TD_DEVICESTATUS_NOTONNET = 19;
         *<br>// 删除手机过程中，删除时使用
         *<br>int TD_DEVICESTATUS_WORKING = 20;
         *<br>// 云城市绑定错误
         *<br>int TD_DEVICESTATUS_ACCOUNT_ERROR = 21;
         *<br>// 设备正在重启
         *<br>int TD_DEVICESTATUS_REBOOTED = 86;
         *<br>// 设备正在升级
         *<br>int TD_DEVICESTATUS_UPGRADEING = 87;
         *<br>// 设备已经恢复
         *<br>int TD_DEVICESTATUS_RESTOREN = 88;
         *<br>// 未初始化
         *<br>int TD_DEVICESTATUS_UNINITIALIZED = 89;
     * 1、设备在线 <br>
     * 2、设备离线 <br>
     * 3、设备授权过期 <br>
     * 4、设备峰值已满 <br>
     * 7、802端口错误 <br>
     * 8、密码长度太长 <br>
     * 9、连接服务器错误 <br>
     * 10、账户密码错误（3次） <br>
     * 11、非法IP地址或者设备不存在 <br>
     * 12、网络连接错误 <br>
     * 13、用户名不存在 <br>
     * 14、未发送或未返回错误 <br>
     * 16、不支持的类型：3G类型不支持DDNS <br>
     * 17、DDNS主机警告 <br>
     * 18、正在注册过程中 <br>
     * 19、设备不在线 <br>
     * 20、删除手机过程中，删除时使用 <br>
     * 21、云城市绑定错误 <br>
     * 86、设备正在重启 <br>
     * 87、设备正在升级 <br>
     * 88、设备已经恢复 <br>
     * 89、未初始化 <br>
     * 5、设备主从不匹配<br>
     * 6、注册服务器故障<br>
     */
    public int getDeviceLogonStatus(){
        // The record is fetched fresh on each call rather than cached, so a device added to or
        // removed from the registry after this object was built is seen on the next call.
        TDDeviceBaseInfo temp = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( temp == null) {
            // 不存在指定登陆的设备
            return -1;
        }
        // The value comes straight from the record's online field, so any of the codes listed
        // above can appear, not just online or offline.
        return temp.getIsOnline();
    }

    /**
     * 获得指定设备，登陆失败的原因
     * @return 返回int类型值定义如下：<br>
     *<br>定义：<br>
     *<br>/** 设备不存在*
         *<br>int TD_DEVICESTATUS_NOEXIST = -1;
         *<br>// 设备在线
         *<br>int TD_DEVICESTATUS_ONLINE = 1;
         *<br>// 设备离线
         *<br>int TD_DEVICESTATUS_OFFLINE = 2;
         *<br>// 设备授权过期
         *<br>int TD_DEVICESTATUS_AUTH_EXPIRE = 3;
         *<br>// 设备峰值已满
         *<br>int TD_DEVICESTATUS_PEAK_FULL = 4;
         *<br>// 802端口错误
         *<br>int TD_DEVICESTATUS_PORT_ERROR = 7;
         *<br>// 密码长度太长
         *<br>int TD_DEVICESTATUS_PWD_TOO_LONG = 8;
         *<br>// 连接服务器错误
         *<br>int TD_DEVICESTATUS_CONNSERVER_ERROR = 9;
         *<br>// 账户密码错误(3次)
         *<br>int TD_DEVICESTATUS_PWD_ERROR = 10;
         *<br>// 非法IP地址 或者 设备不存在
         *<br>int TD_DEVICESTATUS_IP_ERROR = 11;
         *<br>// 网络连接错误
         *<br>int TD_DEVICESTATUS_NETWORKLINK_ERROR = 12;
         *<br>// 用户名不存在
         *<br>int TD_DEVICESTATUS_USER_NOEXIST = 13;
         *<br>// 未发送或未返回错误
         *<br>int TD_DEVICESTATUS_REQUEST_ERROR = 14;
         *<br>// 不支持的类型：3G类型不支持DDNS
         *<br>int TD_DEVICESTATUS_NOTSUPPORT_DDNS = 16;
         *<br>// DDNS主机警告
         *<br>int TD_DEVICESTATUS_DDNS_HOST_WARN = 17;
         *<br>// 正在注册过程中
         *<br>int TD_DEVICESTATUS_REGISTERING = 18;
         *<br>// 设备不在线
         *<br>int TD_DEVICESTATUS_NOTONNET = 19;
         *<br>// 删除手机过程中，删除时使用
         *<br>int TD_DEVICESTATUS_WORKING = 20;
         *<br>// 云城市绑定错误
         *<br>int TD_DEVICESTATUS_ACCOUNT_ERROR = 21;
         *<br>// 设备正在重启
         *<br>int TD_DEVICESTATUS_REBOOTED = 86;
         *<br>// 设备正在升级
         *<br>int TD_DEVICESTATUS_UPGRADEING = 87;
         *<br>// 设备已经恢复
         *<br>int TD_DEVICESTATUS_RESTOREN = 88;
         *<br>// 未初始化
         *<br>int TD_DEVICESTATUS_UNINITIALIZED = 89;
     */
    public int getDeviceLogonFailedReason(){
        // A missing record gives -1, the same value the list above uses for a device that does not
        // exist, so callers can treat both the same way.
        TDDeviceBaseInfo temp = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( temp == null){
            return -1;
        }
        // Reads the stored failure reason; it is only meaningful after the registry has attempted
        // a logon for this device.
        return temp.getLogonFailedReason();
    }

    /**
     * 获取设备通道个数
     * @param tdGetChannelNumCallback 回调监听
     */
    public void getChannelCount(TDSDKListener.TDGetChannelNumCallback tdGetChannelNumCallback){
        // The callback is checked first, so a null callback returns before any registry lookup
        // takes place.
        if( tdGetChannelNumCallback == null)
            return;
        TDDeviceBaseInfo tdDeviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        // When no record exists the method returns without calling the callback at all, so a
        // caller waiting on it must apply its own timeout; most callback methods below share this
        // behaviour.
        if( tdDeviceBaseInfo == null) {
            return;
        }
        // The channel count arrives asynchronously through the callback; getiChannelCount further
        // down returns the cached count synchronously instead.
        tdDeviceBaseInfo.getChannelNum(tdGetChannelNumCallback);
    }

    /**
     * 获得设备的内核版本号
     * @param back 回调监听
     */
    public void getKernelVersion(TDSDKListener.TDGetDeviceKernelVersionCallBack back){
        if( back == null)
            return;
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        // An unknown device leaves the callback uncalled, exactly as in the other callback
        // methods.
        if( device == null){
            return;
        }
        device.getKernelVersion(back);
    }

    /**
     * 获得设备的版本号信息
     * @param back 回调监听
     */
    public void getWgVersion(TDSDKListener.TDGetDeviceWgVersionCallBack back){
        if( back == null)
            return;
        // Same guard order as the kernel version query: callback first, then the device record.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
        device.getWgVersion(back);
    }

    /**
     * 设备通道权限信息
     * @return 通道权限信息集合
     */
    public List<TDChannelAuth> getChannelAuths(){
        // Returns null when the device is not registered, which callers must tell apart from
        // whatever list the record itself returns.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return null;
        }
        return (device.getChannelAuthList());
    }

    /**
     *获得设备通道名称
     * @param channelId 通道id
     * @param tdGetChannelsNameCallback 回调监听
     */
    public void getChannelName(int channelId,TDSDKListener.TDGetChannelsNameCallback tdGetChannelsNameCallback){
        if( tdGetChannelsNameCallback == null)
            return;
        TDDeviceBaseInfo tdDeviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        // Unlike most methods here the guard has no braces, but the flow is the same: no record
        // means no callback.
        if( tdDeviceBaseInfo == null)
            return;
        // The channel id is passed through unchecked; range checking, if any, is left to the
        // device record.
        tdDeviceBaseInfo.getChannelName(channelId,tdGetChannelsNameCallback);

    }


    /**
     * 获得设备所有通道的状态
     * @param tdGetChannelsStatusCallback 回调监听
     */
    public void getChannelsStatus(TDSDKListener.TDGetChannelsStatusCallback tdGetChannelsStatusCallback){
        if( tdGetChannelsStatusCallback == null){
            return;
        }
        // Reports the status of every channel in one callback, so no channel argument is needed.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
        device.getChannelsStatus(tdGetChannelsStatusCallback);
    }

    /**
     * 获得指定的报警输出
     * @param channelId 报警通道ID
     * @param tdGetAlarmOutCallback 回调监听
     */
    public void getAlarmOut(int channelId, TDSDKListener.TDGetAlarmOutCallback tdGetAlarmOutCallback){
        if( tdGetAlarmOutCallback == null){
            return;
        }
        // The callback is checked before the record is fetched, so a null callback never triggers
        // the lookup.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
           // Forwards the alarm channel id unchanged; a wrong id is not rejected here.
           device.getAlarmOut(channelId,tdGetAlarmOutCallback);
    }
    /**
     * 设置指定的报警输出
     * @param iAlarmID 报警通道id
     * @param iStatus 报警状态
     * @param iDelay 报警类型
     * @param tdSetAlarmOutCallback 回调监听
     */
    public void setAlarmOut(int iAlarmID,int iStatus, int iDelay,
                            TDSDKListener.TDSetAlarmOutCallback tdSetAlarmOutCallback){
        if( tdSetAlarmOutCallback == null){
            return;
        }
        // The three numeric arguments are forwarded in the same order they arrive, with no range
        // checks at this layer.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
        device.setAlarmOut(iAlarmID,iStatus, iDelay,tdSetAlarmOutCallback);
    }

    /**
     * 获取设备类型
     * @param back 回调监听
     */
    public void getDeviceType(TDSDKListener.TDGetDeviceTypeCallBack back){
        if( back == null){
            return;
        }
        // Asynchronous counterpart of getiDevTypeId, which returns the cached type id
        // synchronously.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
        device.getDeviceType(back);
    }
    /**
     * 设置3D云台信息
     * @param channelNo 通道号
     * @param type 类型 0设置PTZPreSet_ReadOnly的信息,1设置PTZPreSet_ReadWrite的信息
     * @param points 预置点信息数组
     * @param tdSet3DPointCallBack 回调监听
     */
    public void set3DPoint(int channelNo, int type, LocationPoint[] points,
                           TDSDKListener.TDSet3DPointCallBack tdSet3DPointCallBack){
        if( tdSet3DPointCallBack == null){
            return;
        }
        // The point array is passed by reference without a null or length check, so the device
        // record sees exactly the array the caller built.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
        device.set3DPoint(channelNo,type,points,tdSet3DPointCallBack);
    }

    /**
     * 设置预置点巡航信息
     *
     * @param iChannelNo           通道号
     * @param iPointFrequency      点停留时间
     * @param bEnable              是否允许巡航
     * @param tdSetCruiseCallBack  回调监听
     */
    public void setP2PCruise(int iChannelNo, int iPointFrequency, boolean bEnable,
                             TDSDKListener.TDSetCruiseCallBack tdSetCruiseCallBack) {
        if( tdSetCruiseCallBack == null){
            return;
        }
        // The dwell time and enable flag are forwarded as given; a negative dwell time is not
        // rejected here.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
        device.setP2PCruise(iChannelNo,iPointFrequency,bEnable,tdSetCruiseCallBack);
    }

    /**
     * 获取远程设备的图片
     * @param bPicture 获取远程图片的标志，true抓拍，false 报警
     * @param path 文件路径（非IDR.jpg结尾）
     * @param fileName 文件名
     * @param iChannelID 通道号
     * @param fileNum 文件个数
     * @param time 时间格式
     * @param listener 回调监听
     */
    public void downLoadPic(boolean bPicture, String path, String fileName,
                            int iChannelID, int fileNum, Client_DVR_TIME time,
                            TDSDKListener.TDDownloadCallBack listener) {
        if( listener == null){
            return;
        }
        // Path, file name, count and time are passed unvalidated; only the listener and the device
        // record are checked.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
        device.downLoadPic(bPicture,  path,  fileName,
                 iChannelID,  fileNum,   time,  listener);
    }

    /**
     * 设备自检或重启
     *
     * @param tdSelfTestOrRestartCallBack 回调监听
     */
    public void selfTestOrRestart(TDConstants.DeviceTestOrRestart test,
            TDSDKListener.TDSelfTestOrRestartCallBack tdSelfTestOrRestartCallBack) {
        if( tdSelfTestOrRestartCallBack == null){
            return;
        }
        // The test-or-restart choice comes from the TDConstants enum, so only its defined values
        // can be passed.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
       device.selfTestOrRestart(test, tdSelfTestOrRestartCallBack);
    }
    //后台修改时间，时区 无论哪个都要传入两个参数。
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone time,
    String timeZone, String NTPServer,
                                             TDSDKListener.TDSynchronizeTimeAndZoneCallBack back){
        if(back==null){
            return;
        }
        // Both timeZone and NTPServer are forwarded whichever mode is chosen, which is why the
        // comment above asks for both.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.synchronizeDeviceTimeAndZone(time,timeZone,NTPServer,back);
    }
    /**
     * 查询设备所有用户的权限
     *
     * @param tdGetUserManegeCallBack 回调监听
     */
    public void getUsersManage(TDSDKListener.TDGetUserManegeCallBack tdGetUserManegeCallBack) {
        if( tdGetUserManegeCallBack == null){
            return;
        }
        // Permissions for all users come back in one callback.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
        device.getUsersManage(tdGetUserManegeCallBack);
    }

    /**
     * 保存设备所有用户的权限
     *--------------------------设置用户管理信息需要的参数  start--------------
     * @param user 用户信息
                 * UserName(用户名)，Password(密码)，Limits(每个Limits代表一项权限)<br>
                 * Limits:<br>
                 * 2、PTZControl 遥控，控制摄像机左右上下的移动及云台上各种参数的设置等<br>
                 * 3、AlamConfig 手动和报警录像，控制立即手动录象，开关报警输出<br>
                 * 4、LocalSet 本地设置，控制本地参数的设置，包括配置文件的导入导出，图像的设置<br>
                 * 5、DvrSet 设备管理设置，包括硬盘录象机所有各项功能的设置。<br>
                 * 6、BackAug 备份，控制硬盘录象机的录象文件备份。<br>
                 * 7、PlayBack 播放，控制硬盘录象查询、回放。<br>
                 * 8、NetSet 网络设置，控制硬盘录象机网络各项功能的设置。<br>
                 * 9、UserConfig 用户选项，控制本地或远程登陆的用户接入帐号和权限设置。<br>
     *--------------------------设置用户管理信息需要的参数  end--------------
     * @param cmd 1添加用户，2修改用户 TDConstants.UserManageCMD
     * @param listOldUser 通道信息列表(当cmd为2，未修改的用户信息)
     * @param strPwd 设备服务密码
     * @param tdSetUserManegeCallBack 回调监听
     */
    public void savUusersManage(UserManagementParam user, TDConstants.UserManageCMD cmd,
            List<UserManagementParam> listOldUser, String strPwd,
            TDSDKListener.TDSetUserManegeCallBack tdSetUserManegeCallBack) {
    {
        if( tdSetUserManegeCallBack == null){
            return;
        }
        // The add-or-modify choice, the old user list and the service password are forwarded as
        // one unit; only the callback and the record are checked here.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
        // listOldUser is not checked for null here, even though the doc above ties it to the
        // modify command.
        device.savUusersManage(user,cmd,listOldUser, strPwd, tdSetUserManegeCallBack);
        }
    }

    /**
     * 获取人脸库列表
     * @param callback 回调监听
     */
    public void getFaceLibList(TDSDKListener.TDGetFaceLibListCallBack callback) {

        if(callback==null){
            return;
        }
        // The face library list is fetched through the record; no library id is needed.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getFaceLibList(callback);
    }

    /**
     * Reports how many alarm inputs the device has, through the callback only.
     */
    public void getP2PAlarmInCount(TDSDKListener.TDGetP2PAlarmInCountCallback callback){
        if(callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getP2PAlarmInCount(callback);
    }

    /**
     * 获取设备报警推送使能信息
     *
     * @param iChannelID
     * @param iAlarmType
     * @param tdGetP2PAlarmPushEnableCallBack
     */
    public void getP2PAlarmPushEnable(int iChannelID, int iAlarmType,
                                      TDSDKListener.TDGetP2PAlarmPushEnableCallBack tdGetP2PAlarmPushEnableCallBack) {
        if(tdGetP2PAlarmPushEnableCallBack==null){
            return;
        }
        // Channel id and alarm type together select which push setting is read.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getP2PAlarmPushEnable(iChannelID, iAlarmType,tdGetP2PAlarmPushEnableCallBack);
    }

    /**
     * 设置设备报警推送使能信息
     * @param iChannelID
     * @param iAlarmType
     * @param iEnable
     * @param tdSetP2PAlarmPushEnableCallBack
     */
    public void setP2PAlarmPushEnable(int iChannelID, int iAlarmType, int
            iEnable, TDSDKListener.TDSetP2PAlarmPushEnableCallBack tdSetP2PAlarmPushEnableCallBack) {
        if(tdSetP2PAlarmPushEnableCallBack==null){
            return;
        }
        // Write counterpart of the push-enable query; the enable value is an int and is not
        // limited to 0 or 1 here.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setP2PAlarmPushEnable(iChannelID, iAlarmType, iEnable,tdSetP2PAlarmPushEnableCallBack);
    }

    /**
     * 获取离线报警功能使能信息
     *
     * @param tdGetP2POffLineAlarmEnableCallBack
     */
    public void getP2POffLineAlarmEnable(TDSDKListener.TDGetP2POffLineAlarmEnableCallBack tdGetP2POffLineAlarmEnableCallBack) {
        if(tdGetP2POffLineAlarmEnableCallBack==null){
            return;
        }
        // Device-wide setting, so no channel id is taken.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getP2POffLineAlarmEnable(tdGetP2POffLineAlarmEnableCallBack);
    }

    /**
     * 设置离线报警功能使能信息
     *
     * @param iEnable
     * @param tdSetP2POffLineAlarmEnableCallBack
     */
    public void setP2POffLineAlarmEnable(int iEnable, TDSDKListener.TDSetP2POffLineAlarmEnableCallBack
            tdSetP2POffLineAlarmEnableCallBack) {
        if(tdSetP2POffLineAlarmEnableCallBack==null){
            return;
        }
        // The enable value is forwarded unchanged.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setP2POffLineAlarmEnable(iEnable,tdSetP2POffLineAlarmEnableCallBack);
    }

    /**
     * 获取报警推送和离线报警是否显示出来
     */
    public void getP2PFaceAlarmEnableIsShow(int channel, TDSDKListener
            .TDGetP2PFaceAlarmEnableIsShowCallBack callBack) {
        if(callBack==null){
            return;
        }
        // Takes a channel id, unlike the device-wide face alarm enable query below it.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getP2PFaceAlarmEnableIsShow(channel,callBack);
    }


    /**
     * 获取设备人脸库列表的告警近即使能信息
     *
     * @param tdGetP2PFaceAlarmEnableCallBack
     */
    public void getP2PFaceAlarmEnable(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack
                                              tdGetP2PFaceAlarmEnableCallBack) {
        if(tdGetP2PFaceAlarmEnableCallBack==null){
            return;
        }
        // Device-wide read; compare setP2PFaceAlarmEnable, which writes the same setting.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getP2PFaceAlarmEnable(tdGetP2PFaceAlarmEnableCallBack);
    }

    /**
     * 获取指定通道的 布撤防，人脸使能，语音呼叫信息
     *
     * @param iChannelID
     * @param tdGetP2PChannelEnableConfigCallBack
     */
    public void getP2PChannelEnableConfig(int iChannelID,
                                          TDSDKListener.TDGetP2PChannelEnableConfigCallBack
                                                  tdGetP2PChannelEnableConfigCallBack) {
        if(tdGetP2PChannelEnableConfigCallBack==null){
            return;
        }
        // Only the single channel named by iChannelID is queried.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getP2PChannelEnableConfig(iChannelID,tdGetP2PChannelEnableConfigCallBack);
    }

    /**
     * 是否有控制布撤防，人脸开关使能信息能力集
     */
    public boolean isChannelAlarmTypeEnable(){
        // With no record the result is false, so an unregistered device and a device lacking the
        // capability give the same answer.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return false;
        }
        // Reads the capability flag from the record's cached auth object; no request to the device
        // is sent.
        return device.getDeviceAuth().isChannelAlarmTypeEnable();
    }

    /**
     * 获取设备类型
     */
    public int getiDevTypeId(){
        // Returns -1 when the device is not registered, so callers should test for that before
        // treating the value as a type id.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        return device.getiDevTypeId();
    }

    /**
     * 获取设备通道个数
     */
    public int getiChannelCount(){
        // Synchronous cached count; -1 means the device record is missing, while 0 would come from
        // the record itself.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        return device.getiChannelCount();
    }

    /**
     * 判断该设备是否有智能设备联动使能能力集
     */
    public boolean isIntelAlarmEnable(){
        // Same rule as isChannelAlarmTypeEnable: false covers both a missing record and a missing
        // capability.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return false;
        }
        return device.getDeviceAuth().isIntelAlarmEnable();
    }

    /**
     * 获取设备通道权限列表
     */
    public void getChannelAuthList(TDSDKListener.TDGetChannelAuthListCallBack callBack){

        if(callBack==null){
            return;
        }
        // Callback form of the channel auth list; getChannelAuths returns the cached list directly
        // instead.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getChannelAuthList(callBack);
    }


    /**
     * Same argument shape as setP2PAlarmPushEnable but forwards to a different record method, so
     * the two must not be swapped.
     */
    public void setP2PAlarmEnable(int iChannelID, int iAlarmType, int iEnable,
                                  TDSDKListener.TDSetP2PAlarmEnableCallBack tdSetP2PAlarmEnableCallBack){

        if(tdSetP2PAlarmEnableCallBack==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setP2PAlarmEnable(iChannelID,iAlarmType, iEnable,tdSetP2PAlarmEnableCallBack);
    }


    /**
     * Function: 查询设备所有用户的黑白名单信息
     */
    public void getNetworkWhiteBlackList(
            TDSDKListener.TDGetNetworkWhiteBlackList tdGetNetworkWhiteBlackList) {
        if( tdGetNetworkWhiteBlackList == null){
            return;
        }
        // Fetches the network black and white lists through the callback.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if( device == null){
            return;
        }
        device.getNetworkWhiteBlackList(tdGetNetworkWhiteBlackList);
    }



    /**
     * The list config object is passed by reference and is not checked for null here.
     */
    public void setNetworkWhiteBlackList(ConfigBlackwhite configBlackwhite,
                                         TDSDKListener.TDSetNetworkWhiteBlackList tdSetNetworkWhiteBlackList){
        if(tdSetNetworkWhiteBlackList==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setNetworkWhiteBlackList(configBlackwhite,tdSetNetworkWhiteBlackList);
    }




    /**
     * 设置设备人脸库列表的告警近即使能信息
     * @param tdSetP2PFaceAlarmEnableCallBack
     */
    public void setP2PFaceAlarmEnable(int iEnable, TDSDKListener
            .TDSetP2PFaceAlarmEnableCallBack tdSetP2PFaceAlarmEnableCallBack){
        if(tdSetP2PFaceAlarmEnableCallBack==null){
            return;
        }
        // Write counterpart of getP2PFaceAlarmEnable; the enable value is not range checked.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setP2PFaceAlarmEnable(iEnable,tdSetP2PFaceAlarmEnableCallBack);
    }



    /**
     * 添加人脸库
     * @param name 名字,  description 描述
     * @param callBack
     */
    public void addFaceLib(String name,String description,TDSDKListener.TDAddFaceLibListCallBack callBack){
        if(callBack==null){
            return;
        }
        // Name and description are passed as given; empty strings are not rejected here.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.addFaceLib(name,description,callBack);
    }


    /**
     * 获取设备信息
     */
    public void getDeviceInfo(TDSDKListener.TDGetDeviceInfoCallBack callBack){
        // Not the registry lookup of the same name: this one asks the device record to deliver its
        // info asynchronously through the callback.
        if(callBack==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getDeviceInfo(callBack);
    }


    /**
     * 设置预览画面的翻转效果
     */
    public void setChannelFilp(int iChannelID, TDSDKListener.TDSetChannelFilpCallBack callBack){
        if(callBack==null){
            return;
        }
        // Only the channel id is given; the record decides how the flip is applied.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setChannelFilp(iChannelID,callBack);
    }

    /**
     * 获取视频参数信息
     */
    public void getVideoParam(int iChannelID, TDSDKListener.TDGetVideoParamCallBack callBack){
        if(callBack==null){
            return;
        }
        // Reads the video parameters for one channel.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getVideoParam(iChannelID, callBack);
    }

    /**
     * 设置视频参数信息
     */
    public void setVideoParam(int iChannelID, VideoParam param,TDSDKListener.TDSetVideoParamCallBack callBack){
        if(callBack==null){
            return;
        }
        // The parameter object is forwarded without a null check.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setVideoParam(iChannelID,param,callBack);
    }

    /**
     *获取设备报警计划能力集和预置点设置能力集
     * @param iChannelID 0：设备报警计划，1预置点设置能力集，获取指定通道信息时iChannelID=标识单通道
     * iChannelID=1
     */
    public void getAlertAndPresetAbility(int iChannelID,
                                         TDSDKListener.TDGetAlertAndPresetAbilityCallBack callBack) {
        if(callBack==null){
            return;
        }
        // The meaning of the channel id follows the doc above; this method forwards it unchanged.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getAlertAndPresetAbility(iChannelID,callBack);
    }

    /**
     * 获取老的设备报警计划列表 （新的在第三级联动中）
     * @param iChannelID 获取单通道的信息iChannelID=标识
     * @param callBack
     */
    public void getOldAlertChannels(int iChannelID, TDSDKListener.TDGetOldAlertChannelsCallBack callBack){
        if(callBack==null){
            return;
        }
        // Reads the older-style alert plan list for one channel.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getOldAlertChannels(iChannelID,callBack);
    }

    /**
     * 老设备获取通道名称
     * @param iChannelID 查询单个通道设置iChannelID=通道号
     * @param callBack
     */
    public void getChannelsName(int iChannelID, TDSDKListener.TDGetChannelsNameCallback callBack){
        // Delegates to the same record method as getChannelName, so the two calls behave
        // identically.
        if(callBack==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getChannelName(iChannelID,callBack);
    }


    /**
     * 获取设备报警计划权限（第一，二级联动时使用）
     * @param iChannelID 获取单通道的信息iChannelID=通道号
     * @param state 有效或无效的状态
     * @param callBack
     */
    public void getAlertPlanList(int iChannelID,int state, TDSDKListener.TDGetAlertPlanListCallBack callBack){
        if(callBack==null){
            return;
        }
        // Channel id and state are both forwarded unchanged.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getAlertPlanList(iChannelID,state,callBack);
    }

    /**
     * Host and port are strings and are not checked here; the port is not parsed or validated at
     * this layer.
     */
    public void changeLogonHostInfo(String host,String port, TDSDKListener.TDChangeLogonHostInfoCallBack callBack){
        if(callBack==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.changeLogonHostInfo(host,port,callBack);
    }

    /**
     * Returns null when the record is missing; the capability checks above dereference the
     * record's auth object without this null guard on it.
     */
    public TDDeviceAuth getDeviceAuth(){
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return null;
        }
        return device.getDeviceAuth();
    }
    /**
     * 设置视频遮蔽类型
     * @param iChannelID
     * @param iPause 值1，2
     * @param callBack
     *
     */
    public void setVideoAlertPause(int iChannelID,int iPause, TDSDKListener.TDSetVideoAlertPauseCallBack callBack){
        if(callBack==null){
            return;
        }
        // The pause value is forwarded without checking it against the two values the doc allows.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setVideoAlertPause(iChannelID,iPause,callBack);
    }
    /**
     * 获取视频遮蔽类型
     * @param iChannelID
     * @param callBack
     *
     */
    public void getVideoAlertType(int iChannelID, TDSDKListener.TDGetVideoAlertTypeCallBack callBack){
        if(callBack==null){
            return;
        }
        // Reads the current video alert type for one channel.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getVideoAlertType(iChannelID,callBack);
    }


    /**
     * 获取视频遮蔽范围线段点信息
     * @param iChannelID 通道号
     * @param iAlarmID 报警ID
     * @param callBack
     *
     */
    public void getVideoAlertLinePoint(int iChannelID, int iAlarmID, TDSDKListener.TDGetVideoAlertLinePointCallBack callBack){
        if(callBack==null){
            return;
        }
        // Channel id and alarm id together select which set of line points is returned.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getVideoAlertLinePoint(iChannelID,iAlarmID,callBack);
    }

    /**
     *  设置设备端老的报警计划表状态，新的在第三级里面
     * 报警类型:Alarm_Motion 0 隐私遮蔽<br>
             Alarm_VideoLost 1 视频丢失<br>
             Alarm_InAlarm 2 外部通道（IO）报警<br>
             Alarm_Normal 3 设备异常<br>
             Alarm_IntelAlarm_Beginning 4  智能警戒开始<br>
             Alarm_IntelAligentAlarm_CrossYellowLine 5  穿越警戒线<br>
             isAlarm_CatchYellowLine 6  截取黄线<br>
             isAlarm_BePushed 7  左 被推<br>
             isAlarm_BePushed_right 8 右 被推<br>
             isAlarm_SKIP 9  跳过<br>
             isAlarm_ClimbUp 10  攀爬<br>
             isAlarm_LeavePosition 11  离开位置<br>
             isAlarm_TakeFrom 12  从哪里拿走<br>
             isAlarm_VideoLost 13  进去<br>
     */
    public void setOldAlertPlanState(AlertConfig config, TDSDKListener.TDSetOldAlertPlanStateCallBack callBack){
        if(callBack==null){
            return;
        }
        // The config object carries the alarm type; its values are the ones listed above and are
        // not checked here.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setOldAlertPlanState(config,callBack);
    }

    /**
     *  保存设备端视频遮蔽信息
     *AlertPlanPrivateConfig下的集合
     * @param channelId 需要保存的是单通道id
     */
    public void saveAlertPointList(int channelId, VideoAlertLineConfig config, TDSDKListener.TDSaveAlertPointListCallBack callBack){
        if(callBack==null){
            return;
        }
        // The config is saved for the single channel given; it is not checked for null here.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.saveAlertPointList(channelId,config,callBack);
    }

    /**
     * 设置驱动设备使能状态 isEnable 是否开启驱动设备
     * @param channelId 查询单个通道设置iChannelID=通道号
     *
     */
    public void setAlterEnableState(int channelId,boolean isEnable, TDSDKListener.TDSetAlterEnableStateCallBack callBack) {
        if(callBack==null){
            return;
        }
        // The boolean is forwarded as is; the record handles any conversion to the device's form.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setAlterEnableState(channelId,isEnable,callBack);
    }

    /**
     * 获取驱动设备状态
     * @param channelId 查询单个通道设置iChannelID=通道号
     *
     */
    public void getAlterEnableState(int channelId, TDSDKListener.TDGetAlterEnableStateCallBack callBack){
        if(callBack==null){
            return;
        }
        // Read counterpart of setAlterEnableState for the same channel id.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getAlterEnableState(channelId,callBack);
    }

    /**
     * 修改通道名称
     * @param iChannelID 查询单个通道设置iChannelID=通道号
     * @param name 名字
     * @param callBack
     */
    public void modifyChannelName(int iChannelID,String name,TDSDKListener.TDModifyChannelNameCallBack callBack){
        if(callBack==null){
            return;
        }
        // The new name is not trimmed or length checked here.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.modifyChannelName(iChannelID,name,callBack);
    }
    /**
     * Reads the recording mode for one channel through the callback.
     */
    public void getRecordModeInfo(int channelId, TDSDKListener.TDGetRecordModeInfoCallBack callback){
        if(callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getRecordModeInfo(channelId,callback);
    }

    /**
     * 获取设备的报警录像使能状态
     * @param channelNo 通道号
     * @param tdCmdLayerListener 回调监听
     *
     */
    public void getAlarmRecordEnable(int channelNo, TDSDKListener.TDGetAlarmRecordEnableCallBack tdCmdLayerListener) {
        if(tdCmdLayerListener==null){
            return;
        }
        // Read counterpart of setAlarmRecordEnable below.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getAlarmRecordEnable(channelNo,tdCmdLayerListener);
    }

    /**
     *
     * @param channelNo 通道号
     * @param strParam >0 使能彩铃<br>
                        *         0 关闭彩铃<br>
                        *         1 使能彩铃<br>
     * @param tdCmdLayerListener 回调监听
     */
    public void setAlarmRecordEnable(int channelNo, int strParam, TDSDKListener.TDSetAlarmRecordEnableCallBack tdCmdLayerListener){
        // Despite its name, strParam is an int and is forwarded unchanged.
        if(tdCmdLayerListener==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setAlarmRecordEnable(channelNo,strParam,tdCmdLayerListener);
    }

    /**
     *保存录像模式
     */
    public void saveRecordMode(int channelId, ServerTimeRecordEnable tdCameraParam, TDSDKListener.TDSaveRecordModeCallBack callback){
        if(callback==null){
            return;
        }
        // The recording mode object is passed by reference to the record.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.saveRecordMode(channelId,tdCameraParam,callback);
    }

    /**
     * Reads audio channel details for one channel through the callback.
     */
    public void getAudioChannelDetails(int channelId, TDSDKListener.TDGetAudioChannelDetailsCallBack tdGetAudioChannelDetailsCallBack) {
        if(tdGetAudioChannelDetailsCallBack==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getAudioChannelDetails(channelId,tdGetAudioChannelDetailsCallBack);
    }

    /**
     * 获取设备能力集开启报警
     * @param  channelId 通道ID
     * @param back 回调监听
     */
    public void getAlertPlanChannel(int channelId,
                                    TDSDKListener.TDGetAlertPlanChannelCallBack back){
        if(back==null){
            return;
        }
        // Reads the alert plan capability for the given channel.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getAlertPlanChannel(channelId,back);
    }

    /**
     *
     *获取语音列表
     * @param callback
     */
    public void getSpeechList(int channelId,TDSDKListener.TDGetSpeechListCallBack callback) {
        if(callback==null){
            return;
        }
        // Lists the speech files for one channel.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getSpeechList(channelId,callback);
    }

    /**
     * 开始音频的播放
     * @param channelId 通道ID
     * @param strFileName 路径
     * @param callback 回调监听
     */
    public void playSpeech(int channelId,String strFileName,TDSDKListener.TDPlaySpeechCallBack callback){
        if(callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            // The only callback method here that reports a missing record to the caller: it calls
            // onError with the not-online code before returning, instead of staying silent.
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        // The file name is not checked here, unlike startRecorder which rejects an empty name.
        device.playSpeech(channelId,strFileName,callback);
    }


    /**
     * 更新添加语音文件
     * @param audioRecording 语音信息
     * @param callback 回调监听
     */
    public void notifyCameraUpdateAudio(RecordingAudioEx audioRecording, TDSDKListener.TDNotifyCameraUpdateAudioCallBack callback){
        if(callback==null){
            return;
        }
        // The audio object is forwarded without a null check.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.notifyCameraUpdateAudio(audioRecording,callback);
    }

    /**
     * 开始录音
     * @param channelId 通道ID
     * @param strFileName 路径
     */
    public int startRecorder(int channelId, String strFileName){
        // A null or empty name returns -1 before the registry is consulted; for example
        // startRecorder(0, "") gives -1 even for a registered device.
        if(strFileName==null||"".equals(strFileName)){
            return -1;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        // The record's return value, typically a handle for stopRecorder, is passed straight back;
        // -1 from this method can mean a bad name, a missing record or a failure inside the
        // record.
        return device.startRecorder(channelId,strFileName);
    }


    /**
     * 结束录音
     * @param channelId 通道ID
     * @param handle 返回的播放句柄
     */
    public int stopRecorder(int channelId, int handle) {
        // The handle is not validated here; it should be the value an earlier startRecorder call
        // returned for the same channel.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        return device.stopRecorder(channelId,handle);
    }


    /**
     * 封装生成一个tlk文件
     * @param channelId 通道ID
     * @param oldFilePath 语音播放路径
     * @param newFileName 语音录制路径
     * @param newFilePath 新的语音存放路径
     */
    public int packageSpeech(int channelId, String oldFilePath, String newFileName,String newFilePath){
        // Both new name and new path must be non-empty; oldFilePath is not checked, so
        // packageSpeech(0, null, "a", "b") still reaches the record.
        if(newFileName==null||"".equals(newFileName)||newFilePath==null||"".equals(newFilePath)){
            return -1;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
       // -1 is shared between argument rejection, a missing record and whatever failure value the
       // record uses.
       return device.packageSpeech(channelId,oldFilePath,newFileName,newFilePath);
    }

    /**
     * 获取智能警戒使能信息
     * @param  callback 回调监听
     */
    public void getHostNewVigilanceEnable(TDSDKListener.TDGetHostNewVigilanceEnableCallBack callback) {
        if(callback==null){
            return;
        }
        // Device-wide read, so no channel id is taken.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getHostNewVigilanceEnable(callback);
    }

    /**
     * 获取智能报警联动校准高度和目标尺寸信息
     * @param  callback 回调监听
     */
    public void getSettingAlarmParam(int channelId,TDSDKListener.TDGetSettingAlarmParamCallBack callback) {
        if(callback==null){
            return;
        }
        // Reads calibration height and target size for one channel.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getSettingAlarmParam(channelId,callback);
    }

    /**
     * 设置智能报警联动校准高度和目标尺寸信息
     * @param  iChannelOS 通道ID
     * @param  alarmRule 设置报警校准高度和目标尺寸信息
     * @param  callback 回调监听
     */
    public void setSettingAlarmParam(int iChannelOS, AlarmRule alarmRule,TDSDKListener.TDSetSettingAlarmParamCallBack callback) {
        if(callback==null){
            return;
        }
        // The rule object is forwarded without a null check.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setSettingAlarmParam(iChannelOS,alarmRule,callback);
    }
    /**
     * 查询告警校准高度和目标尺寸详细信息
     * @param  callback 回调监听
     */
    public void getAlertAlarmDetail(TDSDKListener.TDGetAlertAlarmDetailCallBack callback) {
        if(callback==null){
            return;
        }
        // Device-wide read of the alert calibration details.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getAlertAlarmDetail(callback);
    }

    /**
     * 获取灯光状态
     * @param  callback 回调监听
     */
    public void getLightStatus(TDSDKListener.TDGetLightStatusCallBack callback) {
        if(callback==null){
            return;
        }
        // Reads the light status through the callback.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getLightStatus(callback);
    }

    /**
     * 设置灯光状态
     * @param  lightStatus 灯光状态
     * @param  callback 回调监听
     */
    public void setLightStatus(LightStatus lightStatus,TDSDKListener.TDSetLightStatusCallBack callback) {
        if(callback==null){
            return;
        }
        // The status object is passed by reference to the record.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setLightStatus(lightStatus,callback);
    }

    /**
     * Reads the infrared lamp status through the callback; same guard order as the other callback
     * methods.
     */
    public void getInfraredLamStatus(TDSDKListener.TDGetInfraredLamStatusCallBack callback) {
        if(callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getInfraredLamStatus(callback);
    }


    /**
     * The common parameter object carries the new lamp setting and is not checked for null here.
     */
    public void setInfraredLamStatus(ConfigCommonPara configCommonPara,TDSDKListener.TDSetInfraredLamStatusCallBack callback) {
        if(callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setInfraredLamStatus(configCommonPara,callback);
    }
    /**
     * 获取TF卡状态信息
     * @param  callback 回调监听
     */
    public void getTFCardInformation(TDSDKListener.TDGetTFCardInformationCallBack callback) {
        if(callback==null){
            return;
        }
        // Reads storage card status through the callback.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getTFCardInformation(callback);
    }



    /**
     * TF卡格式化
     * @param  formatDiskConfig TF卡参数实体类 callback 回调监听
     */
    public void formatDisk(FormatDiskConfig formatDiskConfig, TDSDKListener.TDFormatDiskCallBack callback) {
        if(callback==null){
            return;
        }
        // The format config is forwarded as given; no confirmation step happens at this layer.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.formatDisk(formatDiskConfig,callback);
    }

    /**
     * 获取语音告警列表
     * @param  callback 回调监听
     */
    public void getSmartAudios(TDSDKListener.TDGetSmartAudiosCallBack callback) {
        if(callback==null){
            return;
        }
        // Lists the voice alarm audios through the callback.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getSmartAudios(callback);
    }
    /**
     * 设置智能警戒联动语音报警
     * @param  audioId 语音id callback 回调监听
     */
    public void playSmartAudio(String audioId,TDSDKListener.TDPlaySmartAudioCallBack callback) {
        if(callback==null){
            return;
        }
        // The audio id string is forwarded without an empty check.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.playSmartAudio(audioId,callback);
    }

    /**
     * 智能警戒联动语音报警
     * @param  configAlarmLink ConfigAlarmLink实体类对象 callback 回调监听
     */
    public void setSmartAlarmLink(ConfigAlarmLink configAlarmLink,TDSDKListener.TDSetSmartAlarmLinkCallBack callback) {
        if(callback==null){
            return;
        }
        // The link config is passed by reference to the record.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setSmartAlarmLink(configAlarmLink,callback);
    }

    /**
     * 删除语音
     * @param  audioId 语音id callback 回调监听
     */
    public void deleteAudioRecording(String audioId,TDSDKListener.TDDeleteAudioRecordingCallBack callback) {
        if(callback==null){
            return;
        }
        // The audio id is not checked for null or empty here.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.deleteAudioRecording(audioId,callback);
    }

    /**
     * 修改语音
     * @param  recordingAudioEx 需要修改的语音 callback 回调监听
     */
    public void modifyAudioRecording(RecordingAudioEx recordingAudioEx, TDSDKListener.TDModifyAudioRecordingCallBack callback) {
        if(callback==null){
            return;
        }
        // The edited audio object is forwarded unchanged.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.modifyAudioRecording(recordingAudioEx,callback);
    }


    /**
     * 开始音频的播放
     * @param strFileName 路径
     * @param callback 回调监听
     */
    public long startAudioAMRPlay(String strFileName , TDSDKListener.TDStartAudioAMRPlayCallBack callback){
        // Returns long -1 for a null callback or missing record, so the sentinel differs in type
        // from the int -1 used by the recorder methods.
        if(callback==null){
            return -1;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        return device.startAudioAMRPlay(strFileName,callback);
    }
    /**
     * 结束音频的播放
     * @param handle 返回的播放句柄
     */
    public int stopAudioAMRPlay(long handle) {
        // The handle should come from startAudioAMRPlay; it is not validated here.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        return device.stopAudioAMRPlay(handle);
    }
    /**
     * Adds a new audio record through the callback; the object is not checked for null.
     */
    public void addAudioRecord(RecordingAudioEx recordingAudioEx, TDSDKListener.TDAddAudioRecordCallBack callback) {
        if(callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.addAudioRecord(recordingAudioEx,callback);
    }
    public int startRecordAMR(String strFileName) {

        // Null or empty names give -1 before any lookup, the same rule as startRecorder.
        if(strFileName==null||"".equals(strFileName)){
            return -1;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        return device.startRecordAMR(strFileName);
    }

    /**
     * Stops the recording started by startRecordAMR; -1 means the record is missing or the
     * record's own failure.
     */
    public int stopRecordAMR(int handle) {
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        return device.stopRecordAMR(handle);
    }

    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus,
                                         TDSDKListener.TDGetChanelAlertPlanStatusCallBack callback){
        // The status bean must be non-null as well as the callback; either being null returns
        // before the lookup, so getChanelAlertPlanStatus(null, cb) never calls cb.
        if(alertPlanChannelsStatus==null  || callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getChanelAlertPlanStatus(alertPlanChannelsStatus,callback);

    }

    public void setChannelsAlertPlanEnable(ChannelProtectEnable channelProtectEnable,
                                           TDSDKListener.TDSetChannelsAlertPlanEnableCallBack callback){
        // Same two-argument guard as the status query: a null enable bean or a null callback
        // returns at once.
        if(channelProtectEnable==null  || callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setChannelsAlertPlanEnable(channelProtectEnable,callback);
    }
    public void getProgressNum(TDSDKListener.TDGetProgressNumCallBack callback) {
        if(callback==null){
            return;
        }
        // Reads the progress number through the callback.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getProgressNum(callback);
    }

    /**
     * 开启人脸布控通道上传
     * @param info 人脸布控部署信息返回的实体类
     * @param callback 回调监听
     */
    public int startUploadFacePic(DeploymentInfo info,TDSDKListener.TDStartUploadFacePicCallBack callback) {
        // Returns -1 for a null callback or missing record; otherwise the record's result,
        // presumably the port value later passed to uploadFacePicFile and stopUploadFacePic.
        if(callback==null){
            return -1;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        return device.startUploadFacePic(info,callback);
    }

    public int uploadFacePicFile(int port,byte[] facePicFiles) {
        // Length can never be negative, so this rejects null and empty arrays;
        // uploadFacePicFile(p, new byte[0]) gives -1.
        if(facePicFiles==null || facePicFiles.length<=0){
            return -1;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        // The port is forwarded without checking that an upload was started on it.
        return device.uploadFacePicFile(port,facePicFiles);

    }

    /**
     * Closes the upload session for the given port; the callback is required, unlike
     * uploadFacePicFile.
     */
    public int stopUploadFacePic(int  port,TDSDKListener.TDStopUploadFacePicCallBack callback) {
        if(callback==null){
            return -1;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return -1;
        }
        return device.stopUploadFacePic(port,callback);
    }


    /**
     * 获取指定录像时间天
     * @param iChannelNo 通道号
     * @param year 年，月 ，月份
     * @param iRecType 07H~0FH-按普通录像查询并按照通道返回依次表示 CH1~CH8 的普通录像
     *                 ,08H~10H-按报警录像查询并按照通道返回依次表示 CH1~CH8 的报警录像
     * @param callback 回调监听
     */
    public void getRecordDaysWithChannelNo(int iChannelNo,int year, int month, int iRecType ,
                                           TDSDKListener.TDGetRecordDaysCallBack callback){
        if(callback==null){
            return;
        }
        // Year, month and record type are forwarded as plain ints with no range checks here.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getRecordDaysWithChannelNo(iChannelNo,year,month,iRecType,callback);
    }

    /**
     *
     * @param channelId 通道ID
     * @param iRecType 07H~0FH-按普通录像查询并按照通道返回依次表示 CH1~CH8 的普通录像
     *                 ,08H~10H-按报警录像查询并按照通道返回依次表示 CH1~CH8 的报警录像
     * @param iTotalDay 天数
     * @param callback 回调监听
     */
    public void getDevCloudupdateGetVersionInfo(int channelId, int[]iRecType ,int iTotalDay,
                                                TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack callback){
        if(callback==null){
            return;
        }
        // The record type array is passed by reference and is not checked for null or length.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getDevCloudupdateGetVersionInfo(channelId,iRecType,iTotalDay,callback);
    }

    /**
     * 获取公云设备升级开始
     * @param channelId 通道ID
     * @param callback 返回N版本号
     */
    public void startDevCloudupdateBeginUpdate(int channelId,
                                               TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack callback) {
        if(callback==null){
            return;
        }
        // Starts the cloud upgrade for one channel; the callback delivers the version number used
        // by getDevCloudupdateGetStat.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.startDevCloudupdateBeginUpdate(channelId,callback);
    }

    /**
     * 获取开始升级的进度条
     * @param channelId 通道ID
     * @param versionCode N版本号
     * @param callback 回调监听
     */
    public void getDevCloudupdateGetStat(int channelId,int versionCode,TDSDKListener.TDGetDevCloudupdateGetStatCallBack callback){
        if(callback==null){
            return;
        }
        // versionCode should be the value delivered by startDevCloudupdateBeginUpdate's callback.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getDevCloudupdateGetStat(channelId,versionCode,callback);
    }

    /**
     * 获取开启时间戳升级使能
     * @param callback 回调监听
     */
    public void getCloudUpdateEnable(TDSDKListener.TDGetCloudUpdateEnableCallBack callback){
        if(callback==null){
            return;
        }
        // Device-wide read of the upgrade enable setting.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getCloudUpdateEnable(callback);
    }

    /**
     * 获取设备3D类型预置&巡航使能能力集
     * @param  channelId 通道ID
     * @param  listener 回调监听
     */
    public void get3DPresetCruiseEnable(int channelId, TDSDKListener.TDGet3DPresetCruiseAuthorityListener listener){
        if(listener==null){
            return;
        }
        // Reads the 3D preset and cruise capability for one channel.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.get3DPresetCruiseEnable(channelId,listener);
    }


    /**
     * 获取设备报警计划状态
     * @param  callback 回调监听
     */
    public void getAlertPlanState(int channelId, TDSDKListener.TDGetAlertPlanStateCallBack callback){
        if(callback==null){
            return;
        }
        // Reads the alert plan state for one channel.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getAlertPlanState(channelId,callback);
    }
    /**
     * 设置设备报警计划状态
     * @param config 保存对象
     * @param callback 回调监听
     */
    public void setAlertPlanState(int channelId,AlertConfig config, TDSDKListener.TDSetAlertPlanStateCallBack callback){
        if(callback==null){
            return;
        }
        // Channel id and config are forwarded unchanged; the config is not checked for null.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setAlertPlanState(channelId,config,callback);
    }
    /**
     * 根据门铃的产品Id，获取对应的AK，并注册Ak能力集
     */
    public void getChannelAuth() {
        // Takes no callback and returns nothing, so a caller cannot learn here whether the
        // capability registration succeeded.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getChannelAuth();
    }
    /**
     * 门铃查询设备能力集请求封装
     * @param iChannelID 通道ID
     * @param callback 回调监听
     */
    public void getDevAbilityEnable(int iChannelID, TDSDKListener.TDGetDevAbilityEnableCallBack callback){
        if(callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getDevAbilityEnable(iChannelID,callback);
    }
    /**
     * 门铃获取设置灯补光
     * @param iChannelID 通道ID
     * @param callback 回调监听
     */
    public void getFlashConfig(int iChannelID,TDSDKListener.TDGetFlashOrLasterCallBack callback){
        if(callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        // Forwards to getFlashState on the record, a different name from this method's.
        device.getFlashState(iChannelID,callback);
    }

    /**
     * 门铃获取设置激光灯补光
     * @param iChannelID 通道ID
     * @param callback 回调监听
     */
    public void getLasterConfig(int iChannelID,TDSDKListener.TDGetFlashOrLasterCallBack callback){
        if(callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        // Uses the same callback type as getFlashConfig, so one listener class can receive both
        // answers.
        device.getLasterState(iChannelID,callback);
    }

    /**
     * 门铃设置灯补光或激光灯补光
     * @param iChannelID 通道ID
     * @param enableSwitch 开关状态
     * @param value  -1不支持、-2没几何
     * @param callback 回调监听
     */
    public void setFlashOrLasterConfig(int iChannelID,boolean enableSwitch,int value,
                                       TDSDKListener.TDSetFlashOrLasterCallBack callback){
        if(callback==null){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        // One record method covers both light kinds; the switch and value are forwarded unchanged.
        device.setFlashOrLasterState(iChannelID,enableSwitch,value,callback);
    }

    /**
     * 获取P2P设备查询设备版本号
     * @param callback 回调监听
     */
    public void getP2PDeviceVersionInfo(TDSDKListener.TDGetP2PDeviceVersionInfoCallBack callback){
        if(callback==null){
            return;
        }
        // Reads the device version through the callback.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getP2PDeviceVersionInfo(callback);
    }

    /**
     * 获取p2p设备可以升级版本信息
     * @param version 返回可升级版本信息实体类
     * @param callback 回调监听
     *
     *
     */
    public void getP2PDeviceUpdateVersionInfo(DeviceVersion version,TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack callback){
        if(callback==null){
            return;
        }
        // The version object is handed to the record, which fills or uses it for the update query.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getP2PDeviceUpdateVersionInfo(version,callback);
    }

    /**
     * 开始p2p设备升级
     * @param version 可升级版本信息实体类
     * @param callback 回调监听
     *
     *
     */
    public void startP2PDeviceUpdate(DeviceVersion version,TDSDKListener.TDStartP2PDeviceUpdateCallBack callback){
        if(callback==null){
            return;
        }
        // Starts the update for the given version object; it is not checked for null here.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.startP2PDeviceUpdate(version,callback);
    }


    /**
     * 修改P2P设备版本号
     * @param version 返回可升级版本信息实体类
     * @param callback 回调监听
     */
    public void modifyDeviceVersion(DeviceVersion version,TDSDKListener.TDModifyDeviceVersionCallBack callback){
        if(callback==null){
            return;
        }
        // Forwards the version object to the record for modification.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.modifyDeviceVersion(version,callback);
    }


    /**
     * 得到设备升级的状态
     * @param version 返回可升级版本信息实体类
     * @param callback 回调监听
     */
    public void getP2PUpdateStatus(DeviceVersion version,TDSDKListener.TDGetP2PUpdateStatusCallBack callback){
        if(callback==null){
            return;
        }
        // Upgrade status is queried for the given version object.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getP2PUpdateStatus(version,callback);
    }

    /**
     * 获取主机使能能力集
     * @param callback 回调监听
     */
    public void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack callback){
        if(callback==null){
            return;
        }
        // Device-wide read of the host capability set.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getHostEnableAbility(callback);
    }

    /**
     * 获取设备避让录音
     * @param iChannelID 通道ID
     * @param setManualRecord  返回实体bean
     * @param callback 操作状态回调监听
     */
    public void getManualRecord(int iChannelID, SetManualRecord setManualRecord,
                                TDSDKListener.TDGetManualRecordCallBack callback){
        if(callback==null){
            return;
        }
        // The bean is passed to the record along with the channel id.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.getManualRecord(iChannelID,setManualRecord,callback);
    }

    /**
     * 设置设备避让录音
     * @param iChannelID 通道ID
     * @param setManualRecord  返回实体bean
     * @param callback 操作状态回调监听
     */
    public void setManualRecord(int iChannelID, SetManualRecord setManualRecord,
                                TDSDKListener.TDSetManualRecordCallBack callback){
        if(callback==null){
            return;
        }
        // Write counterpart of getManualRecord with the same argument shape.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        device.setManualRecord(iChannelID,setManualRecord,callback);
    }


    /**
     * 获取设备版本号信息
     * @param callback 操作状态回调监听
     */
    public void getDeviceVersionInto(TDSDKListener.TDGetDeviceVersionInfoCallBack callback){
        if(callback==null ){
            return;
        }
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return;
        }
        // Forwards to getDeviceVersionInfo on the record; the spelling of this method's own name
        // differs.
        device.getDeviceVersionInfo(callback);
    }


    /**
     * 判断设备用户是否为管理员
     */
    public boolean isAdminAuth(){
        // False when the record is missing, so an unregistered device reads as having no admin
        // rights.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return false;
        }
     return    device.isAdminAuth();

    }

    /**
     * 获取人脸设备信息
     * @param callback 操作状态回调监听
     */
    public void getAbilityAssembleForFaceAlarmConfig(TDSDKListener.TDGetFacetAbilityAssembleCallBack callback){
        // No null check on the callback, so a null callback is forwarded to the record.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return ;
        }
        device.getAbilityAssembleForFaceAlarmConfig(callback);

    }


    /**
     * 获取通道信息
     */
    public Map<Integer, TDChannel> channelInfos(String iotId){
        // Looks up by the iotId argument, not the deviceId field, so it works on any registered
        // device regardless of which id this object holds; null means that id is not registered.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(iotId);
        if(device==null){
            return null;
        }
        return device.getChannelInfos();
    }

    public void getAbilityArray(String iotId ,TDSDKListener.TDGetAbilityArrayCallBack callback){
        // Also keyed by the iotId argument; no callback check, and a missing record returns
        // silently.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(iotId);
        if(device==null){
            return ;
        }
        device.getAbilityArray(callback);
    }

    public void getAbilityObject(String iotId, AliAbilityBean aliAbilityBean, TDSDKListener.TDGetAbilityObjectCallBack callback){
        // The ability bean and callback are forwarded for the device named by iotId.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(iotId);
        if(device==null){
            return ;
        }
        device.getAbilityObject(aliAbilityBean,callback);

    }

    public void getDeviceAuth(String iotId){
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(iotId);
        if(device==null){
            return ;
        }
        TDDeviceAuth deviceAuth = device.getDeviceAuth();
        deviceAuth.getStrAblity();
    }

    public String getIotId(int channelNo, String iotId) {
        // Maps a channel number to that channel's own id on the device named by the iotId
        // argument; null means the device is not registered.
        TDDeviceBaseInfo device = TDDeviceManage.getInstance().getDeviceInfo(iotId);
        if (device == null) {
            return null;
        }
        return device.getChannelIotIdByNum(channelNo);
    }

    public void getDownLoadProgress(TDSDKListener.TDGetDownLoadProgressCallBack callback) {
        // No callback null check; the callback is forwarded to the record.
        TDDeviceBaseInfo device=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(device==null){
            return ;
        }
        device.getDownLoadProgress(callback);
    }
    /**
     * 根据门铃ID拿到的对应的通道
     * @param  channelId 通道ID
     */
    public TDChannelAuth getChannelAuth(int channelId){
        // Synchronous overload of getChannelAuth; returns null when the device is not registered.
        TDDeviceBaseInfo deviceBaseInfo = TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            return deviceBaseInfo.getChannelAuth(channelId);
        }
        return null;
    }

    public void setWifiIPCConfig(WLANInfo wlanInfo, TDSDKListener.TDWifiIPConfigCallBack callback) {
        // From here on the methods skip the callback check and use a positive null test, so a
        // missing record simply ends the call with no callback.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.setWifiIPCConfig(wlanInfo,callback);
        }
    }

    public void changeDeviceWifiWorkMode(TDSDKListener.TDWifiSTACallBack callback) {
        // Asks the record to switch the device's Wi-Fi work mode, reporting through the callback.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.changeDeviceWifiWorkMode(callback);
        }
    }

    public void activateDeviceP2PConfig(TDSDKListener.TDWifiDeviceConfigCallBack callback) {
        // Forwarded only when the record exists; nothing happens otherwise.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.activateDeviceP2PConfig(callback);
        }
    }

    public void getDeviceFactoryID(TDSDKListener.TDWifiGetDeviceFactoryIDCallBack callback) {
        // The factory id is delivered through the callback and can feed getHostInfoByFactoryId.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.getDeviceFactoryID(callback);
        }
    }

    public void getHostInfoByFactoryId(String strFactId, TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack callback) {
        // The factory id string is forwarded without an empty check.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.getHostInfoByFactoryId(strFactId,callback);
        }
    }

    public void modifyPwdToActiveDevice(String strPsw, TDSDKListener.TDWifiModifyPwdCallBack callback) {
        // The password is forwarded unchanged; no length check happens at this layer.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.modifyPwdToActiveDevice(strPsw,callback);
        }
    }

    public void getDevctivationStatus(TDSDKListener.TDWifiActivationStatusCallBack callback) {
        // Reads activation status through the callback.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.getDevctivationStatus(callback);
        }
    }

    public void getDevisCN(TDSDKListener.TDWifiGetDevisCNCallBack callback) {
        // Result arrives through the callback only.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.getDevisCN(callback);
        }
    }

    public void activationDevice(String factoryId, String pwd, TDSDKListener.TDWifiActivationCallBack callback) {
        // Factory id and password are forwarded together; neither is checked here.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.activationDevice(factoryId,pwd,callback);
        }
    }

    public CloudAccount getHostCloudInfo(String cityId) {
        // Synchronous; returns null when the record is missing, otherwise whatever the record
        // returns for the city id.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo==null){
            return null;
        }
        return deviceBaseInfo.getHostCloudInfo(cityId);
    }

    public void getDevTimeEnable(ConfigDevTime devTime, TDSDKListener.TDGetDevTimeEnable callback) {
        // The time config object is passed by reference to the record.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.getDevTimeEnable(devTime,callback);
        }
    }

    public void setDevTimeEnable(ConfigDevTime devTime, TDSDKListener.TDGetDevTimeEnable callback) {
        // Uses the same callback type as getDevTimeEnable, so one listener can serve both calls.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo!=null){
            deviceBaseInfo.setDevTimeEnable(devTime,callback);
        }
    }

    public int rejectCall(int channelId) {
        // Returns -1 when the record is missing; otherwise the record's own result for that
        // channel.
        TDDeviceBaseInfo deviceBaseInfo=TDDeviceManage.getInstance().getDeviceInfo(deviceId);
        if(deviceBaseInfo==null){
            return -1;
        }
        return deviceBaseInfo.rejectCall(channelId);
    }



}
