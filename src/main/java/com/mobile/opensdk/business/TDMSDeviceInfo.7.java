package com.mobile.opensdk.business;

import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.ConfigOsdInfo;
import com.mobile.common.po.RecRule;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.TaskSchedule;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.bean.VideoAlertLineConfig;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    @Override
    public void getVideoAlertLinePoint(int channel, int alertType, final TDSDKListener.TDGetVideoAlertLinePointCallBack getVideoAlertLinePointCallBack) {
        if (getVideoAlertLinePointCallBack == null) {
            L.e("getVideoAlertLinePointCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            VideoAlertLineConfig videoAlertLineConfig = new VideoAlertLineConfig();
            videoAlertLineConfig.setAlertType(alertType);
            videoAlertLineConfig.setChannel(channel);
            long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 73, videoAlertLineConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int len, int param) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    // 返回的不是空数据
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject dataJsonObject = new JSONObject(buf);
                            int ret = dataJsonObject.optInt("ret");
                            //如果ret不是0则是获取失败
                            if (ret != 0) {
                                L.e("ret != 0");
                                getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            } else {
                                JSONObject contentJson = dataJsonObject.optJSONObject("content");
                                if (contentJson == null) {
                                    L.e("contentJson == null");
                                    getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    return;
                                }
                                contentJson.optInt("alert_type");
                                JSONArray pointsJsonArray = contentJson.optJSONArray("point_info");
                                if (pointsJsonArray == null || pointsJsonArray.length() <= 0) {
                                    L.e("pointsJsonArray == null || pointsJsonArray.length() <= 0");
                                    getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    return;
                                }
                                //将所有的点信息回调出去
                                getVideoAlertLinePointCallBack.onSuccess(pointsJsonArray);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (taskId == -1) {
                getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                if (BusinessController.getInstance().startTask(taskId) != 0) {
                    getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        } else {
            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setOldAlertPlanState(AlertConfig alertConfig, final TDSDKListener.TDSetOldAlertPlanStateCallBack setOldAlertPlanStateCallBack) {
        if (setOldAlertPlanStateCallBack == null) {
            L.e("setOldAlertPlanStateCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long taskId = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), alertConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int len, int param) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    // 返回的不是空数据
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jObject = new JSONObject(buf);
                            if (jObject.has("ret")) {
                                int result = jObject.getInt("ret");
                                //如果ret是0则是设置成功
                                if (result == 0) {
                                    setOldAlertPlanStateCallBack.onSuccess(result);
                                } else {
                                    int errId = BusinessController.getInstance().getLastErrorCode();
                                    setOldAlertPlanStateCallBack.onError(errId);
                                }
                            } else {
                                setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (taskId == -1) {
                setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                if (BusinessController.getInstance().startTask(taskId) != 0) {
                    setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        } else {
            setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void saveAlertPointList(int channel, VideoAlertLineConfig videoAlertLineConfig, final TDSDKListener.TDSaveAlertPointListCallBack saveAlertPointListCallBack) {
        if (saveAlertPointListCallBack == null) {
            L.e("setOldAlertPlanStateCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 74, videoAlertLineConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int len, int param) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    // 返回的不是空数据
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jObject = new JSONObject(buf);
                            if (jObject.has("ret")) {
                                int result = jObject.getInt("ret");
                                //如果ret是0则是设置成功
                                if (result == 0) {
                                    saveAlertPointListCallBack.onSuccess(result);
                                } else {
                                    int errId = BusinessController.getInstance().getLastErrorCode();
                                    saveAlertPointListCallBack.onError(errId);
                                }
                            } else {
                                saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (taskId == -1) {
                saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                if (BusinessController.getInstance().startTask(taskId) != 0) {
                    saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        } else {
            saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setAlterEnableState(int channel, boolean enableFlag, final TDSDKListener.TDSetAlterEnableStateCallBack setAlterEnableStateCallBack) {
        if (setAlterEnableStateCallBack == null) {
            L.e("setAlterEnableStateCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            CommonSwitch commonSwitch = new CommonSwitch();
            commonSwitch.setChnNum(channel);
            commonSwitch.setCmd(4);
            commonSwitch.setCount(1);
            int[] arr = new int[1];
            if (enableFlag) {
                arr[0] = 1;
            } else {
                arr[0] = 0;
            }
            commonSwitch.setStatus(arr);
            long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 69, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int len, int param) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    // 返回的不是空数据
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jObject = new JSONObject(buf);
                            if (jObject.has("ret")) {
                                int result = jObject.getInt("ret");
                                //如果ret是0则是设置成功
                                if (result == 0) {
                                    setAlterEnableStateCallBack.onSuccess(result);
                                } else {
                                    int errId = BusinessController.getInstance().getLastErrorCode();
                                    setAlterEnableStateCallBack.onError(errId);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (taskId == -1) {
                setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                if (BusinessController.getInstance().startTask(taskId) != 0) {
                    setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        } else {
            setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getAlterEnableState(int channel, final TDSDKListener.TDGetAlterEnableStateCallBack getAlterEnableStateCallBack) {
        if (getAlterEnableStateCallBack == null) {
            L.e("getAlterEnableStateCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            CommonSwitch commonSwitch = new CommonSwitch();
            commonSwitch.setChnNum(channel);
            commonSwitch.setCmd(4);
            commonSwitch.setCount(1);
            long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 70, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int len, int param) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    // 返回的不是空数据
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject dataJsonObject = new JSONObject(buf);
                            int ret = dataJsonObject.optInt("ret");
                            //如果ret不是0则是获取失败
                            if (ret != 0) {
                                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            } else {
                                JSONObject contentJson = dataJsonObject.optJSONObject("content");
                                JSONArray jsonArray = contentJson.optJSONArray("state");
                                if (jsonArray == null || jsonArray.length() <= 0) {
                                    L.e("jsonArray == null || jsonArray.length() <= 0");
                                    getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                int enableState = (Integer) jsonArray.get(0);
                                getAlterEnableStateCallBack.onSuccess(enableState);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (taskId == -1) {
                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                if (BusinessController.getInstance().startTask(taskId) != 0) {
                    getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        } else {
            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void modifyChannelName(int channel, String channelName, final TDSDKListener.TDModifyChannelNameCallBack modifyChannelNameCallBack) {
        if (modifyChannelNameCallBack == null) {
            L.e("modifyChannelNameCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            ConfigOsdInfo configOsdInfo = new ConfigOsdInfo();
            try {
                if (getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                    configOsdInfo.caption_byte = channelName.getBytes("gb2312");
                } else {
                    configOsdInfo.caption_byte = channelName.getBytes("UTF-8");
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
            long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 8, configOsdInfo, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int len, int param) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    // 返回的不是空数据
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jObject = new JSONObject(buf);
                            int result = jObject.getInt("ret");
                            //如果ret是0则是设置成功
                            if (result == 0) {
                                modifyChannelNameCallBack.onSuccess(result);
                            } else {
                                int errId = BusinessController.getInstance().getLastErrorCode();
                                modifyChannelNameCallBack.onError(errId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        L.e("MessageNotify buf == null");
                        modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (taskId == -1) {
                modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                if (BusinessController.getInstance().startTask(taskId) != 0) {
                    modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        } else {
            modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getRecordModeInfo(int channel, final TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {
        if (getRecordModeInfoCallBack == null) {
            L.e("getRecordModeInfoCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            ServerTimeRecordEnable serverTimeRecordEnable = new ServerTimeRecordEnable();
            serverTimeRecordEnable.setType(1);
            long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 33, serverTimeRecordEnable, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int len, int param) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    // 返回的不是空数据
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject dataJsonObject = new JSONObject(buf);
                            int ret = dataJsonObject.getInt("ret");
                            //如果ret不是0则是获取失败
                            if (ret == 0) {
                                JSONObject contentJson = dataJsonObject.getJSONObject("content");
                                if (contentJson == null || "".equals(contentJson)) {
                                    getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                ServerTimeRecordEnable serverTimeRecordEnable = new ServerTimeRecordEnable();
                                int storage_time = contentJson.getInt("storage_time");
                                serverTimeRecordEnable.setStorage_time(storage_time);
                                JSONArray jsonArray = contentJson.getJSONArray("time_record");
                                TaskSchedule[] taskSchedules = new TaskSchedule[7];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                                    JSONArray recRuleJsonArray = jsonObject.getJSONArray("rec_rule");
                                    TaskSchedule taskSchedule = new TaskSchedule();
                                    RecRule[] recRules = new RecRule[4];
                                    for (int a = 0; a < recRuleJsonArray.length(); a++) {
                                        RecRule recRule = new RecRule();
                                        JSONObject recJsonObject = (JSONObject) recRuleJsonArray.get(a);
                                        recRule.setEnable(recJsonObject.getInt("enable"));
                                        recRule.setMode(recJsonObject.getInt("mode"));
                                        recRule.setStart_time(recJsonObject.getInt("start_time"));
                                        recRule.setEnd_time(recJsonObject.getInt("end_time"));
                                        recRules[a] = recRule;
                                        taskSchedule.setRec_rule(recRules);
                                    }
                                    taskSchedules[i] = taskSchedule;
                                    serverTimeRecordEnable.setTime_record(taskSchedules);
                                }
                                getRecordModeInfoCallBack.onSuccess(serverTimeRecordEnable);
                            } else {
                                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        L.e("MessageNotify buf == null");
                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (taskId == -1) {
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                if (BusinessController.getInstance().startTask(taskId) != 0) {
                    getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        } else {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }
}
