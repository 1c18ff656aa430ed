package com.mobile.opensdk.business;

import android.text.TextUtils;
import com.mobile.common.po.AlarmRule;
import com.mobile.common.po.AlarmTimeSegment;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.ExtDevAlarmConfig;
import com.mobile.common.po.LinkInfo;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    @Override
    public void get3DPresetCruiseEnable(int chnNo, TDSDKListener.TDGet3DPresetCruiseAuthorityListener authorityListener) {

        if (!BusinessController.getInstance().isUseApiEnable()) {
            authorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_ACCESS_TOKEN_INVALID.getValue());
            return;
        }
        if (chnNo < 0 || getLogonFd() == -1 || getIsOnline() != 1) {
            authorityListener.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceAbility deviceAbility = new DeviceAbility();
        int[] value_list = {0};
        deviceAbility.setChnNum(chnNo);
        deviceAbility.setCount(3);
        deviceAbility.setValue_list(value_list);
        deviceAbility.setId_list(new int[]{15, 16, 17});
        deviceAbility.setResult(0);
        long get3DLocationFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnNo, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, final String msg, int msgLen, int msgType) {
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    if (TextUtils.isEmpty(msg)) {
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        authorityListener.onError(lastErrorCode);
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(msg);
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) {
                        JSONObject content = jsonObject.optJSONObject("content");
                        if (content == null) {
                            authorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        JSONArray value_list = content.getJSONArray("value_list");
                        JSONArray id_list = content.getJSONArray("id_list");
                        if (value_list.length() >= 1 && id_list.length() >= 1) {
                            int[] value = new int[3];
                            for (int i = 0; i < value_list.length(); i++) {
                                value[i] = value_list.optInt(i);
                            }
                            authorityListener.onSuccess(ret, value);
                        } else {
                            authorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        authorityListener.onSuccess(ret, null);
                    }
                } catch (JSONException e) {
                    L.e("e " + e.getMessage());
                    authorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }

            }
        }));
        if (get3DLocationFd == -1) {
            L.e("setCruisefd == -1");
            authorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(get3DLocationFd);
        if (startTask != 0) {
            L.e("startTask set3DLocationFd failed");
            authorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

    }

    @Override
    public int uploadFacePicFile(int UploadHandle, byte[] sendBuffer) {
        if (sendBuffer.length <= 0) {
            return -1;
        }
        return BusinessController.getInstance().sdkUploadFacePicSend(UploadHandle, sendBuffer, sendBuffer.length);
    }

    @Override
    public int stopUploadFacePic(int uploadHandleStop, TDSDKListener.TDStopUploadFacePicCallBack callBack) {
        if (callBack == null) {
            return -1;
        }
        setStopUploadFacePicCallBack(callBack);
        return BusinessController.getInstance().sdkStopUploadFacePic(uploadHandleStop);
    }

    @Override
    public void getAlertPlanState(final int channelId, final TDSDKListener.TDGetAlertPlanStateCallBack getAlertPlanStateCallBack) {
        if (getAlertPlanStateCallBack == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {

            final long fd = BusinessController.getInstance().sdkGetAlertChannelConfig(getLogonFd(), channelId - 1, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, final String buf, int msgLen, int msgType) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    if (buf == null || "".equals(buf)) {
                        L.e("MessageNotify buf == null");
                        getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(buf);
                        if (object.has("ret")) {
                            if (object.getInt("ret") == 0) {
                                JSONObject jsonObject = object.getJSONObject("content");
                                getAlertPlanStateCallBack.onSuccess(jsonObject);
                            } else {
                                getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } else {
                            getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));

            if (fd == -1) {
                getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long startTask = BusinessController.getInstance().startTask(fd);
            if (startTask != 0) {
                getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }

    }

    @Override
    public void setAlertPlanState(int channelId, AlertConfig alertConfig, final TDSDKListener.TDSetAlertPlanStateCallBack setAlertPlanStateCallBack) {
        if (setAlertPlanStateCallBack == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            final long fd = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), alertConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, final String buf, int msgLen, int msgType) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    if (buf == null || "".equals(buf)) {
                        L.e("MessageNotify buf == null");
                        setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(buf);
                        if (object.has("ret")) {
                            int ret = object.getInt("ret");
                            setAlertPlanStateCallBack.onSuccess(ret);
                        } else {
                            setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));

            if (fd == -1) {
                setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long startTask = BusinessController.getInstance().startTask(fd);
            if (startTask != 0) {
                setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }

    }

    @Override
    public void getSettingAlarmParam(int channel, final TDSDKListener.TDGetSettingAlarmParamCallBack getSettingAlarmParamCallBack) {
        if (getSettingAlarmParamCallBack == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {

            AlarmRule alarmRule = new AlarmRule();
            final long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 31, alarmRule, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, final String buf, int msgLen, int msgType) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    if (buf == null || "".equals(buf)) {
                        L.e("MessageNotify buf == null");
                        getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(buf);
                        int ret = object.getInt("ret");
                        if (ret == 0) {
                            JSONObject jsonObject = object.getJSONObject("content");
                            AlarmRule alarmRule1 = new AlarmRule();
                            int[] value = {channel};
                            alarmRule1.setChannal(value);
                            alarmRule1.setPre_enable(jsonObject.getInt("preEnable"));
                            alarmRule1.setDelay_time(jsonObject.getInt("delayTime"));
                            alarmRule1.setPre_time(jsonObject.getInt("preTime"));
                            getSettingAlarmParamCallBack.onSuccess(alarmRule1);

                        } else {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            getSettingAlarmParamCallBack.onError(lastErrorCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));

            if (fd == -1) {
                getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long startTask = BusinessController.getInstance().startTask(fd);
            if (startTask != 0) {
                getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }

    }

    @Override
    public void setSettingAlarmParam(int channelId, AlarmRule alarmRule, final TDSDKListener.TDSetSettingAlarmParamCallBack setSettingAlarmParamCallBack) {
        if (setSettingAlarmParamCallBack == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            int[] value = {channelId};
            alarmRule.setChannal(value);
            final long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelId, 32, alarmRule, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, final String buf, int msgLen, int msgType) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    if (buf == null || "".equals(buf)) {
                        L.e("MessageNotify buf == null");
                        setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(buf);
                        int ret = object.getInt("ret");
                        if (ret == 0) {
                            setSettingAlarmParamCallBack.onSuccess(ret);
                        } else {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            setSettingAlarmParamCallBack.onError(lastErrorCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (fd == -1) {
                setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long startTask = BusinessController.getInstance().startTask(fd);
            if (startTask != 0) {
                setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }

    }

    @Override
    public void getAlertAlarmDetail(final TDSDKListener.TDGetAlertAlarmDetailCallBack getAlertAlarmDetailCallBack) {
        if (getAlertAlarmDetailCallBack == null) {
            return;
        }

        if (getIsOnline() == 1 && getLogonFd() != -1) {

            ExtDevAlarmConfig extDevAlarmConfig = new ExtDevAlarmConfig();
            extDevAlarmConfig.setAlarm_type(1);
            final int chn = 1;
            final long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chn, 26, extDevAlarmConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, final String buf, int msgLen, int msgType) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    if (buf == null || "".equals(buf)) {
                        L.e("MessageNotify buf == null");
                        getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject object = new JSONObject(buf);
                        int ret = object.getInt("ret");
                        if (ret == 0) {
                            JSONObject content = object.getJSONObject("content");
                            if (content == null) {
                                getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            ExtDevAlarmConfig extDevAlarmConfig1 = new ExtDevAlarmConfig();
                            AlarmTimeSegment alarmTimeSegment = new AlarmTimeSegment();

                            extDevAlarmConfig1.setAlarm_enable(content.getInt("alarm_enable"));
                            extDevAlarmConfig1.setAlarm_type(content.getInt("alarm_type"));
                            extDevAlarmConfig1.setDisarm_enable(content.getInt("disarm_enable"));
                            extDevAlarmConfig1.setTemp_up(content.getInt("temp_up"));

                            JSONArray linkInfos = content.getJSONArray("LinkInfo");//链路
                            if (linkInfos == null) {
                                getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            List<LinkInfo> infoList = new ArrayList<>();

                            for (int i = 0; i < linkInfos.length(); i++) {
                                LinkInfo info = new LinkInfo();
                                JSONObject linkInfo = linkInfos.getJSONObject(i);
                                if (linkInfo != null) {
                                    info.setType(linkInfo.getInt("type"));
                                    info.setId(linkInfo.getInt("id"));
                                    info.setEnable(linkInfo.getInt("enable"));
                                    info.setName(linkInfo.getString("name"));
                                    infoList.add(info);
                                }
                            }
                            extDevAlarmConfig1.setInfo(infoList);

                            JSONObject time_seg = content.getJSONObject("time_seg");
                            if (time_seg == null) {
                                getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            alarmTimeSegment.setStart_hour(time_seg.getInt("start_hour"));
                            alarmTimeSegment.setStart_minute(time_seg.getInt("start_minute"));
                            alarmTimeSegment.setStart_second(time_seg.getInt("start_second"));
                            alarmTimeSegment.setStop_hour(time_seg.getInt("stop_hour"));
                            alarmTimeSegment.setStop_minute(time_seg.getInt("stop_minute"));
                            alarmTimeSegment.setStop_second(time_seg.getInt("stop_second"));

                            JSONArray day_list = time_seg.getJSONArray("day_list");
                            if (day_list == null) {
                                getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            int[] value = new int[day_list.length()];
                            for (int i = 0; i < day_list.length(); i++) {
                                value[i] = day_list.getInt(i);
                            }
                            alarmTimeSegment.setDay_list(value);
                            extDevAlarmConfig1.setTime_seg(alarmTimeSegment);

                            getAlertAlarmDetailCallBack.onSuccess(extDevAlarmConfig1);

                        } else {
                            getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (fd == -1) {
                getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long startTask = BusinessController.getInstance().startTask(fd);
            if (startTask != 0) {
                getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }
}
