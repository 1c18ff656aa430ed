package com.mobile.opensdk.business;

import android.content.Intent;
import android.util.Log;
import com.mobile.common.po.AdecConfig;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.ConfigBlackwhite;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.ConfigDevTime;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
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
    private MessageCallBackController messageCallBack = new MessageCallBackController();
    private int USER_AUTH_ADMIN = 4;


    @Override
    public int rejectCall(int mTalkChannelNo) {
        int nRet;
        if (this.getLogonFd() == -1) {
            nRet = -1;
        } else {
            nRet = BusinessController.getInstance().sdkRejectTalk(this.getLogonFd(), mTalkChannelNo);
        }
        return nRet;
    }

    private void getAudioSampleRate() {
        if (this.getGetAudioSampleRatefd() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getGetAudioSampleRatefd());
            this.setGetAudioSampleRatefd(-1);
            this.setGetAudioSampleRateCounts(0);
            this.setGetAudioSampleRateCurCounts(0);
        }
        //32个通道一个循环
        int groupChannelCount = 32;
        if (this.getGetAudioSampleRateCurCounts() == 0) {
            int remain = this.getiChannelCount() % groupChannelCount;
            int counts = this.getiChannelCount() / groupChannelCount;
            int finalCounts = remain > 0 ? counts + 1 : counts;
            this.setGetAudioSampleRateCounts(finalCounts);
        }

        int channelCount = getiChannelCount() - (getGetAudioSampleRateCurCounts() * groupChannelCount);
        int chnNum = channelCount;
        int chnStart = this.getGetAudioSampleRateCurCounts() * groupChannelCount > 0 ? (this.getGetAudioSampleRateCurCounts() * groupChannelCount) - 1 : 0;
        AdecConfig adecConfig = new AdecConfig();
        adecConfig.setChnStart(chnStart);
        adecConfig.setChnNum(chnNum);

        long getAudioSampleRatefd = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), chnStart, 64, adecConfig, messageCallBack);
        if (getAudioSampleRatefd == -1) {
            L.e("getAudioSampleRatefd == -1");
            this.setGetAudioSampleRateCounts(0);
            this.setGetAudioSampleRateCurCounts(0);
        } else if (BusinessController.getInstance().startTask(getAudioSampleRatefd) != 0) {
            L.e("BusinessController.getInstance().startTask(getAudioSampleRatefd) != 0");
            this.setGetAudioSampleRateCounts(0);
            this.setGetAudioSampleRateCurCounts(0);
        } else {
            this.setGetAudioSampleRatefd(getAudioSampleRatefd);
            this.setGetAudioSampleRateCurCounts(this.getGetAudioSampleRateCurCounts() + 1);
        }
    }

    private void setDevEnable(int nMsgType, int state) {
        switch (nMsgType) {
            case 19:
                if (state != 0 && state != -1) {
                    getDeviceAuth().setIntelAlarmEnable(true);
                    if (this.getiDevTypeId() == com.mobile.opensdk.common.macro.Enum.DevType.IpCamera.getValue()) {
                        if (getChannelAuthList().size() > 0) {
                            ((TDChannelAuth) getChannelAuthList().get(0)).setEnableIntelAlarm(true);
                        }
                    } else {
                        getHostChannelIntelAlarm(null);
                    }
                } else {
                    getDeviceAuth().setIntelAlarmEnable(false);
                }
                break;

            case 1:
                if (this.getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()) {
                    if (state == 1) {
                        getDeviceAuth().setRecordEnable(true);
                    } else {
                        getDeviceAuth().setRecordEnable(false);
                    }
                }
                break;

            case 10:
                if (state == 1) {
                    getDeviceAuth().setChannelAlarmTypeEnable(true);
                } else {
                    getDeviceAuth().setChannelAlarmTypeEnable(false);
                }
                break;

            case 11:
                if (state == 1) {
                    getDeviceAuth().setOneHoleEnable(true);
                } else {
                    getDeviceAuth().setOneHoleEnable(false);
                }
                break;
        }
    }

    private void getHostChannelIntelAlarm(TDSDKListener.TDGetChannelAuthListCallBack listener) {
        if (getGetChannelIntelAlarmFd() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getGetChannelIntelAlarmFd());
            if (listener != null) {
                listener.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            } else {
                this.setGetChannelIntelAlarmFd(-1);
            }
        }

        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(0);
        commonSwitch.setCount(getiChannelCount());
        commonSwitch.setCmd(5);
        long getHostChannelIntelAlarmfd = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), 0, 70, commonSwitch, messageCallBack);
        if (getHostChannelIntelAlarmfd != -1) {
            if (BusinessController.getInstance().startTask(getHostChannelIntelAlarmfd) != 0) {
                L.e("getHostChannelIntelAlarm start task failed");
                if (listener != null) {
                    listener.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }
            } else {
                this.setGetChannelIntelAlarmFd(getHostChannelIntelAlarmfd);
            }
        }

        if (listener != null) {
            this.setGetChannelAuthListCallBack(listener);
        }

    }

    private void sendBroadCast(int event) {
        Intent it = new Intent();
        it.putExtra("deviceId", this.getDeviceId());
        it.putExtra("event", event);
        it.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        this.getContext().sendBroadcast(it);
    }

    private void logoffWithOutLogin() {
        if (this.getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(this.getLogonFd());
            this.setLogonFd(-1);
        }
        this.setIsOnline(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
    }

    private void checkLogonUserAuth() {
        if (this.getIsOnline() != 1 || this.getLogonFd() == -1) {
            L.e("checkLogonUserAuth TD_SDK_DEVICE_NOT_ONLINE");
            return;
        }
        UserManagementParam[] userManagementParams = new UserManagementParam[1];
        ConfigUserManagement configUserManagement = new ConfigUserManagement(3, userManagementParams);
        long lConfigtaskHandle = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), 0, 36, configUserManagement, new MessageCallBackController(
                new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long lTaskID, String buf, int buflen, int type) {
                        BusinessController.getInstance().stopTaskEx(lTaskID);
                        try {
                            if (buf != null && !"".equals(buf)) {
                                JSONObject jsonObject = new JSONObject(buf);

                                int ret = jsonObject.getInt("ret");
                                if (ret == 0) {
                                    List<UserManagementParam> mUserManagementParams = new ArrayList<>();
                                    UserManagementParam mUserManagementParam;
                                    JSONArray jsonObjectUserManagementParam = jsonObject.getJSONObject("content").getJSONArray("UserInfo");
                                    for (int i = 0; i < jsonObjectUserManagementParam.length(); i++) {
                                        mUserManagementParam = new UserManagementParam();
                                        JSONObject jsonObjectContent = (JSONObject) jsonObjectUserManagementParam.get(i);
                                        mUserManagementParam.setUsername(jsonObjectContent.getString("name"));
                                        mUserManagementParam.setPassword(jsonObjectContent.getString("password"));
                                        mUserManagementParam.setAuth(jsonObjectContent.getInt("auth"));
                                        mUserManagementParam.setSelect(false);
                                        mUserManagementParams.add(mUserManagementParam);
                                    }

                                    for (UserManagementParam u : mUserManagementParams) {
                                        if (u != null && u.getUsername().toLowerCase().equals(getUsername().toLowerCase())) {
                                            if (u.getAuth() == USER_AUTH_ADMIN) {
                                                getDeviceAuth().setAdminAuth(true);
                                            } else {
                                                getDeviceAuth().setAdminAuth(false);
                                            }
                                            break;
                                        }
                                    }
                                } else {
                                    L.e("checkLogonUserAuth MessageNotify ret != 0");
                                }
                            } else {
                                L.e("checkLogonUserAuth MessageNotify buf == null");
                            }
                        } catch (JSONException e) {
                            L.e("JSONException e error ");
                            e.printStackTrace();
                            L.e("checkLogonUserAuth MessageNotify TD_HTTPS_DATA_ERROR");
                        }
                    }
                }));

        if (lConfigtaskHandle == -1) {
            L.e("checkLogonUserAuth TD_DEFAULT_ERROR");
            return;
        }
        long teStartTaskConfigRet = BusinessController.getInstance().startTask(lConfigtaskHandle);
        if (teStartTaskConfigRet != 0) {
            L.e("checkLogonUserAuth TD_DEFAULT_ERROR");
            return;
        }
    }

    @Override
    public void setDevTimeEnable(ConfigDevTime input, final TDSDKListener.TDGetDevTimeEnable tdGetDevTimeEnable) {
        if (this.getIsOnline() != 1 || this.getLogonFd() == -1) {
            tdGetDevTimeEnable.getGetDevTimeEnableFailed(2);
            return;
        }

        if (tdGetDevTimeEnable == null) {
            return;
        }
        if (this.getSetDvrTimeEnabledfd() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getSetDvrTimeEnabledfd());
        }

        long lConfigtaskHandle = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, 6, input,
                new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long lTaskID, String buf, int buflen, int type) {
                        if (buf != null && !"".equals(buf)) {
                            try {
                                JSONObject jsonObject = new JSONObject(buf);
                                int ret = jsonObject.getInt("ret");
                                if (ret == 0) {
                                    tdGetDevTimeEnable.getGetDevTimeEnableSuccess(true);
                                } else {
                                    tdGetDevTimeEnable.getGetDevTimeEnableFailed(-1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                tdGetDevTimeEnable.getGetDevTimeEnableFailed(-1);
                            }
                        } else {
                            Log.e("setDvrTimeEnabledfd", "MessageNotify buf == null");
                            tdGetDevTimeEnable.getGetDevTimeEnableFailed(-1);
                        }
                    }
                });

        long teStartTaskConfigRet = BusinessController.getInstance().startTask(lConfigtaskHandle);
        if (teStartTaskConfigRet != 0) {
            tdGetDevTimeEnable.getGetDevTimeEnableFailed(-1);
            return;
        }
        this.setGetDvrTimeEnabledfd(lConfigtaskHandle);
    }

    @Override
    public void getNetworkWhiteBlackList(final TDSDKListener.TDGetNetworkWhiteBlackList tdGetNetworkWhiteBlackList) {
        if (this.getTdGetNetworkWhiteBlackList() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getTdGetNetworkWhiteBlackList());
            this.setTdGetNetworkWhiteBlackList(-1);
        }
        final ConfigBlackwhite configBlackwhite = new ConfigBlackwhite();
        long getNetworkWhiteBlackListfd = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), 0, 39, configBlackwhite, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String buf, int buflen, int type) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (buf != null && !"".equals(buf)) {
                    try {
                        JSONObject jsonObject = new JSONObject(buf);
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            JSONObject jsonObjectcontent = jsonObject.optJSONObject("content");
                            JSONArray jsonArray = jsonObjectcontent.optJSONArray("filterip");
                            if (jsonArray != null) {
                                String[] filteripArr = new String[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String ip = jsonArray.optString(i);
                                    filteripArr[i] = ip;
                                }

                                configBlackwhite.setFilter_ip(filteripArr);
                            }
                            int filter_type = jsonObjectcontent.getInt("filtertype");
                            configBlackwhite.setFilter_type(filter_type);
                            tdGetNetworkWhiteBlackList.getNetworkWhiteBlackListSuccess(configBlackwhite);
                        } else {
                            tdGetNetworkWhiteBlackList.getNetworkWhiteBlackListFailed(-1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tdGetNetworkWhiteBlackList.getNetworkWhiteBlackListFailed(-1);
                    }
                } else {
                    L.e("MessageNotify buf == null");
                }
            }
        }));
        if (BusinessController.getInstance().startTask(getNetworkWhiteBlackListfd) != 0) {
            tdGetNetworkWhiteBlackList.getNetworkWhiteBlackListFailed(-1);
        }
        this.setTdGetNetworkWhiteBlackList(getNetworkWhiteBlackListfd);
    }

    @Override
    public void setNetworkWhiteBlackList(ConfigBlackwhite tdGetNetworkWhiteBlackList, final TDSDKListener.TDSetNetworkWhiteBlackList tdSetNetworkWhiteBlackList) {
        if (this.getTdGetNetworkWhiteBlackList() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getTdGetNetworkWhiteBlackList());
            this.setTdSetNetworkWhiteBlackList(-1);
        }
        long setNetworkWhiteBlackListfd = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), 0, 38, tdGetNetworkWhiteBlackList, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String buf, int buflen, int type) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (buf != null && !"".equals(buf)) {
                    try {
                        JSONObject jsonObject = new JSONObject(buf);
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            tdSetNetworkWhiteBlackList.getNetworkWhiteBlackListSuccess();
                        } else {
                            tdSetNetworkWhiteBlackList.getNetworkWhiteBlackListFailed();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tdSetNetworkWhiteBlackList.getNetworkWhiteBlackListFailed();
                    }
                } else {
                    L.e("MessageNotify buf == null");
                }
            }
        }));
        if (BusinessController.getInstance().startTask(setNetworkWhiteBlackListfd) != 0) {
            tdSetNetworkWhiteBlackList.getNetworkWhiteBlackListFailed();
        }
        this.setTdSetNetworkWhiteBlackList(setNetworkWhiteBlackListfd);
    }

    /**
     * 发送消息回调
     */
    @Override
    public void sendMainMessage(int nMessage, String messageValue, int buflen) {
        int event = -2;
        switch (nMessage) {
            case 3:
                L.i("EVENT_LOGIN_SUCCESS");
                this.setIsOnline(1);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue());
                break;

            case 4:
                L.i("SDKMacro.EVENT_LOGIN_FAILED");
                this.setIsOnline(2);
                if (messageValue != null && !"".equals(messageValue) && ("486".equals(messageValue) || "406".equals(messageValue))) {
                    event = TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_BUSY.getValue();
                    this.setLogonFailedReason(event);
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue());
                } else {
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                }
                break;

            case 5:
                L.i("EVENT_LOGIN_DISCONNECT");
                this.setIsOnline(2);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonDisconnect.getValue());
                break;
            case 47:
                this.setIsOnline(2);
                this.setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_USERNAME.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError.getValue());
                logoffWithOutLogin();
                break;
            case 48:
                this.setIsOnline(2);
                this.setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_MORELOGON.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonLock.getValue());
                logoffWithOutLogin();
                break;

            case 79:
                L.i("CLIENT_EVENT_LOGIN_TALK_STOP_FROM_DEV");
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceStopTalk.getValue());
                break;

            case 49:
                if (getFormatDiskCallBack() != null) {
                    getFormatDiskCallBack().onMainCallBackFormating(messageValue);
                }
                break;

            case 50:
                if (getFormatDiskCallBack() != null) {
                    getFormatDiskCallBack().onMainCallBackFormatSuccess(messageValue);
                }
                break;

            case 28:
                if (getStartAudioRecordingPlayCallBack() != null) {
                    getStartAudioRecordingPlayCallBack().onMainCallBack();
                }
                if (getStartAudioAMRPlayCallBack() != null) {
                    getStartAudioAMRPlayCallBack().onMainCallBack();
                }
                break;
            case 69:
            case 70:
                if (getStartUploadFacePicCallBack() != null) {
                    getStartUploadFacePicCallBack().onMainCallBack(nMessage, messageValue, this.getDeviceId());
                }
                break;
            case 71:
            case 72:
                if (getStopUploadFacePicCallBack() != null) {
                    getStopUploadFacePicCallBack().onMainCallBack(nMessage, messageValue, this.getDeviceId());
                }
                break;
        }
    }

}
