package com.mobile.opensdk.business;

import android.text.TextUtils;

import com.mobile.common.po.ChannelNum;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.UserManagementParam;
import com.mobile.common.po.VideoParam;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.AlertStatus;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.opensdk.bean.ConfigVideoFlip;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener.TDChangeLogonHostInfoCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetAlertAndPresetAbilityCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetAlertPlanListCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetDeviceInfoCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetOldAlertChannelsCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetVideoParamCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetChannelFilpCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetUserManegeCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetVideoParamCallBack;
import com.mobile.opensdk.sdk.bean.TDConstants.AlertType;
import com.mobile.opensdk.sdk.bean.TDConstants.TDMessageCode;
import com.mobile.opensdk.sdk.bean.TDConstants.UserManageCMD;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackControllerListener {

    private MessageCallBackController messageCallBack = new MessageCallBackController();

    @Override
    public void savUusersManage(UserManagementParam data, UserManageCMD cmd,
                                List<UserManagementParam> deleteList, String deviceSno,
                                TDSetUserManegeCallBack setUserManegeCallBack) {
        if (cmd == null) {
            setUserManegeCallBack.onError(null, TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        UserManagementParam[] userManagementParams = null;
        if (cmd == UserManageCMD.USER_ADD) {
            if (data == null) {
                setUserManegeCallBack.onError(cmd, TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            userManagementParams = new UserManagementParam[]{data};
        } else if (cmd == UserManageCMD.USER_DELETE) {
            if (deleteList == null || deleteList.size() == 0) {
                L.e("deleteList == null || deleteList.size() == 0");
                setUserManegeCallBack.onError(cmd, TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            int deleteLength = deleteList.size();
            userManagementParams = new UserManagementParam[deleteLength];
            for (int i = 0; i < deleteList.size(); i++) {
                String deleteUsername = deleteList.get(i).getUsername();
                String deletePassword = deleteList.get(i).getPassword();
                int deleteAuth = deleteList.get(i).getAuth();
                data.setUsername(deleteUsername);
                data.setPassword(deletePassword);
                data.setAuth(deleteAuth);
                userManagementParams[i] = data;
            }
        } else if (cmd == UserManageCMD.USER_MODIFY) {
            if (data == null) {
                setUserManegeCallBack.onError(cmd, TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            userManagementParams = new UserManagementParam[]{data};
        } else {
            setUserManegeCallBack.onError(cmd, TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        setUserManageCMD(cmd);
        ConfigUserManagement configUserManagement = new ConfigUserManagement(cmd.getValue(), userManagementParams);
        if (getSetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1);
        }
        setSetUserMangeFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 35, configUserManagement, messageCallBack));
        if (getSetUserMangeFd() == -1) {
            setUserManegeCallBack.onError(getUserManageCMD(), TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (0 != BusinessController.getInstance().startTask(getSetUserMangeFd())) {
            setUserManegeCallBack.onError(getUserManageCMD(), TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSetUserManegeCallBack(setUserManegeCallBack);
    }

    @Override
    public void getDeviceInfo(final TDGetDeviceInfoCallBack getDeviceInfoCallBack) {
        JSONObject object = new JSONObject();
        try {
            object.put("devTypeId", getiDevTypeId());
            object.put("alarmInCount", 0);
            object.put("kernelVersion", getStrKernelVersion());
            object.put("wgVersion", "");
            object.put("ability", "1:1:1:1");
            if(getiChannelCount() > 0){
                object.put("channelCount", getiChannelCount());
                getDeviceInfoCallBack.onSuccess(object.toString());
                return;
            }
            ChannelNum num = new ChannelNum();
            int ret = BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 15, num);
            int err = -1;
            if(ret >= 0){
                err = num.num;
            }
            if (ret == -2) {
                getDeviceInfoCallBack.onError(TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
                return;
            } else if (ret == -3) {
                getDeviceInfoCallBack.onError(TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
                return;
            }
            object.put("channelCount", err);
            getDeviceInfoCallBack.onSuccess(object.toString());
        } catch (JSONException e) {
            getDeviceInfoCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            e.printStackTrace();
        }
    }

    @Override
    public void setChannelFilp(int channel, final TDSetChannelFilpCallBack setChannelFilpCallBack) {
        if (setChannelFilpCallBack == null) {
            L.e("setChannelFilpCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            ConfigVideoFlip configVideoFilp = new ConfigVideoFlip();
            configVideoFilp.setFlip(3);
            long videoParamSettingFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 4, configVideoFilp, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int ret1, int ret2) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    try {
                        if (buf == null || "".equals(buf)) {
                            L.e("MessageNotify buf == null");
                            setChannelFilpCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONObject object = new JSONObject(buf);
                        int ret = object.getInt("ret");
                        if (ret != 0) {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            setChannelFilpCallBack.onError(lastErrorCode);
                        } else {
                            setChannelFilpCallBack.onSuccess(ret);
                        }
                    } catch (JSONException e) {
                        L.d("JSONException e error ");
                        e.printStackTrace();
                        setChannelFilpCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (videoParamSettingFd == -1) {
                setChannelFilpCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (0 != BusinessController.getInstance().startTask(videoParamSettingFd)) {
                setChannelFilpCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        } else {
            setChannelFilpCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setVideoParam(int channelNo, VideoParam videoParam, final TDSetVideoParamCallBack setVideoParamCallBack) {
        if (setVideoParamCallBack == null) {
            L.e("setVideoParamCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long videoParamSettingFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 29, videoParam, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int ret1, int ret2) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    try {
                        if (buf == null || "".equals(buf)) {
                            L.e("MessageNotify buf == null");
                            setVideoParamCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONObject object = new JSONObject(buf);
                        int ret = object.getInt("ret");
                        if (ret == 0) {
                            setVideoParamCallBack.onSuccess(ret);
                        } else {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            setVideoParamCallBack.onError(lastErrorCode);
                            L.e("videoParamSetting ret !=0");
                        }
                    } catch (JSONException e) {
                        L.d("JSONException e error ");
                        e.printStackTrace();
                        setVideoParamCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (videoParamSettingFd == -1) {
                L.e("videoParamSettingFd == -1");
                setVideoParamCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (0 != BusinessController.getInstance().startTask(videoParamSettingFd)) {
                L.e("!startTask");
                setVideoParamCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        } else {
            setVideoParamCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getVideoParam(int channelNo, final TDGetVideoParamCallBack getVideoParamCallBack) {
        if (getVideoParamCallBack == null) {
            L.e("setVideoParamCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            VideoParam videoParam = new VideoParam();
            long videoParamSettingFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 48, videoParam, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int ret1, int ret2) {
                    try {
                        if (buf == null || "".equals(buf)) {
                            L.e("MessageNotify buf == null");
                            getVideoParamCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        JSONObject object = new JSONObject(buf);
                        int ret = object.getInt("ret");
                        if (ret == 0) {
                            VideoParam param = new VideoParam();
                            JSONObject content = object.getJSONObject("content");
                            if (content == null) {
                                getVideoParamCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            int brightness = content.getInt("brightness");
                            param.setiVideoBrightness(brightness);
                            int chroma = content.getInt("chroma");
                            param.setiVideoChroma(chroma);
                            int contrast = content.getInt("contrast");
                            param.setiVideoConrtas(contrast);
                            int saturability = content.getInt("saturability");
                            param.setiVideoSaturability(saturability);
                            getVideoParamCallBack.onSuccess(param);
                        } else {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            getVideoParamCallBack.onError(lastErrorCode);
                        }
                    } catch (JSONException e) {
                        L.d("JSONException e error ");
                        e.printStackTrace();
                        getVideoParamCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    BusinessController.getInstance().stopTaskEx(fd);
                }
            }));
            if (videoParamSettingFd == -1) {
                L.e("videoParamSettingFd == -1");
                getVideoParamCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (0 != BusinessController.getInstance().startTask(videoParamSettingFd)) {
                L.e("!startTask");
                getVideoParamCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        } else {
            getVideoParamCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getAlertAndPresetAbility(int channelNo, final TDGetAlertAndPresetAbilityCallBack getAlertAndPresetAbilityCallBack) {
        if (getAlertAndPresetAbilityCallBack == null) {
            L.e("setVideoParamCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            DeviceAbility deviceAbility = new DeviceAbility();
            deviceAbility.setChnNum(channelNo);
            deviceAbility.setCount(2);
            deviceAbility.setId_list(new int[]{12, 16});
            deviceAbility.setValue_list(new int[]{0});
            long queryReportSettingLogonFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 68, deviceAbility, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int ret1, int ret2) {
                    try {
                        if (TextUtils.isEmpty(buf)) {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            getAlertAndPresetAbilityCallBack.onError(lastErrorCode);
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(buf);
                        int ret = jsonObject.optInt("ret");
                        if (ret != 0) {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            getAlertAndPresetAbilityCallBack.onError(lastErrorCode);
                            return;
                        }
                        JSONObject content = jsonObject.optJSONObject("content");
                        if (content == null) {
                            getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        JSONArray jsonArray_value = content.getJSONArray("value_list");
                        JSONArray jsonArray_id = content.getJSONArray("id_list");

                        if (jsonArray_value.length() < 1 || jsonArray_id.length() < 1) {
                            getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        } else {
                            int tempAlertValue = -1;
                            int tempPresetState = -1;
                            for (int i = 0; i < jsonArray_value.length(); i++) {
                                int ability_id = jsonArray_id.getInt(i);
                                if (ability_id == 12) {
                                    // alert ability
                                    int index = jsonArray_value.optInt(i);
                                    tempAlertValue = index;
                                } else if (ability_id == 16) {
                                    // preset ability
                                    int state = jsonArray_value.optInt(i);
                                    tempPresetState = state;
                                }
                            }
                            getAlertAndPresetAbilityCallBack.onSuccess(tempAlertValue, tempPresetState);
                        }
                    } catch (JSONException e) {
                        L.e("e " + e.getMessage());
                        getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                    BusinessController.getInstance().stopTaskEx(fd);
                }
            }));
            if (queryReportSettingLogonFd == -1) {
                L.e("loginFd == -1");
                getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (0 != BusinessController.getInstance().startTask(queryReportSettingLogonFd)) {
                getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        } else {
            getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
    }

    @Override
    public void getOldAlertChannels(int channelNo, final TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack) {
        if (getOldAlertChannelsCallBack == null) {
            L.e("getOldAlertChannelsCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            AlertStatus alertStatus = new AlertStatus();
            alertStatus.setChannelNum(0);
            long alertStatusLoginFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 51, alertStatus, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int ret1, int ret2) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    try {
                        JSONObject jsonObject = new JSONObject(buf);
                        int ret = jsonObject.optInt("ret");
                        if (ret != 0) {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            getOldAlertChannelsCallBack.onError(lastErrorCode);
                            return;
                        }
                        JSONObject content = jsonObject.getJSONObject("content");
                        JSONArray jsonArray = content.getJSONArray("state");
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        int planState = (Integer) jsonArray.get(channelNo - 1);
                        getOldAlertChannelsCallBack.onSuccess(planState);
                    } catch (JSONException e) {
                        L.e("e " + e.getMessage());
                        getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (alertStatusLoginFd == -1) {
                getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                return;
            }
            if (0 != BusinessController.getInstance().startTask(alertStatusLoginFd)) {
                getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                return;
            }
        } else {
            getOldAlertChannelsCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getAlertPlanList(final int channelNo, final int planType, final TDGetAlertPlanListCallBack getAlertPlanListCallBack) {
        AlertConfig alertConfig = new AlertConfig();
        int chnNo = channelNo - 1;
        alertConfig.setChanNo(chnNo);
        alertConfig.setSelectType(planType);
        long alertPlanListLoginFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnNo, 52, alertConfig, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int ret1, int ret2) {
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.optInt("ret");
                    if (ret != 0) {
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        getAlertPlanListCallBack.onError(lastErrorCode);
                        return;
                    }
                    JSONObject content = jsonObject.getJSONObject("content");
                    if (content == null) {
                        getAlertPlanListCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    if (planType == AlertType.PLAN_TYPE_OLD.getValue()) {
                        int flag = content.getInt("enable");
                        getAlertPlanListCallBack.onSuccess(flag, content);
                    } else {
                        getAlertPlanListCallBack.onSuccess(planType, content);
                    }
                } catch (JSONException e) {
                    L.e("e " + e.getMessage());
                    getAlertPlanListCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (alertPlanListLoginFd == -1) {
            getAlertPlanListCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (0 != BusinessController.getInstance().startTask(alertPlanListLoginFd)) {
            getAlertPlanListCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void changeLogonHostInfo(String username, String psw, final TDChangeLogonHostInfoCallBack changeLogonHostInfoCallBack) {
        if (changeLogonHostInfoCallBack == null) {
            L.e("changeLogonHostInfoCallBack == null");
            return;
        }
        if ("".equals(username) || "".equals(psw)) {
            changeLogonHostInfoCallBack.onError(TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        setUsername(username);
        setPassword(psw);
        logoffDevice();
        logonDevice();
        changeLogonHostInfoCallBack.onSuccess(0);
    }
}
