package com.mobile.opensdk.business;
import android.text.TextUtils;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.common.po.CloudUpdate;
import com.mobile.common.po.CloudUpdateStat;
import com.mobile.common.po.CloudVersionInfo;
import com.mobile.common.po.RecordDaysInfo;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.BaseAliResponse;
import com.mobile.opensdk.bean.InvokeServiceParam;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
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

    public Map<Integer, TDChannel> channelInfos = new TreeMap<>();
    public Map<String, PanelDevice> channelThings = new HashMap<>();
    PanelDevice devicePannel;
    private final Gson mGson;
    private int iDevTypeId;

    /**
     * 获取设备某个通道某个月的录像信息
     * @param channelNo 通道号
     * @param channelType 通道类型
     * @param year  年
     * @param month 月
     */
    @Override
    public void getRecordDaysWithChannelNo(int channelNo, int channelType, final int year, final int month, final TDSDKListener.TDGetRecordDaysCallBack tdGetRecordDaysCallBack) {
        if (getIsOnline() != 1) {
            tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        TDChannel channel = channelInfos.get(channelNo);
        if (null == channel) {
            return;
        }
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        if (null == panelDevice) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ChannelType", channelType);
        map.put("Year", year);
        map.put("Mon", month);
        map.put("FileType", 1);
        //录像类型，固定为 0
        map.put("RecordType", 0);

        invokeServiceParam.setIotId(panelDevice.getIotId());
        invokeServiceParam.setIdentifier("playback_GetFileMap");
        invokeServiceParam.setArgs(map);

        panelDevice.invokeService(new Gson().toJson(invokeServiceParam),  new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (!success) {
                    tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonSource = new JSONObject(data.toString());
                        JSONObject response = jsonSource.getJSONObject("data");
                        List<RecordDaysInfo> retList = new ArrayList<>();
                        RecordDaysInfo recordDaysInfo = new RecordDaysInfo();
                        recordDaysInfo.setMonth(month);
                        recordDaysInfo.setYear(year);
                        JSONArray jsonArray = response.optJSONArray("FileMap");
                        int[] dayArray = new int[jsonArray.length()];
                        for (int i = 1; i < jsonArray.length(); i++) {
                            dayArray[i - 1] = jsonArray.optInt(i);
                        }
                        recordDaysInfo.setDayList(dayArray);
                        retList.add(recordDaysInfo);
                        tdGetRecordDaysCallBack.onSuccess(retList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        tdGetRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * 获取设备通道的OV云更新版本信息
     *
     * @param iType 为2时获取设备全部通道的OV云更新版本信息
     * @param iChn  通道号数组
     * @param iChnLen  数组长度
     */
    @Override
    public void getDevCloudupdateGetVersionInfo(final int iType, final int[] iChn, final int iChnLen, final TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack getDevCloudupdateGetVersionInfoallBack) {
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> map = new HashMap<>();
        map.put("op", iType);
        if (iType == 2) {
            int[] chnall = new int[] {Integer.MAX_VALUE};
            map.put("chn", chnall);
        } else {
            map.put("chn", iChn);
        }
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("cloud_UpgradeVersionInfo");
        invokeServiceParam.setArgs(map);

        String jsonParam = new Gson().toJson(invokeServiceParam);

        devicePannel.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (!success) {
                    getDevCloudupdateGetVersionInfoallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonSource = new JSONObject(data.toString());
                        JSONObject response = jsonSource.getJSONObject("data");
                        int result = response.optInt("result");
                        if (result == 0) {
                            JSONArray jsonArray1 = response.getJSONArray("chn");
                            CloudVersionInfo info = new CloudVersionInfo();
                            info.setiCount(jsonArray1.length());
                            info.setiType(iType);
                            int[] ichn = new int[jsonArray1.length()];
                            for (int i = 0; i< jsonArray1.length(); i++) {
                                ichn[i] = jsonArray1.optInt(i);
                            }
                            info.setiChn(ichn);
                            if(iType == 4){
                                JSONArray jsonArray2 = response.optJSONArray("ver");
                                JSONArray jsonArray3 = response.optJSONArray("date");
                                JSONArray jsonArray4 = response.optJSONArray("reserv");
                                String[] ver = new String[jsonArray2.length()];
                                for(int i=0;i<jsonArray2.length();i++){
                                    ver[i] = jsonArray2.optString(i);
                                }
                                String[] date = new String [jsonArray3.length()];
                                for(int i=0;i<jsonArray3.length();i++){
                                    date[i] = jsonArray3.optString(i);
                                }
                                String[] reserv = new String[jsonArray4.length()];
                                for(int i=0;i<jsonArray4.length();i++){
                                    reserv[i] = jsonArray4.optString(i);
                                }
                                info.setStrDate(date);
                                info.setStrReserv(reserv);
                                info.setStrVer(ver);
                            }
                            getDevCloudupdateGetVersionInfoallBack.onSuccess(info);
                        } else {
                            getDevCloudupdateGetVersionInfoallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getDevCloudupdateGetVersionInfoallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });

    }

    /**
     * 启动OV云更新
     * @param iChn 通道号
     */
    @Override
    public void startDevCloudupdateBeginUpdate(final int iChn, final TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack startDevCloudupdateBeginUpdateCallBack) {
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> map = new HashMap<>();
        map.put("chn", iChn);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("cloud_UpgradeRequest");
        invokeServiceParam.setArgs(map);

        String jsonParam = new Gson().toJson(invokeServiceParam);

        devicePannel.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (!success) {
                    startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonSource = new JSONObject(data.toString());
                        JSONObject response = jsonSource.getJSONObject("data");
                        int result = response.optInt("result");
                        if (result == 0) {
                            CloudUpdate update = new CloudUpdate();
                            int stat = response.optInt("stat");
                            update.setiResult(result);
                            update.setiChn(iChn);
                            update.setiStat(stat);
                            startDevCloudupdateBeginUpdateCallBack.onSuccess(update);
                        } else {
                            startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * 获取OV云升级进度
     * @param iChn 通道号
     * @param iType 查询类型
     */
    @Override
    public void getDevCloudupdateGetStat(final int iChn, final int iType, final TDSDKListener.TDGetDevCloudupdateGetStatCallBack getDevCloudupdateGetStatCallBack) {
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> map = new HashMap<>();
        map.put("type", iType);
        map.put("chn", iChn);
        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("cloud_QueryProgress");
        invokeServiceParam.setArgs(map);

        String jsonParam = new Gson().toJson(invokeServiceParam);

        devicePannel.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (!success) {
                    getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject jsonSource = new JSONObject(data.toString());
                        JSONObject response = jsonSource.getJSONObject("data");
                        int result = response.optInt("result");
                        if (result == 0) {
                            CloudUpdateStat stat = new CloudUpdateStat();
                            int istat = response.optInt("stat");
                            stat.setiStat(istat);
                            stat.setiType(iType);
                            stat.setiChn(iChn);
                            stat.setiResult(result);
                            stat.setiProgress(response.optInt("progress"));
                            stat.setiUpdateId(response.optInt("flagid"));
                            getDevCloudupdateGetStatCallBack.onSuccess(stat);
                        } else {
                            getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * 获取设备OV云升级能力
     */
    @Override
    public void getCloudUpdateEnable(final TDSDKListener.TDGetCloudUpdateEnableCallBack getCloudUpdateEnableCallBack) {
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        List<String> array = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();

        param.put("Channel", Integer.MAX_VALUE);
        param.put("Type", 0);
        //固定写死的能力查询参数
        param.put("Param1", 64);
        param.put("Param2", 2);

        array.add(new Gson().toJson(param));
        Map<String, Object> ret = new HashMap<>();
        ret.put("ParamArray", array);

        invokeServiceParam.setIotId(devicePannel.getIotId());
        invokeServiceParam.setIdentifier("sys_DeviceAbilityArray");
        invokeServiceParam.setArgs(ret);
        String jsonParam = new Gson().toJson(invokeServiceParam);
        devicePannel.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (!success) {
                    getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                } else {
                    try {
                        JSONObject response = new JSONObject((String)data);
                        JSONObject jsonSrc = response.optJSONObject("data");
                        if (jsonSrc == null) {
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONArray jsonArray = jsonSrc.optJSONArray("ParamArray");
                        if (jsonArray == null || jsonArray.length() <= 0) {
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        String strJson = jsonArray.optString(0);
                        if (TextUtils.isEmpty(strJson)) {
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONObject jsonInfo = new JSONObject(strJson);
                        JSONArray jsonArray2 = jsonInfo.optJSONArray("Param");
                        if (jsonArray2 == null || jsonArray2.length() <= 0) {
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        int ability = jsonArray2.optInt(0);
                        getCloudUpdateEnableCallBack.onSuccess(20,
                                ability);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });

    }

    /**
     * 获取支不支持全景巡航和定时巡航,也就是3D巡航的能力
     * @param channelNo 通道号
     */
    @Override
    public void get3DPresetCruiseEnable(int channelNo, final TDSDKListener.TDGet3DPresetCruiseAuthorityListener tdGet3DPresetCruiseAuthorityListener) {
        TDChannel channel = channelInfos.get(channelNo);
        if (channel == null || channelThings.get(channel.getStrid()) == null) {
            if (tdGet3DPresetCruiseAuthorityListener != null) {
                tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
            }
            return;
        }
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        List<String> array = new ArrayList<>();
        Map<String, Object> param = new HashMap<>();
        //是否支持3D模式
        param.put("Type", 0);
        param.put("Param1", 8);
        param.put("Param2", 0);
        array.add(new Gson().toJson(param));

        //3D巡航线路
        Map<String, Object> param1 = new HashMap<>();
        param1.put("Type", 0);
        param1.put("Param1", 16);
        param1.put("Param2", 13);
        array.add(new Gson().toJson(param1));
        //3D定时巡航
        Map<String, Object> param2 = new HashMap<>();
        param2.put("Type", 0);
        param2.put("Param1", 16);
        param2.put("Param2", 14);
        array.add(new Gson().toJson(param2));
        Map<String, Object> ret = new HashMap<>();
        ret.put("ParamArray", array);

        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        invokeServiceParam.setIotId(channel.getStrid());
        invokeServiceParam.setIdentifier("sys_ChannelDeviceAbilityArray");
        invokeServiceParam.setArgs(ret);
        String jsonParam = new Gson().toJson(invokeServiceParam);

        final Boolean[] results = new Boolean[3];
        final int[] enables = new int[3];

        panelDevice.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if(!success){
                    tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return ;
                }
                try {
                    JSONObject jsonObject = new JSONObject((String) data).optJSONObject("data");
                    if (jsonObject == null) {
                        tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONArray jsonArray = jsonObject.optJSONArray("ParamArray");
                    if (jsonArray == null || jsonArray.length() == 0) {
                        tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    if (jsonArray.length() >= 1) {
                        String itemStr0 = jsonArray.optString(0);
                        if (TextUtils.isEmpty(itemStr0)) {
                            results[0] = false;
                        } else {
                            JSONArray param0Array = new JSONObject(itemStr0).optJSONArray("Param");
                            if (param0Array == null || param0Array.length() == 0) {
                                results[0] = false;
                            } else {
                                int result1 = param0Array.optInt(0);
                                if (result1 < 0) {
                                    results[0] = false;
                                } else {
                                    results[0] = (result1 & 0x02) == 0x02;
                                }
                            }
                        }
                    } else {
                        results[0] = false;
                    }
                    if (jsonArray.length() >= 2) {
                        String itemStr1 = jsonArray.optString(1);
                        if (TextUtils.isEmpty(itemStr1)) {
                            results[1] = false;
                        } else {
                            JSONArray param1Array = new JSONObject(itemStr1).optJSONArray("Param");
                            if (param1Array == null || param1Array.length() == 0) {
                                results[1] = false;
                            } else {
                                int result2 = param1Array.optInt(0);
                                if (result2 < 0) {
                                    results[1] = false;
                                } else {
                                    results[1] = (result2 & 0x01) == 0x01;
                                }
                            }
                        }
                    } else {
                        results[1] = false;
                    }
                    if (jsonArray.length() >= 3) {
                        String itemStr1 = jsonArray.optString(2);
                        if (TextUtils.isEmpty(itemStr1)) {
                            results[2] = false;
                        } else {
                            JSONArray param0Array = new JSONObject(itemStr1).optJSONArray("Param");
                            if (param0Array == null || param0Array.length() == 0) {
                                results[2] = false;
                            } else {
                                int result3 = param0Array.optInt(0);
                                if (result3 < 0) {
                                    results[2] = false;
                                } else {
                                    results[2] = (result3 & 0x01) == 0x01;
                                }
                            }
                        }
                    } else {
                        results[2] = false;
                    }
                    if (jsonArray.length() >= 1) {
                        enables[0] = (results[0] ? 1 : 0);
                    }
                    if (jsonArray.length() >= 2) {
                        enables[1] = results[1] ? 1 : 0;
                    }

                    if (jsonArray.length() >= 3) {
                        enables[2] = results[2] ? 1 : 0;
                    }

                    tdGet3DPresetCruiseAuthorityListener.onSuccess(0, enables);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置planCount布防Id的开关
     * @param iChn 通道号
     * @param config  AlertConfig {@link AlertConfig AlertConfig}
     * @param setAlertPlanStateCallBack callback
     */
    @Override
    public void setAlertPlanState(int iChn, final AlertConfig config, final TDSDKListener.TDSetAlertPlanStateCallBack setAlertPlanStateCallBack) {
        if(getIsOnline() != 1){
            setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        TDChannel channel = channelInfos.get(iChn);
        if(null == channel){
            return;
        }
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        if(null == panelDevice){
            return;
        }
        InvokeServiceParam invokeServiceParam = new InvokeServiceParam();
        Map<String, Object> map = new HashMap<>();
        map.put("op", TDConstants.GetOrSet.SET.getValue());
        map.put("channel", iChn);
        map.put("enable", config.getEnable());
        map.put("select_index", config.getSelectIndex());
        map.put("plan_list", config.getPlanList());
        map.put("count", config.getPlanCount());
        map.put("modle_type", config.getModelType());
        map.put("setenable", config.getSetEnable());
        map.put("select_type", config.getSelectType());

        invokeServiceParam.setIotId(channel.getStrid());
        invokeServiceParam.setIdentifier("alert_AlarmConfig");
        invokeServiceParam.setArgs(map);

        String jsonParam = new Gson().toJson(invokeServiceParam);
        panelDevice.invokeService(jsonParam, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                if (data != null) {
                    BaseAliResponse aliResponse = mGson.fromJson(data.toString(),
                            new TypeToken<BaseAliResponse>() {
                            }.getType());
                    if (success) {
                        if (!aliResponse.isSuccess()) {
                            setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        } else {
                            setAlertPlanStateCallBack.onSuccess(0);
                        }
                    } else {
                        setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    private void getDeviceProperties() {
        devicePannel.getProperties(new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object data) {
                try {
                    if (data instanceof String) {
                        JSONObject jsonSrc = new JSONObject((String) data);
                        jsonSrc = jsonSrc.optJSONObject("data");
                        if (jsonSrc == null) {
                            return;
                        }
                        saveHostInfo(jsonSrc);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void saveHostInfo(JSONObject jsonObject) {
        if (null == jsonObject) {
            L.e("savehostinfo jsoninfo == null");
            return;
        }

        setiDevTypeId(iDevTypeId);
        try {
            //内核版本
            JSONObject version = jsonObject.getJSONObject("KernelVersion");
            if (version != null) {
                setStrKernelVersion(version.optString("value"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //p2p版本 P2P_V3.1.0.20200715
        setWgVersion("P2P_V3.1.0.20200715");
        //报警输入数量
        setiAlarmInCount(0);

        try {
            JSONObject deviceAbility = jsonObject.getJSONObject("DeviceAbility");
            if (deviceAbility != null) {
                String deviceAblity = deviceAbility.optString("value");
                getDeviceAuth().setStrAblity(deviceAblity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //是否开启了推送功能
        int result = jsonObject.optJSONObject("AlarmPushSwitch").optInt("value",0);
        LogUtils.d("alarmPushSwitch",result);
        setGetAlarmPushEnableFd(result);

        if(getDeviceAuth().isNewAbilityGetEnable()){
            getDeviceAbility();
        }
        sendMainMessage(3, "", 0);
        //有通道信息时获取通道能力
        if(!channelInfos.isEmpty()){
            getChannelAuth();
        }
    }


}
