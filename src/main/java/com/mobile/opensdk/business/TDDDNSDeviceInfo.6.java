package com.mobile.opensdk.business;

import android.content.Intent;

import com.mobile.common.po.AdecConfig;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.DDNSEnable;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.SetManualRecord;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements
        Serializable, MessageCallBackController.MessageCallBackControllerListener {

    private MessageCallBackController messageCallBack = new MessageCallBackController();

    private long getLoginFailedReasonFd = -1;

    @Override
    public void getFlashState(int channelNo, final TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {
        if (getFlashOrLasterCallBack == null)
            return;
        if (getIsOnline() != 1
                || getLogonFd() == -1) {
            getFlashOrLasterCallBack
                    .onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE
                            .getValue());
            return;
        }
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(channelNo);
        commonSwitch.setCmd(01);
        commonSwitch.setCount(1);
        long setCruisefd = BusinessController.getInstance().sdkGetConfigEx(
                getLogonFd(), channelNo, 70, commonSwitch,
                new MessageCallBackController(
                        new MessageCallBackController.MessageCallBackControllerListener() {

                            @Override
                            public void MessageNotify(long fd, String buf,
                                                      int seq, int errno) {
                                BusinessController.getInstance().stopTaskEx(fd);
                                if (buf == null || buf.equals("")) {
                                    L.e("buf == null || buf.equals('')");
                                    getFlashOrLasterCallBack
                                            .onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                                    .getValue());
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(buf);
                                    if (object.has("ret")) {
                                        if (object.getInt("ret") == 0) {
                                            object = object
                                                    .getJSONObject("content");
                                            JSONArray jsonArray = object
                                                    .getJSONArray("state");
                                            if (jsonArray != null
                                                    && jsonArray.length() > 0) {
                                                try {
                                                    int flash = jsonArray
                                                            .getInt(0);
                                                    getFlashOrLasterCallBack
                                                            .onSuccess(flash);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    getFlashOrLasterCallBack
                                                            .onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                                                    .getValue());
                                                }
                                            }
                                        } else {
                                            int errorCode = BusinessController
                                                    .getInstance()
                                                    .getLastErrorCode();
                                            getFlashOrLasterCallBack
                                                    .onError(errorCode);
                                        }
                                    }
                                    getFlashOrLasterCallBack.getFlashOrLasterFinish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getFlashOrLasterCallBack
                                            .onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                                    .getValue());
                                }
                            }

                        }));
        if (setCruisefd == -1) {
            L.e("setCruisefd == -1");
            getFlashOrLasterCallBack
                    .onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR
                            .getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(setCruisefd) != 0) {
            L.e("startTask set3DLocationFd failed");
            getFlashOrLasterCallBack
                    .onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR
                            .getValue());
            return;
        }
    }

    @Override
    public void getLasterState(int channelNo, final TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {
        if (getFlashOrLasterCallBack == null)
            return;
        if (getIsOnline() != 1
                || getLogonFd() == -1) {
            getFlashOrLasterCallBack
                    .onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE
                            .getValue());
            return;
        }
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(channelNo);
        commonSwitch.setCmd(02);
        commonSwitch.setCount(1);
        long setCruisefd = BusinessController.getInstance().sdkGetConfigEx(
                getLogonFd(), channelNo, 70, commonSwitch,
                new MessageCallBackController(
                        new MessageCallBackController.MessageCallBackControllerListener() {

                            @Override
                            public void MessageNotify(long fd, String buf,
                                                      int seq, int errno) {
                                BusinessController.getInstance().stopTaskEx(fd);
                                if (buf == null || buf.equals("")) {
                                    L.e("buf == null || buf.equals('')");
                                    getFlashOrLasterCallBack
                                            .onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                                    .getValue());
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(buf);
                                    if (object.has("ret")) {
                                        if (object.getInt("ret") == 0) {
                                            object = object
                                                    .getJSONObject("content");
                                            JSONArray jsonArray = object
                                                    .getJSONArray("state");
                                            if (jsonArray != null
                                                    && jsonArray.length() > 0) {
                                                try {
                                                    int laster = jsonArray
                                                            .getInt(0);
                                                    getFlashOrLasterCallBack
                                                            .onSuccess(laster);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    getFlashOrLasterCallBack
                                                            .onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                                                    .getValue());
                                                }
                                            }
                                        } else {
                                            int errorCode = BusinessController
                                                    .getInstance()
                                                    .getLastErrorCode();
                                            getFlashOrLasterCallBack
                                                    .onError(errorCode);
                                        }
                                    }
                                    getFlashOrLasterCallBack.getFlashOrLasterFinish();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getFlashOrLasterCallBack
                                            .onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                                    .getValue());
                                }
                            }

                        }));
        if (setCruisefd == -1) {
            L.e("setCruisefd == -1");
            getFlashOrLasterCallBack
                    .onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR
                            .getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(setCruisefd) != 0) {
            L.e("startTask set3DLocationFd failed");
            getFlashOrLasterCallBack
                    .onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR
                            .getValue());
            return;
        }
    }

    @Override
    public void setFlashOrLasterState(int channelNo, boolean isOpen,
                                      final int cmd, final TDSDKListener.TDSetFlashOrLasterCallBack setFlashOrLasterCallBack) {
        if (setFlashOrLasterCallBack == null)
            return;
        if (getIsOnline() != 1
                || getLogonFd() == -1) {
            setFlashOrLasterCallBack
                    .onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE
                            .getValue());
            return;
        }
        int[] state = new int[1];
        if (isOpen) {
            state[0] = 1;
        } else {
            state[0] = 0;
        }
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(channelNo);
        commonSwitch.setCmd(cmd);
        commonSwitch.setCount(1);
        commonSwitch.setStatus(state);
        long setStateFd = BusinessController.getInstance().sdkSetconfigEx(
                getLogonFd(), channelNo, 69, commonSwitch,
                new MessageCallBackController(
                        new MessageCallBackController.MessageCallBackControllerListener() {

                            @Override
                            public void MessageNotify(long fd, String buf,
                                                      int seq, int errno) {
                                BusinessController.getInstance().stopTaskEx(fd);
                                if (buf == null || buf.equals("")) {
                                    L.e("buf == null || buf.equals('')");
                                    setFlashOrLasterCallBack
                                            .onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR
                                                    .getValue());
                                    return;
                                }
                                try {
                                    JSONObject object = new JSONObject(buf);
                                    if (object.has("ret")) {
                                        if (object.getInt("ret") == 0) {
                                            setFlashOrLasterCallBack.onSuccess();
                                        } else {
                                            int errorCode = BusinessController
                                                    .getInstance()
                                                    .getLastErrorCode();
                                            setFlashOrLasterCallBack
                                                    .onError(errorCode);
                                            return;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    setFlashOrLasterCallBack
                                            .onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR
                                                    .getValue());
                                }
                            }

                        }));
        if (setStateFd == -1) {
            L.e("setStateFd == -1");
            setFlashOrLasterCallBack
                    .onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR
                            .getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(setStateFd) != 0) {
            L.e("startTask setFlashOrLasterState failed");
            setFlashOrLasterCallBack
                    .onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR
                            .getValue());
            return;
        }
    }

    @Override
    public void getP2PDeviceVersionInfo(TDSDKListener.TDGetP2PDeviceVersionInfoCallBack getP2PDeviceVersionInfoCallBack) {
        getP2PDeviceVersionInfoCallBack
                .onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack getP2PDeviceUpdateVersionInfoCallBack) {
        getP2PDeviceUpdateVersionInfoCallBack
                .onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public void startP2PDeviceUpdate(DeviceVersion deviceVersion, TDSDKListener.TDStartP2PDeviceUpdateCallBack startP2PDeviceUpdateCallBack) {
        startP2PDeviceUpdateCallBack
                .onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public void modifyDeviceVersion(DeviceVersion deviceVersion, TDSDKListener.TDModifyDeviceVersionCallBack modifyDeviceVersionCallBack) {
        modifyDeviceVersionCallBack
                .onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public void getP2PUpdateStatus(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PUpdateStatusCallBack getP2PUpdateStatusCallBack) {
        getP2PUpdateStatusCallBack
                .onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AUTH.getValue());
    }

    @Override
    public void setManualRecord(int channelNum,
                                SetManualRecord setManualRecord,
                                final TDSDKListener.TDSetManualRecordCallBack tdSetManualRecordCallBack) {
        if (tdSetManualRecordCallBack == null) {
            L.e("setManualRecordCallBack == null");
            return;
        }
        if (channelNum < 0
                || getIsOnline() != 1
                || getLogonFd() == -1) {
            L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            tdSetManualRecordCallBack
                    .onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE
                            .getValue());
            return;
        }
        int result = BusinessController.getInstance().sdkSetConfig(
                getLogonFd(), channelNum, 78, setManualRecord);
        if (result == 0) {
            tdSetManualRecordCallBack.onSuccess(result);
        } else if (result == -2) {
            tdSetManualRecordCallBack
                    .onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT
                            .getValue());
        } else if (result == -3) {
            tdSetManualRecordCallBack
                    .onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT
                            .getValue());
        } else {
            tdSetManualRecordCallBack
                    .onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR
                            .getValue());
        }
    }

    @Override
    public void getManualRecord(int channelNum,
                                SetManualRecord getManualRecord, TDSDKListener.TDGetManualRecordCallBack getManualRecordCallBack) {
        if (getManualRecordCallBack == null) {
            L.e("getChannelsNameCallback == null");
            return;
        }
        if (channelNum < 0 || getIsOnline() != 1
                || getLogonFd() == -1) {
            L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            getManualRecordCallBack
                    .onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE
                            .getValue());
            return;
        }
        int result = BusinessController.getInstance().sdkGetConfig(
                getLogonFd(), channelNum, 79, getManualRecord);
        if (result == 0) {
            getManualRecordCallBack.onSuccess(result);
        } else if (result == -2) {
            getManualRecordCallBack
                    .onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT
                            .getValue());
        } else if (result == -3) {
            getManualRecordCallBack
                    .onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT
                            .getValue());
        } else {
            getManualRecordCallBack
                    .onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR
                            .getValue());
        }
    }

    @Override
    public void notifyDeviceLogonStatus(int logonStatus) {
        sendBroadCast(logonStatus);
    }

    @Override
    public void getDeviceVersionInfo(TDSDKListener.TDGetDeviceVersionInfoCallBack getDeviceVersionInfoCallBack) {
        if (getDeviceVersionInfoCallBack == null) {
            L.e("getDeviceVersionInfoCallBack == null");
            return;
        }
        DeviceVersion deviceVersion = new DeviceVersion();
        deviceVersion.setVersion(getStrKernelVersion());
        getDeviceVersionInfoCallBack.onSuccess(deviceVersion);
    }

    @Override
    public boolean isAdminAuth() {
        return getDeviceAuth().isAdminAuth();
    }

    private void getHostEnableAbility() {
        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(0);
        deviceAbility.setCount(4);
        int[] cmdList = new int[4];
        cmdList[0] = 1;
        cmdList[1] = 10;
        cmdList[2] = 11;
        cmdList[3] = 19;
        deviceAbility.setId_list(cmdList);

        if (getGetDevAbilityEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(
                    getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }

        long fd = BusinessController.getInstance().sdkGetConfigEx(
                getLogonFd(), 0, 68, deviceAbility, messageCallBack);

        if (fd == -1) {
            setGetDevAbilityEnableFd(fd);
            return;
        }

        if (BusinessController.getInstance().startTask(fd) != 0) {
            setGetDevAbilityEnableFd(-1);
        } else {
            setGetDevAbilityEnableFd(fd);
        }
    }

    private void getAudioSampleRate() {
        long getAudioSampleRatefd = getGetAudioSampleRatefd();

        if (getAudioSampleRatefd != -1) {
            BusinessController.getInstance().stopTaskEx(getAudioSampleRatefd);
            setGetAudioSampleRatefd(-1);
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
        }

        if (getGetAudioSampleRateCurCounts() == 0) {
            int counts = getiChannelCount() / 32;
            setGetAudioSampleRateCounts((getiChannelCount() % 32) > 0 ? counts + 1
                    : counts);
        }

        int getAudioSampleRateChannelCount = getiChannelCount()
                - (getGetAudioSampleRateCurCounts() * 32);
        int getAudioSampleRateChannelStart = getGetAudioSampleRateCurCounts() * 32 > 0 ? (getGetAudioSampleRateCurCounts() * 32) - 1
                : 0;
        AdecConfig adecConfig = new AdecConfig();
        adecConfig.setChnStart(getAudioSampleRateChannelStart);
        adecConfig.setChnNum(getAudioSampleRateChannelCount);

        getAudioSampleRatefd = BusinessController.getInstance().sdkGetConfigEx(
                getLogonFd(), getAudioSampleRateChannelStart, 64, adecConfig,
                messageCallBack);

        if (getAudioSampleRatefd == -1) {
            L.e("getAudioSampleRatefd == -1");
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
            return;
        }

        if (BusinessController.getInstance().startTask(getAudioSampleRatefd) != 0) {
            L.e("BusinessController.getInstance().startTask(getAudioSampleRatefd) != 0");
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
            return;
        }

        setGetAudioSampleRatefd(getAudioSampleRatefd);

        setGetAudioSampleRateCurCounts(getGetAudioSampleRateCurCounts() + 1);
    }

    /**
     * 分析警报输出数据
     */
    private List<AlarmOutMsg> analysisAlarmOutputData(JSONObject connect) {
        List<AlarmOutMsg> list = new ArrayList<AlarmOutMsg>();
        if (connect == null) {
            L.e("connect == null");
            return null;
        }
        try {
            JSONArray jsonArray = connect.getJSONArray("status");
            if (jsonArray.length() <= 0) {
                L.e("jsonArray.length() <= 0");
                return null;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                AlarmOutMsg alarmPortChannel = new AlarmOutMsg();
                JSONObject alarmportObject = (JSONObject) jsonArray.get(i);
                int alarmPortChn = alarmportObject.getInt("alarmoutchn");
                int stat = alarmportObject.getInt("stat");
                alarmPortChannel.setAlarmPortChn(alarmPortChn);
                alarmPortChannel.setStat(stat);
                list.add(alarmPortChannel);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    private void sendBroadCast(int messageCode) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", getDeviceId());
        intent.putExtra("event", messageCode);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        if (getContext() != null) {
            getContext().sendBroadcast(intent);
        }
    }


    @Override
    public void sendMainMessage(int nMsgType, String strInfo, int nStrLen) {
        switch (nMsgType) {
            case 3: // login success
                L.i("EVENT_LOGIN_SUCCESS");
                setIsOnline(1);
                if (getUsername().toLowerCase().equals("admin")) {
                    getDeviceAuth().setAdminAuth(true);
                } else {
                    checkLogonUserAuth();
                }
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline
                        .getValue());
                if (getiAddType() == com.mobile.opensdk.common.macro.Enum.ConnType.DDNS.getValue()) {
                    setLogonFailedReason(-1);
                }
                getDeviceAuth().setStrAblity("1:1:1:1");
                getChannelAuth();
                getDDNSType(strInfo);
                break;
            case 4: // login failed
                L.i("SDKMacro.EVENT_LOGIN_FAILED");
                setIsOnline(2);
                setLogonFailedReason(-1);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline
                        .getValue());//发广播
                if (getLoginFailedReasonFd != -1) {
                    BusinessController.getInstance().stopTaskEx(getLoginFailedReasonFd);
                    getLoginFailedReasonFd = -1;
                }
                DDNSEnable ddns = new DDNSEnable();
                getLoginFailedReasonFd = BusinessController.getInstance()
                        .sdkGetConfigEx(getLogonFd(), 0, 59, ddns,
                                messageCallBack);
                if (getLoginFailedReasonFd == -1) {
                    L.e("getLoginFailedReasonFd == -1");
                    return;
                }

                if (BusinessController.getInstance().startTask(
                        getLoginFailedReasonFd) != 0) {
                    L.e("getLoginFailedReasonfd) != 0");
                    return;
                }
                break;
            case 5: // disconnected
                L.i("EVENT_LOGIN_DISCONNECT");
                setIsOnline(2);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonDisconnect
                        .getValue());
                break;
            default:
                break;
        }
    }
}
