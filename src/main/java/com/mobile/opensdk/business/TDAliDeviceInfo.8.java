package com.mobile.opensdk.business;

import android.text.TextUtils;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.common.po.DeviceVersion;
import com.mobile.opensdk.bean.BaseAliResponse;
import com.mobile.opensdk.bean.InvokeServiceParam;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDAliDeviceInfo extends TDDeviceBaseInfo {
    public Map<Integer, TDChannel> channelInfos = new TreeMap<>();
    public Map<String, PanelDevice> channelThings = new HashMap<>();

    PanelDevice devicePannel;

    private String iotId;
    private int iDevTypeId;            ///设备类型
    private boolean recordEnable;

    private int cloudUpdateEnable;  ///云升级数据

    private int logonFd = -1; // 登录句柄

    private final Gson mGson;

    //获取设备本身权限能力
    private void getDeviceAbility() {
        getDeviceAuth().setChannelAlarmTypeEnable(true);
        getDeviceAuth().setOneHoleEnable(true);
        if(iDevTypeId == TDEnumeration.DevType.NetVideoServer.getValue()) {
            recordEnable = true;
        }
        List<Object> objects = new ArrayList<>();
        Map<String,Object> abilityMap = new HashMap<>();
        abilityMap.put("Type",0);
        abilityMap.put("Channel",Integer.MAX_VALUE);
        abilityMap.put("Param1",9);
        abilityMap.put("Param2", 38);
        objects.add(new Gson().toJson(abilityMap));

        abilityMap = new HashMap<>();
        abilityMap.put("Type",0);
        abilityMap.put("Channel",Integer.MAX_VALUE);
        abilityMap.put("Param1",64);
        abilityMap.put("Param2", 2);
        objects.add(new Gson().toJson(abilityMap));

        abilityMap = new HashMap<>();
        abilityMap.put("Type",2);
        abilityMap.put("Channel",Integer.MAX_VALUE);
        abilityMap.put("Param1",257);
        abilityMap.put("Param2", 0);
        objects.add(new Gson().toJson(abilityMap));

        abilityMap = new HashMap<>();
        abilityMap.put("Type",2);
        abilityMap.put("Channel",Integer.MAX_VALUE);
        abilityMap.put("Param1",258);
        abilityMap.put("Param2", 0);
        objects.add(new Gson().toJson(abilityMap));

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String,Object> args = new HashMap<>();
        args.put("ParamArray", objects);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("sys_DeviceAbilityArray");
        invokeServiceParam.setArgs(args);
        String params =new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object data) {

                if (isSuccess){
                    try {
                        JSONObject jsonObject = new JSONObject((String) data).optJSONObject("data");
                        if (jsonObject == null) return;
                        JSONArray jsonArray = jsonObject.optJSONArray("ParamArray");
                        if (jsonArray == null || jsonArray.length() == 0) return;

                        String string = jsonArray.optString(0);
                        JSONObject object = new JSONObject(string);
                        JSONArray param = object.optJSONArray("Param");

                        if (param == null || param.length() == 0) return;
                        List<TDChannelAuth> authL = getChannelAuthList();
                        if(authL != null && !authL.isEmpty()) {
                            for (int i = 0; i < authL.size(); i++) {
                                // 每个值按位保存32个通道的标志
                                int iValueIndex = i / 32;
                                int iOffset = i % 32;
                                if (iValueIndex < param.length()) {
                                    int flag = (param.optInt(iValueIndex) >> iOffset) & 1;
                                    TDChannelAuth chn = authL.get(i);

                                    getDeviceAuth().setCloudUpdateEnable((param.optInt(1) == 1));

                                    if (getDeviceAuth().isIntelAlarmEnable() && iDevTypeId == TDEnumeration.DevType.IpCamera.getValue()) {

                                        if (getChannelAuthList().size() > 0) {
                                            getChannelAuthList().get(0).setEnableIntelAlarm(true);
                                            chn.setEnableIntelAlarm(flag == 1);
                                            getDeviceAuth().setIntelAlarmEnable(flag == 1);
                                        } else {
                                            authL.get(i).setEnableIntelAlarm(false);
                                        }
                                    }
                                }
                            }
                        }

                        if (jsonArray.length() >= 2 && jsonArray.get(1) != null) {
                            String s3 = jsonArray.optString(1);
                            JSONObject o3 = new JSONObject(s3);
                            JSONArray param3 = o3.optJSONArray("Param");
                            cloudUpdateEnable = param3.optInt(0);
                        }

                        if (jsonArray.length() >= 3 && jsonArray.get(2) != null) {
                            String s3 = jsonArray.optString(2);
                            JSONObject o3 = new JSONObject(s3);
                            JSONArray param3 = o3.optJSONArray("Param");
                            int val = param3.optInt(0);
                            getDeviceAuth().setTalkFrontGetEnable(val == 1);
                        }

                        if (jsonArray.length() >= 4 && jsonArray.get(3) != null) {
                            String s4 = jsonArray.optString(3);
                            JSONObject o4 = new JSONObject(s4);
                            JSONArray param4 = o4.optJSONArray("Param");
                            int val = param4.optInt(0);
                            getDeviceAuth().setTalkEnable(val == 1);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void getChannelAuth() {
        if (logonFd == -1) return; // 没有登录句柄，不做查询用户权限
        List<TDChannelAuth> list = new ArrayList<>();
        for (int channel : this.channelInfos.keySet()) {
            TDChannelAuth chn  = new TDChannelAuth();
            chn.setParentId(iotId);
            chn.setiNum(channel);
            list.add(chn);
        }
        String[] vals = getDeviceAuth().getStrAblity().split(":"); //ali本地设备能力值

        if(vals.length == 0)return;
        ///给tdchannel赋值
        for (TDChannelAuth chn : list) {
            if("1".equals(vals[0]))
                chn.setRmtVCAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());
            else
                chn.setRmtVCAuth(TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue());

            if(vals.length > 1 && "1".equals(vals[1]))
                chn.setRmtTalkAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());
            else
                chn.setRmtTalkAuth(TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue());

            chn.setRmtRealplayAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());

            chn.setRmtHardplayAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());

            chn.setRmtPtzcontrolAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());

            if(this.getDeviceAuth().isTalkFrontGetEnable())
                chn.setRmtFrontTalkAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());
            else
                chn.setRmtFrontTalkAuth(TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue());

            if(vals.length  > 4 && "1".equals(vals[4]))
                chn.setPlaybackOneHoleAuth(TDEnumeration.TDChannelAuthStatus.TDChannelHaveAuth.getValue());
            else
                chn.setPlaybackOneHoleAuth(TDEnumeration.TDChannelAuthStatus.TDChannelNoAuth.getValue());
        }

        LogUtils.d("setChannelAuthList","给通道数组重新赋值");
        this.setChannelAuthList(list);
        if(vals.length > 5) {
            if ("1".equals(vals[5])) this.getDeviceAuth().setSecretType(1);
            else this.getDeviceAuth().setSecretType(0);
        }else{
            this.getDeviceAuth().setSecretType(0);
        }

        if(vals.length > 6) {
            if ("1".equals(vals[6])) {
                // 按每组32个通道分批查询
                int iSuupportChnCount = list.size();
                int iSurplus = iSuupportChnCount % 32;
                int iLen = iSuupportChnCount / 32;
                if (iSurplus > 0) iLen += 1;
                int iLoop = 0;
                for (int i = 0; i < iLen; i++) {
                    int iSize = 32;
                    if (i == iLen - 1 && iSurplus > 0) iSize = iSurplus;
                    this.getAudioSampleRate(iLoop, iSize);
                    iLoop++;
                }
            }
        }
    }

    @Override
    public void getDevAbilityEnable(int channel, TDSDKListener.TDGetDevAbilityEnableCallBack getDevAbilityEnableCallBack) {

        if (getDevAbilityEnableCallBack == null) return;
        if (getIsOnline() != 1) {
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        String channel_iotId = getChannelIotIdByNum(channel);
        PanelDevice channel_thing = this.channelThings.get(channel_iotId);
        if (channel_thing == null)  {
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        List<Object> objects = new ArrayList<>();
        int idArr[] = {13, 14};
        for (int i = 0; i < idArr.length; i++) {
            int id = idArr[i];

            Map<String, Object> abilityMap = new HashMap<>();
            abilityMap.put("Channel", channel);
            abilityMap.put("Type", 0);
            abilityMap.put("Param1", 0x10);
            int param2 = 0;
            if (id == 13)
                param2 = 11;
            else if (id == 14)
                param2 = 12;
            abilityMap.put("Param2", param2);

            objects.add(new Gson().toJson(abilityMap));
        }
        Map<String, Object> abilityArray = new HashMap<>();
        abilityArray.put("ParamArray", objects);

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("sys_DeviceAbilityArray");
        invokeServiceParam.setArgs(abilityArray);
        String param = new Gson().toJson(invokeServiceParam);

        channel_thing.invokeService(param, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object data) {
                if (!isSuccess){
                    getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject((String) data).optJSONObject("data");
                        if (jsonObject == null) {
                            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONArray jsonArray = jsonObject.optJSONArray("ParamArray");
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        JSONArray joArr = new JSONArray();
                        JSONArray joArrId = new JSONArray();
                        for (int i = 0; i < idArr.length; i++) {
                            String s = jsonArray.optString(i);
                            if(TextUtils.isEmpty(s)) {
                                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }

                            JSONObject jo = new JSONObject(s);
                            int value = 0;
                            int id = 0;
                            JSONArray jsonArray1 = jo.optJSONArray("Param");
                            if (jsonArray1 == null || jsonArray1.length() <= 0) {
                                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }

                            value = jsonArray1.optInt(0);
                            id = idArr[i];
                            joArr.put(value);
                            joArrId.put(id);
                        }

                        getDevAbilityEnableCallBack.onSuccess(joArr, joArrId);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                    getDevAbilityEnableCallBack.getDevAbilityEnableFinish();
                }
            }
        });

    }

    @Override
    public void getFlashState(int channel, TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {

        if (getIsOnline() != 1) {
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        TDChannel tdChannel = channelInfos.get(channel);
        if (tdChannel == null) return;
        PanelDevice pannel = channelThings.get(tdChannel.getStrid());
        if (pannel == null) return;

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String,Object> args = new HashMap<>();
        args.put("op", TDConstants.GetOrSet.GET.getValue());
        args.put("chn", channel);
        args.put("cmd", TDConstants.ALI_DEVICE_CMD.TD_CMD_TYPE_WHITELIGHT.getValue());
        args.put("stats",1);
        invokeServiceParam.setIotId(tdChannel.getStrid());
        invokeServiceParam.setIdentifier("alert_WhiteLight");
        invokeServiceParam.setArgs(args);
        String params = new Gson().toJson(invokeServiceParam);

        pannel.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object data) {
                if(data != null) {
                    BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(data.toString(),
                            new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                    if(isSuccess && response.isSuccess()) {
                        getFlashOrLasterCallBack.onSuccess(response.getData().getStats());
                        getFlashOrLasterCallBack.getFlashOrLasterFinish();
                    }else{
                        getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else{
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    @Override
    public void getLasterState(int channel, TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {

        if (getIsOnline() != 1) {
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        TDChannel tdChannel = channelInfos.get(channel);
        if (tdChannel == null) return;
        PanelDevice pannel = channelThings.get(tdChannel.getStrid());
        if (pannel == null) return;

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> args = new HashMap<>();
        args.put("op", TDConstants.GetOrSet.GET.getValue());
        args.put("chn", channel);
        args.put("cmd", TDConstants.ALI_DEVICE_CMD.TD_CMD_TYPE_LASTER.getValue());
        args.put("stats", 1);
        invokeServiceParam.setIotId(tdChannel.getStrid());
        invokeServiceParam.setIdentifier("alert_AlarmLaserCtrl");
        invokeServiceParam.setArgs(args);
        String params = new Gson().toJson(invokeServiceParam);

        pannel.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object data) {
                if (data != null) {
                    BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(data.toString(),
                            new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                    if (isSuccess && response.isSuccess()) {
                        getFlashOrLasterCallBack.onSuccess(response.getData().getStats());
                        getFlashOrLasterCallBack.getFlashOrLasterFinish();
                    } else {
                        getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    @Override
    public void setFlashOrLasterState(int channel,boolean state, int type, TDSDKListener.TDSetFlashOrLasterCallBack setFlashOrLasterCallBack) {

        if (getIsOnline() != 1) {
            setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        TDChannel tdChannel = channelInfos.get(channel);
        if (tdChannel == null) return;
        PanelDevice pannel = channelThings.get(tdChannel.getStrid());
        if (pannel == null) return;
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String,Object> args = new HashMap<>();
        args.put("op", TDConstants.GetOrSet.SET.getValue());
        args.put("chn", channel);
        args.put("stats",state ? 1 : 0);
        invokeServiceParam.setIotId(tdChannel.getStrid());
        if(type == 2) { // 激光
            invokeServiceParam.setIdentifier("alert_AlarmLaserCtrl");
            args.put("cmd", TDConstants.ALI_DEVICE_CMD.TD_CMD_TYPE_LASTER.getValue());
        }
        if(type == 1) { // 白光灯
            invokeServiceParam.setIdentifier("alert_WhiteLight");
            args.put("cmd", TDConstants.ALI_DEVICE_CMD.TD_CMD_TYPE_WHITELIGHT.getValue());
        }
        invokeServiceParam.setArgs(args);
        String params = new Gson().toJson(invokeServiceParam);

        pannel.invokeService(params, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isSuccess, Object data) {
                if(data != null) {
                    BaseAliResponse response = mGson.fromJson(data.toString(), BaseAliResponse.class);
                    if(isSuccess && response.isSuccess()){
                        setFlashOrLasterCallBack.onSuccess();
                    }else{
                        setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    @Override
    public void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack) {
        getP2PHostEnableAbilityCallBack.onFinish();
    }

    @Override
    public void notifyDeviceLogonStatus(int logonStatus) {
        sendBroadCast(logonStatus);
    }


    @Override
    public void getDeviceVersionInfo(TDSDKListener.TDGetDeviceVersionInfoCallBack getDeviceVersionInfoCallBack) {
        if (getDeviceVersionInfoCallBack == null) return;
        if (getIsOnline() != 1){
            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceVersion deviceVersion = new DeviceVersion();
        deviceVersion.setVersion(getStrKernelVersion());
        getDeviceVersionInfoCallBack.onSuccess(deviceVersion);
    }
}
