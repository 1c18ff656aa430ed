package com.mobile.opensdk.business;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.AlarmOutPort;
import com.mobile.common.po.ChannelCaption;
import com.mobile.common.po.ChannelStatus;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.TDAlarmOutStatus;
import com.mobile.common.po.TDChannelStatus;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.CommonUtil;
import com.mobile.wiget.util.L;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.util.Log;
import com.mobile.common.po.AbilityAssemble;
import com.mobile.common.po.ChannelAuthority;
import com.mobile.common.po.CloudAccount;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.SetManualRecord;
import com.mobile.common.vo.FaceConfigEnable;
import com.mobile.opensdk.bean.ConfigDevTime;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.wiget.TDEasyBusinessController;
import android.content.Intent;
import com.mobile.common.po.AdecConfig;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.ConfigBlackwhite;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.LocationConfig;
import com.mobile.common.po.LocationPoint;
import com.mobile.opensdk.bean.ConfigDeviceState;
import com.mobile.opensdk.bean.PresetConfig;
import com.mobile.opensdk.bean.TDSipInfo;
import com.mobile.common.po.VideoParam;
import com.mobile.opensdk.bean.AlarmChannelInfo;
import com.mobile.opensdk.bean.ConfigAlarmEnable;
import com.mobile.opensdk.bean.ConfigVideoFlip;
import android.text.TextUtils;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.AlertStatus;
import com.mobile.opensdk.bean.VideoAlertTypeList;
import com.mobile.opensdk.sdk.TDSDKListener.TDChangeLogonHostInfoCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetVideoAlertPauseCallBack;
import com.mobile.opensdk.sdk.bean.TDConstants.AlertType;
import com.mobile.opensdk.sdk.bean.TDConstants.TDMessageCode;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.mobile.common.po.ConfigOsdInfo;
import com.mobile.common.po.RecRule;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.TaskSchedule;
import com.mobile.opensdk.bean.VideoAlertLineConfig;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.common.po.Speech;
import com.mobile.common.po.CloudUpdate;
import com.mobile.common.po.CloudUpdateStat;
import com.mobile.common.po.CloudVersionInfo;
import com.mobile.common.po.RecordDaysConfig;
import com.mobile.common.po.RecordDaysInfo;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.common.vo.PackageFilePath;
import com.mobile.common.vo.PackageIPC;
import com.mobile.common.po.AlarmRule;
import com.mobile.common.po.AlarmTimeSegment;
import com.mobile.common.po.ExtDevAlarmConfig;
import com.mobile.common.po.LinkInfo;
import com.mobile.common.po.ConfigCommonPara;
import com.mobile.common.po.DiskConfig;
import com.mobile.common.po.DiskInfo;
import com.mobile.common.po.FormatDiskConfig;
import com.mobile.common.po.LightStatus;
import com.mobile.opensdk.sdk.TDSDKListener.TDFormatDiskCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetInfraredLamStatusCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetLightStatusCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetSmartAudiosCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetTFCardInformationCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDPlaySmartAudioCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetInfraredLamStatusCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetLightStatusCallBack;
import com.mobile.common.po.AlertPlanChannelsStatus;
import com.mobile.common.po.ChannelProtectEnable;
import com.mobile.common.po.ConfigAlarmLink;
import com.mobile.common.po.DeploymentInfo;
import com.mobile.common.po.FaceLibraryInfo;
import java.util.Iterator;
import com.mobile.common.po.ConfigUpdate;
import com.mobile.common.po.AliAbilityBean;
import com.mobile.common.po.WLANInfo;
import com.mobile.opensdk.bean.TDChannel;
import java.util.Map;

