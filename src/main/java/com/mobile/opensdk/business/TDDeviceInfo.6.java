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

public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable,
        MessageCallBackController.MessageCallBackControllerListener {

    @Override
    public void getVideoAlertType(int chnNum,
                                  final TDSDKListener.TDGetVideoAlertTypeCallBack callback) {

        if (callback == null) {
            L.e("getVideoAlertTypeCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        VideoAlertTypeList alertTypeList = new VideoAlertTypeList();
        alertTypeList.setChannel(chnNum);

        final long taskid = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnNum,
                72,
                alertTypeList,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(final long taskID, String buf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (buf == null || "".equals(buf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.optInt("ret");
                            if (ret != 0) {
                                callback.onError(BusinessController.getInstance().getLastErrorCode());
                                return;
                            }
                            JSONObject contentJson = jsonObject.optJSONObject("content");
                            if (contentJson == null) {
                                L.e("contentJson == null");
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONArray alertList = contentJson.optJSONArray("select_type_list");
                            if (alertList == null || alertList.length() <= 0) {
                                L.e("alertList == null");
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            int selectCount = contentJson.optInt("select_type_count");
                            int alertTypeValues = 0;
                            if (selectCount == 1 && alertList.length() > 0) {
                                alertTypeValues = alertList.getInt(0);
                            }
                            callback.onSuccess(alertTypeValues);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getVideoAlertLinePoint(int chnNum, int alertType,
                                       final TDSDKListener.TDGetVideoAlertLinePointCallBack callback) {

        if (callback == null) {
            L.e("getVideoAlertLinePointCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        VideoAlertLineConfig line = new VideoAlertLineConfig();
        line.setAlertType(alertType);
        line.setChannel(chnNum);

        final long taskid = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnNum, 73, line,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(final long taskID, String buf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (buf == null || "".equals(buf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.optInt("ret");
                            if (ret != 0) {
                                L.e("ret != 0");
                                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }

                            JSONObject contentJson = jsonObject.optJSONObject("content");
                            if (contentJson == null) {
                                L.e("contentJson == null");
                                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            contentJson.optInt("alert_type");
                            JSONArray pointsJsonArray = contentJson.optJSONArray("point_info");
                            if (pointsJsonArray == null || pointsJsonArray.length() <= 0) {
                                L.e("pointsJsonArray == null || pointsJsonArray.length() <= 0");
                                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            callback.onSuccess(pointsJsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());

                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void setOldAlertPlanState(AlertConfig config, final TDSDKListener.TDSetOldAlertPlanStateCallBack callback) {
        if (callback == null) {
            L.e("setOldAlertPlanStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }



        final long taskid = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), config,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String jsonBuf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (jsonBuf == null || "".equals(jsonBuf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(jsonBuf);
                            if (jsonObject.has("ret")) {
                                int ret = jsonObject.getInt("ret");
                                if (ret == 0) {
                                    callback.onSuccess(ret);
                                } else {
                                    callback.onError(BusinessController.getInstance().getLastErrorCode());
                                }
                            } else {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void saveAlertPointList(int chnNum, VideoAlertLineConfig videoAlertLine, final TDSDKListener.TDSaveAlertPointListCallBack callback) {

        if (callback == null) {
            L.e("setOldAlertPlanStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }


        final long taskid = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 74, videoAlertLine,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String jsonBuf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (jsonBuf == null || "".equals(jsonBuf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(jsonBuf);
                            if (jsonObject.has("ret")) {
                                int ret = jsonObject.getInt("ret");
                                if (ret == 0) {
                                    callback.onSuccess(ret);
                                } else {
                                    callback.onError(BusinessController.getInstance().getLastErrorCode());
                                }
                            } else {
                                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void setAlterEnableState(int chnNum, boolean state, final TDSDKListener.TDSetAlterEnableStateCallBack callback) {

        if (callback == null) {
            L.e("setAlterEnableStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(chnNum);
        commonSwitch.setCmd(4);
        commonSwitch.setCount(1);
        int[] statusSet = new int[1];
        if (state == true) {
            statusSet[0] = 1;
        } else {
            statusSet[0] = 0;
        }
        commonSwitch.setStatus(statusSet);

        final long taskid = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 69, commonSwitch,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String jsonBuf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (jsonBuf == null || "".equals(jsonBuf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(jsonBuf);
                            if (jsonObject.has("ret")) {
                                int ret = jsonObject.getInt("ret");
                                if (ret == 0) {
                                    callback.onSuccess(ret);
                                } else {
                                    callback.onError(BusinessController.getInstance().getLastErrorCode());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getAlterEnableState(int chnNum, final TDSDKListener.TDGetAlterEnableStateCallBack callback) {
        if (callback == null) {
            L.e("getAlterEnableStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        CommonSwitch com = new CommonSwitch();
        com.setChnNum(chnNum);
        com.setCmd(4);
        com.setCount(1);
        final long taskid = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnNum, 70, com,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String buf, int result, int msgID) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (buf == null || "".equals(buf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.optInt("ret");
                            if (ret != 0) {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONObject jsonContent = jsonObject.optJSONObject("content");
                            JSONArray jsonArray = jsonContent.optJSONArray("state");
                            if (jsonArray == null
                                    || jsonArray.length() <= 0) {
                                L.e("jsonArray == null || jsonArray.length() <= 0");
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            int status = (Integer) jsonArray.get(0);
                            callback.onSuccess(status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void modifyChannelName(int channel, String name, final TDSDKListener.TDModifyChannelNameCallBack callback) {

        if (callback == null) {
            L.e("modifyChannelNameCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigOsdInfo osd = new ConfigOsdInfo();

        // DDNS devices expect the caption in GB2312, the others in UTF-8
        try {
            if (getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                osd.caption_byte = name.getBytes("gb2312");
            } else {
                osd.caption_byte = name.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

        }

        final long taskid = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 8, osd,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String buf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (buf == null || "".equals(buf)) {
                            L.e("MessageNotify buf == null");
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(buf);

                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                callback.onSuccess(ret);
                            } else {
                                callback.onError(BusinessController.getInstance().getLastErrorCode());
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

}
