package com.mobile.opensdk.business;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tools.AError;
import com.aliyun.iot.aep.sdk.threadpool.ThreadPool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mobile.common.po.LocationPoint;
import com.mobile.common.po.RecRule;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.TaskSchedule;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.BaseAliResponse;
import com.mobile.opensdk.bean.InvokeServiceParam;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.VideoAlertLineConfig;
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

        private final Gson mGson;

        PanelDevice devicePannel;

        public Map<Integer, TDChannel> channelInfos = new TreeMap<>();
        public Map<String, PanelDevice> channelThings = new HashMap<>();

        @Override
        public void setOldAlertPlanState(final AlertConfig config, final TDSDKListener.TDSetOldAlertPlanStateCallBack setOldAlertPlanStateCallBack) {
            if (getIsOnline() != 1) {
                setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
                TDChannel channel = channelInfos.get(config.getChanNo()+1);
                if (channel==null) {
                    return;
                }
                PanelDevice mTypedDevice = channelThings.get(channel.getStrid());
                if (mTypedDevice==null){
                    return;
                }

                final InvokeServiceParam param = new InvokeServiceParam();

                Map map = new HashMap();
                map.put("op",TDConstants.GetOrSet.SET.getValue());
                map.put("channel",config.getChanNo());
                map.put("enable",config.getEnable());
                map.put("select_index",config.getSelectIndex());
                map.put("plan_list",config.getPlanList());
                map.put("count",config.getPlanCount());
                map.put("modle_type",config.getModelType());
                map.put("setenable",config.getSetEnable());
                map.put("select_type",config.getSelectType());

                param.setIotId(channel.getStrid());
                param.setIdentifier("alert_AlarmConfig");
                param.setArgs(map);
                mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object obj) {
                        if (obj != null) {
                            if (obj instanceof AError) {
                                setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            } else {
                                BaseAliResponse response = mGson.fromJson(obj.toString(), new TypeToken<BaseAliResponse>() {
                                }.getType());
                                if (success && response.isSuccess()) {
                                    try {
                                        JSONObject object = new JSONObject(obj.toString());
                                        int result = object.optInt("result");
                                        if (result == 0) {
                                            setOldAlertPlanStateCallBack.onSuccess(result);
                                        } else {
                                            setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    }
                                } else {
                                    setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            }
                        } else {
                            setOldAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                });
            }

        @Override
        public void saveAlertPointList(final int channelNum, final VideoAlertLineConfig config, final TDSDKListener.TDSaveAlertPointListCallBack saveAlertPointListCallBack) {
                if (getIsOnline() != 1) {
                    saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                    return;
                }
                TDChannel channel = channelInfos.get(channelNum);
                if (channel==null) {
                    return;
                }
                PanelDevice mTypedDevice = channelThings.get(channel.getStrid());
                if (mTypedDevice==null){
                    return;
                }
                final InvokeServiceParam param = new InvokeServiceParam();
                LocationPoint[] linePoint = config.getLinePoint();
                List X =  new ArrayList<>();
                List Y =  new ArrayList<>();
                for (LocationPoint point : linePoint) {
                    X.add(point.getXP());
                    Y.add(point.getYP());
                }
                Map map = new HashMap();
                map.put("op",TDConstants.GetOrSet.SET.getValue());
                map.put("alert_type",config.getAlertType());
                map.put("chn",channelNum);
                map.put("point_count",config.getPointCount());
                map.put("x",X.toArray());
                map.put("y",Y.toArray());
                param.setIotId(channel.getStrid());
                param.setIdentifier("alert_DrawLine");
                param.setArgs(map);
                mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object obj) {
                        if (obj != null) {
                            BaseAliResponse response = mGson.fromJson(obj.toString(), new TypeToken<BaseAliResponse>() {
                            }.getType());
                            if (success && response.isSuccess()) {
                                    int result = 0;
                                    saveAlertPointListCallBack.onSuccess(result);
                            } else {
                                    saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            saveAlertPointListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                });
            }

        @Override
        public void setAlterEnableState(int channelNum, boolean enable, final TDSDKListener.TDSetAlterEnableStateCallBack setAlterEnableStateCallBack) {
                if (getIsOnline() != 1) {
                    setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                    return;
                }
                TDChannel channel = channelInfos.get(channelNum);
                if (channel==null) {
                    return;
                }
                PanelDevice mTypedDevice = channelThings.get(channel.getStrid());
                if (mTypedDevice==null){
                    return;
                }

                final InvokeServiceParam param = new InvokeServiceParam();

                Map map = new HashMap();
                map.put("op", TDConstants.GetOrSet.SET.getValue());
                map.put("state",enable ? 1 : 0);
                map.put("type",1);
                param.setIotId(channel.getStrid());
                param.setIdentifier("alert_EnableCtrl");
                param.setArgs(map);
                mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object obj) {
                        if (obj != null) {
                            BaseAliResponse response = mGson.fromJson(obj.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                            if (success && response.isSuccess()) {
                                    int result = ((BaseAliResponse.DataBean) response.getData()).getResult();
                                    setAlterEnableStateCallBack.onSuccess(result);
                            } else {
                                setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            setAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                });
            }

        @Override
        public void getAlterEnableState(int channelNum, final TDSDKListener.TDGetAlterEnableStateCallBack getAlterEnableStateCallBack) {
                if (getIsOnline() != 1) {
                    getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                    return;
                }
                TDChannel channel = channelInfos.get(channelNum);
                if (channel==null) {
                    return;
                }
                PanelDevice mTypedDevice = channelThings.get(channel.getStrid());
                if (mTypedDevice==null){
                    return;
                }

                final InvokeServiceParam param = new InvokeServiceParam();

                Map map = new HashMap();
                map.put("op",TDConstants.GetOrSet.GET.getValue());
                map.put("state",1);
                map.put("type",1);
                param.setIotId(channel.getStrid());
                param.setIdentifier("alert_EnableCtrl");
                param.setArgs(map);
                mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                    @Override
                    public void onMainThreadComplete(boolean success, Object obj) {
                        if (obj != null) {
                            BaseAliResponse response = mGson.fromJson(obj.toString(), new TypeToken<BaseAliResponse<BaseAliResponse.DataBean>>() {
                            }.getType());
                            if (success && response.isSuccess()) {
                                    int stats = ((BaseAliResponse.DataBean) response.getData()).getStats();
                                    getAlterEnableStateCallBack.onSuccess(stats);
                            } else {
                                getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            getAlterEnableStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                });
            }

        @Override
        public void modifyChannelName(final int channelNum, final String name, final TDSDKListener.TDModifyChannelNameCallBack modifyChannelNameCallBack) {
            if (getIsOnline() != 1 || getLogonFd() == -1) {
                modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
            final InvokeServiceParam param = new InvokeServiceParam();

            Map map = new HashMap();
            map.put("op",TDConstants.GetOrSet.SET.getValue());
            map.put("chn_name",name);
            TDChannel channel = channelInfos.get(channelNum);
            PanelDevice mTypedDevice = channelThings.get(channel.getStrid());
            param.setIotId(channel.getStrid());
            param.setIdentifier("osd_NameInfo");
            param.setArgs(map);
            mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object obj) {
                        if (!success) {
                            modifyChannelNameCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        } else {
                            int result = 0;
                            modifyChannelNameCallBack.onSuccess(result);
                        }
                }
            });
        }


        @Override
        public void getRecordModeInfo(int channelNum, final TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {
            if (getRecordModeInfoCallBack==null){
                return;
            }
            if (getIsOnline() != 1) {
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
            String channelIotIdByNum = getChannelIotIdByNum(channelNum);

            PanelDevice mTypedDevice = channelThings.get(channelIotIdByNum);
            if (mTypedDevice==null){
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }

            final InvokeServiceParam param = new InvokeServiceParam();

            Map map = new HashMap();
            param.setIotId(channelIotIdByNum);
            param.setIdentifier("sys_GetRecordTemplate");
            param.setArgs(map);
            mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object obj) {
                     ThreadPool.MainThreadHandler.getInstance().post(new Runnable(){
                         @Override
                         public void run() {
                             if (!success) {
                                 getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                             } else{
                                 try {
                                     JSONObject objectBase = new JSONObject(obj.toString());
                                     JSONObject object = objectBase.optJSONObject("data");
                                     ServerTimeRecordEnable recordEnableBack = new ServerTimeRecordEnable();
                                     JSONArray recDay = object.optJSONArray("RecDay");
                                     TaskSchedule[] task_schedule = new TaskSchedule[7];
                                     for (int i = 0; i < recDay.length(); i++) {
                                         TaskSchedule schedule = new TaskSchedule();
                                         String item = recDay.getString(i);
                                         JSONArray array = new JSONArray(item);
                                         RecRule[] recRule =  new RecRule[4];
                                         for (int j = 0; j < array.length(); j++) {
                                             RecRule recRuleBack = new RecRule();
                                             JSONObject recRuleJo = (JSONObject)array.get(j);
                                             recRuleBack.setEnable(recRuleJo.getInt("Enable"));
                                             // the device's record types 1 and 3 are swapped against the SDK's modes
                                             int type = recRuleJo.getInt("Type");
                                             if (type==3){
                                                 recRuleBack.setMode(1);
                                             }else if (type==1){
                                                 recRuleBack.setMode(3);
                                             }else {
                                                 recRuleBack.setMode(type);
                                             }

                                             recRuleBack.setStart_time(recRuleJo.getInt("StartTm"));
                                             recRuleBack.setEnd_time(recRuleJo.getInt("EndTm"));
                                             recRule[j] = recRuleBack;
                                             schedule.setRec_rule(recRule);

                                         }
                                         task_schedule[i] = schedule;
                                     }
                                     recordEnableBack.setTime_record(task_schedule);

                                     getRecordModeInfoCallBack.onSuccess(recordEnableBack);
                                 } catch (JSONException e) {
                                     e.printStackTrace();
                                     getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                 }
                             }
                         }
                     });

                }
            });
        }

        @Override
        public void saveRecordMode(int channelNum, ServerTimeRecordEnable timePlanEntity, final TDSDKListener.TDSaveRecordModeCallBack saveRecordModeCallBack) {
            if (saveRecordModeCallBack==null){
                return;
            }
            if (getIsOnline() != 1) {
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
            String channelIotIdByNum = getChannelIotIdByNum(channelNum);

            PanelDevice mTypedDevice = channelThings.get(channelIotIdByNum);
            if (mTypedDevice==null){
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }

            final InvokeServiceParam param = new InvokeServiceParam();

            Map map = new HashMap();
            if (timePlanEntity == null) {
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                return;
            }
            String[] recDay =  new String[7];
            TaskSchedule[] timeRecord = timePlanEntity.getTime_record();
            for (int i = 0; i < timeRecord.length; i++) {
                RecRule[] rec_rule = timeRecord[i].getRec_rule();
                JSONArray array = new JSONArray();
                for (int j = 0; j < rec_rule.length; j++) {
                    RecRule recRule = rec_rule[j];
                    JSONObject recRuleJson = new JSONObject();

                    try {
                        recRuleJson.put("StartTm",recRule.getStart_time());
                        recRuleJson.put("EndTm",recRule.getEnd_time());
                        recRuleJson.put("Enable",recRule.getEnable());
                        // the SDK's modes 1 and 3 are swapped against the device's record types
                        if (recRule.getMode()==1){
                            recRuleJson.put("Type",3);
                        }else if (recRule.getMode()==3){
                            recRuleJson.put("Type",1);
                        }else {
                            recRuleJson.put("Type",recRule.getMode());
                        }

                        array.put(recRuleJson);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                recDay[i] = array.toString();

            }
            map.put("RecDay",recDay);
            param.setIotId(channelIotIdByNum);
            param.setIdentifier("sys_SetRecordTemplate");
            param.setArgs(map);
            mTypedDevice.invokeService(new Gson().toJson(param), new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object obj) {
                    if (!success) {
                        saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    } else{
                        try {
                            JSONObject object = new JSONObject(obj.toString());
                            JSONObject dataObject = object.optJSONObject("data");
                            final int Result = dataObject.optInt("Result");
                            ThreadPool.MainThreadHandler.getInstance().post(new Runnable(){
                                @Override
                                public void run() {
                                    if (Result==0) {
                                        saveRecordModeCallBack.onSuccess(Result);
                                    }else{
                                        saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            e.printStackTrace();
                            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }
            });
        }
        @Override
        public void getAudioChannelDetails(final int channelNum, final TDSDKListener.TDGetAudioChannelDetailsCallBack getAudioChannelDetailsCallBack) {
            final InvokeServiceParam param = new InvokeServiceParam();
            Map map = new HashMap();
            param.setIotId(devicePannel.getIotId());
            param.setIdentifier("alert_GetAudioAttribute");
            param.setArgs(map);
            String jsons = new Gson().toJson(param);
            devicePannel.invokeService(jsons, new TDPanelCallback() {
                @Override
                public void onMainThreadComplete(boolean success, Object obj) {
                    if (!success){
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject json = new JSONObject((String) obj);
                        JSONObject audioJson = json.optJSONObject("data");
                        if (audioJson == null){
                            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                            return;
                        }
                        int result = audioJson.optInt("result");

                        if (result == 0) {
                            JSONArray voice_upload =  audioJson.getJSONArray("voice_upload");
                            JSONArray audio_format =  audioJson.getJSONArray("audio_format");
                            JSONArray package_format =  audioJson.getJSONArray("package_format");

                            if (getChannelAuthList()==null) {
                                L.e("SDK getChannelAuthList() == null");
                                setChannelAuthList(new ArrayList<TDChannelAuth>());
                            }
                            if (getChannelAuthList().size() < voice_upload.length()) {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    ((TDChannelAuth) getChannelAuthList().get(i)).setVoiceUploadEnable(((Integer) voice_upload.opt(i)));
                                }
                            } else {
                                for (int i = 0; i < voice_upload.length(); i++) {
                                    ((TDChannelAuth) getChannelAuthList().get(i)).setVoiceUploadEnable(((Integer) voice_upload.opt(i)));
                                }
                            }
                            if (getChannelAuthList().size() < audio_format.length()) {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    ((TDChannelAuth) getChannelAuthList().get(i)).setVoiceType(((Integer) audio_format.opt(i)));
                                }
                            } else {
                                for (int i = 0; i < audio_format.length(); i++) {
                                    ((TDChannelAuth) getChannelAuthList().get(i)).setVoiceType(((Integer) audio_format.opt(i)));
                                }
                            }
                            if (getChannelAuthList().size() < package_format.length()) {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    ((TDChannelAuth) getChannelAuthList().get(i)).setBoxPackage(((Integer) package_format.opt(i)));
                                }
                            } else {
                                for (int i = 0; i < package_format.length(); i++) {
                                    ((TDChannelAuth) getChannelAuthList().get(i)).setBoxPackage(((Integer) package_format.opt(i)));
                                }
                            }
                            getAudioChannelDetailsCallBack.onSuccess(getChannelAuthList());
                        } else {
                            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            });

        }
}
