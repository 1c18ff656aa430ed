package com.mobile.opensdk.business;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.common.po.RecRule;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.Speech;
import com.mobile.common.po.TaskSchedule;
import com.mobile.opensdk.bean.TDChannelAuth;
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

public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable,
        MessageCallBackController.MessageCallBackControllerListener {


    @Override
    public void getRecordModeInfo(int channel, TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {
        if(getRecordModeInfoCallBack==null){
            L.e("getRecordModeInfoCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            ServerTimeRecordEnable requestEnable=new ServerTimeRecordEnable();
            requestEnable.setType(1);
            long task=BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 33, requestEnable,
                    new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long taskId, String buf, int i1, int i2) {
                            BusinessController.getInstance().stopTaskEx(taskId);
                            if(buf==null||"".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(buf);
                                int serverTimeRecordCode=json.getInt("ret");
                                switch (serverTimeRecordCode){
                                    case 0:
                                        JSONObject serverTimeRecordEnableJSONObject = json.getJSONObject("content");
                                        if(serverTimeRecordEnableJSONObject==null||"".equals(serverTimeRecordEnableJSONObject)){
                                            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                            return;
                                        }
                                        ServerTimeRecordEnable serverTimeRecordEnable=new ServerTimeRecordEnable();
                                        serverTimeRecordEnable.setStorage_time(serverTimeRecordEnableJSONObject.getInt("storage_time"));
                                        JSONArray timeRecordJSONArray=serverTimeRecordEnableJSONObject.getJSONArray("time_record");
                                        TaskSchedule[] taskSchedule=new TaskSchedule[7];
                                        for(int i = 0; i< timeRecordJSONArray.length() && i < taskSchedule.length; i++){
                                            JSONObject recRuleJSONObject=(JSONObject)timeRecordJSONArray.get(i);
                                            JSONArray recRuleArray=recRuleJSONObject.getJSONArray("rec_rule");
                                            TaskSchedule ts=new TaskSchedule();
                                            RecRule[] recRule=new RecRule[4];
                                            for(int j = 0; j<recRuleArray.length() && j < recRule.length; j++){
                                                RecRule rr=new RecRule();
                                                JSONObject recRuleObject=(JSONObject) recRuleArray.get(j);
                                                rr.setEnable(recRuleObject.getInt("enable"));
                                                rr.setMode(recRuleObject.getInt("mode"));
                                                rr.setStart_time(recRuleObject.getInt("start_time"));
                                                rr.setEnd_time(recRuleObject.getInt("end_time"));
                                                recRule[j]=rr;
                                                ts.setRec_rule(recRule);
                                            }
                                            taskSchedule[i]=ts;
                                            serverTimeRecordEnable.setTime_record(taskSchedule);
                                        }
                                        getRecordModeInfoCallBack.onSuccess(serverTimeRecordEnable);
                                        break;
                                    default:
                                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }));
            if(task==-1){
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getAlarmRecordEnable(int channel, TDSDKListener.TDGetAlarmRecordEnableCallBack getAlarmRecordEnableCallBack) {
        if(getAlarmRecordEnableCallBack==null){
            L.e("getAlarmRecordEnableCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            ConfigAlarmRecordEnable configAlarmRecordEnable=new ConfigAlarmRecordEnable();
            long task=BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 46, configAlarmRecordEnable,
                    new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long taskId, String buf, int i1, int i2) {
                            BusinessController.getInstance().stopTaskEx(taskId);
                            if(buf==null||"".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            try {
                                JSONObject json=new JSONObject(buf);
                                int alarmRecordEnableCode=json.getInt("ret");
                                switch (alarmRecordEnableCode){
                                    case 0:
                                        JSONObject alarmRecordJsonObject=json.getJSONObject("content");
                                        int alarmRecordEnable=alarmRecordJsonObject.getInt("enable");
                                        getAlarmRecordEnableCallBack.onSuccess(alarmRecordEnable);
                                        break;
                                    default:
                                        alarmRecordEnableCode=BusinessController.getInstance().getLastErrorCode();
                                        getAlarmRecordEnableCallBack.onError(alarmRecordEnableCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }));
            if(task==-1){
                getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setAlarmRecordEnable(int channel, int enable, TDSDKListener.TDSetAlarmRecordEnableCallBack setAlarmRecordEnableCallBack) {
        if(setAlarmRecordEnableCallBack==null){
            L.e("setAlarmRecordEnableCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            ConfigAlarmRecordEnable configAlarmRecordEnable=new ConfigAlarmRecordEnable();
            configAlarmRecordEnable.setEnable(enable);
            configAlarmRecordEnable.setChannel(channel);
            long task=BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 45, configAlarmRecordEnable,
                    new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long taskId, String buf, int i1, int i2) {
                            BusinessController.getInstance().stopTaskEx(taskId);
                            if(buf==null||"".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            try {
                                JSONObject json=new JSONObject(buf);
                                int alarmRecordEnableCode=json.getInt("ret");
                                switch (alarmRecordEnableCode){
                                    case 0:
                                        setAlarmRecordEnableCallBack.onSuccess(alarmRecordEnableCode);
                                        break;
                                    default:
                                        alarmRecordEnableCode=BusinessController.getInstance().getLastErrorCode();
                                        setAlarmRecordEnableCallBack.onError(alarmRecordEnableCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }));
            if(task==-1){
                setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void saveRecordMode(int channel, ServerTimeRecordEnable serverTimeRecordEnable, TDSDKListener.TDSaveRecordModeCallBack saveRecordModeCallBack) {
        if(saveRecordModeCallBack==null){
            L.e("saveRecordModeCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            long task=BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 34, serverTimeRecordEnable,
                    new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long taskId, String buf, int i1, int i2) {
                            BusinessController.getInstance().stopTaskEx(taskId);
                            if(buf==null||"".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            try {
                                JSONObject json=new JSONObject(buf);
                                int serverTimeRecordCode=json.getInt("ret");
                                switch (serverTimeRecordCode){
                                    case 0:
                                        saveRecordModeCallBack.onSuccess(serverTimeRecordCode);
                                        break;
                                    default:
                                        serverTimeRecordCode=BusinessController.getInstance().getLastErrorCode();
                                        saveRecordModeCallBack.onError(serverTimeRecordCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }));
            if(task==-1){
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getAudioChannelDetails(int channel, TDSDKListener.TDGetAudioChannelDetailsCallBack getAudioChannelDetailsCallBack) {
        if(getAudioChannelDetailsCallBack==null){
            L.e("getAudioChannelDetailsCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            long task=BusinessController.getInstance().sdkGetAudioChannelListEx(getLogonFd(),new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int i1, int i2) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if(buf==null||"".equals(buf)) {
                        L.e("MessageNotify buf == null");
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject json=new JSONObject(buf);
                        if(json.has("ret")){
                            int audioChannelRet = json.optInt("ret");
                            JSONObject tdChannelDetailJSONObject;
                            JSONArray voiceUploadJSONArray;
                            JSONArray audioFormatListJSONArray;
                            JSONArray packageFormatJSONArray;
                            switch (audioChannelRet) {
                                case 0:
                                    tdChannelDetailJSONObject = json.getJSONObject("content");
                                    voiceUploadJSONArray = tdChannelDetailJSONObject.getJSONArray("voice_upload");
                                    audioFormatListJSONArray = tdChannelDetailJSONObject.getJSONArray("audio_format");
                                    packageFormatJSONArray = tdChannelDetailJSONObject.getJSONArray("package_format");
                                    if (getChannelAuthList() == null) {
                                        L.e("SDK getChannelAuthList() == null");
                                        ArrayList<TDChannelAuth> tdChannelAuthList = new ArrayList<TDChannelAuth>();
                                        setChannelAuthList(tdChannelAuthList);
                                    }
                                    if (getChannelAuthList().size() < voiceUploadJSONArray.length()) {
                                        for (int i = 0; i < getChannelAuthList().size(); i++) {
                                            ((TDChannelAuth) getChannelAuthList().get(i)).setVoiceUploadEnable((Integer) voiceUploadJSONArray.opt(i));
                                        }
                                    } else {
                                        for (int i = 0; i < voiceUploadJSONArray.length(); i++) {
                                            ((TDChannelAuth) getChannelAuthList().get(i)).setVoiceUploadEnable((Integer) voiceUploadJSONArray.opt(i));
                                        }
                                    }
                                    if (getChannelAuthList().size() < audioFormatListJSONArray.length()) {
                                        for (int i = 0; i < getChannelAuthList().size(); i++) {
                                            ((TDChannelAuth) getChannelAuthList().get(i)).setVoiceType((Integer) audioFormatListJSONArray.opt(i));
                                        }
                                    } else {
                                        for (int i = 0; i < audioFormatListJSONArray.length(); i++) {
                                            ((TDChannelAuth) getChannelAuthList().get(i)).setVoiceType((Integer) audioFormatListJSONArray.opt(i));
                                        }
                                    }
                                    if (getChannelAuthList().size() < packageFormatJSONArray.length()) {
                                        for (int i = 0; i < getChannelAuthList().size(); i++) {
                                            ((TDChannelAuth) getChannelAuthList().get(i)).setBoxPackage((Integer) packageFormatJSONArray.opt(i));
                                        }
                                    } else {
                                        for (int i = 0; i < packageFormatJSONArray.length(); i++) {
                                            ((TDChannelAuth) getChannelAuthList().get(i)).setBoxPackage((Integer) packageFormatJSONArray.opt(i));
                                        }
                                    }
                                    getAudioChannelDetailsCallBack.onSuccess(getChannelAuthList());
                                    break;
                                case -2:
                                    getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    break;
                                default:
                                    getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    break;
                            }
                        }else {
                            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if(task==-1){
                getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }


    @Override
    public void getAlertPlanChannel(int channel, TDSDKListener.TDGetAlertPlanChannelCallBack getAlertPlanChannelCallBack) {
        if(getAlertPlanChannelCallBack==null){
            L.e("getAlertPlanChannelCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            long task=BusinessController.getInstance().sdkGetAlertChannelList(getLogonFd(),new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int i1, int i2) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if(buf==null||"".equals(buf)) {
                        getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject json=new JSONObject(buf);
                        if(json.has("ret")){
                            int alertRet=json.getInt("ret");
                            switch (alertRet){
                                case 0:
                                    JSONObject alertPlanJSONOBject=json.getJSONObject("content");
                                    JSONArray stateJSONArray=alertPlanJSONOBject.getJSONArray("state");
                                    if (getChannelAuthList() == null) {
                                        L.e("SDK getChannelAuthList() == null");
                                        ArrayList<TDChannelAuth> tdChannelAuthList = new ArrayList<TDChannelAuth>();
                                        setChannelAuthList(tdChannelAuthList);
                                    }
                                    if (getChannelAuthList().size() > stateJSONArray.length()) {
                                        for (int i = 0; i < stateJSONArray.length(); i++) {
                                            ((TDChannelAuth) getChannelAuthList().get(i)).setAlertPlanEnable((Integer) stateJSONArray.get(i));
                                        }
                                    } else {
                                        for (int i = 0; i < getChannelAuthList().size(); i++) {
                                            ((TDChannelAuth) getChannelAuthList().get(i)).setAlertPlanEnable((Integer) stateJSONArray.get(i));
                                        }
                                    }
                                    getAlertPlanChannelCallBack.onSuccess(getChannelAuthList());
                                    break;
                                default:
                                    alertRet=BusinessController.getInstance().getLastErrorCode();
                                    getAlertPlanChannelCallBack.onError(alertRet);
                            }
                        }else {
                            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if(task==-1){
                getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getSpeechList(int channel, TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {
        if(getSpeechListCallBack==null){
            L.e("getSpeechListCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            long task=BusinessController.getInstance().sdkGetAudioRecordingListEx(
                    getLogonFd(), channel - 1, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long taskId, String buf, int result, int errorCode) {
                            BusinessController.getInstance().stopTaskEx(taskId);
                            if(buf==null||"".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(buf);
                                if(json.has("ret")){
                                    int speechListRet = json.optInt("ret");
                                    switch (speechListRet) {
                                        case 0:
                                            Speech speech = new Speech();
                                            JSONObject speChannelJson = json.getJSONObject("content");
                                            JSONArray audioNameJSONArray = speChannelJson.getJSONArray("audio_name");
                                            speech.setChannelNum(speChannelJson.optInt("channel"));
                                            List<Speech> speechslist = new ArrayList<Speech>();
                                            for (int i = 0; i < audioNameJSONArray.length(); i++) {
                                                Speech sp = new Speech();
                                                sp.setName((String) audioNameJSONArray.opt(i));
                                                speechslist.add(sp);
                                            }
                                            getSpeechListCallBack.onSuccess(speechslist);
                                            break;
                                        default:
                                            speechListRet = BusinessController.getInstance().getLastErrorCode();
                                            getSpeechListCallBack.onError(speechListRet);
                                    }
                                }else {
                                    getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }));
            if(task==-1){
                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }
}
