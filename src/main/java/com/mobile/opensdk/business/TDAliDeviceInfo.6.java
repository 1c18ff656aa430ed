package com.mobile.opensdk.business;

import android.text.TextUtils;

import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.common.po.AlarmRule;
import com.mobile.common.po.AlertPlanChannelsStatus;
import com.mobile.common.po.ChannelProtectEnable;
import com.mobile.common.po.Speech;
import com.mobile.common.vo.PackageFilePath;
import com.mobile.common.vo.PackageIPC;
import com.mobile.opensdk.bean.BaseAliResponse;
import com.mobile.opensdk.bean.InvokeServiceParam;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.util.L;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDAliDeviceInfo extends TDDeviceBaseInfo {

    PanelDevice devicePannel;
    private final Gson mGson;

    public Map<String, PanelDevice> channelThings = new HashMap<>();
    public Map<Integer, TDChannel> channelInfos = new TreeMap<>();

    @Override
    public void  getAlertPlanChannel(int channelId, TDSDKListener.TDGetAlertPlanChannelCallBack getAlertPlanChannelCallBack) {
        if (getAlertPlanChannelCallBack == null) {
            L.e("getAlertPlanChannelCallBack == null");
            return;
        }
        if (getIsOnline() != 1) {
            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map args = new HashMap();
        args.put("Type", 2);
        args.put("Param1", 22);
        args.put("Param2", 0);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("sys_DeviceAbility");
        invokeServiceParam.setArgs(args);
        String data = new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(data, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if (!success) {
                    getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject(returnData.toString());
                        JSONArray param = jsonObject.optJSONObject("data").optJSONArray("Param");
                        JSONArray paramToList = new JSONArray();
                        int i;
                        //遍历数组
                        for (i = 0; i < param.length(); i++) {
                            int item = param.getInt(i);
                            //将int转为32位bit
                            int j;
                            //以每2^j划分
                            for (j = 0; j < 32; j++) {
                                paramToList.put((item >> j) & 1);
                            }
                        }
                        if (getChannelAuthList() == null) {
                            L.e("SDK getChannelAuthList() == null");
                            setChannelAuthList(new ArrayList<TDChannelAuth>());
                        }
                        if (getChannelAuthList().size() > paramToList.length()) {
                            for (int index = 0; index < paramToList.length(); index++) {
                                TDChannelAuth tdChannelAuth = getChannelAuthList().get(index);
                                tdChannelAuth.setAlertPlanEnable((Integer) (paramToList.get(index)));
                            }
                        } else {
                            for (int index = 0; index < getChannelAuthList().size(); index++) {
                                TDChannelAuth tdChannelAuth = getChannelAuthList().get(index);
                                tdChannelAuth.setAlertPlanEnable((Integer) (paramToList.get(index)));
                            }
                        }
                        getAlertPlanChannelCallBack.onSuccess(getChannelAuthList());
                    } catch (JSONException e) {
                        e.printStackTrace();

                        getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    @Override
    public void getSpeechList(int channelId, TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {
        if(getIsOnline() != 1){
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if(devicePannel == null){
            return;
        }

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap();
        data.put("op", TDConstants.GetOrSet.GET.getValue());
        data.put("channel", channelId);
        data.put("audio_count", 0);
        invokeServiceParam.setIdentifier("alert_GetAudioNameList");
        invokeServiceParam.setArgs(data);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        Gson gson = new Gson();
        String json = gson.toJson(invokeServiceParam);
        devicePannel.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if(returnData ==  null){
                    getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                BaseAliResponse<BaseAliResponse.DataBean> baseAliResponse = mGson.fromJson(returnData.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                }.getType());
                if (success && baseAliResponse.isSuccess()) {
                    String[] audioNames = baseAliResponse.getData().getAudio_name();

                    List<Speech> supperMap = new ArrayList<>();
                    for (String audioName : audioNames) {
                        supperMap.add(new Speech(audioName));
                    }

                    getSpeechListCallBack.onSuccess(supperMap);

                } else {
                    getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });

    }

    @Override
    public void playSpeech(int channelId, String speechName, TDSDKListener.TDPlaySpeechCallBack playSpeechCallBack) {
        if(getIsOnline() != 1){
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        TDChannel tdChannel = channelInfos.get(channelId);

        if(tdChannel == null){
            return;
        }

        //根据通道id 获取对应的产品
        PanelDevice pl = channelThings.get(tdChannel.getStrid());

        if(pl == null){
            return;
        }

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap();
        data.put("op", TDConstants.GetOrSet.SET.getValue());
        data.put("channel", channelId);
        data.put("audio_name", speechName);

        invokeServiceParam.setIotId( tdChannel.getStrid());
        invokeServiceParam.setIdentifier("alert_ChnPlayAudio");
        invokeServiceParam.setArgs(data);

        Gson gson = new Gson();
        String json = gson.toJson(invokeServiceParam);

        pl.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if(returnData == null){
                    playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                BaseAliResponse baseAliResponse = mGson.fromJson(returnData.toString(), new TypeToken<BaseAliResponse>() {
                }.getType());

                if(success && baseAliResponse.isSuccess()){
                    playSpeechCallBack.onSuccess(0);
                }else{
                    playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    @Override
    public int startRecorder(int channelId, String fileName) {
        if(fileName == null || "".equals(fileName) ||  getIsOnline() != 1 || getLogonFd() == -1 ){
            return -1;
        }

        int eAudioRecordType = 1;

        int standard_channel_no = 1;

        if(getChannelAuthList() != null && getChannelAuthList().size() != 0){
            if(getChannelAuthList().size() > channelId - 1){
                eAudioRecordType = getChannelAuthList().get(channelId - 1).getVoiceType();
            }
        }

       return BusinessController.getInstance().sdkStartAudioRecordingEx(standard_channel_no, eAudioRecordType, fileName);
    }

    @Override
    public int stopRecorder(int channelId, int taskHandle) {
        if(getIsOnline() != 1 || getLogonFd() == -1 ){
            return -1;
        }

        int eAudioRecordType = 0;

        if(getChannelAuthList() != null && getChannelAuthList().size() != 0){
            if(getChannelAuthList().size() > channelId - 1){
                eAudioRecordType = getChannelAuthList().get(channelId - 1).getVoiceType();
            }
        }

        return BusinessController.getInstance()
                .sdkStopAudioRecordingEx(eAudioRecordType,  taskHandle);
    }

    @Override
    public int packageSpeech(int channelId, String deviceSoundPath, String recordPath, String packagePath) {
        if(getIsOnline() != 1 || getLogonFd() == -1 ){
            return -1;
        }
        int eAudioRecordType = 1;

        int standard_channel_no = 1;

        if(getChannelAuthList() != null && getChannelAuthList().size() != 0){
            if(getChannelAuthList().size() > channelId - 1){
                eAudioRecordType = getChannelAuthList().get(channelId - 1).getVoiceType();
            }
        }

        PackageIPC packageIPC = new PackageIPC();
        packageIPC.setiPackageType(0x3);
        packageIPC.setiCompany(0x0);
        if(eAudioRecordType == 1){

            packageIPC.setiMainVersion(0x8);
        }else{
            packageIPC.setiMainVersion(0x7);
        }

        packageIPC.setiSubVerSion(0xffff);
        packageIPC.setiIsReboot(0x1);
        packageIPC.setiFileCount(0x1);
        packageIPC.setcPackagePath(packagePath);
        packageIPC.setiMainVerification(1);
        packageIPC.setiChipVersion(1);

        PackageFilePath packageFilePath = new PackageFilePath();
        packageFilePath.setcLocalPath(recordPath);


        packageFilePath.setcTargetlPath("/nvs/syssound/" + deviceSoundPath);

        return BusinessController.getInstance()
                .sdkPackageFileEx(standard_channel_no, 1, packageIPC, packageFilePath);
    }

    @Override
    public void getHostNewVigilanceEnable(TDSDKListener.TDGetHostNewVigilanceEnableCallBack getHostNewVigilanceEnableCallBack) {
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        List<Object> invArray = new ArrayList<>();
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("Channel",Integer.MAX_VALUE);
        objectMap.put("Type",2);
        objectMap.put("Param1",24);
        objectMap.put("Param2",0);
        invArray.add( new Gson().toJson(objectMap));
        Map data = new HashMap();
        data.put("ParamArray", invArray);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("sys_DeviceAbilityArray");
        invokeServiceParam.setArgs(data);
        String json = new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if(!success){
                    getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }else {
                    try {
                        JSONObject jsonObject = new JSONObject((String) returnData);
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        if(jsonData == null){
                            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONArray jsonArray = jsonData.optJSONArray("ParamArray");
                        if(jsonArray == null || jsonArray.length() <= 0){
                            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        String jsonArrayStr = jsonArray.optString(0);
                        if(TextUtils.isEmpty(jsonArrayStr)){
                            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONObject jsonObject1 = new JSONObject(jsonArrayStr);
                        JSONArray jsonArray1 = jsonObject1.optJSONArray("Param");
                        if(jsonArray1 == null || jsonArray1.length() <= 0){
                            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        int vigilanceType = jsonArray1.optInt(0);
                        getHostNewVigilanceEnableCallBack.onSuccess(18,vigilanceType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    @Override
    public void getSettingAlarmParam(int channelId, TDSDKListener.TDGetSettingAlarmParamCallBack getSettingAlarmParamCallBack) {
        if(getSettingAlarmParamCallBack == null){
            return;
        }

        if(getIsOnline() != 1){
            getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        String iotId = getChannelIotIdByNum(channelId);
        PanelDevice pl = channelThings.get(iotId);
        if(pl == null){
            getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap();
        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("sys_GetRecordTemplate");
        invokeServiceParam.setArgs(data);

        Gson gson = new Gson();
        String json = gson.toJson(invokeServiceParam);
        pl.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if(!success){
                    getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(returnData.toString());
                        JSONObject jsonData = jsonObject.optJSONObject("data");

                        AlarmRule alarmRule = new AlarmRule();
                        int[] channel = new int[]{channelId};
                        alarmRule.setChannal(channel);
                        int delayTime = jsonData.optInt("DelayTm");
                        int preTime = jsonData.optInt("PreRcdTm");
                        alarmRule.setDelay_time(delayTime);
                        alarmRule.setPre_time(preTime);
                        if(delayTime == 0 && preTime == 0) {
                            alarmRule.setPre_enable(0);
                        }else{
                            alarmRule.setPre_enable(1);
                        }
                        getSettingAlarmParamCallBack.onSuccess(alarmRule);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }

            }
        });
    }

    @Override
    public void setSettingAlarmParam(int channelId, AlarmRule alarmRule, TDSDKListener.TDSetSettingAlarmParamCallBack setSettingAlarmParamCallBack) {
        if(setSettingAlarmParamCallBack == null){
            return;
        }

        if(getIsOnline() != 1){
            setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        alarmRule.setChannal(new int[]{channelId});

        String iotId = getChannelIotIdByNum(channelId);
        PanelDevice pl = channelThings.get(iotId);
        if(pl == null){
            setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }


        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap<>();
        data.put("PreRcdTm",alarmRule.getPre_time());
        data.put("DelayTm",alarmRule.getDelay_time());

        invokeServiceParam.setIotId(iotId);
        invokeServiceParam.setIdentifier("sys_SetRecordTemplate");
        invokeServiceParam.setArgs(data);

        Gson gson = new Gson();
        String json = gson.toJson(invokeServiceParam);

        pl.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object returnData) {
                if(!success){
                    setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject(returnData.toString());
                        JSONObject jsonData = jsonObject.optJSONObject("data");
                        int result = jsonData.optInt("Result");
                        if(result == 0){
                            setSettingAlarmParamCallBack.onSuccess(result);
                        }else{
                            setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }

            }
        });
    }


    @Override
    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus, TDSDKListener.TDGetChanelAlertPlanStatusCallBack getChanelAlertPlanStatusCallBack) {
        if (getChanelAlertPlanStatusCallBack == null || alertPlanChannelsStatus == null) {
            return;
        }
        if (getIsOnline() != 1) {
            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap<>();
        final int count = alertPlanChannelsStatus.getCount();
        String[] strings = new String[count];
        for (int i = 0; i < count; i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Channel", alertPlanChannelsStatus.getChn_list()[i]);
                strings[i] = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        data.put("ParamArray", strings);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("alert_GetDefensive");
        invokeServiceParam.setArgs(data);
        String json = new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(final boolean success, final Object returnData) {
                ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {

                        if (!success) {
                            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        } else {
                            try {
                                JSONObject jsonObject = new JSONObject(returnData.toString());
                                JSONObject jsonData = jsonObject.optJSONObject("data");
                                JSONArray paramArrays = jsonData.optJSONArray("ParamArray");
                                JSONArray array = new JSONArray();
                                for (int i = 0; i < count; i++) {
                                    String j = paramArrays.optString(i);
                                    JSONObject jsonObject1 = new JSONObject(j);
                                    int enable = jsonObject1.getInt("Enable");
                                    array.put(enable);
                                }
                                getChanelAlertPlanStatusCallBack.onSuccess(array);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * 设置多个通道的布防状态
     *
     * @param channelProtectEnable
     * @param setChannelsAlertPlanEnableCallBack
     */
    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable channelProtectEnable, TDSDKListener.TDSetChannelsAlertPlanEnableCallBack setChannelsAlertPlanEnableCallBack) {
        if (setChannelsAlertPlanEnableCallBack == null) {
            return;
        }

        if (getIsOnline() != 1) {
            setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map data = new HashMap<>();
        String[] strings = new String[channelProtectEnable.getCount()];
        for (int i = 0; i < channelProtectEnable.getCount(); i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("Channel", channelProtectEnable.getChn()[i] +1);
                jsonObject.put("Enable",channelProtectEnable.getEnable());
                strings[i] = jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        data.put("ParamArray", strings);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("alert_SetDefensive");
        invokeServiceParam.setArgs(data);
        String json = new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(json, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(final boolean success, final Object returnData) {
                ThreadPool.MainThreadHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                            if (!success) {
                                setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            } else {
                                try {
                                    JSONObject jsonObject = new JSONObject(returnData.toString());
                                    JSONObject jsonData = jsonObject.optJSONObject("data");
                                    int result = jsonData.optInt("Result");
                                    if (result == 0) {
                                        setChannelsAlertPlanEnableCallBack.onSuccess(result);
                                    } else {
                                        setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            }
                    }
                });

            }
        });
    }

}
