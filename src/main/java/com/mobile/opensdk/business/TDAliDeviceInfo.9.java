package com.mobile.opensdk.business;

import android.content.Intent;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.google.gson.Gson;
import com.mobile.common.po.AliAbilityBean;
import com.mobile.common.po.CloudAccount;
import com.mobile.common.po.ConfigAlarmLink;
import com.mobile.common.po.ConfigBlackwhite;
import com.mobile.common.po.ConfigCommonPara;
import com.mobile.common.po.DeploymentInfo;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.FormatDiskConfig;
import com.mobile.common.po.LightStatus;
import com.mobile.common.po.LocationPoint;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.common.po.SetManualRecord;
import com.mobile.common.po.WLANInfo;
import com.mobile.common.vo.FaceConfigEnable;
import com.mobile.opensdk.bean.ConfigDevTime;
import com.mobile.opensdk.bean.InvokeServiceParam;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDDeviceAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDAliDeviceInfo extends TDDeviceBaseInfo {
	public Map<Integer, TDChannel> channelInfos = new TreeMap<>();
	
	private int iDevTypeId;
	
	private boolean recordEnable; // 是否支持录像功能

	PanelDevice devicePannel;

	@Override
	public void setWifiIPCConfig(WLANInfo wlanInfo,
			TDSDKListener.TDWifiIPConfigCallBack tdWifiIPConfigCallBack) {

	}

	@Override
	public void formatDisk(FormatDiskConfig formatDiskConfig, TDSDKListener.TDFormatDiskCallBack tdFormatDiskCallBack) {

	}

	@Override
	public void getAlarmRecordEnable(int channel, TDSDKListener.TDGetAlarmRecordEnableCallBack tdGetAlarmRecordEnableCallBack) {
		
	}

	@Override
	public void setAlarmRecordEnable(int channel, int enable, TDSDKListener.TDSetAlarmRecordEnableCallBack tdSetAlarmRecordEnableCallBack) {

	}

	@Override
	public void getTFCardInformation(TDSDKListener.TDGetTFCardInformationCallBack tfCardInformationCallBack) {

	}

	@Override
	public void getNetworkWhiteBlackList(final TDSDKListener.TDGetNetworkWhiteBlackList networkWhiteBlackList) {

	}

	@Override
	public void setNetworkWhiteBlackList(ConfigBlackwhite configBlackwhite,
			final TDSDKListener.TDSetNetworkWhiteBlackList networkWhiteBlackList) {

	}

	@Override
	public void getInfraredLamStatus(TDSDKListener.TDGetInfraredLamStatusCallBack tdGetInfraredLamStatusCallBack) {

	}

	@Override
	public void setInfraredLamStatus(ConfigCommonPara configCommonPara,
									 TDSDKListener.TDSetInfraredLamStatusCallBack tdSetInfraredLamStatusCallBack) {

	}

	@Override
	public void getP2PUpdateStatus(DeviceVersion deviceVersion, TDSDKListener.TDGetP2PUpdateStatusCallBack tdGetP2PUpdateStatusCallBack) {

	}

	@Override
	public void modifyPwdToActiveDevice(String pwd, final TDSDKListener.TDWifiModifyPwdCallBack tdWifiModifyPwdCallBack) {

	}
	
	@Override
	public void getAbilityObject(AliAbilityBean aliAbilityBean, TDSDKListener.TDGetAbilityObjectCallBack abilityObjectCallBack) {
		InvokeServiceParam request = new InvokeServiceParam();
		Map<String, Object> args = new HashMap<>();
		args.put("Channel", Integer.MAX_VALUE);
		args.put("MajorType", aliAbilityBean.getMajorType());
		args.put("MinorType", aliAbilityBean.getMinorType());
		request.setIotId(devicePannel.getIotId());
		request.setIdentifier("sys_AbilityAssemble");
		request.setArgs(args);
		Gson gson = new Gson();
		String tileJson = gson.toJson(request);
		devicePannel.invokeService(tileJson, new TDPanelCallback() {
			@Override
			public void onMainThreadComplete(boolean b, Object obj) {
				if (!b) {
					abilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				} else {
					try {
						JSONObject jsonObject = new JSONObject((String) obj).optJSONObject("data");
						if (jsonObject == null) {
							abilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							return;
						}
						JSONArray paramArray = jsonObject.optJSONArray("Param");
						if (paramArray == null) {
							abilityObjectCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							return;
						}
						if("1".equals(paramArray.get(0))){
							abilityObjectCallBack.onSuccess(1);
						}else{
							abilityObjectCallBack.onSuccess(0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void getAbilityArray(final TDSDKListener.TDGetAbilityArrayCallBack abilityArrayCallBack) {
		if (iDevTypeId == TDEnumeration.DevType.NetVideoServer.getValue()) {
			recordEnable = true;
		}
		List<Map> paramList = new ArrayList<Map>();
		Map param = new HashMap<String, Object>();
		param.put("Type", 0);
		param.put("Channel", Integer.MAX_VALUE);
		param.put("Param1", 0X09);
		param.put("Param2", 0X26);
		paramList.add(param);
		param = new HashMap<String, Object>();
		param.put("Type", 0);
		param.put("Channel", Integer.MAX_VALUE);
		param.put("Param1", 0X40);
		param.put("Param2", 0X02);
		paramList.add(param);
		InvokeServiceParam request = new InvokeServiceParam();
		final List configAbilityItemBeanList = new ArrayList<>();
		Map<String, Object> args = new HashMap<>();
		args.put("ParamArray", paramList);
		request.setIotId(devicePannel.getIotId());
		request.setIdentifier("sys_DeviceAbilityArray");
		request.setArgs(args);
		Gson gson = new Gson();
		String tileJson = gson.toJson(request);
		devicePannel.invokeService(tileJson, new TDPanelCallback() {
			@Override
			public void onMainThreadComplete(boolean b, Object obj) {
				if (!b) {
					abilityArrayCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				} else {
					try {
						JSONObject jsonObject = new JSONObject((String) obj).optJSONObject("data");
						if (jsonObject == null) {
							abilityArrayCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							return;
						}
						JSONArray paramArray = jsonObject.optJSONArray("ParamArray");

						if (paramArray == null) {
							abilityArrayCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							return;
						}

						for (int i = 0; i < paramArray.length(); i++) {
							String tempJsob = paramArray.optString(i);
							if (tempJsob != null) {
								JSONObject tempObj = new JSONObject(tempJsob);
								JSONArray aJsonArray = tempObj.optJSONArray("Param");
								if (aJsonArray != null) {
									if (getDeviceAuth() == null) {
										TDDeviceAuth tdDeviceAuth = new TDDeviceAuth();
										setDeviceAuth(tdDeviceAuth);
									}
									if("1".equals(aJsonArray.get(0))){
										getDeviceAuth().setIntelAlarmEnable(true);
									}else{
										getDeviceAuth().setIntelAlarmEnable(false);
									}
									if("1".equals(aJsonArray.get(1))){
										getDeviceAuth().setCloudUpdateEnable(true);
									}else{
										getDeviceAuth().setCloudUpdateEnable(false);
									}
								}
							}
						}
						getDeviceAuth().setChannelAlarmTypeEnable(true);
						getDeviceAuth().setOneHoleEnable(true);
						abilityArrayCallBack.onSuccess(configAbilityItemBeanList);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	@Override
	public void addAudioRecord(RecordingAudioEx record, TDSDKListener.TDAddAudioRecordCallBack tdAddAudioRecordCallBack) {

	}

	@Override
	public void modifyAudioRecording(RecordingAudioEx audio, TDSDKListener.TDModifyAudioRecordingCallBack tdModifyAudioRecordingCallBack) {

	}
	
	@Override
	public void deleteAudioRecording(String sId, TDSDKListener.TDDeleteAudioRecordingCallBack tdDeleteAudioRecordingCallBack) {

	}
	
	@Override
	public void notifyCameraUpdateAudio(RecordingAudioEx audio, TDSDKListener.TDNotifyCameraUpdateAudioCallBack tdNotifyCameraUpdateAudioCallBack) {

	}
	
	@Override
	public void getSmartAudios(final TDSDKListener.TDGetSmartAudiosCallBack tdGetSmartAudiosCallBack) {

	}
	
	@Override
	public void playSmartAudio(String listId, TDSDKListener.TDPlaySmartAudioCallBack tdPlaySmartAudioCallBack) {

	}
	
	@Override
	public void setLightStatus(LightStatus lightStatus, TDSDKListener.TDSetLightStatusCallBack setLightStatusCallBack) {

	}

	@Override
	public void getLightStatus(TDSDKListener.TDGetLightStatusCallBack tdGetLightStatusCallBack) {

	}

	@Override
	public void setManualRecord(int channel, SetManualRecord record,
			TDSDKListener.TDSetManualRecordCallBack tdSetManualRecordCallBack) {

	}
	
	@Override
	public void getManualRecord(int channel, SetManualRecord manualRecord,
			final TDSDKListener.TDGetManualRecordCallBack tdGetManualRecordCallBack) {

	}

	@Override
	public void addFaceLib(String libName, String libType, TDSDKListener.TDAddFaceLibListCallBack tdAddFaceLibListCallBack) {

	}

	@Override
	public void set3DPoint(int point, int playbackHandle, LocationPoint[] pLocationPoint, TDSDKListener.TDSet3DPointCallBack tdSet3DPointCallBack) {

	}

	@Override
	public boolean isAdminAuth() {

		return true;

	}

	@Override
	public void modifyDeviceVersion(DeviceVersion deviceVersion,
			TDSDKListener.TDModifyDeviceVersionCallBack tdModifyDeviceVersionCallBack) {

	}

	@Override
	public void getP2PDeviceVersionInfo(
			TDSDKListener.TDGetP2PDeviceVersionInfoCallBack tdGetP2PDeviceVersionInfoCallBack) {

	}

	@Override
	public void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion,
			TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack tdGetP2PDeviceUpdateVersionInfoCallBack) {

	}

	@Override
	public void startP2PDeviceUpdate(DeviceVersion deviceVersion, TDSDKListener.TDStartP2PDeviceUpdateCallBack tdStartP2PDeviceUpdateCallBack) {

	}

	@Override
	public void getUsersManage(TDSDKListener.TDGetUserManegeCallBack tdGetUserManegeCallBack) {

	}
	
	@Override
	public int startUploadFacePic(DeploymentInfo deploymentInfo, TDSDKListener.TDStartUploadFacePicCallBack tdStartUploadFacePicCallBack) {
		return 0;
	}
	
	@Override
	public int uploadFacePicFile(int context, byte[] data) {
		return 0;
	}
	
	@Override
	public int stopUploadFacePic(int context, TDSDKListener.TDStopUploadFacePicCallBack tdStopUploadFacePicCallBack) {
		return 0;
	}
	
	@Override
	public void activateDeviceP2PConfig(final TDSDKListener.TDWifiDeviceConfigCallBack tdWifiDeviceConfigCallBack) {

	}

	/**
	 * 激活P2P设备
	 * @param Pwd 密码
	 * @param confirmPwd 确认密码
	 * @param tdWifiActivationCallBack 激活设备回调
	 */
	@Override
	public void activationDevice(String Pwd, String confirmPwd, final TDSDKListener.TDWifiActivationCallBack tdWifiActivationCallBack) {

	}
	
	@Override
	public void getP2PFaceAlarmEnable(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack tdGetP2PFaceAlarmEnableCallBack) {

	}

	@Override
	public void getAlertPlanState(int channel, final TDSDKListener.TDGetAlertPlanStateCallBack tdGetAlertPlanStateCallBack) {

	}

	@Override
	public void getAlertAlarmDetail(final TDSDKListener.TDGetAlertAlarmDetailCallBack  tdGetAlertAlarmDetailCallBack){

	}

	@Override
	public void setSmartAlarmLink(ConfigAlarmLink configAlarmLink, final TDSDKListener.TDSetSmartAlarmLinkCallBack tdSetSmartAlarmLinkCallBack) {

	}

	@Override
	public void setDevTimeEnable(ConfigDevTime para, TDSDKListener.TDGetDevTimeEnable tdSetDevTimeEnable) {

	}

	@Override
	public void getDevTimeEnable(ConfigDevTime para, TDSDKListener.TDGetDevTimeEnable tdGetDevTimeEnable) {

	}

	@Override
	public void getProgressNum(final TDSDKListener.TDGetProgressNumCallBack tdGetProgressNumCallBack) {

	}
	
	@Override
	public void setP2PFaceAlarmEnable(final int enable, final TDSDKListener.TDSetP2PFaceAlarmEnableCallBack  tdSetP2PFaceAlarmEnableCallBack) {

	}
	
	@Override
	public void getP2PFaceAlarmEnableIsShow(int isShowP2PFaceAlarm, TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack
			tdGetP2PFaceAlarmEnableIsShowCallBack) {

	}

	@Override
	public void getDevctivationStatus(final TDSDKListener.TDWifiActivationStatusCallBack tdWifiActivationStatusCallBack){

	}

	@Override
	public void getDevisCN(final TDSDKListener.TDWifiGetDevisCNCallBack tdWifiGetDevisCNCallBack) {

	}

	@Override
	public void getDeviceFactoryID(final TDSDKListener.TDWifiGetDeviceFactoryIDCallBack tdWifiGetDeviceFactoryIDCallBack ) {

	}

	@Override
	public void getHostInfoByFactoryId(String factoryId, final TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack tdWifiGetHostInfoByFactoryIdIDCallBackList ) {

	}

	@Override
	public void getAbilityAssembleForFaceAlarmConfig(final TDSDKListener.TDGetFacetAbilityAssembleCallBack tdGetFacetAbilityAssembleCallBack){
		InvokeServiceParam request = new InvokeServiceParam();
		Map<String, Object> args = new HashMap<>();
		args.put("MajorType", 0X40);
		args.put("MinorType", 0X0C);
		request.setIotId(devicePannel.getIotId());
		request.setIdentifier("sys_AbilityAssemble");
		request.setArgs(args);
		Gson gson = new Gson();
		String tileJson = gson.toJson(request);
		devicePannel.invokeService(tileJson, new TDPanelCallback() {
			@Override
			public void onMainThreadComplete(boolean b, Object obj) {
				if (!b) {
					tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				} else {
					try {
						JSONObject jsonObject = new JSONObject((String) obj).optJSONObject("data");
						if (jsonObject == null) {
							tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							return;
						}
						FaceConfigEnable faceConfigEnable = new FaceConfigEnable();
						JSONArray array = jsonObject.optJSONArray("Param");
						if(array != null && array.length() > 0){
							int param = array.optInt(0);
							// bit 0 marks the new ability format, bits 0..6 are per-feature flags
							if((param &0X01) == 0X01){
								faceConfigEnable.setSupportNewAbility(true);
								int arr[] = new int[7];
								for(int i = 0; i < 7; i++){
									arr[i] = param >> i &0X01;
								}
								faceConfigEnable.setFaceAlarmConfigAbilityArr(arr);
								if(arr[1] == 0X01 || arr[2] == 0X01 || arr[3] == 0X01 || arr[4] == 0X01){
									faceConfigEnable.setSupportFaceAlarmConfig(true);
								}else{
									faceConfigEnable.setSupportFaceAlarmConfig(false);
								}
								if((param >> 6 & 0X01) == 1){
									faceConfigEnable.setSupportShowFaceSetting(true);
								}else{
									faceConfigEnable.setSupportShowFaceSetting(false);
								}
							}else{
								faceConfigEnable.setSupportNewAbility(false);
							}
							tdGetFacetAbilityAssembleCallBack.onSuccess(0, faceConfigEnable);
						}else{
							tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					}
				}
			}
		});
	}
	
	@Override
    public void logoffDevice() {

	}

	@Override
	public String getChannelIotIdByNum(int channel) {
		String channelIotId = null;
		TDChannel tdChannel = channelInfos.get(channel);
		if (tdChannel != null) {
			channelIotId = tdChannel.getStrid();
		}
		return channelIotId;
	}

	@Override
	public void changeLogonHostInfo(String ip, String port, final TDSDKListener.TDChangeLogonHostInfoCallBack changeLogonHostInfoCallBack) {

	}

	@Override
    public CloudAccount getHostCloudInfo(String ip) {
		return null;
    }

	public void onPropertyChange(final String id, final Map<String, String> property) {

	}

	public void didThingTslLoad() {

	}

	private void sendBroadCast(int code) {
		Intent intent = new Intent();
		intent.putExtra("deviceId", getDeviceId());
		intent.putExtra("event", code);
		intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
		getContext().sendBroadcast(intent);
	}

	private void getAudioSampleRate(int channel, int type) {

	}

	@Override
	public int startRecordAMR(String path) {
		return 0;
	}
	
	@Override
	public int rejectCall(int i) {
		return 0;
	}
	
	@Override
	public int stopRecordAMR(int i) {
		return 0;
	}
	
	@Override
	public long startAudioAMRPlay(String path,
			TDSDKListener.TDStartAudioAMRPlayCallBack tdStartAudioAMRPlayCallBack) {
		return 0;
	}
	
	@Override
	public int stopAudioAMRPlay(long i) {
		return 0;
	}
}
