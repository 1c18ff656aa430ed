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

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {
    private static final int CHECK_USERNAME_PASSWORD = 5;

    private int module_s;

    private MessageCallBackController messageCallBack = new MessageCallBackController();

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


    private static boolean isGetRecordEnable = false;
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


        int result = BusinessController.getInstance().sdkGetConfig(getLogonFd(), channelNo, 9, channelCaption);

        if ( result == 0 && (channelCaption.getCaptionByte()) != null) {
            try {
                String name = "";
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

        setGetChannelNumCallback(getChannelNumCallback);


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
        setGetChannelNumFd(getChannelNumFd);
    }

    /**
     * 登出 断开连接
     */
    @Override
    public void logoffDevice() {

        isGetRecordEnable = false;
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setIsOnline(2);
            setLogonFd(-1);
            setLogonFailedReason(-1);
        }
    }

    @Override
    public void logonDevice() {
        if (!BusinessController.getInstance().isUseApiEnable()) {
            L.e("token is invalid");
            return;
        }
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
                                if (getiChannelCount() > 0)
                                    channelNum = getiChannelCount();
                                for (int i = 0; i < channelNum; i++) {
                                    TDChannelStatus tdChannelStatus = new TDChannelStatus();
                                    tdChannelStatus.setChannelNo(i + 1);
                                    tdChannelStatus.setStatus(channelStatus.getChnState()[i]);
                                    tdChannelStatuses.add(tdChannelStatus);
                                }
                                getChannelsStatusCallback.onSuccess(tdChannelStatuses);
                            } else {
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
        if (getDeviceAuth() == null) {
        	setDeviceAuth(new TDDeviceAuth());
        }
        getDeviceAuth().setStrAblity(jsonInfo.optString("ability"));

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
}
