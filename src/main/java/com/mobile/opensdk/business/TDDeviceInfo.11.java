package com.mobile.opensdk.business;

import com.mobile.common.po.AlertPlanChannelsStatus;
import com.mobile.common.po.ChannelProtectEnable;
import com.mobile.common.po.ConfigAlarmLink;
import com.mobile.common.po.DeploymentInfo;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Device methods that send alarm, audio recording, AMR record and face picture
 * requests to the device through the business controller and report the
 * results to callbacks.
 */
public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {

    @Override
    public void setSmartAlarmLink(ConfigAlarmLink configAlarmLink, final TDSDKListener.TDSetSmartAlarmLinkCallBack setSmartAlarmLinkCallBack) {
        if (setSmartAlarmLinkCallBack == null) {
            return;
        }
        if (configAlarmLink == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long taskID = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 1, 20, configAlarmLink, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                setSmartAlarmLinkCallBack.onSuccess(ret);
                            } else {
                                int code = BusinessController.getInstance().getLastErrorCode();
                                setSmartAlarmLinkCallBack.onError(code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                    } else {
                        L.e("MessageNotify buf == null");
                        setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (taskID == -1) {
                setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long code = BusinessController.getInstance().startTask(taskID);
            if (code != 0) {
                setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void deleteAudioRecording(String name, final TDSDKListener.TDDeleteAudioRecordingCallBack deleteAudioRecordingCallBack) {
        if (deleteAudioRecordingCallBack == null || name == null || "".equals(name)) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long taskID = BusinessController.getInstance().sdkDeleteAudioRecording(getLogonFd(), name, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                deleteAudioRecordingCallBack.onSuccess(ret);
                            } else {
                                deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                    } else {
                        L.e("MessageNotify buf == null");
                        deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (taskID == -1) {
                deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long code = BusinessController.getInstance().startTask(taskID);
            if (code != 0) {
                deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void modifyAudioRecording(RecordingAudioEx recordingAudioEx, final TDSDKListener.TDModifyAudioRecordingCallBack modifyAudioRecordingCallBack) {
        if (modifyAudioRecordingCallBack == null) {
            return;
        }
        if (recordingAudioEx == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long taskID = BusinessController.getInstance().sdkManageAudioRecording(getLogonFd(), 4, recordingAudioEx, 0, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                modifyAudioRecordingCallBack.onSuccess(ret);
                            } else {
                                modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                    } else {
                        L.e("MessageNotify buf == null");
                        modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (taskID == -1) {
                modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long code = BusinessController.getInstance().startTask(taskID);
            if (code != 0) {
                modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public long startAudioAMRPlay(String audioFile, TDSDKListener.TDStartAudioAMRPlayCallBack startAudioAMRPlayCallBack) {
        if (startAudioAMRPlayCallBack == null) {
            return -1;
        }
        if (audioFile == null || "".equals(audioFile)) {
            return -1;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            setStartAudioAMRPlayCallBack(startAudioAMRPlayCallBack);
            long taskID = BusinessController.getInstance().sdkStartAudioAMRPlay(1, audioFile);
            return taskID;
        } else {
            return -1;
        }
    }

    @Override
    public int stopAudioAMRPlay(long iCondition) {
        int result = BusinessController.getInstance().sdkStopAudioAMRPlay(iCondition);
        return result;
    }

    @Override
    public void addAudioRecord(RecordingAudioEx recordingAudioEx, final TDSDKListener.TDAddAudioRecordCallBack addAudioRecordCallBack) {
        if (addAudioRecordCallBack == null) {
            return;
        }
        if (recordingAudioEx == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long taskID = BusinessController.getInstance().sdkManageAudioRecording(getLogonFd(), 0, recordingAudioEx, 0, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                addAudioRecordCallBack.onSuccess(ret);
                            } else {
                                addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                    } else {
                        L.e("MessageNotify buf == null");
                        addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (taskID == -1) {
                addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long code = BusinessController.getInstance().startTask(taskID);
            if (code != 0) {
                addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public int startRecordAMR(String path) {
        int result = BusinessController.getInstance().sdkStartRecordAMR(1, path);
        return result;
    }

    @Override
    public int stopRecordAMR(int iCondition) {
        int result = BusinessController.getInstance().sdkStopRecordAMR(iCondition);
        return result;

    }

    @Override
    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus, final TDSDKListener.TDGetChanelAlertPlanStatusCallBack getChanelAlertPlanStatusCallBack) {
        if (getChanelAlertPlanStatusCallBack == null) {
            return;
        }
        if (alertPlanChannelsStatus == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long code = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 63, alertPlanChannelsStatus, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jb = new JSONObject(buf);

                            if (jb.has("ret")) {
                                int ret = jb.optInt("ret");

                                if (ret == 0) {
                                    JSONObject content = jb.getJSONObject("content");

                                    if (content == null) {
                                        getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    JSONArray statelist = content.getJSONArray("statelist");
                                    getChanelAlertPlanStatusCallBack.onSuccess(statelist);
                                } else {
                                    getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } else {
                                getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        L.e("MessageNotify buf == null");
                        getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (code == -1) {
                getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskCode = BusinessController.getInstance().startTask(code);
            if (taskCode != 0) {
                getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable channelsAlertPlanEnable, final TDSDKListener.TDSetChannelsAlertPlanEnableCallBack setChannelsAlertPlanEnableCallBack) {
        if (setChannelsAlertPlanEnableCallBack == null) {
            return;
        }
        if (channelsAlertPlanEnable == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long code = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 62, channelsAlertPlanEnable, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jb = new JSONObject(buf);
                            if (jb.has("ret")) {
                                int ret = jb.optInt("ret");
                                if (ret == 0) {
                                    setChannelsAlertPlanEnableCallBack.onSuccess(ret);
                                } else {
                                    setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } else {
                                BusinessController.getInstance().getLastErrorCode();
                                setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        L.e("MessageNotify buf == null");
                        setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (code == -1) {
                setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskCode = BusinessController.getInstance().startTask(code);
            if (taskCode != 0) {
                setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getProgressNum(final TDSDKListener.TDGetProgressNumCallBack getProgressNumCallBack) {
        if (getProgressNumCallBack == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long code = BusinessController.getInstance().sdkGetUploadfacePicProgress(getLogonFd(), 0, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jb = new JSONObject(buf);
                            if (jb.has("ret")) {
                                int ret = jb.optInt("ret");
                                if (ret == 0) {
                                    JSONObject contenJb = jb.getJSONObject("content");
                                    if (contenJb.has("iResult") && contenJb.has("iProgress")) {
                                        int iResult = contenJb.optInt("iResult");
                                        if (iResult != 0 && iResult != 1) {
                                            getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                        } else {
                                            int iProgress = contenJb.optInt("iProgress");
                                            getProgressNumCallBack.onSuccess(iProgress);
                                        }
                                    } else {
                                        getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    }
                                } else {
                                    getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            } else {
                                getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        L.e("MessageNotify buf == null");
                        getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (code == -1) {
                getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskCode = BusinessController.getInstance().startTask(code);
            if (taskCode != 0) {
                getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public int startUploadFacePic(DeploymentInfo deploymentInfo, TDSDKListener.TDStartUploadFacePicCallBack startUploadFacePicCallBack) {
        if (startUploadFacePicCallBack == null) {
            return -1;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            setStartUploadFacePicCallBack(startUploadFacePicCallBack);
            int result = BusinessController.getInstance().sdkStartUploadFacePic(getLogonFd(), deploymentInfo, null);
            return result;
        } else {
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }
    }
}