/**
 * Device object for a media-service connection. Most requests share messageCallBack, and their
 * replies arrive in MessageNotify(long, String, int, int). That method finds the owner of a reply
 * by comparing its task handle with the handle fields. So every request sent through
 * messageCallBack must store its handle in its own field, or its reply matches no branch and is
 * dropped. Requests that parse their own reply pass a fresh MessageCallBackController with an
 * anonymous listener instead, and keep no handle. Throughout the class, -1 marks an absent logon
 * handle or task handle. Most device requests first require getIsOnline() == 1 and a logon handle.
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {
    private static final int CHECK_USERNAME_PASSWORD = 5;

    private int module_s;

    private MessageCallBackController messageCallBack = new MessageCallBackController();

    /**
     * productId is stored with setDeviceId. The sup ids, IP and port are only kept for
     * logonDevice. The object registers itself on messageCallBack here, so replies to the shared
     * controller can reach MessageNotify from the first request on.
     */
    public TDMSDeviceInfo(String productId, String devId, String devSupId, String clientSupId, String clientSupIp, int clientSupPort, int module_s) {
        setDeviceId(productId);
        this.devId = devId;
        this.devSupId = devSupId;
        this.clientSupId = clientSupId;
        this.clientSupIp = clientSupIp;
        this.clientSupPort = clientSupPort;
        setModule_s(module_s);
        messageCallBack.setOnRefreshListener(this);
    }

    /*****************************媒体服务相关****************************/
    private String devId;
    private String devSupId;
    private String clientSupId;
    private String clientSupIp;
    private int clientSupPort;

    public int getModule_s() {
        return module_s;
    }

    public void setModule_s(int module_s) {
        this.module_s = module_s;
    }


    /**
     * Set once an ability reply for ids 1, 10, 11 and 19 has been parsed; the public
     * getHostEnableAbility then answers onFinish without asking again. Cleared on logoff and
     * destroy, so a new session queries afresh.
     */
    private boolean isGetRecordEnable = false;
    /**
     * Auth level that checkLogonUserAuth treats as administrator; it is compared with the auth
     * field of each user entry.
     */
    private int USER_AUTH_ADMIN = 4;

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


        // Synchronous call: result 0 means channelCaption was filled; -2 and -3 are mapped below
        // to not supported and no agreement.
        int result = BusinessController.getInstance().sdkGetConfig(getLogonFd(), channelNo, 9, channelCaption);

        if ( result == 0 && (channelCaption.getCaptionByte()) != null) {
            try {
                String name = "";
                // Caption bytes may be UTF-8 or GB2312, and the encoding is chosen with
                // CommonUtil.isUTF8. trim() removes leading and trailing characters up to U+0020,
                // which includes NUL padding.
                if(CommonUtil.isUTF8(channelCaption.getCaptionByte())){
                        name = new String(channelCaption.getCaptionByte(), "utf-8").trim();
                }else{
                        name = new String(channelCaption.getCaptionByte(), "GB2312").trim();
                }
                getChannelsNameCallback.onSuccess(name);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        } else if (result == -2) {
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (result == -3) {
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            getChannelsNameCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }

    @Override
    public void getChannelNum(TDSDKListener.TDGetChannelNumCallback getChannelNumCallback) {

        if (getChannelNumCallback == null) {
            L.e("getChannelNumCallback == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Stored before the cache check, so the MessageNotify branch for this handle finds it.
        setGetChannelNumCallback(getChannelNumCallback);


        // A cached count above 0 is answered at once. Otherwise the count comes from a host-info
        // request, whose reply MessageNotify saves with saveHostInfo before calling the stored
        // callback.
        if (getiChannelCount() > 0) {
            getChannelNumCallback.onSuccess(getiChannelCount());
            return;
        }
        //gethostinfo会返回 通道信息
        if (getGetChannelNumFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
            setGetChannelNumFd(-1);
        }
        long getChannelNumFd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (getChannelNumFd == -1) {
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getChannelNumFd) != 0) {
            getChannelNumCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // The handle is stored only after startTask succeeds; on failure the field stays -1 and
        // the caller has already been told.
        setGetChannelNumFd(getChannelNumFd);
    }

    /**
     * 登出 断开连接
     */
    @Override
    public void logoffDevice() {

        // Cleared so the next session asks the device for its ability flags again.
        isGetRecordEnable = false;
        // Without a logon handle nothing changes, including the online state and the failure
        // reason.
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            // 2 is the offline state also set by the failed-logon and disconnect events in
            // sendMainMessage.
            setIsOnline(2);
            setLogonFd(-1);
            // Clearing the failure reason lets a later logonDevice run again.
            setLogonFailedReason(-1);
        }
    }

    /**
     * Starts a logon and keeps the handle. It is skipped when the access token is not usable, when
     * a failure reason is recorded (busy, user name or password, locked; see sendMainMessage), or
     * when a handle already exists. A handle does not mean online. getIsOnline() becomes 1 only
     * when event 3 arrives in sendMainMessage, so device requests made in between fail with
     * TD_SDK_DEVICE_NOT_ONLINE.
     */
    @Override
    public void logonDevice() {
        if (!BusinessController.getInstance().isUseApiEnable()) {
            L.e("token is invalid");
            return;
        }
        // A recorded failure reason blocks automatic retries. logoffDevice and changeLogonHostInfo
        // reset it to -1; logoffWithOutLogin does not.
        if (getLogonFailedReason() != -1) {
            L.e("getLogonFailedReason != -1");
            return;
        }
        if (getLogonFd() != -1) {
            return;
        }
        String devId = this.devId;
        String dsId = this.devSupId;
        String ycId = this.clientSupId;

        LogonHostInfo logonHostInfo = new LogonHostInfo();   //存放连接信息
        logonHostInfo.dev_id = devId;
        logonHostInfo.dev_sup_id = dsId;
        logonHostInfo.client_sup_id = ycId;
        logonHostInfo.client_sup_ip = clientSupIp;
        logonHostInfo.client_sup_port = clientSupPort;
        logonHostInfo.module_s = getModule_s();
        logonHostInfo.res_type = 1;
        if (getLogonFd() == -1) {
            int logonFd = BusinessController.getInstance().sdkLogonHostByType(0, devId, 2, 0, logonHostInfo);
            // On -1 nothing is stored and the failure reason stays -1, so a later call tries
            // again.
            if (logonFd != -1) {         //存有登录句柄
                setLogonFd(logonFd);
                setLogonFailedReason(-1);
            }
        }
    }

    @Override
    public void getWgVersion(TDSDKListener.TDGetDeviceWgVersionCallBack getDeviceWgVersionCallBack) {
        if (getDeviceWgVersionCallBack == null) {
            L.e("getDeviceWgVersionCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getDeviceWgVersionCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // An empty string counts as not yet known, the same as null. saveHostInfo stores optString
        // results, which are "" when the field is missing.
        if (getWgVersion() != null && !"".equals(getWgVersion())) {
            getDeviceWgVersionCallBack.onSuccess(getWgVersion());
            return;
        }
        //getWgVersionFd  和 gethostinfo 相同
        if (getGetWgVersionFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
            setGetWgVersionFd(-1);
        }

        long getWgVersionFd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (getWgVersionFd == -1) {
            getDeviceWgVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getWgVersionFd) != 0) {
            getDeviceWgVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        // Callback and handle are stored only after startTask succeeds.
        setGetDeviceWgVersionCallBack(getDeviceWgVersionCallBack);
        setGetWgVersionFd(getWgVersionFd);
    }

    @Override
    public void getKernelVersion(TDSDKListener.TDGetDeviceKernelVersionCallBack getDeviceKernelVersionCallBack) {
        if (getDeviceKernelVersionCallBack == null) {
            L.e("getDeviceKernelVersionCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getDeviceKernelVersionCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Same caching rule as the wg version: null or "" triggers a host-info request.
        if (getStrKernelVersion() != null && !"".equals(getStrKernelVersion())) {
            getDeviceKernelVersionCallBack.onSuccess(getStrKernelVersion());
            return;
        }

        if (getGetKernelVersionFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
            setGetKernelVersionFd(-1);
        }

        long getKernelVersionFd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (getKernelVersionFd == -1) {
            getDeviceKernelVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(getKernelVersionFd) != 0) {
            getDeviceKernelVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        setGetDeviceKernelVersionCallBack(getDeviceKernelVersionCallBack);
        setGetKernelVersionFd(getKernelVersionFd);
    }


    /**
     * The reply is parsed in the listener below, not in MessageNotify. Statuses come back as one
     * TDAlarmOutStatus per entry of content.status, in reply order.
     */
    @Override
    public void getAlarmOut(int chn, final TDSDKListener.TDGetAlarmOutCallback getAlarmOutCallback) {
        if (getAlarmOutCallback == null) {
            L.e("getAlarmOutCallback == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getGetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
            setGetAlarmOutFd(-1);
        }

        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskHandle, String buf, int size, int errcode) {
                BusinessController.getInstance().stopTaskEx(taskHandle);
                setGetAlarmOutFd(-1);
                if ((buf == null) || buf.equals("")) {
                    getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    L.e("buf == null || buf.equals('')");
                    return;
                }
                try {
                    JSONObject jsonInfo = new JSONObject(buf);
                    if (jsonInfo.has("ret")) {
                		int ret = jsonInfo.getInt("ret");
                		if (ret == 0) {
	                		JSONObject connect = jsonInfo.getJSONObject("content");
	                        List<AlarmOutMsg> alarmOutMsgs = analysisAlarmOutputData(connect);
	                        // null covers a missing content object, an empty status list and a
	                        // malformed entry; see analysisAlarmOutputData.
	                        if (alarmOutMsgs == null ) {
	                            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
	                        }else if(alarmOutMsgs.size() > 0){
	                            List<TDAlarmOutStatus> tdAlarmStatuses = new ArrayList<>();
	                            for (int i = 0; i < alarmOutMsgs.size(); i++) {
	                                TDAlarmOutStatus tdAlarmStatus = new TDAlarmOutStatus();
	                                tdAlarmStatus.setAlarmOutChannelNo(alarmOutMsgs.get(i).getAlarmPortChn());
	                                tdAlarmStatus.setStatus(alarmOutMsgs.get(i).getStat());
	                                tdAlarmStatuses.add(tdAlarmStatus);
	                            }
	                            getAlarmOutCallback.onSuccess(tdAlarmStatuses);
	                        }else {
	                            //没有报警输出
	                            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
	                        }
                		} else if(ret == -204 || ret == -205 || ret == -206){
                			// ret -204, -205 and -206 are reported as a parameter error; any other
                			// non-zero ret as a request error.
                			getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                		} else {
                			getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                		}
                    } 
                } catch (JSONException e) {
                    e.printStackTrace();
                    getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }
        });
        AlarmOutPort alarmOutPort = new AlarmOutPort();

        long getAlarmOutFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chn, 65, alarmOutPort, messageCallBackController);

        if (getAlarmOutFd == -1) {
            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getAlarmOutFd) != 0) {
            getAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
        }
    }


    /**
     * sChnNum is the channel argument of the request and must not be negative. eChnNum goes into
     * the single AlarmOutMsg as the output port, with status as its state. The reply is handled in
     * the getSetAlarmOutFd branch of MessageNotify.
     */
    @Override
    public void setAlarmOut(int sChnNum, int eChnNum, int status, TDSDKListener.TDSetAlarmOutCallback setAlarmOutCallback) {
        if (setAlarmOutCallback == null) {
            L.e("setAlarmOutCallback == null");
            return;
        }

        if (sChnNum < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
            setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
            setSetAlarmOutFd(-1);
        }

        // Exactly one entry, matching setCount(1) below.
        AlarmOutMsg[] alarmOutMsgs = new AlarmOutMsg[1];
        alarmOutMsgs[0] = new AlarmOutMsg();
        alarmOutMsgs[0].setAlarmPortChn(eChnNum);
        alarmOutMsgs[0].setStat(status);
        AlarmOutPort alarmOutPort = new AlarmOutPort();
        alarmOutPort.setCount(1);
        alarmOutPort.setList(alarmOutMsgs);
        long setAlarmOutFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), sChnNum, 66, alarmOutPort, messageCallBack);
        if (setAlarmOutFd == -1) {
            setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(setAlarmOutFd) != 0) {
            setAlarmOutCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }

        setSetAlarmOutCallback(setAlarmOutCallback);
        setSetAlarmOutFd(setAlarmOutFd);
    }

    /**
     * Refreshes the cached host info with no caller to notify. The MessageNotify branch for this
     * handle only calls saveHostInfo, and failures here are only logged.
     */
    private void getDeviceInfo() {
        if (getGetDeviceInfoFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDeviceInfoFd());
            setGetDeviceInfoFd(-1);
        }
        long getDeviceInfoFd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (getDeviceInfoFd == -1) {
            L.e("getDeviceInfoFd == -1");
            return;
        }

        if (BusinessController.getInstance().startTask(getDeviceInfoFd) != 0) {
            L.e("BusinessController.getInstance().startTask(getDeviceInfoFd) != 0");
            return;
        }
        setGetDeviceInfoFd(getDeviceInfoFd);
    }

    /**
     * Asks for the state of all channels at once, on channel 0. Reported channel numbers are
     * 1-based.
     */
    @Override
    public void getChannelsStatus(final TDSDKListener.TDGetChannelsStatusCallback getChannelsStatusCallback) {
        if (getChannelsStatusCallback == null) {
            L.e("getChannelsStatusCallback == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final ChannelStatus channelStatus = new ChannelStatus();
        long getChannelStatusFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 30, channelStatus,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskHandle, String buf, int size, int errcode) {
                        BusinessController.getInstance().stopTaskEx(taskHandle);
                        try {
                            if (buf == null || "".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONObject connect = new JSONObject(buf);
                            int ret = connect.getInt("ret");
                            if (ret == 0) {
                                int stream = connect.getInt("stream");
                                int channel = connect.getInt("channel");
                                channelStatus.setChannel(channel);
                                channelStatus.setStreamType(stream);
                                JSONArray jsonArray = connect.getJSONArray("statenable");
                                if (jsonArray == null) {
                                    getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                int[] chnState = new int[jsonArray.length()];
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    chnState[i] = jsonArray.getInt(i);
                                }
                                channelStatus.setChnState(chnState);

                                if (channelStatus.getChnState().length <= 0) {
                                    getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                                    return;
                                }
                                List<TDChannelStatus> tdChannelStatuses = new ArrayList<>();
                                int channelNum = channelStatus.getChnState().length;
                                // The list is cut to the known channel count when that count is
                                // set and smaller. Example: 16 states with getiChannelCount() == 8
                                // gives channels 1 to 8; with a count of 0, all 16 are reported.
                                if (getiChannelCount() > 0 && getiChannelCount() < channelNum)
                                    channelNum = getiChannelCount();
                                for (int i = 0; i < channelNum; i++) {
                                    TDChannelStatus tdChannelStatus = new TDChannelStatus();
                                    tdChannelStatus.setChannelNo(i + 1);
                                    tdChannelStatus.setStatus(channelStatus.getChnState()[i]);
                                    tdChannelStatuses.add(tdChannelStatus);
                                }
                                getChannelsStatusCallback.onSuccess(tdChannelStatuses);
                            } else {
                                // On a non-zero ret the SDK's last error code is reported, not ret
                                // itself.
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                getChannelsStatusCallback.onError(errorCode);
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
        }

        if (BusinessController.getInstance().startTask(getChannelStatusFd) != 0) {
            L.e("getChannelStatusFd!startTask");
            getChannelsStatusCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Copies host-info fields into the cached device state. optInt and optString yield 0 and ""
     * for missing fields, so a reply without channelCount resets the count to 0. The method ends
     * by starting getChannelAuth on a worker thread, which reads the ability string and channel
     * list stored here; so those must be stored first.
     */
    private void saveHostInfo(JSONObject jsonInfo) {
        if (jsonInfo == null) {
            L.e("savehostinfo jsoninfo == null");
            return;
        }
        setiDevTypeId(jsonInfo.optInt("devTypeId"));
        setStrKernelVersion(jsonInfo.optString("kernelVersion"));
        setWgVersion(jsonInfo.optString("wgVersion"));
        setiAlarmInCount(jsonInfo.optInt("alarmInCount"));
        int odevchannelcount = jsonInfo.optInt("channelCount");
        // The per-channel list is rebuilt only when the count is new or has changed. Flags already
        // set on existing entries therefore survive repeated host-info replies with the same
        // count. Entries are numbered from 1: channelCount 4 gives entries with iNum 1, 2, 3 and
        // 4.
        if (getiChannelCount()==0 || odevchannelcount != getiChannelCount()) {
            List<TDChannelAuth> tdChannelAuths = new ArrayList<>();
            for (int i = 1; i <= odevchannelcount; i++) {
                TDChannelAuth tdChannelAuth = new TDChannelAuth();
                tdChannelAuth.setParentId(getProductId());
                tdChannelAuth.setiNum(i);
                tdChannelAuths.add(tdChannelAuth);
            }
            setChannelAuthList(tdChannelAuths);
        }
        setiChannelCount(odevchannelcount);
        String sipServerId = jsonInfo.optString("sipServerId");
        // getChannelAuthTask dereferences getDeviceAuth(), so it must exist before
        // getChannelAuth() runs below.
        if (getDeviceAuth() == null) {
        	setDeviceAuth(new TDDeviceAuth());
        }
        getDeviceAuth().setStrAblity(jsonInfo.optString("ability"));

        // An empty sipServerId leaves the stored server id untouched.
        if (!"".equals(sipServerId)) {
            if (getServerId() != null &&  "".equals(getServerId() ) && !sipServerId.equals(getServerId())) {
                setServerId(sipServerId);
                logoffDevice();
                logonDevice();
            }
            setServerId(sipServerId);
        }
        getChannelAuth();

    }

    //转化
    private List<AlarmOutMsg> analysisAlarmOutputData(JSONObject connect) {
        List<AlarmOutMsg> alarmOutMsgs = new ArrayList<>();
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
                AlarmOutMsg alarmOutMsg = new AlarmOutMsg();
                JSONObject object = (JSONObject) jsonArray.get(i);
                int alarmOutChn = object.getInt("alarmoutchn");
                int stat = object.getInt("stat");
                alarmOutMsg.setAlarmPortChn(alarmOutChn);
                alarmOutMsg.setStat(stat);
                alarmOutMsgs.add(alarmOutMsg);
            }
            return alarmOutMsgs;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Runs getChannelAuthTask on a new thread. That task catches every Exception itself, so
     * nothing reaches the subscriber, which registers no error handler.
     */
    @Override
    public void getChannelAuth() {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) {
                getChannelAuthTask();
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).subscribe();
    }

    /**
     * Applies the device's ability string to the cached channel list and device auth. Each
     * position of the array from TDCommon.getAblity switches one group of rights. A position
     * beyond the array length leaves that group as it was, except the secret type, which falls
     * back to 0. This runs off the caller thread, so the synchronous sdkGetConfig used for
     * per-user rights may block here.
     */
    private void getChannelAuthTask() {
        try {
            if (getiChannelCount() < 0) {
                L.e("getiChannelCount() < 0");
                return;
            }
            getChannelAuthList();
            if (getiChannelCount() == 0) {
                List<TDChannelAuth> channelAuthList = new ArrayList<TDChannelAuth>();
                for (int i = 1; i <= getiChannelCount(); i++) {
                    TDChannelAuth channelAuth = new TDChannelAuth();
                    channelAuth.setParentId(getProductId());
                    channelAuth.setiNum(i);
                    channelAuthList.add(channelAuth);
                }
                setChannelAuthList(channelAuthList);
            }
            List<TDChannelAuth> channelAuthList=getChannelAuthList();
            int[] abilitys = TDCommon.getAblity(getDeviceAuth().getStrAblity());

            // Position 0: remote video right for every channel.
            if (abilitys.length > 0) {
                if (abilitys[0] == 1) {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setRmtVCAuth(1);
                    }
                } else {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setRmtVCAuth(0);
                    }
                }
            }
            // auth audio
            if (abilitys.length > 1) {
                // Position 1 sets the device-wide talk flag as well as the per-channel talk right.
                if (abilitys[1] == 1) {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setRmtTalkAuth(1);
                    }
                    getDeviceAuth().setTalkEnable(true);
                } else {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setRmtTalkAuth(0);
                    }
                    getDeviceAuth().setTalkEnable(false);
                }
            }

            if (abilitys.length > 2) {

                // Position 2 at 1 means rights differ per user, so they are fetched for the
                // current user name. An admin gets all three rights on every channel; anyone else
                // gets the values copied by position. For both, channels past the end of the
                // returned real-play array keep their previous values. When the fetch fails, or
                // position 2 is 0, every channel gets all three rights.
                if (abilitys[2] == 1) {
                    ChannelAuthority channelAuthority = new ChannelAuthority();
                    channelAuthority.setUserName(getUsername());
                    if (BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 50, channelAuthority) == 0) {
                        int i = 0;
                        for (TDChannelAuth channelAuth:channelAuthList) {
                            if (channelAuthority.getRmtRealplayAuth().length <= i) {
                                break;
                            }
                            getUsername().toLowerCase().trim();
                            if (getDeviceAuth().isAdminAuth()) {
                                channelAuth.setRmtRealplayAuth(1);
                                channelAuth.setRmtHardplayAuth(1);
                                channelAuth.setRmtPtzcontrolAuth(1);
                            } else {
                                channelAuth.setRmtRealplayAuth(channelAuthority.getRmtRealplayAuth()[i]);
                                channelAuth.setRmtHardplayAuth(channelAuthority.getRmtHardplayAuth()[i]);
                                channelAuth.setRmtPtzcontrolAuth(channelAuthority.getRmtPtzcontrolAuth()[i]);
                            }
                            i++;
                        }
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtRealplayAuth(1);
                            channelAuth.setRmtHardplayAuth(1);
                            channelAuth.setRmtPtzcontrolAuth(1);
                        }
                    }
                } else {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setRmtRealplayAuth(1);
                        channelAuth.setRmtHardplayAuth(1);
                        channelAuth.setRmtPtzcontrolAuth(1);
                    }
                }
                // getUsername() must not be null here. The auth-end broadcast is sent for every
                // user name other than "admin" (compared in lower case), and only when the array
                // has a position 2.
                if (!"admin".equals(getUsername().toLowerCase())) {
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceAuthEnd.getValue());
                }
            }

            // Position 3: front-end talk right; position 4: one-hole playback right. Both are
            // applied to every channel.
            if (abilitys.length > 3) {
                if (abilitys[3] == 1) {
                    for (TDChannelAuth channelAuth :channelAuthList) {
                        channelAuth.setRmtFrontTalkAuth(1);
                    }
                } else {
                    for (TDChannelAuth channelAuth :channelAuthList) {
                        channelAuth.setRmtFrontTalkAuth(0);
                    }
                }
            }

            if (abilitys.length > 4) {
                if (abilitys[4] == 1) {
                    for (TDChannelAuth channelAuth :channelAuthList) {
                        channelAuth.setPlaybackOneHoleAuth(1);
                    }
                } else {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setPlaybackOneHoleAuth(0);
                    }
                }
            }

            // Position 5 at 1 selects secret type 1; a 0 there or a shorter array gives 0.
            if (abilitys.length > 5) {
                if (abilitys[5] == 1) {
                    getDeviceAuth().setSecretType(1);
                } else {
                    getDeviceAuth().setSecretType(0);
                }
            } else {
                getDeviceAuth().setSecretType(0);
            }
            // Position 6 starts the batched audio sample rate query. Position 7 marks the newer
            // protocol and starts the host ability query.
            if (abilitys.length > 6 && abilitys[6] == 1) {
                getAudioSampleRate();
            }
            if(abilitys.length > 7){
            	if (abilitys[7] == 1) {
            		getDeviceAuth().setNewWgProtocol(true);
            		getHostEnableAbility();
            	}
            }
        } catch (Exception e) {
            L.d("LogonController>>>getChannelAuth>>>Timer>>>Catch" + e.getMessage());
        }
    }

    /**
     * Queries ability ids 1, 10, 11 and 19 in one request. The reply is applied pair by pair
     * through setDevEnable in the getGetDevAbilityEnableFd branch of MessageNotify, which also
     * sets isGetRecordEnable.
     */
    private void getHostEnableAbility(){
    	DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(0);
        deviceAbility.setCount(4);
        deviceAbility.setId_list(new int[] { 1, 10, 11, 19 });
    	if(getGetDevAbilityEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
    	}
    	long ret = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 68, deviceAbility, messageCallBack);
    	// The field holds -1 whenever no task is running, so MessageNotify cannot match it.
    	if (ret == -1) {
    		setGetDevAbilityEnableFd(ret);
			return;
		}
    	long result = BusinessController.getInstance().startTask(ret);
    	if (result != 0) {
    		setGetDevAbilityEnableFd(-1);
		} else {
			setGetDevAbilityEnableFd(ret);
		}
    }

    /**
     * Same query as the private overload, but under a separate handle field, so its MessageNotify
     * branch also calls onFinish. It answers onFinish at once when offline, or when the flags were
     * already read this session.
     */
    @Override
    public void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack){
    	if(getP2PHostEnableAbilityCallBack == null){
    		L.e("getP2PHostEnableAbilityCallBack == null");
    		return;
    	}
    	if (getIsOnline() != 1 || getLogonFd() == -1) {
    		getP2PHostEnableAbilityCallBack.onFinish();
        	return;
        }
        if (isGetRecordEnable) {
        	getP2PHostEnableAbilityCallBack.onFinish();
			return;
		}
        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(0);
        deviceAbility.setCount(4);
        deviceAbility.setId_list(new int[] { 1, 10, 11, 19 });
    	if(getGetP2PDevAbilityEnableCallBackFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetP2PDevAbilityEnableCallBackFd());
            setGetP2PDevAbilityEnableCallBackFd(-1);
    	}
    	long ret = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 68, deviceAbility, messageCallBack);
    	if (ret == -1) {
    		getP2PHostEnableAbilityCallBack.onFinish();
    		setGetP2PDevAbilityEnableCallBackFd(ret);
			return;
		}
    	long result = BusinessController.getInstance().startTask(ret);
    	if (result != 0) {
			setGetP2PDevAbilityEnableCallBackFd(-1);
		} else {
			setGetP2PDevAbilityEnableCallBackFd(ret);
		}
    	setGetP2PHostEnableAbilityCallBack(getP2PHostEnableAbilityCallBack);
    }

    @Override
	public void setManualRecord(int chn,SetManualRecord setManualInfo, TDSDKListener.TDSetManualRecordCallBack setRecordCallBack) {
		if(setRecordCallBack == null){
			L.e("setManualRecordCallBack == null");
			return;
		}
		if (chn < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
			L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
			setRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        	return;
        }
        // Synchronous: the result is known on return. 0 is success, -2 not supported, -3 no
        // agreement, and anything else the default error.
        int ret = BusinessController.getInstance().sdkSetConfig(getLogonFd(), chn, 78, setManualInfo);
        switch (ret) {
		case 0:
			setRecordCallBack.onSuccess(ret);
			break;

		case -2:
			setRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
			break;
		case -3:
			setRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
			break;

		default:
			setRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			break;
		}
	}

	@Override
	public void getManualRecord(int chn,SetManualRecord setManualInfo,TDSDKListener.TDGetManualRecordCallBack getManualRecordCallBack) {
		if(getManualRecordCallBack == null){
			L.e("getChannelsNameCallback == null");
			return;
		}
		if (chn < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
			L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
			getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        	return;
        }
        // Synchronous. On success setManualInfo has been filled in place, and onSuccess receives
        // the 0 result, not the data.
        int ret = BusinessController.getInstance().sdkGetConfig(getLogonFd(), chn, 79, setManualInfo);
        switch (ret) {
		case 0:
			getManualRecordCallBack.onSuccess(ret);
			break;

		case -2:
			getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
			break;
		case -3:
			getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
			break;

		default:
			getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			break;
		}
	}

	@Override
	public void notifyDeviceLogonStatus(int state) {
		sendBroadCast(state);
	}

	/**
	 * The DeviceVersion passed to the request is not the one reported; the reply builds a new one.
	 * A -1 for ietype, wgtype or uitype is treated as invalid data.
	 */
	@Override
	public void getDeviceVersionInfo(TDSDKListener.TDGetDeviceVersionInfoCallBack getDeviceVersionInfoCallBack) {
		if(getDeviceVersionInfoCallBack == null){
			return;
		}
		if (getIsOnline() != 1
				|| getLogonFd() == -1) {
			getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		DeviceVersion deviceVersion = new DeviceVersion();
		long l = BusinessController.getInstance().sdkGetConfigEx(
			getLogonFd(), 0, 12, deviceVersion, new  MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
						
						@Override
						public void MessageNotify(long fd, String buf, int msgid,
								int errorno) {
							BusinessController.getInstance().stopTaskEx(fd);
							if (buf == null || "".equals(buf)) {
								L.e("buf == null || buf.equals('')");
								getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							try {
								JSONObject devVersionInfoJson = new JSONObject(buf);
								int ret = devVersionInfoJson.getInt("ret");
								if (ret == 0) {
									DeviceVersion deviceVersion = new DeviceVersion();
									JSONObject jsonObject = (JSONObject) devVersionInfoJson.get("content");
									if (jsonObject.getInt("ietype") == -1 || jsonObject.getInt("wgtype") == -1 || jsonObject.getInt("uitype") == -1) {
										getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
										return;
									}
									deviceVersion.setDev_type(jsonObject.getInt("devtype"));
									deviceVersion.setIeType(jsonObject.getInt("ietype"));
									deviceVersion.setWgType(jsonObject.getInt("wgtype"));
									deviceVersion.setUiType(jsonObject.getInt("uitype"));
									deviceVersion.setVersion(jsonObject.getString("version"));
									deviceVersion.setWgVersion(jsonObject.getString("wg_version"));
									getDeviceVersionInfoCallBack.onSuccess(deviceVersion);
								}else{
									getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								}
							} catch (JSONException e) {
								e.printStackTrace();
								getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							}
						}
					}));
		if (l == -1) {
			getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}

		long result = BusinessController.getInstance().startTask(l);
		if (result != 0) {
			getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	@Override
	public boolean isAdminAuth() {
		return getDeviceAuth().isAdminAuth();
	}

	@Override
	public void getAbilityAssembleForFaceAlarmConfig(TDSDKListener.TDGetFacetAbilityAssembleCallBack tdGetFacetAbilityAssembleCallBack) {
		if(tdGetFacetAbilityAssembleCallBack == null){
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        	return;
        }
		// iChn, major type and minor type select the ability set asked for. The reply's first
		// param_list value is read as a bit field.
		AbilityAssemble abilityAssemble = new AbilityAssemble();
		abilityAssemble.setiChn(Integer.MAX_VALUE);
		abilityAssemble.setiMajorType(0x40);
		abilityAssemble.setiMinorType(0xc);
		long ret = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 89, abilityAssemble,
				new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long fd, final String buf, final int msgid, final int errorno) {
						BusinessController.getInstance().stopTaskEx(fd);
						if(buf == null || "".equals(buf)){
							L.e("buf == null || buf.equals('')");
							tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return ;
						}
				        try {
				        	JSONObject payloadJson = new JSONObject(buf);
				        	int ret = payloadJson.optInt("ret");
							if (ret == 0) {
								FaceConfigEnable faceConfigEnable = new FaceConfigEnable();
								JSONObject jsonObject = payloadJson.optJSONObject("content");
								JSONArray jsonArray = jsonObject.optJSONArray("param_list");
								if (jsonArray != null && jsonArray.length() > 0) {
									int param_num = jsonArray.optInt(0);
									// Bit 0 marks support for the newer ability set. Without it,
									// only setSupportNewAbility(false) is reported.
									if ((param_num & 1) == 1) {
										faceConfigEnable.setSupportNewAbility(true);
										// one flag per bit of the first parameter
										int[] ability = new int[7];
										for (int i = 0; i < ability.length; i++) {
											ability[i] = (param_num >> i) & 1;
										}
										faceConfigEnable.setFaceAlarmConfigAbilityArr(ability);
										// Face alarm configuration is supported when any of bits 1
										// to 4 is set, and the face setting is shown when bit 6 is
										// set. Example: param_num 67 (binary 1000011) gives
										// ability {1,1,0,0,0,0,1}, so both flags are true.
										if (ability[1] == 1 || ability[2] == 1 || ability[3] == 1 || ability[4] == 1) {
											faceConfigEnable.setSupportFaceAlarmConfig(true);
										} else {
											faceConfigEnable.setSupportFaceAlarmConfig(false);
										}
										if (((param_num >> 6) & 1) == 1) {
											faceConfigEnable.setSupportShowFaceSetting(true);
										} else {
											faceConfigEnable.setSupportShowFaceSetting(false);
										}
									} else {
										faceConfigEnable.setSupportNewAbility(false);
									}
									tdGetFacetAbilityAssembleCallBack.onSuccess(ret, faceConfigEnable);
								} else {
									tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								}
							} else if(ret == -3){
								// ret -3 is reported as success with null data, so callers must
								// check for null before reading the flags.
								tdGetFacetAbilityAssembleCallBack.onSuccess(ret, null);
							} else {
								tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							}
				        } catch (JSONException e) {
				        	e.printStackTrace();
				        	tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				        }
					}
				}));
		if (ret == -1) {
			tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(ret);
		if (result != 0) {
			tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	/**
	 * Synchronous. Returns null when offline, when the reply is not JSON, or when any of the five
	 * fields is missing.
	 */
	@Override
	public CloudAccount getHostCloudInfo(String param) {
		if (getIsOnline() != 1
				|| getLogonFd() == -1) {
			return null;
		}
		String str = TDEasyBusinessController.getInstance().getHostCloudInfo(param);
		try {
			JSONObject jsonObject = new JSONObject(str);
			CloudAccount cloudAccount = new CloudAccount();
			cloudAccount.setHostId(jsonObject.getString("hostId"));
			cloudAccount.setCloudId(jsonObject.getString("cloudId"));
			cloudAccount.setCloudType(jsonObject.getInt("cloudType"));
			cloudAccount.setUsername(jsonObject.getString("username"));
			cloudAccount.setPassword(jsonObject.getString("password"));
			return cloudAccount;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void getDevTimeEnable(ConfigDevTime param, TDSDKListener.TDGetDevTimeEnable callBack) {
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			// Offline is reported as failure code 2; every other failure as -1.
			callBack.getGetDevTimeEnableFailed(2);
			return;
		}
		if (callBack == null) {
			return;
		}
		if (getGetDvrTimeEnabledfd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetDvrTimeEnabledfd());
		}
		long sdkSetconfigEx = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 7, param,
				new MessageCallBackController.MessageCallBackControllerListener() {

					@Override
					public void MessageNotify(long lUserID, String buf, int nMsgID, int parm1) {
						if (buf == null || "".equals(buf)) {
							Log.e("setDvrTimeEnabledfd", "MessageNotify buf == null");
							callBack.getGetDevTimeEnableFailed(-1);
							return;
						}
						try {
							JSONObject jsonobj = new JSONObject(buf);
							int ret = jsonobj.getInt("ret");
							if (ret == 0) {
								JSONObject content = (JSONObject) jsonobj.get("content");
								// content.enabled == 1 is reported as true; any other value as
								// false.
								callBack.getGetDevTimeEnableSuccess((content.getInt("enabled") == 1));
							} else {
								callBack.getGetDevTimeEnableFailed(-1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callBack.getGetDevTimeEnableFailed(-1);
						}
					}
				});
		long result = BusinessController.getInstance().startTask(sdkSetconfigEx);
		if (result != 0) {
			callBack.getGetDevTimeEnableFailed(-1);
		} else {
			setSetDvrTimeEnabledfd(sdkSetconfigEx);
		}
	}

    /**
     * Returns -1 without a logon handle; otherwise returns the SDK's result for declining talk on
     * that channel. The online state is not checked.
     */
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

    /**
     * Reads audio sample settings in rounds of 32 channels. Each reply, handled in MessageNotify,
     * applies its part and calls this again until the round counter reaches the computed total.
     * Example: 70 channels gives 70 / 32 = 2 with remainder 6, so 3 rounds.
     */
    private void getAudioSampleRate() {
        // MessageNotify clears this handle before asking for the next round. This reset therefore
        // happens only when a new query starts while a round is still pending, and the batch then
        // restarts from the first round.
        if (this.getGetAudioSampleRatefd() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getGetAudioSampleRatefd());
            this.setGetAudioSampleRatefd(-1);
            this.setGetAudioSampleRateCounts(0);
            this.setGetAudioSampleRateCurCounts(0);
        }
        //32个通道一个循环
        int groupChannelCount = 32;
        // The total is computed only at the first round; later rounds reuse it.
        if (this.getGetAudioSampleRateCurCounts() == 0) {
            int remain = this.getiChannelCount() % groupChannelCount;
            int counts = this.getiChannelCount() / groupChannelCount;
            int finalCounts = remain > 0 ? counts + 1 : counts;
            this.setGetAudioSampleRateCounts(finalCounts);
        }

        // Channels not covered by earlier rounds. With 70 channels this is 70, then 38, then 6.
        int channelCount = getiChannelCount() - (getGetAudioSampleRateCurCounts() * groupChannelCount);
        int chnNum = channelCount;
        int chnStart = this.getGetAudioSampleRateCurCounts() * groupChannelCount > 0 ? (this.getGetAudioSampleRateCurCounts() * groupChannelCount) - 1 : 0;
        AdecConfig adecConfig = new AdecConfig();
        adecConfig.setChnStart(chnStart);
        adecConfig.setChnNum(chnNum);

        long getAudioSampleRatefd = BusinessController.getInstance().sdkGetConfigEx(this.getLogonFd(), chnStart, 64, adecConfig, messageCallBack);
        // Any failure resets both counters, so the next query starts from the first round.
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
            // The counter advances only once the task has started. MessageNotify compares it with
            // the total to decide whether another round is needed.
            this.setGetAudioSampleRateCurCounts(this.getGetAudioSampleRateCurCounts() + 1);
        }
    }

    /**
     * Applies one ability id/value pair from the ability reply. Ids other than 19, 1, 10 and 11
     * are ignored.
     */
    private void setDevEnable(int nMsgType, int state) {
        switch (nMsgType) {
            case 19:
                // Id 19: any value other than 0 or -1 enables the intelligent alarm. On an IP
                // camera the flag goes to the first channel only; other device types fetch the
                // per-channel state with getHostChannelIntelAlarm.
                if (state != 0 && state != -1) {
                    getDeviceAuth().setIntelAlarmEnable(true);
                    if (this.getiDevTypeId() == com.mobile.opensdk.common.macro.Enum.DevType.IpCamera.getValue()) {
                        if (getChannelAuthList().size() > 0) {
                            getChannelAuthList().get(0).setEnableIntelAlarm(true);
                        }
                    } else {
                        getHostChannelIntelAlarm(null);
                    }
                } else {
                    getDeviceAuth().setIntelAlarmEnable(false);
                }
                break;

            case 1:
                // Id 1 applies only to IP cameras; for other types the record flag is left
                // unchanged.
                if (this.getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()) {
                    if (state == 1) {
                        getDeviceAuth().setRecordEnable(true);
                    } else {
                        getDeviceAuth().setRecordEnable(false);
                    }
                }
                break;

            case 10:
                // Ids 10 and 11 are enabled only by a value of exactly 1.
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

    /**
     * Fetches the intelligent alarm switch for every channel, with the count set to the known
     * channel count. The reply updates the channel list in MessageNotify and answers the stored
     * listener.
     */
    private void getHostChannelIntelAlarm(TDSDKListener.TDGetChannelAuthListCallBack listener) {
        if (getGetChannelIntelAlarmFd() != -1) {
            BusinessController.getInstance().stopTaskEx(this.getGetChannelIntelAlarmFd());
            // With a listener, a request already running wins: the new caller gets an error, and
            // the earlier task and its handle are left alone. Without a listener, the earlier task
            // is replaced.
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

        // The listener is stored only here, after the request has been sent.
        if (listener != null) {
            this.setGetChannelAuthListCallBack(listener);
        }

    }

    /**
     * Broadcasts a device event with the device id and an event value under the action below.
     * getContext() must be set before any event is sent.
     */
    private void sendBroadCast(int event) {
        Intent it = new Intent();
        it.putExtra("deviceId", this.getDeviceId());
        it.putExtra("event", event);
        it.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        this.getContext().sendBroadcast(it);
    }

    /**
     * Ends the session without resetting the logon failure reason. The reason recorded by events
     * 47 and 48 therefore keeps logonDevice from retrying, unlike logoffDevice, which clears it.
     */
    private void logoffWithOutLogin() {
        if (this.getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(this.getLogonFd());
            this.setLogonFd(-1);
        }
        this.setIsOnline(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
    }

    /**
     * Reads the device's user list and sets the admin flag for the logged-on user. Names compare
     * in lower case and the first match wins. If the user is absent, the flag keeps its previous
     * value.
     */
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

    /**
     * Offline is reported as failure code 2 and every other failure as -1. Success always reports
     * true.
     */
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
                            // filter_ip is set only when the reply carries filterip. filtertype is
                            // required, and its absence is reported as failure -1.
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
        long setNetworkWhiteBlackListfd = BusinessController.getInstance().sdkSetconfigEx(this.getLogonFd(), 0, 38, tdGetNetworkWhiteBlackList, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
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
        // Handles asynchronous SDK events for this device. Logon events update getIsOnline() and
        // broadcast the new state. Events 47 and 48 also record a failure reason and end the
        // session, which keeps logonDevice from running until the reason is cleared. The remaining
        // events forward progress to callbacks stored by formatDisk, the audio play calls and the
        // face picture upload calls. An event whose callback was never stored is dropped, and
        // event numbers not listed are ignored.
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
                // Only a failed logon whose value is "486" or "406" records the busy reason. Other
                // failures leave the reason unchanged, so logonDevice may retry.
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
                // Wrong user name or password: the reason is recorded before the session is ended,
                // so no automatic logon follows until the credentials change.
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

    /**
     * Stops every listed task and sets its field to -1 before logging off. isGetRecordEnable is
     * reset here as well as in logoffDevice.
     */
    @Override
    public void destroy() {

        if (getGetWgVersionFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
            setGetWgVersionFd(-1);
        }
        if (getGetChannelNumFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
            setGetChannelNumFd(-1);
        }
        if (getGetKernelVersionFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
            setGetKernelVersionFd(-1);
        }
        if (getGetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
            setGetAlarmOutFd(-1);
        }
        if (getSetAlarmOutFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
            setSetAlarmOutFd(-1);
        }
        if (getGetDeviceInfoFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDeviceInfoFd());
            setGetDeviceInfoFd(-1);
        }
        if (getSet3DPointFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSet3DPointFd());
            setSet3DPointFd(-1);
        }
        if (getSetCruiseFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
            setSetCruiseFd(-1);
        }
        if (getGetAudioSampleRatefd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAudioSampleRatefd());
            setGetAudioSampleRatefd(-1);
        }
        if (getGetDevAbilityEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }
        if (getGetChannelIntelAlarmFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelIntelAlarmFd());
            setGetChannelIntelAlarmFd(-1);
        }
        if (getImageDownloadFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getImageDownloadFd());
            setImageDownloadFd(-1);
        }
        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }
        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1);
        }
        if (getGetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1);
        }
        if (getSetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1);
        }
        if (getGetAlarmInCountFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
            setGetAlarmInCountFd(-1);
        }
        if (getGetAlarmPushEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmPushEnableFd());
            setGetAlarmPushEnableFd(-1);
        }
        if (getSetAlarmPushEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmPushEnableFd());
            setSetAlarmPushEnableFd(-1);
        }
        if (getGetOfflineAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetOfflineAlarmEnableFd());
            setGetOfflineAlarmEnableFd(-1);
        }
        if (getSetOfflineAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetOfflineAlarmEnableFd());
            setSetOfflineAlarmEnableFd(-1);
        }
        if (getGetfaceAlarmEnableIsShowFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableIsShowFd());
            setGetfaceAlarmEnableIsShowFd(-1);
        }
        if (getGetfaceAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableFd());
            setGetfaceAlarmEnableFd(-1);
        }
        if (getSetfaceAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetfaceAlarmEnableFd());
            setSetfaceAlarmEnableFd(-1);
        }
        if(getGetChannelEnableConfigFd()!=-1){
            BusinessController.getInstance().stopTaskEx(getGetChannelEnableConfigFd());
            setGetChannelEnableConfigFd(-1);
        }
        if(getSetP2PAlarmEnableFd()!=-1){
            BusinessController.getInstance().stopTaskEx(getSetP2PAlarmEnableFd());
            setSetP2PAlarmEnableFd(-1);
        }
        if (getGetP2PDevAbilityEnableCallBackFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetP2PDevAbilityEnableCallBackFd());
            setGetP2PDevAbilityEnableCallBackFd(-1);
        }
        isGetRecordEnable = false;
        logoffDevice();
    }

    @Override
    public void getDeviceType(final TDSDKListener.TDGetDeviceTypeCallBack tdGetDeviceTypeCallBack) {
        // 此类设备固定为p2p连接方式
        tdGetDeviceTypeCallBack.onSuccess(TDEnumeration.ConnType.P2P.getValue());
    }

    /**
     * Result 0 is sent in the request. The reply is handled in the getSet3DPointFd branch of
     * MessageNotify, where ret -2 becomes the default error and other non-zero values the SDK's
     * last error.
     */
    @Override
    public void set3DPoint(int channel, int pointNum, LocationPoint vpSite[], TDSDKListener.TDSet3DPointCallBack tdSet3DPointCallBack){
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdSet3DPointCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSet3DPointFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSet3DPointFd());
            setSet3DPointFd(-1);
        }
        LocationConfig locationConfig = new LocationConfig();
        locationConfig.setChnNum(channel);
        locationConfig.setResult(0);
        locationConfig.setPointCount(pointNum);
        locationConfig.setSites(vpSite);
        long set3dpointFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 71, locationConfig, messageCallBack);
        if (set3dpointFd != -1) {
            long ret = BusinessController.getInstance().startTask(set3dpointFd);
            if (ret != 0) {
                L.e("SET_3D_LOCATION start task failed");
                tdSet3DPointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            } else {
                setSet3DPointFd(set3dpointFd);
            }
        }
        setSet3DPointCallBack(tdSet3DPointCallBack);
    }

    /**
     * The handle is stored before it is checked, so on -1 the field is already cleared. Failures
     * here are only logged, and the callback is stored only after the task starts.
     */
    @Override
    public void setP2PCruise(int channel, int index, boolean enable,TDSDKListener.TDSetCruiseCallBack tdSetCruiseCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdSetCruiseCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSetCruiseFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
            setSetCruiseFd(-1);
        }
        PresetConfig presetConfig = new PresetConfig();
        presetConfig.setResult(0);
        presetConfig.setIndex(index);
        presetConfig.setChnNum(channel);
        // enable sends command type 1, disable sends 2.
        if (enable) {
            presetConfig.setCmdType(1);
        } else {
            presetConfig.setCmdType(2);
        }
        setSetCruiseFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 67, presetConfig, messageCallBack));
        if (getSetCruiseFd() == -1) {
            L.e("getSetCruiseFd() == -1");
            return;
        }
        long ret = BusinessController.getInstance().startTask(getSetCruiseFd());
        if (ret != 0) {
            L.e("BusinessController.getInstance().startTask(getSetCruiseFd()) != 0");
            return;
        }
        setSetCruiseCallBack(tdSetCruiseCallBack);
    }

    /**
     * disposable requests always use the plain picture download. Otherwise, when the one-hole flag
     * is set, the download goes through the SIP server for getServerId(). That server must be
     * known and logged on, with neither its state nor its handle at -1.
     */
    @Override
    public void downLoadPic(final boolean disposable, String ip, String port, final int channel, int type,
                            final Client_DVR_TIME recDl_time, TDSDKListener.TDDownloadCallBack tdDownloadCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdDownloadCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getImageDownloadFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getImageDownloadFd());
            setImageDownloadFd(-1);
        }
        long downloadpicturefd;
        if (disposable) {
            downloadpicturefd = BusinessController.getInstance().sdkGetPicture(ip, port, getProductId(), channel, type, recDl_time, 20, 0, messageCallBack);
        } else {
            if(getDeviceAuth().isOneHoleEnable()){
               TDSipInfo sipInfo = TDServerManage.getInstance().getSipInfoWithServerId(getServerId());
               if(sipInfo==null||sipInfo.getLogonState()==-1||sipInfo.getServerFd()==-1){
                   L.e("sipInfo == null");
                   tdDownloadCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                   return;
               }
               downloadpicturefd = BusinessController.getInstance().sdkGetPictureEx(getLogonFd(), 1, ip, port, getProductId(),
                       channel, type, recDl_time, 20, 0, sipInfo.getServerFd(), messageCallBack);
            }else{
                downloadpicturefd = BusinessController.getInstance().sdkGetPicture(ip, port, getProductId(), channel, type, recDl_time, 20, 0, messageCallBack);
            }
        }
        // Stored before the -1 check, so a failed request leaves the field at -1.
        setImageDownloadFd(downloadpicturefd);
        if (downloadpicturefd == -1) {
            tdDownloadCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            L.e("downLoadPic() == -1");
            return;
        }
        long ret = BusinessController.getInstance().startTask(getImageDownloadFd());
        if (ret != 0) {
            tdDownloadCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            L.e("BusinessController.getInstance().startTask(getImageDownloadfd()) != 0");
            return;
        }
        setDownloadCallBack(tdDownloadCallBack);
    }

    /**
     * The value of deviceTestOrRestart is sent unchanged. On ret 0 the MessageNotify branch logs
     * the device off before reporting success, so callers must log on again afterwards.
     */
    @Override
    public void selfTestOrRestart(TDConstants.DeviceTestOrRestart deviceTestOrRestart,TDSDKListener.TDSelfTestOrRestartCallBack tdSelfTestOrRestartCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdSelfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }
        ConfigDeviceState selfTest = new ConfigDeviceState();
        selfTest.setDeal(deviceTestOrRestart.getValue());

        setSelfTestFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0,
                37, selfTest, messageCallBack));
        if (getSelfTestFd() == -1) {
            tdSelfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getSelfTestFd());
        if (ret != 0) {
            tdSelfTestOrRestartCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSelfTestOrRestartCallBack(tdSelfTestOrRestartCallBack);
    }

    /**
     * timezone must be a decimal integer string, because Long.parseLong throws
     * NumberFormatException otherwise, after the empty checks below. strTime is parsed by
     * Client_DVR_TIME.
     */
    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone syncTimeAndZone, String timezone, String strTime,
                                             TDSDKListener.TDSynchronizeTimeAndZoneCallBack tdSynchronizeTimeAndZoneCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdSynchronizeTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (timezone == null || "".equals(timezone)) {
            L.e("timeZone == null");
            tdSynchronizeTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        if (strTime == null || "".equals(strTime)) {
            L.e("strTime == null");
            tdSynchronizeTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1);
        }


        ConfigDevTime configDevTime = new ConfigDevTime();
        Client_DVR_TIME client_dvr_time = new Client_DVR_TIME(strTime);
        configDevTime.setEnable(1);
        configDevTime.setTime(client_dvr_time);

        configDevTime.setTime_zone(Long.parseLong(timezone));
        // ZONE sends only the zone, with every date and time field set to -1. TIME sends only the
        // time, with the zone set to -1. Any other mode sends both.
        if (syncTimeAndZone == TDConstants.SynchronizeTimeAndZone.ZONE) {
            client_dvr_time.day = -1;
            client_dvr_time.hour = -1;
            client_dvr_time.minute = -1;
            client_dvr_time.month = -1;
            client_dvr_time.second = -1;
            client_dvr_time.year = -1;
        } else if (syncTimeAndZone == TDConstants.SynchronizeTimeAndZone.TIME) {
            configDevTime.setTime_zone(-1);
        }
        setSynchronizeFd(BusinessController.getInstance().sdkSetconfigEx(
                getLogonFd(), 0, 41, configDevTime, messageCallBack));
        if (getSynchronizeFd() == -1) {
            tdSynchronizeTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getSynchronizeFd());
        if (ret != 0) {
            tdSynchronizeTimeAndZoneCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setTimeAndZoneCallBack(tdSynchronizeTimeAndZoneCallBack);
    }

    /**
     * Request with command 3 and a one-slot array. The user list is parsed in the
     * getGetUserMangeFd branch of MessageNotify.
     */
    @Override
    public void getUsersManage(TDSDKListener.TDGetUserManegeCallBack tdGetUserManegeCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdGetUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getGetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1);
        }
        UserManagementParam[] param = new UserManagementParam[1];
        ConfigUserManagement userManagement = new ConfigUserManagement(3, param);
        setGetUserMangeFd(BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 36, userManagement, messageCallBack));
        if (getGetUserMangeFd() == -1) {
            tdGetUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getGetUserMangeFd());
        if (ret != 0) {
            tdGetUserManegeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setGetUserManegeCallBack(tdGetUserManegeCallBack);
    }

    /**
     * ADD and MODIFY send savuser alone and need it non-null. DELETE sends a copy of the name,
     * password and auth of each entry in deletelist, and needs at least one entry. Any other
     * command is refused as a parameter error.
     */
    @Override
    public void savUusersManage(final UserManagementParam savuser, TDConstants.UserManageCMD userManageCMD, final List<UserManagementParam> deletelist, String newpwd, TDSDKListener.TDSetUserManegeCallBack tdSetUserManegeCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdSetUserManegeCallBack.onError(userManageCMD, TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (userManageCMD == null) {
            tdSetUserManegeCallBack.onError(null, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        UserManagementParam[] param = null;

        if (userManageCMD == TDConstants.UserManageCMD.USER_ADD || userManageCMD == TDConstants.UserManageCMD.USER_MODIFY) {
            if (savuser == null) {
                tdSetUserManegeCallBack.onError(userManageCMD, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            param = new UserManagementParam[1];
            param[0] = savuser;
        } else if (userManageCMD == TDConstants.UserManageCMD.USER_DELETE) {
            if (deletelist == null || deletelist.size() == 0) {
                L.e("deleteList == null || deleteList.size() == 0");
                tdSetUserManegeCallBack.onError(userManageCMD, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            param = new UserManagementParam[deletelist.size()];

            for (int i = 0; i < deletelist.size(); i++) {
                UserManagementParam param2 = new UserManagementParam();
                String username = deletelist.get(i).getUsername();
                String password = deletelist.get(i).getPassword();
                int auth = deletelist.get(i).getAuth();
                param2.setUsername(username);
                param2.setPassword(password);
                param2.setAuth(auth);
                param[i] = param2;
            }
        } else {
            tdSetUserManegeCallBack.onError(userManageCMD, TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }

        // Kept so the MessageNotify branch can name the operation in its result. A failed ADD is
        // reported with the default error rather than the SDK's last error.
        setUserManageCMD(userManageCMD);
        ConfigUserManagement userManagement = new ConfigUserManagement(userManageCMD.getValue(), param);
        if (getSetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1);
        }
        setSetUserMangeFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 35, userManagement, messageCallBack));
        if (getSetUserMangeFd() == -1) {
            tdSetUserManegeCallBack.onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getSetUserMangeFd());
        if (ret != 0) {
            tdSetUserManegeCallBack.onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSetUserManegeCallBack(tdSetUserManegeCallBack);
    }

    @Override
    public void getFaceLibList(TDSDKListener.TDGetFaceLibListCallBack tdGetFaceLibListCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdGetFaceLibListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        setGetFaceLibListCallBack(tdGetFaceLibListCallBack);
        getFaceLibListAndEnable(0);
    }

    /**
     * Fetches one page of face libraries starting at startindex; a startindex of 0 empties the
     * cached list first. The MessageNotify branch appends the page, advances getFaceLibIndex() by
     * 20 and calls this again while more libraries remain.
     */
    private void getFaceLibListAndEnable(int startindex ){
        if(startindex==0){
            getFaceLibraryInfoList().clear();
        }
        if(getGetFaceLibAndEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetFaceLibAndEnableFd());
            setGetFaceLibAndEnableFd( -1);
        }
        setGetFaceLibAndEnableFd(BusinessController.getInstance().sdkGetfaceLibConfig(getLogonFd(),-1,startindex ,messageCallBack));
        if(getGetFaceLibAndEnableFd() == -1){
            getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret= BusinessController.getInstance().startTask(getGetFaceLibAndEnableFd());
        if(ret!=0){
            getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Library id -1 is passed as the target. The result arrives at the getAddFaceLibFd check in
     * MessageNotify, where an iResult other than 0 is reported as not supported.
     */
    @Override
    public void addFaceLib(String faceLibName, String faceLibData, final TDSDKListener.TDAddFaceLibListCallBack addFaceLibCallback) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getAddFaceLibFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getAddFaceLibFd());
                setAddFaceLibFd(-1);
            }
            //下发对应的配置
            long setfaceLibConfigFd = BusinessController.getInstance().sdkSetfaceLibConfig(getLogonFd(), -1, faceLibName, faceLibData, messageCallBack);
            setAddFaceLibFd(setfaceLibConfigFd);
            if (getAddFaceLibFd() == -1) {
                addFaceLibCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getAddFaceLibFd()) != 0) {
                addFaceLibCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setAddFaceLibListCallBack(addFaceLibCallback);
        } else {
            addFaceLibCallback.onError(TDConstants.
                    TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * A cached count above 0 is answered at once. Otherwise a host-info request refreshes the
     * cache; its reply runs saveHostInfo before reporting getiAlarmInCount().
     */
    @Override
    public void getP2PAlarmInCount(TDSDKListener.TDGetP2PAlarmInCountCallback getP2PAlarmInCountCallback) {
        if (getP2PAlarmInCountCallback == null) {
            L.e("getP2PAlarmInCountCallback == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            setGetP2PAlarmInCountCallback(getP2PAlarmInCountCallback);
            if (getiAlarmInCount() > 0) {
                getP2PAlarmInCountCallback.onSuccess(getiAlarmInCount());
            } else {
                if (getGetAlarmInCountFd() != -1) {
                    BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
                    setGetAlarmInCountFd(-1);
                }
                //获取主机信息
                long getAlarmInCountFd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
                if (getAlarmInCountFd == -1) {
                    getP2PAlarmInCountCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }
                if (BusinessController.getInstance().startTask(getAlarmInCountFd) != 0) {
                    getP2PAlarmInCountCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }
                setGetAlarmInCountFd(getAlarmInCountFd);
            }
        } else {
            getP2PAlarmInCountCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * Reads the push switch for one alarm type on chnNum; the reply reports enabled == 1 as true.
     */
    @Override
    public void getP2PAlarmPushEnable(int type, int chnNum, TDSDKListener.TDGetP2PAlarmPushEnableCallBack getAlarmPushEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
            configAlarmEnable.setType(type);
            if (getGetAlarmPushEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getGetAlarmPushEnableFd());
                setGetAlarmPushEnableFd(-1);
            }
            // 获取报警推送设置
            long setAlarmPushEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnNum,
                    2, configAlarmEnable, messageCallBack);
            setGetAlarmPushEnableFd(setAlarmPushEnableFd);
            if (getGetAlarmPushEnableFd() == -1) {
                getAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getGetAlarmPushEnableFd()) != 0) {
                getAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setGetP2PAlarmPushEnableCallBack(getAlarmPushEnableCallBack);
        } else {
            getAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setP2PAlarmPushEnable(int type, int chnNum, int enable, TDSDKListener.TDSetP2PAlarmPushEnableCallBack setAlarmPushEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
            configAlarmEnable.setType(type);
            configAlarmEnable.setEnable(enable);
            if (getSetAlarmPushEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getSetAlarmPushEnableFd());
                setSetAlarmPushEnableFd(-1);
            }
            // 下发报警推送设置
            long setAlarmPushEnableFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum,
                    1, configAlarmEnable, messageCallBack);
            setSetAlarmPushEnableFd(setAlarmPushEnableFd);
            if (getSetAlarmPushEnableFd() == -1) {
                setAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getSetAlarmPushEnableFd()) != 0) {
                setAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setSetP2PAlarmPushEnableCallBack(setAlarmPushEnableCallBack);
        } else {
            setAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /*
     * 获取离线报警推送开关
     */
    @Override
    public void getP2POffLineAlarmEnable(TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getOfflineAlarmEnableCallBack) {
        // The request is keyed by the product id; the reply reports offlineAlarmEnable == 1 as
        // true.
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getGetOfflineAlarmEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getGetOfflineAlarmEnableFd());
                setGetOfflineAlarmEnableFd(-1);
            }
            long getOfflineAlarmEnableFd = BusinessController.getInstance().getOfflineAlarmEnable(getProductId(), messageCallBack);
            setGetOfflineAlarmEnableFd(getOfflineAlarmEnableFd);
            if (getGetOfflineAlarmEnableFd() == -1) {
                getOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getGetOfflineAlarmEnableFd()) != 0) {
                getOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setGetP2POffLineAlarmEnableCallBack(getOfflineAlarmEnableCallBack);
        } else {
            getOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /*
     * 设置离线报警推送开关
     */
    @Override
    public void setP2POffLineAlarmEnable(int enable, TDSDKListener.TDSetP2POffLineAlarmEnableCallBack setOfflineAlarmEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getSetOfflineAlarmEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getSetOfflineAlarmEnableFd());
                setSetOfflineAlarmEnableFd(-1);
            }
            long setOfflineAlarmEnableFd = BusinessController.getInstance().setOfflineAlarmEnable(enable, getProductId(), messageCallBack);
            setSetOfflineAlarmEnableFd(setOfflineAlarmEnableFd);
            if (getSetOfflineAlarmEnableFd() == -1) {
                setOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getSetOfflineAlarmEnableFd()) != 0) {
                setOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setSetP2POffLineAlarmEnableCallBack(setOfflineAlarmEnableCallBack);
        } else {
            setOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * 获取设备人脸比对列表是否显示
     *
     * @param idx
     * @param getfaceAlarmEnableIsShowCallBack
     */
    @Override
    public void getP2PFaceAlarmEnableIsShow(int idx, TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getfaceAlarmEnableIsShowCallBack) {
        // Reuses the face library query from index idx, only to learn whether face compare is
        // shown. iResult 0 gives true; iResult -2 or ret -2 give false.
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getGetfaceAlarmEnableIsShowFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableIsShowFd());
                setGetfaceAlarmEnableIsShowFd(-1);
            }
            long faceAlarmEnableIsShowFd = BusinessController.getInstance().sdkGetfaceLibConfig(getLogonFd(),
                    -1, idx, messageCallBack);
            setGetfaceAlarmEnableIsShowFd(faceAlarmEnableIsShowFd);
            if (getGetfaceAlarmEnableIsShowFd() == -1) {
                getfaceAlarmEnableIsShowCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getGetfaceAlarmEnableIsShowFd()) != 0) {
                getfaceAlarmEnableIsShowCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setGetP2PFaceAlarmEnableIsShowCallBack(getfaceAlarmEnableIsShowCallBack);
        } else {
            getfaceAlarmEnableIsShowCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setP2PAlarmEnable(int type, int enable, int channelNo, TDSDKListener.TDSetP2PAlarmEnableCallBack setP2PAlarmEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getSetP2PAlarmEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getSetP2PAlarmEnableFd());
                setSetP2PAlarmEnableFd(-1);
            }
            ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
            configAlarmEnable.setType(type);
            configAlarmEnable.setEnable(enable);
            long alarmEnableFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo,
                    1, configAlarmEnable, messageCallBack);
            setSetP2PAlarmEnableFd(alarmEnableFd);
            if (getSetP2PAlarmEnableFd() == -1) {
                setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getSetP2PAlarmEnableFd()) != 0) {
                setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setSetP2PAlarmEnableCallBack(setP2PAlarmEnableCallBack);
        } else {
            setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setP2PFaceAlarmEnable(int enable, TDSDKListener.TDSetP2PFaceAlarmEnableCallBack setfaceAlarmEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getSetP2PFaceAlarmEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getSetP2PFaceAlarmEnableFd());
                setSetP2PFaceAlarmEnableFd(-1);
            }
            // One switch entry with command 6 on channel 0; enable is sent unchanged.
            CommonSwitch faceAlarmEnable = new CommonSwitch();
            faceAlarmEnable.setChnNum(0);
            faceAlarmEnable.setCmd(0x6);
            faceAlarmEnable.setCount(1);
            int[] enables = new int[1];
            enables[0] = enable;
            faceAlarmEnable.setStatus(enables);
            long faceAlarmEnableFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(),
                    0, 69, faceAlarmEnable, messageCallBack);
            setSetP2PFaceAlarmEnableFd(faceAlarmEnableFd);
            if (faceAlarmEnableFd == -1) {
                setfaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getSetP2PFaceAlarmEnableFd()) != 0) {
                setfaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setSetP2PFaceAlarmEnableCallBack(setfaceAlarmEnableCallBack);
        } else {
            setfaceAlarmEnableCallBack.onError(TDConstants.
                    TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getP2PFaceAlarmEnable(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getfaceAlarmEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getGetfaceAlarmEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableFd());
                setGetfaceAlarmEnableFd(-1);
            }
            CommonSwitch faceAlarmEnable = new CommonSwitch();
            faceAlarmEnable.setChnNum(0);
            faceAlarmEnable.setCmd(0x6);
            faceAlarmEnable.setCount(1);
            long faceAlarmEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                    70, faceAlarmEnable, messageCallBack);
            setGetfaceAlarmEnableFd(faceAlarmEnableFd);
            if (getGetfaceAlarmEnableFd() == -1) {
                getfaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getGetfaceAlarmEnableFd()) != 0) {
                getfaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setGetP2PFaceAlarmEnableCallBack(getfaceAlarmEnableCallBack);
        } else {
            getfaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getP2PChannelEnableConfig(int channelNo, final TDSDKListener.TDGetP2PChannelEnableConfigCallBack getChannelEnableConfigCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getGetChannelEnableConfigFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelEnableConfigFd());
            setGetChannelEnableConfigFd(-1);
        }
        AlarmChannelInfo info1 = new AlarmChannelInfo();
        // Sized to the known channel count; with a count of 0 the array is empty.
        info1.alarmEnabled = new int[getiChannelCount()];
        long getChannelEnableConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                40, info1, messageCallBack);
        setGetChannelEnableConfigFd(getChannelEnableConfigFd);
        if (getGetChannelEnableConfigFd() == -1) {
            getChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getGetChannelEnableConfigFd()) != 0) {
            getChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setGetP2PChannelEnableConfigCallBack(getChannelEnableConfigCallBack);
    }

    /**
     * Reports the raw host-info content as a JSON string. Unlike the channel, version and
     * alarm-input queries, its reply does not update the cache. A non-zero ret is passed to
     * onError as is.
     */
    @Override
    public void getDeviceInfo(TDSDKListener.TDGetDeviceInfoCallBack getDeviceChannelInfoCallBack) {
        if (getDeviceChannelInfoCallBack == null) {
            L.e("getChannelNumCallback == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            setGetDeviceInfoCallBack(getDeviceChannelInfoCallBack);
            long getEasyDeviceInfoFd = getGetEasyDeviceInfoFd();
            if (getEasyDeviceInfoFd != -1) {
                BusinessController.getInstance().stopTaskEx(getEasyDeviceInfoFd);
                setGetEasyDeviceInfoFd(-1);
            }
            getEasyDeviceInfoFd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
            if (getEasyDeviceInfoFd == -1) {
                getDeviceChannelInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getEasyDeviceInfoFd) != 0) {
                getDeviceChannelInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            setGetEasyDeviceInfoFd(getEasyDeviceInfoFd);
        } else {
            getDeviceChannelInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * Sends flip value 3 whatever the channel's current state. A non-zero ret is reported as the
     * SDK's last error.
     */
    @Override
    public void setChannelFilp(int chnNum, final TDSDKListener.TDSetChannelFilpCallBack setChannelFilpCallBack) {
        if (setChannelFilpCallBack == null) {
            L.e("setChannelFilpCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            ConfigVideoFlip videoFlip = new ConfigVideoFlip();
            videoFlip.setFlip(3);
            long setChannelFlipFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 4, videoFlip, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int nLen, int msgType) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    try {
                        if (buf == null || buf.equals("")) {
                            L.e("MessageNotify buf == null");
                            setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        } else {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret != 0) {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                setChannelFilpCallBack.onError(errorCode);
                            } else {
                                setChannelFilpCallBack.onSuccess(ret);
                            }
                        }
                    } catch (JSONException e) {
                        L.d("JSONException e error ");
                        e.printStackTrace();
                        setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (setChannelFlipFd == -1) {
                setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(setChannelFlipFd) != 0) {
                setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        } else {
            setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * 设置视频参数
     *
     * @param chnNum
     * @param videoParam
     * @param setVideoParamCallBack
     */
    @Override
    public void setVideoParam(int chnNum, VideoParam videoParam, TDSDKListener.TDSetVideoParamCallBack setVideoParamCallBack) {
        if (setVideoParamCallBack == null) {
            L.e("setVideoParamCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long videoParamSettingFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 29, videoParam, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int nLen, int msgType) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    try {
                        if (buf == null || buf.equals("")) {
                            L.e("MessageNotify buf == null");
                            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        } else {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            // Any ret other than -1 counts as success and is passed to onSuccess,
                            // so callers may see non-zero values there.
                            if (ret != -1) {
                                setVideoParamCallBack.onSuccess(ret);
                            } else {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                setVideoParamCallBack.onError(errorCode);
                                L.e("videoParamSetting ret !=0");
                            }
                        }
                    } catch (JSONException e) {
                        L.d("JSONException e error ");
                        e.printStackTrace();
                        setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (videoParamSettingFd == -1) {
                L.e("videoParamSettingFd == -1");
                setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(videoParamSettingFd) != 0) {
                L.e("!startTask");
                setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        } else {
            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /*
     * 设备信息类
     *
     */

	// 获取视频参数
	@Override
	public void getVideoParam(final int channelNo, final TDSDKListener.TDGetVideoParamCallBack getVideoParamCallBack) {
		if (getVideoParamCallBack == null) {
			L.e("setVideoParamCallBack == null");
			return;
		}
		// 判断设备是否在线，是否已经登录，没有登录就不予操作
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getVideoParamCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		// 获取视频参数
		VideoParam videoParam = new VideoParam();
		long videoParamSettingFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 48,
				videoParam, new MessageCallBackController(new MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long loginFd, String jsonResult, int what, int arg2) {
						BusinessController.getInstance().stopTaskEx(loginFd);
						try {
							if (jsonResult == null || "".equals(jsonResult)) {
								L.e("MessageNotify buf == null");
								getVideoParamCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							JSONObject json = new JSONObject(jsonResult);
							int ret = json.getInt("ret");
							if (ret == 0) {
								VideoParam videoParam = new VideoParam();
								JSONObject contentJson = json.getJSONObject("content");
								if (contentJson == null) {
									getVideoParamCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
									return;
								}
								// All four fields are required; a missing one fails as a data
								// error.
								videoParam.setiVideoBrightness(contentJson.getInt("brightness"));
								videoParam.setiVideoChroma(contentJson.getInt("chroma"));
								videoParam.setiVideoConrtas(contentJson.getInt("contrast"));
								videoParam.setiVideoSaturability(contentJson.getInt("saturability"));
								getVideoParamCallBack.onSuccess(videoParam);

							} else {
								int errorCode = BusinessController.getInstance().getLastErrorCode();
								getVideoParamCallBack.onError(errorCode);
							}

						} catch (JSONException e) {
							L.d("JSONException e error ");
							e.printStackTrace();
							getVideoParamCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		if (videoParamSettingFd == -1) {
			L.e("videoParamSettingFd == -1");
			getVideoParamCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(videoParamSettingFd) != 0) {
			L.e("!startTask");
			getVideoParamCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	// 获取报警与预置点能力（能力项 12 / 16）
	@Override
	public void getAlertAndPresetAbility(final int channelNo, final TDSDKListener.TDGetAlertAndPresetAbilityCallBack getAlertAndPresetAbilityCallBack) {
		if (getAlertAndPresetAbilityCallBack == null) {
			L.e("getAlertAndPresetAbilityCallBack == null");
			return;
		}
		// 判断设备是否在线，是否已经登录，没有登录就不予操作
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		//获取当前设备的报警能力
		DeviceAbility dy = new DeviceAbility();
		dy.setChnNum(channelNo);
		dy.setCount(2);
		dy.setId_list(new int[]{
						12,
						16
				}
		);
		dy.setValue_list(new int[]{0});


		long abilityFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 68,
				dy, new MessageCallBackController(new MessageCallBackControllerListener() {

					@Override
					public void MessageNotify(long taskId, String buf, int arg1, int arg2) {

						BusinessController.getInstance().stopTaskEx(taskId);
						try {
							if (buf == null || "".equals(buf)) {
								getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
								return;
							}
							if (TextUtils.isEmpty(buf)) {
								int errorCode = BusinessController.getInstance().getLastErrorCode();
								getAlertAndPresetAbilityCallBack.onError(errorCode);
								return;
							}
							JSONObject json = new JSONObject(buf);
							if (json.optInt("ret") != 0) {
								int errorCode = BusinessController.getInstance().getLastErrorCode();
								getAlertAndPresetAbilityCallBack.onError(errorCode);
								return;
							}
							JSONObject contentJson = json.optJSONObject("content");
							if (contentJson == null) {
								getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							JSONArray valueList = contentJson.getJSONArray("value_list");
							JSONArray idList = contentJson.getJSONArray("id_list");

							if (valueList.length() < 1 || idList.length() < 1){
								getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}

							// Ids and values are matched by position, and an id absent from the
							// reply leaves its value at -1. id_list must be at least as long as
							// value_list, or the parse fails as a data error.
							int presetType = -1;
							int warnType = -1;
							for (int i = 0; i < valueList.length(); i++) {
								int intelId = idList.getInt(i);
								if(intelId == 12){
									presetType = valueList.optInt(i);
								} else if (intelId == 16) {
									warnType = valueList.optInt(i);
								}
							}
							getAlertAndPresetAbilityCallBack.onSuccess(presetType,warnType);
						} catch (JSONException e) {
							L.e("e " + e.getMessage());
							getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		if (abilityFd == -1) {
			L.e("loginFd == -1");
			getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(abilityFd) != 0) {
			getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}

	}

	//获取通道授权列表
	@Override
	public void getChannelAuthList(final TDSDKListener.TDGetChannelAuthListCallBack getChannelAuthListCallBack) {
		// A non-empty cached list is answered at once, and nothing happens if the callback is
		// null. Otherwise the per-channel intelligent alarm state is fetched, and the callback is
		// answered from MessageNotify.
		List<TDChannelAuth> channelAuths = getChannelAuthList();
		if (channelAuths != null && channelAuths.size() > 0 ){
			if (getChannelAuthListCallBack!= null) {
				getChannelAuthListCallBack.onSuccess(channelAuths);
			}
		}else {
			// 本地没有缓存时向主机查询
			getHostChannelIntelAlarm(getChannelAuthListCallBack);
		}
	}

	//获取旧版报警通道状态
	@Override
	public void  getOldAlertChannels(final int channelNo, final TDSDKListener.TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack){
		if(getOldAlertChannelsCallBack == null){
			L.e("getOldAlertChannelsCallBack == null");
			return;
		}
		//判断设备是否在线，是否已经登录 没有登录就不予操作
		if(getIsOnline() != 1 || getLogonFd() == -1){
			getOldAlertChannelsCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		//获取通道的报警绑定值
		AlertStatus as = new AlertStatus();
		as.setChannelNum(0); //通道号传0
		long oldAlertChannelFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 51,
				as, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long loginFd, String jsonResult, int arg1, int arg2) {
				BusinessController.getInstance().stopTaskEx(loginFd);

				try {
					if(jsonResult != null && !"".equals(jsonResult)){
						JSONObject json = new JSONObject(jsonResult);
						//返回值验证--成功
						if(json.optInt("ret") == 0){
							JSONObject content = json.getJSONObject("content");
							JSONArray alarmUnions = content.getJSONArray("state");
							if(alarmUnions == null || alarmUnions.length() <= 0) {
								getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							// channelNo is 1-based. A number outside the returned state array
							// makes JSONArray.get throw, which is reported as a data error.
							int result = (Integer) alarmUnions.get(channelNo - 1);
							getOldAlertChannelsCallBack.onSuccess(result);
						}else{
							int errorCode = BusinessController.getInstance().getLastErrorCode();
							getOldAlertChannelsCallBack.onError(errorCode);
						}
					}else{
						getOldAlertChannelsCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}

				} catch (JSONException e) {
					L.e("e " + e.getMessage());
					getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}

			}
		}));

		if(oldAlertChannelFd == -1){
			getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
			return;
		}

		if(BusinessController.getInstance().startTask(oldAlertChannelFd) != 0){
			getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
		}
	}

	//获取报警计划配置
	@Override
	public void getAlertPlanList(final int channelNo,final int alertType,final TDSDKListener.TDGetAlertPlanListCallBack getAlertPlanListCallBack){

		if(getAlertPlanListCallBack == null){
			L.e("getAlertPlanListCallBack == null");
			return;
		}

		if(getIsOnline() != 1 || getLogonFd() == -1){
			getAlertPlanListCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		AlertConfig ac = new AlertConfig();
		// channelNo is 1-based here and sent 0-based, both in the config and as the channel
		// argument.
		ac.setChanNo(channelNo-1);
		ac.setSelectType(alertType);
		long getAlertPlanListFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo-1, 52,
				ac, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long loginFd, String jsonResult, int arg1, int arg2) {
				BusinessController.getInstance().stopTaskEx(loginFd);

				try {
					if(jsonResult != null && !"".equals(jsonResult)){
						//解析json配置
						JSONObject json = new JSONObject(jsonResult);

						if(json.optInt("ret") == 0){
							JSONObject  contentJson = json.getJSONObject("content");
							int result = -1;
							if(contentJson == null){
								getAlertPlanListCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							// For the old plan type the first argument is content.enable; for
							// other types it echoes alertType.
							if(alertType == AlertType.PLAN_TYPE_OLD.getValue()) {
								result = contentJson.getInt("enable");
								getAlertPlanListCallBack.onSuccess(result, contentJson);
							}else{
								getAlertPlanListCallBack.onSuccess(alertType, contentJson);
							}

						}else{
							int errorCode = BusinessController.getInstance().getLastErrorCode();
							getAlertPlanListCallBack.onError(errorCode);
						}

					}else{
						getAlertPlanListCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}

				} catch (JSONException e) {
					L.e("e " + e.getMessage());
					getAlertPlanListCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if(getAlertPlanListFd == -1){
			getAlertPlanListCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if(BusinessController.getInstance().startTask(getAlertPlanListFd) != 0){
			getAlertPlanListCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}

	}

	//更改登录信息
	@Override
	public void changeLogonHostInfo(String privateUsername, String privatePassword, final TDChangeLogonHostInfoCallBack changeLogonHostInfoCallBack){

		// Only empty strings are rejected; null is not checked. The failure reason is cleared
		// before relogon, so logonDevice is not blocked by an earlier password error.
		if(changeLogonHostInfoCallBack == null){
			L.e("changeLogonHostInfoCallBack == null");
			return;
		}
		//判断存放的 用户名 和密码是否为空
		if("".equals(privateUsername) ||"".equals(privatePassword)){

			changeLogonHostInfoCallBack.onError(TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
			return;
		}
		setUsername(privateUsername);
		setPassword(privatePassword);
		setLogonFailedReason(-1);

		logoffDevice();
		logonDevice();
		// This means the new logon was started, not that it succeeded. The outcome arrives later
		// as a broadcast from sendMainMessage.
		changeLogonHostInfoCallBack.onSuccess(0);

	}

	//设置视频联动暂停时间
	@Override
	public void setVideoAlertPause(final int channelNo, final int status, final TDSetVideoAlertPauseCallBack setVideoAlertPauseCallBack) {
		if (setVideoAlertPauseCallBack == null) {
			L.e("setVideoAlertPauseCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			setVideoAlertPauseCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		// One switch entry with command 3, carrying status for the channel.
		CommonSwitch cs = new CommonSwitch();
		cs.setChnNum(channelNo);
		cs.setCmd(3);
		cs.setCount(1);
		cs.setStatus(new int[]{status});
		long sdkSetconfigEx = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 69,
				cs, new MessageCallBackController(new MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long arg0, String jsonResult, int arg1, int arg2) {
						BusinessController.getInstance().stopTaskEx(arg0);
						try {
							if (jsonResult != null && !"".equals(jsonResult)) {
								JSONObject json = new JSONObject(jsonResult);
								int ret = json.optInt("ret");
								if (ret != 0) {
									setVideoAlertPauseCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
									return;
								} else {
									setVideoAlertPauseCallBack.onSuccess(ret);
								}
							} else {
								setVideoAlertPauseCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
							}
						} catch (JSONException e) {
							e.printStackTrace();
							setVideoAlertPauseCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		if (sdkSetconfigEx == -1) {
			setVideoAlertPauseCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(sdkSetconfigEx) != 0) {
			setVideoAlertPauseCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	//获取视频报警类型
	@Override
	public void getVideoAlertType(final int channelNo, final TDSDKListener.TDGetVideoAlertTypeCallBack getVideoAlertTypeCallBack) {
		if (getVideoAlertTypeCallBack == null){
			L.e("getVideoAlertTypeCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getVideoAlertTypeCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		VideoAlertTypeList vatl = new VideoAlertTypeList();
		vatl.setChannel(channelNo);
		long sdkGetConfigEx = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 72,
			vatl, new MessageCallBackController(new MessageCallBackControllerListener() {
				@Override
				public void MessageNotify(long arg0, String jsonResult, int arg1, int arg2) {
					BusinessController.getInstance().stopTaskEx(arg0);
					try {
						if (jsonResult != null && !"".equals(jsonResult)) {
							JSONObject jsonObject = new JSONObject(jsonResult);
							int ret = jsonObject.optInt("ret");
							if (ret != 0) {
								int errorCode = BusinessController.getInstance().getLastErrorCode();
								getVideoAlertTypeCallBack.onError(errorCode);
								return;
							}
							JSONObject contentJson = jsonObject.optJSONObject("content");
							if (contentJson == null) {
								L.e("contentJson == null");
								getVideoAlertTypeCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							JSONArray alertList = contentJson.optJSONArray("select_type_list");

							if (alertList == null || alertList.length() <= 0) {
								L.e("alertList == null");
								getVideoAlertTypeCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}

							//在此只要单选的值
							int videoAlertValue =0;
							// Only a single selection is reported: the first type when
							// select_type_count is 1, otherwise 0.
							if (contentJson.optInt("select_type_count") == 1 && alertList.length() > 0){
								videoAlertValue= alertList.getInt(0);
							}

							getVideoAlertTypeCallBack.onSuccess(videoAlertValue);
						} else {
							getVideoAlertTypeCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						getVideoAlertTypeCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				}
			}));
		if (sdkGetConfigEx == -1) {
			getVideoAlertTypeCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(sdkGetConfigEx) != 0) {
			getVideoAlertTypeCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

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
            // true is sent as 1, false as 0, in one switch entry with command 4.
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
                // DDNS connections get GB2312 bytes and all others UTF-8; getChannelName accepts
                // either encoding on read.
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
                                // Room for 7 schedules of 4 rules each. Entries fill positions in
                                // reply order, and unfilled slots stay null.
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

    private static final int SAVE_RECORD_MODE_ID = 0x22;// 设定定制/事件录像开关状态配置

    private static final int GET_ALARM_RECORD_ID = 0x2E;// 获取设备报警信息录像开关

    private static final int SET_ALARM_RECORD_ID = 0x2D;// 设置报警信息录像开关

    @Override
    public void getAlarmRecordEnable(int channelId, TDSDKListener.TDGetAlarmRecordEnableCallBack getAlarmRecordEnableCallBack) {
        if (getAlarmRecordEnableCallBack == null) {
            L.e("getAlarmRecordEnableCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1){
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigAlarmRecordEnable configAlarmRecordEnable = new ConfigAlarmRecordEnable();

        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);

                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject bufObject = new JSONObject(buf);
                    int ret = bufObject.getInt("ret");
                    if(ret == 0){
                        JSONObject content = bufObject.getJSONObject("content");
                        int enable = content.getInt("enable");
                        getAlarmRecordEnableCallBack.onSuccess(enable);
                    }else{
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        getAlarmRecordEnableCallBack.onError(lastErrorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });

        long getAlarmRecordEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelId, GET_ALARM_RECORD_ID, configAlarmRecordEnable, messageCallBackController);
        if(getAlarmRecordEnableFd == -1){
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getAlarmRecordEnableFd);
        if(ret != 0){
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void setAlarmRecordEnable(int channelId, int enable, TDSDKListener.TDSetAlarmRecordEnableCallBack setAlarmRecordEnableCallBack) {
        if (setAlarmRecordEnableCallBack == null) {
            L.e("setAlarmRecordEnableCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1){
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigAlarmRecordEnable configAlarmRecordEnable = new ConfigAlarmRecordEnable();
        configAlarmRecordEnable.setEnable(enable);
        configAlarmRecordEnable.setChannel(channelId);

        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    int ret = new JSONObject(buf).getInt("ret");
                    if(ret == 0){
                        setAlarmRecordEnableCallBack.onSuccess(ret);
                    }else{
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        setAlarmRecordEnableCallBack.onError(lastErrorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });
        long setAlarmRecordEnableFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelId, SET_ALARM_RECORD_ID, configAlarmRecordEnable, messageCallBackController);
        if(setAlarmRecordEnableFd == -1){
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(setAlarmRecordEnableFd );
        if(ret != 0){
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

    }

    @Override
    public void saveRecordMode(int channelId, ServerTimeRecordEnable data, TDSDKListener.TDSaveRecordModeCallBack saveRecordModeCallBack) {
        if (saveRecordModeCallBack == null) {
            L.e("saveRecordModeCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1){
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject bufObject = new JSONObject(buf);
                    int ret = bufObject.getInt("ret");
                    if(ret == 0){
                        saveRecordModeCallBack.onSuccess(ret);
                    }else{
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        saveRecordModeCallBack.onError(lastErrorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });
        long saveRecordModeFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelId, SAVE_RECORD_MODE_ID, data, messageCallBackController);

        if(saveRecordModeFd == -1){
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long ret = BusinessController.getInstance().startTask(saveRecordModeFd);
        if(ret != 0){
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

    }

    @Override
    public void getAudioChannelDetails(int channelId, TDSDKListener.TDGetAudioChannelDetailsCallBack getAudioChannelDetailsCallBack) {
        if (getAudioChannelDetailsCallBack == null) {
            L.e("getAudioChannelDetailsCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.optInt("ret");
                        switch (ret) {
                            case 0:
                                JSONObject content = jsonObject.getJSONObject("content");
                                JSONArray voice_upload = content.getJSONArray("voice_upload");
                                JSONArray audio_format = content.getJSONArray("audio_format");
                                JSONArray package_format = content.getJSONArray("package_format");

                                // A missing list is replaced by an empty one, in which case
                                // nothing is filled and an empty list is reported.
                                if (getChannelAuthList() == null) {

                                    L.e("SDK getChannelAuthList() == null");
                                    setChannelAuthList(new ArrayList<TDChannelAuth>());

                                }
                                // Fill only as many channels as both the list and the array cover
                                if (getChannelAuthList().size() < voice_upload.length()) {
                                    for (int i = 0; i < getChannelAuthList().size(); i++) {
                                        getChannelAuthList().get(i).setVoiceUploadEnable((Integer) voice_upload.opt(i));
                                    }
                                } else {
                                    for (int i = 0; i < voice_upload.length(); i++) {
                                        getChannelAuthList().get(i).setVoiceUploadEnable((Integer) voice_upload.opt(i));
                                    }
                                }
                                if (getChannelAuthList().size() < audio_format.length()) {
                                    for (int i = 0; i < getChannelAuthList().size(); i++) {
                                        getChannelAuthList().get(i).setVoiceType((Integer) audio_format.opt(i));
                                    }
                                } else {
                                    for (int i = 0; i < audio_format.length(); i++) {
                                        getChannelAuthList().get(i).setVoiceType((Integer) audio_format.opt(i));
                                    }
                                }
                                if (getChannelAuthList().size() < package_format.length()) {
                                    for (int i = 0; i < getChannelAuthList().size(); i++) {
                                        getChannelAuthList().get(i).setBoxPackage((Integer) package_format.opt(i));
                                    }
                                } else {
                                    for (int i = 0; i < package_format.length(); i++) {
                                        getChannelAuthList().get(i).setBoxPackage((Integer) package_format.opt(i));
                                    }
                                }
                                getAudioChannelDetailsCallBack.onSuccess(getChannelAuthList());
                                break;
                            case -2:
                                getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                break;
                            default:
                                getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                break;
                        }
                    } else {
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });
        long getAudioRecordDetailsFd = BusinessController.getInstance().sdkGetAudioChannelListEx(getLogonFd(), messageCallBackController);
        if (getAudioRecordDetailsFd == -1) {

            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());

            return;
        }
        long ret = BusinessController.getInstance().startTask(getAudioRecordDetailsFd);
        if (ret != 0) {
            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getAlertPlanChannel(int channelNo, final TDSDKListener.TDGetAlertPlanChannelCallBack getAlertPlanChannelCallBack) {
        if (getAlertPlanChannelCallBack == null) {
            L.e("getAlertPlanChannelCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            JSONArray stateJsonArray = content.getJSONArray("state");
                            if (getChannelAuthList() == null) {

                                L.e("SDK getChannelAuthList() == null");
                                setChannelAuthList(new ArrayList<TDChannelAuth>());

                            }
                            // Entries are filled up to the shorter of the cached list and the
                            // state array.
                            if (getChannelAuthList().size() > stateJsonArray.length()) {
                                for (int i = 0; i < stateJsonArray.length(); i++) {
                                    getChannelAuthList().get(i).setAlertPlanEnable((Integer) stateJsonArray.get(i));
                                }
                            } else {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    getChannelAuthList().get(i).setAlertPlanEnable((Integer) stateJsonArray.get(i));
                                }
                            }
                            getAlertPlanChannelCallBack.onSuccess(getChannelAuthList());
                        } else {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            getAlertPlanChannelCallBack.onError(lastErrorCode);
                        }
                    } else {
                        getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });

        long getAlertListByTypeFd = BusinessController.getInstance().sdkGetAlertChannelList(getLogonFd(), messageCallBackController);
        if (getAlertListByTypeFd == -1) {
            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long ret = BusinessController.getInstance().startTask(getAlertListByTypeFd);
        if (ret != 0) {
            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getSpeechList(int channelNo, TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {
        if (getSpeechListCallBack == null) {
            L.e("getSpeechListCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            Speech speech = new Speech();
                            JSONObject content = jsonObject.getJSONObject("content");
                            JSONArray audio_name = content.getJSONArray("audio_name");

                            speech.setChannelNum(content.optInt("channel"));
                            List<Speech> speechList = new ArrayList<>();
                            for (int i = 0; i < audio_name.length(); i++) {
                                Speech speechItem = new Speech();
                                speechItem.setName((String) audio_name.opt(i));
                                speechList.add(speechItem);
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
        });

        // The device numbers channels from zero
        long getAudioRecordListFd = BusinessController.getInstance().sdkGetAudioRecordingListEx(getLogonFd(), channelNo - 1, messageCallBackController);
        if (getAudioRecordListFd == -1) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long ret = BusinessController.getInstance().startTask(getAudioRecordListFd);
        if (ret != 0) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void playSpeech(int channelNo, String speaker, TDSDKListener.TDPlaySpeechCallBack playSpeechCallBack) {
        if (playSpeechCallBack == null) {
            L.e("playSpeechCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            playSpeechCallBack.onSuccess(ret);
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
        });

        // channelNo is 1-based and sent 0-based, as in getSpeechList.
        long playAudioRecordFd = BusinessController.getInstance().sdkPlayAudioRecordingEx(getLogonFd(), channelNo - 1, speaker, messageCallBackController);
        if (playAudioRecordFd == -1) {
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long ret = BusinessController.getInstance().startTask(playAudioRecordFd);
        if (ret != 0) {
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /** 通知设备更新录音 */
    @Override
    public void notifyCameraUpdateAudio(final RecordingAudioEx recordingAudio, final TDSDKListener.TDNotifyCameraUpdateAudioCallBack notifyCameraUpdateAudioCallBack){
        if(notifyCameraUpdateAudioCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long task = BusinessController.getInstance().sdkBatchAddAudioRecordingEx(getLogonFd(), recordingAudio, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int what, int arg1) {
                BusinessController.getInstance().stopTaskEx(task);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try {
                    JSONObject mJSONObject  = new JSONObject(buf);
                    if(mJSONObject.getInt("ret") == 0){
                        notifyCameraUpdateAudioCallBack.onSuccess(mJSONObject.getInt("ret"));
                    }else{
                        notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if(task == -1){
            notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task);
        if(result != 0){
            notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /** 启动录音 */
    @Override
    public int startRecorder(int channel, String chn_name){
        // channel is 1-based. The audio type comes from that channel's cached entry and defaults
        // to 1 when the list is empty.
        if(chn_name == null || "".equals(chn_name) || getIsOnline() != 1 || getLogonFd() == -1){
            return -1;
        }

        int audio_type = 1;
        if(getChannelAuthList() != null && getChannelAuthList().size() !=0){
            if(getChannelAuthList().size()>= (channel - 1)){
                audio_type = getChannelAuthList().get(channel - 1).getVoiceType();
            }
        }

        return BusinessController.getInstance().sdkStartAudioRecordingEx(1, audio_type, chn_name);
    }

    /** 停止录音 */
    @Override
    public int stopRecorder(int channel, int ret){
        if(getIsOnline() != 1 || getLogonFd() == -1){
            return -1;
        }

        // Defaults to 0 here, unlike startRecorder and packageSpeech, which default to 1.
        int audio_type = 0;
        if(getChannelAuthList() != null && getChannelAuthList().size() !=0){
            if(getChannelAuthList().size()>= (channel - 1)){
                audio_type = getChannelAuthList().get(channel - 1).getVoiceType();
            }
        }

        return BusinessController.getInstance().sdkStopAudioRecordingEx(audio_type, ret);
    }

    /** 打包IPC */
    @Override
    public int packageSpeech(int channel, String fileName,String localPath,String packagePath){
        if(getIsOnline() != 1 || getLogonFd() == -1){
            return -1;
        }

        int audio_type = 1;
        if(getChannelAuthList() != null && getChannelAuthList().size() !=0){
            if(getChannelAuthList().size()>= (channel - 1)){
                audio_type = getChannelAuthList().get(channel - 1).getVoiceType();
            }
        }

        PackageIPC mPackageIPC = new PackageIPC();
        mPackageIPC.setiPackageType(3);

        mPackageIPC.setiCompany(0);

        // 主版本号按语音类型选择
        if(audio_type == 1){
            mPackageIPC.setiMainVersion(8);
        }else {
            mPackageIPC.setiMainVersion(7);
        }

        mPackageIPC.setiSubVerSion(65535);
        mPackageIPC.setiIsReboot(1);
        mPackageIPC.setiFileCount(1);
        mPackageIPC.setcPackagePath(packagePath);
        mPackageIPC.setiMainVerification(1);
        mPackageIPC.setiChipVersion(1);

        PackageFilePath mPackageFilePath = new PackageFilePath();
        mPackageFilePath.setcLocalPath(localPath);
        // The file is placed under /nvs/syssound/ on the device with the given name.
        mPackageFilePath.setcTargetlPath("/nvs/syssound/" + fileName);

        return BusinessController.getInstance().sdkPackageFileEx(1, 1, mPackageIPC, mPackageFilePath);
    }

    /** 获取主机/新型警号使能 */
    @Override
    public void getHostNewVigilanceEnable(final TDSDKListener.TDGetHostNewVigilanceEnableCallBack getHostNewVigilanceEnableCallBack){
        if(getHostNewVigilanceEnableCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(1);
        int[] id_list= {18};//获取能力集
        deviceAbility.setCount(1);
        deviceAbility.setId_list(id_list);
        long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),1, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int what, int arg1) {
                BusinessController.getInstance().stopTaskEx(task);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject mJSONObject  = new JSONObject(buf);
                    if(mJSONObject.has("ret")){
                        if(mJSONObject.getInt("ret") == 0){
                            JSONObject mJSONObjcontent = mJSONObject.getJSONObject("content");
                            JSONArray mValue_list = mJSONObjcontent.getJSONArray("value_list");
                            JSONArray mId_list = mJSONObjcontent.getJSONArray("id_list");
                            // onSuccess may fire once per id/value pair in the reply.
                            for (int i = 0; i < mValue_list.length(); i++) {
                                int id = mId_list.getInt(i);// id
                                int value = mValue_list.optInt(i);// 值
                                getHostNewVigilanceEnableCallBack.onSuccess(id,value);
                            }
                        }else{
                            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }else{
                        getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

        if(task == -1){
            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task);
        if(result != 0){
            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /** 按月查询有录像的日期 */
    @Override
    public void getRecordDaysWithChannelNo(int channelNo, int chan_type, int year, int month, final TDSDKListener.TDGetRecordDaysCallBack getRecordDaysCallBack){
        if(getIsOnline() != 1 || getLogonFd() == -1){
            getRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Asks for one month of one channel. The reply may list several months, each with its day
        // numbers.
        RecordDaysConfig config=new RecordDaysConfig();
        config.chan_type=chan_type;
        config.channel=channelNo;
        config.file_type=1;
        config.record_type=0;
        config.count=1;
        config.recordDaysInfos=new RecordDaysInfo[1];
        config.recordDaysInfos[0]=new RecordDaysInfo();
        config.recordDaysInfos[0].year=year;
        config.recordDaysInfos[0].month=month;

        long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 75, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int what, int arg1) {
                BusinessController.getInstance().stopTaskEx(task);
                try {
                    JSONObject mJSONObject  = new JSONObject(buf);
                    if(mJSONObject.getInt("ret")==0){
                        JSONObject content = mJSONObject.getJSONObject("content");
                        RecordDaysConfig mRecordDays = new RecordDaysConfig();
                        mRecordDays.setCount(content.optInt("count"));
                        mRecordDays.setChan_type(content.optInt("chan_type"));
                        mRecordDays.setChannel(content.optInt("channel"));
                        mRecordDays.setFile_type(content.optInt("file_type"));
                        mRecordDays.setRecord_type(content.optInt("record_type"));

                        JSONArray record_days_info = content.optJSONArray("record_days_info");
                        List<RecordDaysInfo> recordDaysInfos = new ArrayList<>();

                        for (int i =0;i<record_days_info.length();i++){
                            RecordDaysInfo mRecordDaysInfo = new RecordDaysInfo();
                            mRecordDaysInfo.setMonth(record_days_info.optJSONObject(i).optInt("month"));
                            mRecordDaysInfo.setYear(record_days_info.optJSONObject(i).optInt("year"));

                            JSONArray day_list = record_days_info.optJSONObject(i).optJSONArray("day_list");
                            int[] day = new int[day_list.length()];
                            for ( int j=0; j<day_list.length();j++){
                                day[j] = day_list.optInt(j);
                            }
                            mRecordDaysInfo.setDayList(day);
                            recordDaysInfos.add(mRecordDaysInfo);
                        }

                        getRecordDaysCallBack.onSuccess(recordDaysInfos);
                    }else{
                        getRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    getRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    e.printStackTrace();
                }
            }
        }));

        if(task == -1){
            getRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task);
        if(result != 0){
            getRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /** 获取云更新相关信息（版本号） */
    @Override
    public void getDevCloudupdateGetVersionInfo(int iType,int[] iChn,int iCount,final TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack getDevCloudupdateGetVersionInfoCallBack){
        if(getDevCloudupdateGetVersionInfoCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long task = BusinessController.getInstance().sdkDevCloudupdateGetVersioninfo(getLogonFd(), iType, iChn, iCount, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int what, int arg1) {
                BusinessController.getInstance().stopTaskEx(task);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try {
                    JSONObject mJSONObject  = new JSONObject(buf);
                    if(mJSONObject.getInt("ret")==0){
                        JSONObject mJSONObjContent = mJSONObject.getJSONObject("content");
                        int iResult = mJSONObjContent.getInt("iResult");
                        if(iResult == 0){
                            int iCount = mJSONObjContent.getInt("iCount");
                            int iType = mJSONObjContent.getInt("iType");

                            JSONArray chnArray = mJSONObjContent.getJSONArray("chn");
                            JSONArray verArray = mJSONObjContent.getJSONArray("ver");
                            JSONArray dateArray = mJSONObjContent.getJSONArray("date");
                            JSONArray reservArray = mJSONObjContent.getJSONArray("reserv");

                            CloudVersionInfo mCloudVersionInfo = new CloudVersionInfo();
                            mCloudVersionInfo.setiCount(iCount);
                            mCloudVersionInfo.setiType(iType);

                            mCloudVersionInfo.setiChn(new int[iCount]);
                            mCloudVersionInfo.setStrVer(new String[iCount]);
                            mCloudVersionInfo.setStrDate(new String[iCount]);
                            mCloudVersionInfo.setStrReserv(new String[iCount]);

                            // iCount from the reply sizes the arrays, and each of the four lists
                            // must hold at least iCount entries or the parse fails as a data
                            // error. The local iCount and iType shadow the parameters.
                            for(int i=0;i<iCount;i++){
                                mCloudVersionInfo.getiChn()[i] = (Integer)chnArray.get(i);
                                mCloudVersionInfo.getStrVer()[i] = (String)verArray.get(i);
                                mCloudVersionInfo.getStrDate()[i] = (String)dateArray.get(i);
                                mCloudVersionInfo.getStrReserv()[i] = (String)reservArray.get(i);
                            }

                            getDevCloudupdateGetVersionInfoCallBack.onSuccess(mCloudVersionInfo);
                        }else{
                            getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }else{
                        int ret = BusinessController.getInstance().getLastErrorCode();
                        getDevCloudupdateGetVersionInfoCallBack.onError(ret);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if(task == -1){
            getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task);
        if(result != 0){
            getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /** 开始云更新 */
    @Override
    public void startDevCloudupdateBeginUpdate(final int iChn,final TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack startDevCloudupdateBeginUpdateCallBack){
        if(startDevCloudupdateBeginUpdateCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // The SDK call is synchronous, so it runs on a new thread. The callback is invoked on that
        // thread, not the caller's.
        new Thread(){
            @Override
            public void run() {
                super.run();
                CloudUpdate mCloudUpdate = new CloudUpdate();
                mCloudUpdate.setiChn(iChn);
                int result = BusinessController.getInstance().sdkDevCloudupdateBeginUpdate(getLogonFd(),iChn, mCloudUpdate);
                if(result == 0){
                    if(mCloudUpdate.getiResult() == 0){
                        startDevCloudupdateBeginUpdateCallBack.onSuccess(mCloudUpdate);
                    }else{
                        startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }else{
                    startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }
        }.start();
    }

    /** 云更新状态 */
    @Override
    public void getDevCloudupdateGetStat(final int iChn, final int iType,final TDSDKListener.TDGetDevCloudupdateGetStatCallBack getDevCloudupdateGetStatCallBack){
        if(getDevCloudupdateGetStatCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Same threading as startDevCloudupdateBeginUpdate: the callback runs on the new thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                CloudUpdateStat cloudUpdateStat = new CloudUpdateStat();
                cloudUpdateStat.setiType(iType);
                cloudUpdateStat.setiChn(iChn);
                int result = BusinessController.getInstance().sdkDevCloudupdateGetStat(getLogonFd(), iChn, cloudUpdateStat);
                if(result == 0){
                    if(cloudUpdateStat.getiResult() == 0){
                        getDevCloudupdateGetStatCallBack.onSuccess(cloudUpdateStat);
                    }else{
                        getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }else{
                    getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }
        }.start();
    }

    /***获取云更新使能**/
    @Override
    public void getCloudUpdateEnable(final TDSDKListener.TDGetCloudUpdateEnableCallBack getCloudUpdateEnableCallBack){
        if(getCloudUpdateEnableCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(Integer.MAX_VALUE);
        int[] id_list= {20};//获取能力集
        deviceAbility.setCount(1);
        deviceAbility.setId_list(id_list);
        long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),1, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int what, int arg1) {
                BusinessController.getInstance().stopTaskEx(task);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject mJSONObject  = new JSONObject(buf);
                    if(mJSONObject.has("ret")){
                        if(mJSONObject.getInt("ret") == 0){
                            JSONObject mJSONObjcontent = mJSONObject.getJSONObject("content");
                            JSONArray mValue_list = mJSONObjcontent.getJSONArray("value_list");
                            JSONArray mId_list = mJSONObjcontent.getJSONArray("id_list");
                            // onSuccess may fire once per id/value pair in the reply.
                            for (int i = 0; i < mValue_list.length(); i++) {
                                int id = mId_list.getInt(i);// id
                                int value = mValue_list.optInt(i);// 值
                                getCloudUpdateEnableCallBack.onSuccess(id,value);
                            }
                        }else{
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }else{
                        getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

        if(task == -1){
            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task);
        if(result != 0){
            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void get3DPresetCruiseEnable(int chnNo, TDSDKListener.TDGet3DPresetCruiseAuthorityListener authorityListener) {

        // Unlike the other queries, this one first checks the access token and reports
        // TD_HTTPS_ACCESS_TOKEN_INVALID when the token is not usable.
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
                            // Values for ids 15, 16 and 17, in reply order; positions not returned
                            // stay 0.
                            int[] value = new int[3];
                            for (int i = 0; i < value_list.length(); i++) {
                                value[i] = value_list.optInt(i);
                            }
                            authorityListener.onSuccess(ret, value);
                        } else {
                            authorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        // A non-zero ret is reported through onSuccess with null values, so
                        // callers must check the code before reading them.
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
        // An empty buffer is refused with -1 before reaching the SDK.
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
        // Stored first, so events 71 and 72 from sendMainMessage reach this caller.
        setStopUploadFacePicCallBack(callBack);
        return BusinessController.getInstance().sdkStopUploadFacePic(uploadHandleStop);
    }

    @Override
    public void getAlertPlanState(final int channelId, final TDSDKListener.TDGetAlertPlanStateCallBack getAlertPlanStateCallBack) {
        if (getAlertPlanStateCallBack == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {

            // channelId is 1-based and sent 0-based.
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
                            // Any ret, including a non-zero one, is reported through onSuccess;
                            // only a reply without ret is an error.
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
            // Replaces the channel list of the caller's alarmRule with channelId alone.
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
            // Always queries channel 1 with alarm type 1.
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

	@Override
	public void getLightStatus(final TDGetLightStatusCallBack getLightStatusCallBack) {
		if (getLightStatusCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getLightStatusCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		LightStatus lightStatus = new LightStatus();
		long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 61, lightStatus, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getLightStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					int retType = json.getInt("ret");

					if (retType == 0) {
						LightStatus lightStatusItem = new LightStatus();
						JSONObject content = json.getJSONObject("content");

						int ledcnt = content.getInt("ledcnt");
						lightStatusItem.setLedcnt(ledcnt);
						// ledcnt sizes the value array, and the ledvalue entries fill it in order.
						int[] ledvalue = new int[ledcnt];
						JSONArray array = content.getJSONArray("ledvalue");
						for (int i = 0; i < array.length(); i++) {
							ledvalue[i] = (Integer) array.get(i);
						}

						lightStatusItem.setLedvalue(ledvalue);
						lightStatusItem.setLedvaluesize(ledcnt);
						getLightStatusCallBack.onSuccess(lightStatusItem);
					} else {
						getLightStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}

				} catch (JSONException e) {
					e.printStackTrace();
					getLightStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (taskId == -1) {
			getLightStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			getLightStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void setLightStatus(LightStatus lightStatus, final TDSetLightStatusCallBack setLightStatusCallBack) {
		if (setLightStatusCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			setLightStatusCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 60, lightStatus, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					setLightStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					int retType = json.getInt("ret");
					if (retType == 0) {
						setLightStatusCallBack.onSuccess(retType);
					} else {
						int code = BusinessController.getInstance().getLastErrorCode();
						setLightStatusCallBack.onError(code);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					setLightStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (taskId == -1) {
			setLightStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			setLightStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void getInfraredLamStatus(final TDGetInfraredLamStatusCallBack getInfraredLamStatusCallBack) {
		
		if (getInfraredLamStatusCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getInfraredLamStatusCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		ConfigCommonPara inputPara = new ConfigCommonPara();
		inputPara.setEnable(1);
		inputPara.setPara_type(7);
		long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 18, inputPara, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					if(!json.has("ret")){
						getInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					int retType = json.getInt("ret");					
					if (retType == 0) {
						JSONObject content = json.getJSONObject("content");
                        int enble =content.getInt("enable");
						getInfraredLamStatusCallBack.onSuccess(enble);
					} else {
						int code = BusinessController.getInstance().getLastErrorCode();
						getInfraredLamStatusCallBack.onError(code);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					getInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (taskId == -1) {
			getInfraredLamStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			getInfraredLamStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void setInfraredLamStatus(ConfigCommonPara setPara, final TDSetInfraredLamStatusCallBack setInfraredLamStatusCallBack) {

		if (setInfraredLamStatusCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			setInfraredLamStatusCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 17, setPara, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					setInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					if(!json.has("ret")){
						setInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					int retType = json.getInt("ret");
					if (retType == 0) {
						setInfraredLamStatusCallBack.onSuccess(retType);
					} else {
						int code = BusinessController.getInstance().getLastErrorCode();
						setInfraredLamStatusCallBack.onError(code);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					setInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (taskId == -1) {
			setInfraredLamStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			setInfraredLamStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void getTFCardInformation(final TDGetTFCardInformationCallBack getTFCardInformationCallBack) {
		
		if (getTFCardInformationCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getTFCardInformationCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		DiskConfig diskConfig = new DiskConfig();
		long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 58, diskConfig, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getTFCardInformationCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					if(!json.has("ret")){
						getTFCardInformationCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					int retType = json.getInt("ret");
					if (retType == 0) {
						JSONObject content = json.getJSONObject("content");
						if(content==null){
							getTFCardInformationCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}
						ArrayList<DiskInfo> diskInfoList = new ArrayList<DiskInfo>();
						DiskConfig config = new DiskConfig();
						int diskcntItem = content.getInt("diskcnt");
						config.setDiskcnt(diskcntItem);
						// A disk count of 0 is a success with an empty list.
						if (content.getInt("diskcnt") > 0) {
							JSONArray infoArray = content.optJSONArray("disk_info");
							diskInfoList.clear();
							for (int i = 0; i < infoArray.length(); i++) {
								DiskInfo diskInfo = new DiskInfo();
								diskInfo.setDisk_id(infoArray.getJSONObject(i).getInt("disk_id"));
								diskInfo.setDiskfree(infoArray.getJSONObject(i).getInt("disk_free"));
								diskInfo.setDiskname(infoArray.getJSONObject(i).getString("diskname"));
								diskInfo.setDiskused(infoArray.getJSONObject(i).getInt("disk_used"));
								diskInfo.setDisksize(infoArray.getJSONObject(i).getInt("disk_size"));
								diskInfo.setSubareacnt(infoArray.getJSONObject(i).getInt("subareacnt"));
								diskInfo.setUseforbackup(infoArray.getJSONObject(i).getInt("useforbackup"));
								diskInfo.setFormatstate(infoArray.getJSONObject(i).getInt("formatstate"));
								diskInfo.setSleepstate(infoArray.getJSONObject(i).getInt("sleepstate"));
								diskInfoList.add(diskInfo);
							}
							getTFCardInformationCallBack.onSuccess(diskInfoList);
						} else {
							getTFCardInformationCallBack.onSuccess(diskInfoList);
						}
					} else {
						getTFCardInformationCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}

				} catch (JSONException e) {
					getTFCardInformationCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					e.printStackTrace();
				}
			}
		}));
		if (taskId == -1) {
			getTFCardInformationCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			getTFCardInformationCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void formatDisk(FormatDiskConfig formatDiskConfig, final TDFormatDiskCallBack formatDiskCallBack) {
		
		if (formatDiskCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			formatDiskCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 57, formatDiskConfig, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					formatDiskCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					if(!json.has("ret")){
						int code = BusinessController.getInstance().getLastErrorCode();
						formatDiskCallBack.onError(code);
						return;
					}
					int retType = json.getInt("ret");
					// Any ret value is reported through onSuccess. Formatting progress and
					// completion then arrive as events 49 and 50 through sendMainMessage.
					formatDiskCallBack.onSuccess(retType);
				} catch (JSONException e) {
					formatDiskCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					e.printStackTrace();
				}
			}
		}));
		if (taskId == -1) {
			formatDiskCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			formatDiskCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}

		// Kept so events 49 and 50 from sendMainMessage reach this caller.
		setFormatDiskCallBack(formatDiskCallBack);
	}

	@Override
	public void getSmartAudios(final TDGetSmartAudiosCallBack getSmartAudiosCallBack) {
		if (getSmartAudiosCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getSmartAudiosCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		
		long taskId = BusinessController.getInstance().sdkGetAudioRecordingList(getLogonFd(), new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getSmartAudiosCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				List<RecordingAudioEx> list = new ArrayList<RecordingAudioEx>();
				//默认第一个
				RecordingAudioEx audioEx = new RecordingAudioEx();
				// The list always starts with this entry (type 0, empty name), ahead of the
				// device's records.
				audioEx.setRecordingType(0);
				audioEx.setAudioName("");
				list.add(audioEx);
				try {
					JSONObject jsonObject = new JSONObject(buf);
					JSONObject content = jsonObject.getJSONObject("content");
					if(content==null){
						getSmartAudiosCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					JSONArray recordsArray = content.getJSONArray("records");
					if(recordsArray==null){
						getSmartAudiosCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					for(int i=0;i<recordsArray.length();i++){
						JSONObject record = recordsArray.getJSONObject(i);
						RecordingAudioEx item = new RecordingAudioEx();
						item.setAudioName(record.getString("audio_name"));
						item.setRecordingType(record.getInt("recording_type"));
						item.setAudioId(record.optInt("audio_id"));
						list.add(item);
					}	
					getSmartAudiosCallBack.onSuccess(list);
				} catch (JSONException e) {
					e.printStackTrace();
					getSmartAudiosCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}		
			}
		}));
		if (taskId == -1) {
			getSmartAudiosCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			getSmartAudiosCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void playSmartAudio(String audioName,final TDPlaySmartAudioCallBack playSmartAudioCallBack) {
		if (playSmartAudioCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			playSmartAudioCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		
		long taskId = BusinessController.getInstance().sdkPlayAudioRecording(getLogonFd(), audioName, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					playSmartAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					int retType = json.getInt("ret");
					if (retType == 0) {
						playSmartAudioCallBack.onSuccess(retType);
					}else{
						playSmartAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					playSmartAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}		
			}
		}));
		if (taskId == -1) {
			playSmartAudioCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			playSmartAudioCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

    @Override
    public long startAudioAMRPlay(String chat_cid, TDSDKListener.TDStartAudioAMRPlayCallBack startAudioAMRPlayCallBack) {
        if (startAudioAMRPlayCallBack == null || chat_cid == null || "".equals(chat_cid)) { // 参数错误
            return -1;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            return -1;
        }
        // Stored so event 28 from sendMainMessage reaches this caller.
        setStartAudioAMRPlayCallBack(startAudioAMRPlayCallBack);
        return BusinessController.getInstance().sdkStartAudioAMRPlay(1, chat_cid);
    }

    @Override
    public int stopAudioAMRPlay(long handle) {
        return BusinessController.getInstance().sdkStopAudioAMRPlay(handle);
    }

    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable channelProtectEnable, TDSDKListener.TDSetChannelsAlertPlanEnableCallBack setChannelsAlertPlanEnableCallBack) {
        if (setChannelsAlertPlanEnableCallBack == null || channelProtectEnable == null) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 62, channelProtectEnable, new MessageCallBackController(new MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    if (!jsonObject.has("ret")) {// 获取错误码
                        BusinessController.getInstance().getLastErrorCode();
                        setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    int ret = jsonObject.optInt("ret");
                    if (ret == 0) { // 设置成功
                        setChannelsAlertPlanEnableCallBack.onSuccess(ret);
                    } else { // 设置失败
                        setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

        if (taskId == -1) {
            setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            setChannelsAlertPlanEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus, TDSDKListener.TDGetChanelAlertPlanStatusCallBack getChanelAlertPlanStatusCallBack) {
        if (getChanelAlertPlanStatusCallBack == null || alertPlanChannelsStatus == null) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 63, alertPlanChannelsStatus, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {// 获取信息成功
                            JSONObject content = jsonObject.getJSONObject("content");
                            if (content == null) {
                                getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONArray statelist = content.getJSONArray("statelist");
                            getChanelAlertPlanStatusCallBack.onSuccess(statelist);
                        } else {
                            getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            getChanelAlertPlanStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void addAudioRecord(RecordingAudioEx recordingAudioEx, TDSDKListener.TDAddAudioRecordCallBack addAudioRecordCallBack) {
        if (addAudioRecordCallBack == null || recordingAudioEx == null) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            addAudioRecordCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long taskId = BusinessController.getInstance().sdkManageAudioRecording(getLogonFd(), 0, recordingAudioEx, 0, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    addAudioRecordCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {// 成功
                        addAudioRecordCallBack.onSuccess(ret);
                    } else { // 失败
                        addAudioRecordCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    addAudioRecordCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (taskId == -1) {
            addAudioRecordCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            addAudioRecordCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    //----- 媒体文件模块 begin ----//
    @Override
    public int startRecordAMR(String name) {
        return BusinessController.getInstance().sdkStartRecordAMR(1, name);
    }

    @Override
    public int stopRecordAMR(int handle) {
        return BusinessController.getInstance().sdkStopRecordAMR(handle);
    }

    @Override
    public void deleteAudioRecording(String name, TDSDKListener.TDDeleteAudioRecordingCallBack deleteAudioRecordingCallBack) {
        if (deleteAudioRecordingCallBack == null || name == null || "".equals(name)) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            // 设备不在线
            deleteAudioRecordingCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long taskId = BusinessController.getInstance().sdkDeleteAudioRecording(getLogonFd(), name, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    deleteAudioRecordingCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        // 删除成功
                        deleteAudioRecordingCallBack.onSuccess(ret);
                    } else { // 删除失败
                        deleteAudioRecordingCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    deleteAudioRecordingCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (taskId == -1) {
            deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(taskId) != 0) {
            deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void modifyAudioRecording(RecordingAudioEx audioRecordingArray, TDSDKListener.TDModifyAudioRecordingCallBack modifyAudioRecordingCallBack) {
        if (modifyAudioRecordingCallBack == null || audioRecordingArray == null) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            // 设备不在线
            modifyAudioRecordingCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long taskId = BusinessController.getInstance().sdkManageAudioRecording(getLogonFd(), 4, audioRecordingArray, 0, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    modifyAudioRecordingCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {// 修改成功
                        modifyAudioRecordingCallBack.onSuccess(ret);
                    } else { // 修改失败
                        modifyAudioRecordingCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    modifyAudioRecordingCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (taskId == -1) {
            modifyAudioRecordingCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            modifyAudioRecordingCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    //----- 媒体文件模块 end ----//

    @Override
    public void getProgressNum(TDSDKListener.TDGetProgressNumCallBack getProgressNumCallBack) {
        if (getProgressNumCallBack == null) { // 参数错误
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getProgressNumCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long taskId = BusinessController.getInstance().sdkGetUploadfacePicProgress(getLogonFd(), 0, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    getProgressNumCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {// 获取信息成功
                            JSONObject content = jsonObject.getJSONObject("content");
                            if (!content.has("iResult") || !content.has("iProgress")) { //不包含时
                                getProgressNumCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            int iResult = content.optInt("iResult");
                            // iResult 0 and 1 both report progress; any other value is an error.
                            if (iResult == 0 || iResult == 1) {
                                int iProgress = content.optInt("iProgress");
                                getProgressNumCallBack.onSuccess(iProgress);
                            } else {
                                getProgressNumCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            getProgressNumCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        getProgressNumCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getProgressNumCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        }));
        if (taskId == -1) {
            getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public int startUploadFacePic(DeploymentInfo deploymentInfo, TDSDKListener.TDStartUploadFacePicCallBack startUploadFacePicCallBack) {
        if (startUploadFacePicCallBack == null) {
            return -1;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) { // 设备不在线
            return TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }
        // Stored before the upload starts, so events 69 and 70 from sendMainMessage reach this
        // caller.
        setStartUploadFacePicCallBack(startUploadFacePicCallBack);
        return BusinessController.getInstance().sdkStartUploadFacePic(getLogonFd(), deploymentInfo, null);
    }

    @Override
    public void setSmartAlarmLink(ConfigAlarmLink configAlarmLink, TDSDKListener.TDSetSmartAlarmLinkCallBack setSmartAlarmLinkCallBack) {
        if (setSmartAlarmLinkCallBack == null || configAlarmLink == null) { // 参数错误
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Always sent on channel 1.
        long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 1, 20, configAlarmLink, new MessageCallBackController(new MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long lTaskID, String szDataJson, int errorType, int pUser) {
                BusinessController.getInstance().stopTaskEx(lTaskID);
                if (szDataJson == null || "".equals(szDataJson)) {
                    L.e("MessageNotify buf == null");
                    setSmartAlarmLinkCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(szDataJson);

                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {// 成功
                        setSmartAlarmLinkCallBack.onSuccess(ret);
                    } else { // 设置失败
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        setSmartAlarmLinkCallBack.onError(errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setSmartAlarmLinkCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if (taskId == -1) {
            setSmartAlarmLinkCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        if (BusinessController.getInstance().startTask(taskId) != 0) {
            setSmartAlarmLinkCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

	@Override
	public void MessageNotify(long fd, String buf, int msgType, int msgCode) {
        // Routes replies sent through messageCallBack by comparing fd with each stored handle, and
        // the first matching field in the chain wins. Each branch stops its task and sets its
        // field to -1 before parsing. Some branches start the next request from inside the branch
        // (the audio sample rounds, the face library pages). Because the field is cleared first,
        // the new handle stored by that request is not overwritten afterwards.
        if (getGetChannelNumFd() == fd) {
            BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
            setGetChannelNumFd(-1L);
            if (null == buf || "".equals(buf)) {
                L.e("buf == null ");
                getGetChannelNumCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode == 0) {
                    JSONObject responseParams = jo.getJSONObject("content");
                    saveHostInfo(responseParams);
                    getGetChannelNumCallback().onSuccess(getiChannelCount());
                } else {
                    getGetChannelNumCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetChannelNumCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        } else if (getGetWgVersionFd() == fd) {
            BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
            setGetWgVersionFd(-1L);
            if (null == buf || "".equals(buf)) {
                L.e("buf == null ");
                getGetDeviceWgVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode == 0) {
                    JSONObject responseParams = jo.getJSONObject("content");
                    saveHostInfo(responseParams);
                    getGetDeviceWgVersionCallBack().onSuccess(getWgVersion());
                } else {
                    getGetDeviceWgVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetDeviceWgVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }
        else if (getGetKernelVersionFd() == fd) {
            BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
            setGetKernelVersionFd(-1L);
            if (null == buf || "".equals(buf)) {
                L.e("buf == null ");
                getGetDeviceKernelVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode == 0) {
                    JSONObject responseParams = jo.getJSONObject("content");
                    saveHostInfo(responseParams);
                    getGetDeviceKernelVersionCallBack().onSuccess(getStrKernelVersion());
                } else {
                    getGetDeviceKernelVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetDeviceKernelVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        } else if (getGetDeviceInfoFd() == fd) {
            // This handle belongs to the private getDeviceInfo, which has no caller to answer; the
            // reply only refreshes the cache.
            BusinessController.getInstance().stopTaskEx(fd);
            setGetDeviceInfoFd(-1L);
            if (null == buf || "".equals(buf)) {
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode != 0){
                    return;
                }
                if(jo.has("content")) {
                    saveHostInfo((JSONObject) jo.get("content"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		else if (fd == getSetAlarmOutFd()) {
			BusinessController.getInstance().stopTaskEx(fd);
			setSetAlarmOutFd(-1L);
			if(null == buf || buf.equals("")) {
				getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				L.e("buf == null || buf.equals('')");
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				if (jo.has("ret")) {
					int iRet = jo.getInt("ret");
					if (iRet == 0) {
						getSetAlarmOutCallback().onSuccess();
					} else {
						getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if(fd == getGetAudioSampleRatefd()) {
			BusinessController.getInstance().stopTaskEx(fd);
			setGetAudioSampleRatefd(-1L);
			if(null == buf || "".equals(buf))
			{
				L.e("buf == null ");
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if(iRet == 0) {
					JSONObject content = jo.getJSONObject("content");
					JSONArray array = content.getJSONArray("audiolist");
					for (int i =0;i<array.length();i++)
					{
						JSONObject obj = (JSONObject) array.get(i);
						int npreview_ch_no = obj.getInt("ch_no");
						// Only the first entry, and only when its ch_no is 0, sets the device-wide
						// sample values; when it is the only entry they are also copied to the
						// first channel. Every other entry goes to the channel whose iNum equals
						// ch_no - 1, and an entry with no such channel is ignored.
						if((npreview_ch_no == 0) && (i == 0))
						{
							setBit_per_sample(obj.getInt("bits_per_sample"));
							setChannelAudioSample(obj.getInt("achannels"));
							setSamples_per_sec(obj.getInt("samples_per_sec"));
							if(array.length() == 1)
							{
								getChannelAuthList().get(npreview_ch_no).setBit_per_sample(obj.getInt("bits_per_sample"));
								getChannelAuthList().get(npreview_ch_no).setChannelAudioSample(obj.getInt("achannels"));
								getChannelAuthList().get(npreview_ch_no).setSamples_per_sec(obj.getInt("samples_per_sec"));
							}
						}
						else
						{
							TDChannelAuth auth = null;
							Iterator<TDChannelAuth> iteratorChn = getChannelAuthList().iterator();
							while(iteratorChn.hasNext()) {
								auth = iteratorChn.next();
								if ((auth != null) && (auth.getiNum() == npreview_ch_no-1)) {
									break;
								}
								auth = null;
							}
							if(auth != null){
								auth.setBit_per_sample(obj.getInt("bits_per_sample"));
								auth.setChannelAudioSample(obj.getInt("achannels"));
								auth.setSamples_per_sec(obj.getInt("samples_per_sec"));
							}
						}
					}
				}
				else
				{
					// A failed round resets both counters and ends the batch.
					setGetAudioSampleRateCurCounts(0);
					setGetAudioSampleRateCounts(0);
					return;
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				setGetAudioSampleRateCurCounts(0);
				setGetAudioSampleRateCounts(0);
                return;
			}
			// After the last round the counters return to 0; otherwise the next round is
			// requested.
			if(getGetAudioSampleRateCurCounts() == getGetAudioSampleRateCounts())
			{
				setGetAudioSampleRateCurCounts(0);
				setGetAudioSampleRateCounts(0);
			}
			else
			{
				getAudioSampleRate();
			}
		}
		//获取设备是否支持同时开启音频能力
		else if(fd == getGetDevAbilityEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetDevAbilityEnableFd(-1L);
			if(null == buf || "".equals(buf)){
				L.e("buf == null ");
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				int ret = jo.getInt("ret");
				if(ret == 0){
					JSONObject content = jo.getJSONObject("content");
					JSONArray value_array = content.getJSONArray("value_list");
					JSONArray id_array = content.getJSONArray("id_list");
					for (int i = 0;i < value_array.length();i++){
						int event_type = id_array.getInt(i);
						int value = value_array.optInt(i);
						setDevEnable(event_type,value);
					}
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				return;
			}
			// Set after any parsable reply, including one with a non-zero ret. An empty or
			// unparsable reply leaves it false, so the flags are asked for again.
			isGetRecordEnable = true;
		}
        else if(fd == getGetP2PDevAbilityEnableCallBackFd()){
            BusinessController.getInstance().stopTaskEx(fd);
            setGetP2PDevAbilityEnableCallBackFd(-1L);
            if(null == buf || "".equals(buf)){
                L.e("buf == null ");
                if(null != getGetP2PHostEnableAbilityCallBack()){
                    getGetP2PHostEnableAbilityCallBack().onFinish();
                }
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int ret = jo.getInt("ret");
                if(ret == 0){
                    JSONObject content = jo.getJSONObject("content");
                    JSONArray value_array = content.getJSONArray("value_list");
                    JSONArray id_array = content.getJSONArray("id_list");
                    for (int i = 0;i < value_array.length();i++){
                        int event_type = id_array.getInt(i);
                        int value = value_array.optInt(i);
                        setDevEnable(event_type,value);
                    }
                    if(null != getGetP2PHostEnableAbilityCallBack()){
                        getGetP2PHostEnableAbilityCallBack().onFinish();
                    }
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                if(null != getGetP2PHostEnableAbilityCallBack()){
                    getGetP2PHostEnableAbilityCallBack().onFinish();
                }
                return;
            }
            // Same rule as in the ability branch above.
            isGetRecordEnable = true;
        }
		else if(fd == getGetChannelIntelAlarmFd()) {
			BusinessController.getInstance().stopTaskEx(fd);
			setGetChannelIntelAlarmFd(-1L);
			if(null == buf || "".equals(buf)){
				L.e("getGetChannelIntelAlarmFd buf == null");
				if(null != getGetChannelAuthListCallBack()){
					getGetChannelAuthListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if(0 == iRet){
					JSONObject content = jo.getJSONObject("content");
					if(content == null){
						L.e("getGetChannelIntelAlarmFd content == null");
						return;
					}
					JSONArray stateJsonArray = content.getJSONArray("state");
					if(stateJsonArray == null){
						L.e("getGetChannelIntelAlarmFd stateJsonArray == null");
						return;
					}

					for(int i =0;i<getChannelAuthList().size();i++){
						TDChannelAuth auth = getChannelAuthList().get(i);
						if(auth != null){
							int iNum = auth.getiNum();
							// iNum is 1-based, so channel n reads state[n - 1]. Channels beyond
							// the state array keep their previous value.
							if(iNum - 1 < stateJsonArray.length()){
								auth.setEnableIntelAlarm((Integer)stateJsonArray.get(iNum - 1) == 1);
							}
						}
					}

					if(getGetChannelAuthListCallBack() != null){
						getGetChannelAuthListCallBack().onSuccess(getChannelAuthList());
					}
				}
				else{
					if(getGetChannelAuthListCallBack() != null){
						getGetChannelAuthListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				}

			} catch (JSONException e) {
				L.e("JSONException e error ");
				if(getGetChannelAuthListCallBack() != null){
					getGetChannelAuthListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
				e.printStackTrace();
				return;
			}

		}
		else if(fd == getSet3DPointFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSet3DPointFd(-1L);
			try {
				if(buf == null || buf.equals("")) {
					L.e("buf == null || buf.equals('')");
					getSet3DPointCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				if (jo.has("ret")) {
					int iRet = jo.getInt("ret");
					if (iRet == 0) {
						getSet3DPointCallBack().onSuccess(0);
					}else if (iRet == -1){
						int errorCode = BusinessController.getInstance().getLastErrorCode();
						getSet3DPointCallBack().onError(errorCode);
					}else if (iRet == -2){
						getSet3DPointCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}else{
						int errorCode = BusinessController.getInstance().getLastErrorCode();
						getSet3DPointCallBack().onError(errorCode);
					}
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getSet3DPointCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}


		}
		else if(fd == getSetCruiseFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSetCruiseFd(-1L);
			try {
				if(buf == null || buf.equals("")) {
					L.e("buf == null || buf.equals('')");
					getSetCruiseCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				if (jo.has("ret")) {
					int iRet = jo.getInt("ret");
					if (iRet == 0) {
						getSetCruiseCallBack().onSuccess(0);
					}else{
						getSetCruiseCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}
				}else{
					getSetCruiseCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getSetCruiseCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		//获取裁剪区域图片
		else if(fd == getImageDownloadFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setImageDownloadFd(-1L);
			if(null == buf || buf.equals("")) {
				L.e("buf == null || buf.equals('')");
				getDownloadCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}

			try {
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					JSONObject params = jo.getJSONObject("content");
					String picPath =params.getString("pic_path");
					String md5Num = params.optString("md5_num");
					getDownloadCallBack().onSuccess(resultCode,md5Num,picPath);
				}
				else {
					// A non-zero ret is still delivered through onSuccess, with empty md5 and
					// path, so callers must check the code.
					getDownloadCallBack().onSuccess(resultCode,"","");
				}

			} catch (JSONException e) {
				e.printStackTrace();
				getDownloadCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (fd == getSelfTestFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSelfTestFd(-1L);
			try {
				if(buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getSelfTestOrRestartCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if (iRet == 0){
					// The session is ended before success is reported.
					logoffDevice();
					getSelfTestOrRestartCallBack().onSuccess(iRet);
				}else{
					int errorCode = BusinessController.getInstance().getLastErrorCode();
					getSelfTestOrRestartCallBack().onError(errorCode);
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getSelfTestOrRestartCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}

		}
		//同步时间和时区
		else if(fd == getSynchronizeFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSynchronizeFd(-1L);
			try {
				if(buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getTimeAndZoneCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if (iRet == 0){
					getTimeAndZoneCallBack().onSuccess(iRet);
				}else{
					int errorCode = BusinessController.getInstance().getLastErrorCode();
					getTimeAndZoneCallBack().onError(errorCode);
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getTimeAndZoneCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		// 获取用户信息
		else if(fd ==  getGetUserMangeFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetUserMangeFd(-1L);
			try {
				if(buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getGetUserManegeCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if (iRet == 0){
					List<UserManagementParam> listUser = new ArrayList<UserManagementParam>();
					JSONObject content  = jo.getJSONObject("content");
					JSONArray userInfoArray = content.getJSONArray("UserInfo");
					for(int i = 0 ; i<userInfoArray.length();i++){
						UserManagementParam data = new UserManagementParam();
						JSONObject userInfo = (JSONObject) userInfoArray.get(i);
						data.setUsername(userInfo.getString("name"));
						data.setPassword(userInfo.getString("password"));
						data.setAuth(userInfo.getInt("auth"));
						data.setSelect(false);
						listUser.add(data);
					}
					getGetUserManegeCallBack().onSuccess(listUser);
				}else{

					int errorCode = BusinessController.getInstance().getLastErrorCode();
					getGetUserManegeCallBack().onError(errorCode);
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getGetUserManegeCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		// 用户管理操作
		else if(fd ==  getSetUserMangeFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSetUserMangeFd(-1L);
			try {
				if(buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getSetUserManegeCallBack().onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iret = jo.getInt("ret");
				if(iret == 0){
					getSetUserManegeCallBack().onSuccess(getUserManageCMD());
				}else{
					if (getUserManageCMD() == TDConstants.UserManageCMD.USER_ADD){
						getSetUserManegeCallBack().onError(TDConstants.UserManageCMD.USER_ADD, TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}else {
						int errorCode = BusinessController.getInstance().getLastErrorCode();
						getSetUserManegeCallBack().onError(getUserManageCMD(), errorCode);
					}
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getSetUserManegeCallBack().onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}

		}
		//获取人脸库列表 和人脸告警id
		else if(fd==getGetFaceLibAndEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetFaceLibAndEnableFd(-1L);
			try{
				if(buf==null||"".equals(buf)){
					L.e("buf == null");
					getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iret = jo.getInt("ret");
				if (iret != 0){
					int errorCode = BusinessController.getInstance().getLastErrorCode();
					getGetFaceLibListCallBack().onError(errorCode);
					return;
				}
				JSONObject jo1 = jo.getJSONObject("content");
				int iResult=jo1.getInt("iResult");
				if(iResult==0){
					int iCount=jo1.getInt("iCount");					//本次返回的人脸库数量
					int iTotal=jo1.getInt("iTotal");					//人脸库列表中人脸库总数；
					JSONArray libIdList=jo1.getJSONArray("libIdList");	//人脸库id列表
					JSONArray libNameList=jo1.getJSONArray("libNameList");	//人脸库名称列表
					JSONArray libTextList=jo1.getJSONArray("libTextList");	//人脸库描述列表
					// iCount decides how many entries are read. Each of the three lists must hold
					// at least that many, or the page fails as a data error.
					for(int i=0;i<iCount;i++){
						FaceLibraryInfo faceLibraryInfo = new FaceLibraryInfo();
						faceLibraryInfo.setLibId((Integer)libIdList.get(i));
						faceLibraryInfo.setLibName((String)libNameList.get(i));
						faceLibraryInfo.setLibText((String)libTextList.get(i));
						getFaceLibraryInfoList().add(faceLibraryInfo);
					}
					// Pages are taken as 20 libraries each. Example: iTotal 45 gives requests at
					// 0, 20 and 40. After the third reply the index is 60, so it is reset to 0 and
					// the 45 cached entries are reported. With iTotal of 20 or less, one page ends
					// it.
					setFaceLibIndex(getFaceLibIndex() + 20);
					if ((iTotal > 20 ) && (getFaceLibIndex() < iTotal)){
						getFaceLibListAndEnable(getFaceLibIndex());
					}else{
						setFaceLibIndex(0);
						getGetFaceLibListCallBack().onSuccess(getFaceLibraryInfoList());
					}
				}else if(iResult==-2){
					getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
				}else{
					getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
				}

			}catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		//上传人脸库
		if(fd==getAddFaceLibFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setAddFaceLibFd(-1L);
			try {
				if(buf==null||"".equals(buf)){
					getAddFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iret = jo.getInt("ret");
				if(iret != 0){
					int errorCode = BusinessController.getInstance().getLastErrorCode();
					getAddFaceLibListCallBack().onError(errorCode);
					return;
				}
				JSONObject jo1 = jo.getJSONObject("content");
				int iResult=jo1.getInt("iResult");
				if(iResult==0){
					getAddFaceLibListCallBack().onSuccess(iResult);
				}else {
					getAddFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
				}

			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getAddFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		// 获取报警输入设备数量
		else if(fd == getGetAlarmInCountFd()) {
			BusinessController.getInstance().stopTaskEx(fd);
			setGetAlarmInCountFd(-1L);
			if(null == buf || "".equals(buf)) {
				L.e("buf == null ");
				getGetP2PAlarmInCountCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					JSONObject responseParams = jo.getJSONObject("content");
					saveHostInfo(responseParams);
					BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
					setGetAlarmInCountFd(-1L);
					getGetP2PAlarmInCountCallback().onSuccess(getiAlarmInCount());
				}
				else {
					getGetP2PAlarmInCountCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getGetP2PAlarmInCountCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if(fd == getGetAlarmPushEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetAlarmPushEnableFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getGetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					JSONObject jsonObject = jo.getJSONObject("content");
					boolean enable = jsonObject.getInt("enabled") == 1 ? true : false;
					getGetP2PAlarmPushEnableCallBack().onSuccess(enable);
				}else {
					getGetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getGetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
		else if(fd == getSetAlarmPushEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSetAlarmPushEnableFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getSetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					getSetP2PAlarmPushEnableCallBack().onSuccess();
				}else {
					getSetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getSetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
        else if(fd == getGetOfflineAlarmEnableFd()){
            BusinessController.getInstance().stopTaskEx(fd);
            setGetOfflineAlarmEnableFd(-1L);
            try {
                if(null == buf || "".equals(buf)) {
                    getGetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode == 0) {
                    JSONObject jsonObject = jo.getJSONObject("content");
                    boolean enable = jsonObject.getInt("offlineAlarmEnable") == 1 ? true : false;
                    getGetP2POffLineAlarmEnableCallBack().onSuccess(enable);
                }else {
                    getGetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if(fd == getSetOfflineAlarmEnableFd()){
            BusinessController.getInstance().stopTaskEx(fd);
            setSetOfflineAlarmEnableFd(-1L);
            try {
                if(null == buf || "".equals(buf)) {
                    getSetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode == 0) {
                    getSetP2POffLineAlarmEnableCallBack().onSuccess();
                }else {
                    getSetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getSetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
		else if(fd==getGetfaceAlarmEnableIsShowFd()) {
			BusinessController.getInstance().stopTaskEx(fd);
			setGetfaceAlarmEnableIsShowFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int ret = jo.getInt("ret");
				if (ret == 0) {
					JSONObject jo1 = jo.getJSONObject("content");
					int iresult=jo1.getInt("iResult");
					if(iresult==0){
						getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(true);
					}else if(iresult==-2){
						getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(false);
					}else{
						// iResult -2 here, like ret -2 below, is reported as not shown rather than
						// as an error.
						getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}
				}else if(ret==-2){
					getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(false);
				}else{
					getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			}catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
		else if(fd == getSetP2PAlarmEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSetP2PAlarmEnableFd(-1L);
			if(null == buf || "".equals(buf)) {
				getSetP2PAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if (iRet != 0) {

					// ret -2 is passed to onError as is; other non-zero values become the SDK's
					// last error code.
					if(iRet == -2){
						getSetP2PAlarmEnableCallBack().onError(iRet);
					}
					else{
						int errorCode = BusinessController.getInstance().getLastErrorCode();
						getSetP2PAlarmEnableCallBack().onError(errorCode);
					}
				}
				else{
					getSetP2PAlarmEnableCallBack().onSuccess(iRet);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				getSetP2PAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
		else if(fd == getGetfaceAlarmEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetfaceAlarmEnableFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getGetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					JSONObject jsonObject = jo.getJSONObject("content");
					if(jsonObject != null){
						JSONArray stateJsonArray = jsonObject.getJSONArray("state");
						getGetP2PFaceAlarmEnableCallBack().onSuccess(stateJsonArray);
					}
					else{
						getGetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}
				}else {
					getGetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.d("JSONException e error ");
				e.printStackTrace();
				getGetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
		else if(fd == getSetfaceAlarmEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSetfaceAlarmEnableFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getSetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.optInt("ret");
				if (resultCode == 0) {
					getSetP2PFaceAlarmEnableCallBack().onSuccess(resultCode);
				}else {
					getSetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.d("JSONException e error ");
				e.printStackTrace();
				getSetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
		else if(fd == getGetChannelEnableConfigFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetChannelEnableConfigFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getGetP2PChannelEnableConfigCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					getGetP2PChannelEnableConfigCallBack().onError(10086);
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					JSONObject content = jo.getJSONObject("content");
					JSONArray enableArray = content.getJSONArray("alarm_enable");
					getGetP2PChannelEnableConfigCallBack().onSuccess(enableArray);
				}else {
					getGetP2PChannelEnableConfigCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.d("JSONException e error ");
				e.printStackTrace();
				getGetP2PChannelEnableConfigCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
        else if(fd == getSetP2PFaceAlarmEnableFd()){
            BusinessController.getInstance().stopTaskEx(fd);
            setSetP2PFaceAlarmEnableFd(-1L);
            try {
                if(null == buf || "".equals(buf)) {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jo = new JSONObject(buf);
                int ret = jo.getInt("ret");
                if (ret == 0){
                    getSetP2PFaceAlarmEnableCallBack().onSuccess(ret);
                }else{
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getSetP2PFaceAlarmEnableCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                L.d("JSONException e error ");
                e.printStackTrace();
                getSetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if(fd == getGetEasyDeviceInfoFd()){
            BusinessController.getInstance().stopTaskEx(getGetEasyDeviceInfoFd());
            setGetEasyDeviceInfoFd(-1L);
            if (null == buf || "".equals(buf))
            {
                getGetDeviceInfoCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int iResultCode = jo.getInt("ret");
				if(iResultCode == 0){
                    JSONObject content = jo.getJSONObject("content");
					getGetDeviceInfoCallBack().onSuccess(content.toString());
				}
				else{
					getGetDeviceInfoCallBack().onError(iResultCode);
				}
            } catch (JSONException e) {
                e.printStackTrace();
                getGetDeviceInfoCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

	}

    /*
     * 设备信息操作管理类
     */

    /**
     * 查询设备能力
     * {@link TDSDKListener.TDGetDevAbilityEnableCallBack#onSuccess(JSONArray,JSONArray)} 设备能力查询成功
     * {@link TDSDKListener.TDGetDevAbilityEnableCallBack#onError(int)}             设备能力查询失败
     *
     *  @param channelNo 设备通道号
     *  @param getDevAbilityEnableCallBack 设备能力查询回调
     *
     * */
    @Override
    public void getDevAbilityEnable(int channelNo, final TDSDKListener.TDGetDevAbilityEnableCallBack getDevAbilityEnableCallBack){
        if (getDevAbilityEnableCallBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            DeviceAbility deviceAbilityInfo = new DeviceAbility();
            deviceAbilityInfo.setChnNum(channelNo);
            deviceAbilityInfo.setCount(2);
            deviceAbilityInfo.setId_list(new int[]{13, 14});
            long getConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 68,deviceAbilityInfo,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("MessageNotify buf == null");
                        getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("ret")) {
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0){
                                JSONObject content = jsonObject.getJSONObject("content");
                                JSONArray flashStateArray = content.getJSONArray("value_list");
                                JSONArray idListStateArray = content.getJSONArray("id_list");
                                getDevAbilityEnableCallBack.onSuccess(flashStateArray,idListStateArray);
                            }else {
                                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }else {
                            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // getDevAbilityEnableFinish follows every reply that is not empty, after
                    // onSuccess or onError, including one that fails to parse.
                    getDevAbilityEnableCallBack.getDevAbilityEnableFinish();
                }
            }));
            if (getConfigFd==-1){
                L.e("setCruisefd == -1");
                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(getConfigFd);
            if (ret!=0){
                L.e("startTask set3DLocationFd failed");
                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else {
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     *
     * 获取设备灯状态
     * @param channelNo 设备通道号
     * @param callBack
     * 包含 onSuccess返回 当前灯状态
     * */
    @Override
    public void getFlashState(int channelNo, final TDSDKListener.TDGetFlashOrLasterCallBack callBack) {
        if (callBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            CommonSwitch commonSwitch = new CommonSwitch();
            commonSwitch.setChnNum(channelNo);
            // Command 1 selects the flash light; getLasterState sends the same request with
            // command 2.
            commonSwitch.setCmd(1);
            commonSwitch.setCount(1);
            long getConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 70,commonSwitch,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("buf == null || buf.equals('')");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("ret")) {
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0){
                                JSONObject content = jsonObject.getJSONObject("content");
                                JSONArray stateArray = content.getJSONArray("state");
                                if (stateArray != null && stateArray.length() > 0){
                                    try {
                                        int state = stateArray.getInt(0);
                                        callBack.onSuccess(state);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }
                                }
                            }else {
                                int sdkErrorCode = BusinessController.getInstance().getLastErrorCode();
                                callBack.onError(sdkErrorCode);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    // getFlashOrLasterFinish follows every reply except an empty or unparsable
                    // one.
                    callBack.getFlashOrLasterFinish();
                }
            }));
            if (getConfigFd==-1){
                L.e("setCruisefd == -1");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(getConfigFd);
            if (ret!=0){
                L.e("startTask set3DLocationFd failed");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     *
     * 获取设备激光灯
     * @param channelNo 设备通道号
     * @param callBack
     * 包含 onSuccess返回 当前灯状态
     * */
    @Override
    public void getLasterState(int channelNo, final TDSDKListener.TDGetFlashOrLasterCallBack callBack) {
        if (callBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            CommonSwitch commonSwitch = new CommonSwitch();
            commonSwitch.setChnNum(channelNo);
            commonSwitch.setCmd(2);
            commonSwitch.setCount(1);
            long getConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 70,commonSwitch,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("buf == null || buf.equals('')");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("ret")) {
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0){
                                JSONObject content = jsonObject.getJSONObject("content");
                                JSONArray stateArray = content.getJSONArray("state");
                                if (stateArray != null && stateArray.length() > 0){
                                    try {
                                        int state = stateArray.getInt(0);
                                        callBack.onSuccess(state);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }
                                }
                            }else {
                                int sdkErrorCode = BusinessController.getInstance().getLastErrorCode();
                                callBack.onError(sdkErrorCode);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    callBack.getFlashOrLasterFinish();
                }
            }));
            if (getConfigFd==-1){
                L.e("setCruisefd == -1");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(getConfigFd);
            if (ret!=0){
                L.e("startTask set3DLocationFd failed");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     *
     * 设置设备灯或激光灯状态
     * @param channelNo 设备通道号
     * @param value  状态值   true :打开  false :关闭
     * @param cmd   命令码
     * @param callBack 包含 onSuccess()  onError(int)
     * */
    @Override
    public void setFlashOrLasterState(int channelNo ,boolean value ,int cmd, final TDSDKListener.TDSetFlashOrLasterCallBack callBack) {
        if (callBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            int[] state = new int[1];
            if (value){
                state[0] = 1;
            }else {
                state[0] = 0;
            }
            CommonSwitch commonSwitch = new CommonSwitch();
            commonSwitch.setChnNum(channelNo);
            // cmd chooses the light; getFlashState and getLasterState read with commands 1 and 2.
            commonSwitch.setCmd(cmd);
            commonSwitch.setCount(1);
            commonSwitch.setStatus(state);
            long setConfigFd = BusinessController.getInstance().sdkSetconfigEx( getLogonFd(),channelNo, 69 ,commonSwitch,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("buf == null || buf.equals('')");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("ret")) {
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0){
                                callBack.onSuccess();
                            }else {
                                int sdkErrorCode = BusinessController.getInstance().getLastErrorCode();
                                callBack.onError(sdkErrorCode);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            }));
            if (setConfigFd==-1){
                L.e("setStateFd == -1");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(setConfigFd);
            if (ret!=0){
                L.e("startTask setFlashOrLasterState failed");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * 获取p2p设备版本信息
     * @param callBack             onSuccess(DeviceVersion)---成功
     *                             onError(int)---失败
     */
    @Override
    public void getP2PDeviceVersionInfo(final TDSDKListener.TDGetP2PDeviceVersionInfoCallBack callBack) {
        if (callBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            DeviceVersion deviceVersion = new DeviceVersion();
            long getConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 12,deviceVersion,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("buf == null || buf.equals('')");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            DeviceVersion deviceVersion = new DeviceVersion();
                            JSONObject jsonContent = (JSONObject) jsonObject.get("content");
                            int ieType = jsonContent.getInt("ietype");
                            int wgType = jsonContent.getInt("wgtype");
                            int uiType = jsonContent.getInt("uitype");
                            // A -1 type marks the version data as invalid.
                            if (ieType == -1||wgType == -1||uiType == -1){
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            deviceVersion.setDev_type(jsonContent.getInt("devtype"));
                            deviceVersion.setIeType(ieType);
                            deviceVersion.setWgType(wgType);
                            deviceVersion.setUiType(uiType);
                            deviceVersion.setVersion(jsonContent.getString("version"));
                            deviceVersion.setWgVersion(jsonContent.getString("wg_version"));
                            callBack.onSuccess(deviceVersion);
                        } else {
                            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (getConfigFd == -1){
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(getConfigFd);
            if (ret!=0){
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * 获取p2p设备升级版本信息
     * @param deviceVersion             设备版本类
     * @param callBack             onSuccess(DeviceVersion)---成功
     *                             onError(int)---失败
     */
    @Override
    public void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion , final TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack callBack) {
        // Needs no device session: the check uses only the fields of deviceVersion, which must not
        // be null, so there is no online test.
        if (callBack == null){
            return;
        }
        long getConfigFd = BusinessController.getInstance().haveNewVersion(deviceVersion.getDev_type(), deviceVersion.getVersion(), deviceVersion.getIeType(), deviceVersion.getIeVersion(), deviceVersion.getWgType(), deviceVersion.getWgVersion(), deviceVersion.getUiType(), deviceVersion.getUiVersion(), new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                BusinessController.getInstance().stopTaskEx(FunSDKResult);
                if (msg == null || "".equals(msg)){
                    L.e("buf == null || buf.equals('')");
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    DeviceVersion deviceVersion = new DeviceVersion();
                    JSONObject jsonObject = new JSONObject(msg);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        JSONObject jsonContent = (JSONObject) jsonObject.get("content");
                        int update = jsonContent.getInt("update");
                        if (update==1){
                            deviceVersion.setUpdate(true);
                        }else {
                            deviceVersion.setUpdate(false);
                        }
                        // The returned kernel_version is stored as the version.
                        deviceVersion.setVersion(jsonContent.getString("kernel_version"));
                        deviceVersion.setIeVersion(jsonContent.getString("ie_version"));
                        deviceVersion.setWgVersion(jsonContent.getString("wg_version"));
                        deviceVersion.setUiVersion(jsonContent.getString("ui_version"));
                        callBack.onSuccess(deviceVersion);
                    } else {
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (getConfigFd == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getConfigFd);
        if (ret!=0){
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    /**
     * 开始p2p设备升级
     * @param deviceVersion             设备版本类
     * @param callBack             onSuccess(int)---成功
     *                             onError(int)---失败
     */
    @Override
    public void startP2PDeviceUpdate(DeviceVersion deviceVersion, final TDSDKListener.TDStartP2PDeviceUpdateCallBack callBack) {
        if (callBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            // Only the four version strings are copied into the update request.
            ConfigUpdate configUpdate = new ConfigUpdate();
            configUpdate.setIe_version(deviceVersion.getIeVersion());
            configUpdate.setUi_version(deviceVersion.getUiVersion());
            configUpdate.setVersion(deviceVersion.getVersion());
            configUpdate.setWg_version(deviceVersion.getWgVersion());
            long setConfigFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 13 ,configUpdate,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("buf == null || buf.equals('')");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0){
                            callBack.onSuccess(ret);
                        }else {
                            int sdkErrorCode = BusinessController.getInstance().getLastErrorCode();
                            callBack.onError(sdkErrorCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (setConfigFd==-1){
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(setConfigFd);
            if (ret!=0){
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

	@Override
	public void modifyDeviceVersion(DeviceVersion version, final TDSDKListener.TDModifyDeviceVersionCallBack modifyDeviceVersionCallBack) {
		if (null == modifyDeviceVersionCallBack) {
			return;
		}
		if (getIsOnline() == 1 && getLogonFd() != -1) {
			long code = BusinessController.getInstance().modifyDeviceVersionEx(getDeviceId(),
					version.getDev_type(),
					version.getVersion(),
					version.getIeType(),
					version.getIeVersion(),
					version.getWgType(),
					version.getWgVersion(),
					version.getUiType(),
					version.getUiVersion(),
					new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
						@Override
						public void MessageNotify(long nwsTaskId, String buf, int compareLen, int totalLen) {
							BusinessController.getInstance().stopTaskEx(nwsTaskId);
							if (null == buf || buf.equals("")) {
								L.e("buf == null || buf.equals('')");
								modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							try {
								JSONObject jsonObject = new JSONObject(buf);
								int responseCode = jsonObject.getInt("ret");
								if (responseCode == 0) {
									modifyDeviceVersionCallBack.onSuccess(responseCode);
								} else {
									modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
								}
							} catch (JSONException e) {
								e.printStackTrace();
								modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
						}
					}));
			if (code == -1) {
				modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				return;
			}
			if (BusinessController.getInstance().startTask(code) != 0) {
				modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		} else {
			modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
		}
	}

	@Override
	public void getP2PUpdateStatus(DeviceVersion version, final TDSDKListener.TDGetP2PUpdateStatusCallBack getP2PUpdateStatusCallBack) {
		if (null == getP2PUpdateStatusCallBack) {
			return;
		}
		if (getIsOnline() == 1 && getLogonFd() != -1) {
			// config command 14: query the device's update status and progress
			long code = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),
					0,
					14,
					version,
					new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
						@Override
						public void MessageNotify(long nwsTaskId, String buf, int compareLen, int totalLen) {
							BusinessController.getInstance().stopTaskEx(nwsTaskId);
							if (null == buf || buf.equals("")) {
								L.e("buf == null || buf.equals('')");
								getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							try {
								JSONObject jsonObject = new JSONObject(buf);
								int responseCode = jsonObject.getInt("ret");
								if (responseCode == 0) {
									JSONObject content = jsonObject.getJSONObject("content");
									int update = content.getInt("update");
									int percent = content.getInt("percent");
									getP2PUpdateStatusCallBack.onSuccess(update, percent);
								} else {
									getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								}
							} catch (JSONException e) {
								e.printStackTrace();
								getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
						}
					}));
			if (code == -1) {
				getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				return;
			}
			if (BusinessController.getInstance().startTask(code) != 0) {
				getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		} else {
			getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
		}
	}

	@Override
	public Map<Integer, TDChannel> getChannelInfos() {
		// Always null for this device type; callers must handle null.
		return null;
	}

	/**
	 * Always null for this device type.
	 */
	@Override
	public String getChannelIotIdByNum(int channelNum) {
		return null;
	}

	// The operations below are not supported by this device type; their callbacks are never invoked.

	@Override
	public void changeDeviceWifiWorkMode(TDSDKListener.TDWifiSTACallBack wifiSTACallBack) {
	}

	@Override
	public void getDevctivationStatus(final TDSDKListener.TDWifiActivationStatusCallBack wifiActivationStatusCallBack) {
	}

	@Override
	public void modifyPwdToActiveDevice(String newPwd, final TDSDKListener.TDWifiModifyPwdCallBack wifiModifyPwdCallBack) {
	}

	@Override
	public void getDeviceFactoryID(TDSDKListener.TDWifiGetDeviceFactoryIDCallBack wifiGetDeviceFactoryIDCallBack) {
	}

	@Override
	public void getHostInfoByFactoryId(String factoryId, TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack wifiGetHostInfoByFactoryIdIDCallBack) {
	}

	@Override
	public void getDownLoadProgress(TDSDKListener.TDGetDownLoadProgressCallBack getDownLoadProgressCallBack) {
	}

	@Override
	public void activateDeviceP2PConfig(final TDSDKListener.TDWifiDeviceConfigCallBack wifiDeviceConfigCallBack) {
	}

	@Override
	public void activationDevice(String ssid, String pwd, final TDSDKListener.TDWifiActivationCallBack wifiActivationCallBack) {
	}

	@Override
	public void getAbilityArray(final TDSDKListener.TDGetAbilityArrayCallBack getAbilityArrayCallBack) {
	}

	@Override
	public void getAbilityObject(AliAbilityBean abilityBean, final TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
	}

	@Override
	public void getDevisCN(TDSDKListener.TDWifiGetDevisCNCallBack wifiGetDevisCNCallBack) {
	}

	@Override
	public void setWifiIPCConfig(WLANInfo wlanInfo, final TDSDKListener.TDWifiIPConfigCallBack wifiIPConfigCallBack) {
	}
}
