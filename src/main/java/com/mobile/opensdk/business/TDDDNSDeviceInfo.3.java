package com.mobile.opensdk.business;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.ConfigOsdInfo;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.bean.VideoAlertLineConfig;
import com.mobile.opensdk.bean.VideoAlertTypeList;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {
    
    
    @Override
    public void setVideoAlertPause(int channel, int status, final TDSDKListener.TDSetVideoAlertPauseCallBack setVideoAlertPauseCallBack) {
        if (setVideoAlertPauseCallBack == null) {
            L.e("setVideoAlertPauseCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        CommonSwitch config = new CommonSwitch();
        config.setChnNum(channel);
        config.setCmd(3);
        config.setCount(1);
        config.setStatus(new int[]{status});

        //cmdid:69
        int cmdid = 69;
        long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, cmdid, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int len, int seq) {
                BusinessController.getInstance().stopTaskEx(taskId);
                if (buf == null || "".equals(buf)) {
                    setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.optInt("ret");
                    if (ret != 0) {
                        setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    setVideoAlertPauseCallBack.onSuccess(ret);
                } catch (JSONException e) {
                    e.printStackTrace();
                    setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskId);
        if (startTask != 0) {
            setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getVideoAlertType(int channel, final TDSDKListener.TDGetVideoAlertTypeCallBack getVideoAlertTypeCallBack) {
        if (getVideoAlertTypeCallBack == null) {
            L.e("getVideoAlertTypeCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        VideoAlertTypeList config = new VideoAlertTypeList();
        config.setChannel(channel);

        int cmdid = 72;
        long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, cmdid, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int len, int seq) {
                BusinessController.getInstance().stopTaskEx(taskId);
                if (buf == null || "".equals(buf)) {
                    getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.optInt("ret");
                    if (ret != 0) {
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        getVideoAlertTypeCallBack.onError(lastErrorCode);
                        return;
                    }

                    JSONObject contentJsonObject = jsonObject.optJSONObject("content");
                    if (contentJsonObject == null) {
                        L.e("contentJson == null");
                        getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    JSONArray alertListJsonArray = contentJsonObject.optJSONArray("select_type_list");
                    if (alertListJsonArray == null || alertListJsonArray.length() <= 0) {
                        L.e("alertList == null");
                        getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    int type = 0;

                    int select_type_count = contentJsonObject.optInt("select_type_count");
                    if (select_type_count == 1 && alertListJsonArray.length() > 0) {
                        type = alertListJsonArray.getInt(0);
                    }
                    getVideoAlertTypeCallBack.onSuccess(type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskId);
        if (startTask != 0) {
            getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getVideoAlertLinePoint(int channel, int alertType, final TDSDKListener.TDGetVideoAlertLinePointCallBack getVideoAlertLinePointCallBack) {
        if (getVideoAlertLinePointCallBack == null) {
            L.e("getVideoAlertLinePointCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        VideoAlertLineConfig config = new VideoAlertLineConfig();
        config.setAlertType(alertType);
        config.setChannel(channel);

        int cmdid = 73;
        long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, cmdid, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int len, int seq) {
                BusinessController.getInstance().stopTaskEx(taskId);
                if (buf == null || "".equals(buf)) {
                    getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.optInt("ret");
                    if (ret != 0) {
                        L.e("ret != 0");
                        getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }

                    JSONObject contentJsonObject = jsonObject.optJSONObject("content");
                    if (contentJsonObject == null) {
                        L.e("contentJson == null");
                        getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    int alertType = contentJsonObject.optInt("alert_type");

                    JSONArray pointsJsonArray = contentJsonObject.optJSONArray("point_info");
                    if (pointsJsonArray == null || pointsJsonArray.length() <= 0) {
                        L.e("pointsJsonArray == null || pointsJsonArray.length() <= 0");
                        getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        return;
                    }
                    getVideoAlertLinePointCallBack.onSuccess(pointsJsonArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskId);
        if (startTask != 0) {
            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void setOldAlertPlanState(AlertConfig config, final TDSDKListener.TDSetOldAlertPlanStateCallBack setOldAlertPlanStateCallBack) {
        if (setOldAlertPlanStateCallBack == null) {
            L.e("setOldAlertPlanStateCallBack == null");
            return;
        }
        
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long taskId = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int len, int seq) {
                BusinessController.getInstance().stopTaskEx(taskId);
                if (buf == null || "".equals(buf)) {
                    setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            setOldAlertPlanStateCallBack.onSuccess(ret);
                        }else {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            setOldAlertPlanStateCallBack.onError(lastErrorCode);
                        }
                    }else {
                        setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskId);
        if (startTask != 0) {
            setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void saveAlertPointList(int channel, VideoAlertLineConfig config, final TDSDKListener.TDSaveAlertPointListCallBack saveAlertPointListCallBack) {
        if (saveAlertPointListCallBack == null) {
            L.e("setOldAlertPlanStateCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        int cmd = 74;
        long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, cmd, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int len, int seq) {
                BusinessController.getInstance().stopTaskEx(taskId);
                if (buf == null || "".equals(buf)) {
                    saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            saveAlertPointListCallBack.onSuccess(ret);
                        }else {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            saveAlertPointListCallBack.onError(lastErrorCode);
                        }
                    }else {
                        saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskId);
        if (startTask != 0) {
            saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void setAlterEnableState(int channel, boolean state, final TDSDKListener.TDSetAlterEnableStateCallBack setAlterEnableStateCallBack) {
        if (setAlterEnableStateCallBack == null) {
            L.e("setAlterEnableStateCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        CommonSwitch config = new CommonSwitch();
        config.setChnNum(channel);
        config.setCmd(4);
        config.setCount(1);
        config.setStatus(new int[]{state ? 1 : 0});

        int cmd = 69;
        long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, cmd, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int len, int seq) {
                BusinessController.getInstance().stopTaskEx(taskId);
                if (buf == null || "".equals(buf)) {
                    setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            setAlterEnableStateCallBack.onSuccess(ret);
                        }else {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            setAlterEnableStateCallBack.onError(lastErrorCode);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskId);
        if (startTask != 0) {
            setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getAlterEnableState(int channel, final TDSDKListener.TDGetAlterEnableStateCallBack getAlterEnableStateCallBack) {
        if (getAlterEnableStateCallBack == null) {
            L.e("getAlterEnableStateCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        CommonSwitch config = new CommonSwitch();
        config.setChnNum(channel);
        config.setCmd(4);
        config.setCount(1);

        int cmd = 70;
        long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, cmd, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int len, int seq) {
                BusinessController.getInstance().stopTaskEx(taskId);
                if (buf == null || "".equals(buf)) {
                    getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.optInt("ret");
                    if (ret != 0) {
                        getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject contentJsonObject = jsonObject.optJSONObject("content");
                    JSONArray jsonArray = contentJsonObject.optJSONArray("state");
                    if (jsonArray == null || jsonArray.length() <= 0) {
                        L.e("jsonArray == null || jsonArray.length() <= 0");
                        getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    int state = (Integer) jsonArray.get(0);
                    getAlterEnableStateCallBack.onSuccess(state);
                } catch (JSONException e) {
                    e.printStackTrace();
                    getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskId);
        if (startTask != 0) {
            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void modifyChannelName(int channel, String name, final TDSDKListener.TDModifyChannelNameCallBack modifyChannelNameCallBack) {
        if (modifyChannelNameCallBack == null) {
            L.e("modifyChannelNameCallBack == null");
            return;
        }

        if (getIsOnline() != 1  || getLogonFd() == -1) {
            modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ConfigOsdInfo config = new ConfigOsdInfo();

        try {
            if (getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                config.caption_byte = name.getBytes("gb2312");
            } else {
                config.caption_byte = name.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
        }

        int cmd = 8;
        long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, cmd, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int len, int seq) {
                BusinessController.getInstance().stopTaskEx(taskId);
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        modifyChannelNameCallBack.onSuccess(ret);
                    } else {
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        modifyChannelNameCallBack.onError(lastErrorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskId);

        if (startTask != 0) {
            modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }
}
