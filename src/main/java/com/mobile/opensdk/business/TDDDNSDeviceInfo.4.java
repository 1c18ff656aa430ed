package com.mobile.opensdk.business;

import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.common.po.DiskConfig;
import com.mobile.common.po.DiskInfo;
import com.mobile.common.po.RecRule;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.Speech;
import com.mobile.common.po.TaskSchedule;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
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

public class TDDDNSDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {


    /**
     * 获取录像模式
     *
     * @param channel                   通道
     * @param getRecordModeInfoCallBack 回调
     */
    @Override
    public void getRecordModeInfo(int channel, final TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {

        if (null == getRecordModeInfoCallBack) {
            L.e("getRecordModeInfoCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        //开始业务逻辑
        ServerTimeRecordEnable serverTimeRecordEnable = new ServerTimeRecordEnable();
        serverTimeRecordEnable.setType(1);

        long recordLong = BusinessController.getInstance()
                .sdkGetConfigEx(getLogonFd(),
                        channel,
                        33,
                        serverTimeRecordEnable,
                        new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long sRsp, String sContent, int bContentLength, int errorCode) {

                                //停止业务
                                BusinessController.getInstance().stopTaskEx(sRsp);

                                if (sContent == null || "".equals(sContent)) {
                                    L.e("MessageNotify buf == null");
                                    getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(sContent);

                                    //判断返回值是否为成功
                                    if (jsonObject.getInt("ret") != 0) {
                                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    //返回所有信息
                                    JSONObject jsonObjectContent = jsonObject.getJSONObject("content");
                                    if (null == jsonObjectContent || "".equals(jsonObjectContent)) {
                                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    ServerTimeRecordEnable serverTimeRecordEnable = new ServerTimeRecordEnable();
                                    serverTimeRecordEnable.setStorage_time(jsonObjectContent.getInt("storage_time"));//储存时间
                                    JSONArray jsonArray = jsonObjectContent.getJSONArray("time_record");

                                    TaskSchedule[] taskScheduleArr = new TaskSchedule[7];
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObjectTimeRecord = (JSONObject) jsonArray.get(i);
                                        JSONArray jsonArrayRecRule = jsonObjectTimeRecord.getJSONArray("rec_rule");

                                        TaskSchedule taskSchedule = new TaskSchedule();
                                        RecRule[] recRuleArr = new RecRule[4];
                                        for (int j = 0; j < jsonArrayRecRule.length(); j++) {
                                            RecRule recRule = new RecRule();
                                            JSONObject jsonObjectRecRule = (JSONObject) jsonArrayRecRule.get(j);
                                            recRule.setEnable(jsonObjectRecRule.getInt("enable"));  //是否开启
                                            recRule.setMode(jsonObjectRecRule.getInt("mode"));  //录像模式
                                            recRule.setStart_time(jsonObjectRecRule.getInt("start_time"));  //开始时间
                                            recRule.setEnd_time(jsonObjectRecRule.getInt("end_time")); //结束时间
                                            recRuleArr[j] = recRule;
                                            taskSchedule.setRec_rule(recRuleArr);
                                        }
                                        taskScheduleArr[i] = taskSchedule;
                                        serverTimeRecordEnable.setTime_record(taskScheduleArr);
                                    }

                                    getRecordModeInfoCallBack.onSuccess(serverTimeRecordEnable);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        }));

        if (recordLong == -1) {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(recordLong);

        if (l != 0) {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 获取报警录像的录像开关
     */
    @Override
    public void getAlarmRecordEnable(int channel, final TDSDKListener.TDGetAlarmRecordEnableCallBack getAlarmRecordEnableCallBack) {

        if (null == getAlarmRecordEnableCallBack) {
            L.e("getAlarmRecordEnableCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        //开始业务逻辑
        ConfigAlarmRecordEnable configAlarmRecordEnable = new ConfigAlarmRecordEnable();
        long recordLong = BusinessController.getInstance()
                .sdkGetConfigEx(getLogonFd(),
                        channel,
                        46,
                        configAlarmRecordEnable,
                        new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long sRsp, String sContent, int bContentLength, int errorCode) {

                                //停止业务
                                BusinessController.getInstance().stopTaskEx(sRsp);

                                if (sContent == null || "".equals(sContent)) {
                                    L.e("MessageNotify buf == null");
                                    getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(sContent);

                                    //判断返回值是否为成功
                                    if (jsonObject.getInt("ret") == 0) {
                                        //返回所有信息
                                        JSONObject jsonObjectContent = jsonObject.getJSONObject("content");
                                        int enable = jsonObjectContent.getInt("enable");
                                        getAlarmRecordEnableCallBack.onSuccess(enable);
                                    } else {
                                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                        getAlarmRecordEnableCallBack.onError(lastErrorCode);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        }));

        if (recordLong == -1) {
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(recordLong);

        if (l != 0) {
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 设置报警录像的录像开关
     * 参数1=通道号 参数2=是否开启
     */
    @Override
    public void setAlarmRecordEnable(int channel,
                                     int enable,
                                     final TDSDKListener.TDSetAlarmRecordEnableCallBack setAlarmRecordEnableCallBack) {

        if (null == setAlarmRecordEnableCallBack) {
            L.e("setAlarmRecordEnableCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        //开始业务逻辑
        ConfigAlarmRecordEnable configAlarmRecordEnable = new ConfigAlarmRecordEnable();
        configAlarmRecordEnable.setEnable(enable);
        configAlarmRecordEnable.setChannel(channel);

        long startTask = BusinessController.getInstance()
                .sdkSetconfigEx(
                        getLogonFd(),
                        channel,
                        45,
                        configAlarmRecordEnable,
                        new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long sRsp, String sContent, int bContentLength, int errorCode) {
                                //停止业务
                                BusinessController.getInstance().stopTaskEx(sRsp);

                                if (sContent == null || "".equals(sContent)) {
                                    L.e("MessageNotify buf == null");
                                    setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }

                                try {
                                    JSONObject jsonObject = new JSONObject(sContent);

                                    //判断返回值是否为成功
                                    int getInt = jsonObject.getInt("ret");
                                    if (getInt == 0) {
                                        setAlarmRecordEnableCallBack.onSuccess(getInt);
                                    } else {
                                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                        setAlarmRecordEnableCallBack.onError(lastErrorCode);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        }));

        if (startTask == -1) {
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(startTask);

        if (l != 0) {
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 保存录像模式
     *
     * @param channel  通道
     * @param taskTYPE 录像配置
     */
    @Override
    public void saveRecordMode(int channel,
                               ServerTimeRecordEnable taskTYPE,
                               final TDSDKListener.TDSaveRecordModeCallBack saveRecordModeCallBack) {

        if (null == saveRecordModeCallBack) {
            L.e("saveRecordModeCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(),
                channel,
                34,
                taskTYPE,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long lRsp, String sContent, int nType, int nContentLen) {
                        //停止业务
                        BusinessController.getInstance().stopTaskEx(lRsp);

                        if (sContent == null || "".equals(sContent)) {
                            L.e("MessageNotify buf == null");
                            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(sContent);

                            //判断返回值是否为成功
                            int getInt = jsonObject.getInt("ret");
                            if (getInt == 0) {
                                saveRecordModeCallBack.onSuccess(getInt);
                            } else {
                                int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                                saveRecordModeCallBack.onError(lastErrorCode);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));

        if (startTask == -1) {
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(startTask);

        if (l != 0) {
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 获取语音播报列表
     */
    @Override
    public void getSpeechList(int channel,
                              final TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {

        if (null == getSpeechListCallBack) {
            L.e("getSpeechListCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().sdkGetAudioRecordingListEx(getLogonFd(),
                channel - 1, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long lRsp, String sContent, int nType, int nContentLen) {
                        //停止业务
                        BusinessController.getInstance().stopTaskEx(lRsp);

                        if (sContent == null || "".equals(sContent)) {
                            L.e("MessageNotify buf == null");
                            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(sContent);

                            //判断返回值是否为成功

                            if (jsonObject.has("ret")) {
                                int getInt = jsonObject.optInt("ret");
                                if (getInt == 0) {
                                    Speech speech = new Speech();
                                    JSONObject jsonObjectContent = jsonObject.getJSONObject("content");
                                    JSONArray audioNames = jsonObjectContent.getJSONArray("audio_name");
                                    int optInt = jsonObjectContent.optInt("channel");
                                    speech.setChannelNum(optInt);
                                    List<Speech> speechList = new ArrayList<>();
                                    for (int i = 0; i < audioNames.length(); i++) {
                                        Speech speeches = new Speech();
                                        speeches.setName((String) audioNames.opt(i));
                                        speechList.add(speeches);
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
                }));

        if (startTask == -1) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(startTask);

        if (l != 0) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 播放语音
     */
    @Override
    public void playSpeech(int channel,
                           String audioName,
                           final TDSDKListener.TDPlaySpeechCallBack playSpeechCallBack) {

        if (null == playSpeechCallBack) {
            L.e("playSpeechCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().sdkPlayAudioRecordingEx(getLogonFd(),
                channel - 1, audioName, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long lRsp, String sContent, int nType, int nContentLen) {
                        //停止业务
                        BusinessController.getInstance().stopTaskEx(lRsp);

                        if (sContent == null || "".equals(sContent)) {
                            L.e("MessageNotify buf == null");
                            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(sContent);

                            //判断返回值是否为成功

                            if (jsonObject.has("ret")) {
                                int getInt = jsonObject.optInt("ret");
                                if (getInt == 0) {
                                    playSpeechCallBack.onSuccess(getInt);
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
                }));

        if (startTask == -1) {
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long l = BusinessController.getInstance().startTask(startTask);

        if (l != 0) {
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 获取TF卡信息
     *
     * @param getTFCardInformationCallBack 回调
     */
    @Override
    public void getTFCardInformation(final TDSDKListener.TDGetTFCardInformationCallBack getTFCardInformationCallBack) {
        if (null == getTFCardInformationCallBack) {
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {//设备不在线直接返回
            //先判断设备在线情况，如果不在线就之间返回
            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        //开始业务逻辑

        DiskConfig diskConfig = new DiskConfig();
        long sLong = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 58, diskConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {

            @Override
            public void MessageNotify(long sRsp, String sContent, int nType, int nContentLen) {

                BusinessController.getInstance().stopTaskEx(sRsp);
                if (sContent == null || "".equals(sContent)) {
                    L.e("MessageNotify buf == null");
                    getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(sContent);
                    if (jsonObject.has("ret")) {
                        //判断返回值是否为成功
                        if (jsonObject.getInt("ret") == 0) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            if (content == null) {
                                getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            ArrayList<DiskInfo> diskInfos = new ArrayList<>();
                            DiskConfig diskConfig = new DiskConfig();
                            diskConfig.setDiskcnt(content.getInt("diskcnt"));
                            //返回的TF卡数量
                            if (content.getInt("diskcnt") > 0) {
                                JSONArray diskInfo = content.optJSONArray("disk_info");
                                diskInfos.clear();
                                for (int i = 0; i < diskInfo.length(); i++) {
                                    DiskInfo info = new DiskInfo();
                                    info.setDisk_id(diskInfo.getJSONObject(i).getInt("disk_id"));
                                    info.setDiskfree(diskInfo.getJSONObject(i).getInt("disk_free"));
                                    info.setDiskname(diskInfo.getJSONObject(i).getString("diskname"));
                                    info.setDiskused(diskInfo.getJSONObject(i).getInt("disk_used"));
                                    info.setDisksize(diskInfo.getJSONObject(i).getInt("disk_size"));
                                    info.setSubareacnt(diskInfo.getJSONObject(i).getInt("subareacnt"));
                                    info.setUseforbackup(diskInfo.getJSONObject(i).getInt("useforbackup"));
                                    info.setFormatstate(diskInfo.getJSONObject(i).getInt("formatstate"));
                                    info.setSleepstate(diskInfo.getJSONObject(i).getInt("sleepstate"));
                                    diskInfos.add(info);
                                }

                                getTFCardInformationCallBack.onSuccess(diskInfos);
                            } else {
                                getTFCardInformationCallBack.onSuccess(diskInfos);
                            }
                        } else {
                            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    e.printStackTrace();
                }

            }
        }));

        if (sLong == -1) {
            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long l = BusinessController.getInstance().startTask(sLong);

        if (l != 0) {
            getTFCardInformationCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

}
