package com.mobile.opensdk.business;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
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
import com.mobile.common.po.DeviceActivation;
import com.mobile.common.po.DeviceFactoryInfo;
import com.mobile.common.po.DeviceIsCN;
import com.mobile.common.po.DeviceSetConfig;
import com.mobile.common.po.LightStatus;
import com.mobile.common.po.LocationPoint;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.ConfigDevTime;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.common.macro.AppMacro;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements  Serializable, MessageCallBackController.MessageCallBackControllerListener {


    private MessageCallBackController getHostInfoByFactoryIdController;

    private long _getFactoryIDFd = -1;
    private long _getHostInfoFd = -1;
    private long _activeFd = -1;//激活设备

    private long getActivationStatusFd;
    private long isCNfd;
    //激活设备
    private long setUserInfoFd;




    @Override
    public void getDeviceFactoryID(final TDSDKListener.TDWifiGetDeviceFactoryIDCallBack callBack) {
        if (getLogonFd() == -1)return;
        stopTaskById(_getFactoryIDFd);

        DeviceFactoryInfo deviceFactoryInfo = new DeviceFactoryInfo();
        _getFactoryIDFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, AppMacro.GET_DEVICE_FACTORYID, deviceFactoryInfo, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long handle, String buf, int type, int contex) {
                if (TextUtils.isEmpty(buf)) {
                    Log.e("tag", "buf == nil");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(buf);
                    int ret = object.optInt("ret");
                    if (handle == _getFactoryIDFd) {
                        if (ret == 0) {
                            JSONObject contentObj = object.optJSONObject("content");
                            String factory_id = contentObj.optString("factory_id");
                            if (factory_id != null) {
                                callBack.GetDeviceFactoryIDSuccess(factory_id);
                            } else {
                                callBack.GetDeviceFactoryIDError();
                            }
                        } else {
                            callBack.GetDeviceFactoryIDError();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));
        if (_getFactoryIDFd == -1) {
            callBack.GetDeviceFactoryIDError();
        }
        if (BusinessController.getInstance().startTask(_getFactoryIDFd) != 0) {
            callBack.GetDeviceFactoryIDError();
        }


    }



    @Override
    public void getHostInfoByFactoryId(String factoryId, final TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (TextUtils.isEmpty(factoryId)) {
            callBack.GetHostInfoError();
            return;
        }
        stopTaskById(_getHostInfoFd);
        factoryId = factoryId.substring(2);

        if (getHostInfoByFactoryIdController == null) {
            getHostInfoByFactoryIdController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long handle, String buf, int type, int contex) {
                    try {
                        if (handle == _getHostInfoFd) {
                            BusinessController.getInstance().stopTaskEx(handle);
                            if (TextUtils.isEmpty(buf)) {
                                Log.e("tag", "buf == nil");
                                callBack.GetHostInfoError();
                                return;
                            }
                            JSONObject object = new JSONObject(buf);
                            int ret = object.optInt("ret");
                            if (ret != 0) {
                                callBack.GetHostInfoError();
                                return;
                            }
                            JSONObject contentObj = object.getJSONObject("content");
                            if (contentObj == null) {
                                callBack.GetHostInfoError();
                                return;
                            }
                            String sipServerId = contentObj.optString("sipServerId");
                            if (!TextUtils.isEmpty(sipServerId)) {
                                callBack.GetHostInfoSuccess();
                                Log.e("tag", "MessageNotify: GetHostInfoSuccess");
                            } else {
                                callBack.GetHostInfoError();
                                Log.e("tag", "MessageNotify: GetHostInfoError");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        _getHostInfoFd = BusinessController.getInstance().getHostinfo(factoryId, getHostInfoByFactoryIdController);
        if (_getHostInfoFd == -1) {
            Log.e("tag", "get hostinfo fail");
            callBack.GetHostInfoError();
        }
        if (BusinessController.getInstance().startTask(_getHostInfoFd) != 0) {
            Log.e("tag", "get hostinfo fail");
            callBack.GetHostInfoError();
        }

    }


    @Override
    public void modifyPwdToActiveDevice(final String newPassword, final TDSDKListener.TDWifiModifyPwdCallBack callBack) {
        // ConfigUserManagement
        UserManagementParam[] param = {new UserManagementParam()};
        param[0].setUsername("admin"); //参数1
        param[0].setPassword(newPassword); //参数2
        param[0].setAuth(4);
        ConfigUserManagement config = new ConfigUserManagement(2, param);
        //停止激活
        stopTaskById(_activeFd);
        _activeFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 35, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long handle, String buf, int type, int contex) {
                if (TextUtils.isEmpty(buf)) {
                    Log.e("tag", "buf == nil");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(buf);
                    int ret = object.getInt("ret");
                    if (handle == _activeFd) {
                        if (ret == 0) {
                            Log.e("tag", "MessageNotify: ModifyPwdSuccess");
                            callBack.ModifyPwdSuccess();
                        } else {
                            Log.e("tag", "MessageNotify: ModifyPwdError");
                            callBack.ModifyPwdError();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

        if (_activeFd == -1) {
            callBack.ModifyPwdError();
        }

        if (BusinessController.getInstance().startTask(_activeFd) != 0) {
            callBack.ModifyPwdError();
        }
    }


    @Override
    public void getDevctivationStatus(final TDSDKListener.TDWifiActivationStatusCallBack callBack) {
        if (getLogonFd() == -1) {
            callBack.ActivationError(-1);
            return;
        }
        stopTaskById(getActivationStatusFd);
        DeviceActivation deviceActivation = new DeviceActivation();
        getActivationStatusFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),1, 90, deviceActivation, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long handle, String buf, int type, int contex) {

                if (handle == getActivationStatusFd) {
                    if ((buf != null) && (!"".equals(buf))) {
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                int result = jsonObject1.optInt("activation");
                                if (result == 1) {
                                    callBack.Activation();
                                    Log.e("tag", "MessageNotify: 已激活");
                                } else {
                                    callBack.NotActivation();
                                    Log.e("tag", "MessageNotify: 未激活");
                                }
                            } else {
                                callBack.ActivationError(-1);
                            }
                        } catch (JSONException e) {
                            callBack.ActivationError(-1);
                            e.printStackTrace();
                        }
                    } else {
                        callBack.ActivationError(-1);
                    }
                }

            }
        }));

        if (getActivationStatusFd == -1) {
            L.e("devAbilityEnableFd == -1");
        }

        if (BusinessController.getInstance().startTask(getActivationStatusFd) != 0) {
            L.e("getActivationStatusFd startTask failed");
        }
    }


    @Override
    public void getDevisCN(final TDSDKListener.TDWifiGetDevisCNCallBack callBack) {
        if (getLogonFd() == -1)return;
        stopTaskById(isCNfd);
        DeviceIsCN deviceIsCN = new DeviceIsCN();

        isCNfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 91, deviceIsCN, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long handle, String buf, int type, int contex) {

                if (handle == isCNfd) {
                    if ((buf != null) && (!"".equals(buf))) {
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                int iSCN = jsonObject1.getInt("isCN");
                                callBack.GetDevisCNSuccess(iSCN);
                            } else {
                                callBack.GetDevisCNrror();
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                            callBack.GetDevisCNrror();
                        }
                    } else {
                        callBack.GetDevisCNrror();
                    }
                }

            }
        }));
        if (isCNfd == -1) {
            L.e("isCNfd == -1");
            callBack.GetDevisCNrror();
        }
        if (BusinessController.getInstance().startTask(isCNfd) != 0) {
            L.e("isCNfd startTask failed");
            callBack.GetDevisCNrror();
        }

    }

    @Override
    public void activationDevice(String modeInfo, final String newPassword, final TDSDKListener.TDWifiActivationCallBack callBack){
        //停止激活
        stopTaskById(setUserInfoFd);

        DeviceSetConfig deviceSetConfig = new DeviceSetConfig();
        deviceSetConfig.setiFindMode(1);
        deviceSetConfig.setiSynFlag(1);
        deviceSetConfig.setcModeInfo(modeInfo);

        setUserInfoFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 88, deviceSetConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long handle, String buf, int type, int contex) {
                if (handle == setUserInfoFd) {
                    if ((buf != null) && (!"".equals(buf))) {
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                // 激活成功后延时修改密码
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        modifyPwdToActiveDevice(newPassword, new TDSDKListener.TDWifiModifyPwdCallBack() {
                                            @Override
                                            public void ModifyPwdSuccess() {
                                                callBack.ActivationSuccess();
                                            }

                                            @Override
                                            public void ModifyPwdError() {
                                                callBack.ActivationFaild();
                                            }
                                        });
                                    }
                                }, 5000);
                            }  else {
                                callBack.ActivationFaild();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.ActivationFaild();
                        }
                    } else {
                        callBack.ActivationFaild();
                    }
                }

            }
        }));
        if (setUserInfoFd == -1) {
            L.e("setUserInfoFd == -1");
            callBack.ActivationFaild();
        }
        if (BusinessController.getInstance().startTask(setUserInfoFd) != 0) {
            L.e("setUserInfoFd startTask failed");
            callBack.ActivationFaild();
        }
    }

    public void stopTaskById(long fd){
        if (fd != -1) {
            BusinessController.getInstance().stopTaskEx(fd);
        }
    }

    // 以下方法留空

    @Override
    public int rejectCall(int callId){
        return 0;
    }

    @Override
    public long startAudioAMRPlay(String name, final TDSDKListener.TDStartAudioAMRPlayCallBack callBack){
        return 0;
    }

    @Override
    public int stopAudioAMRPlay(long audioPlayId){
        return 0;
    }

    @Override
    public void downLoadPic(boolean newFileEqualDev, String upLoadName,String localName, int index, int type, Client_DVR_TIME startTime, TDSDKListener.TDDownloadCallBack callBack){

    }

    @Override
    public void playSmartAudio(String audioName, final TDSDKListener.TDPlaySmartAudioCallBack callBack){

    }

    @Override
    public void getFaceLibList(final TDSDKListener.TDGetFaceLibListCallBack callBack){

    }

    @Override
    public void addFaceLib(String libName, String memo, final TDSDKListener.TDAddFaceLibListCallBack callBack){

    }

    @Override
    public void getInfraredLamStatus(final TDSDKListener.TDGetInfraredLamStatusCallBack callBack){

    }

    @Override
    public void setInfraredLamStatus(ConfigCommonPara configCommonPara, final TDSDKListener.TDSetInfraredLamStatusCallBack callBack){

    }

    @Override
    public void getLightStatus(final TDSDKListener.TDGetLightStatusCallBack callBack){

    }

    @Override
    public void setLightStatus(LightStatus lightStatus, final TDSDKListener.TDSetLightStatusCallBack callBack){

    }

    @Override
    public void addAudioRecord(RecordingAudioEx data, final TDSDKListener.TDAddAudioRecordCallBack callBack){

    }

    @Override
    public void deleteAudioRecording(String recordingAudioId, final TDSDKListener.TDDeleteAudioRecordingCallBack callBack){

    }

    @Override
    public void modifyAudioRecording(RecordingAudioEx data, final TDSDKListener.TDModifyAudioRecordingCallBack callBack){

    }

    @Override
    public void getSmartAudios(final TDSDKListener.TDGetSmartAudiosCallBack callBack){

    }

    @Override
    public void getHostNewVigilanceEnable(final TDSDKListener.TDGetHostNewVigilanceEnableCallBack callBack){

    }

    @Override
    public void getAlertAlarmDetail(final TDSDKListener.TDGetAlertAlarmDetailCallBack callBack){

    }

    @Override
    public void getAlertPlanState(int channel, final TDSDKListener.TDGetAlertPlanStateCallBack callBack){

    }

    @Override
    public void setAlertPlanState(int channel, AlertConfig alertConfig, final TDSDKListener.TDSetAlertPlanStateCallBack callBack){

    }

    @Override
    public void getAlertPlanChannel(int channel, final TDSDKListener.TDGetAlertPlanChannelCallBack callBack){

    }

    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable alertPlanEnable, final TDSDKListener.TDSetChannelsAlertPlanEnableCallBack callBack){

    }

    @Override
    public void notifyCameraUpdateAudio(RecordingAudioEx data, final TDSDKListener.TDNotifyCameraUpdateAudioCallBack callBack){

    }

    @Override
    public void getDevTimeEnable(ConfigDevTime dateTime, final TDSDKListener.TDGetDevTimeEnable callBack){

    }

    @Override
    public void setDevTimeEnable(ConfigDevTime dateTime, final TDSDKListener.TDGetDevTimeEnable callBack){

    }

    @Override
    public void getChanelAlertPlanStatus(final AlertPlanChannelsStatus alertPlanChannelsStatus, final TDSDKListener.TDGetChanelAlertPlanStatusCallBack callBack){

    }

    @Override
    public void getP2POffLineAlarmEnable(final TDSDKListener.TDGetP2POffLineAlarmEnableCallBack callBack) {

    }

    @Override
    public void setP2POffLineAlarmEnable(final int offLineAlarmEnable, final TDSDKListener.TDSetP2POffLineAlarmEnableCallBack callBack) {

    }

    @Override
    public void getP2PAlarmInCount(final TDSDKListener.TDGetP2PAlarmInCountCallback callBack) {

    }

    @Override
    public void setSmartAlarmLink(ConfigAlarmLink alarmLinkParam, final TDSDKListener.TDSetSmartAlarmLinkCallBack callBack) {

    }

    @Override
    public void setNetworkWhiteBlackList(ConfigBlackwhite blackList, final TDSDKListener.TDSetNetworkWhiteBlackList callBack) {

    }

    @Override
    public void getNetworkWhiteBlackList(final TDSDKListener.TDGetNetworkWhiteBlackList callBack) {
    }

    @Override
    public void getDevCloudupdateGetStat(int iGetStat, int update_t, final TDSDKListener.TDGetDevCloudupdateGetStatCallBack callBack) {

    }

    @Override
    public void getCloudUpdateEnable(final TDSDKListener.TDGetCloudUpdateEnableCallBack callBack) {

    }

    @Override
    public void getDevCloudupdateGetVersionInfo(int iGetType, int[] ChlAry, int iTimeout, final TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack callBack) {

    }

    @Override
    public void startDevCloudupdateBeginUpdate(int iTimeout, final TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack callBack) {

    }

    @Override
    public Map<Integer, TDChannel> getChannelInfos() {
        return null;
    }

    @Override
    public String getChannelIotIdByNum(int chlNum) {
        return null;
    }

    @Override
    public void getHostEnableAbility(final TDSDKListener.TDGetP2PHostEnableAbilityCallBack callBack) {

    }

    @Override
    public void getP2PChannelEnableConfig(int chlNum, final TDSDKListener.TDGetP2PChannelEnableConfigCallBack callBack) {

    }

    @Override
    public void getP2PAlarmPushEnable(int alarmEvent, int alarmPushLevel, final TDSDKListener.TDGetP2PAlarmPushEnableCallBack callBack) {

    }

    @Override
    public void setP2PAlarmPushEnable(int alarmEvent, int push_enable, int alarmPushLevel, final TDSDKListener.TDSetP2PAlarmPushEnableCallBack callBack) {

    }

    @Override
    public void setP2PAlarmEnable(int alarmEvent, int enable, int alarmLevel, final TDSDKListener.TDSetP2PAlarmEnableCallBack callBack) {

    }

    @Override
    public void setP2PCruise(int channel, int cruiseNum, boolean start, final TDSDKListener.TDSetCruiseCallBack callBack) {

    }

    @Override
    public void getSettingAlarmParam(int eventType, final TDSDKListener.TDGetSettingAlarmParamCallBack callBack) {

    }

    @Override
    public void setSettingAlarmParam(int eventType, AlarmRule alarmRuleData, final TDSDKListener.TDSetSettingAlarmParamCallBack callBack) {

    }

    @Override
    public void getAbilityObject(AliAbilityBean aliAbilityBean, final TDSDKListener.TDGetAbilityObjectCallBack callBack) {

    }

    @Override
    public void getAbilityArray(final TDSDKListener.TDGetAbilityArrayCallBack callBack) {

    }

    @Override
    public void getAbilityAssembleForFaceAlarmConfig(final TDSDKListener.TDGetFacetAbilityAssembleCallBack callBack) {

    }

    @Override
    public void getP2PFaceAlarmEnable(final TDSDKListener.TDGetP2PFaceAlarmEnableCallBack callBack) {

    }

    @Override
    public void getP2PFaceAlarmEnableIsShow(int chn, final TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack callBack) {

    }

    @Override
    public void setP2PFaceAlarmEnable(int iEnable, final TDSDKListener.TDSetP2PFaceAlarmEnableCallBack callBack) {

    }

    @Override
    public void set3DPoint(int channel, int cmd, LocationPoint[] locationPoints, final TDSDKListener.TDSet3DPointCallBack callBack) {

    }

    @Override
    public void getChannelAuthList(final TDSDKListener.TDGetChannelAuthListCallBack callBack) {

    }

    @Override
    public void getAudioChannelDetails(int audioId, final TDSDKListener.TDGetAudioChannelDetailsCallBack callBack) {

    }

    @Override
    public void getProgressNum(final TDSDKListener.TDGetProgressNumCallBack callBack) {

    }

    @Override
    public int stopRecorder(int channel, int stream) {
        return 0;
    }

    @Override
    public int startRecorder(int channel, String fileName) {
        return 0;
    }

    @Override
    public int startRecordAMR(String fileName) {
        return 0;
    }

    @Override
    public int stopRecordAMR(int mRecorderHandle) {
        return 0;
    }

    @Override
    public int packageSpeech(int channel, String objActorCode, String objFileName, String voiceFileName) {
        return 0;
    }

    @Override
    public void getDownLoadProgress(final TDSDKListener.TDGetDownLoadProgressCallBack callBack) {

    }

    @Override
    public int startUploadFacePic(DeploymentInfo deploymentInfo, final TDSDKListener.TDStartUploadFacePicCallBack callBack) {
        return 0;
    }

    @Override
    public int stopUploadFacePic(int fd, final TDSDKListener.TDStopUploadFacePicCallBack callBack) {
        return 0;
    }

    @Override
    public int uploadFacePicFile(int fd, byte[] params) {
        return 0;
    }

    @Override
    public CloudAccount getHostCloudInfo(String hostId) {
        return null;
    }

}
