package com.mobile.opensdk.business;

import com.mobile.common.po.CloudUpdate;
import com.mobile.common.po.CloudUpdateStat;
import com.mobile.common.po.CloudVersionInfo;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.RecordDaysConfig;
import com.mobile.common.po.RecordDaysInfo;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.common.vo.PackageFilePath;
import com.mobile.common.vo.PackageIPC;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetDevCloudupdateGetStatCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetHostNewVigilanceEnableCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetRecordDaysCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDNotifyCameraUpdateAudioCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDPlaySpeechCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack;
import com.mobile.opensdk.sdk.bean.TDConstants.TDMessageCode;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackControllerListener{

    @Override
    public void playSpeech(final int channeNo, final String fileName, final TDPlaySpeechCallBack playSpeechCallBack) {
        if(playSpeechCallBack == null) {
            L.e("playSpeechCallBack == null");
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            long taskId = BusinessController.getInstance().sdkPlayAudioRecordingEx(getLogonFd(), channeNo - 1, fileName, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int msgType, int msgLen) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if(buf != null && !"".equals(buf)) {
                        int ret = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            if(jsonObject.has("ret")) {
                                ret = jsonObject.optInt("ret");
                                if(ret == 0) {
                                    playSpeechCallBack.onSuccess(ret);
                                }else {
                                    ret = BusinessController.getInstance().getLastErrorCode();
                                    playSpeechCallBack.onError(ret);
                                }
                            }else {
                                ret = BusinessController.getInstance().getLastErrorCode();
                                playSpeechCallBack.onError(ret);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            playSpeechCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }else {
                        L.e("MessageNotify buf == null");
                        playSpeechCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if(taskId == -1) {
                playSpeechCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskResult = BusinessController.getInstance().startTask(taskId);
            if(taskResult != 0) {
                playSpeechCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            playSpeechCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void notifyCameraUpdateAudio(final RecordingAudioEx rAudioEx, final TDNotifyCameraUpdateAudioCallBack notifyCameraUpdateAudioCallBack) {
        if(notifyCameraUpdateAudioCallBack == null) {
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            long taskId = BusinessController.getInstance().sdkBatchAddAudioRecordingEx(getLogonFd(), rAudioEx, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int msgType, int msgLen) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if(buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            if(jsonObject.getInt("ret") == 0) {
                                notifyCameraUpdateAudioCallBack.onSuccess(jsonObject.getInt("ret"));
                            }else {
                                notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }else {
                        L.e("MessageNotify buf == null");
                        notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if(taskId == -1) {
                notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskResult = BusinessController.getInstance().startTask(taskId);
            if(taskResult != 0) {
                notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public int startRecorder(int channleNo, String path) {
        int ret = -1;
        if(path == null || "".equals(path)) {
            return ret;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {

            int voiceType = 1;
            if(getChannelAuthList() != null && getChannelAuthList().size() != 0) {
                if(getChannelAuthList().size() >= channleNo) {
                    voiceType = ((TDChannelAuth) getChannelAuthList().get(channleNo - 1)).getVoiceType();
                }
            }
            ret = BusinessController.getInstance().sdkStartAudioRecordingEx(1, voiceType, path);
            return ret;
        }
        return ret;
    }

    @Override
    public int stopRecorder(int channleNo, int recordId) {
        int ret = -1;
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            int voiceType = 0;
            if(getChannelAuthList() != null && getChannelAuthList().size() != 0) {
                if(getChannelAuthList().size() >= channleNo) {
                    voiceType = ((TDChannelAuth) getChannelAuthList().get(channleNo - 1)).getVoiceType();
                }
            }
            ret = BusinessController.getInstance().sdkStopAudioRecordingEx(voiceType, recordId);
        }
        return ret;
    }

    @Override
    public int packageSpeech(int channelNo, String speechName, String packsrcPath, String packetDstPath) {
        int ret = -1;
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            int voiceType = 1;
            if(getChannelAuthList() != null && getChannelAuthList().size() != 0) {
                if(getChannelAuthList().size() >= channelNo) {
                    voiceType = ((TDChannelAuth) getChannelAuthList().get(channelNo - 1)).getVoiceType();
                }
            }
            PackageIPC st_file_head = new PackageIPC();
            st_file_head.setiPackageType(3);
            st_file_head.setiCompany(0);
            if(voiceType == 1) {
                st_file_head.setiMainVersion(8);
            }else {
                st_file_head.setiMainVersion(7);
            }
            st_file_head.setiSubVerSion(65535);
            st_file_head.setiIsReboot(1);
            st_file_head.setiFileCount(1);
            st_file_head.setcPackagePath(packetDstPath);
            st_file_head.setiMainVerification(1);
            st_file_head.setiChipVersion(1);

            PackageFilePath src_file_name = new PackageFilePath();
            src_file_name.setcLocalPath(packsrcPath);
            src_file_name.setcTargetlPath("/nvs/syssound/" + speechName);
            ret = BusinessController.getInstance().sdkPackageFileEx(1, 1, st_file_head, src_file_name);
        }
        return ret;
    }

    @Override
    public void getHostNewVigilanceEnable(final TDGetHostNewVigilanceEnableCallBack getHostNewVigilanceEnableCallBack) {
        if(getHostNewVigilanceEnableCallBack == null) {
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {

            DeviceAbility abi = new DeviceAbility();
            abi.setChnNum(1);
            int[] idList = {18};
            abi.setCount(idList.length);
            abi.setId_list(idList);
            long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 68, abi, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int msgType, int msgLen) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if(buf != null && !"".equals(buf)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            if(jsonObject.has("ret")) {
                                if(jsonObject.getInt("ret") == 0) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                    JSONArray valueArray = jsonObject1.getJSONArray("value_list");
                                    JSONArray camIdArray = jsonObject1.getJSONArray("id_list");
                                    for(int i = 0; i < valueArray.length(); i++) {
                                        int id = camIdArray.getInt(i);
                                        int value = valueArray.optInt(i);
                                        getHostNewVigilanceEnableCallBack.onSuccess(id, value);
                                    }
                                }else {
                                    getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            }else {
                                getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        L.e("MessageNotify buf == null");
                        getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));

            if(taskId == -1) {
                getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskResult = BusinessController.getInstance().startTask(taskId);
            if(taskResult != 0) {
                getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

        }else {
            getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getRecordDaysWithChannelNo(int channel, int chan_type, int year, int mouth, final TDGetRecordDaysCallBack tdGetRecordDaysCallBack) {
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            RecordDaysConfig recordDaysConfig = new RecordDaysConfig();
            recordDaysConfig.setChan_type(chan_type);
            recordDaysConfig.setChannel(channel);
            recordDaysConfig.setFile_type(1);
            recordDaysConfig.setRecord_type(0);
            recordDaysConfig.setCount(1);
            RecordDaysInfo[] recordDaysInfos = new RecordDaysInfo[1];
            recordDaysInfos[0] = new RecordDaysInfo();
            recordDaysInfos[0].setYear(year);
            recordDaysInfos[0].setMonth(mouth);
            recordDaysConfig.recordDaysInfos = recordDaysInfos;
            long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 75, recordDaysConfig, new MessageCallBackController(new MessageCallBackControllerListener() {

                @Override
                public void MessageNotify(long taskId, String buf, int msgType, int msgLen) {
                    try {
                        JSONObject jsonObject = new JSONObject(buf);
                        if(jsonObject.getInt("ret") == 0) {
                            JSONObject contentObject = jsonObject.getJSONObject("content");
                            RecordDaysConfig recordDaysConfig = new RecordDaysConfig();
                            recordDaysConfig.setCount(contentObject.optInt("count"));
                            recordDaysConfig.setChan_type(contentObject.optInt("chan_type"));
                            recordDaysConfig.setChannel(contentObject.optInt("channel"));
                            recordDaysConfig.setFile_type(contentObject.optInt("file_type"));
                            recordDaysConfig.setRecord_type(contentObject.optInt("record_type"));

                            JSONArray jsonArray = contentObject.optJSONArray("record_days_info");
                            List<RecordDaysInfo> infos = new ArrayList<RecordDaysInfo>();
                            for(int i = 0; i < jsonArray.length(); i++) {

                                RecordDaysInfo info = new RecordDaysInfo();
                                info.setMonth(jsonArray.optJSONObject(i).optInt("month"));
                                info.setYear(jsonArray.optJSONObject(i).optInt("year"));

                                JSONArray dayArray = jsonArray.optJSONObject(i).optJSONArray("day_list");
                                int dayList[] = new int[dayArray.length()];
                                for(int j = 0; j < dayArray.length(); j++) {
                                    dayList[j] = dayArray.optInt(j);
                                }
                                info.setDayList(dayList);
                                infos.add(info);
                            }
                            tdGetRecordDaysCallBack.onSuccess(infos);
                        }else {
                            tdGetRecordDaysCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        tdGetRecordDaysCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        e.printStackTrace();
                    }

                }
            }));
            if(taskId == -1) {
                tdGetRecordDaysCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskResult = BusinessController.getInstance().startTask(taskId);
            if(taskResult != 0) {
                tdGetRecordDaysCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            tdGetRecordDaysCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getDevCloudupdateGetVersionInfo(int supCommand, int[] camPtzChns, int camPtzChnNum, final TDGetDevCloudupdateGetVersionInfoCallBack getDevCloudupdateGetVersionInfoCallBack) {
        if(getDevCloudupdateGetVersionInfoCallBack == null) {
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            long taskId = BusinessController.getInstance().sdkDevCloudupdateGetVersioninfo(getLogonFd(), supCommand, camPtzChns, camPtzChnNum, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int msgType, int msgLen) {
                    BusinessController.getInstance().stopTaskEx(taskId);

                    if(buf != null && !"".equals(buf)) {

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            if(jsonObject.getInt("ret") == 0) {

                                JSONObject contentObject = jsonObject.getJSONObject("content");
                                if(contentObject.getInt("iResult") == 0) {

                                    int iCount = contentObject.getInt("iCount");
                                    int iType = contentObject.getInt("iType");
                                    JSONArray iChnArray = contentObject.getJSONArray("chn");
                                    JSONArray strVerArray = contentObject.getJSONArray("ver");
                                    JSONArray strDateArray = contentObject.getJSONArray("date");
                                    JSONArray strReservArray = contentObject.getJSONArray("reserv");

                                    CloudVersionInfo cloudVersionInfo = new CloudVersionInfo();
                                    cloudVersionInfo.setiCount(iCount);
                                    cloudVersionInfo.setiType(iType);

                                    int[] iChns = new int[iCount];
                                    String[] strVers = new String[iCount];
                                    String[] strDates = new String[iCount];
                                    String[] strReservs = new String[iCount];

                                    for(int i = 0; i < iCount; i++) {
                                        iChns[i] = (Integer) iChnArray.get(i);
                                        strVers[i] = (String)strVerArray.get(i);
                                        strDates[i] = (String)strDateArray.get(i);
                                        strReservs[i] = (String)strReservArray.get(i);
                                    }
                                    cloudVersionInfo.setiChn(iChns);
                                    cloudVersionInfo.setStrVer(strVers);
                                    cloudVersionInfo.setStrDate(strDates);
                                    cloudVersionInfo.setStrReserv(strReservs);

                                    getDevCloudupdateGetVersionInfoCallBack.onSuccess(cloudVersionInfo);

                                }else {
                                    getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }

                            }else {
                                int error = BusinessController.getInstance().getLastErrorCode();
                                getDevCloudupdateGetVersionInfoCallBack.onError(error);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }else {
                        L.e("MessageNotify buf == null");
                        getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if(taskId == -1) {
                getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskResult = BusinessController.getInstance().startTask(taskId);
            if(taskResult != 0) {
                getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void startDevCloudupdateBeginUpdate(final int kChn, final TDStartDevCloudupdateBeginUpdateCallBack startDevCloudupdateBeginUpdateCallBack) {
        if(startDevCloudupdateBeginUpdateCallBack == null) {
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            Thread clientThread = new Thread() {
                public void run() {
                    super.run();

                    CloudUpdate cloudUpdate = new CloudUpdate();
                    cloudUpdate.setiChn(kChn);
                    if(0 == BusinessController.getInstance().sdkDevCloudupdateBeginUpdate(getLogonFd(), kChn, cloudUpdate)) {
                        if(cloudUpdate.getiResult() == 0) {
                            startDevCloudupdateBeginUpdateCallBack.onSuccess(cloudUpdate);
                        }else {
                            startDevCloudupdateBeginUpdateCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        }
                    }else {
                        startDevCloudupdateBeginUpdateCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            };
            clientThread.start();
        }else {
            startDevCloudupdateBeginUpdateCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getDevCloudupdateGetStat(final int kChn, final int kType, final TDGetDevCloudupdateGetStatCallBack getDevCloudupdateGetStatCallBack) {
        if(getDevCloudupdateGetStatCallBack == null) {
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            Thread clientThread = new Thread() {
                public void run() {
                    super.run();

                    CloudUpdateStat cloudUpdateStat = new CloudUpdateStat();
                    cloudUpdateStat.setiType(kType);
                    cloudUpdateStat.setiChn(kChn);
                    if(0 == BusinessController.getInstance().sdkDevCloudupdateGetStat(getLogonFd(), kChn, cloudUpdateStat)) {
                        if(cloudUpdateStat.getiResult() == 0) {
                            getDevCloudupdateGetStatCallBack.onSuccess(cloudUpdateStat);
                        }else {
                            getDevCloudupdateGetStatCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        }
                    }else {
                        getDevCloudupdateGetStatCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            };
            clientThread.start();
        }else {
            getDevCloudupdateGetStatCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }
}
