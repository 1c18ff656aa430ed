package com.mobile.opensdk.business;
import android.text.TextUtils;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.blankj.utilcode.util.PhoneUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.opensdk.bean.BaseAliResponse;
import com.mobile.opensdk.bean.InvokeServiceParam;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 此文件为 部份视频报警相关的操作
 */
public class TDAliDeviceInfo extends TDDeviceBaseInfo {
    public Map<Integer, TDChannel> channelInfos = new TreeMap<>();
    public Map<String, PanelDevice> channelThings = new HashMap<>();
    PanelDevice devicePannel;
    private final Gson mGson;

    /**
     * 获取能力集
     *
     * @param channelNo 通道号
     * @param getAlertAndPresetAbilityCallBack 回调
     */
    @Override
    public void getAlertAndPresetAbility(final int channelNo, final TDSDKListener.TDGetAlertAndPresetAbilityCallBack getAlertAndPresetAbilityCallBack) {
        if (null == getAlertAndPresetAbilityCallBack){
            return;
        }
        if (getIsOnline() != 1){
            getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        String channelIotIdByNum = getChannelIotIdByNum(channelNo);
        final PanelDevice device = channelThings.get(channelIotIdByNum);
        if (device == null){
            getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        final int[] params = {12,16};
        List<String> jsonStrings = new ArrayList<>();
        for (int param : params){    // 12,16
            Map<String, Object> p = new HashMap<>();
            p.put("Channel",channelNo);
            p.put("Type",0);
            p.put("Param1",16);
            p.put("Param2",param == 12 ? 8:13);
            jsonStrings.add(new Gson().toJson(p));
        }
        Map<String, Object> paramConfig = new HashMap<>();
        paramConfig.put("ParamArray",jsonStrings);

        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(devicePannel.getIotId());
        param.setIdentifier("sys_DeviceAbilityArray");
        param.setArgs(paramConfig);
        String tmpRequest = new Gson().toJson(param);

        device.invokeService(tmpRequest, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (!isOk){
                    getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }else{
                    try {
                        JSONObject jsonObject = new JSONObject((String) tmpResponse);
                        JSONObject data = jsonObject.optJSONObject("data");
                        if (null == data) {
                            getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        JSONArray paramArray = data.optJSONArray("ParamArray");
                        if (null == paramArray || paramArray.length() <=0){
                            getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        int presetAbility = 0;
                        int allertAbility = 0;
                        for (int i = 0; i < params.length; i++) {
                            String string = paramArray.optString(i);
                            if (TextUtils.isEmpty(string)){
                                getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            JSONObject obj = new JSONObject(string);
                            JSONArray Param = obj.optJSONArray("Param");
                            if (null == Param || Param.length() <= 0){
                                getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            int itemValue = Param.optInt(0);
                            if (params[i] == 12){
                                presetAbility = itemValue;
                            }else {
                                allertAbility = itemValue;

                            }
                        }
                        getAlertAndPresetAbilityCallBack.onSuccess(presetAbility,allertAbility);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }
        });
    }

    /**
     * 获取旧的报警通道配置
     * @param channelNo
     * @param getOldAlertChannelsCallBack
     */
    @Override
    public void getOldAlertChannels(int channelNo, final TDSDKListener.TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack) {
        if (getIsOnline() != 1){
            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final TDChannel info = channelInfos.get(channelNo);
        if (info == null) return;
        PanelDevice panel = channelThings.get(info.getStrid());
        if (panel == null) return;
        final int channel = channelNo;
        InvokeServiceParam param = new InvokeServiceParam();
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("Type",2);
        paramMap.put("Param1",22);
        paramMap.put("Param2",0);
        param.setIotId(info.getStrid());
        param.setIdentifier("sys_DeviceAbility");
        param.setArgs(paramMap);
        Gson gson = new Gson();
        String paramStr = gson.toJson(param);
        panel.invokeService(paramStr, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (tmpResponse != null){
                    BaseAliResponse response=mGson.fromJson(tmpResponse.toString(),new TypeToken<BaseAliResponse>(){}.getType());
                    if (isOk&&response.isSuccess()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getData().toString());
                            JSONArray list = jsonObject.optJSONArray("Param");
                            JSONArray baseTarray = new JSONArray();
                            for (int i = 0; i < list.length(); i++) {
                                int b= list.getInt(i);
                                for (int i1 = 0; i1 < 8; i1++) {
                                    baseTarray.put((b>>i1) & 1);
                                }
                            }
                            int e = (int)baseTarray.get(channel-1);
                            getOldAlertChannelsCallBack.onSuccess(e);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }else {
                        getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });

    }

    /**
     * 报警计划
     *
     * @param channel
     * @param alertType
     * @param getAlertPlanListCallBack
     */
    @Override
    public void getAlertPlanList(int channel,int alertType, final TDSDKListener.TDGetAlertPlanListCallBack getAlertPlanListCallBack) {
        if (getIsOnline() != 1){
            getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final TDChannel info = channelInfos.get(channel);
        if (info == null) return;
        PanelDevice panel = channelThings.get(info.getStrid());
        if (panel == null) return;
        final int channelNo = channel;
        final int selectType = alertType;
        InvokeServiceParam param = new InvokeServiceParam();
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("op", TDConstants.GetOrSet.GET.getValue());
        paramMap.put("channel",channelNo);
        paramMap.put("enable",0);
        paramMap.put("select_index",0);
        paramMap.put("plan_list",new int[]{});
        paramMap.put("count",0);
        paramMap.put("modle_type",new int[]{});
        paramMap.put("setenable",new int[]{});
        paramMap.put("select_type",selectType);
        param.setIotId(info.getStrid());
        param.setIdentifier("alert_AlarmConfig");
        param.setArgs(paramMap);
        Gson gson = new Gson();
        String paramStr = gson.toJson(param);
        panel.invokeService(paramStr, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (tmpResponse != null){
                    BaseAliResponse response=mGson.fromJson(tmpResponse.toString(),new TypeToken<BaseAliResponse>(){}.getType());
                    if (isOk&&response.isSuccess()) {
                        int enable = 0;
                        try {
                            JSONObject data = new JSONObject(response.getData().toString());
                            enable = data.getInt("enable");
                            JSONObject object = new JSONObject();
                            object.put("enable",enable);
                            JSONArray pl = new JSONArray();
                            JSONArray plan_list = data.optJSONArray("plan_list");
                            for (int i = 0; i < plan_list.length(); i++) {
                                pl.put(Integer.parseInt(new DecimalFormat("0").format(plan_list.opt(i))));
                            }
                            object.put("plan_list",pl);

                            JSONArray s = new JSONArray();
                            JSONArray setenable = data.optJSONArray("setenable");
                            for (int i = 0; i < setenable.length(); i++) {
                                s.put(Integer.parseInt(new DecimalFormat("0").format(setenable.opt(i))));
                            }
                            object.put("setenable",s);

                            JSONArray modle_type = new JSONArray();
                            JSONArray modle_type1 = data.optJSONArray("modle_type");
                            for (int i = 0; i < modle_type1.length(); i++) {
                                modle_type.put(Integer.parseInt(new DecimalFormat("0").format(modle_type1.opt(i))));
                            }
                            object.put("model_type",modle_type);
                            object.put("select_type",data.get("select_type"));
                            object.put("count",data.get("count"));
                            object.put("select_index",data.get("select_index"));
                            if (selectType == TDConstants.AlertType.PLAN_TYPE_OLD.getValue()){
                                getAlertPlanListCallBack.onSuccess(enable,object);
                            }else {
                                getAlertPlanListCallBack.onSuccess(selectType,object);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }else {
                        getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    /**
     * 设置视频报警暂停状态
     * @param channel
     * @param pause
     * @param setVideoAlertPauseCallBack
     */
    @Override
    public void setVideoAlertPause(final int channel,final int pause, final TDSDKListener.TDSetVideoAlertPauseCallBack setVideoAlertPauseCallBack) {
        if (getIsOnline() != 1){
            setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final TDChannel info = channelInfos.get(channel);
        if (info == null) return;
        PanelDevice panel = channelThings.get(info.getStrid());
        if (panel == null) return;
        alertStateControlWithStatus(pause,channel,info.getStrid(),0,setVideoAlertPauseCallBack);
    }


    private Disposable disposable;

    private void alertStateControlWithStatus(final int status, final int channel, final String strid, final int progress, final TDSDKListener.TDSetVideoAlertPauseCallBack setVideoAlertPauseCallBack){
        InvokeServiceParam param = new InvokeServiceParam();
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("op", TDConstants.GetOrSet.SET.getValue());
        paramMap.put("progress",progress);
        paramMap.put("state",status);
        paramMap.put("chn",channel);
        paramMap.put("session",PhoneUtils.getSerial());
        param.setIotId(strid);
        param.setIdentifier("alert_StateCtrl");
        param.setArgs(paramMap);
        Gson gson = new Gson();
        String paramStr = gson.toJson(param);
        devicePannel.invokeService(paramStr, new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (tmpResponse != null){
                    BaseAliResponse response=mGson.fromJson(tmpResponse.toString(),new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>(){}.getType());
                    if (isOk&&response.isSuccess()) {
                        int result = ((BaseAliResponse.DataBean)response.getData()).getResult();
                        if (result == 3){
                            alertStateControlWithStatus(status,channel,strid,1,setVideoAlertPauseCallBack);
                        }else {
                            setVideoAlertPauseCallBack.onSuccess(result);
                            if (result == 0 && status == 1){
                                sendHearBeatWithChannelNo(channel);
                            }else if (result == 0 && status == 0 && disposable != null) {
                                disposable.dispose();
                                disposable = null;
                            }
                        }
                    }else {
                        setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    private void sendHearBeatWithChannelNo(final int channelNo) {
        if (disposable != null){
            disposable.dispose();
            disposable = null;
        }
        disposable =   Observable.interval(0,10, TimeUnit.SECONDS)
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        final TDChannel info = channelInfos.get(channelNo);
                        if (info == null) return;
                        PanelDevice panel = channelThings.get(info.getStrid());
                        if (panel == null) return;
                        InvokeServiceParam param = new InvokeServiceParam();
                        Map<String,Object> paramMap = new HashMap<>();
                        paramMap.put("session",PhoneUtils.getSerial());
                        param.setIotId(info.getStrid());
                        param.setIdentifier("heart_beat");
                        param.setArgs(paramMap);
                        Gson gson = new Gson();
                        String paramStr = gson.toJson(param);
                        panel.invokeService(paramStr, new TDPanelCallback() {
                            @Override
                            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                            }
                        });
                    }
                }).subscribe();
    }

    /**
     * 获取视频报警类型配置
     * @param channel
     * @param getVideoAlertTypeCallBack
     */
    @Override
    public void getVideoAlertType(int channel, final TDSDKListener.TDGetVideoAlertTypeCallBack getVideoAlertTypeCallBack) {
        if (getIsOnline() != 1){
            getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final TDChannel info = channelInfos.get(channel);
        if (info == null) return;
        PanelDevice panel = channelThings.get(info.getStrid());
        if (panel == null) return;
        InvokeServiceParam param = new InvokeServiceParam();
        param.setIotId(info.getStrid());
        param.setIdentifier("alert_NewAlertList");
        param.setArgs(new HashMap<String, Object>());
        panel.invokeService(new Gson().toJson(param), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (tmpResponse != null){
                    BaseAliResponse response=mGson.fromJson(tmpResponse.toString(),new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>(){}.getType());
                    if (isOk&&response.isSuccess()) {
                        BaseAliResponse.DataBean dataBean = (BaseAliResponse.DataBean) response.getData();
                        if (dataBean.getSelect_type_list() != null
                                && dataBean.getSelect_type_list().length > 0
                                && dataBean.getSelect_type_count() == 1){
                            getVideoAlertTypeCallBack.onSuccess(dataBean.getSelect_type_list()[0]);
                        }else {
                            getVideoAlertTypeCallBack.onSuccess(0);
                        }
                    }else {
                        getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    getVideoAlertTypeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }

    /**
     * 获取视频报警线点
     * @param channelNo
     * @param linePointType
     * @param getVideoAlertLinePointCallBack
     */
    @Override
    public void getVideoAlertLinePoint(int channelNo, int linePointType, final TDSDKListener.TDGetVideoAlertLinePointCallBack getVideoAlertLinePointCallBack) {
        if (getIsOnline() != 1){
            getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        final TDChannel info = channelInfos.get(channelNo);
        if (info == null) return;
        PanelDevice panel = channelThings.get(info.getStrid());
        if (panel == null) return;
        final int alertType = linePointType;
        InvokeServiceParam param = new InvokeServiceParam();
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("op", TDConstants.GetOrSet.GET.getValue());
        paramMap.put("alert_type",alertType);
        paramMap.put("chn",channelNo);
        paramMap.put("point_count",0);
        paramMap.put("x",Collections.emptyList());
        paramMap.put("y",Collections.emptyList());
        param.setIotId(info.getStrid());
        param.setIdentifier("alert_DrawLine");
        param.setArgs(paramMap);
        panel.invokeService(new Gson().toJson(param), new TDPanelCallback() {
            @Override
            public void onMainThreadComplete(boolean isOk, Object tmpResponse) {
                if (tmpResponse != null){
                    BaseAliResponse response=mGson.fromJson(tmpResponse.toString(),new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>(){}.getType());
                    if (isOk&&response.isSuccess()) {
                        JSONArray for_return = new JSONArray();
                        BaseAliResponse.DataBean dataBean = (BaseAliResponse.DataBean) response.getData();
                        if (dataBean != null){
                            int [] pX = dataBean.getX();
                            int [] pY = dataBean.getY();
                            for (int i = 0; i < pX.length; i++) {
                                try {
                                    for_return.put(new JSONObject().put("x", pX[i]).put("y", pY[i]));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        getVideoAlertLinePointCallBack.onSuccess(for_return);
                    }else {
                        getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    getVideoAlertLinePointCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            }
        });
    }


}
