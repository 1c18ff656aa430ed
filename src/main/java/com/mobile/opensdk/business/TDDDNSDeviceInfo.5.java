package com.mobile.opensdk.business;
import android.text.TextUtils;
import com.mobile.common.po.ChannelAuthority;
import com.mobile.common.po.ChannelNum;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.FormatDiskConfig;
import com.mobile.common.po.RecordDaysConfig;
import com.mobile.common.po.RecordDaysInfo;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {

    private Timer getChannelTimer;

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

        setFormatDiskCallBack(formatDiskCallBack);
    }

    @Override
    public void getRecordDaysWithChannelNo(int nSubStream, int nChannelNum, int iYear, int iMonth, final TDSDKListener.TDGetRecordDaysCallBack tdGetRecordDaysCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        RecordDaysConfig recordDaysConfig = new RecordDaysConfig();
        recordDaysConfig.setChan_type(nChannelNum);
        recordDaysConfig.setChannel(nSubStream);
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

                    if (abilities.length > 2) {
                        if (abilities[2] == 1) {
                            ChannelAuthority channel = new ChannelAuthority();
                            channel.setUserName(getUsername());
                            // 50: query the user's channel authority
                            int config = BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 50, channel);
                            if (config == 0) {
                                int i = 0;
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

                    if (abilities.length > 5) {
                        if (abilities[5] == 1) {
                            getDeviceAuth().setSecretType(1);
                        } else {
                            getDeviceAuth().setSecretType(0);
                        }
                    } else {
                        getDeviceAuth().setSecretType(0);
                    }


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
                if (getChannelTimer != null) {
                    getChannelTimer.cancel();
                    getChannelTimer = null;
                }
            }
        }, 10);
    }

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
}
