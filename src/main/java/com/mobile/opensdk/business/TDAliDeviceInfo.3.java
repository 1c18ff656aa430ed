package com.mobile.opensdk.business;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.common.po.VideoParam;
import com.mobile.opensdk.bean.BaseAliResponse;
import com.mobile.opensdk.bean.InvokeServiceParam;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDAliDeviceInfo extends TDDeviceBaseInfo {
    private final Gson mGson;
    private int iDevTypeId;
    PanelDevice devicePannel;
    private String iotId;

    public Map<Integer, TDChannel> channelInfos = new TreeMap<>();
    public Map<String, PanelDevice> channelThings = new HashMap<>();

    @Override
    public void setP2PAlarmPushEnable(int type, int alarmType, final int state, final TDSDKListener.TDSetP2PAlarmPushEnableCallBack setP2PAlarmPushEnableCallBack) {
        if (getIsOnline() != 1) {
            setP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (alarmType == 0) {
            if (type == 0) {
                Map<String, Object> items = new HashMap<>();
                items.put("AlarmPushSwitch", state);
                Map<String, Object> requestBody = new HashMap<>();
                requestBody.put("iotId", iotId);
                requestBody.put("items", items);
                devicePannel.setProperties(JSON.toJSONString(requestBody), new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object result) {
                        if (success) {
                            setP2PAlarmPushEnableCallBack.onSuccess();
                            TDAliDeviceInfo.this.setGetAlarmPushEnableFd(state);
                        } else {
                            setP2PAlarmPushEnableCallBack.onError(-1);
                        }
                    }
                });
            }
            return;
        }
        TDChannel channel = channelInfos.get(alarmType);
        if (channel == null) {
            return;
        }
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        if (panelDevice == null) {
            return;
        }
        InvokeServiceParam item = new InvokeServiceParam();
        Map<String, Object> owner = new HashMap<>();
        owner.put("Type", type);
        owner.put("Enable", state);
        item.setIotId(channel.getStrid());
        item.setIdentifier("alert_SetAlarmSwitch");
        item.setArgs(owner);
        panelDevice.invokeService(new Gson().toJson(item), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (success) {
                    if (result != null) {
                        BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(result.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                        }.getType());
                        if (success && response.isSuccess()) {
                            setP2PAlarmPushEnableCallBack.onSuccess();
                        } else {
                            setP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        setP2PAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    setP2PAlarmPushEnableCallBack.onError(-1);
                }
            }
        });
    }

    private void getP2PChannelAlarmAbility(int iNum, final TDSDKListener.TDGetP2PFaceAlarmEnableCallBack tdGetP2PFaceAlarmEnableCallBack) {
        if (getIsOnline() != 1) {
            tdGetP2PFaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        JSONArray jsArray = new JSONArray();
        try {
            jsArray.put(new JSONObject().put("Channel", Integer.MAX_VALUE).put("Type", 2).put("Param1", 15).put("Param2", 0)
                    .toString()).put(
                    new JSONObject().put("Channel", Integer.MAX_VALUE).put("Type", 2).put("Param1", 18).put("Param2", 0)
                            .toString()).put(
                    new JSONObject().put("Channel", Integer.MAX_VALUE).put("Type", 2).put("Param1", 16).put("Param2", 0)
                            .toString()).put(
                    new JSONObject().put("Channel", Integer.MAX_VALUE).put("Type", 2).put("Param1", 20).put("Param2", 0)
                            .toString());
            InvokeServiceParam item = new InvokeServiceParam();
            Map<String, Object> owner = new HashMap<>();
            owner.put("ParamArray", JSON.parseArray(jsArray.toString()).toArray());
            item.setIotId(devicePannel.getIotId());
            item.setIdentifier("sys_DeviceAbilityArray");
            item.setArgs(owner);
            devicePannel.invokeService(new Gson().toJson(item), new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object result) {
                    if (success) {
                        if (result != null) {
                            BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(result.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                            BaseAliResponse.DataBean dataBean = response.getData();
                            String[] strings = dataBean.getParamArray();
                            try {
                                JSONArray array1 = new JSONObject(strings[0]).optJSONArray("Param");
                                JSONArray array2 = new JSONObject(strings[1]).optJSONArray("Param");
                                JSONArray array3 = new JSONObject(strings[2]).optJSONArray("Param");
                                JSONArray array4 = new JSONObject(strings[3]).optJSONArray("Param");
                                JSONArray rArray = new JSONArray();

                                List<TDChannelAuth> channelAuths = getChannelAuthList();
                                if (channelAuths == null) {
                                    tdGetP2PFaceAlarmEnableCallBack.onError(-1);
                                    return;
                                }
                                for (int i = 0; i < channelAuths.size(); i++) {
                                    int index = i / 32;
                                    int bitIndex = i % 32;
                                    int valuePeopleEnter = 0;
                                    if (index < array1.length()) {
                                        int value = array1.optInt(index);
                                        valuePeopleEnter = ((value >> bitIndex) & 1) << 16;
                                    }

                                    int valuePeopleExit = 0;
                                    if (index < array2.length()) {
                                        int value = array2.optInt(index);
                                        valuePeopleExit = ((value >> bitIndex) & 1) << 17;
                                    }

                                    int valueRegionEnter = 0;
                                    if (index < array3.length()) {
                                        int value = array3.optInt(index);
                                        valueRegionEnter = ((value >> bitIndex) & 1) << 18;
                                    }

                                    int valueRegionExit = 0;
                                    if (index < array4.length()) {
                                        int value = array4.optInt(index);
                                        valueRegionExit = ((value >> bitIndex) & 1) << 19;
                                    }

                                    rArray.put((valuePeopleEnter | valuePeopleExit | valueRegionEnter | valueRegionExit));
                                }
                                tdGetP2PFaceAlarmEnableCallBack.onSuccess(rArray);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        tdGetP2PFaceAlarmEnableCallBack.onError(-1);
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            tdGetP2PFaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }

    }

    @Override
    public void getP2PChannelEnableConfig(final int iNum, final TDSDKListener.TDGetP2PChannelEnableConfigCallBack getP2PChannelEnableConfigCallBack) {

        if (getIsOnline() != 1) {
            getP2PChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        getP2PChannelAlarmAbility(iNum, new TDSDKListener.TDGetP2PFaceAlarmEnableCallBack() {
            @Override
            public void onSuccess(final JSONArray enableArray) {
                JSONArray jsArray = new JSONArray();
                if (iNum == 0) {
                    for (TDChannel channel : channelInfos.values()) {
                        try {
                            jsArray.put(new JSONObject().put("Channel", channel.getiNum()).put("Type", 1).toString())
                                    .put(new JSONObject().put("Channel", channel.getiNum()).put("Type", 2).toString())
                                    .put(new JSONObject().put("Channel", channel.getiNum()).put("Type", 3).toString())
                                    .put(new JSONObject().put("Channel", channel.getiNum()).put("Type", 4).toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    try {
                        jsArray.put(new JSONObject().put("Channel", iNum).put("Type", 1).toString()).put(new JSONObject().put("Channel", iNum).put("Type", 2).toString())
                                .put(new JSONObject().put("Channel", iNum).put("Type", 3).toString())
                                .put(new JSONObject().put("Channel", iNum).put("Type", 4).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                InvokeServiceParam item = new InvokeServiceParam();
                Map<String, Object> owner = new HashMap<>();
                owner.put("ParamArray", JSON.parseArray(jsArray.toString()).toArray());
                item.setIotId(devicePannel.getIotId());
                item.setIdentifier("alert_GetAlarmSwitchArray");
                item.setArgs(owner);
                String paras = new Gson().toJson(item);
                devicePannel.invokeService(paras, new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object result) {
                        if (success && result != null) {
                            BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(result.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                            if (response.isSuccess()) {
                                String[] strings = response.getData().getParamArray();
                                JSONArray rootArray = new JSONArray();
                                for (int i = 0; i < strings.length / 4; i++) {
                                    try {
                                        int value = 0;
                                        if (new JSONObject(strings[i * 4]).optInt("Enable") != 0) {
                                            value |= 1;
                                        }
                                        if (new JSONObject(strings[i * 4 + 1]).optInt("Enable") != 0) {
                                            value |= 2;
                                        }
                                        if (new JSONObject(strings[i * 4 + 2]).optInt("Enable") != 0) {
                                            value |= 4;
                                        }
                                        if (new JSONObject(strings[i * 4 + 3]).optInt("Enable") != 0) {
                                            value |= 8;
                                        }
                                        rootArray.put(value | enableArray.optInt(i));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        getP2PChannelEnableConfigCallBack.onError(-1);
                                    }
                                }
                                getP2PChannelEnableConfigCallBack.onSuccess(rootArray);
                            } else {
                                getP2PChannelEnableConfigCallBack.onError(-1);
                            }
                        } else {
                            getP2PChannelEnableConfigCallBack.onError(-1);
                        }
                    }
                });
            }

            @Override
            public void onError(int iErrorCode) {
                getP2PChannelEnableConfigCallBack.onError(iErrorCode);
            }
        });
    }

    @Override
    public void getChannelAuthList(TDSDKListener.TDGetChannelAuthListCallBack tdGetChannelAuthListCallBack) {
        tdGetChannelAuthListCallBack.onSuccess(getChannelAuthList());
    }

    @Override
    public void setP2PAlarmEnable(final int flag, final int enable, int iNum, final TDSDKListener.TDSetP2PAlarmEnableCallBack setP2PAlarmEnableCallBack) {
        if (getIsOnline() != 1) {
            setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        TDChannel channel = channelInfos.get(iNum);
        if (channel == null) {
            return;
        }
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        if (panelDevice == null) {
            return;
        }
        InvokeServiceParam item = new InvokeServiceParam();
        Map<String, Object> owner = new HashMap<>();
        owner.put("Type", flag);
        owner.put("Enable", enable);
        item.setIotId(channel.getStrid());
        item.setIdentifier("alert_SetAlarmSwitch");
        item.setArgs(owner);
        item.setType(String.valueOf(flag));
        item.setEnable(String.valueOf(enable));
        panelDevice.invokeService(new Gson().toJson(item), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (result != null) {
                    BaseAliResponse<BaseAliResponse.DataBean> response = mGson.fromJson(result.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                    }.getType());
                    if (success && response.isSuccess()) {
                        setP2PAlarmEnableCallBack.onSuccess(0);
                    } else {
                        setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }

            }
        });
    }

    @Override
    public void getDeviceInfo(TDSDKListener.TDGetDeviceInfoCallBack getDeviceInfoCallBack) {

        if (getDeviceInfoCallBack == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("devTypeId", iDevTypeId);
            jsonObject.put("alarmInCount", 0);
            jsonObject.put("kernelVersion", getStrKernelVersion());
            jsonObject.put("wgVersion", getWgVersion());
            jsonObject.put("ability", getDeviceAuth().getStrAblity());
            if (channelInfos.size() > 0) {
                jsonObject.put("channelCount", channelInfos.size());
                getDeviceInfoCallBack.onSuccess(jsonObject.toString());
            } else {
                getDeviceInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } catch (JSONException e) {
            getDeviceInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            e.printStackTrace();
        }
    }

    @Override
    public void setChannelFilp(int iChannelId, final TDSDKListener.TDSetChannelFilpCallBack setChannelFilpCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam item = new InvokeServiceParam();
        Map<String, Object> owner = new HashMap<>();
        owner.put("op", TDConstants.GetOrSet.SET.getValue());
        owner.put("flip", 3);
        TDChannel channel = channelInfos.get(iChannelId);
        PanelDevice panelDevice = channelThings.get(channel.getStrid());
        item.setIotId(channel.getStrid());
        item.setIdentifier("video_FlipType");
        item.setArgs(owner);
        panelDevice.invokeService(new Gson().toJson(item), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (!success) {
                    setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    setChannelFilpCallBack.onSuccess(0);
                }
            }
        });
    }

    @Override
    public void setVideoParam(int iChannelId, VideoParam videoParam, final TDSDKListener.TDSetVideoParamCallBack setVideoParamCallBack) {
        if (setVideoParamCallBack == null) {
            return;
        }
        if (getIsOnline() != 1) {
            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        String strIot = getChannelIotIdByNum(iChannelId);
        PanelDevice panelDevice = channelThings.get(strIot);
        if (panelDevice == null) {
            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam item = new InvokeServiceParam();
        Map<String, Object> owner = new HashMap<>();
        owner.put("video_brightness", videoParam.getiVideoBrightness());
        owner.put("video_chroma", videoParam.getiVideoChroma());
        owner.put("video_contrast", videoParam.getiVideoConrtas());
        owner.put("video_saturability", videoParam.getiVideoSaturability());
        owner.put("op", TDConstants.GetOrSet.SET.getValue());
        item.setIotId(strIot);
        item.setIdentifier("video_TransformationColor");
        item.setArgs(owner);
        panelDevice.invokeService(new Gson().toJson(item), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (!success) {
                    setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject object = new JSONObject(result.toString());
                        JSONObject dataObject = object.optJSONObject("data");
                        if (dataObject == null) {
                            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        int iResult = dataObject.optInt("result");
                        if (iResult == 0) {
                            setVideoParamCallBack.onSuccess(iResult);
                        } else {
                            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }

                }
            }
        });

    }

    @Override
    public void getVideoParam(int iChannelId, final TDSDKListener.TDGetVideoParamCallBack getVideoParamCallBack) {
        if (getVideoParamCallBack == null) {
            return;
        }
        if (getIsOnline() != 1) {
            getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        String strIot = getChannelIotIdByNum(iChannelId);
        PanelDevice panelDevice = channelThings.get(strIot);
        if (panelDevice == null) {
            getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        InvokeServiceParam item = new InvokeServiceParam();
        Map<String, Object> owner = new HashMap<>();
        owner.put("video_brightness", 0);
        owner.put("video_chroma", 0);
        owner.put("video_contrast", 0);
        owner.put("video_saturability", 0);
        owner.put("op", TDConstants.GetOrSet.GET.getValue());
        item.setIotId(strIot);
        item.setIdentifier("video_TransformationColor");
        item.setArgs(owner);
        panelDevice.invokeService(new Gson().toJson(item), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean success, Object result) {
                if (!success) {
                    getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                } else {
                    try {
                        JSONObject object = new JSONObject(result.toString());
                        JSONObject dataObject = object.optJSONObject("data");
                        VideoParam videoParam = new VideoParam();
                        if (dataObject == null) {
                            getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        videoParam.setiVideoBrightness(dataObject.getInt("video_brightness"));
                        videoParam.setiVideoChroma(dataObject.getInt("video_chroma"));
                        videoParam.setiVideoConrtas(dataObject.getInt("video_contrast"));
                        videoParam.setiVideoSaturability(dataObject.getInt("video_saturability"));
                        getVideoParamCallBack.onSuccess(videoParam);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }
}
