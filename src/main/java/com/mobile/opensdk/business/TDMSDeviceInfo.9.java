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

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    /** 通知设备更新录音 */
    @Override
    public void notifyCameraUpdateAudio(final RecordingAudioEx recordingAudio, final TDSDKListener.TDNotifyCameraUpdateAudioCallBack notifyCameraUpdateAudioCallBack){
        if(notifyCameraUpdateAudioCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long task = BusinessController.getInstance().sdkBatchAddAudioRecordingEx(getLogonFd(), recordingAudio, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int what, int arg1) {
                BusinessController.getInstance().stopTaskEx(task);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try {
                    JSONObject mJSONObject  = new JSONObject(buf);
                    if(mJSONObject.getInt("ret") == 0){
                        notifyCameraUpdateAudioCallBack.onSuccess(mJSONObject.getInt("ret"));
                    }else{
                        notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if(task == -1){
            notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task);
        if(result != 0){
            notifyCameraUpdateAudioCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /** 启动录音 */
    @Override
    public int startRecorder(int channel, String chn_name){
        if(chn_name == null || "".equals(chn_name) || getIsOnline() != 1 || getLogonFd() == -1){
            return -1;
        }

        int audio_type = 1;
        if(getChannelAuthList() != null && getChannelAuthList().size() !=0){
            if(getChannelAuthList().size()>= (channel - 1)){
                audio_type = ((TDChannelAuth) getChannelAuthList().get(channel - 1)).getVoiceType();
            }
        }

        return BusinessController.getInstance().sdkStartAudioRecordingEx(1, audio_type, chn_name);
    }

    /** 停止录音 */
    @Override
    public int stopRecorder(int channel, int ret){
        if(getIsOnline() != 1 || getLogonFd() == -1){
            return -1;
        }

        int audio_type = 0;
        if(getChannelAuthList() != null && getChannelAuthList().size() !=0){
            if(getChannelAuthList().size()>= (channel - 1)){
                audio_type = ((TDChannelAuth) getChannelAuthList().get(channel - 1)).getVoiceType();
            }
        }

        return BusinessController.getInstance().sdkStopAudioRecordingEx(audio_type, ret);
    }

    /** 打包IPC */
    @Override
    public int packageSpeech(int channel, String fileName,String localPath,String packagePath){
        if(getIsOnline() != 1 || getLogonFd() == -1){
            return -1;
        }

        int audio_type = 1;
        if(getChannelAuthList() != null && getChannelAuthList().size() !=0){
            if(getChannelAuthList().size()>= (channel - 1)){
                audio_type = ((TDChannelAuth) getChannelAuthList().get(channel - 1)).getVoiceType();
            }
        }

        PackageIPC mPackageIPC = new PackageIPC();
        mPackageIPC.setiPackageType(3);

        mPackageIPC.setiCompany(0);

        // 主版本号按语音类型选择
        if(audio_type == 1){
            mPackageIPC.setiMainVersion(8);
        }else {
            mPackageIPC.setiMainVersion(7);
        }

        mPackageIPC.setiSubVerSion(65535);
        mPackageIPC.setiIsReboot(1);
        mPackageIPC.setiFileCount(1);
        mPackageIPC.setcPackagePath(packagePath);
        mPackageIPC.setiMainVerification(1);
        mPackageIPC.setiChipVersion(1);

        PackageFilePath mPackageFilePath = new PackageFilePath();
        mPackageFilePath.setcLocalPath(localPath);
        mPackageFilePath.setcTargetlPath("/nvs/syssound/" + fileName);

        return BusinessController.getInstance().sdkPackageFileEx(1, 1, mPackageIPC, mPackageFilePath);
    }
    /** 获取主机/新型警号使能 */
    @Override
    public void getHostNewVigilanceEnable(final TDSDKListener.TDGetHostNewVigilanceEnableCallBack getHostNewVigilanceEnableCallBack){
        if(getHostNewVigilanceEnableCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(1);
        int[] id_list= {18};//获取能力集
        deviceAbility.setCount(1);
        deviceAbility.setId_list(id_list);
        long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),1, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int what, int arg1) {
                BusinessController.getInstance().stopTaskEx(task);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject mJSONObject  = new JSONObject(buf);
                    if(mJSONObject.has("ret")){
                        if(mJSONObject.getInt("ret") == 0){
                            JSONObject mJSONObjcontent = mJSONObject.getJSONObject("content");
                            JSONArray mValue_list = mJSONObjcontent.getJSONArray("value_list");
                            JSONArray mId_list = mJSONObjcontent.getJSONArray("id_list");
                            for (int i = 0; i < mValue_list.length(); i++) {
                                int id = mId_list.getInt(i);// id
                                int value = mValue_list.optInt(i);// 值
                                getHostNewVigilanceEnableCallBack.onSuccess(id,value);
                            }
                        }else{
                            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }else{
                        getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

        if(task == -1){
            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task);
        if(result != 0){
            getHostNewVigilanceEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

    /** 按月查询有录像的日期 */
    @Override
    public void getRecordDaysWithChannelNo(int channelNo, int chan_type, int year, int month, final TDSDKListener.TDGetRecordDaysCallBack getRecordDaysCallBack){
        if(getIsOnline() != 1 || getLogonFd() == -1){
            getRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        RecordDaysConfig config=new RecordDaysConfig();
        config.chan_type=chan_type;
        config.channel=channelNo;
        config.file_type=1;
        config.record_type=0;
        config.count=1;
        config.recordDaysInfos=new RecordDaysInfo[1];
        config.recordDaysInfos[0]=new RecordDaysInfo();
        config.recordDaysInfos[0].year=year;
        config.recordDaysInfos[0].month=month;

        long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 75, config, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int what, int arg1) {
                try {
                    JSONObject mJSONObject  = new JSONObject(buf);
                    if(mJSONObject.getInt("ret")==0){
                        JSONObject content = mJSONObject.getJSONObject("content");
                        RecordDaysConfig mRecordDays = new RecordDaysConfig();
                        mRecordDays.setCount(content.optInt("count"));
                        mRecordDays.setChan_type(content.optInt("chan_type"));
                        mRecordDays.setChannel(content.optInt("channel"));
                        mRecordDays.setFile_type(content.optInt("file_type"));
                        mRecordDays.setRecord_type(content.optInt("record_type"));

                        JSONArray record_days_info = content.optJSONArray("record_days_info");
                        List<RecordDaysInfo> recordDaysInfos = new ArrayList<>();

                        for (int i =0;i<record_days_info.length();i++){
                            RecordDaysInfo mRecordDaysInfo = new RecordDaysInfo();
                            mRecordDaysInfo.setMonth(record_days_info.optJSONObject(i).optInt("month"));
                            mRecordDaysInfo.setYear(record_days_info.optJSONObject(i).optInt("year"));

                            JSONArray day_list = record_days_info.optJSONObject(i).optJSONArray("day_list");
                            int[] day = new int[day_list.length()];
                            for ( int j=0; j<day_list.length();j++){
                                day[j] = day_list.optInt(j);
                            }
                            mRecordDaysInfo.setDayList(day);
                            recordDaysInfos.add(mRecordDaysInfo);
                        }

                        getRecordDaysCallBack.onSuccess(recordDaysInfos);
                    }else{
                        getRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    getRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    e.printStackTrace();
                }
            }
        }));

        if(task == -1){
            getRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task);
        if(result != 0){
            getRecordDaysCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /** 获取云更新相关信息（版本号） */
    @Override
    public void getDevCloudupdateGetVersionInfo(int iType,int[] iChn,int iCount,final TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack getDevCloudupdateGetVersionInfoCallBack){
        if(getDevCloudupdateGetVersionInfoCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long task = BusinessController.getInstance().sdkDevCloudupdateGetVersioninfo(getLogonFd(), iType, iChn, iCount, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int what, int arg1) {
                BusinessController.getInstance().stopTaskEx(task);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }

                try {
                    JSONObject mJSONObject  = new JSONObject(buf);
                    if(mJSONObject.getInt("ret")==0){
                        JSONObject mJSONObjContent = mJSONObject.getJSONObject("content");
                        int iResult = mJSONObjContent.getInt("iResult");
                        if(iResult == 0){
                            int iCount = mJSONObjContent.getInt("iCount");
                            int iType = mJSONObjContent.getInt("iType");

                            JSONArray chnArray = mJSONObjContent.getJSONArray("chn");
                            JSONArray verArray = mJSONObjContent.getJSONArray("ver");
                            JSONArray dateArray = mJSONObjContent.getJSONArray("date");
                            JSONArray reservArray = mJSONObjContent.getJSONArray("reserv");

                            CloudVersionInfo mCloudVersionInfo = new CloudVersionInfo();
                            mCloudVersionInfo.setiCount(iCount);
                            mCloudVersionInfo.setiType(iType);

                            mCloudVersionInfo.setiChn(new int[iCount]);
                            mCloudVersionInfo.setStrVer(new String[iCount]);
                            mCloudVersionInfo.setStrDate(new String[iCount]);
                            mCloudVersionInfo.setStrReserv(new String[iCount]);

                            for(int i=0;i<iCount;i++){
                                mCloudVersionInfo.getiChn()[i] = (Integer)chnArray.get(i);
                                mCloudVersionInfo.getStrVer()[i] = (String)verArray.get(i);
                                mCloudVersionInfo.getStrDate()[i] = (String)dateArray.get(i);
                                mCloudVersionInfo.getStrReserv()[i] = (String)reservArray.get(i);
                            }

                            getDevCloudupdateGetVersionInfoCallBack.onSuccess(mCloudVersionInfo);
                        }else{
                            getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }else{
                        int ret = BusinessController.getInstance().getLastErrorCode();
                        getDevCloudupdateGetVersionInfoCallBack.onError(ret);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));

        if(task == -1){
            getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task);
        if(result != 0){
            getDevCloudupdateGetVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /** 开始云更新 */
    @Override
    public void startDevCloudupdateBeginUpdate(final int iChn,final TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack startDevCloudupdateBeginUpdateCallBack){
        if(startDevCloudupdateBeginUpdateCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        new Thread(){
            @Override
            public void run() {
                super.run();
                CloudUpdate mCloudUpdate = new CloudUpdate();
                mCloudUpdate.setiChn(iChn);
                int result = BusinessController.getInstance().sdkDevCloudupdateBeginUpdate(getLogonFd(),iChn, mCloudUpdate);
                if(result == 0){
                    if(mCloudUpdate.getiResult() == 0){
                        startDevCloudupdateBeginUpdateCallBack.onSuccess(mCloudUpdate);
                    }else{
                        startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }else{
                    startDevCloudupdateBeginUpdateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }
        }.start();
    }

    /** 云更新状态 */
    @Override
    public void getDevCloudupdateGetStat(final int iChn, final int iType,final TDSDKListener.TDGetDevCloudupdateGetStatCallBack getDevCloudupdateGetStatCallBack){
        if(getDevCloudupdateGetStatCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        new Thread(){
            @Override
            public void run() {
                super.run();
                CloudUpdateStat cloudUpdateStat = new CloudUpdateStat();
                cloudUpdateStat.setiType(iType);
                cloudUpdateStat.setiChn(iChn);
                int result = BusinessController.getInstance().sdkDevCloudupdateGetStat(getLogonFd(), iChn, cloudUpdateStat);
                if(result == 0){
                    if(cloudUpdateStat.getiResult() == 0){
                        getDevCloudupdateGetStatCallBack.onSuccess(cloudUpdateStat);
                    }else{
                        getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }else{
                    getDevCloudupdateGetStatCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }
        }.start();
    }

    /***获取云更新使能**/
    @Override
    public void getCloudUpdateEnable(final TDSDKListener.TDGetCloudUpdateEnableCallBack getCloudUpdateEnableCallBack){
        if(getCloudUpdateEnableCallBack == null){
            return;
        }

        if(getIsOnline() != 1 || getLogonFd() == -1){
            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(Integer.MAX_VALUE);
        int[] id_list= {20};//获取能力集
        deviceAbility.setCount(1);
        deviceAbility.setId_list(id_list);
        long task = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),1, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long task, String buf, int what, int arg1) {
                BusinessController.getInstance().stopTaskEx(task);
                if(buf == null || "".equals(buf)){
                    L.e("MessageNotify buf == null");
                    getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject mJSONObject  = new JSONObject(buf);
                    if(mJSONObject.has("ret")){
                        if(mJSONObject.getInt("ret") == 0){
                            JSONObject mJSONObjcontent = mJSONObject.getJSONObject("content");
                            JSONArray mValue_list = mJSONObjcontent.getJSONArray("value_list");
                            JSONArray mId_list = mJSONObjcontent.getJSONArray("id_list");
                            for (int i = 0; i < mValue_list.length(); i++) {
                                int id = mId_list.getInt(i);// id
                                int value = mValue_list.optInt(i);// 值
                                getCloudUpdateEnableCallBack.onSuccess(id,value);
                            }
                        }else{
                            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }else{
                        getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }));

        if(task == -1){
            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long result = BusinessController.getInstance().startTask(task);
        if(result != 0){
            getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
    }

}
