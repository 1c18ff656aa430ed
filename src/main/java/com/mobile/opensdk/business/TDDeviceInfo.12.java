package com.mobile.opensdk.business;
import com.mobile.common.po.FaceLibraryInfo;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.opensdk.sdk.bean.TDConstants.TDMessageCode;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable,MessageCallBackController.MessageCallBackControllerListener
{
    private static boolean isGetRecordEnable;

    @Override
    public void MessageNotify(long fd,String buf,int type, int size)
    {
        if(getGetChannelNumFd()==fd){
            BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
            setGetChannelNumFd(-1);
            if(buf==null||"".equals(buf)){
                L.e("buf == null ");
                getGetChannelNumCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return ;
            }
            try {
                JSONObject jsonObject = new JSONObject(buf);
                if(jsonObject.getInt("ret")==0){
                    saveHostInfo(jsonObject.getJSONObject("content"));
                    getGetChannelNumCallback().onSuccess(getiChannelCount());
                    return;
                }else{
                    getGetChannelNumCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }catch (JSONException e){
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetChannelNumCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else if(getGetWgVersionFd()==fd){
            BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
            setGetWgVersionFd(-1);
            if(buf==null||"".equals(buf)){
                L.e("buf == null ");
                getGetDeviceWgVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return ;
            }
            try {
                JSONObject jsonObject = new JSONObject(buf);
                if(jsonObject.getInt("ret")==0){
                    saveHostInfo(jsonObject.getJSONObject("content"));
                    getGetDeviceWgVersionCallBack().onSuccess(getWgVersion());
                    return;
                }else{
                    getGetDeviceWgVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }catch (JSONException e){
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetDeviceWgVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else if(getGetKernelVersionFd()==fd){
            BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
            setGetKernelVersionFd(-1);
            if(buf==null||"".equals(buf)){
                L.e("buf == null ");
                getGetDeviceKernelVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return ;
            }
            try {
                JSONObject jsonObject = new JSONObject(buf);
                if(jsonObject.getInt("ret")==0){
                    saveHostInfo(jsonObject.getJSONObject("content"));
                    getGetDeviceKernelVersionCallBack().onSuccess(getStrKernelVersion());
                    return;
                }else{
                    getGetDeviceKernelVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }catch (JSONException e){
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetDeviceKernelVersionCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else if(getGetDeviceInfoFd()==fd)
        {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetDeviceInfoFd(-1);
            if(buf!=null&&!"".equals(buf))
            {
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    if(jsonObject.getInt("ret")!=0){return;}
                    if(jsonObject.has("content")){
                        saveHostInfo((JSONObject)jsonObject.get("content"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        else if(fd==getSetAlarmOutFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSetAlarmOutFd(-1);
            if(buf==null||buf.equals("")) {
                getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                L.e("buf == null || buf.equals('')");
                return;
            }
            try {
                JSONObject jsonObject=new JSONObject(buf);
                if(jsonObject.has("ret"))
                {
                    if( jsonObject.getInt("ret")==0 )
                    {
                        getSetAlarmOutCallback().onSuccess();
                    }
                    else {
                        getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }


                }
            } catch (JSONException e) {
                e.printStackTrace();
                getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }
        else if(fd==getGetAudioSampleRatefd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetAudioSampleRatefd(-1);
            if(buf==null||"".equals(buf))
            {
                L.e("buf == null ");
                return ;
            }
            try {
                JSONObject jsonObject = new JSONObject(buf);
                if(jsonObject.getInt("ret")!=0){
                    setGetAudioSampleRateCurCounts(0);
                    setGetAudioSampleRateCounts(0);
                    return;
                }

                JSONObject itemJson = jsonObject.getJSONObject("content");
                JSONArray audiolist = itemJson.getJSONArray("audiolist");

                for (int i = 0; i < audiolist.length(); i++) {
                    JSONObject jsonAudio = (JSONObject) audiolist.get(i);
                    int index = jsonAudio.getInt("ch_no");
                    if(index==0&&i==0){
                        setBit_per_sample(jsonAudio.getInt("bits_per_sample"));
                        setChannelAudioSample(jsonAudio.getInt("achannels"));
                        setSamples_per_sec(jsonAudio.getInt("samples_per_sec"));
                        if(audiolist.length()==1){
                            getChannelAuthList().get(index).setBit_per_sample(jsonAudio.getInt("bits_per_sample"));
                            getChannelAuthList().get(index).setChannelAudioSample(jsonAudio.getInt("achannels"));
                            getChannelAuthList().get(index).setSamples_per_sec(jsonAudio.getInt("samples_per_sec"));

                        }
                        continue;
                    }
                    TDChannelAuth tdChannelAuth=null;
                    for(TDChannelAuth authTmp:getChannelAuthList()){
                        if(authTmp!=null&&authTmp.getiNum()==index-1){
                            tdChannelAuth=authTmp;
                            break;
                        }
                    }
                    if(tdChannelAuth!=null){
                        tdChannelAuth.setBit_per_sample(jsonAudio.getInt("bits_per_sample"));
                        tdChannelAuth.setChannelAudioSample(jsonAudio.getInt("achannels"));
                        tdChannelAuth.setSamples_per_sec(jsonAudio.getInt("samples_per_sec"));
                    }
                }

            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                setGetAudioSampleRateCurCounts(0);
                setGetAudioSampleRateCounts(0);
                return;
            }
            if(getGetAudioSampleRateCurCounts()==getGetAudioSampleRateCounts()){
                setGetAudioSampleRateCurCounts(0);
                setGetAudioSampleRateCounts(0);
            }else{
                getAudioSampleRate();
            }
        }
        else if(fd==getGetDevAbilityEnableFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetDevAbilityEnableFd(-1);
            if(buf==null||"".equals(buf))
            {
                L.e("buf == null ");
                return ;
            }
            try {
                JSONObject jsonObject = new JSONObject(buf);
                if(jsonObject.getInt("ret")==0){
                    JSONObject itemJson = jsonObject.getJSONObject("content");
                    JSONArray value_list = itemJson.getJSONArray("value_list");
                    JSONArray id_list = itemJson.getJSONArray("id_list");
                    for (int i = 0; i < value_list.length(); i++) {
                        int id =id_list.getInt(i);
                        int value =value_list.optInt(i);
                        setDevEnable(id,value);
                    }
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                return;
            }
            isGetRecordEnable =true;
        }
        else if(fd==getGetP2PDevAbilityEnableCallBackFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetP2PDevAbilityEnableCallBackFd(-1);
            if(buf==null||"".equals(buf))
            {
                L.e("buf == null ");
                if(getGetP2PHostEnableAbilityCallBack()!=null) {
                    getGetP2PHostEnableAbilityCallBack().onFinish();
                }
                return ;
            }
            try {
                JSONObject jsonObject = new JSONObject(buf);
                if(jsonObject.getInt("ret")==0){
                    JSONObject itemJson = jsonObject.getJSONObject("content");
                    JSONArray value_list = itemJson.getJSONArray("value_list");
                    JSONArray id_list = itemJson.getJSONArray("id_list");
                    for (int i = 0; i < value_list.length(); i++) {
                        int id =id_list.getInt(i);
                        int value =value_list.optInt(i);
                        setDevEnable(id,value);
                    }
                    if(getGetP2PHostEnableAbilityCallBack()!=null) {
                        getGetP2PHostEnableAbilityCallBack().onFinish();
                    }

                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                if(getGetP2PHostEnableAbilityCallBack()!=null) {
                    getGetP2PHostEnableAbilityCallBack().onFinish();
                }
                return;
            }
            isGetRecordEnable =true;
        }
        else if(fd==getGetChannelIntelAlarmFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetChannelIntelAlarmFd(-1);
            if(buf==null||"".equals(buf))
            {
                L.e("getGetChannelIntelAlarmFd buf == null");
                if(getGetChannelAuthListCallBack()!=null) {
                    getGetChannelAuthListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
                return ;
            }
            try {
                JSONObject jsonObject = new JSONObject(buf);
                if(jsonObject.getInt("ret")==0){
                    JSONObject contentJSONObject = jsonObject.getJSONObject("content");
                    if(contentJSONObject==null){
                        L.e("getGetChannelIntelAlarmFd content == null");
                        return;
                    }
                    JSONArray stateJsonArray=contentJSONObject.getJSONArray("state");
                    if(stateJsonArray==null){
                        L.e("getGetChannelIntelAlarmFd stateJsonArray == null");
                        return;
                    }

                    TDChannelAuth tdChannelAuthTmp;
                    for(int index=0;index<getChannelAuthList().size();index++){
                        tdChannelAuthTmp=getChannelAuthList().get(index);
                        if(tdChannelAuthTmp==null){
                            continue;
                        }
                        if(tdChannelAuthTmp.getiNum()-1<stateJsonArray.length()) {
                            tdChannelAuthTmp.setEnableIntelAlarm(1==(Integer)stateJsonArray.get(tdChannelAuthTmp.getiNum()-1));
                        }
                    }
                    if(getGetChannelAuthListCallBack()!=null) {
                        getGetChannelAuthListCallBack().onSuccess(getChannelAuthList());
                    }
                }else{
                    if(getGetChannelAuthListCallBack()!=null) {
                        getGetChannelAuthListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }catch (JSONException e) {
                L.e("JSONException e error ");
                if(getGetChannelAuthListCallBack()!=null) {
                    getGetChannelAuthListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
                e.printStackTrace();
                return;
            }
        }
        else if(fd==getSet3DPointFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSet3DPointFd(-1);
            try {
                if(buf==null||buf.equals("")) {
                    L.e("buf == null || buf.equals('')");
                    getSet3DPointCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                if(jsonObject_servail.has("ret"))
                {
                    int ret=jsonObject_servail.getInt("ret");
                    if(ret==0){
                        getSet3DPointCallBack().onSuccess(0);
                    } else if (ret==-1){
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        getSet3DPointCallBack().onError(errorCode);
                    }else if (ret==-2){
                        getSet3DPointCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }else {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        getSet3DPointCallBack().onError(errorCode);
                    }
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getSet3DPointCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                return;
            }
        }
        else if(fd==getSetCruiseFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSetCruiseFd(-1);
            try {
                if(buf==null||buf.equals("")) {
                    L.e("buf == null || buf.equals('')");
                    getSetCruiseCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                if(jsonObject_servail.has("ret"))
                {
                    if(jsonObject_servail.getInt("ret")==0){
                        getSetCruiseCallBack().onSuccess(0);
                    }else {
                        getSetCruiseCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }else {
                    getSetCruiseCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getSetCruiseCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                return;
            }

        }
        else if(fd==getImageDownloadFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setImageDownloadFd(-1);
            if(buf==null||buf.equals("")) {
                L.e("buf == null || buf.equals('')");
                getDownloadCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            try {
                JSONObject jsonObject=new JSONObject(buf);
                int ret = jsonObject.getInt("ret");
                if(ret==0)
                {
                    JSONObject jsonObjectContent = jsonObject.getJSONObject("content");
                    String downloadPicPath = jsonObjectContent.getString("pic_path");
                    String md5Num = jsonObjectContent.optString("md5_num");

                    getDownloadCallBack().onSuccess(ret, md5Num, downloadPicPath);
                } else {
                    getDownloadCallBack().onSuccess(ret, "", "");
                }

            } catch (JSONException e) {
                e.printStackTrace();
                getDownloadCallBack().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }

        //自检回复
        else if(fd==getSelfTestFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSelfTestFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    getSelfTestOrRestartCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    logoffDevice();
                    getSelfTestOrRestartCallBack().onSuccess(ret);
                } else {
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getSelfTestOrRestartCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getSelfTestOrRestartCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                return;
            }
        }
        //同步时间时区回复
        else if(fd==getSynchronizeFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSynchronizeFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    getTimeAndZoneCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    getTimeAndZoneCallBack().onSuccess(ret);
                } else {
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getTimeAndZoneCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getTimeAndZoneCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                return;
            }
        }
        //用户管理获取用户列表回复
        else if(fd==getGetUserMangeFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetUserMangeFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    getGetUserManegeCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    List<UserManagementParam> userList = new ArrayList<UserManagementParam>();
                    JSONObject jsonObjectContent = jsonObject_servail.getJSONObject("content");
                    JSONArray jsonArrayUserIfo = jsonObjectContent.getJSONArray("UserInfo");
                    for (int i = 0; i < jsonArrayUserIfo.length(); i++) {
                        UserManagementParam userManagementParam = new UserManagementParam();
                        JSONObject jsonObjectuser = (JSONObject)jsonArrayUserIfo.get(i);
                        userManagementParam.setUsername(jsonObjectuser.getString("name"));
                        userManagementParam.setPassword(jsonObjectuser.getString("password"));
                        userManagementParam.setAuth(jsonObjectuser.getInt("auth"));
                        userManagementParam.setSelect(false);
                        userList.add(userManagementParam);
                    }
                    getGetUserManegeCallBack().onSuccess(userList);
                } else {
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getGetUserManegeCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetUserManegeCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                return;
            }
        }
        //用户管理(添加，修改，删除)回复
        else if(fd==getSetUserMangeFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSetUserMangeFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    getSetUserManegeCallBack().onError(getUserManageCMD(), TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    getSetUserManegeCallBack().onSuccess(getUserManageCMD());
                } else {
                    if (getUserManageCMD() == TDConstants.UserManageCMD.USER_ADD) {
                        getSetUserManegeCallBack().onError(TDConstants.UserManageCMD.USER_ADD, TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    } else {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        getSetUserManegeCallBack().onError(getUserManageCMD(), errorCode);
                    }

                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getSetUserManegeCallBack().onError(getUserManageCMD(), TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                return;
            }
        }
        //获取人脸库列表
        else if(fd==getGetFaceLibAndEnableFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetFaceLibAndEnableFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    L.e("buf == null");
                    getGetFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject=new JSONObject(buf);
                int ret=jsonObject.getInt("ret");
                if(ret==0) {
                    JSONObject jsonObjectContent=jsonObject.getJSONObject("content");
                    int iResult=jsonObjectContent.getInt("iResult");
                    if (iResult == 0) {
                        int iCount = jsonObjectContent.getInt("iCount");
                        int iTotal = jsonObjectContent.getInt("iTotal");
                        JSONArray libIdList = jsonObjectContent.getJSONArray("libIdList");
                        JSONArray libNameList = jsonObjectContent.getJSONArray("libNameList");
                        JSONArray libTextList = jsonObjectContent.getJSONArray("libTextList");
                        for(int i = 0; i < iCount; i++) {
                            FaceLibraryInfo faceLibraryInfo = new FaceLibraryInfo();
                            faceLibraryInfo.setLibId((Integer) libIdList.get(i));
                            faceLibraryInfo.setLibName((String) libNameList.get(i));
                            faceLibraryInfo.setLibText((String) libTextList.get(i));
                            getFaceLibraryInfoList().add(faceLibraryInfo);
                        }

                        setFaceLibIndex(getFaceLibIndex() + 20); //每次获取20条
                        if (iTotal <= 20 || getFaceLibIndex() >= iTotal) {
                            setFaceLibIndex(0);
                        } else if (iTotal > 20 && getFaceLibIndex() < iTotal) {
                            getFaceLibListAndEnable(getFaceLibIndex());
                        }

                    } else if (iResult == -2) {
                        getGetFaceLibListCallBack().onError(TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
                    } else {
                        getGetFaceLibListCallBack().onError(TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
                    }

                    getGetFaceLibListCallBack().onSuccess(getFaceLibraryInfoList());
                } else {
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getGetFaceLibListCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                return;
            }
        }

        //添加人脸库列表
        if(fd==getAddFaceLibFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setAddFaceLibFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    getAddFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    JSONObject jsonObjectContent = jsonObject_servail.getJSONObject("content");
                    int iResult = jsonObjectContent.getInt("iResult");
                    if (iResult == 0) {
                        getAddFaceLibListCallBack().onSuccess(iResult);
                    } else {
                        getAddFaceLibListCallBack().onError(TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
                    }
                } else {
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getAddFaceLibListCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getAddFaceLibListCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                return;
            }
        }

        //获取报警输入个数
        else if(fd==getGetAlarmInCountFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetAlarmInCountFd(-1);
            if(buf==null||"".equals(buf))
            {
                L.e("buf == null ");
                getGetP2PAlarmInCountCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return ;
            }
            try {
                JSONObject jsonObject = new JSONObject(buf);
                if(jsonObject.getInt("ret")==0){
                    saveHostInfo(jsonObject.getJSONObject("content"));
                    BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
                    setGetAlarmInCountFd(-1);

                    getGetP2PAlarmInCountCallback().onSuccess(getiAlarmInCount());
                    return;
                }else{
                    getGetP2PAlarmInCountCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }catch (JSONException e){
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetP2PAlarmInCountCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }

        //获取推送开关
        else if(fd==getGetAlarmPushEnableFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetAlarmPushEnableFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    getGetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    boolean isEnable = jsonObject_servail.getJSONObject("content").getInt("enabled") == 1;
                    getGetP2PAlarmPushEnableCallBack().onSuccess(isEnable);
                } else {
                    getGetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }

        //设置推送开关
        else if(fd==getSetAlarmPushEnableFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSetAlarmPushEnableFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    getSetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    getSetP2PAlarmPushEnableCallBack().onSuccess();
                } else {
                    getSetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getSetP2PAlarmPushEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }

        //获取离线报警开关
        else if(fd==getGetOfflineAlarmEnableFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetOfflineAlarmEnableFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    getGetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    boolean isEnable = jsonObject_servail.getJSONObject("content").getInt("offlineAlarmEnable") == 1;
                    getGetP2POffLineAlarmEnableCallBack().onSuccess(isEnable);
                } else {
                    getGetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }

        //设置离线报警开关
        else if(fd==getSetOfflineAlarmEnableFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSetOfflineAlarmEnableFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    getSetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    getSetP2POffLineAlarmEnableCallBack().onSuccess();
                } else {
                    getSetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getSetP2POffLineAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }


        //判断人脸检测是否可点
        else if(fd==getGetfaceAlarmEnableIsShowFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetfaceAlarmEnableIsShowFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail = new JSONObject(buf);
                int ret = jsonObject_servail.getInt("ret");
                if (ret == 0) {
                    int iResult = jsonObject_servail.getJSONObject("content").getInt("iResult");
                    if (iResult == 0) {
                        getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(true);
                    } else if (iResult == -2) {
                        getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(false);
                    } else {
                        getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else if (ret == -2) {
                    getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(false);
                } else {
                    getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }

        //设置布撤防状态
        else if(fd==getSetP2PAlarmEnableFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSetP2PAlarmEnableFd(-1);
            if(buf==null||"".equals(buf))
            {
                getSetP2PAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return ;
            }
            try {
                JSONObject jsonObject = new JSONObject(buf);
                int ret = jsonObject.getInt("ret");
                if(ret==0){
                    getSetP2PAlarmEnableCallBack().onSuccess(ret);
                }else{
                    if (ret == -2) {
                        getSetP2PAlarmEnableCallBack().onError(ret);
                    }  else {
                        int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
                        getSetP2PAlarmEnableCallBack().onError(lastErrorCode);
                    }
                }
            }catch (JSONException e){
                e.printStackTrace();
                getSetP2PAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }


        }

        // 获取人脸布撤防
        else if(fd==getGetfaceAlarmEnableFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetfaceAlarmEnableFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    JSONObject content = jsonObject_servail.getJSONObject("content");
                    if (content != null) {
                        JSONArray jsonArray = content.getJSONArray("state");
                        getGetP2PFaceAlarmEnableCallBack().onSuccess(jsonArray);
                    } else {
                        getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                } else {
                    getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.d("JSONException e error ");
                e.printStackTrace();
                getGetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }

        //设置人脸布撤防
        else if(fd==getSetfaceAlarmEnableFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSetfaceAlarmEnableFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObjectRes = new JSONObject(buf);
                int ret = jsonObjectRes.optInt("ret");
                if(ret==0) {
                    getSetP2PFaceAlarmEnableCallBack().onSuccess(ret);
                } else {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.d("JSONException e error ");
                e.printStackTrace();
                getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }


        //获取通道布撤防状态
        else if(fd==getGetChannelEnableConfigFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetChannelEnableConfigFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    getGetP2PChannelEnableConfigCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    getGetP2PChannelEnableConfigCallBack().onError(10086);
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    JSONObject content = jsonObject_servail.getJSONObject("content");
                    JSONArray jsonArray = content.getJSONArray("alarm_enable");
                    getGetP2PChannelEnableConfigCallBack().onSuccess(jsonArray);
                } else {
                    getGetP2PChannelEnableConfigCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.d("JSONException e error ");
                e.printStackTrace();
                getGetP2PChannelEnableConfigCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }

        //设置布撤防状态
        else if(fd==getSetP2PFaceAlarmEnableFd()) {
            BusinessController.getInstance().stopTaskEx(fd);
            setSetP2PFaceAlarmEnableFd(-1);
            try {
                if(buf==null||"".equals(buf)) {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jsonObject_servail=new JSONObject(buf);
                int ret=jsonObject_servail.getInt("ret");
                if(ret==0) {
                    getSetP2PFaceAlarmEnableCallBack().onSuccess(ret);
                } else {
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getSetP2PFaceAlarmEnableCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                L.d("JSONException e error ");
                e.printStackTrace();
                getSetP2PFaceAlarmEnableCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        }

        else if(fd == getGetEasyDeviceInfoFd()) {
            BusinessController.getInstance().stopTaskEx(getGetEasyDeviceInfoFd());
            setGetEasyDeviceInfoFd(-1);
            if(buf!=null&&!"".equals(buf))
            {
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int result = jsonObject.getInt("ret");
                    if(result == 0 ) {
                        JSONObject jsonObjectBind = jsonObject.getJSONObject("content");
                        getGetDeviceInfoCallBack().onSuccess(jsonObjectBind.toString());
                    }else {
                        getGetDeviceInfoCallBack().onError(result);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    getGetDeviceInfoCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } else {
                getGetDeviceInfoCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
    }




}
