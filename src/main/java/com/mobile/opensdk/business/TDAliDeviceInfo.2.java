package com.mobile.opensdk.business;
import android.text.TextUtils;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.BaseAliResponse;
import com.mobile.opensdk.bean.ConfigDevTimeAli;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.opensdk.bean.InvokeServiceParam;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.alisdk.TDAliAPIClient;
import com.mobile.wiget.util.L;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDAliDeviceInfo extends TDDeviceBaseInfo {

    public Map<Integer, TDChannel> channelInfos = new TreeMap<>();
    public Map<String, PanelDevice> channelThings = new HashMap<>();

    private int logonFd = -1;

    private int GUI_PTZ_LOCAL_CODE_AUTO_START = 1;
    private int GUI_PTZ_LOCAL_CODE_AUTO_STOP = 0;

    PanelDevice devicePannel;

    private final Gson mGson;

    private int iDevTypeId;

    @Override
    public void sendMainMessage(int messageType, String msgData, int msgLen) {
        switch (messageType) {
            case 3: // login success
                L.i("EVENT_LOGIN_SUCCESS");
                setIsOnline(1);
                getDeviceAuth().setAdminAuth(true);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue());
                break;
            case 4: // login failed
                L.i("SDKMacro.EVENT_LOGIN_FAILED");
                setIsOnline(2);
                if (msgData == null || "".equals(msgData)) {
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                } else if ("486".equals(msgData) || "406".equals(msgData)) {
                    setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_BUSY.getValue());
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue());
                } else
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                break;
            case 5: // disconnected
                L.i("EVENT_LOGIN_DISCONNECT");
                setIsOnline(2);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonDisconnect.getValue());
                if (getStartUploadFacePicCallBack() != null) {
                    getStartUploadFacePicCallBack().onMainCallBack(messageType, msgData, getDeviceId());
                }

                break;
            case 48: // too many logins, locked
                setIsOnline(2);
                setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_MORELOGON.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonLock.getValue());
                logoffWithOutLogin();
                break;
            case 47: // wrong user name or password
                setIsOnline(2);
                setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_USERNAME.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError.getValue());
                logoffWithOutLogin();
                break;
            case 28: // audio started
                if (getStartAudioRecordingPlayCallBack() != null) {
                    getStartAudioRecordingPlayCallBack().onMainCallBack();
                }
                if (getStartAudioAMRPlayCallBack() != null) {
                    getStartAudioAMRPlayCallBack().onMainCallBack();
                }
                break;
            case 49: // disk formatting
                if (getFormatDiskCallBack() != null) {
                    getFormatDiskCallBack().onMainCallBackFormating(msgData);
                }
                break;
            case 50: // disk format complete
                if (getFormatDiskCallBack() != null) {
                    getFormatDiskCallBack().onMainCallBackFormatSuccess(msgData);
                }
                break;
            case 69:
            case 70:
                if (getStartUploadFacePicCallBack() != null) {
                    getStartUploadFacePicCallBack().onMainCallBack(messageType, msgData, getDeviceId());
                }

                break;

            case 71:
            case 72:

                if (getStopUploadFacePicCallBack() != null) {
                    getStopUploadFacePicCallBack().onMainCallBack(messageType, msgData, getDeviceId());
                }

                break;

            default:
                break;
        }

    }

    @Override
    public void destroy() {
        if (devicePannel != null) {
            devicePannel.uninit();
        }
        if (iMobileDownstreamListener != null) {
            MobileChannel.getInstance().unRegisterDownstreamListener(iMobileDownstreamListener);
        }

        if (!channelThings.isEmpty()) {
            Set<String> channelThingsKeys = channelThings.keySet();
            for (String key : channelThingsKeys) {
                PanelDevice thisThings = channelThings.get(key);
                if (thisThings != null)
                    thisThings.uninit();
            }
            channelThings.clear();
        }
        channelInfos.clear();
        if (getLogonFd() != -1) {
            logonFd = -1;
            setIsOnline(2);
            setLogonFd(-1);
            setLogonFailedReason(-1);
        }
    }

    private void logoffWithOutLogin() {
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setLogonFd(-1);
        }
        setIsOnline(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
    }

    @Override
    public void getDeviceType(final TDSDKListener.TDGetDeviceTypeCallBack tdGetDeviceTypeCallBack) {
        if (tdGetDeviceTypeCallBack != null) {
            tdGetDeviceTypeCallBack.onSuccess(iDevTypeId);

        }

    }

    @Override
    public void setP2PCruise(int channelNum, int cruiseID, boolean value, final TDSDKListener.TDSetCruiseCallBack setPTZCruiseCallBack) {

        final int cmd;
        if (value) {
            cmd = GUI_PTZ_LOCAL_CODE_AUTO_START;
        } else {
            cmd = GUI_PTZ_LOCAL_CODE_AUTO_STOP;
        }
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("Cmd", cmd);
        args.put("Path", cruiseID);

        InvokeServiceParam param = new InvokeServiceParam();
        String iotId = getChannelIotIdByNum(channelNum);
        param.setIotId(iotId);
        param.setIdentifier("ptz_PathPlay");
        param.setArgs(args);

        Gson gSon = new Gson();
        String requestParams = gSon.toJson(param);
        PanelDevice channelThing = channelThings.get(iotId);
        if (channelThing != null)
            channelThing.invokeService(requestParams, new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object o) {
                    if (success && o != null) {

                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                if (data != null) {
                                    int Result = data.optInt("Result");
                                    if (Result == 0) {
                                        setPTZCruiseCallBack.onSuccess(Result);
                                    } else {
                                        setPTZCruiseCallBack.onError(Result);
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
    }


    @Override
    public void downLoadPic(boolean isNative, String strID, String strParam, int downloadType, int channelNum, Client_DVR_TIME beginTime, TDSDKListener.TDDownloadCallBack downloadCallBack) {
        downloadCallBack.onSuccess(57, "", "");
    }

    @Override
    public void selfTestOrRestart(final TDConstants.DeviceTestOrRestart testOrRestart, final TDSDKListener.TDSelfTestOrRestartCallBack selfTestOrRestartCallBack) {

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            selfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        int action = 0;


        InvokeServiceParam param = new InvokeServiceParam();
        if (testOrRestart == TDConstants.DeviceTestOrRestart.SELF_TEST) {
            action = TDConstants.DeviceTestOrRestart.SELF_TEST.getValue();
        } else if (testOrRestart == TDConstants.DeviceTestOrRestart.RESTART) {
            action = TDConstants.DeviceTestOrRestart.RESTART.getValue();
        }
        Map<String, Object> args = new HashMap<String, Object>();
        args.put("deal", action);
        param.setIotId(devicePannel.getIotId());
        param.setIdentifier("sys_SystemCtrl");
        param.setArgs(args);

        Gson gSon = new Gson();
        String requestParams = gSon.toJson(param);
        devicePannel.invokeService(requestParams, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object o) {
                if (!success) {
                    selfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    selfTestOrRestartCallBack.onSuccess( 0);
                }
            }
        });
    }

    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone synTZOrTime, String strZone, String strTime, final TDSDKListener.TDSynchronizeTimeAndZoneCallBack timeAndZoneCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            timeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (strZone == null || "".equals(strZone)) {
            L.e("timeZone == null");
            timeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        if (strTime == null || "".equals(strTime)) {
            L.e("strTime == null");
            timeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        InvokeServiceParam param = new InvokeServiceParam();
        ConfigDevTimeAli configDevTime = new ConfigDevTimeAli();
        Client_DVR_TIME deviceTime = new Client_DVR_TIME(strTime);
        if (synTZOrTime == TDConstants.SynchronizeTimeAndZone.ZONE) {
            configDevTime.setType(TDConstants.SynchronizeTimeAndZone.ZONE.getValue() - 1);
            configDevTime.setYear(-1);
            configDevTime.setTimezone(Integer.parseInt(strZone));
        } else if (synTZOrTime == TDConstants.SynchronizeTimeAndZone.TIME) {
            configDevTime.setType(TDConstants.SynchronizeTimeAndZone.TIME.getValue() - 1);
            configDevTime.setYear(deviceTime.year);
            configDevTime.setTimezone(-1);
        }
        configDevTime.setMon(deviceTime.month);
        configDevTime.setDay(deviceTime.day);
        configDevTime.setHour(deviceTime.hour);
        configDevTime.setMin(deviceTime.minute);
        configDevTime.setSec(deviceTime.second);
        configDevTime.setOp(TDConstants.GetOrSet.SET.getValue());

        param.setIotId(devicePannel.getIotId());
        param.setIdentifier("sys_SystemTime");
        param.setArgs(configDevTime);

        Gson gSon = new Gson();
        String requestParams = gSon.toJson(param);
        devicePannel.invokeService(requestParams, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object o) {
                if (!success) {
                    timeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    timeAndZoneCallBack.onSuccess( 0);
                }
            }
        });
        setTimeAndZoneCallBack(timeAndZoneCallBack);
    }

    @Override
    public void savUusersManage(UserManagementParam addAdmin, TDConstants.UserManageCMD addOrDeleteOrModify, List<UserManagementParam> deleteAdmin, String oldPassword, TDSDKListener.TDSetUserManegeCallBack setUserManegeCallBack) {
        if (getIsOnline() != 1) {
            setUserManegeCallBack.onError(addOrDeleteOrModify, TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (addOrDeleteOrModify == null) {
            setUserManegeCallBack.onError(null, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        UserManagementParam[] data = null;
        if (addOrDeleteOrModify == TDConstants.UserManageCMD.USER_ADD) {
            if (addAdmin == null) {
                setUserManegeCallBack.onError(addOrDeleteOrModify, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            data = new UserManagementParam[1];
            data[0] = addAdmin;
        } else if (addOrDeleteOrModify == TDConstants.UserManageCMD.USER_DELETE) {
            if (deleteAdmin == null || deleteAdmin.size() == 0) {
                L.e("deleteList == null || deleteList.size() == 0");
                setUserManegeCallBack.onError(addOrDeleteOrModify, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            data = new UserManagementParam[deleteAdmin.size()];
            for (int i = 0; i < deleteAdmin.size(); i++) {
                UserManagementParam param = new UserManagementParam();
                String id = deleteAdmin.get(i).getUsername();
                String pwd = deleteAdmin.get(i).getPassword();
                int power = deleteAdmin.get(i).getAuth();
                param.setUsername(id);
                param.setPassword(pwd);
                param.setAuth(power);
                data[i] = param;
            }
        } else if (addOrDeleteOrModify == TDConstants.UserManageCMD.USER_MODIFY) {
            if (addAdmin == null) {
                setUserManegeCallBack.onError(addOrDeleteOrModify, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            data = new UserManagementParam[1];
            data[0] = addAdmin;
        } else {
            setUserManegeCallBack.onError(addOrDeleteOrModify, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        setUserManageCMD(addOrDeleteOrModify);
        new ConfigUserManagement(addOrDeleteOrModify.getValue(), data);
    }

    @Override
    public void getFaceLibList(TDSDKListener.TDGetFaceLibListCallBack faceLibListCallBack) {
        faceLibListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
    }

    @Override
    public void getP2PAlarmInCount(final TDSDKListener.TDGetP2PAlarmInCountCallback getAlarmInCountListener) {
        getAlarmInCountListener.onSuccess(getiAlarmInCount());
    }

    @Override
    public void getP2POffLineAlarmEnable(final TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getP2POffLineAlarmEnableCallBack) {
        TDAliAPIClient.getInstance().getDeviceNoticeConfigList(getDeviceId(), new TDIotCallback() {
            @Override
            public void onMainThreadFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                getP2POffLineAlarmEnableCallBack.onError(-1);
            }

            @Override
            public void onMainThreadResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                int code = ioTResponse.getCode();
                if (code == 200) {
                    Object data = ioTResponse.getData();
                    if (data != null) {
                        String s = data.toString();
                        try {
                            JSONArray jsonArray = new JSONArray( s);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                if (TextUtils.equals(jsonObject.optString("eventName"), "设备离线")) {
                                    setGetOfflineAlarmEnableFd(jsonObject.getLong("eventId"));
                                    boolean isEnable = jsonObject.getBoolean("noticeEnabled");
                                    getP2POffLineAlarmEnableCallBack.onSuccess(isEnable);
                                    return;
                                }
                            }
                            getP2POffLineAlarmEnableCallBack.onError(-1);
                        } catch (JSONException e) {
                            getP2POffLineAlarmEnableCallBack.onError(-1);
                            e.printStackTrace();
                        }
                    }

                } else {
                    getP2POffLineAlarmEnableCallBack.onError(-1);
                }
            }
        });
    }

    @Override
    public void setP2POffLineAlarmEnable(int isTrue, final TDSDKListener.TDSetP2POffLineAlarmEnableCallBack setP2POffLineAlarmEnableCallBack) {
        TDAliAPIClient.getInstance().setDeviceNoticeConfig(isTrue, getGetOfflineAlarmEnableFd(), getDeviceId(), new TDIotCallback() {
            @Override
            public void onMainThreadFailure(IoTRequest ioTRequest, Exception e) {
                e.printStackTrace();
                setP2POffLineAlarmEnableCallBack.onError(-1);
            }

            @Override
            public void onMainThreadResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                Object data = ioTResponse.getData();
                if (data == null) {
                    setP2POffLineAlarmEnableCallBack.onError(-1);
                    return;
                }

                int code = ioTResponse.getCode();
                if (code == 200) {
                    setP2POffLineAlarmEnableCallBack.onSuccess();
                } else {
                    setP2POffLineAlarmEnableCallBack.onError(code);
                }
            }
        });
    }

    @Override
    public void getP2PAlarmPushEnable(int AlarmType, int nChannelID, final TDSDKListener.TDGetP2PAlarmPushEnableCallBack getP2PAlarmPushEnableCallBack) {

        if (getIsOnline() != 1) {
            getP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (nChannelID==0){
            if (getGetAlarmPushEnableFd()==0){
                getP2PAlarmPushEnableCallBack.onSuccess(false);
            }else {
                getP2PAlarmPushEnableCallBack.onSuccess(true);
            }
        }else {
            TDChannel channel = channelInfos.get(nChannelID);
            if (channel == null) {
                return;
            }
            PanelDevice channelThing = channelThings.get(channel.getStrid());
            if (channelThing == null) {
                return;
            }
            InvokeServiceParam param = new InvokeServiceParam();
            Map<String, Object> args = new HashMap<>();

            param.setIotId(channel.getStrid());
            param.setIdentifier("alert_GetAlarmSwitch");
            param.setArgs(args);
            param.setType(String.valueOf(AlarmType));
            String jsonString = new Gson().toJson(param);
            channelThing.invokeService(jsonString, new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object o) {
                    if (o != null) {
                        BaseAliResponse baseAliResponse = mGson.fromJson(o.toString(), new TypeToken<BaseAliResponse>() {
                        }.getType());
                        if (success && baseAliResponse.isSuccess()) {
                            getP2PAlarmPushEnableCallBack.onSuccess(true);
                        } else {
                            getP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        getP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            });
        }
    }
}
