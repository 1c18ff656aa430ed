package com.mobile.opensdk.business;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.Speech;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements
                                                     MessageCallBackController.MessageCallBackControllerListener{


    private static final int SAVE_RECORD_MODE_ID = 0x22;// 设定定制/事件录像开关状态配置

    private static final int GET_ALARM_RECORD_ID = 0x2E;// 获取设备报警信息录像开关

    private static final int SET_ALARM_RECORD_ID = 0x2D;// 设置报警信息录像开关

    @Override
    public void getAlarmRecordEnable(int channelId, TDSDKListener.TDGetAlarmRecordEnableCallBack getAlarmRecordEnableCallBack) {
        if (getAlarmRecordEnableCallBack == null) {
            L.e("getAlarmRecordEnableCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1){
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigAlarmRecordEnable configAlarmRecordEnable = new ConfigAlarmRecordEnable();

        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);

                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject bufObject = new JSONObject(buf);
                    int ret = bufObject.getInt("ret");
                    if(ret == 0){
                        JSONObject content = bufObject.getJSONObject("content");
                        int enable = content.getInt("enable");
                        getAlarmRecordEnableCallBack.onSuccess(enable);
                    }else{
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        getAlarmRecordEnableCallBack.onError(lastErrorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });

        long getAlarmRecordEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelId, GET_ALARM_RECORD_ID, configAlarmRecordEnable, messageCallBackController);
        if(getAlarmRecordEnableFd == -1){
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getAlarmRecordEnableFd);
        if(ret != 0){
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void setAlarmRecordEnable(int channelId, int enable, TDSDKListener.TDSetAlarmRecordEnableCallBack setAlarmRecordEnableCallBack) {
        if (setAlarmRecordEnableCallBack == null) {
            L.e("setAlarmRecordEnableCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1){
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigAlarmRecordEnable configAlarmRecordEnable = new ConfigAlarmRecordEnable();
        configAlarmRecordEnable.setEnable(enable);
        configAlarmRecordEnable.setChannel(channelId);

        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    int ret = new JSONObject(buf).getInt("ret");
                    if(ret == 0){
                        setAlarmRecordEnableCallBack.onSuccess(ret);
                    }else{
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        setAlarmRecordEnableCallBack.onError(lastErrorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });
        long setAlarmRecordEnableFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelId, SET_ALARM_RECORD_ID, configAlarmRecordEnable, messageCallBackController);
        if(setAlarmRecordEnableFd == -1){
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(setAlarmRecordEnableFd );
        if(ret != 0){
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

    }

    @Override
    public void saveRecordMode(int channelId, ServerTimeRecordEnable data, TDSDKListener.TDSaveRecordModeCallBack saveRecordModeCallBack) {
        if (saveRecordModeCallBack == null) {
            L.e("saveRecordModeCallBack == null");
            return;
        }
        if(getIsOnline() != 1 || getLogonFd() == -1){
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject bufObject = new JSONObject(buf);
                    int ret = bufObject.getInt("ret");
                    if(ret == 0){
                        saveRecordModeCallBack.onSuccess(ret);
                    }else{
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        saveRecordModeCallBack.onError(lastErrorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });
        long saveRecordModeFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelId, SAVE_RECORD_MODE_ID, data, messageCallBackController);

        if(saveRecordModeFd == -1){
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long ret = BusinessController.getInstance().startTask(saveRecordModeFd);
        if(ret != 0){
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

    }

    @Override
    public void getAudioChannelDetails(int channelId, TDSDKListener.TDGetAudioChannelDetailsCallBack getAudioChannelDetailsCallBack) {
        if (getAudioChannelDetailsCallBack == null) {
            L.e("getAudioChannelDetailsCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.optInt("ret");
                        switch (ret) {
                            case 0:
                                JSONObject content = jsonObject.getJSONObject("content");
                                JSONArray voice_upload = content.getJSONArray("voice_upload");
                                JSONArray audio_format = content.getJSONArray("audio_format");
                                JSONArray package_format = content.getJSONArray("package_format");

                                if (getChannelAuthList() == null) {

                                    L.e("SDK getChannelAuthList() == null");
                                    setChannelAuthList(new ArrayList<TDChannelAuth>());

                                }
                                // Fill only as many channels as both the list and the array cover
                                if (getChannelAuthList().size() < voice_upload.length()) {
                                    for (int i = 0; i < getChannelAuthList().size(); i++) {
                                        getChannelAuthList().get(i).setVoiceUploadEnable((Integer) voice_upload.opt(i));
                                    }
                                } else {
                                    for (int i = 0; i < voice_upload.length(); i++) {
                                        getChannelAuthList().get(i).setVoiceUploadEnable((Integer) voice_upload.opt(i));
                                    }
                                }
                                if (getChannelAuthList().size() < audio_format.length()) {
                                    for (int i = 0; i < getChannelAuthList().size(); i++) {
                                        getChannelAuthList().get(i).setVoiceType((Integer) audio_format.opt(i));
                                    }
                                } else {
                                    for (int i = 0; i < audio_format.length(); i++) {
                                        getChannelAuthList().get(i).setVoiceType((Integer) audio_format.opt(i));
                                    }
                                }
                                if (getChannelAuthList().size() < package_format.length()) {
                                    for (int i = 0; i < getChannelAuthList().size(); i++) {
                                        getChannelAuthList().get(i).setBoxPackage((Integer) package_format.opt(i));
                                    }
                                } else {
                                    for (int i = 0; i < package_format.length(); i++) {
                                        getChannelAuthList().get(i).setBoxPackage((Integer) package_format.opt(i));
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
                    } else {
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });
        long getAudioRecordDetailsFd = BusinessController.getInstance().sdkGetAudioChannelListEx(getLogonFd(), messageCallBackController);
        if (getAudioRecordDetailsFd == -1) {

            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());

            return;
        }
        long ret = BusinessController.getInstance().startTask(getAudioRecordDetailsFd);
        if (ret != 0) {
            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getAlertPlanChannel(int channelNo, final TDSDKListener.TDGetAlertPlanChannelCallBack getAlertPlanChannelCallBack) {
        if (getAlertPlanChannelCallBack == null) {
            L.e("getAlertPlanChannelCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            JSONObject content = jsonObject.getJSONObject("content");
                            JSONArray stateJsonArray = content.getJSONArray("state");
                            if (getChannelAuthList() == null) {

                                L.e("SDK getChannelAuthList() == null");
                                setChannelAuthList(new ArrayList<TDChannelAuth>());

                            }
                            if (getChannelAuthList().size() > stateJsonArray.length()) {
                                for (int i = 0; i < stateJsonArray.length(); i++) {
                                    getChannelAuthList().get(i).setAlertPlanEnable((Integer) stateJsonArray.get(i));
                                }
                            } else {
                                for (int i = 0; i < getChannelAuthList().size(); i++) {
                                    getChannelAuthList().get(i).setAlertPlanEnable((Integer) stateJsonArray.get(i));
                                }
                            }
                            getAlertPlanChannelCallBack.onSuccess(getChannelAuthList());
                        } else {
                            int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                            getAlertPlanChannelCallBack.onError(lastErrorCode);
                        }
                    } else {
                        getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        });

        long getAlertListByTypeFd = BusinessController.getInstance().sdkGetAlertChannelList(getLogonFd(), messageCallBackController);
        if (getAlertListByTypeFd == -1) {
            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long ret = BusinessController.getInstance().startTask(getAlertListByTypeFd);
        if (ret != 0) {
            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void getSpeechList(int channelNo, TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {
        if (getSpeechListCallBack == null) {
            L.e("getSpeechListCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            Speech speech = new Speech();
                            JSONObject content = jsonObject.getJSONObject("content");
                            JSONArray audio_name = content.getJSONArray("audio_name");

                            speech.setChannelNum(content.optInt("channel"));
                            List<Speech> speechList = new ArrayList<>();
                            for (int i = 0; i < audio_name.length(); i++) {
                                Speech speechItem = new Speech();
                                speechItem.setName((String) audio_name.opt(i));
                                speechList.add(speechItem);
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
        });

        // The device numbers channels from zero
        long getAudioRecordListFd = BusinessController.getInstance().sdkGetAudioRecordingListEx(getLogonFd(), channelNo - 1, messageCallBackController);
        if (getAudioRecordListFd == -1) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long ret = BusinessController.getInstance().startTask(getAudioRecordListFd);
        if (ret != 0) {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    @Override
    public void playSpeech(int channelNo, String speaker, TDSDKListener.TDPlaySpeechCallBack playSpeechCallBack) {
        if (playSpeechCallBack == null) {
            L.e("playSpeechCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        MessageCallBackController messageCallBackController = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int bufLen, int type) {
                BusinessController.getInstance().stopTaskEx(fd);
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if (jsonObject.has("ret")) {
                        int ret = jsonObject.optInt("ret");
                        if (ret == 0) {
                            playSpeechCallBack.onSuccess(ret);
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
        });

        long playAudioRecordFd = BusinessController.getInstance().sdkPlayAudioRecordingEx(getLogonFd(), channelNo - 1, speaker, messageCallBackController);
        if (playAudioRecordFd == -1) {
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long ret = BusinessController.getInstance().startTask(playAudioRecordFd);
        if (ret != 0) {
            playSpeechCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }


}
