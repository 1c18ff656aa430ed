package com.mobile.opensdk.business;
import com.mobile.common.po.AlertPlanChannelsStatus;
import com.mobile.common.po.ChannelProtectEnable;
import com.mobile.common.po.ConfigAlarmLink;
import com.mobile.common.po.DeploymentInfo;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.opensdk.sdk.bean.TDConstants.TDMessageCode;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.mobile.wiget.util.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackControllerListener {

    @Override
    public long startAudioAMRPlay(String chat_cid, TDSDKListener.TDStartAudioAMRPlayCallBack startAudioAMRPlayCallBack) {
        if (startAudioAMRPlayCallBack == null || chat_cid == null || "".equals(chat_cid)) { // 参数错误
            return -1;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            return -1;
        }
        setStartAudioAMRPlayCallBack(startAudioAMRPlayCallBack);
        return BusinessController.getInstance().sdkStartAudioAMRPlay(1, chat_cid);
    }

    @Override
    public int stopAudioAMRPlay(long handle) {
        return BusinessController.getInstance().sdkStopAudioAMRPlay(handle);
    }


    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable channelProtectEnable, TDSDKListener.TDSetChannelsAlertPlanEnableCallBack setChannelsAlertPlanEnableCallBack) {
        if (setChannelsAlertPlanEnableCallBack == null || channelProtectEnable == null) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 62, channelProtectEnable, new MessageCallBackController(new MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    if (!jsonObject.has("ret")) {// 获取错误码
                        BusinessController.getInstance().getLastErrorCode();
                        setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) { // 设置成功
                        setChannelsAlertPlanEnableCallBack.onSuccess(ret);
                    } else { // 设置失败
                        setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

        if (taskId == -1) {
            setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus, TDSDKListener.TDGetChanelAlertPlanStatusCallBack getChanelAlertPlanStatusCallBack) {
        if (getChanelAlertPlanStatusCallBack == null || alertPlanChannelsStatus == null) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 63, alertPlanChannelsStatus, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {// 获取信息成功
                            JSONObject content = jsonObject.getJSONObject("content");
                            if (content == null) {
                                getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONArray statelist = content.getJSONArray("statelist");
                            getChanelAlertPlanStatusCallBack.onSuccess(statelist);
                        } else {
                            getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void addAudioRecord(RecordingAudioEx recordingAudioEx, TDSDKListener.TDAddAudioRecordCallBack addAudioRecordCallBack) {
        if (addAudioRecordCallBack == null || recordingAudioEx == null) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            addAudioRecordCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long taskId = BusinessController.getInstance().sdkManageAudioRecording(getLogonFd(), 0, recordingAudioEx, 0, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    addAudioRecordCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {// 成功
                        addAudioRecordCallBack.onSuccess(ret);
                    } else { // 失败
                        addAudioRecordCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    addAudioRecordCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (taskId == -1) {
            addAudioRecordCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            addAudioRecordCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    //----- 媒体文件模块 begin ----//
    @Override
    public int startRecordAMR(String name) {
        return BusinessController.getInstance().sdkStartRecordAMR(1, name);
    }

    @Override
    public int stopRecordAMR(int handle) {
        return BusinessController.getInstance().sdkStopRecordAMR(handle);
    }

    @Override
    public void deleteAudioRecording(String name, TDSDKListener.TDDeleteAudioRecordingCallBack deleteAudioRecordingCallBack) {
        if (deleteAudioRecordingCallBack == null || name == null || "".equals(name)) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            // 设备不在线
            deleteAudioRecordingCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long taskId = BusinessController.getInstance().sdkDeleteAudioRecording(getLogonFd(), name, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    deleteAudioRecordingCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        // 删除成功
                        deleteAudioRecordingCallBack.onSuccess(ret);
                    } else { // 删除失败
                        deleteAudioRecordingCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    deleteAudioRecordingCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (taskId == -1) {
            deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(taskId) != 0) {
            deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void modifyAudioRecording(RecordingAudioEx audioRecordingArray, TDSDKListener.TDModifyAudioRecordingCallBack modifyAudioRecordingCallBack) {
        if (modifyAudioRecordingCallBack == null || audioRecordingArray == null) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            // 设备不在线
            modifyAudioRecordingCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long taskId = BusinessController.getInstance().sdkManageAudioRecording(getLogonFd(), 4, audioRecordingArray, 0, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    modifyAudioRecordingCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {// 修改成功
                        modifyAudioRecordingCallBack.onSuccess(ret);
                    } else { // 修改失败
                        modifyAudioRecordingCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    modifyAudioRecordingCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (taskId == -1) {
            modifyAudioRecordingCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            modifyAudioRecordingCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    //----- 媒体文件模块 end ----//

    @Override
    public void getProgressNum(TDSDKListener.TDGetProgressNumCallBack getProgressNumCallBack) {
        if (getProgressNumCallBack == null) { // 参数错误
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getProgressNumCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long taskId = BusinessController.getInstance().sdkGetUploadfacePicProgress(getLogonFd(), 0, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    getProgressNumCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {// 获取信息成功
                            JSONObject content = jsonObject.getJSONObject("content");
                            if (!content.has("iResult") || !content.has("iProgress")) { //不包含时
                                getProgressNumCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            int iResult = content.optInt("iResult");
                            if (iResult == 0 || iResult == 1) {
                                int iProgress = content.optInt("iProgress");
                                getProgressNumCallBack.onSuccess(iProgress);
                            } else {
                                getProgressNumCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            getProgressNumCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        getProgressNumCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getProgressNumCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));
        if (taskId == -1) {
            getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public int startUploadFacePic(DeploymentInfo deploymentInfo, TDSDKListener.TDStartUploadFacePicCallBack startUploadFacePicCallBack) {
        if (startUploadFacePicCallBack == null) {
            return -1;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) { // 设备不在线
            return TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }
        setStartUploadFacePicCallBack(startUploadFacePicCallBack);
        return BusinessController.getInstance().sdkStartUploadFacePic(getLogonFd(), deploymentInfo, null);
    }

    @Override
    public void setSmartAlarmLink(ConfigAlarmLink configAlarmLink, TDSDKListener.TDSetSmartAlarmLinkCallBack setSmartAlarmLinkCallBack) {
        if (setSmartAlarmLinkCallBack == null || configAlarmLink == null) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 1, 20, configAlarmLink, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    setSmartAlarmLinkCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);

                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {// 成功
                        setSmartAlarmLinkCallBack.onSuccess(ret);
                    } else { // 设置失败
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        setSmartAlarmLinkCallBack.onError(errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setSmartAlarmLinkCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            setSmartAlarmLinkCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            setSmartAlarmLinkCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

}
