package com.mobile.opensdk.business;
import android.text.TextUtils;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.AlarmOutPort;
import com.mobile.common.po.ChannelCaption;
import com.mobile.common.po.ChannelNum;
import com.mobile.common.po.ChannelStatus;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.TDChannelStatus;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.ConfigDevTime;
import com.mobile.opensdk.bean.ConfigDeviceState;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.CommonUtil;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {

    private MessageCallBackController messageCallBack = new MessageCallBackController();

    private int port;
    private String strAddress;
    /**
     * 获取通道名称的定时器
     */
    private Timer getChannelTimer;
    private long getLoginFailedReasonFd = -1L;

    private long getActivationStatusFd;
    private MessageCallBackController getHostInfoByFactoryIdController;
    private long setUserInfoFd;
    private long isCNfd;
    private int DEV_PRODUCT_ID_LENGTH = 22;
    private int USER_AUTH_ADMIN = 4;
    private long _setWifiConfigFd = -1L;
    private long _setWifiWorkModeFd = -1L;
    private long _getDeviceConfigFd = -1L;
    private long _setDeviceConfigFd = -1L;
    private long _getFactoryIDFd = -1L;
    private long _getHostInfoFd = -1L;
    private long _activeFd = -1L;

    public TDDDNSDeviceInfo() {
        messageCallBack.setOnRefreshListener(this);
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getStrAddress() {
        return strAddress;
    }

    public void setStrAddress(String strAddress) {
        this.strAddress = strAddress;
    }

    @Override
    public void getChannelName(final int channelNo, final TDSDKListener.TDGetChannelsNameCallback getChannelsNameCallback) {

        if (getChannelsNameCallback == null) {
            L.e("getChannelsNameCallback == null");
            return;
        }

        if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ChannelCaption channelCaption = new ChannelCaption();
        int ret = BusinessController.getInstance().sdkGetConfig(getLogonFd(), channelNo, 9, channelCaption);
        if (ret < 0) {
            if (ret == -2) {
                getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
            } else if (ret == -3) {
                getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
            } else {
                getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
            return;
        }
        String channelName = null;
        try {
            if (CommonUtil.isUTF8(channelCaption.getCaptionByte())){
                channelName = new String(channelCaption.getCaptionByte(), "UTF-8").trim();
            }else {
                channelName = new String(channelCaption.getCaptionByte(), "GB2312").trim();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getChannelsNameCallback.onSuccess(channelName);

    }

    @Override
    public void getChannelsStatus(TDSDKListener.TDGetChannelsStatusCallback getChannelsStatusCallback) {
        if(getChannelsStatusCallback == null) {
            L.e("getChannelsStatusCallback == null");
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ChannelStatus channelStatus = new ChannelStatus();
        long getChannelStatusFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 30, channelStatus, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int total) {
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    if (buf == null || "".equals(buf)) {
                        L.e("MessageNotify buf == null");
                        getChannelsStatusCallback.onError(
                                TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject object = new JSONObject(buf);

                    if (object.getInt("ret") == 0) {
                        int streamType = object.getInt("stream");
                        int channel = object.getInt("channel");

                        channelStatus.setChannel(channel);
                        channelStatus.setStreamType(streamType);
                        JSONArray jsStatArray = object.getJSONArray("statenable");
                        if (jsStatArray == null) {
                            getChannelsStatusCallback.onError(
                                    TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        int[] statenable = new int[jsStatArray.length()];
                        for (int i = 0; i < jsStatArray.length(); i++) {
                            statenable[i] = jsStatArray.getInt(i);
                        }
                        channelStatus.setChnState(statenable);
                        int chnCount = channelStatus.getChnState().length;

                        if (chnCount > 0) {
                            List<TDChannelStatus> statuses = new ArrayList<TDChannelStatus>();
                            int channelCount = channelStatus.getChnState().length;
                            if (getiChannelCount() > 0) {
                                channelCount = getiChannelCount();
                            }
                            for (int i = 0; i < channelCount; i++) {
                                TDChannelStatus status = new TDChannelStatus();
                                status.setChannelNo(i + 1);
                                status.setStatus(channelStatus.getChnState()[i]);
                                statuses.add(status);
                            }
                            getChannelsStatusCallback.onSuccess(statuses);
                        } else {
                            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        }

                    } else {
                        int mErrorCode = BusinessController.getInstance().getLastErrorCode();
                        getChannelsStatusCallback.onError(mErrorCode);
                    }
                } catch (JSONException e) {
                    L.d("JSONException e error ");
                    e.printStackTrace();
                    getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (getChannelStatusFd == -1) {
            L.e("getChannelStatusFd == -1");
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        } else {
            if (BusinessController.getInstance().startTask(getChannelStatusFd) != 0) {
                L.e("getChannelStatusFd!startTask");
                getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }

    }

    @Override
    public void getChannelNum(final TDSDKListener.TDGetChannelNumCallback getChannelNumCallback) {

        if (getChannelNumCallback == null) {
            L.e("getChannelNumCallback == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ChannelNum channelNum = new ChannelNum();
        long getChannelNumFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 15, channelNum, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int len, int total) {
                BusinessController.getInstance().stopTaskEx(fd);
                try {
                    if (buf == null || "".equals(buf)) {
                        L.e("MessageNotify buf == null");
                        getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject object = new JSONObject(buf);

                    if (object.getInt("ret") >= 0) {
                        int mChannelNum = object.getInt("count");
                        getChannelNumCallback.onSuccess(mChannelNum);
                    } else {
                        getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    L.d("JSONException e error ");
                    e.printStackTrace();
                    getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (getChannelNumFd == -1) {
            L.e("getChannelNumFd == -1");
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        } else {
            if (BusinessController.getInstance().startTask(getChannelNumFd) != 0) {
                L.e("getChannelNumFd!startTask");
                getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

            if (getiChannelCount() > 0) {
                getChannelNumCallback.onSuccess(getiChannelCount());
            }
            return;
        }
    }

    @Override
    public void logoffDevice() {
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setIsOnline(2);
            setLogonFd(-1);
            setLogonFailedReason(-1);
        }
    }

    @Override
    public void logonDevice() {

        if (getLogonFailedReason() != -1) {
            L.e("getLogonFailedReason != -1");
            return;
        }

        if (getStrAddress() == null || getStrAddress().equals("")) {
            L.e("ip == null");
            return;
        }

        LogonHostInfo logonHostInfo = new LogonHostInfo();
        logonHostInfo.type = 1;
        logonHostInfo.account_name = "QQ";
        logonHostInfo.account_passwd = "QQQQ";
        logonHostInfo.dns_server_port = getPort();
        logonHostInfo.port = getPort();

        logonHostInfo.nvs_ip = getStrAddressInfo();

        logonHostInfo.username = getUsername();
        logonHostInfo.password = getPassword();

        if (getLogonFd() == -1) {
            int hostlogonFd = BusinessController.getInstance().sdkLogonHostByType(-1, getStrAddress(), com.mobile.opensdk.common.macro.Enum.ConnType.DDNS.getValue(), 0, logonHostInfo);
            if (hostlogonFd != -1) {
                setLogonFd(hostlogonFd);
                setLogonFailedReason(-1);
            }
        }
    }


    @Override
    public void getWgVersion(TDSDKListener.TDGetDeviceWgVersionCallBack getDeviceWgVersionCallBack) {
        getDeviceWgVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    @Override
    public void getKernelVersion(TDSDKListener.TDGetDeviceKernelVersionCallBack getDeviceKernelVersionCallBack) {

        if (getDeviceKernelVersionCallBack == null) {
            L.e("getDeviceKernelVersionCallBack == null");
            return;
        }

        if (getStrKernelVersion() != null && !"".equals(getStrKernelVersion())) {
            getDeviceKernelVersionCallBack.onSuccess(getStrKernelVersion());
        } else {
            getDeviceKernelVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }

    }

    @Override
    public void getAlarmOut(int channelNo, TDSDKListener.TDGetAlarmOutCallback getAlarmOutCallback) {
        if (getAlarmOutCallback == null) {
            L.e("getAlarmOutCallback == null");
            return;
        }

        if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getGetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
            setGetAlarmOutFd(-1L);
        }

        AlarmOutPort alarmOutPort = new AlarmOutPort();
        long getAlarmOutFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 65, alarmOutPort, messageCallBack);
        if (getAlarmOutFd == -1) {
            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        } else {
            if (BusinessController.getInstance().startTask(getAlarmOutFd) != 0) {
                getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            setGetAlarmOutCallback(getAlarmOutCallback);
            setGetAlarmOutFd(getAlarmOutFd);
        }
    }

    @Override
    public void setAlarmOut(int Channel, int Status, int beforeStat, TDSDKListener.TDSetAlarmOutCallback setAlarmOutCallback) {
        if (setAlarmOutCallback == null) {
            L.e("setAlarmOutCallback == null");
            return;
        }

        if (Channel < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getSetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
            setSetAlarmOutFd(-1L);
        }

        AlarmOutMsg[] alarmOutMsgs = {new AlarmOutMsg()};
        alarmOutMsgs[0].setAlarmPortChn(Channel);
        alarmOutMsgs[0].setStat(beforeStat);

        AlarmOutPort alarmOutPort = new AlarmOutPort();
        alarmOutPort.setCount(1);
        alarmOutPort.setList(alarmOutMsgs);
        long setAlarmOutFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), Channel, 66, alarmOutPort, messageCallBack);
        if (setAlarmOutFd == -1) {
            setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        } else {
            if (BusinessController.getInstance().startTask(setAlarmOutFd) != 0) {
                setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }

            setSetAlarmOutCallback(setAlarmOutCallback);
            setSetAlarmOutFd(setAlarmOutFd);
        }
    }

    /**
     * 获取真正的可连接的IP地址
     */
    private String getStrAddressInfo() {
        String nvs_ip = getStrAddress();
        boolean digitsOnly = TextUtils.isDigitsOnly(nvs_ip);
        if (digitsOnly && !nvs_ip.contains(".") && nvs_ip.length() == DEV_PRODUCT_ID_LENGTH) {
            nvs_ip = BusinessController.getInstance().getIpByHostId(nvs_ip);
        }
        return nvs_ip;
    }

    /**
     * 释放资源
     */
    @Override
    public void destroy() {

        if (getLoginFailedReasonFd != -1) {
            BusinessController.getInstance().stopTaskEx(getLoginFailedReasonFd);
            getLoginFailedReasonFd = -1;
        }

        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1L);
        }
        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1L);
        }
        if (getGetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1L);
        }
        if (getSetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1L);
        }
        if (setUserInfoFd != -1) {
            BusinessController.getInstance().stopTaskEx(setUserInfoFd);
            setUserInfoFd = -1;
        }

        if (_setWifiConfigFd != -1) {
            BusinessController.getInstance().stopTaskEx(_setWifiConfigFd);
            _setWifiConfigFd = -1;
        }
        if (_setWifiWorkModeFd != -1) {
            BusinessController.getInstance().stopTaskEx(_setWifiWorkModeFd);
            _setWifiWorkModeFd = -1;
        }

        if (_getDeviceConfigFd != -1) {
            BusinessController.getInstance().stopTaskEx(_getDeviceConfigFd);
            _getDeviceConfigFd = -1;
        }

        if (_setDeviceConfigFd != -1) {
            BusinessController.getInstance().stopTaskEx(_setDeviceConfigFd);
            _setDeviceConfigFd = -1;
        }

        if (_getFactoryIDFd != -1) {
            BusinessController.getInstance().stopTaskEx(_getFactoryIDFd);
            _getFactoryIDFd = -1;
        }

        if (_activeFd != -1) {
            BusinessController.getInstance().stopTaskEx(_activeFd);
            _activeFd = -1;
        }

        if (_getHostInfoFd != -1) {
            BusinessController.getInstance().stopTaskEx(_getHostInfoFd);
            _getHostInfoFd = -1;
        }

        if (getActivationStatusFd != -1) {
            BusinessController.getInstance().stopTaskEx(getActivationStatusFd);
            getActivationStatusFd = -1;
        }

        if (isCNfd != -1) {
            BusinessController.getInstance().stopTaskEx(isCNfd);
            isCNfd = -1;
        }

        if (getChannelTimer != null) {
            getChannelTimer.cancel();
            getChannelTimer = null;
        }
        logoffDevice();
    }

    @Override
    public void getDeviceType(TDSDKListener.TDGetDeviceTypeCallBack getDeviceTypeCallBack) {
        getDeviceTypeCallBack.onSuccess(TDEnumeration.ConnType.DDNS.getValue());
    }

    @Override
    public void selfTestOrRestart(TDConstants.DeviceTestOrRestart deviceTestOrRestart, TDSDKListener.TDSelfTestOrRestartCallBack selfTestOrRestartCallBack) {

        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1L);
        }

        ConfigDeviceState configDeviceState = new ConfigDeviceState();
        configDeviceState.setDeal(deviceTestOrRestart.getValue());
        setSelfTestFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 37, configDeviceState, messageCallBack));

        if (getSelfTestFd() == -1) {
            selfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (BusinessController.getInstance().startTask(getSelfTestFd()) != 0) {
                selfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setSelfTestOrRestartCallBack(selfTestOrRestartCallBack);
        }
    }

    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone type, String timeZoneInfo, String timeInfo, TDSDKListener.TDSynchronizeTimeAndZoneCallBack synchronizeDeviceTimeAndZoneCallBack) {

        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1L);
        }

        ConfigDevTime configDevTime = new ConfigDevTime();
        Client_DVR_TIME configDateTime = new Client_DVR_TIME(timeInfo);

        configDevTime.setEnable(1);
        configDevTime.setTime(configDateTime);

        if (timeZoneInfo != null) {
            configDevTime.setTime_zone(Long.valueOf(timeZoneInfo));
        }

        if (type == TDConstants.SynchronizeTimeAndZone.ZONE) {
            configDateTime.day = -1;
            configDateTime.hour = -1;
            configDateTime.minute = -1;
            configDateTime.month = -1;
            configDateTime.second = -1;
            configDateTime.year = -1;
        } else if (type == TDConstants.SynchronizeTimeAndZone.TIME) {
            configDevTime.setTime_zone(-1L);
        }

        setSynchronizeFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 41, configDevTime, messageCallBack));

        if (getSynchronizeFd() == -1) {
            synchronizeDeviceTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (BusinessController.getInstance().startTask(getSynchronizeFd()) != 0) {
                synchronizeDeviceTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setTimeAndZoneCallBack(synchronizeDeviceTimeAndZoneCallBack);
        }
    }

    @Override
    public void getUsersManage(TDSDKListener.TDGetUserManegeCallBack getUserManegeCallBack) {

        if (getGetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1L);
        }

        UserManagementParam[] userManagementParams = new UserManagementParam[1];
        ConfigUserManagement configUserManagement = new ConfigUserManagement(3, userManagementParams);
        setGetUserMangeFd(BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 36, configUserManagement, messageCallBack));

        if (getGetUserMangeFd() == -1) {
            getUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        } else {
            if (BusinessController.getInstance().startTask(getGetUserMangeFd()) != 0) {
                getUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setGetUserManegeCallBack(getUserManegeCallBack);
        }
    }
}
