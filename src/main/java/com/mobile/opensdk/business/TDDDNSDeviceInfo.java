/*
 * Adapts one device reached by address and port to the SDK device interface, turning each public
 * call into a command sent over the logon handle held by BusinessController. Most requests create
 * a task with sdkGetConfigEx or sdkSetconfigEx, start it with startTask, and get back a JSON reply
 * with a ret field; the reply listener stops the task and calls the caller's success or error
 * method. Requests sent through the shared messageCallBack store their task fd and callback in
 * inherited fields, and this class's own MessageNotify routes each reply by comparing its fd with
 * those fields; the other requests use a one-off anonymous controller, and a few block on
 * sdkGetConfig or sdkSetConfig instead. Logon state arrives through sendMainMessage, which marks
 * the device online or not, broadcasts the change and, on success, starts the timer task that
 * works out per-channel permissions. destroy stops the tasks it tracks, cancels that timer and
 * logs off.
 */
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
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.VideoParam;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.AlertStatus;
import com.mobile.opensdk.bean.ConfigVideoFlip;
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
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.ConfigOsdInfo;
import com.mobile.opensdk.bean.VideoAlertLineConfig;
import com.mobile.opensdk.bean.VideoAlertTypeList;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.common.po.DiskConfig;
import com.mobile.common.po.DiskInfo;
import com.mobile.common.po.RecRule;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.Speech;
import com.mobile.common.po.TaskSchedule;
import com.mobile.common.po.ChannelAuthority;
import com.mobile.common.po.FormatDiskConfig;
import com.mobile.common.po.RecordDaysConfig;
import com.mobile.common.po.RecordDaysInfo;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.common.TDCommon;
import java.util.TimerTask;
import android.content.Intent;
import com.mobile.common.po.AdecConfig;
import com.mobile.common.po.DDNSEnable;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.SetManualRecord;
import android.util.Log;
import com.mobile.common.po.ConfigWifiParam;
import com.mobile.common.po.DeviceSysConfig;
import com.mobile.common.po.DeviceWifiWorkMode;
import com.mobile.common.po.TDAlarmOutStatus;
import com.mobile.common.po.WLANInfo;
import com.mobile.opensdk.common.macro.AppMacro;
import com.mobile.opensdk.sdk.TDSDKListener.TDWifiDeviceConfigCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDWifiIPConfigCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDWifiSTACallBack;
import com.mobile.opensdk.sdk.bean.TDConstants.TDDeviceLogonStatus;
import android.os.Handler;
import com.mobile.common.po.AlarmRule;
import com.mobile.common.po.AlertPlanChannelsStatus;
import com.mobile.common.po.AliAbilityBean;
import com.mobile.common.po.ChannelProtectEnable;
import com.mobile.common.po.CloudAccount;
import com.mobile.common.po.ConfigAlarmLink;
import com.mobile.common.po.ConfigBlackwhite;
import com.mobile.common.po.ConfigCommonPara;
import com.mobile.common.po.DeploymentInfo;
import com.mobile.common.po.DeviceActivation;
import com.mobile.common.po.DeviceFactoryInfo;
import com.mobile.common.po.DeviceIsCN;
import com.mobile.common.po.DeviceSetConfig;
import com.mobile.common.po.LightStatus;
import com.mobile.common.po.LocationPoint;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.opensdk.bean.TDChannel;
import java.util.Map;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {

    /**
     * Shared reply controller for the requests whose results are routed by task fd in
     * MessageNotify: alarm output get and set, self test, time sync, user management,
     * login-failure reason, audio sample rate and host ability. The constructor registers this
     * object as its listener, so any reply on this controller lands in MessageNotify below rather
     * than in an anonymous listener.
     */
    private MessageCallBackController messageCallBack = new MessageCallBackController();

    /**
     * Used both as the DNS server port and as the device port when logonDevice fills the logon
     * record.
     */
    private int port;
    /**
     * Holds either a dotted address or a digits-only product id; getStrAddressInfo resolves the
     * second form to an IP before logon, while sdkLogonHostByType receives this raw value.
     */
    private String strAddress;
    /**
     * 获取通道名称的定时器
     */
    private Timer getChannelTimer;
    /**
     * Task fd of the login-failure-reason query that sendMainMessage starts after a failed logon;
     * -1 when none is pending. MessageNotify and destroy stop the task and put -1 back.
     */
    private long getLoginFailedReasonFd = -1L;

    /**
     * Latest task fd of the activation-status query; its reply listener acts only when the reply
     * handle still equals this value, so a reply to a replaced request is ignored.
     */
    private long getActivationStatusFd;
    /**
     * Created on the first getHostInfoByFactoryId call and reused for every later one; its
     * listener acts only on replies whose handle equals _getHostInfoFd.
     */
    private MessageCallBackController getHostInfoByFactoryIdController;
    /**
     * Latest task fd of the activation request sent by activationDevice; the reply listener
     * compares its handle with this value before acting.
     */
    private long setUserInfoFd;
    /**
     * Latest task fd of the region query sent by getDevisCN, compared with the reply handle in the
     * same way.
     */
    private long isCNfd;
    /**
     * An address made only of digits, with no dot, and exactly this many characters long is
     * treated as a product id and resolved to an IP by getStrAddressInfo.
     */
    private int DEV_PRODUCT_ID_LENGTH = 22;
    /**
     * Auth value that checkLogonUserAuth treats as administrator; modifyPwdToActiveDevice writes
     * the same value 4 for the admin account.
     */
    private int USER_AUTH_ADMIN = 4;
    /**
     * Task fds for the Wi-Fi, system-config, factory-id, host-info and activation-password
     * requests, each starting at -1. Before a new request each method stops the previous task with
     * stopTaskById and then overwrites the field, and each reply listener checks its handle
     * against the field so only the newest request reports.
     */
    private long _setWifiConfigFd = -1L;
    private long _setWifiWorkModeFd = -1L;
    private long _getDeviceConfigFd = -1L;
    private long _setDeviceConfigFd = -1L;
    private long _getFactoryIDFd = -1L;
    private long _getHostInfoFd = -1L;
    private long _activeFd = -1L;

    /**
     * Without this registration replies on the shared controller would reach no listener, and
     * every request that stores its fd in a field would never call back.
     */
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

    /**
     * Reads the channel caption synchronously with config command 9, so the callback fires before
     * this method returns. A negative result maps -2 to not-supported, -3 to no-agreement and any
     * other negative value to a request error.
     */
    @Override
    public void getChannelName(final int channelNo, final TDSDKListener.TDGetChannelsNameCallback getChannelsNameCallback) {

        // A null callback is only logged; with nothing to report to, the method ends before any
        // device access.
        if (getChannelsNameCallback == null) {
            L.e("getChannelsNameCallback == null");
            return;
        }

        // A negative channel, an offline device and a missing handle share one check, so all three
        // are reported to the caller as device-not-online.
        if (channelNo < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        ChannelCaption channelCaption = new ChannelCaption();
        // sdkGetConfig fills channelCaption in place; only the sign of ret is inspected, and any
        // value of 0 or more is read as success.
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
            // Caption bytes are decoded as UTF-8 when CommonUtil.isUTF8 accepts them and as GB2312
            // otherwise. String.trim then removes every char up to U+0020, which includes NUL, so
            // zero padding at either end of the byte buffer does not reach the caller.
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

    /**
     * Asks for channel status with command 30 on channel 0 and reports one TDChannelStatus per
     * channel, numbered from 1, with the state taken by position from the reply.
     */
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

        // The ChannelStatus passed to the request is reused in the listener as a holder: the
        // parsed channel, stream type and state array are written into it before the list is
        // built.
        ChannelStatus channelStatus = new ChannelStatus();
        // The listener is a one-off controller, so this reply goes straight to the anonymous class
        // and not through the fd dispatch in MessageNotify. The task is stopped first, which
        // releases it whether or not parsing succeeds.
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

                    // Only ret 0 is success; any other ret is reported with BusinessController's
                    // last error code rather than a fixed code.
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
                        // statenable holds one state per channel; it is copied into an int array
                        // and stored on channelStatus, and its length drives the loop below.
                        int[] statenable = new int[jsStatArray.length()];
                        for (int i = 0; i < jsStatArray.length(); i++) {
                            statenable[i] = jsStatArray.getInt(i);
                        }
                        channelStatus.setChnState(statenable);
                        int chnCount = channelStatus.getChnState().length;

                        if (chnCount > 0) {
                            List<TDChannelStatus> statuses = new ArrayList<TDChannelStatus>();
                            int channelCount = channelStatus.getChnState().length;
                            // When a channel count is already cached, the list is cut to the
                            // smaller of the two. Example: eight states with a cached count of 4
                            // give four entries numbered 1 to 4; with no cached count all eight
                            // are reported, numbered 1 to 8.
                            if (getiChannelCount() > 0) {
                                channelCount = Math.min(getiChannelCount(), channelCount);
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
        // -1 means the task could not be created; a start result other than 0 is also reported as
        // a default error. In both cases no reply will follow, so this is the caller's only
        // callback.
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

    /**
     * Starts an asynchronous count query with command 15 on channel 0 and reports the reply's
     * count field. Here any ret of 0 or more counts as success, unlike the status query, which
     * needs exactly 0.
     */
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

                    // Example: a reply of ret 0 with count 16 reports 16; ret -1 reports a request
                    // error.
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
                return;
            }

            // With a count already cached, the task that was just started is stopped again and the
            // cached value is reported at once.
            if (getiChannelCount() > 0) {
                BusinessController.getInstance().stopTaskEx(getChannelNumFd);
                getChannelNumCallback.onSuccess(getiChannelCount());
            }
            return;
        }
    }

    /**
     * Does nothing when there is no session. Otherwise it ends the host session, sets online state
     * 2 (the value the login-failed and disconnect events also set), clears the handle to -1 and
     * resets the failure reason to -1 so logonDevice may run again.
     */
    @Override
    public void logoffDevice() {
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setIsOnline(2);
            setLogonFd(-1);
            setLogonFailedReason(-1);
        }
    }

    /**
     * Preconditions: the failure reason must be -1 and the address non-empty. A reason stored
     * after a failed logon blocks new attempts until logoffDevice or changeLogonHostInfo resets
     * it. The outcome of the logon itself arrives later through sendMainMessage.
     */
    @Override
    public void logonDevice() {

        if (getLogonFailedReason() != -1) {
            L.e("getLogonFailedReason != -1");
            return;
        }

        // The null test comes first, so getStrAddressInfo below never receives a null address.
        if (getStrAddress() == null || getStrAddress().equals("")) {
            L.e("ip == null");
            return;
        }

        // Fills the logon record: the port is used twice, username and password come from the base
        // class, and nvs_ip gets the resolved address while sdkLogonHostByType itself is passed
        // the raw address string.
        LogonHostInfo logonHostInfo = new LogonHostInfo();
        logonHostInfo.type = 1;
        logonHostInfo.account_name = "QQ";
        logonHostInfo.account_passwd = "QQQQ";
        logonHostInfo.dns_server_port = getPort();
        logonHostInfo.port = getPort();

        logonHostInfo.nvs_ip = getStrAddressInfo();

        logonHostInfo.username = getUsername();
        logonHostInfo.password = getPassword();

        // A new logon starts only when no handle exists, so repeated calls while a session is held
        // do nothing.
        if (getLogonFd() == -1) {
            int hostlogonFd = BusinessController.getInstance().sdkLogonHostByType(-1, getStrAddress(), com.mobile.opensdk.common.macro.Enum.ConnType.DDNS.getValue(), 0, logonHostInfo);
            // On success only the handle is stored and the reason cleared; the device is not yet
            // marked online, which happens when sendMainMessage receives the login-success event.
            if (hostlogonFd != -1) {
                setLogonFd(hostlogonFd);
                setLogonFailedReason(-1);
            }
        }
    }


    /**
     * Always reports a default error; no version is fetched for this device type.
     */
    @Override
    public void getWgVersion(TDSDKListener.TDGetDeviceWgVersionCallBack getDeviceWgVersionCallBack) {
        getDeviceWgVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
    }

    /**
     * Answers from the cached kernel version, which getDDNSType fills from the info that comes
     * with the login-success event; until then, or if the device sent none, a request error is
     * reported.
     */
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

    /**
     * Queries alarm output state with command 65 through the shared controller; the reply is
     * parsed in MessageNotify's alarm-output branch using analysisAlarmOutputData.
     */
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

        // A request still pending from an earlier call is stopped and its fd cleared, so only the
        // newest request can match a reply; the earlier caller never hears back.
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
            // Callback and fd are stored only after the task has started; MessageNotify finds this
            // request by comparing the reply fd with getGetAlarmOutFd.
            setGetAlarmOutCallback(getAlarmOutCallback);
            setGetAlarmOutFd(getAlarmOutFd);
        }
    }

    /**
     * Writes one alarm output entry with command 66 through the shared controller and waits for
     * the reply in MessageNotify's set-alarm-output branch.
     */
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

        // The one-entry list carries Channel as its port channel and beforeStat as its state, and
        // the count of 1 written below matches the array length.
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

            // As with the read request, the callback and fd are recorded only once the task has
            // been started.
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

        // Each tracked task is stopped and its fd set back to -1 so a later call does not stop the
        // same handle twice.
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

        // Cancelling the timer drops a channel-authority task that has not yet run; the field is
        // cleared so the next getChannelAuth builds a new Timer.
        if (getChannelTimer != null) {
            getChannelTimer.cancel();
            getChannelTimer = null;
        }
        // logoffDevice runs last, after the tasks above have been stopped, and it also resets the
        // online state, handle and failure reason.
        logoffDevice();
    }

    /**
     * Always reports DDNS as the connection type, without contacting the device.
     */
    @Override
    public void getDeviceType(TDSDKListener.TDGetDeviceTypeCallBack getDeviceTypeCallBack) {
        getDeviceTypeCallBack.onSuccess(TDEnumeration.ConnType.DDNS.getValue());
    }

    /**
     * Sends command 37 carrying the chosen test-or-restart action through the shared controller;
     * on ret 0 MessageNotify logs off before reporting success. Unlike most methods there is no
     * online check here.
     */
    @Override
    public void selfTestOrRestart(TDConstants.DeviceTestOrRestart deviceTestOrRestart, TDSDKListener.TDSelfTestOrRestartCallBack selfTestOrRestartCallBack) {

        // A pending earlier request is stopped first, so only this one can match a reply in
        // MessageNotify.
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
            // Stored for the self-test branch of MessageNotify, which reads it back when the reply
            // arrives.
            setSelfTestOrRestartCallBack(selfTestOrRestartCallBack);
        }
    }

    /**
     * Writes device time and zone with command 41. timeZoneInfo must be a decimal number, since
     * Long.valueOf throws NumberFormatException otherwise; null leaves the zone as built by
     * ConfigDevTime unless the TIME branch sets it.
     */
    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone type, String timeZoneInfo, String timeInfo, TDSDKListener.TDSynchronizeTimeAndZoneCallBack synchronizeDeviceTimeAndZoneCallBack) {

        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1L);
        }

        ConfigDevTime configDevTime = new ConfigDevTime();
        Client_DVR_TIME configDateTime = new Client_DVR_TIME(timeInfo);

        // Enable is always set to 1 for this write.
        configDevTime.setEnable(1);
        configDevTime.setTime(configDateTime);

        if (timeZoneInfo != null) {
            configDevTime.setTime_zone(Long.valueOf(timeZoneInfo));
        }

        // ZONE sets every date and time field to -1 so only the zone carries a real value; TIME
        // sets the zone to -1 so only the date and time do. Any other type sends both as given.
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

    /**
     * Requests the user list with command 36, passing ConfigUserManagement with value 3 and a
     * one-slot array left empty; the list is built in MessageNotify. checkLogonUserAuth sends the
     * same request on its own controller.
     */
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

    /**
     * Every argument check runs before any task is touched: add and modify need data, delete needs
     * a non-empty list, and any other command is rejected. Errors name the command, or pass null
     * when cmd itself is null.
     */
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
            // Delete entries are copied into new objects with only username, password and auth set
            // from the caller, so no other field of the caller's entries is sent.
            for (int i = 0; i < deleteList.size(); i++) {
                String deleteUsername = deleteList.get(i).getUsername();
                String deletePassword = deleteList.get(i).getPassword();
                int deleteAuth = deleteList.get(i).getAuth();
                UserManagementParam deleteParam = new UserManagementParam();
                deleteParam.setUsername(deleteUsername);
                deleteParam.setPassword(deletePassword);
                deleteParam.setAuth(deleteAuth);
                userManagementParams[i] = deleteParam;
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
        // The command is stored before the task starts so MessageNotify can name it in its success
        // and error callbacks and can give failed additions the default error.
        setUserManageCMD(cmd);
        ConfigUserManagement configUserManagement = new ConfigUserManagement(cmd.getValue(), userManagementParams);
        // A pending user-management write is stopped before the new one starts, so only the newest
        // write reports.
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

    /**
     * Builds a JSON string with fixed alarm-in count, empty wg version and ability 1:1:1:1, plus
     * the cached type id and kernel version. With a cached channel count it answers at once;
     * otherwise it runs the blocking count query with command 15.
     */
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
            // err holds the channel count: num.num when the query returns 0 or more, else -1.
            // Results -2 and -3 become errors, but any other negative result still succeeds, with
            // channelCount -1 in the JSON.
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

    /**
     * Writes flip value 3 with command 4 on the given channel; the value is fixed, not chosen by
     * the caller. ret 0 is reported as success and any other ret as the last error code.
     */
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

    /**
     * Sends the caller's VideoParam unchanged with command 29; the reply carries only ret, which
     * is passed to onSuccess when 0.
     */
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

    /**
     * Reads picture settings with command 48 and copies brightness, chroma, contrast and
     * saturability from content into a new VideoParam; the object passed to the request is not the
     * one returned.
     */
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
                            // A missing field among the four throws JSONException and is reported
                            // as a data error.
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

    /**
     * Asks ability command 68 for ids 12 and 16 on one channel and reports the two values, each
     * left at -1 when the reply does not include its id.
     */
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
            // The request carries count 2 and the two ids; the single-entry value list is only the
            // request payload, as the answer is read from the reply.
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

                        // Either list being empty is a data error, since no value could be matched
                        // to an id.
                        if (jsonArray_value.length() < 1 || jsonArray_id.length() < 1) {
                            getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        } else {
                            int tempAlertValue = -1;
                            int tempPresetState = -1;
                            // Values are matched to ids by position. Example: id_list [16, 12]
                            // with value_list [1, 0] reports alert 0 and preset 1. A value_list
                            // longer than id_list makes getInt throw, which is reported as a data
                            // error.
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

    /**
     * Reads the state array of command 51 for all channels and reports the entry for channelNo,
     * which is 1-based: channelNo 3 reads index 2.
     */
    @Override
    public void getOldAlertChannels(int channelNo, final TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack) {
        if (getOldAlertChannelsCallBack == null) {
            L.e("getOldAlertChannelsCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            AlertStatus alertStatus = new AlertStatus();
            // Channel 0 is used both in the request object and as the task channel, so the reply
            // covers every channel and the wanted one is picked out afterwards.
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
                        // An empty state array is reported as a data error before indexing.
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        // A channelNo of 0, or one beyond the end of the array, makes get throw
                        // JSONException, reported as a data error.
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

    /**
     * Converts the 1-based channelNo to 0-based before sending command 52 with the requested plan
     * type. There is no callback-null or online check here.
     */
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
                    // The old plan type reports the content's enable flag as the first argument;
                    // any other type reports the plan type itself. The raw content object is
                    // passed in both cases for the caller to read.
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

    /**
     * Only the empty string is rejected for username or password. The stored credentials change,
     * the old session ends and a new logon starts, and success 0 is reported as soon as the logon
     * is started, before sendMainMessage learns its outcome.
     */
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
        // logoffDevice resets the reason only when a handle exists; this explicit reset also
        // clears it when there is no session, so logonDevice is not blocked by an earlier failure.
        setLogonFailedReason(-1);
        logoffDevice();
        logonDevice();
        changeLogonHostInfoCallBack.onSuccess(0);
    }

    
    /**
     * Writes switch 3 through command 69, the CommonSwitch write that setAlterEnableState and
     * setFlashOrLasterState also use with other switch numbers; the cmd field picks which switch
     * changes.
     */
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
        // The status array length matches the count of 1 set above.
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
                    // A non-zero ret is reported as a data error here, not as the last error code.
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

    /**
     * Reads the selected alert types with command 72. The type comes from the first list entry
     * only when select_type_count is exactly 1; otherwise 0 is reported.
     */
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

                    // Example: count 1 with list [4] reports 4; count 2 with list [1, 4] reports
                    // 0.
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

    /**
     * Reads alert line points with command 73 for one channel and alert type and passes the raw
     * point_info array to the caller. Every failure, including a non-zero ret, reports the default
     * error.
     */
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
                    // An empty or absent point_info array is a failure, so the caller only ever
                    // receives at least one point.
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

    /**
     * Uploads the plan with sdkUploadAlertChannelConfig rather than a numbered config command; the
     * reply handling is the same as the other writes, and a reply without ret is a data error.
     */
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

    /**
     * Writes the caller's VideoAlertLineConfig with command 74 on the given channel; a missing ret
     * and a parse error both give the default error.
     */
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

    /**
     * Writes switch 4 through command 69, with true sent as 1 and false as 0; getAlterEnableState
     * reads the same switch number through command 70.
     */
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

    /**
     * Reads switch 4 through command 70 and reports the first entry of content.state; a non-zero
     * ret is a data error.
     */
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

                    // Only the first state is used because the request asks for a single switch on
                    // one channel.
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

    /**
     * Encodes the name as GB2312 when the add type is DDNS and UTF-8 otherwise, the two encodings
     * getChannelName decodes, then writes it with command 8 on the given channel.
     */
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

        // The caption bytes set above are the only payload of command 8.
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

    /**
     * 获取录像模式
     *
     * @param channel                   通道
     * @param getRecordModeInfoCallBack 回调
     */
    @Override
    public void getRecordModeInfo(int channel, final TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {

        if (null == getRecordModeInfoCallBack) {
            L.e("getRecordModeInfoCallBack == null");
            return;
        }

        // Both conditions are checked before any object is built, so an offline device costs no
        // task creation.
        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        //开始业务逻辑
        ServerTimeRecordEnable serverTimeRecordEnable = new ServerTimeRecordEnable();
        // Type 1 is the query type sent with command 33; the reply is parsed into a new
        // ServerTimeRecordEnable, not into this request object.
        serverTimeRecordEnable.setType(1);

        long recordLong = BusinessController.getInstance()
                .sdkGetConfigEx(getLogonFd(),
                        channel,
                        33,
                        serverTimeRecordEnable,
                        new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long sRsp, String sContent, int bContentLength, int errorCode) {

                                //停止业务
                                BusinessController.getInstance().stopTaskEx(sRsp);

                                if (sContent == null || "".equals(sContent)) {
                                    L.e("MessageNotify buf == null");
                                    getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(sContent);

                                    //判断返回值是否为成功
                                    if (jsonObject.getInt("ret") != 0) {
                                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    //返回所有信息
                                    JSONObject jsonObjectContent = jsonObject.getJSONObject("content");
                                    if (null == jsonObjectContent || "".equals(jsonObjectContent)) {
                                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    ServerTimeRecordEnable serverTimeRecordEnable = new ServerTimeRecordEnable();
                                    // storage_time is copied first, and a missing storage_time or
                                    // time_record throws JSONException, reported as a data error.
                                    serverTimeRecordEnable.setStorage_time(jsonObjectContent.getInt("storage_time"));//储存时间
                                    JSONArray jsonArray = jsonObjectContent.getJSONArray("time_record");

                                    // Seven schedule slots and four rule slots per schedule are
                                    // allocated up front; entries fill slots in reply order and
                                    // any slot the reply leaves out stays null, so callers must
                                    // allow for nulls in both arrays.
                                    TaskSchedule[] taskScheduleArr = new TaskSchedule[7];
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObjectTimeRecord = (JSONObject) jsonArray.get(i);
                                        JSONArray jsonArrayRecRule = jsonObjectTimeRecord.getJSONArray("rec_rule");

                                        TaskSchedule taskSchedule = new TaskSchedule();
                                        RecRule[] recRuleArr = new RecRule[4];
                                        for (int j = 0; j < jsonArrayRecRule.length(); j++) {
                                            RecRule recRule = new RecRule();
                                            JSONObject jsonObjectRecRule = (JSONObject) jsonArrayRecRule.get(j);
                                            recRule.setEnable(jsonObjectRecRule.getInt("enable"));  //是否开启
                                            recRule.setMode(jsonObjectRecRule.getInt("mode"));  //录像模式
                                            recRule.setStart_time(jsonObjectRecRule.getInt("start_time"));  //开始时间
                                            recRule.setEnd_time(jsonObjectRecRule.getInt("end_time")); //结束时间
                                            recRuleArr[j] = recRule;
                                            taskSchedule.setRec_rule(recRuleArr);
                                        }
                                        taskScheduleArr[i] = taskSchedule;
                                        serverTimeRecordEnable.setTime_record(taskScheduleArr);
                                    }

                                    getRecordModeInfoCallBack.onSuccess(serverTimeRecordEnable);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        }));

        if (recordLong == -1) {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(recordLong);

        if (l != 0) {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 获取报警录像的录像开关
     */
    @Override
    public void getAlarmRecordEnable(int channel, final TDSDKListener.TDGetAlarmRecordEnableCallBack getAlarmRecordEnableCallBack) {

        if (null == getAlarmRecordEnableCallBack) {
            L.e("getAlarmRecordEnableCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        //开始业务逻辑
        ConfigAlarmRecordEnable configAlarmRecordEnable = new ConfigAlarmRecordEnable();
        // Reads the alarm-recording switch with command 46 and reports content.enable;
        // setAlarmRecordEnable writes the same ConfigAlarmRecordEnable type with command 45.
        long recordLong = BusinessController.getInstance()
                .sdkGetConfigEx(getLogonFd(),
                        channel,
                        46,
                        configAlarmRecordEnable,
                        new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long sRsp, String sContent, int bContentLength, int errorCode) {

                                //停止业务
                                BusinessController.getInstance().stopTaskEx(sRsp);

                                if (sContent == null || "".equals(sContent)) {
                                    L.e("MessageNotify buf == null");
                                    getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(sContent);

                                    //判断返回值是否为成功
                                    if (jsonObject.getInt("ret") == 0) {
                                        //返回所有信息
                                        JSONObject jsonObjectContent = jsonObject.getJSONObject("content");
                                        int enable = jsonObjectContent.getInt("enable");
                                        getAlarmRecordEnableCallBack.onSuccess(enable);
                                    } else {
                                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                        getAlarmRecordEnableCallBack.onError(lastErrorCode);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        }));

        if (recordLong == -1) {
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(recordLong);

        if (l != 0) {
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 设置报警录像的录像开关
     * 参数1=通道号 参数2=是否开启
     */
    @Override
    public void setAlarmRecordEnable(int channel,
                                     int enable,
                                     final TDSDKListener.TDSetAlarmRecordEnableCallBack setAlarmRecordEnableCallBack) {

        if (null == setAlarmRecordEnableCallBack) {
            L.e("setAlarmRecordEnableCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        //开始业务逻辑
        ConfigAlarmRecordEnable configAlarmRecordEnable = new ConfigAlarmRecordEnable();
        // The channel is sent both inside the config and as the task's channel argument.
        configAlarmRecordEnable.setEnable(enable);
        configAlarmRecordEnable.setChannel(channel);

        long startTask = BusinessController.getInstance()
                .sdkSetconfigEx(
                        getLogonFd(),
                        channel,
                        45,
                        configAlarmRecordEnable,
                        new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long sRsp, String sContent, int bContentLength, int errorCode) {
                                //停止业务
                                BusinessController.getInstance().stopTaskEx(sRsp);

                                if (sContent == null || "".equals(sContent)) {
                                    L.e("MessageNotify buf == null");
                                    setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(sContent);

                                    //判断返回值是否为成功
                                    int getInt = jsonObject.getInt("ret");
                                    if (getInt == 0) {
                                        setAlarmRecordEnableCallBack.onSuccess(getInt);
                                    } else {
                                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                        setAlarmRecordEnableCallBack.onError(lastErrorCode);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        }));

        if (startTask == -1) {
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(startTask);

        if (l != 0) {
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 保存录像模式
     *
     * @param channel  通道
     * @param taskTYPE 录像配置
     */
    @Override
    public void saveRecordMode(int channel,
                               ServerTimeRecordEnable taskTYPE,
                               final TDSDKListener.TDSaveRecordModeCallBack saveRecordModeCallBack) {

        if (null == saveRecordModeCallBack) {
            L.e("saveRecordModeCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Writes the caller's schedule unchanged with command 34, using the same
        // ServerTimeRecordEnable type that getRecordModeInfo returns.
        long startTask = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(),
                channel,
                34,
                taskTYPE,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long lRsp, String sContent, int nType, int nContentLen) {
                        //停止业务
                        BusinessController.getInstance().stopTaskEx(lRsp);

                        if (sContent == null || "".equals(sContent)) {
                            L.e("MessageNotify buf == null");
                            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(sContent);

                            //判断返回值是否为成功
                            int getInt = jsonObject.getInt("ret");
                            if (getInt == 0) {
                                saveRecordModeCallBack.onSuccess(getInt);
                            } else {
                                int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                saveRecordModeCallBack.onError(lastErrorCode);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        if (startTask == -1) {
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(startTask);

        if (l != 0) {
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 获取语音播报列表
     */
    @Override
    public void getSpeechList(int channel,
                              final TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {

        if (null == getSpeechListCallBack) {
            L.e("getSpeechListCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Converts the 1-based channel to 0-based for sdkGetAudioRecordingListEx. Each audio_name
        // entry becomes one Speech holding only its name, in reply order.
        long startTask = BusinessController.getInstance().sdkGetAudioRecordingListEx(getLogonFd(),
                channel - 1, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long lRsp, String sContent, int nType, int nContentLen) {
                        //停止业务
                        BusinessController.getInstance().stopTaskEx(lRsp);

                        if (sContent == null || "".equals(sContent)) {
                            L.e("MessageNotify buf == null");
                            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(sContent);

                            //判断返回值是否为成功

                            if (jsonObject.has("ret")) {
                                int getInt = jsonObject.optInt("ret");
                                if (getInt == 0) {
                                    Speech speech = new Speech();
                                    JSONObject jsonObjectContent = jsonObject.getJSONObject("content");
                                    JSONArray audioNames = jsonObjectContent.getJSONArray("audio_name");
                                    int optInt = jsonObjectContent.optInt("channel");
                                    speech.setChannelNum(optInt);
                                    List<Speech> speechList = new ArrayList<>();
                                    for (int i = 0; i < audioNames.length(); i++) {
                                        Speech speeches = new Speech();
                                        speeches.setName((String) audioNames.opt(i));
                                        speechList.add(speeches);
                                    }
                                    getSpeechListCallBack.onSuccess(speechList);
                                } else {
                                    int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                    getSpeechListCallBack.onError(lastErrorCode);
                                }
                            } else {
                                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        if (startTask == -1) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(startTask);

        if (l != 0) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 播放语音
     */
    @Override
    public void playSpeech(int channel,
                           String audioName,
                           final TDSDKListener.TDPlaySpeechCallBack playSpeechCallBack) {

        if (null == playSpeechCallBack) {
            L.e("playSpeechCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Converts the 1-based channel to 0-based and asks the device to play the named recording;
        // a reply with no ret, like a non-zero one, reports the last error code.
        long startTask = BusinessController.getInstance().sdkPlayAudioRecordingEx(getLogonFd(),
                channel - 1, audioName, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long lRsp, String sContent, int nType, int nContentLen) {
                        //停止业务
                        BusinessController.getInstance().stopTaskEx(lRsp);

                        if (sContent == null || "".equals(sContent)) {
                            L.e("MessageNotify buf == null");
                            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(sContent);

                            //判断返回值是否为成功

                            if (jsonObject.has("ret")) {
                                int getInt = jsonObject.optInt("ret");
                                if (getInt == 0) {
                                    playSpeechCallBack.onSuccess(getInt);
                                } else {
                                    int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                    playSpeechCallBack.onError(lastErrorCode);
                                }
                            } else {
                                int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                playSpeechCallBack.onError(lastErrorCode);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        if (startTask == -1) {
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(startTask);

        if (l != 0) {
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 获取TF卡信息
     *
     * @param getTFCardInformationCallBack 回调
     */
    @Override
    public void getTFCardInformation(final TDSDKListener.TDGetTFCardInformationCallBack getTFCardInformationCallBack) {
        // A null callback returns silently, without the log line the other methods write.
        if (null == getTFCardInformationCallBack) {
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        //开始业务逻辑

        DiskConfig diskConfig = new DiskConfig();
        // Queries disks with command 58 on channel 0. A diskcnt of 0 or less still succeeds, with
        // an empty list.
        long sLong = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 58, diskConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long sRsp, String sContent, int nType, int nContentLen) {

                BusinessController.getInstance().stopTaskEx(sRsp);
                if (sContent == null || "".equals(sContent)) {
                    L.e("MessageNotify buf == null");
                    getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(sContent);
                    if (jsonObject.has("ret")) {
                        //判断返回值是否为成功
                        if (jsonObject.getInt("ret") == 0) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            if (content == null) {
                                getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            ArrayList<DiskInfo> diskInfos = new ArrayList<>();
                            DiskConfig diskConfig = new DiskConfig();
                            diskConfig.setDiskcnt(content.getInt("diskcnt"));
                            //返回的TF卡数量
                            if (content.getInt("diskcnt") > 0) {
                                JSONArray diskInfo = content.optJSONArray("disk_info");
                                diskInfos.clear();
                                // Each disk_info object becomes a DiskInfo; any of the nine fields
                                // being absent throws JSONException and turns the whole reply into
                                // a data error.
                                for (int i = 0; i < diskInfo.length(); i++) {
                                    DiskInfo info = new DiskInfo();
                                    info.setDisk_id(diskInfo.getJSONObject(i).getInt("disk_id"));
                                    info.setDiskfree(diskInfo.getJSONObject(i).getInt("disk_free"));
                                    info.setDiskname(diskInfo.getJSONObject(i).getString("diskname"));
                                    info.setDiskused(diskInfo.getJSONObject(i).getInt("disk_used"));
                                    info.setDisksize(diskInfo.getJSONObject(i).getInt("disk_size"));
                                    info.setSubareacnt(diskInfo.getJSONObject(i).getInt("subareacnt"));
                                    info.setUseforbackup(diskInfo.getJSONObject(i).getInt("useforbackup"));
                                    info.setFormatstate(diskInfo.getJSONObject(i).getInt("formatstate"));
                                    info.setSleepstate(diskInfo.getJSONObject(i).getInt("sleepstate"));
                                    diskInfos.add(info);
                                }

                                getTFCardInformationCallBack.onSuccess(diskInfos);
                            } else {
                                getTFCardInformationCallBack.onSuccess(diskInfos);
                            }
                        } else {
                            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    e.printStackTrace();
                }

            }
        }));

        if (sLong == -1) {
            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long l = BusinessController.getInstance().startTask(sLong);

        if (l != 0) {
            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Sends the caller's FormatDiskConfig with command 57 on channel 0.
     */
    @Override
    public void formatDisk(FormatDiskConfig disk_info, final TDSDKListener.TDFormatDiskCallBack formatDiskCallBack) {

        if (formatDiskCallBack == null) {
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            formatDiskCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // 57: format disk request
        long setconfigfd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 57, disk_info, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long hTask, String buf, int buflen, int error) {

                //Task任务结束
                BusinessController.getInstance().stopTaskEx(hTask);

                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    formatDiskCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try {
                    JSONObject jso = new JSONObject(buf);
                    // Any ret value, zero or not, goes to onSuccess for the caller to judge; only
                    // a reply without ret reports the last error code.
                    if (jso.has("ret")) {
                        formatDiskCallBack.onSuccess(jso.getInt("ret"));
                    } else {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        formatDiskCallBack.onError(errorCode);
                    }
                } catch (JSONException e) {
                    formatDiskCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    e.printStackTrace();
                }
            }
        }));

        if (setconfigfd == -1) {
            formatDiskCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(setconfigfd) != 0) {
            formatDiskCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

        // The callback is also stored in the base class after the start attempt.
        setFormatDiskCallBack(formatDiskCallBack);
    }

    /**
     * Asks command 75 for one month of recorded days: nChannelNum is written as chan_type and
     * nSubStream as channel, and nSubStream is also the task's channel argument.
     */
    @Override
    public void getRecordDaysWithChannelNo(int nSubStream, int nChannelNum, int iYear, int iMonth, final TDSDKListener.TDGetRecordDaysCallBack tdGetRecordDaysCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        RecordDaysConfig recordDaysConfig = new RecordDaysConfig();
        recordDaysConfig.setChan_type(nChannelNum);
        recordDaysConfig.setChannel(nSubStream);
        // File type 1 and record type 0 are fixed, and count 1 matches the single RecordDaysInfo
        // built for iYear and iMonth.
        recordDaysConfig.setFile_type(1);
        recordDaysConfig.setRecord_type(0);
        recordDaysConfig.setCount(1);
        RecordDaysInfo daysInfo = new RecordDaysInfo();
        daysInfo.setYear(iYear);
        daysInfo.setMonth(iMonth);
        RecordDaysInfo[] daysInfos = new RecordDaysInfo[1];
        daysInfos[0] = daysInfo;
        recordDaysConfig.recordDaysInfos = daysInfos;

        // 75: query record days status
        long getConfigfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), nSubStream, 75, recordDaysConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskId, String Message, int MessageLen, int WParam) {
                BusinessController.getInstance().stopTaskEx(TaskId);
                try {
                    JSONObject jsonObject = new JSONObject(Message);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        JSONObject json = jsonObject.getJSONObject("content");
                        RecordDaysConfig recordDaysConfig = new RecordDaysConfig();
                        recordDaysConfig.setCount(json.optInt("count"));
                        recordDaysConfig.setChan_type(json.optInt("chan_type"));
                        recordDaysConfig.setChannel(json.optInt("channel"));
                        recordDaysConfig.setFile_type(json.optInt("file_type"));
                        recordDaysConfig.setRecord_type(json.optInt("record_type"));
                        JSONArray recordDaysInfo = json.optJSONArray("record_days_info");
                        List<RecordDaysInfo> daysInfos = new ArrayList<RecordDaysInfo>();
                        // Each record_days_info entry becomes a RecordDaysInfo with its day_list
                        // copied into an int array; for example day_list [3, 7, 21] gives days {3,
                        // 7, 21} for that month.
                        for (int i = 0; i < recordDaysInfo.length(); i++) {
                            RecordDaysInfo daysInfo = new RecordDaysInfo();
                            daysInfo.setMonth(recordDaysInfo.optJSONObject(i).optInt("month"));
                            daysInfo.setYear(recordDaysInfo.optJSONObject(i).optInt("year"));
                            JSONArray day_list = recordDaysInfo.optJSONObject(i).optJSONArray("day_list");
                            int[] days = new int[day_list.length()];
                            for (int j = 0; j < day_list.length(); j++) {
                                int day = day_list.optInt(j);
                                days[j] = day;
                            }
                            daysInfo.setDayList(days);
                            daysInfos.add(daysInfo);
                        }
                        tdGetRecordDaysCallBack.onSuccess(daysInfos);
                    } else {
                        tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    e.printStackTrace();
                }
            }
        }));

        if (getConfigfd == -1) {
            tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getConfigfd) != 0) {
            tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Checked before anything else: when BusinessController reports API use disabled, the call
     * fails with an access-token error even for an online device.
     */
    @Override
    public void get3DPresetCruiseEnable(final int nChannelNum, final TDSDKListener.TDGet3DPresetCruiseAuthorityListener tdGet3DPresetCruiseAuthorityListener) {
        if(!BusinessController.getInstance().isUseApiEnable()){
            tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_ACCESS_TOKEN_INVALID.getValue());
            return;
        }
        if (nChannelNum< 0 || getLogonFd() == -1 || getIsOnline() != 1) {
            tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        int[] anResult = new int[]{0};
        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(nChannelNum);
        deviceAbility.setCount(3);
        deviceAbility.setValue_list(anResult);

        // Asks ability command 68 for ids 15, 16 and 17 on the given channel; the one-entry value
        // list and result 0 are only request payload.
        deviceAbility.setId_list(new int[]{15, 16, 17});
        deviceAbility.setResult(0);


        // 68: query channel ability
        long getAbilityFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), nChannelNum, 68, deviceAbility,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long hTask, final String Message, int MessageLen, int WParam) {


                        //Task任务结束
                        BusinessController.getInstance().stopTaskEx(hTask);

                        try {
                            if (TextUtils.isEmpty(Message)) {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                tdGet3DPresetCruiseAuthorityListener.onError(errorCode);
                                return;
                            }

                            JSONObject jsonObject = new JSONObject(Message);
                            int ret = jsonObject.optInt("ret");
                            // A non-zero ret goes to onSuccess with a null array, so callers must
                            // check ret before reading the array.
                            if (ret != 0) {
                                tdGet3DPresetCruiseAuthorityListener.onSuccess(ret, null);
                                return;
                            }

                            JSONObject jsonObjectValue = jsonObject.optJSONObject("content");

                            if (jsonObjectValue == null) {
                                tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            JSONArray valueList = jsonObjectValue.getJSONArray("value_list");
                            JSONArray idList = jsonObjectValue.getJSONArray("id_list");

                            if(valueList.length() < 1 || idList.length() <1){
                                tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }

                            // One slot per requested id, filled by position: value_list [1, 0, 1]
                            // gives {1, 0, 1}, and a shorter list leaves the trailing slots at 0.
                            int[] arrayAbility = new int[3];

                            for (int index = 0; index < valueList.length(); index++) {
                                arrayAbility[index] = valueList.optInt(index);
                            }

                            tdGet3DPresetCruiseAuthorityListener.onSuccess(ret, arrayAbility);

                        } catch (JSONException e) {
                            L.e("e " + e.getMessage());
                            tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        if (getAbilityFd == -1) {
            L.e("setCruisefd == -1");
            tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getAbilityFd) != 0) {
            L.e("startTask set3DLocationFd failed");
            tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    /**
     * Parses the info string delivered with the login-success event; each of product_type,
     * light_enable and kernel_version is applied only when present, and a malformed string is
     * logged and ignored.
     */
    private void getDDNSType(String devtype) {
        try {
            if (null != devtype) {
                JSONObject jsonObject = new JSONObject(devtype);
                if (jsonObject.has("product_type")) {
                    setiDevTypeId(jsonObject.getInt("product_type"));
                }
                if (jsonObject.has("light_enable")) {
                    getDeviceAuth().setLightEnable(jsonObject.getInt("light_enable"));
                }

                if (jsonObject.has("kernel_version")) {
                    setStrKernelVersion(jsonObject.getString("kernel_version"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Schedules a one-shot task 10 ms later on getChannelTimer, creating the timer when absent,
     * that works out each channel's permissions from the device ability string. The task cancels
     * and clears the timer after it finishes or after any exception, so the next call builds a
     * fresh Timer.
     */
    @Override
    public void getChannelAuth() {
        if (getChannelTimer == null) {
            getChannelTimer = new Timer();
        }
        getChannelTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                List<TDChannelAuth> list;
                try {
                    // A channel count is needed to build the list; when none is cached it is
                    // fetched synchronously with command 15, and the task gives up if the count is
                    // still 0 or less.
                    if (getiChannelCount() <= 0) {
                        ChannelNum channelNum = new ChannelNum();
                        // 15: query channel count
                        int configResult = BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 15, channelNum);
                        if (configResult >= 0) {
                            setiChannelCount(channelNum.num);
                        }
                        if (getiChannelCount() <= 0) {
                            L.e("getiChannelCount() < 0");
                            return;
                        }
                    }
                    // The list is built once, numbering channels from 1 and tagging each with the
                    // product id; later runs reuse and update that same list.
                    if (getChannelAuthList() == null) {
                        List<TDChannelAuth> channels = new ArrayList<TDChannelAuth>();
                        for (int i = 1; i <= getiChannelCount(); i++) {
                            TDChannelAuth channel = new TDChannelAuth();
                            channel.setParentId(getProductId());
                            channel.setiNum(i);
                            channels.add(channel);
                        }
                        setChannelAuthList(channels);
                    }
                    list = getChannelAuthList();
                    // The ability string set in sendMainMessage is read by position: index 0 sets
                    // RmtVCAuth, 1 RmtTalkAuth and the device talk flag, 2 selects how the
                    // realplay, hardplay and PTZ rights are set, 3 RmtFrontTalkAuth, 4
                    // PlaybackOneHoleAuth, 5 the secret type, 6 starts the audio sample query and
                    // 7 marks the new protocol. Entries past the string's end leave those fields
                    // untouched.
                    int[] abilities = TDCommon.getAblity(getDeviceAuth().getStrAblity());
                    if (abilities.length > 0) {
                        if (abilities[0] == 1) {
                            for (TDChannelAuth channelAuth : list) {
                                channelAuth.setRmtVCAuth(1);
                            }
                        } else {
                            for (TDChannelAuth channelAuth : list) {
                                channelAuth.setRmtVCAuth(0);
                            }
                        }
                    }

                    if (abilities.length > 1) {
                        if (abilities[1] == 1) {
                            for (TDChannelAuth channelAuth : list) {
                                channelAuth.setRmtTalkAuth(1);
                            }
                            getDeviceAuth().setTalkEnable(true);
                        } else {
                            for (TDChannelAuth channelAuth : list) {
                                channelAuth.setRmtTalkAuth(0);
                            }
                            getDeviceAuth().setTalkEnable(false);
                        }
                    }

                    // When index 2 is 1, command 50 fetches the logged-on user's per-channel
                    // rights. On success administrators get 1 and others get the device arrays by
                    // position; if the query fails, or index 2 is 0, every channel gets 1.
                    if (abilities.length > 2) {
                        if (abilities[2] == 1) {
                            ChannelAuthority channel = new ChannelAuthority();
                            channel.setUserName(getUsername());
                            // 50: query the user's channel authority
                            int config = BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 50, channel);
                            if (config == 0) {
                                int i = 0;
                                // The loop stops at the end of the realplay array: with four
                                // channels and an array of length 2, only channels 1 and 2 are set
                                // and channels 3 and 4 keep their earlier values.
                                for (TDChannelAuth channelAuth : list) {
                                    if (channel.getRmtRealplayAuth().length <= i) {
                                        break;
                                    }
                                    if (getDeviceAuth().isAdminAuth()) {
                                        channelAuth.setRmtRealplayAuth(1);
                                        channelAuth.setRmtHardplayAuth(1);
                                        channelAuth.setRmtPtzcontrolAuth(1);
                                    } else {
                                        channelAuth.setRmtRealplayAuth(channel.getRmtRealplayAuth()[i]);
                                        channelAuth.setRmtHardplayAuth(channel.getRmtHardplayAuth()[i]);
                                        channelAuth.setRmtPtzcontrolAuth(channel.getRmtPtzcontrolAuth()[i]);
                                    }
                                    i++;
                                }
                            } else {
                                for (TDChannelAuth channelAuth : list) {
                                    channelAuth.setRmtRealplayAuth(1);
                                    channelAuth.setRmtHardplayAuth(1);
                                    channelAuth.setRmtPtzcontrolAuth(1);
                                }
                            }
                        } else {
                            for (TDChannelAuth channelAuth : list) {
                                channelAuth.setRmtRealplayAuth(1);
                                channelAuth.setRmtHardplayAuth(1);
                                channelAuth.setRmtPtzcontrolAuth(1);
                            }
                        }
                    }
                    if (abilities.length > 3) {
                        if (abilities[3] == 1) {
                            for (TDChannelAuth channelAuth : list) {
                                channelAuth.setRmtFrontTalkAuth(1);
                            }
                        } else {
                            for (TDChannelAuth channelAuth : list) {
                                channelAuth.setRmtFrontTalkAuth(0);
                            }
                        }
                    }

                    if (abilities.length > 4) {
                        if (abilities[4] == 1) {
                            for (TDChannelAuth channelAuth : list) {
                                channelAuth.setPlaybackOneHoleAuth(1);
                            }
                        } else {
                            for (TDChannelAuth channelAuth : list) {
                                channelAuth.setPlaybackOneHoleAuth(0);
                            }
                        }
                    }

                    // The secret type falls back to 0 when the string has six entries or fewer.
                    if (abilities.length > 5) {
                        if (abilities[5] == 1) {
                            getDeviceAuth().setSecretType(1);
                        } else {
                            getDeviceAuth().setSecretType(0);
                        }
                    } else {
                        getDeviceAuth().setSecretType(0);
                    }


                    // Index 6 starts the batched audio sample query and index 7 the host ability
                    // query; both reply through MessageNotify on the shared controller.
                    if (abilities.length > 6) {
                        if (abilities[6] == 1) {
                            getAudioSampleRate();
                        }

                    }

                    if (abilities.length > 7) {
                        if (abilities[7] == 1) {
                            getDeviceAuth().setNewWgProtocol(true);
                            getHostEnableAbility();
                        }

                    }
                } catch (Exception e) {
                    L.d("LogonController>>>getChannelAuth>>>Timer>>>Catch" + e.getMessage());
                    if (getChannelTimer != null) {
                        getChannelTimer.cancel();
                        getChannelTimer = null;
                    }
                }
                // Reached after a normal run and after a caught exception, so in both cases the
                // timer is released and the scheduled task runs once.
                if (getChannelTimer != null) {
                    getChannelTimer.cancel();
                    getChannelTimer = null;
                }
            }
        }, 10);
    }

    /**
     * Asks ability command 68 for ids 13 and 14 and passes the raw value and id arrays to the
     * caller without interpreting them.
     */
    @Override
    public void getDevAbilityEnable(int nChannelNum, final TDSDKListener.TDGetDevAbilityEnableCallBack getDevAbilityEnableCallBack) {
        if (getDevAbilityEnableCallBack == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(nChannelNum);
        deviceAbility.setCount(2);
        deviceAbility.setId_list(new int[]{13, 14});
        // 68: query channel ability
        long getConfigfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), nChannelNum, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long TaskId, String Message, int MessageLen, int WParam) {

                //Task任务结束
                BusinessController.getInstance().stopTaskEx(TaskId);

                if (Message == null || "".equals(Message)) {
                    L.e("MessageNotify buf == null");
                    getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(Message);
                    if (jsonObject.has("ret")) {
                        if (jsonObject.getInt("ret") == 0) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            JSONArray value_list = content.getJSONArray("value_list");
                            JSONArray id_list = content.getJSONArray("id_list");
                            getDevAbilityEnableCallBack.onSuccess(value_list, id_list);

                        } else {
                            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }

                    } else {
                        getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
                // getDevAbilityEnableFinish follows every reply that has a buffer, after success,
                // error or a parse exception alike; only an empty buffer skips it.
                getDevAbilityEnableCallBack.getDevAbilityEnableFinish();

            }
        }));

        if (getConfigfd == -1) {
            L.e("setCruisefd == -1");
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getConfigfd) != 0) {
            L.e("startTask set3DLocationFd failed");
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    /**
     * Reads switch 1 through command 70 and reports state[0]; getLasterState is the same request
     * with switch 2.
     */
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
                                    // getFlashOrLasterFinish is called whenever parsing reaches
                                    // this point, including after an error callback for a non-zero
                                    // ret.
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

    /**
     * Same as getFlashState but reads switch 2; both share the callback type and the finish call.
     */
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

    /**
     * Writes the caller-chosen switch number cmd through command 69, with isOpen sent as 1 and
     * closed as 0.
     */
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

    /**
     * The P2P version and update operations are not offered for this device type; this and the
     * next four methods report TD_DEVICE_NOT_HAVE_AUTH at once without contacting the device.
     */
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

    /**
     * Synchronous: sdkSetConfig with command 78 blocks, and the result is reported before return.
     * 0 succeeds, -2 and -3 map to not-supported and no-agreement, and any other value to the
     * default error.
     */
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

    /**
     * Runs command 79 synchronously with the caller's SetManualRecord and maps the result the same
     * way as setManualRecord; onSuccess receives only the result code 0.
     */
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

    /**
     * Passes an externally supplied status straight to the broadcast without changing any stored
     * state.
     */
    @Override
    public void notifyDeviceLogonStatus(int logonStatus) {
        sendBroadCast(logonStatus);
    }

    /**
     * Wraps the cached kernel version, which stays null or empty until the login-success info has
     * been parsed; no request is made.
     */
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

    /**
     * Queries ability ids 1, 10, 11 and 19 on channel 0 with command 68 through the shared
     * controller, replacing any pending query. MessageNotify's last branch only stops the task and
     * clears the fd.
     */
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

        // Storing -1 on creation failure leaves MessageNotify and later calls seeing no pending
        // query.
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

    /**
     * Queries audio sample settings with command 64 in batches of 32 channels through the shared
     * controller; each reply in MessageNotify starts the next batch until the batch counter
     * reaches the total.
     */
    private void getAudioSampleRate() {
        long getAudioSampleRatefd = getGetAudioSampleRatefd();

        // A batch still running is cancelled and both counters reset, so this call starts over
        // from the first batch.
        if (getAudioSampleRatefd != -1) {
            BusinessController.getInstance().stopTaskEx(getAudioSampleRatefd);
            setGetAudioSampleRatefd(-1);
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
        }

        // The total is the channel count divided by 32, rounded up: 40 channels give 1 + 1 = 2
        // batches, 64 give 2, and 0 gives 0.
        if (getGetAudioSampleRateCurCounts() == 0) {
            int counts = getiChannelCount() / 32;
            setGetAudioSampleRateCounts((getiChannelCount() % 32) > 0 ? counts + 1
                    : counts);
        }

        // Worked through for 40 channels: batch 0 asks from channel 0 for 40 - 0 = 40 channels,
        // batch 1 from 32 - 1 = 31 for 40 - 32 = 8. The count is the remainder from this batch on,
        // not capped at 32.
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

        // On a creation or start failure both counters go back to 0 so the next call recomputes
        // the total from scratch.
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

        // The counter advances only after a successful start; MessageNotify compares it with the
        // total when the reply comes: 2 of 2 resets both to 0, 1 of 2 asks for the next batch.
        setGetAudioSampleRateCurCounts(getGetAudioSampleRateCurCounts() + 1);
    }

    /**
     * 分析警报输出数据
     */
    private List<AlarmOutMsg> analysisAlarmOutputData(JSONObject connect) {
        // Returns null for missing content, an empty status array or a parse error; otherwise one
        // AlarmOutMsg per status entry with its alarmoutchn and stat. The caller reports null as a
        // request error.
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

    /**
     * Sends a broadcast carrying the device id and the event code on the DEVICE_MESSAGE action;
     * with no context set nothing is sent and the status change goes unannounced.
     */
    private void sendBroadCast(int messageCode) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", getDeviceId());
        intent.putExtra("event", messageCode);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        if (getContext() != null) {
            getContext().sendBroadcast(intent);
        }
    }

    /**
     * Receives logon events from the SDK: 3 login success, 4 login failed, 5 disconnected. Other
     * message types are ignored.
     */
    @Override
    public void sendMainMessage(int nMsgType, String strInfo, int nStrLen) {
        switch (nMsgType) {
            case 3: // login success
                L.i("EVENT_LOGIN_SUCCESS");
                setIsOnline(1);
                // A user named admin in any letter case is marked administrator at once; anyone
                // else gets the asynchronous user-list check, so admin rights stay at their
                // earlier value until its reply arrives.
                if (getUsername().toLowerCase().equals("admin")) {
                    getDeviceAuth().setAdminAuth(true);
                } else {
                    checkLogonUserAuth();
                }
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline
                        .getValue());
                // For the DDNS add type the failure reason is cleared so a later logonDevice call
                // is not blocked.
                if (getiAddType() == com.mobile.opensdk.common.macro.Enum.ConnType.DDNS.getValue()) {
                    setLogonFailedReason(-1);
                }
                // The ability string is set to this fixed value before getChannelAuth schedules
                // its timer task, so on this path the task always parses 1:1:1:1.
                getDeviceAuth().setStrAblity("1:1:1:1");
                getChannelAuth();
                getDDNSType(strInfo);
                break;
            case 4: // login failed
                L.i("SDKMacro.EVENT_LOGIN_FAILED");
                setIsOnline(2);
                // The reason is cleared and then queried again: command 59 on the still-held
                // handle runs through the shared controller, and MessageNotify turns
                // login_failed_reason into a stored reason and a more specific broadcast.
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
                // A disconnect keeps the handle and the failure reason; only the online state
                // changes and the disconnect status is broadcast.
                setIsOnline(2);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonDisconnect
                        .getValue());
                break;
            default:
                break;
        }
    }

    // Handles device logon results, user and alarm-output queries, Wi-Fi and device configuration.

	private void checkLogonUserAuth(){
		// Runs only while online. Sends the same user-list request as getUsersManage (command 36,
		// value 3) on its own controller and sets admin rights from the entry whose name matches
		// the logon username; with no match, or on any error, the admin flag is left as it was.
		if (getIsOnline() != 1 || getLogonFd() == -1){
			L.e("checkLogonUserAuth TD_SDK_DEVICE_NOT_ONLINE");
			return;
		}
			
		UserManagementParam[] userManagementParams = new UserManagementParam[1];
		ConfigUserManagement ConigUserManagement = new ConfigUserManagement(3,userManagementParams);
		final long configFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),0,36, 
				ConigUserManagement, new MessageCallBackController(new MessageCallBackControllerListener() {
					
					@Override
					public void MessageNotify(long fd, String buf, int msgId, int userData) {
						BusinessController.getInstance().stopTaskEx(fd);
						JSONObject res;
						try {
							if (buf != null && !"".equals(buf)) {
								res = new JSONObject(buf);
								int ret = res.getInt("ret");
								if (ret == 0) {
									List<UserManagementParam> userManagementParams = new ArrayList<UserManagementParam>();
									JSONObject retOBJ =  res.getJSONObject("content");
									JSONArray UserInfoArr = retOBJ.getJSONArray("UserInfo");
									for (int i = 0 ; i < UserInfoArr.length() ; i++){
										UserManagementParam mUserManagementParam = new UserManagementParam();
										JSONObject obj = (JSONObject) UserInfoArr.get(i);
										mUserManagementParam.setUsername(obj.getString("name"));
										mUserManagementParam.setPassword(obj.getString("password"));
										mUserManagementParam.setAuth(obj.getInt("auth"));
										mUserManagementParam.setSelect(false);
										userManagementParams.add(mUserManagementParam);
									}
									// Names match ignoring case: logon user Operator matches an
									// entry named operator, and that entry's auth 4 sets admin
									// while any other auth clears it. Only the first match counts.
									for(UserManagementParam mUserManagementParam:userManagementParams){
										if (mUserManagementParam == null)
											continue;
										if (mUserManagementParam.getUsername().toLowerCase().equals(getUsername().toLowerCase())){
											if (mUserManagementParam.getAuth() == USER_AUTH_ADMIN) getDeviceAuth().setAdminAuth(true);
											else getDeviceAuth().setAdminAuth(false);
											break;
										}
									}
								}else{
									L.e("checkLogonUserAuth MessageNotify ret != 0");
								}
							}else{
								L.e("checkLogonUserAuth MessageNotify buf == null");
							}
						} catch (JSONException e) {
							L.e("JSONException e error "); e.printStackTrace();
							L.e("checkLogonUserAuth MessageNotify TD_HTTPS_DATA_ERROR");
							
						}
					}
				}));
		if (configFd == -1){
			L.e("checkLogonUserAuth TD_DEFAULT_ERROR");
			return;
		}
		if (BusinessController.getInstance().startTask(configFd) != 0){
			L.e("checkLogonUserAuth TD_DEFAULT_ERROR");
			return;
		}
	}

	private void logoffWithOutLogin() {
		// Ends the session like logoffDevice but leaves the failure reason in place, so
		// logonDevice keeps refusing until something resets it to -1; the online state becomes the
		// offline status value.
		if (getLogonFd() != -1) {
			BusinessController.getInstance().sdkLogoffHost(getLogonFd());
			setLogonFd(-1);
		}
		setIsOnline(TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
	}

	// Dispatches the results of the requests started by this device according to their task fd.
	@Override
	public void MessageNotify(long fd, String buf, int msgId, int userData) {

			// Branches are tried in order and the first fd match wins. Each branch stops the task
			// and resets its stored fd before parsing, so a second notification with the same fd
			// matches no branch.
			if (fd == getLoginFailedReasonFd){
				BusinessController.getInstance().stopTaskEx(getLoginFailedReasonFd);
				getLoginFailedReasonFd = -1;
				JSONObject userRes;
				try {
					if (buf == null || "".equals(buf)) {
						L.e("buf == null ");
						return;
					}
					userRes = new JSONObject(buf);
					int ret = userRes.getInt("ret");
					// A non-zero ret leaves the reason as sendMainMessage set it, -1, and sends no
					// further broadcast.
					if (ret == 0) {
						JSONObject content = userRes.getJSONObject("content");
						//0：未登录 1： 账号错误 2 密码错误 3 不加密 4 多次重连被锁定
						int login_failed_reason = content.optInt("login_failed_reason");
						// Each reason is stored and broadcast with its own status. Password errors
						// (2) and lockouts (4) also end the session with logoffWithOutLogin,
						// keeping the stored reason, which logonDevice checks before any new
						// attempt.
						switch (login_failed_reason) {
		    			case 0:
		    				setLogonFailedReason(TDMessageCode.TD_DEVICE_LOGON_FAILED_NONE.getValue());
		    				sendBroadCast(TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
		    				break;
						case 1:
							setLogonFailedReason(TDMessageCode.TD_DEVICE_LOGON_FAILED_USERNAME.getValue());
							sendBroadCast(TDDeviceLogonStatus.TDDeviceLogonUserNameError.getValue());
							break;
						case 2:
							setLogonFailedReason(TDMessageCode.TD_DEVICE_LOGON_FAILED_PASSWORD.getValue());
							sendBroadCast(TDDeviceLogonStatus.TDDeviceLogonPwdError.getValue());
							logoffWithOutLogin();
							break;
						case 3:
							setLogonFailedReason(TDMessageCode.TD_DEVICE_LOGON_FAILED_NOT_ENCRYP.getValue());
							sendBroadCast(TDDeviceLogonStatus.TDDeviceLogonNotEncryp.getValue());
							break;
						case 4:
							setLogonFailedReason(TDMessageCode.TD_DEVICE_LOGON_FAILED_MORELOGON.getValue());
							sendBroadCast(TDDeviceLogonStatus.TDDeviceLogonLock.getValue());
							logoffWithOutLogin();
							break;
						}
					}
				} catch (JSONException e) {
					L.e("JSONException e error "); e.printStackTrace();
				}



			}else if (fd == getSelfTestFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setSelfTestFd(-1);
					try {
						if (buf == null || "".equals(buf)) {
							L.e("MessageNotify buf == null");
							return;
						}
						JSONObject res = new JSONObject(buf);
						int ret = res.getInt("ret");
						if (ret == 0) {
							// A successful self test or restart ends the session first and then
							// reports success.
							logoffDevice();
							getSelfTestOrRestartCallBack().onSuccess(ret);
						} else {
							int msgCode = BusinessController.getInstance().getLastErrorCode();
							getSelfTestOrRestartCallBack().onError(msgCode);
						}
					} catch (JSONException e) {
						L.e("JSONException e error ");
						e.printStackTrace();
					}
			}else if (fd == getSynchronizeFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setSynchronizeFd(-1);
					try {
						if (buf == null || "".equals(buf)) {
							L.e("MessageNotify buf == null");
							return;
						}
						JSONObject res = new JSONObject(buf);
						int ret = res.getInt("ret");
						if (ret == 0) {
							getTimeAndZoneCallBack().onSuccess(ret);
						} else {
							int msgCode = BusinessController.getInstance().getLastErrorCode();
							getTimeAndZoneCallBack().onError(msgCode);
						}
					} catch (JSONException e) {
						L.e("JSONException e error ");
						e.printStackTrace();
						// A parse error on the time-sync reply is reported as a data error, while
						// the empty-buffer case above only logs.
						getTimeAndZoneCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
			}else if (fd == getGetUserMangeFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setGetUserMangeFd(-1);
					JSONObject res;
					try {
						if (buf == null || "".equals(buf)) {
							L.e("MessageNotify buf == null");
							getGetUserManegeCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}
						res = new JSONObject(buf);
						int ret = res.getInt("ret");
						if (ret == 0) {
							// Each UserInfo entry becomes a UserManagementParam with name,
							// password and auth, and select starts false; a missing field aborts
							// the whole list with a data error.
							List<UserManagementParam> userManagementParams = new ArrayList<>();
							JSONObject retOBJ =  res.getJSONObject("content");
							JSONArray UserInfoArr = retOBJ.getJSONArray("UserInfo");
							for (int i = 0 ; i < UserInfoArr.length() ; i++){
								UserManagementParam mUserManagementParam = new UserManagementParam();
								JSONObject obj = (JSONObject) UserInfoArr.get(i);
								mUserManagementParam.setUsername(obj.getString("name"));
								mUserManagementParam.setPassword(obj.getString("password"));
								mUserManagementParam.setAuth(obj.getInt("auth"));
								mUserManagementParam.setSelect(false);
								userManagementParams.add(mUserManagementParam);
							}
							getGetUserManegeCallBack().onSuccess(userManagementParams);
						}else{
							int msgCode = BusinessController.getInstance().getLastErrorCode();
							getGetUserManegeCallBack().onError(msgCode);
						}
					} catch (JSONException e) {
						L.e("JSONException e error "); e.printStackTrace();
						getGetUserManegeCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
			}else if (fd == getSetUserMangeFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setSetUserMangeFd(-1);
					JSONObject res;
					try {
						if (buf == null || "".equals(buf)) {
							L.e("MessageNotify buf == null");
							getSetUserManegeCallBack().onError(getUserManageCMD(),TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}
						res = new JSONObject(buf);
						int ret = res.getInt("ret");
						if (ret == 0) {
							getSetUserManegeCallBack().onSuccess(getUserManageCMD());
						}else{
							// Failed additions always report the default error; other commands
							// report BusinessController's last error code, each tagged with the
							// stored command.
							if( getUserManageCMD() == UserManageCMD.USER_ADD) {
								getSetUserManegeCallBack().onError(UserManageCMD.USER_ADD, TDMessageCode.TD_DEFAULT_ERROR.getValue());
							}else {
								int msgCode = BusinessController.getInstance().getLastErrorCode();
								getSetUserManegeCallBack().onError(getUserManageCMD(), msgCode);
							}
						}
					} catch (JSONException e) {
						L.e("JSONException e error "); e.printStackTrace();
						getSetUserManegeCallBack().onError(getUserManageCMD(),TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
			}else if (fd == getGetAlarmOutFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setGetAlarmOutFd(-1);
					if (buf == null || buf.equals("")){
						getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
						L.e("buf == null || buf.equals('')");
						return;
					}
					try {
						JSONObject res = new JSONObject(buf);
						if (res.has("ret"))
						{
							int ret = res.getInt("ret");
							// ret 0 with at least one entry becomes a list of TDAlarmOutStatus;
							// -204, -205 and -206 become parameter errors; anything else,
							// including 0 with no usable entries, a request error.
							switch (ret) {
								case 0:
									List<AlarmOutMsg> alarmOutMsgs = analysisAlarmOutputData(res.getJSONObject("content"));
									if (alarmOutMsgs != null ){
										if (alarmOutMsgs.size() > 0){
											List<TDAlarmOutStatus> tdAlarmOutStatuses = new ArrayList<>();
											for (int i = 0 ; i < alarmOutMsgs.size() ; i++){
												TDAlarmOutStatus tdAlarmOutStatus = new TDAlarmOutStatus();
												tdAlarmOutStatus.setAlarmOutChannelNo(alarmOutMsgs.get(i).getAlarmPortChn());
												tdAlarmOutStatus.setStatus(alarmOutMsgs.get(i).getStat());
												tdAlarmOutStatuses.add(tdAlarmOutStatus);
											}
											getGetAlarmOutCallback().onSuccess(tdAlarmOutStatuses);
										}else {
											getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
										}
									}else {
										getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
									}
									break;
								case -204:
								case -205:
								case -206:
									getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
									break;
								default:
									getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
									break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					}
			}else if (fd == getSetAlarmOutFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setSetAlarmOutFd(-1);
					if (buf == null || buf.equals("")){
						getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
						L.e("buf == null || buf.equals('')");
						return;
					}
					try {
						JSONObject res = new JSONObject(buf);
						if (res.has("ret"))
						{
							int ret = res.getInt("ret");
							if (ret == 0){
								// Success carries no data; any non-zero ret is a request error.
								getSetAlarmOutCallback().onSuccess();
							}else {
								getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					}
			}else if (fd == getGetAudioSampleRatefd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setGetAudioSampleRatefd(-1);
					if (buf == null || "".equals(buf)) {
						L.e("buf == null ");
						return;
					}
					try {
						JSONObject res = new JSONObject(buf);
						// A failed batch stops the run and resets both counters, so the next
						// getAudioSampleRate call starts from the first batch.
						if (res.getInt("ret") != 0) {
							setGetAudioSampleRateCurCounts(0);
							setGetAudioSampleRateCounts(0);
							return;
						}
						JSONArray audiolist = res.getJSONObject("content").getJSONArray("audiolist");
						for (int i = 0; i < audiolist.length(); i++) {
							JSONObject jsonAudio = audiolist.getJSONObject(i);
							int index = jsonAudio.getInt("ch_no");
							// Only the first entry, and only when its ch_no is 0, sets the
							// device-wide values; every other entry updates the channel whose iNum
							// equals ch_no - 1, so ch_no 3 updates channel 2.
							if (index == 0 && i == 0) {
								setBit_per_sample(jsonAudio.getInt("bits_per_sample"));
								setChannelAudioSample(jsonAudio.getInt("achannels"));
								setSamples_per_sec(jsonAudio.getInt("samples_per_sec"));
								continue;
							}
							for (TDChannelAuth channelAuth : getChannelAuthList()) {
								if (channelAuth != null && channelAuth.getiNum() == index - 1) {
									channelAuth.setBit_per_sample(jsonAudio.getInt("bits_per_sample"));
									channelAuth.setChannelAudioSample(jsonAudio.getInt("achannels"));
									channelAuth.setSamples_per_sec(jsonAudio.getInt("samples_per_sec"));
								}
							}
						}
					} catch (JSONException e) {
						L.e("JSONException e error ");
						e.printStackTrace();
						setGetAudioSampleRateCurCounts(0);
						setGetAudioSampleRateCounts(0);
						return;
					}
					// Continues with the next batch until the counter equals the total, then
					// resets both counters ready for a new run.
					if (getGetAudioSampleRateCurCounts() == getGetAudioSampleRateCounts()) {
						setGetAudioSampleRateCurCounts(0);
						setGetAudioSampleRateCounts(0);
					} else {
						getAudioSampleRate();
					}
			}else if (fd == getGetDevAbilityEnableFd()){
				// Host ability replies are only acknowledged: the task is stopped and the fd
				// cleared, and the content is not read.
				BusinessController.getInstance().stopTaskEx(fd);
					setGetDevAbilityEnableFd(-1);
			}
		}

	
	
	
	@Override
	public  void setWifiIPCConfig(WLANInfo param, final TDWifiIPConfigCallBack configCallBack) {

		if (-1 == getLogonFd()) {
			return;
		}
		stopTaskById(_setWifiConfigFd);
		ConfigWifiParam data = new ConfigWifiParam();
		data.setStrWifiSSID(param.getWLAN_userName());
		data.setStrWifiPwd(param.getWLAN_password());
		_setWifiConfigFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, AppMacro.SET_WIFIIPC_WIFI_PARAM,data, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long fd, String buf, int msgId, int userData) {

				// An empty reply, or one from a replaced request whose fd no longer equals
				// _setWifiConfigFd, produces no callback.
				if (TextUtils.isEmpty(buf)){
					Log.e("tag", "buf == nil");
					return;
				}

				try {
					JSONObject root = new JSONObject(buf);
					int ret=root.getInt("ret");

					if( fd  == _setWifiConfigFd) {
						if(0 == ret) {
							configCallBack.setWifiConfigSuccess(0);
							Log.e("tag", "MessageNotify: setWifiConfigSuccess");
						} else {
							configCallBack.setWifiConfigError();
							Log.e("tag", "MessageNotify: setWifiConfigError");
						}

					}


				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}));

		if (_setWifiConfigFd == -1) {
			configCallBack.setWifiConfigError();
			return;
		}
		if(0 != BusinessController.getInstance().startTask(_setWifiConfigFd)){
			configCallBack.setWifiConfigError();
			return;
		}
		return;
	}

	@Override
	public void changeDeviceWifiWorkMode(final TDWifiSTACallBack staCallBack)
	{
		if (-1 == getLogonFd()) {
			return;
		}
		stopTaskById(_setWifiWorkModeFd);
		DeviceWifiWorkMode param = new DeviceWifiWorkMode();
		param.setiChannel(0);
		param.setiWifiMode(1);
		_setWifiWorkModeFd = BusinessController.getInstance().sdkSetconfigEx(
				 getLogonFd(), 0,AppMacro.SET_WIFIIPC_WIFIWORKMODE, param, new MessageCallBackController(new MessageCallBackControllerListener() {
					
					@Override
					public void MessageNotify(long fd, String buf, int msgId, int userData) {
						if (TextUtils.isEmpty(buf)){
							Log.e("tag", "buf == nil");
							return;
						}

						try {
							JSONObject root = new JSONObject(buf);
							int ret=root.getInt("ret");

							if(_setWifiWorkModeFd == fd) {
								if(0 == ret) {
									staCallBack.setWifiSTASuccess(0);
									Log.e("tag", "MessageNotify: setWifiSTASuccess");
								}else {
									staCallBack.setWifiSTAError();
									Log.e("tag", "MessageNotify: setWifiSTAError");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}));


		if (_setWifiWorkModeFd == -1) {
			staCallBack.setWifiSTAError();
			return;
		}
		if(0 != BusinessController.getInstance().startTask(_setWifiWorkModeFd)){
			staCallBack.setWifiSTAError();
			return;
		}
		return;
	}

	@Override
	public  void activateDeviceP2PConfig(final TDWifiDeviceConfigCallBack configCallBack)
	{
		if (-1 == getLogonFd()) {
			return;
		}
		if(null == configCallBack) {
			return;
		}
		stopTaskById(_getDeviceConfigFd);
		final DeviceSysConfig data = new DeviceSysConfig();
		_getDeviceConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,AppMacro.GET_DEVICE_SYS_CONFIG, data, new MessageCallBackController(new MessageCallBackControllerListener() {

					@Override
					public void MessageNotify(long fd, String buf, int msgId, int userData) {

						if (TextUtils.isEmpty(buf)){
							Log.e("tag", "buf == nil");
							configCallBack.setWifiDeviceConfigError();
							return;
						}

						try {
							JSONObject root = new JSONObject(buf);
							int ret=root.getInt("ret");

							if(_getDeviceConfigFd  == fd) {
								if(0 == ret) {
									JSONObject jsRoot = root.getJSONObject("content");
									if(null == jsRoot) {
										return;
									}
									JSONArray cnameArray = jsRoot.optJSONArray("name_list");
									JSONArray stateArray = jsRoot.optJSONArray("state_list");
									DeviceSysConfig data = new DeviceSysConfig();

									// p2pIndex is the first name equal to p2p; names and states
									// are copied by position, and states past the end of
									// state_list read as 0 through optInt. Example: names [rtsp,
									// p2p] with states [1, 0] are written back as [1, 1]; with no
									// p2p name the list is written back unchanged.
									int p2pIndex = -1;
									for(int i=0; i<cnameArray.length(); ++i) {
										String cname = cnameArray.optString(i);
										if(cname.equals("p2p")) {
											p2pIndex = i;
											break;
										}
									}
									String[] cname = new String[cnameArray.length()];
									int[] stateVaule = new int[cnameArray.length()];
									for(int i=0; i<cnameArray.length(); ++i) {
										cname[i] = cnameArray.optString(i);
										stateVaule[i] = stateArray.optInt(i);
									}
									data.setCname(cname);
									// switch the p2p module on
									if(p2pIndex > -1) {
										stateVaule[p2pIndex] = 1;
									}
									data.setiState(stateVaule);
									resetDeviceConfig(data,configCallBack);
									Log.e("tag", "MessageNotify:getetDeviceConfig 成功");

								} else {
									configCallBack.setWifiDeviceConfigError();
								}

							}


						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}));

		if (_getDeviceConfigFd == -1) {
			configCallBack.setWifiDeviceConfigError();
			return;
		}
		if(0 != BusinessController.getInstance().startTask(_getDeviceConfigFd)){
			configCallBack.setWifiDeviceConfigError();
			return;
		}
		return;
	}

	private void resetDeviceConfig(DeviceSysConfig data,final TDWifiDeviceConfigCallBack configCallBack)
	{
		if (-1 == getLogonFd()) {
			return;
		}
		stopTaskById(_setDeviceConfigFd);
		_setDeviceConfigFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0,AppMacro.SET_DEVICE_SYS_CONFIG, data, new MessageCallBackController(new MessageCallBackControllerListener() {
			
			
			@Override
			public void MessageNotify(long fd, String buf, int msgId, int userData) {
				if (TextUtils.isEmpty(buf)){
					Log.e("tag", "buf == nil");
					configCallBack.setWifiDeviceConfigError();
					return;
				}

				try {
					JSONObject root = new JSONObject(buf);
					int ret=root.getInt("ret");

					if(_setDeviceConfigFd == fd) {
						if(0 == ret) {
							configCallBack.setWifiDeviceConfigSuccess(0);
							Log.e("tag", "MessageNotify:setWifiDeviceConfigSuccess");
						}else {
							configCallBack.setWifiDeviceConfigError();
							Log.e("tag", "MessageNotify:setWifiDeviceConfigError");
						}
					}


				} catch (JSONException e) {
					e.printStackTrace();
				}
						
			}
		}));
		if (_setDeviceConfigFd == -1) {
			configCallBack.setWifiDeviceConfigError();
			return;
		}
		if(0 != BusinessController.getInstance().startTask(_setDeviceConfigFd)){
			configCallBack.setWifiDeviceConfigError();
			return;
		}
		return;
	}

    @Override
    public void getDeviceFactoryID(final TDSDKListener.TDWifiGetDeviceFactoryIDCallBack callBack) {
        if (getLogonFd() == -1)return;
        stopTaskById(_getFactoryIDFd);

        DeviceFactoryInfo deviceFactoryInfo = new DeviceFactoryInfo();
        _getFactoryIDFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, AppMacro.GET_DEVICE_FACTORYID, deviceFactoryInfo, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long handle, String buf, int type, int contex) {
                if (TextUtils.isEmpty(buf)) {
                    Log.e("tag", "buf == nil");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(buf);
                    int ret = object.optInt("ret");
                    if (handle == _getFactoryIDFd) {
                        if (ret == 0) {
                            JSONObject contentObj = object.optJSONObject("content");
                            String factory_id = contentObj.optString("factory_id");
                            if (factory_id != null) {
                                callBack.GetDeviceFactoryIDSuccess(factory_id);
                            } else {
                                callBack.GetDeviceFactoryIDError();
                            }
                        } else {
                            callBack.GetDeviceFactoryIDError();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));
        if (_getFactoryIDFd == -1) {
            callBack.GetDeviceFactoryIDError();
        }
        if (BusinessController.getInstance().startTask(_getFactoryIDFd) != 0) {
            callBack.GetDeviceFactoryIDError();
        }


    }

    @Override
    public void getHostInfoByFactoryId(String factoryId, final TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack callBack) {
        if (callBack == null) {
            return;
        }
        if (TextUtils.isEmpty(factoryId)) {
            callBack.GetHostInfoError();
            return;
        }
        stopTaskById(_getHostInfoFd);
        factoryId = factoryId.substring(2);

        if (getHostInfoByFactoryIdController == null) {
            getHostInfoByFactoryIdController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long handle, String buf, int type, int contex) {
                    try {
                        if (handle == _getHostInfoFd) {
                            BusinessController.getInstance().stopTaskEx(handle);
                            if (TextUtils.isEmpty(buf)) {
                                Log.e("tag", "buf == nil");
                                callBack.GetHostInfoError();
                                return;
                            }
                            JSONObject object = new JSONObject(buf);
                            int ret = object.optInt("ret");
                            if (ret != 0) {
                                callBack.GetHostInfoError();
                                return;
                            }
                            JSONObject contentObj = object.getJSONObject("content");
                            if (contentObj == null) {
                                callBack.GetHostInfoError();
                                return;
                            }
                            String sipServerId = contentObj.optString("sipServerId");
                            if (!TextUtils.isEmpty(sipServerId)) {
                                callBack.GetHostInfoSuccess();
                                Log.e("tag", "MessageNotify: GetHostInfoSuccess");
                            } else {
                                callBack.GetHostInfoError();
                                Log.e("tag", "MessageNotify: GetHostInfoError");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        _getHostInfoFd = BusinessController.getInstance().getHostinfo(factoryId, getHostInfoByFactoryIdController);
        if (_getHostInfoFd == -1) {
            Log.e("tag", "get hostinfo fail");
            callBack.GetHostInfoError();
        }
        if (BusinessController.getInstance().startTask(_getHostInfoFd) != 0) {
            Log.e("tag", "get hostinfo fail");
            callBack.GetHostInfoError();
        }

    }

    @Override
    public void modifyPwdToActiveDevice(final String newPassword, final TDSDKListener.TDWifiModifyPwdCallBack callBack) {
        // ConfigUserManagement
        UserManagementParam[] param = {new UserManagementParam()};
        param[0].setUsername("admin"); //参数1
        param[0].setPassword(newPassword); //参数2
        param[0].setAuth(4);
        ConfigUserManagement config = new ConfigUserManagement(2, param);
        //停止激活
        stopTaskById(_activeFd);
        _activeFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 35, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long handle, String buf, int type, int contex) {
                if (TextUtils.isEmpty(buf)) {
                    Log.e("tag", "buf == nil");
                    return;
                }
                try {
                    JSONObject object = new JSONObject(buf);
                    int ret = object.getInt("ret");
                    if (handle == _activeFd) {
                        if (ret == 0) {
                            Log.e("tag", "MessageNotify: ModifyPwdSuccess");
                            callBack.ModifyPwdSuccess();
                        } else {
                            Log.e("tag", "MessageNotify: ModifyPwdError");
                            callBack.ModifyPwdError();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }));

        if (_activeFd == -1) {
            callBack.ModifyPwdError();
        }

        if (BusinessController.getInstance().startTask(_activeFd) != 0) {
            callBack.ModifyPwdError();
        }
    }

    @Override
    public void getDevctivationStatus(final TDSDKListener.TDWifiActivationStatusCallBack callBack) {
        if (getLogonFd() == -1) {
            callBack.ActivationError(-1);
            return;
        }
        stopTaskById(getActivationStatusFd);
        DeviceActivation deviceActivation = new DeviceActivation();
        getActivationStatusFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),1, 90, deviceActivation, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long handle, String buf, int type, int contex) {

                if (handle == getActivationStatusFd) {
                    if ((buf != null) && (!"".equals(buf))) {
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                int result = jsonObject1.optInt("activation");
                                if (result == 1) {
                                    callBack.Activation();
                                    Log.e("tag", "MessageNotify: 已激活");
                                } else {
                                    callBack.NotActivation();
                                    Log.e("tag", "MessageNotify: 未激活");
                                }
                            } else {
                                callBack.ActivationError(-1);
                            }
                        } catch (JSONException e) {
                            callBack.ActivationError(-1);
                            e.printStackTrace();
                        }
                    } else {
                        callBack.ActivationError(-1);
                    }
                }

            }
        }));

        if (getActivationStatusFd == -1) {
            L.e("devAbilityEnableFd == -1");
        }

        if (BusinessController.getInstance().startTask(getActivationStatusFd) != 0) {
            L.e("getActivationStatusFd startTask failed");
        }
    }

    @Override
    public void getDevisCN(final TDSDKListener.TDWifiGetDevisCNCallBack callBack) {
        if (getLogonFd() == -1)return;
        stopTaskById(isCNfd);
        DeviceIsCN deviceIsCN = new DeviceIsCN();

        isCNfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 91, deviceIsCN, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long handle, String buf, int type, int contex) {

                if (handle == isCNfd) {
                    if ((buf != null) && (!"".equals(buf))) {
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                int iSCN = jsonObject1.getInt("isCN");
                                callBack.GetDevisCNSuccess(iSCN);
                            } else {
                                callBack.GetDevisCNrror();
                            }
                        } catch (JSONException e) {

                            e.printStackTrace();
                            callBack.GetDevisCNrror();
                        }
                    } else {
                        callBack.GetDevisCNrror();
                    }
                }

            }
        }));
        if (isCNfd == -1) {
            L.e("isCNfd == -1");
            callBack.GetDevisCNrror();
        }
        if (BusinessController.getInstance().startTask(isCNfd) != 0) {
            L.e("isCNfd startTask failed");
            callBack.GetDevisCNrror();
        }

    }

    @Override
    public void activationDevice(String modeInfo, final String newPassword, final TDSDKListener.TDWifiActivationCallBack callBack){
        //停止激活
        stopTaskById(setUserInfoFd);

        DeviceSetConfig deviceSetConfig = new DeviceSetConfig();
        deviceSetConfig.setiFindMode(1);
        deviceSetConfig.setiSynFlag(1);
        deviceSetConfig.setcModeInfo(modeInfo);

        setUserInfoFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 88, deviceSetConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long handle, String buf, int type, int contex) {
                if (handle == setUserInfoFd) {
                    if ((buf != null) && (!"".equals(buf))) {
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                // 激活成功后延时修改密码
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        modifyPwdToActiveDevice(newPassword, new TDSDKListener.TDWifiModifyPwdCallBack() {
                                            @Override
                                            public void ModifyPwdSuccess() {
                                                callBack.ActivationSuccess();
                                            }

                                            @Override
                                            public void ModifyPwdError() {
                                                callBack.ActivationFaild();
                                            }
                                        });
                                    }
                                }, 5000);
                            }  else {
                                callBack.ActivationFaild();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callBack.ActivationFaild();
                        }
                    } else {
                        callBack.ActivationFaild();
                    }
                }

            }
        }));
        if (setUserInfoFd == -1) {
            L.e("setUserInfoFd == -1");
            callBack.ActivationFaild();
        }
        if (BusinessController.getInstance().startTask(setUserInfoFd) != 0) {
            L.e("setUserInfoFd startTask failed");
            callBack.ActivationFaild();
        }
    }

    public void stopTaskById(long fd){
        // Stops the task when fd is not -1 but leaves the caller's field unchanged; every caller
        // overwrites that field with the new task fd right afterwards.
        if (fd != -1) {
            BusinessController.getInstance().stopTaskEx(fd);
        }
    }

    // 以下方法留空

    @Override
    public int rejectCall(int callId){
        // Like the other methods from here on, this only satisfies the interface: it returns 0 and
        // makes no request.
        return 0;
    }

    @Override
    public long startAudioAMRPlay(String name, final TDSDKListener.TDStartAudioAMRPlayCallBack callBack){
        return 0;
    }

    @Override
    public int stopAudioAMRPlay(long audioPlayId){
        return 0;
    }

    @Override
    public void downLoadPic(boolean newFileEqualDev, String upLoadName,String localName, int index, int type, Client_DVR_TIME startTime, TDSDKListener.TDDownloadCallBack callBack){

    }

    @Override
    public void playSmartAudio(String audioName, final TDSDKListener.TDPlaySmartAudioCallBack callBack){

    }

    @Override
    public void getFaceLibList(final TDSDKListener.TDGetFaceLibListCallBack callBack){

    }

    @Override
    public void addFaceLib(String libName, String memo, final TDSDKListener.TDAddFaceLibListCallBack callBack){

    }

    @Override
    public void getInfraredLamStatus(final TDSDKListener.TDGetInfraredLamStatusCallBack callBack){

    }

    @Override
    public void setInfraredLamStatus(ConfigCommonPara configCommonPara, final TDSDKListener.TDSetInfraredLamStatusCallBack callBack){

    }

    @Override
    public void getLightStatus(final TDSDKListener.TDGetLightStatusCallBack callBack){

    }

    @Override
    public void setLightStatus(LightStatus lightStatus, final TDSDKListener.TDSetLightStatusCallBack callBack){

    }

    @Override
    public void addAudioRecord(RecordingAudioEx data, final TDSDKListener.TDAddAudioRecordCallBack callBack){

    }

    @Override
    public void deleteAudioRecording(String recordingAudioId, final TDSDKListener.TDDeleteAudioRecordingCallBack callBack){

    }

    @Override
    public void modifyAudioRecording(RecordingAudioEx data, final TDSDKListener.TDModifyAudioRecordingCallBack callBack){

    }

    @Override
    public void getSmartAudios(final TDSDKListener.TDGetSmartAudiosCallBack callBack){

    }

    @Override
    public void getHostNewVigilanceEnable(final TDSDKListener.TDGetHostNewVigilanceEnableCallBack callBack){

    }

    @Override
    public void getAlertAlarmDetail(final TDSDKListener.TDGetAlertAlarmDetailCallBack callBack){

    }

    @Override
    public void getAlertPlanState(int channel, final TDSDKListener.TDGetAlertPlanStateCallBack callBack){

    }

    @Override
    public void setAlertPlanState(int channel, AlertConfig alertConfig, final TDSDKListener.TDSetAlertPlanStateCallBack callBack){

    }

    @Override
    public void getAlertPlanChannel(int channel, final TDSDKListener.TDGetAlertPlanChannelCallBack callBack){

    }

    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable alertPlanEnable, final TDSDKListener.TDSetChannelsAlertPlanEnableCallBack callBack){

    }

    @Override
    public void notifyCameraUpdateAudio(RecordingAudioEx data, final TDSDKListener.TDNotifyCameraUpdateAudioCallBack callBack){

    }

    @Override
    public void getDevTimeEnable(ConfigDevTime dateTime, final TDSDKListener.TDGetDevTimeEnable callBack){

    }

    @Override
    public void setDevTimeEnable(ConfigDevTime dateTime, final TDSDKListener.TDGetDevTimeEnable callBack){

    }

    @Override
    public void getChanelAlertPlanStatus(final AlertPlanChannelsStatus alertPlanChannelsStatus, final TDSDKListener.TDGetChanelAlertPlanStatusCallBack callBack){

    }

    @Override
    public void getP2POffLineAlarmEnable(final TDSDKListener.TDGetP2POffLineAlarmEnableCallBack callBack) {

    }

    @Override
    public void setP2POffLineAlarmEnable(final int offLineAlarmEnable, final TDSDKListener.TDSetP2POffLineAlarmEnableCallBack callBack) {

    }

    @Override
    public void getP2PAlarmInCount(final TDSDKListener.TDGetP2PAlarmInCountCallback callBack) {

    }

    @Override
    public void setSmartAlarmLink(ConfigAlarmLink alarmLinkParam, final TDSDKListener.TDSetSmartAlarmLinkCallBack callBack) {

    }

    @Override
    public void setNetworkWhiteBlackList(ConfigBlackwhite blackList, final TDSDKListener.TDSetNetworkWhiteBlackList callBack) {

    }

    @Override
    public void getNetworkWhiteBlackList(final TDSDKListener.TDGetNetworkWhiteBlackList callBack) {
    }

    @Override
    public void getDevCloudupdateGetStat(int iGetStat, int update_t, final TDSDKListener.TDGetDevCloudupdateGetStatCallBack callBack) {

    }

    @Override
    public void getCloudUpdateEnable(final TDSDKListener.TDGetCloudUpdateEnableCallBack callBack) {

    }

    @Override
    public void getDevCloudupdateGetVersionInfo(int iGetType, int[] ChlAry, int iTimeout, final TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack callBack) {

    }

    @Override
    public void startDevCloudupdateBeginUpdate(int iTimeout, final TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack callBack) {

    }

    @Override
    public Map<Integer, TDChannel> getChannelInfos() {
        // Returns null, so callers get no channel map for this device type and must handle the
        // null.
        return null;
    }

    @Override
    public String getChannelIotIdByNum(int chlNum) {
        return null;
    }

    @Override
    public void getHostEnableAbility(final TDSDKListener.TDGetP2PHostEnableAbilityCallBack callBack) {

    }

    @Override
    public void getP2PChannelEnableConfig(int chlNum, final TDSDKListener.TDGetP2PChannelEnableConfigCallBack callBack) {

    }

    @Override
    public void getP2PAlarmPushEnable(int alarmEvent, int alarmPushLevel, final TDSDKListener.TDGetP2PAlarmPushEnableCallBack callBack) {

    }

    @Override
    public void setP2PAlarmPushEnable(int alarmEvent, int push_enable, int alarmPushLevel, final TDSDKListener.TDSetP2PAlarmPushEnableCallBack callBack) {

    }

    @Override
    public void setP2PAlarmEnable(int alarmEvent, int enable, int alarmLevel, final TDSDKListener.TDSetP2PAlarmEnableCallBack callBack) {

    }

    @Override
    public void setP2PCruise(int channel, int cruiseNum, boolean start, final TDSDKListener.TDSetCruiseCallBack callBack) {

    }

    @Override
    public void getSettingAlarmParam(int eventType, final TDSDKListener.TDGetSettingAlarmParamCallBack callBack) {

    }

    @Override
    public void setSettingAlarmParam(int eventType, AlarmRule alarmRuleData, final TDSDKListener.TDSetSettingAlarmParamCallBack callBack) {

    }

    @Override
    public void getAbilityObject(AliAbilityBean aliAbilityBean, final TDSDKListener.TDGetAbilityObjectCallBack callBack) {

    }

    @Override
    public void getAbilityArray(final TDSDKListener.TDGetAbilityArrayCallBack callBack) {

    }

    @Override
    public void getAbilityAssembleForFaceAlarmConfig(final TDSDKListener.TDGetFacetAbilityAssembleCallBack callBack) {

    }

    @Override
    public void getP2PFaceAlarmEnable(final TDSDKListener.TDGetP2PFaceAlarmEnableCallBack callBack) {

    }

    @Override
    public void getP2PFaceAlarmEnableIsShow(int chn, final TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack callBack) {

    }

    @Override
    public void setP2PFaceAlarmEnable(int iEnable, final TDSDKListener.TDSetP2PFaceAlarmEnableCallBack callBack) {

    }

    @Override
    public void set3DPoint(int channel, int cmd, LocationPoint[] locationPoints, final TDSDKListener.TDSet3DPointCallBack callBack) {

    }

    @Override
    public void getChannelAuthList(final TDSDKListener.TDGetChannelAuthListCallBack callBack) {

    }

    @Override
    public void getAudioChannelDetails(int audioId, final TDSDKListener.TDGetAudioChannelDetailsCallBack callBack) {

    }

    @Override
    public void getProgressNum(final TDSDKListener.TDGetProgressNumCallBack callBack) {

    }

    @Override
    public int stopRecorder(int channel, int stream) {
        return 0;
    }

    @Override
    public int startRecorder(int channel, String fileName) {
        return 0;
    }

    @Override
    public int startRecordAMR(String fileName) {
        return 0;
    }

    @Override
    public int stopRecordAMR(int mRecorderHandle) {
        return 0;
    }

    @Override
    public int packageSpeech(int channel, String objActorCode, String objFileName, String voiceFileName) {
        return 0;
    }

    @Override
    public void getDownLoadProgress(final TDSDKListener.TDGetDownLoadProgressCallBack callBack) {

    }

    @Override
    public int startUploadFacePic(DeploymentInfo deploymentInfo, final TDSDKListener.TDStartUploadFacePicCallBack callBack) {
        return 0;
    }

    @Override
    public int stopUploadFacePic(int fd, final TDSDKListener.TDStopUploadFacePicCallBack callBack) {
        return 0;
    }

    @Override
    public int uploadFacePicFile(int fd, byte[] params) {
        return 0;
    }

    @Override
    public CloudAccount getHostCloudInfo(String hostId) {
        // Returns null for any host id; no cloud account lookup is made.
        return null;
    }
}
