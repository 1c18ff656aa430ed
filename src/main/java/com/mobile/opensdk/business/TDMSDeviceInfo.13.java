package com.mobile.opensdk.business;
import com.mobile.common.po.FaceLibraryInfo;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener  {

    private static boolean isGetRecordEnable;

	@Override
	public void MessageNotify(long fd, String buf, int msgType, int msgCode) {
        if (getGetChannelNumFd() == fd) {
            BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
            setGetChannelNumFd(-1L);
            if (null == buf || "".equals(buf)) {
                L.e("buf == null ");
                getGetChannelNumCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode == 0) {
                    JSONObject responseParams = jo.getJSONObject("content");
                    saveHostInfo(responseParams);
                    getGetChannelNumCallback().onSuccess(getiChannelCount());
                } else {
                    getGetChannelNumCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetChannelNumCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        } else if (getGetWgVersionFd() == fd) {
            BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
            setGetWgVersionFd(-1L);
            if (null == buf || "".equals(buf)) {
                L.e("buf == null ");
                getGetDeviceWgVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode == 0) {
                    JSONObject responseParams = jo.getJSONObject("content");
                    saveHostInfo(responseParams);
                    getGetDeviceWgVersionCallBack().onSuccess(getWgVersion());
                } else {
                    getGetDeviceWgVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetDeviceWgVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }
        else if (getGetKernelVersionFd() == fd) {
            BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
            setGetKernelVersionFd(-1L);
            if (null == buf || "".equals(buf)) {
                L.e("buf == null ");
                getGetDeviceKernelVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode == 0) {
                    JSONObject responseParams = jo.getJSONObject("content");
                    saveHostInfo(responseParams);
                    getGetDeviceKernelVersionCallBack().onSuccess(getStrKernelVersion());
                } else {
                    getGetDeviceKernelVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetDeviceKernelVersionCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        } else if (getGetDeviceInfoFd() == fd) {
            BusinessController.getInstance().stopTaskEx(fd);
            setGetDeviceInfoFd(-1L);
            if (null == buf || "".equals(buf)) {
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode != 0){
                    return;
                }
                if(jo.has("content")) {
                    saveHostInfo((JSONObject) jo.get("content"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
		else if (fd == getSetAlarmOutFd()) {
			BusinessController.getInstance().stopTaskEx(fd);
			setSetAlarmOutFd(-1L);
			if(null == buf || buf.equals("")) {
				getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				L.e("buf == null || buf.equals('')");
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				if (jo.has("ret")) {
					int iRet = jo.getInt("ret");
					if (iRet == 0) {
						getSetAlarmOutCallback().onSuccess();
					} else {
						getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				getSetAlarmOutCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if(fd == getGetAudioSampleRatefd()) {
			BusinessController.getInstance().stopTaskEx(fd);
			setGetAudioSampleRatefd(-1L);
			if(null == buf || "".equals(buf))
			{
				L.e("buf == null ");
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if(iRet == 0) {
					JSONObject content = jo.getJSONObject("content");
					JSONArray array = content.getJSONArray("audiolist");
					for (int i =0;i<array.length();i++)
					{
						JSONObject obj = (JSONObject) array.get(i);
						int npreview_ch_no = obj.getInt("ch_no");
						if((npreview_ch_no == 0) && (i == 0))
						{
							setBit_per_sample(obj.getInt("bits_per_sample"));
							setChannelAudioSample(obj.getInt("achannels"));
							setSamples_per_sec(obj.getInt("samples_per_sec"));
							if(array.length() == 1)
							{
								((TDChannelAuth) getChannelAuthList().get(npreview_ch_no)).setBit_per_sample(obj.getInt("bits_per_sample"));
								((TDChannelAuth) getChannelAuthList().get(npreview_ch_no)).setChannelAudioSample(obj.getInt("achannels"));
								((TDChannelAuth) getChannelAuthList().get(npreview_ch_no)).setSamples_per_sec(obj.getInt("samples_per_sec"));
							}
						}
						else
						{
							TDChannelAuth auth = null;
							Iterator<TDChannelAuth> iteratorChn = getChannelAuthList().iterator();
							while(iteratorChn.hasNext()) {
								auth = iteratorChn.next();
								if ((auth != null) && (auth.getiNum() == npreview_ch_no-1)) {
									break;
								}
								auth = null;
							}
							if(auth != null){
								auth.setBit_per_sample(obj.getInt("bits_per_sample"));
								auth.setChannelAudioSample(obj.getInt("achannels"));
								auth.setSamples_per_sec(obj.getInt("samples_per_sec"));
							}
						}
					}
				}
				else
				{
					setGetAudioSampleRateCurCounts(0);
					setGetAudioSampleRateCounts(0);
					return;
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				setGetAudioSampleRateCurCounts(0);
				setGetAudioSampleRateCounts(0);
                return;
			}
			if(getGetAudioSampleRateCurCounts() == getGetAudioSampleRateCounts())
			{
				setGetAudioSampleRateCurCounts(0);
				setGetAudioSampleRateCounts(0);
			}
			else
			{
				getAudioSampleRate();
			}
		}
		//获取设备是否支持同时开启音频能力
		else if(fd == getGetDevAbilityEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetDevAbilityEnableFd(-1L);
			if(null == buf || "".equals(buf)){
				L.e("buf == null ");
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				int ret = jo.getInt("ret");
				if(ret == 0){
					JSONObject content = jo.getJSONObject("content");
					JSONArray value_array = content.getJSONArray("value_list");
					JSONArray id_array = content.getJSONArray("id_list");
					for (int i = 0;i < value_array.length();i++){
						int event_type = id_array.getInt(i);
						int value = value_array.optInt(i);
						setDevEnable(event_type,value);
					}
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				return;
			}
			isGetRecordEnable = true;
		}
        else if(fd == getGetP2PDevAbilityEnableCallBackFd()){
            BusinessController.getInstance().stopTaskEx(fd);
            setGetP2PDevAbilityEnableCallBackFd(-1L);
            if(null == buf || "".equals(buf)){
                L.e("buf == null ");
                if(null != getGetP2PHostEnableAbilityCallBack()){
                    getGetP2PHostEnableAbilityCallBack().onFinish();
                }
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int ret = jo.getInt("ret");
                if(ret == 0){
                    JSONObject content = jo.getJSONObject("content");
                    JSONArray value_array = content.getJSONArray("value_list");
                    JSONArray id_array = content.getJSONArray("id_list");
                    for (int i = 0;i < value_array.length();i++){
                        int event_type = id_array.getInt(i);
                        int value = value_array.optInt(i);
                        setDevEnable(event_type,value);
                    }
                    if(null != getGetP2PHostEnableAbilityCallBack()){
                        getGetP2PHostEnableAbilityCallBack().onFinish();
                    }
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                if(null != getGetP2PHostEnableAbilityCallBack()){
                    getGetP2PHostEnableAbilityCallBack().onFinish();
                }
                return;
            }
            isGetRecordEnable = true;
        }
		else if(fd == getGetChannelIntelAlarmFd()) {
			BusinessController.getInstance().stopTaskEx(fd);
			setGetChannelIntelAlarmFd(-1L);
			if(null == buf || "".equals(buf)){
				L.e("getGetChannelIntelAlarmFd buf == null");
				if(null != getGetChannelAuthListCallBack()){
					getGetChannelAuthListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if(0 == iRet){
					JSONObject content = jo.getJSONObject("content");
					if(content == null){
						L.e("getGetChannelIntelAlarmFd content == null");
						return;
					}
					JSONArray stateJsonArray = content.getJSONArray("state");
					if(stateJsonArray == null){
						L.e("getGetChannelIntelAlarmFd stateJsonArray == null");
						return;
					}

					for(int i =0;i<getChannelAuthList().size();i++){
						TDChannelAuth auth = (TDChannelAuth) getChannelAuthList().get(i);
						if(auth != null){
							int iNum = auth.getiNum();
							if(iNum - 1 < stateJsonArray.length()){
								auth.setEnableIntelAlarm((Integer)stateJsonArray.get(iNum - 1) == 1);
							}
						}
					}

					if(getGetChannelAuthListCallBack() != null){
						getGetChannelAuthListCallBack().onSuccess(getChannelAuthList());
					}
				}
				else{
					if(getGetChannelAuthListCallBack() != null){
						getGetChannelAuthListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				}

			} catch (JSONException e) {
				L.e("JSONException e error ");
				if(getGetChannelAuthListCallBack() != null){
					getGetChannelAuthListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
				e.printStackTrace();
				return;
			}

		}
		else if(fd == getSet3DPointFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSet3DPointFd(-1L);
			try {
				if(buf == null || buf.equals("")) {
					L.e("buf == null || buf.equals('')");
					getSet3DPointCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				if (jo.has("ret")) {
					int iRet = jo.getInt("ret");
					if (iRet == 0) {
						getSet3DPointCallBack().onSuccess(0);
					}else if (iRet == -1){
						int errorCode = BusinessController.getInstance().getLastErrorCode();
						getSet3DPointCallBack().onError(errorCode);
					}else if (iRet == -2){
						getSet3DPointCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}else{
						int errorCode = BusinessController.getInstance().getLastErrorCode();
						getSet3DPointCallBack().onError(errorCode);
					}
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getSet3DPointCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}


		}
		else if(fd == getSetCruiseFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSetCruiseFd(-1L);
			try {
				if(buf == null || buf.equals("")) {
					L.e("buf == null || buf.equals('')");
					getSetCruiseCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				if (jo.has("ret")) {
					int iRet = jo.getInt("ret");
					if (iRet == 0) {
						getSetCruiseCallBack().onSuccess(0);
					}else{
						getSetCruiseCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}
				}else{
					getSetCruiseCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getSetCruiseCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		//获取裁剪区域图片
		else if(fd == getImageDownloadFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setImageDownloadFd(-1L);
			if(null == buf || buf.equals("")) {
				L.e("buf == null || buf.equals('')");
				getDownloadCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}

			try {
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					JSONObject params = jo.getJSONObject("content");
					String picPath =params.getString("pic_path");
					String md5Num = params.optString("md5_num");
					getDownloadCallBack().onSuccess(resultCode,md5Num,picPath);
				}
				else {
					getDownloadCallBack().onSuccess(resultCode,"","");
				}

			} catch (JSONException e) {
				e.printStackTrace();
				getDownloadCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if (fd == getSelfTestFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSelfTestFd(-1L);
			try {
				if(buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getSelfTestOrRestartCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if (iRet == 0){
					logoffDevice();
					getSelfTestOrRestartCallBack().onSuccess(iRet);
				}else{
					int errorCode = BusinessController.getInstance().getLastErrorCode();
					getSelfTestOrRestartCallBack().onError(errorCode);
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getSelfTestOrRestartCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}

		}
		//同步时间和时区
		else if(fd == getSynchronizeFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSynchronizeFd(-1L);
			try {
				if(buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getTimeAndZoneCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if (iRet == 0){
					getTimeAndZoneCallBack().onSuccess(iRet);
				}else{
					int errorCode = BusinessController.getInstance().getLastErrorCode();
					getTimeAndZoneCallBack().onError(errorCode);
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getTimeAndZoneCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		// 获取用户信息
		else if(fd ==  getGetUserMangeFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetUserMangeFd(-1L);
			try {
				if(buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getGetUserManegeCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if (iRet == 0){
					List<UserManagementParam> listUser = new ArrayList<UserManagementParam>();
					JSONObject content  = jo.getJSONObject("content");
					JSONArray userInfoArray = content.getJSONArray("UserInfo");
					for(int i = 0 ; i<userInfoArray.length();i++){
						UserManagementParam data = new UserManagementParam();
						JSONObject userInfo = (JSONObject) userInfoArray.get(i);
						data.setUsername(userInfo.getString("name"));
						data.setPassword(userInfo.getString("password"));
						data.setAuth(userInfo.getInt("auth"));
						data.setSelect(false);
						listUser.add(data);
					}
					getGetUserManegeCallBack().onSuccess(listUser);
				}else{

					int errorCode = BusinessController.getInstance().getLastErrorCode();
					getGetUserManegeCallBack().onError(errorCode);
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getGetUserManegeCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		// 用户管理操作
		else if(fd ==  getSetUserMangeFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSetUserMangeFd(-1L);
			try {
				if(buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getSetUserManegeCallBack().onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iret = jo.getInt("ret");
				if(iret == 0){
					getSetUserManegeCallBack().onSuccess(getUserManageCMD());
				}else{
					if (getUserManageCMD() == TDConstants.UserManageCMD.USER_ADD){
						getSetUserManegeCallBack().onError(TDConstants.UserManageCMD.USER_ADD, TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}else {
						int errorCode = BusinessController.getInstance().getLastErrorCode();
						getSetUserManegeCallBack().onError(getUserManageCMD(), errorCode);
					}
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getSetUserManegeCallBack().onError(getUserManageCMD(), TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}

		}
		//获取人脸库列表 和人脸告警id
		else if(fd==getGetFaceLibAndEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetFaceLibAndEnableFd(-1L);
			try{
				if(buf==null||"".equals(buf)){
					L.e("buf == null");
					getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iret = jo.getInt("ret");
				if (iret != 0){
					int errorCode = BusinessController.getInstance().getLastErrorCode();
					getGetFaceLibListCallBack().onError(errorCode);
					return;
				}
				JSONObject jo1 = jo.getJSONObject("content");
				int iResult=jo1.getInt("iResult");
				if(iResult==0){
					int iCount=jo1.getInt("iCount");					//本次返回的人脸库数量
					int iTotal=jo1.getInt("iTotal");					//人脸库列表中人脸库总数；
					JSONArray libIdList=jo1.getJSONArray("libIdList");	//人脸库id列表
					JSONArray libNameList=jo1.getJSONArray("libNameList");	//人脸库名称列表
					JSONArray libTextList=jo1.getJSONArray("libTextList");	//人脸库描述列表
					for(int i=0;i<iCount;i++){
						FaceLibraryInfo faceLibraryInfo = new FaceLibraryInfo();
						faceLibraryInfo.setLibId((Integer)libIdList.get(i));
						faceLibraryInfo.setLibName((String)libNameList.get(i));
						faceLibraryInfo.setLibText((String)libTextList.get(i));
						getFaceLibraryInfoList().add(faceLibraryInfo);
					}
					setFaceLibIndex(getFaceLibIndex() + 20);
					if ((iTotal > 20 ) && (getFaceLibIndex() < iTotal)){
						getFaceLibListAndEnable(getFaceLibIndex());
					}else{
						setFaceLibIndex(0);
					}
				}else if(iResult==-2){
					getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
				}else{
					getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
				}
				getGetFaceLibListCallBack().onSuccess(getFaceLibraryInfoList());

			}catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getGetFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		//上传人脸库
		if(fd==getAddFaceLibFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setAddFaceLibFd(-1L);
			try {
				if(buf==null||"".equals(buf)){
					getAddFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int iret = jo.getInt("ret");
				if(iret != 0){
					int errorCode = BusinessController.getInstance().getLastErrorCode();
					getAddFaceLibListCallBack().onError(errorCode);
					return;
				}
				JSONObject jo1 = jo.getJSONObject("content");
				int iResult=jo1.getInt("iResult");
				if(iResult==0){
					getAddFaceLibListCallBack().onSuccess(iResult);
				}else {
					getAddFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
				}

			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getAddFaceLibListCallBack().onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				return;
			}
		}
		// 获取报警输入设备数量
		else if(fd == getGetAlarmInCountFd()) {
			BusinessController.getInstance().stopTaskEx(fd);
			setGetAlarmInCountFd(-1L);
			if(null == buf || "".equals(buf)) {
				L.e("buf == null ");
				getGetP2PAlarmInCountCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					JSONObject responseParams = jo.getJSONObject("content");
					saveHostInfo(responseParams);
					BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
					setGetAlarmInCountFd(-1L);
					getGetP2PAlarmInCountCallback().onSuccess(getiAlarmInCount());
				}
				else {
					getGetP2PAlarmInCountCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getGetP2PAlarmInCountCallback().onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
		else if(fd == getGetAlarmPushEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetAlarmPushEnableFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getGetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					JSONObject jsonObject = jo.getJSONObject("content");
					boolean enable = jsonObject.getInt("enabled") == 1 ? true : false;
					getGetP2PAlarmPushEnableCallBack().onSuccess(enable);
				}else {
					getGetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getGetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
		else if(fd == getSetAlarmPushEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSetAlarmPushEnableFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getSetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					getSetP2PAlarmPushEnableCallBack().onSuccess();
				}else {
					getSetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getSetP2PAlarmPushEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
        else if(fd == getGetOfflineAlarmEnableFd()){
            BusinessController.getInstance().stopTaskEx(fd);
            setGetOfflineAlarmEnableFd(-1L);
            try {
                if(null == buf || "".equals(buf)) {
                    getGetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode == 0) {
                    JSONObject jsonObject = jo.getJSONObject("content");
                    boolean enable = jsonObject.getInt("offlineAlarmEnable") == 1 ? true : false;
                    getGetP2POffLineAlarmEnableCallBack().onSuccess(enable);
                }else {
                    getGetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getGetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if(fd == getSetOfflineAlarmEnableFd()){
            BusinessController.getInstance().stopTaskEx(fd);
            setSetOfflineAlarmEnableFd(-1L);
            try {
                if(null == buf || "".equals(buf)) {
                    getSetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jo = new JSONObject(buf);
                int resultCode = jo.getInt("ret");
                if (resultCode == 0) {
                    getSetP2POffLineAlarmEnableCallBack().onSuccess();
                }else {
                    getSetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                getSetP2POffLineAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
		else if(fd==getGetfaceAlarmEnableIsShowFd()) {
			BusinessController.getInstance().stopTaskEx(fd);
			setGetfaceAlarmEnableIsShowFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int ret = jo.getInt("ret");
				if (ret == 0) {
					JSONObject jo1 = jo.getJSONObject("content");
					int iresult=jo1.getInt("iResult");
					if(iresult==0){
						getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(true);
					}else if(iresult==-2){
						getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(false);
					}else{
						getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}
				}else if(ret==-2){
					getGetP2PFaceAlarmEnableIsShowCallBack().onSuccess(false);
				}else{
					getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			}catch (JSONException e) {
				L.e("JSONException e error ");
				e.printStackTrace();
				getGetP2PFaceAlarmEnableIsShowCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
		else if(fd == getSetP2PAlarmEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSetP2PAlarmEnableFd(-1L);
			if(null == buf || "".equals(buf)) {
				getSetP2PAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				return;
			}
			try {
				JSONObject jo = new JSONObject(buf);
				int iRet = jo.getInt("ret");
				if (iRet != 0) {

					if(iRet == -2){
						getSetP2PAlarmEnableCallBack().onError(iRet);
					}
					else{
						int errorCode = BusinessController.getInstance().getLastErrorCode();
						getSetP2PAlarmEnableCallBack().onError(errorCode);
					}
				}
				else{
					getSetP2PAlarmEnableCallBack().onSuccess(iRet);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				getSetP2PAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
		else if(fd == getGetfaceAlarmEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetfaceAlarmEnableFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getGetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					JSONObject jsonObject = jo.getJSONObject("content");
					if(jsonObject != null){
						JSONArray stateJsonArray = jsonObject.getJSONArray("state");
						getGetP2PFaceAlarmEnableCallBack().onSuccess(stateJsonArray);
					}
					else{
						getGetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}
				}else {
					getGetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.d("JSONException e error ");
				e.printStackTrace();
				getGetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
		else if(fd == getSetfaceAlarmEnableFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setSetfaceAlarmEnableFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getSetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.optInt("ret");
				if (resultCode == 0) {
					getSetP2PFaceAlarmEnableCallBack().onSuccess(resultCode);
				}else {
					getSetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.d("JSONException e error ");
				e.printStackTrace();
				getSetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
		else if(fd == getGetChannelEnableConfigFd()){
			BusinessController.getInstance().stopTaskEx(fd);
			setGetChannelEnableConfigFd(-1L);
			try {
				if(null == buf || "".equals(buf)) {
					getGetP2PChannelEnableConfigCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					getGetP2PChannelEnableConfigCallBack().onError(10086);
					return;
				}
				JSONObject jo = new JSONObject(buf);
				int resultCode = jo.getInt("ret");
				if (resultCode == 0) {
					JSONObject content = jo.getJSONObject("content");
					JSONArray enableArray = content.getJSONArray("alarm_enable");
					getGetP2PChannelEnableConfigCallBack().onSuccess(enableArray);
				}else {
					getGetP2PChannelEnableConfigCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}
			} catch (JSONException e) {
				L.d("JSONException e error ");
				e.printStackTrace();
				getGetP2PChannelEnableConfigCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		}
        else if(fd == getSetP2PFaceAlarmEnableFd()){
            BusinessController.getInstance().stopTaskEx(fd);
            setSetP2PFaceAlarmEnableFd(-1L);
            try {
                if(null == buf || "".equals(buf)) {
                    getSetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    return;
                }
                JSONObject jo = new JSONObject(buf);
                int ret = jo.getInt("ret");
                if (ret == 0){
                    getSetP2PFaceAlarmEnableCallBack().onSuccess(ret);
                }else{
                    int errorCode = BusinessController.getInstance().getLastErrorCode();
                    getSetP2PFaceAlarmEnableCallBack().onError(errorCode);
                }
            } catch (JSONException e) {
                L.d("JSONException e error ");
                e.printStackTrace();
                getSetP2PFaceAlarmEnableCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }
        else if(fd == getGetEasyDeviceInfoFd()){
            BusinessController.getInstance().stopTaskEx(getGetEasyDeviceInfoFd());
            setGetEasyDeviceInfoFd(-1L);
            if (null == buf || "".equals(buf))
            {
                getGetDeviceInfoCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            try {
                JSONObject jo = new JSONObject(buf);
                int iResultCode = jo.getInt("ret");
				if(iResultCode == 0){
                    JSONObject content = jo.getJSONObject("content");
					getGetDeviceInfoCallBack().onSuccess(content.toString());
				}
				else{
					getGetDeviceInfoCallBack().onError(iResultCode);
				}
            } catch (JSONException e) {
                e.printStackTrace();
                getGetDeviceInfoCallBack().onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }

	}
}
