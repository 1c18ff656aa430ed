package com.mobile.opensdk.business;
import com.mobile.common.po.ConfigCommonPara;
import com.mobile.common.po.DiskConfig;
import com.mobile.common.po.DiskInfo;
import com.mobile.common.po.FormatDiskConfig;
import com.mobile.common.po.LightStatus;
import com.mobile.common.po.RecordingAudioEx;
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

public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {

    /**
     * 获取灯光状态
     *
     * @param call:回调
     */
    @Override
    public void getLightStatus(TDSDKListener.TDGetLightStatusCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            LightStatus status = new LightStatus();
            long result = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 61, status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                    BusinessController.getInstance().stopTaskEx(nMsgSeq);
                    if (null == content || "".equals(content)) {
                        L.e("MessageNotify buf == null");
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jo = new JSONObject(content);
                        if (jo.getInt("ret") == 0) {
                            LightStatus status = new LightStatus();
                            JSONObject obj = jo.getJSONObject("content");
                            int ledcnt = obj.getInt("ledcnt");
                            status.setLedcnt(ledcnt);
                            int[] ledvalue = new int[ledcnt];
                            JSONArray values = obj.getJSONArray("ledvalue");
                            for (int i = 0; i < values.length(); i++) {
                                int value = (Integer) values.get(i);
                                ledvalue[i] = value;
                            }
                            status.setLedvalue(ledvalue);
                            status.setLedvaluesize(ledcnt);
                            call.onSuccess(status);
                        } else {
                            call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (result == -1) {
                call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result2 = BusinessController.getInstance().startTask(result);
            if (result2 != 0) {
                call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        return;
    }

    /**
     * 设置灯光状态
     *
     * @param status：灯光状态
     * @param call:回调
     */
    @Override
    public void setLightStatus(LightStatus status, TDSDKListener.TDSetLightStatusCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long result = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 60, status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                    BusinessController.getInstance().stopTaskEx(nMsgSeq);
                    if (null == content || "".equals(content)) {
                        L.e("MessageNotify buf == null");
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jo = new JSONObject(content);
                        int ret = jo.getInt("ret");
                        if (ret == 0) {
                            call.onSuccess(ret);
                        } else {
                            call.onError(BusinessController.getInstance().getLastErrorCode());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (result == -1) {
                call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result2 = BusinessController.getInstance().startTask(result);
            if (result2 != 0) {
                call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
    }


    /*************************************红外灯相关*************************************************************/

    /**
     * 获取红外灯状态
     *
     * @param call:回调
     */
    @Override
    public void getInfraredLamStatus(TDSDKListener.TDGetInfraredLamStatusCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigCommonPara para = new ConfigCommonPara();
        para.setEnable(1);
        para.setPara_type(7);
        long result = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 18, para, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.has("ret")) {
                        if (obj.getInt("ret") == 0) {
                            JSONObject contentObj = obj.getJSONObject("content");
                            int enable = contentObj.getInt("enable");
                            call.onSuccess(enable);
                        } else {
                            call.onError(BusinessController.getInstance().getLastErrorCode());
                        }
                    } else {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 设置红外灯状态
     *
     * @param status：红外灯配置
     * @param call:回调
     */
    @Override
    public void setInfraredLamStatus(ConfigCommonPara status, TDSDKListener.TDSetInfraredLamStatusCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long result = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 17, status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.has("ret")) {
                        int ret = obj.getInt("ret");
                        if (ret == 0) {
                            call.onSuccess(ret);
                        } else {
                            call.onError(BusinessController.getInstance().getLastErrorCode());
                        }
                    } else {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }


    /**
     * 获取TF卡信息
     *
     * @param call:回调
     */
    @Override
    public void getTFCardInformation(TDSDKListener.TDGetTFCardInformationCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DiskConfig status = new DiskConfig();
        long result = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 58, status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.has("ret") && obj.getInt("ret") == 0) {
                        JSONObject contentObj = obj.getJSONObject("content");
                        if (contentObj == null) {
                            call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        ArrayList<DiskInfo> mDiskInfoList = new ArrayList<DiskInfo>();
                        DiskConfig mDiskConfig = new DiskConfig();
                        mDiskConfig.setDiskcnt(contentObj.getInt("diskcnt"));
                        if (contentObj.getInt("diskcnt") > 0) {
                            JSONArray diskInfoArray = contentObj.optJSONArray("disk_info");
                            mDiskInfoList.clear();
                            for (int i = 0; i < diskInfoArray.length(); i++) {
                                DiskInfo diskInfo = new DiskInfo();
                                diskInfo.setDisk_id(diskInfoArray.getJSONObject(i).getInt("disk_id"));
                                diskInfo.setDiskfree(diskInfoArray.getJSONObject(i).getInt("disk_free"));
                                diskInfo.setDiskname(diskInfoArray.getJSONObject(i).getString("diskname"));
                                diskInfo.setDiskused(diskInfoArray.getJSONObject(i).getInt("disk_used"));
                                diskInfo.setDisksize(diskInfoArray.getJSONObject(i).getInt("disk_size"));
                                diskInfo.setSubareacnt(diskInfoArray.getJSONObject(i).getInt("subareacnt"));
                                diskInfo.setUseforbackup(diskInfoArray.getJSONObject(i).getInt("useforbackup"));

                                diskInfo.setFormatstate(diskInfoArray.getJSONObject(i).getInt("formatstate"));
                                diskInfo.setSleepstate(diskInfoArray.getJSONObject(i).getInt("sleepstate"));
                                mDiskInfoList.add(diskInfo);
                            }
                            call.onSuccess(mDiskInfoList);
                        } else {
                            call.onSuccess(mDiskInfoList);
                        }
                    } else {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    e.printStackTrace();
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }


    /**
     * 格式化TF卡
     *
     * @param status：格式化数据
     * @param call：回调
     */
    @Override
    public void formatDisk(FormatDiskConfig status, TDSDKListener.TDFormatDiskCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long result = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 57, status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.has("ret")) {
                        call.onSuccess(obj.getInt("ret"));
                    } else {
                        call.onError(BusinessController.getInstance().getLastErrorCode());
                    }
                } catch (JSONException e) {
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    e.printStackTrace();
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

        setFormatDiskCallBack(call);
    }


    /**
     * 获取智能语音列表
     *
     * @param call：回调
     */
    @Override
    public void getSmartAudios(TDSDKListener.TDGetSmartAudiosCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long result = BusinessController.getInstance().sdkGetAudioRecordingList(getLogonFd(), new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                List<RecordingAudioEx> recordings = new ArrayList<>();
                RecordingAudioEx recordingAudioEx0 = new RecordingAudioEx();
                recordingAudioEx0.setRecordingType(0);
                recordingAudioEx0.setAudioName("");
                recordings.add(recordingAudioEx0);

                try {
                    JSONObject obj = new JSONObject(content);
                    JSONObject contentObj = obj.getJSONObject("content");
                    if (contentObj == null) {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONArray contentArray = contentObj.getJSONArray("records");
                    if (contentArray == null) {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    for (int i = 0; i < contentArray.length(); i++) {
                        JSONObject obj1 = contentArray.getJSONObject(i);
                        RecordingAudioEx recordingAudioEx = new RecordingAudioEx();
                        recordingAudioEx.setAudioName(obj1.getString("audio_name"));
                        recordingAudioEx.setRecordingType(obj1.getInt("recording_type"));
                        recordingAudioEx.setAudioId(obj1.optInt("audio_id"));
                        recordings.add(recordingAudioEx);
                    }
                    call.onSuccess(recordings);
                } catch (JSONException e) {
                    e.printStackTrace();
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 语音播报
     *
     * @param audioName：播报内容
     * @param call：回调
     */
    @Override
    public void playSmartAudio(String audioName, TDSDKListener.TDPlaySmartAudioCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long result = BusinessController.getInstance().sdkPlayAudioRecording(getLogonFd(), audioName, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(content);
                    int ret = obj.getInt("ret");
                    if (ret == 0) {
                        call.onSuccess(ret);
                    } else {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }
}
