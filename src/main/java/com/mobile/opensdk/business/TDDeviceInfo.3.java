package com.mobile.opensdk.business;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.LocationConfig;
import com.mobile.common.po.LocationPoint;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.ConfigDevTime;
import com.mobile.opensdk.bean.ConfigDeviceState;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.opensdk.bean.PresetConfig;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.bean.TDSipInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable,MessageCallBackController.MessageCallBackControllerListener {

    private static boolean isGetRecordEnable;
    private MessageCallBackController messageCallBack = new MessageCallBackController();
    private int USER_AUTH_ADMIN = 4;//管理员权限


    /**
     * 检查登录用户权限
     */
    private void checkLogonUserAuth(){
        if(getIsOnline() != 1 || getLogonFd() == -1){
            L.e("checkLogonUserAuth TD_SDK_DEVICE_NOT_ONLINE");
            return;
        }
        UserManagementParam[] userManagementParams = new UserManagementParam[1];
        ConfigUserManagement content = new ConfigUserManagement(3, userManagementParams);
        MessageCallBackController callBack = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int intBuf, int reserved) {
                BusinessController.getInstance().stopTaskEx(fd);
                JSONObject jsonObj;
                try {
                    if(buf == null || "".equals(buf)){
                        L.e("checkLogonUserAuth MessageNotify buf == null");
                        return;
                    }
                    jsonObj = new JSONObject(buf);
                    int ret = jsonObj.getInt("ret");
                    if(ret == 0){
                        List<UserManagementParam> userManagementParamList = new ArrayList<>();
                        JSONArray jsonArray = jsonObj.getJSONObject("content").getJSONArray("UserInfo");
                        for(int i=0;i<jsonArray.length();i++){
                            UserManagementParam param = new UserManagementParam();
                            JSONObject userObj = (JSONObject) jsonArray.get(i);
                            param.setUsername(userObj.getString("name"));
                            param.setPassword(userObj.getString("password"));
                            param.setAuth(userObj.getInt("auth"));
                            param.setSelect(false);
                            userManagementParamList.add(param);
                        }
                        for(UserManagementParam param : userManagementParamList){
                            if(param != null && param.getUsername().toLowerCase().equals(getUsername().toLowerCase())){
                                if(param.getAuth() == USER_AUTH_ADMIN){
                                    getDeviceAuth().setAdminAuth(true);
                                }else{
                                    getDeviceAuth().setAdminAuth(false);
                                }
                                return;
                            }
                        }
                    }else{
                        L.e("checkLogonUserAuth MessageNotify ret != 0");
                    }
                } catch (JSONException e) {
                    L.e("JSONException e error ");
                    e.printStackTrace();
                    L.e("checkLogonUserAuth MessageNotify TD_HTTPS_DATA_ERROR");
                }
            }
        });
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 36, content, callBack);
        if(fd == -1){
            L.e("checkLogonUserAuth TD_DEFAULT_ERROR");
            return;
        }
        if(BusinessController.getInstance().startTask(fd) != 0){
            L.e("checkLogonUserAuth TD_DEFAULT_ERROR");
            return;
        }
    }

    @Override
    public void sendMainMessage(int code, String buffer, int intBuffer) {
        switch (code){
            case 3://登录成功
                L.i("EVENT_LOGIN_SUCCESS");
                setIsOnline(1);
                if(getiAddType() == com.mobile.opensdk.common.macro.Enum.ConnType.DDNS.getValue()){
                    setLogonFailedReason(-1);
                }
                if(getUsername().toLowerCase().equals("admin")){
                    getDeviceAuth().setAdminAuth(true);
                }else{
                    checkLogonUserAuth();
                }
                getChannelAuth();//获取通道权限
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue());
                getDeviceInfo();
                break;
            case 4://登录失败
                L.i("SDKMacro.EVENT_LOGIN_FAILED");
                setIsOnline(2);
                if(buffer != null && !"".equals(buffer)){
                    //486、406：设备繁忙；其他错误码则提示设备离线
                    if("486".equals(buffer) || "406".equals(buffer)){
                        setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_BUSY.getValue());
                        sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue());
                    }else{
                        sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                    }
                }else{
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                }
                break;
            case 5://连接断开
                L.i("EVENT_LOGIN_DISCONNECT");
                setIsOnline(2);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonDisconnect.getValue());
                if(getStartUploadFacePicCallBack() != null) {
                    getStartUploadFacePicCallBack().onMainCallBack(code, buffer, getDeviceId());
                }
                break;
            case 28://音频播放开始
                if(getStartAudioRecordingPlayCallBack() != null){
                    getStartAudioRecordingPlayCallBack().onMainCallBack();
                }
                if(getStartAudioAMRPlayCallBack() != null){
                    getStartAudioAMRPlayCallBack().onMainCallBack();
                }
                break;
            case 47://用户名或者密码错误
                setIsOnline(2);
                setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_USERNAME.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError.getValue());
                logoffWithOutLogin();
                break;
            case 48://设备锁定
                setIsOnline(2);
                setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_MORELOGON.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonLock.getValue());
                logoffWithOutLogin();
                break;
            case 49://格式化磁盘进度回调
                if(getFormatDiskCallBack() != null){
                    getFormatDiskCallBack().onMainCallBackFormating(buffer);
                }
                break;
            case 50://格式化磁盘成功回调
                if(getFormatDiskCallBack() != null){
                    getFormatDiskCallBack().onMainCallBackFormatSuccess(buffer);
                }
                break;
            case 69:
            case 70://开始上传人脸回调
                if(getStartUploadFacePicCallBack() != null) {
                    getStartUploadFacePicCallBack().onMainCallBack(code, buffer, getDeviceId());
                }
                break;
            case 71:
            case 72://停止上传人脸回调
                if(getStopUploadFacePicCallBack() != null) {
                    getStopUploadFacePicCallBack().onMainCallBack(code, buffer, getDeviceId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void destroy() {
        if(getGetWgVersionFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
            setGetWgVersionFd(-1);
        }

        if(getGetChannelNumFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
            setGetChannelNumFd(-1);
        }

        if(getGetKernelVersionFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
            setGetKernelVersionFd(-1);
        }

        if(getGetAlarmOutFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
            setGetAlarmOutFd(-1);
        }

        if(getSetAlarmOutFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
            setSetAlarmOutFd(-1);
        }

        if(getGetDeviceInfoFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetDeviceInfoFd());
            setGetDeviceInfoFd(-1);
        }

        if(getSet3DPointFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSet3DPointFd());
            setSet3DPointFd(-1);
        }

        if(getSetCruiseFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
            setSetCruiseFd(-1);
        }

        if(getGetAudioSampleRatefd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetAudioSampleRatefd());
            setGetAudioSampleRatefd(-1);
        }

        if(getGetDevAbilityEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }

        if(getGetChannelIntelAlarmFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetChannelIntelAlarmFd());
            setGetChannelIntelAlarmFd(-1);
        }

        if(getImageDownloadFd() != -1){
            BusinessController.getInstance().stopTaskEx(getImageDownloadFd());
            setImageDownloadFd(-1);
        }

        if(getSelfTestFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }

        if(getSynchronizeFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1);
        }

        if(getGetUserMangeFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1);
        }

        if(getSetUserMangeFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1);
        }

        if(getGetAlarmInCountFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
            setGetAlarmInCountFd(-1);
        }

        if(getGetAlarmPushEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetAlarmPushEnableFd());
            setGetAlarmPushEnableFd(-1);
        }

        if(getSetAlarmPushEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetAlarmPushEnableFd());
            setSetAlarmPushEnableFd(-1);
        }

        if(getGetOfflineAlarmEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetOfflineAlarmEnableFd());
            setGetOfflineAlarmEnableFd(-1);
        }

        if(getSetOfflineAlarmEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetOfflineAlarmEnableFd());
            setSetOfflineAlarmEnableFd(-1);
        }

        if(getGetfaceAlarmEnableIsShowFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableIsShowFd());
            setGetfaceAlarmEnableIsShowFd(-1);
        }

        if(getGetfaceAlarmEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableFd());
            setGetfaceAlarmEnableFd(-1);
        }

        if(getSetfaceAlarmEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetfaceAlarmEnableFd());
            setSetfaceAlarmEnableFd(-1);
        }

        if(getGetChannelEnableConfigFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetChannelEnableConfigFd());
            setGetChannelEnableConfigFd(-1);
        }

        if(getSetP2PAlarmEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetP2PAlarmEnableFd());
            setSetP2PAlarmEnableFd(-1);
        }

        if(getGetP2PDevAbilityEnableCallBackFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetP2PDevAbilityEnableCallBackFd());
            setGetP2PDevAbilityEnableCallBackFd(-1);
        }
        isGetRecordEnable = false;
        logoffDevice();
    }

    /**
     * 获取设备連接类型
     */
    @Override
    public void getDeviceType(TDSDKListener.TDGetDeviceTypeCallBack callBack) {
        callBack.onSuccess(TDEnumeration.ConnType.P2P.getValue());
    }

    /**
     * 设置3D定位数据
     * @param chn_num 通道号
     * @param pointCount 坐标个数
     * @param sites 坐标数据
     * @param callBack 回调
     */
    @Override
    public void set3DPoint(int chn_num, int pointCount, LocationPoint[] sites, TDSDKListener.TDSet3DPointCallBack callBack) {
        if(getIsOnline() != 1 || getLogonFd() == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if(getSet3DPointFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSet3DPointFd());
            setSet3DPointFd(-1);
        }
        LocationConfig content = new LocationConfig();
        content.setChnNum(chn_num);
        content.setResult(0);
        content.setPointCount(pointCount);
        content.setSites(sites);
        long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chn_num, 71, content,messageCallBack);
        if(fd != -1){
            if(BusinessController.getInstance().startTask(fd) != 0){
                L.e("SET_3D_LOCATION start task failed");
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }else{
                setSet3DPointFd(fd);
            }
        }
        setSet3DPointCallBack(callBack);
    }

    /**
     * 设备控制云台设置巡航
     * @param isset true：设置；false：清除该通道所有设定巡航点
     */
    @Override
    public void setP2PCruise(int chnNum, int index, boolean isset, TDSDKListener.TDSetCruiseCallBack callBack) {
        if(getIsOnline() != 1 || getLogonFd() == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSetCruiseFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
            setSetCruiseFd(-1);
        }
        PresetConfig content = new PresetConfig();
        content.setResult(0);
        content.setIndex(index);
        content.setChnNum(chnNum);
        if (isset) {
            content.setCmdType(1);
        } else {
            content.setCmdType(2);//清除该通道所有巡航点
        }
        setSetCruiseFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 67, content,messageCallBack));
        if (getSetCruiseFd() == -1) {
            L.e("getSetCruiseFd() == -1");
            return;
        }
        if(BusinessController.getInstance().startTask(getSetCruiseFd()) != 0){
            L.e("BusinessController.getInstance().startTask(getSetCruiseFd()) != 0");
            return;
        }
        setSetCruiseCallBack(callBack);
    }

    /**
     * 图片下载
     * @param isSingle true：走P2P通道；false：启用一杆多控时走服务器通道，否则走P2P通道
     * @param savePath 图片保存路径
     * @param fileName 图片保存名称
     * @param chn_num 通道号
     * @param picType 图片类型
     * @param time 时间
     * @param callBack 回调
     */
    @Override
    public void downLoadPic(boolean isSingle, String savePath, String fileName, int chn_num, int picType, Client_DVR_TIME time, TDSDKListener.TDDownloadCallBack callBack) {
        if(getIsOnline() != 1 || getLogonFd() == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getImageDownloadFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getImageDownloadFd());
            setImageDownloadFd(-1);
        }
        long fd;
        if (isSingle) {
            fd = BusinessController.getInstance().sdkGetPicture(savePath, fileName, getProductId(), chn_num,picType, time, 20, 0,messageCallBack);
        } else {
            if(getDeviceAuth().isOneHoleEnable()){
                TDSipInfo sipInfo = TDServerManage.getInstance().getSipInfoWithServerId(getServerId());
                if(sipInfo == null || sipInfo.getLogonState() == -1 || sipInfo.getServerFd() == -1){
                    L.e("sipInfo == null");
                    callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                    return;
                }
                fd = BusinessController.getInstance().sdkGetPictureEx(getLogonFd(),1,savePath,
                        fileName, getProductId(), chn_num, picType, time, 20, 0, sipInfo.getServerFd(), messageCallBack);
            }else{
                fd = BusinessController.getInstance().sdkGetPicture(savePath, fileName,
                        getProductId(), chn_num, picType, time, 20, 0,messageCallBack);
            }
        }
        setImageDownloadFd(fd);
        if (fd == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            L.e("downLoadPic() == -1");
            return;
        }
        if(BusinessController.getInstance().startTask(getImageDownloadFd()) != 0){
            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            L.e("BusinessController.getInstance().startTask(getImageDownloadfd()) != 0");
            return;
        }
        setDownloadCallBack(callBack);
    }

    /**
     * 自检/重启设备
     * @param type 自检/重启
     * @param callback 回调
     */
    @Override
    public void selfTestOrRestart(TDConstants.DeviceTestOrRestart type, TDSDKListener.TDSelfTestOrRestartCallBack callback) {
        if(getIsOnline() != 1 || getLogonFd() == -1){
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }
        ConfigDeviceState param = new ConfigDeviceState();
        param.setDeal(type.getValue());
        setSelfTestFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 37, param,messageCallBack));
        if (getSelfTestFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if(BusinessController.getInstance().startTask(getSelfTestFd()) != 0){
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSelfTestOrRestartCallBack(callback);
    }

    /**
     * 同步设备日期和时区
     * @param type 同步类型
     * @param strzone 要同步的时区
     * @param strTime 要同步的时间
     * @param callback 回调
     */
    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone type, String strzone, String strTime, TDSDKListener.TDSynchronizeTimeAndZoneCallBack callback) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if(strzone == null || "".equals(strzone)){
            L.e("timeZone == null");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        if(strTime == null || "".equals(strTime)){
            L.e("strTime == null");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1);
        }
        ConfigDevTime param = new ConfigDevTime();
        Client_DVR_TIME time = new Client_DVR_TIME(strTime);
        param.setEnable(1);
        param.setTime(time);
        if (strzone != null) {
            param.setTime_zone(Long.valueOf(strzone));
        }
        if (type == TDConstants.SynchronizeTimeAndZone.ZONE) {
            time.day = -1;
            time.hour = -1;
            time.minute = -1;
            time.month = -1;
            time.second = -1;
            time.year = -1;
        } else if (type == TDConstants.SynchronizeTimeAndZone.TIME) {
            param.setTime_zone(-1L);
        }
        setSynchronizeFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 41, param,messageCallBack));
        if (getSynchronizeFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if(BusinessController.getInstance().startTask(getSynchronizeFd()) != 0){
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setTimeAndZoneCallBack(callback);
    }
}
