package com.mobile.opensdk.business;

import android.content.Intent;

import com.mobile.common.po.AbilityAssemble;
import com.mobile.common.po.AdecConfig;
import com.mobile.common.po.ChannelAuthority;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.SetManualRecord;
import com.mobile.common.vo.FaceConfigEnable;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.common.TDCommon;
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

public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable,
        MessageCallBackController.MessageCallBackControllerListener {

    private static boolean isGetRecordEnable = false;

    private MessageCallBackController messageCallBack = new MessageCallBackController();

    private void getChannelAuthTask() {
        try {
            if (getiChannelCount() < 0) {
                L.e("getiChannelCount() < 0");
                return;
            }

            getChannelAuthList();

            if (getiChannelCount() == 0) {
                List<TDChannelAuth> mChannelAuthList = new ArrayList<TDChannelAuth>();
                for (int i = 1; i <= getiChannelCount(); i++) {
                    TDChannelAuth channelAuth = new TDChannelAuth();
                    channelAuth.setParentId(getProductId());
                    channelAuth.setiNum(i);
                    mChannelAuthList.add(channelAuth);
                }

                setChannelAuthList(mChannelAuthList);
            }

            List<TDChannelAuth> mChannelAuthList = getChannelAuthList();
            // get stream ablity.
            int[] mArray = TDCommon.getAblity(getDeviceAuth().getStrAblity());

            // 0:realplay video stream type,this dev is EXIST if and only if
            // mArray.length>0 and mArray[0]=1,else dev is NONEXIST.
            if (mArray.length > 0) {
                if (mArray[0] == 1) { // exist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtVCAuth(1);
                    }
                } else { // nonexist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtVCAuth(0);
                    }
                }
            }

            // 1:talk stream ability,this dev is EXIST if and only if
            // mArray.length>1 and mArray[1]=1,else dev is NONEXIST.
            if (mArray.length > 1) {
                if (mArray[1] == 1) { // exist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtTalkAuth(1);
                    }
                    getDeviceAuth().setTalkEnable(true);
                } else { // nonexist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtTalkAuth(0);
                    }
                    getDeviceAuth().setTalkEnable(false);
                }
            }

            // 2:channel auth ability,this dev is EXIST if and only if
            // mArray.length>2 and mArray[2]=1,else dev is NONEXIST.
            if (mArray.length > 2) {
                if (mArray[2] == 1) { // exist.
                    ChannelAuthority lpAuth = new ChannelAuthority();
                    lpAuth.setUserName(getUsername());
                    int iRet = BusinessController.getInstance().sdkGetConfig(
                            getLogonFd(), 0,
                            50,
                            lpAuth);

                    if (iRet == 0) {
                        int k = 0;
                        for (TDChannelAuth channelAuth : mChannelAuthList) {
                            if (lpAuth.getRmtRealplayAuth().length <= k) {
                                break;
                            }

                            getUsername().toLowerCase().trim();
                            if (getDeviceAuth().isAdminAuth()) {
                                channelAuth.setRmtRealplayAuth(1);
                                channelAuth.setRmtHardplayAuth(1);
                                channelAuth.setRmtPtzcontrolAuth(1);
                            } else {
                                channelAuth.setRmtRealplayAuth(lpAuth
                                        .getRmtRealplayAuth()[k]);
                                channelAuth.setRmtHardplayAuth(lpAuth
                                        .getRmtHardplayAuth()[k]);
                                channelAuth.setRmtPtzcontrolAuth(lpAuth
                                        .getRmtPtzcontrolAuth()[k]);
                            }

                            k++;
                        }
                    } else {
                        for (TDChannelAuth channelAuth : mChannelAuthList) {
                            channelAuth.setRmtRealplayAuth(1);
                            channelAuth.setRmtHardplayAuth(1);
                            channelAuth.setRmtPtzcontrolAuth(1);
                        }
                    }
                } else { // nonexist.

                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtRealplayAuth(1);
                        channelAuth.setRmtHardplayAuth(1);
                        channelAuth.setRmtPtzcontrolAuth(1);
                    }
                }

                if (!getUsername().toLowerCase().equals("admin")) {
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceAuthEnd.getValue());
                }

            }

            // 3:face talk stream ablity,this dev is EXIST if and only if
            // mArray.length>3 and mArray[3]=1,else dev is NONEXIST.
            if (mArray.length > 3) {
                if (mArray[3] == 1) { // exist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtFrontTalkAuth(1);
                    }
                } else { // nonexist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtFrontTalkAuth(0);
                    }
                }
            }

            // 4:背板单口回放
            if (mArray.length > 4) {
                if (mArray[4] == 1) { // exist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setPlaybackOneHoleAuth(1);
                    }
                } else { // nonexist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setPlaybackOneHoleAuth(0);
                    }
                }
            }

            // 5:security level.
            if (mArray.length > 5) {
                if (mArray[5] == 1) { // exist.
                    getDeviceAuth().setSecretType(1);
                } else { // nonexist.
                    getDeviceAuth().setSecretType(0);
                }
            } else {
                getDeviceAuth().setSecretType(0);
            }

            // 6: getaudio sample rate.
            if (mArray.length > 6) {
                if (mArray[6] == 1) { // exist.
                    getAudioSampleRate();
                }
            }

            // 7: is newWgProtocol
            if(mArray.length > 7) {
                if(mArray[7] == 1) {
                    getDeviceAuth().setNewWgProtocol(true);
                    getHostEnableAbility();
                }
            }

        } catch (Exception e) {
            L.d("LogonController>>>getChannelAuth>>>Timer>>>Catch"
                    + e.getMessage());
        }
    }

    private void getHostEnableAbility() {
        DeviceAbility devAbility = new DeviceAbility();
        devAbility.setChnNum(0);
        devAbility.setCount(4);
        devAbility.setId_list(new int[]{1, 10, 11, 19});
        if (getGetDevAbilityEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }

        long getGetDevAbilityEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                68, devAbility, messageCallBack);

        if (getGetDevAbilityEnableFd == -1) {
            setGetDevAbilityEnableFd(getGetDevAbilityEnableFd);
            return;
        }

        if (BusinessController.getInstance().startTask(getGetDevAbilityEnableFd) != 0) {
            setGetDevAbilityEnableFd(-1);
        } else {
            setGetDevAbilityEnableFd(getGetDevAbilityEnableFd);
        }
    }

    @Override
    public void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack) {

        if (getP2PHostEnableAbilityCallBack == null) {
            L.e("getP2PHostEnableAbilityCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getP2PHostEnableAbilityCallBack.onFinish();
            return;
        }

        if(isGetRecordEnable) {
            getP2PHostEnableAbilityCallBack.onFinish();
            return;
        }

        DeviceAbility devAbility = new DeviceAbility();
        devAbility.setChnNum(0);
        devAbility.setCount(4);
        devAbility.setId_list(new int[]{1, 10, 11, 19});
        if (getGetP2PDevAbilityEnableCallBackFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetP2PDevAbilityEnableCallBackFd());
            setGetP2PDevAbilityEnableCallBackFd(-1);
        }

        long getGetP2PDevAbilityEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                68, devAbility, messageCallBack);
        if (getGetP2PDevAbilityEnableFd == -1) {
            getP2PHostEnableAbilityCallBack.onFinish();
            setGetP2PDevAbilityEnableCallBackFd(getGetP2PDevAbilityEnableFd);
            return;
        }

        if (BusinessController.getInstance().startTask(getGetP2PDevAbilityEnableFd) != 0) {
            setGetP2PDevAbilityEnableCallBackFd(-1);
        } else {
            setGetP2PDevAbilityEnableCallBackFd(getGetP2PDevAbilityEnableFd);
        }

        setGetP2PHostEnableAbilityCallBack(getP2PHostEnableAbilityCallBack);
    }

    @Override
    public void setManualRecord(int channelNo, SetManualRecord setManualRecord,
            TDSDKListener.TDSetManualRecordCallBack setManualRecordCallBack) {
        if (setManualRecordCallBack == null) {
            L.e("setManualRecordCallBack == null");
            return;
        }

        if(channelNo < 0 || getIsOnline() != 1
                || getLogonFd() == -1) {
            L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE "
                    + "|| getLogonFd() == -1");
            setManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        int iRet = BusinessController.getInstance().sdkSetConfig(getLogonFd(), channelNo,
                78, setManualRecord);
        if(iRet == 0) {
            setManualRecordCallBack.onSuccess(iRet);
        } else if (iRet == -2) {
            setManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (iRet == -3) {
            setManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            setManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getManualRecord(int channelNo, SetManualRecord setManualRecord,
            TDSDKListener.TDGetManualRecordCallBack getManualRecordCallBack) {
        if(getManualRecordCallBack == null) {
            L.e("getChannelsNameCallback == null");
            return;
        }

        if(channelNo < 0 || getIsOnline() != 1
                || getLogonFd() == -1) {
            L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE "
                    + "|| getLogonFd() == -1");
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        int iRet = BusinessController.getInstance().sdkGetConfig(getLogonFd(), channelNo,
                79, setManualRecord);
        if(iRet == 0) {
            getManualRecordCallBack.onSuccess(iRet);
        } else if (iRet == -2) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (iRet == -3) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void notifyDeviceLogonStatus(int deviceLogonStatus) {
        sendBroadCast(deviceLogonStatus);
    }

    @Override
    public void getDeviceVersionInfo(
            final TDSDKListener.TDGetDeviceVersionInfoCallBack getDeviceVersionInfoCallBack) {
        if (getDeviceVersionInfoCallBack == null) {
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceVersion deviceVersion  = new DeviceVersion();
        long getDeviceVersionInfoFd =  BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                12,
                deviceVersion, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long _fd, String _buf, int _bufLen, int msgType) {
                        BusinessController.getInstance().stopTaskEx(_fd);
                        if (_buf == null || _buf.equals("")) {
                            L.e("buf == null || buf.equals('')");
                            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(_buf);
                            if (jsonObject.getInt("ret") == 0) {
                                DeviceVersion deviceVersion = new DeviceVersion();
                                JSONObject content = (JSONObject) jsonObject.get("content");
                                if (content.getInt("ietype") != -1 && content.getInt("wgtype") != -1 && content.getInt("uitype") != -1) {
                                    deviceVersion.setDev_type(content.getInt("devtype"));
                                    deviceVersion.setIeType(content.getInt("ietype"));
                                    deviceVersion.setWgType(content.getInt("wgtype"));
                                    deviceVersion.setUiType(content.getInt("uitype"));
                                    deviceVersion.setVersion(content.getString("version"));
                                    deviceVersion.setWgVersion(content.getString("wg_version"));
                                    getDeviceVersionInfoCallBack.onSuccess(deviceVersion);
                                } else {
                                    getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } else {
                                getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));
        if(getDeviceVersionInfoFd == -1) {
            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if(BusinessController.getInstance().startTask(getDeviceVersionInfoFd) != 0) {
            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public boolean isAdminAuth() {
        return  getDeviceAuth().isAdminAuth();
    }

    @Override
    public void getAbilityAssembleForFaceAlarmConfig(final TDSDKListener.TDGetFacetAbilityAssembleCallBack tdGetFaceConfigEnableCallBack) {
        if(tdGetFaceConfigEnableCallBack == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        AbilityAssemble abilityAssemble = new AbilityAssemble();
        abilityAssemble.setiChn(Integer.MAX_VALUE);
        abilityAssemble.setiMajorType(64);
        abilityAssemble.setiMinorType(12);
        long getGetFaceConfigEnableFd = BusinessController.getInstance()
                .sdkGetConfigEx(getLogonFd(), 0, 89, abilityAssemble,
                        new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long _fd, String _buf, int _bufLen, int msgType) {
                                BusinessController.getInstance().stopTaskEx(_fd);
                                if (_buf == null || _buf.equals("")) {
                                    L.e("buf == null || buf.equals('')");
                                    tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(_buf);
                                    int  ret = jsonObject.optInt("ret");
                                    if(ret == 0) {
                                        FaceConfigEnable faceConfigEnable = new FaceConfigEnable();
                                        JSONObject content = jsonObject.optJSONObject("content");
                                        JSONArray paramList = content.optJSONArray("param_list");
                                        if(paramList != null) {
                                            if(paramList.length() > 0) {
                                                int  param = paramList.optInt(0);
                                                if((param & 0x01) == 0x01) {
                                                    faceConfigEnable.setSupportNewAbility(true);
                                                    // 设置设备支持的配置项
                                                    int[] configEnableArr = new int[7];
                                                    for(int i = 0;i < configEnableArr.length;i ++) {
                                                        int configEnable = ((param >> i ) & 0x01);
                                                        configEnableArr[i] = configEnable;
                                                    }
                                                    faceConfigEnable.setFaceAlarmConfigAbilityArr(configEnableArr);
                                                    if(configEnableArr[1]
                                                            == 1 || configEnableArr[2] == 1
                                                            || configEnableArr[3] == 1
                                                            || configEnableArr[4] == 1) {
                                                        faceConfigEnable.setSupportFaceAlarmConfig(true);
                                                    } else {
                                                        faceConfigEnable.setSupportFaceAlarmConfig(false);
                                                    }

                                                    if(((param >> 6) & 0x01) == 1) {
                                                        faceConfigEnable.setSupportShowFaceSetting(true);
                                                    } else {
                                                        faceConfigEnable.setSupportShowFaceSetting(false);
                                                    }
                                                } else {
                                                    faceConfigEnable.setSupportNewAbility(false);
                                                }
                                                tdGetFaceConfigEnableCallBack.onSuccess(ret, faceConfigEnable);
                                            }
                                        }
                                    } else if (ret == -3) {
                                        tdGetFaceConfigEnableCallBack.onSuccess(ret, null);
                                    } else {
                                        tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }));
        if(getGetFaceConfigEnableFd == -1) {
            tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if(BusinessController.getInstance().startTask(getGetFaceConfigEnableFd) != 0) {
            tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    private void getAudioSampleRate() {
        // close fd if already exist.
        if (getGetAudioSampleRatefd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAudioSampleRatefd());
            setGetAudioSampleRatefd(-1);
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
        }

        if (getGetAudioSampleRateCurCounts() == 0) {
            int iNum = getiChannelCount() / 32;
            // requests of at most 32 channels each
            iNum = getiChannelCount() % 32 > 0 ? iNum + 1 : iNum;
            setGetAudioSampleRateCounts(iNum);
        }

        int iTmpChannelCount = getiChannelCount()
                - (getGetAudioSampleRateCurCounts() * 32);
        int iStart = (getGetAudioSampleRateCurCounts() * 32) > 0 ? (getGetAudioSampleRateCurCounts() * 32) - 1
                : 0;

        AdecConfig adecConfig = new AdecConfig();
        adecConfig.setChnStart(iStart);
        adecConfig.setChnNum(iTmpChannelCount);

        long getAudioSampleRatefd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), iStart,
                64, adecConfig,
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

    private void setDevEnable(int id, int enable) {
        switch (id) {
        case 1:
            if (getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()) {
                if(enable == 1) {
                    getDeviceAuth().setRecordEnable(true);
                }else{
                    getDeviceAuth().setRecordEnable(false);
                }

            }
            break;
        case 19:
            if(enable == 0 || enable == -1) {
                getDeviceAuth().setIntelAlarmEnable(false);
            } else {
                getDeviceAuth().setIntelAlarmEnable(true);
                if (getiDevTypeId() == com.mobile.opensdk.common.macro.Enum.DevType.IpCamera.getValue()) {
                    if(getChannelAuthList().size() > 0) {
                        getChannelAuthList().get(0).setEnableIntelAlarm(true);
                    }
                } else {
                    getHostChannelIntelAlarm(null);
                }
            }
            break;
        case 11:
            if(enable == 1) {
                getDeviceAuth().setOneHoleEnable(true);
            } else {
                getDeviceAuth().setOneHoleEnable(false);
            }
            break;
        case 10:
            if(enable == 1) {
                getDeviceAuth().setChannelAlarmTypeEnable(true);

            } else {
                getDeviceAuth().setChannelAlarmTypeEnable(false);

            }
            break;
        }
    }

    private void getHostChannelIntelAlarm(
            TDSDKListener.TDGetChannelAuthListCallBack getChannelAuthListCallBack) {
        if (getGetChannelIntelAlarmFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelIntelAlarmFd());
            if (getChannelAuthListCallBack != null) {
                getChannelAuthListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            setGetChannelIntelAlarmFd(-1);
        }

        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(0);
        commonSwitch.setCount(getiChannelCount());
        commonSwitch.setCmd(5);
        long getChannelIntelAlarmFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                70, commonSwitch,
                messageCallBack);
        if (getChannelIntelAlarmFd != -1) {
            if (BusinessController.getInstance().startTask(getChannelIntelAlarmFd) != 0) {
                L.e("getHostChannelIntelAlarm start task failed");
                if (getChannelAuthListCallBack != null) {
                    getChannelAuthListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }
            }else{
                setGetChannelIntelAlarmFd(getChannelIntelAlarmFd);
            }
        }

        if(getChannelAuthListCallBack != null)
            setGetChannelAuthListCallBack(getChannelAuthListCallBack);
    }

    private void sendBroadCast(int iDeviceEvent) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", getDeviceId());
        intent.putExtra("event", iDeviceEvent);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        getContext().sendBroadcast(intent);
    }

    // 设备注销
    private void logoffWithOutLogin() {
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setLogonFd(-1);
        }
        setIsOnline(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
    }

}
