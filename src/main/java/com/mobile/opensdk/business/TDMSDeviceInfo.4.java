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
import java.util.List;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    private static boolean isGetRecordEnable = false;
    private MessageCallBackController messageCallBack = new MessageCallBackController();

    @Override
    public void destroy() {

        if (getGetWgVersionFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
            setGetWgVersionFd(-1);
        }
        if (getGetChannelNumFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
            setGetChannelNumFd(-1);
        }
        if (getGetKernelVersionFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
            setGetKernelVersionFd(-1);
        }
        if (getGetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
            setGetAlarmOutFd(-1);
        }
        if (getSetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
            setSetAlarmOutFd(-1);
        }
        if (getGetDeviceInfoFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDeviceInfoFd());
            setGetDeviceInfoFd(-1);
        }
        if (getSet3DPointFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSet3DPointFd());
            setSet3DPointFd(-1);
        }
        if (getSetCruiseFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
            setSetCruiseFd(-1);
        }
        if (getGetAudioSampleRatefd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAudioSampleRatefd());
            setGetAudioSampleRatefd(-1);
        }
        if (getGetDevAbilityEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }
        if (getGetChannelIntelAlarmFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelIntelAlarmFd());
            setGetChannelIntelAlarmFd(-1);
        }
        if (getImageDownloadFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getImageDownloadFd());
            setImageDownloadFd(-1);
        }
        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }
        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1);
        }
        if (getGetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1);
        }
        if (getSetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1);
        }
        if (getGetAlarmInCountFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
            setGetAlarmInCountFd(-1);
        }
        if (getGetAlarmPushEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmPushEnableFd());
            setGetAlarmPushEnableFd(-1);
        }
        if (getSetAlarmPushEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmPushEnableFd());
            setSetAlarmPushEnableFd(-1);
        }
        if (getGetOfflineAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetOfflineAlarmEnableFd());
            setGetOfflineAlarmEnableFd(-1);
        }
        if (getSetOfflineAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetOfflineAlarmEnableFd());
            setSetOfflineAlarmEnableFd(-1);
        }
        if (getGetfaceAlarmEnableIsShowFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableIsShowFd());
            setGetfaceAlarmEnableIsShowFd(-1);
        }
        if (getGetfaceAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableFd());
            setGetfaceAlarmEnableFd(-1);
        }
        if (getSetfaceAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetfaceAlarmEnableFd());
            setSetfaceAlarmEnableFd(-1);
        }
        if(getGetChannelEnableConfigFd()!=-1){
            BusinessController.getInstance().stopTaskEx(getGetChannelEnableConfigFd());
            setGetChannelEnableConfigFd(-1);
        }
        if(getSetP2PAlarmEnableFd()!=-1){
            BusinessController.getInstance().stopTaskEx(getSetP2PAlarmEnableFd());
            setSetP2PAlarmEnableFd(-1);
        }
        if (getGetP2PDevAbilityEnableCallBackFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetP2PDevAbilityEnableCallBackFd());
            setGetP2PDevAbilityEnableCallBackFd(-1);
        }
        isGetRecordEnable = false;
        logoffDevice();
    }

    @Override
    public void getDeviceType(final TDSDKListener.TDGetDeviceTypeCallBack tdGetDeviceTypeCallBack) {
        // 此类设备固定为p2p连接方式
        tdGetDeviceTypeCallBack.onSuccess(TDEnumeration.ConnType.P2P.getValue());
    }

    @Override
    public void set3DPoint(int channel, int pointNum, LocationPoint vpSite[], TDSDKListener.TDSet3DPointCallBack tdSet3DPointCallBack){
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdSet3DPointCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSet3DPointFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSet3DPointFd());
            setSet3DPointFd(-1);
        }
        LocationConfig locationConfig = new LocationConfig();
        locationConfig.setChnNum(channel);
        locationConfig.setResult(0);
        locationConfig.setPointCount(pointNum);
        locationConfig.setSites(vpSite);
        long set3dpointFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 71, locationConfig, messageCallBack);
        if (set3dpointFd != -1) {
            long ret = BusinessController.getInstance().startTask(set3dpointFd);
            if (ret != 0) {
                L.e("SET_3D_LOCATION start task failed");
                tdSet3DPointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                setSet3DPointFd(set3dpointFd);
            }
        }
        setSet3DPointCallBack(tdSet3DPointCallBack);
    }

    @Override
    public void setP2PCruise(int channel, int index, boolean enable,TDSDKListener.TDSetCruiseCallBack tdSetCruiseCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdSetCruiseCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSetCruiseFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
            setSetCruiseFd(-1);
        }
        PresetConfig presetConfig = new PresetConfig();
        presetConfig.setResult(0);
        presetConfig.setIndex(index);
        presetConfig.setChnNum(channel);
        if (enable) {
            presetConfig.setCmdType(1);
        } else {
            presetConfig.setCmdType(2);
        }
        setSetCruiseFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 67, presetConfig, messageCallBack));
        if (getSetCruiseFd() == -1) {
            L.e("getSetCruiseFd() == -1");
            return;
        }
        long ret = BusinessController.getInstance().startTask(getSetCruiseFd());
        if (ret != 0) {
            L.e("BusinessController.getInstance().startTask(getSetCruiseFd()) != 0");
            return;
        }
        setSetCruiseCallBack(tdSetCruiseCallBack);
    }

    @Override
    public void downLoadPic(final boolean disposable, String ip, String port, final int channel, int type,
                            final Client_DVR_TIME recDl_time, TDSDKListener.TDDownloadCallBack tdDownloadCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdDownloadCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getImageDownloadFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getImageDownloadFd());
            setImageDownloadFd(-1);
        }
        long downloadpicturefd;
        if (disposable) {
            downloadpicturefd = BusinessController.getInstance().sdkGetPicture(ip, port, getProductId(), channel, type, recDl_time, 20, 0, messageCallBack);
        } else {
            if(getDeviceAuth().isOneHoleEnable()){
               TDSipInfo sipInfo = TDServerManage.getInstance().getSipInfoWithServerId(getServerId());
               if(sipInfo==null||sipInfo.getLogonState()==-1||sipInfo.getServerFd()==-1){
                   L.e("sipInfo == null");
                   tdDownloadCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                   return;
               }
               downloadpicturefd = BusinessController.getInstance().sdkGetPictureEx(getLogonFd(), 1, ip, port, getProductId(),
                       channel, type, recDl_time, 20, 0, sipInfo.getServerFd(), messageCallBack);
            }else{
                downloadpicturefd = BusinessController.getInstance().sdkGetPicture(ip, port, getProductId(), channel, type, recDl_time, 20, 0, messageCallBack);
            }
        }
        setImageDownloadFd(downloadpicturefd);
        if (downloadpicturefd == -1) {
            tdDownloadCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            L.e("downLoadPic() == -1");
            return;
        }
        long ret = BusinessController.getInstance().startTask(getImageDownloadFd());
        if (ret != 0) {
            tdDownloadCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            L.e("BusinessController.getInstance().startTask(getImageDownloadfd()) != 0");
            return;
        }
        setDownloadCallBack(tdDownloadCallBack);
    }

    @Override
    public void selfTestOrRestart(TDConstants.DeviceTestOrRestart deviceTestOrRestart,TDSDKListener.TDSelfTestOrRestartCallBack tdSelfTestOrRestartCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdSelfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }
        ConfigDeviceState selfTest = new ConfigDeviceState();
        selfTest.setDeal(deviceTestOrRestart.getValue());

        setSelfTestFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0,
                37, selfTest, messageCallBack));
        if (getSelfTestFd() == -1) {
            tdSelfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getSelfTestFd());
        if (ret != 0) {
            tdSelfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSelfTestOrRestartCallBack(tdSelfTestOrRestartCallBack);
    }

    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone syncTimeAndZone, String timezone, String strTime,
                                             TDSDKListener.TDSynchronizeTimeAndZoneCallBack tdSynchronizeTimeAndZoneCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdSynchronizeTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (timezone == null || "".equals(timezone)) {
            L.e("timeZone == null");
            tdSynchronizeTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        if (strTime == null || "".equals(strTime)) {
            L.e("strTime == null");
            tdSynchronizeTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1);
        }


        ConfigDevTime configDevTime = new ConfigDevTime();
        Client_DVR_TIME client_dvr_time = new Client_DVR_TIME(strTime);
        configDevTime.setEnable(1);
        configDevTime.setTime(client_dvr_time);

        configDevTime.setTime_zone(Long.parseLong(timezone));
        if (syncTimeAndZone == TDConstants.SynchronizeTimeAndZone.ZONE) {
            client_dvr_time.day = -1;
            client_dvr_time.hour = -1;
            client_dvr_time.minute = -1;
            client_dvr_time.month = -1;
            client_dvr_time.second = -1;
            client_dvr_time.year = -1;
        } else if (syncTimeAndZone == TDConstants.SynchronizeTimeAndZone.TIME) {
            configDevTime.setTime_zone(-1);
        }
        setSynchronizeFd(BusinessController.getInstance().sdkSetconfigEx(
                getLogonFd(), 0, 41, configDevTime, messageCallBack));
        if (getSynchronizeFd() == -1) {
            tdSynchronizeTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getSynchronizeFd());
        if (ret != 0) {
            tdSynchronizeTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setTimeAndZoneCallBack(tdSynchronizeTimeAndZoneCallBack);
    }

    @Override
    public void getUsersManage(TDSDKListener.TDGetUserManegeCallBack tdGetUserManegeCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdGetUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getGetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1);
        }
        UserManagementParam[] param = new UserManagementParam[1];
        ConfigUserManagement userManagement = new ConfigUserManagement(3, param);
        setGetUserMangeFd(BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 36, userManagement, messageCallBack));
        if (getGetUserMangeFd() == -1) {
            tdGetUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getGetUserMangeFd());
        if (ret != 0) {
            tdGetUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setGetUserManegeCallBack(tdGetUserManegeCallBack);
    }

    @Override
    public void savUusersManage(final UserManagementParam savuser, TDConstants.UserManageCMD userManageCMD, final List<UserManagementParam> deletelist, String newpwd, TDSDKListener.TDSetUserManegeCallBack tdSetUserManegeCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdSetUserManegeCallBack.onError(userManageCMD, TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (userManageCMD == null) {
            tdSetUserManegeCallBack.onError(null, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        UserManagementParam[] param = null;

        if (userManageCMD == TDConstants.UserManageCMD.USER_ADD || userManageCMD == TDConstants.UserManageCMD.USER_MODIFY) {
            if (savuser == null) {
                tdSetUserManegeCallBack.onError(userManageCMD, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            param = new UserManagementParam[1];
            param[0] = savuser;
        } else if (userManageCMD == TDConstants.UserManageCMD.USER_DELETE) {
            if (deletelist == null || deletelist.size() == 0) {
                L.e("deleteList == null || deleteList.size() == 0");
                tdSetUserManegeCallBack.onError(userManageCMD, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            param = new UserManagementParam[deletelist.size()];

            for (int i = 0; i < deletelist.size(); i++) {
                UserManagementParam param2 = new UserManagementParam();
                String username = deletelist.get(i).getUsername();
                String password = deletelist.get(i).getPassword();
                int auth = deletelist.get(i).getAuth();
                param2.setUsername(username);
                param2.setPassword(password);
                param2.setAuth(auth);
                param[i] = param2;
            }
        } else {
            tdSetUserManegeCallBack.onError(userManageCMD, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        setUserManageCMD(userManageCMD);
        ConfigUserManagement userManagement = new ConfigUserManagement(userManageCMD.getValue(), param);
        if (getSetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1);
        }
        setSetUserMangeFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 35, userManagement, messageCallBack));
        if (getSetUserMangeFd() == -1) {
            tdSetUserManegeCallBack.onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getSetUserMangeFd());
        if (ret != 0) {
            tdSetUserManegeCallBack.onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSetUserManegeCallBack(tdSetUserManegeCallBack);
    }

    @Override
    public void getFaceLibList(TDSDKListener.TDGetFaceLibListCallBack tdGetFaceLibListCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdGetFaceLibListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        setGetFaceLibListCallBack(tdGetFaceLibListCallBack);
        getFaceLibListAndEnable(0);
    }

    private void getFaceLibListAndEnable(int startindex ){
        if(startindex==0){
            getFaceLibraryInfoList().clear();
        }
        if(getGetFaceLibAndEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetFaceLibAndEnableFd());
            setGetFaceLibAndEnableFd( -1);
        }
        setGetFaceLibAndEnableFd(BusinessController.getInstance().sdkGetfaceLibConfig(getLogonFd(),-1,startindex ,messageCallBack));
        if(getGetFaceLibAndEnableFd() == -1){
            getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret= BusinessController.getInstance().startTask(getGetFaceLibAndEnableFd());
        if(ret!=0){
            getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }


}
