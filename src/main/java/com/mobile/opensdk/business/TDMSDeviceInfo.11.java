package com.mobile.opensdk.business;
import com.mobile.common.po.ConfigCommonPara;
import com.mobile.common.po.DiskConfig;
import com.mobile.common.po.DiskInfo;
import com.mobile.common.po.FormatDiskConfig;
import com.mobile.common.po.LightStatus;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener.TDFormatDiskCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetInfraredLamStatusCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetLightStatusCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetSmartAudiosCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetTFCardInformationCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDPlaySmartAudioCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetInfraredLamStatusCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetLightStatusCallBack;
import com.mobile.opensdk.sdk.bean.TDConstants.TDMessageCode;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.mobile.wiget.util.L;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackControllerListener {

	@Override
	public void getLightStatus(final TDGetLightStatusCallBack getLightStatusCallBack) {
		if (getLightStatusCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getLightStatusCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		LightStatus lightStatus = new LightStatus();
		long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 61, lightStatus, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getLightStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					int retType = json.getInt("ret");

					if (retType == 0) {
						LightStatus lightStatusItem = new LightStatus();
						JSONObject content = json.getJSONObject("content");

						int ledcnt = content.getInt("ledcnt");
						lightStatusItem.setLedcnt(ledcnt);
						int[] ledvalue = new int[ledcnt];
						JSONArray array = content.getJSONArray("ledvalue");
						for (int i = 0; i < array.length(); i++) {
							ledvalue[i] = (Integer) array.get(i);
						}

						lightStatusItem.setLedvalue(ledvalue);
						lightStatusItem.setLedvaluesize(ledcnt);
						getLightStatusCallBack.onSuccess(lightStatusItem);
					} else {
						getLightStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}

				} catch (JSONException e) {
					e.printStackTrace();
					getLightStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (taskId == -1) {
			getLightStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			getLightStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void setLightStatus(LightStatus lightStatus, final TDSetLightStatusCallBack setLightStatusCallBack) {
		if (setLightStatusCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			setLightStatusCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 60, lightStatus, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					setLightStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					int retType = json.getInt("ret");
					if (retType == 0) {
						setLightStatusCallBack.onSuccess(retType);
					} else {
						int code = BusinessController.getInstance().getLastErrorCode();
						setLightStatusCallBack.onError(code);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					setLightStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (taskId == -1) {
			setLightStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			setLightStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void getInfraredLamStatus(final TDGetInfraredLamStatusCallBack getInfraredLamStatusCallBack) {
		
		if (getInfraredLamStatusCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getInfraredLamStatusCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		ConfigCommonPara inputPara = new ConfigCommonPara();
		inputPara.setEnable(1);
		inputPara.setPara_type(7);
		long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 18, inputPara, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					if(!json.has("ret")){
						getInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					int retType = json.getInt("ret");					
					if (retType == 0) {
						JSONObject content = json.getJSONObject("content");
                        int enble =content.getInt("enable");
						getInfraredLamStatusCallBack.onSuccess(enble);
					} else {
						int code = BusinessController.getInstance().getLastErrorCode();
						getInfraredLamStatusCallBack.onError(code);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					getInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (taskId == -1) {
			getInfraredLamStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			getInfraredLamStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void setInfraredLamStatus(ConfigCommonPara setPara, final TDSetInfraredLamStatusCallBack setInfraredLamStatusCallBack) {

		if (setInfraredLamStatusCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			setInfraredLamStatusCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 17, setPara, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					setInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					if(!json.has("ret")){
						setInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					int retType = json.getInt("ret");
					if (retType == 0) {
						setInfraredLamStatusCallBack.onSuccess(retType);
					} else {
						int code = BusinessController.getInstance().getLastErrorCode();
						setInfraredLamStatusCallBack.onError(code);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					setInfraredLamStatusCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (taskId == -1) {
			setInfraredLamStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			setInfraredLamStatusCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void getTFCardInformation(final TDGetTFCardInformationCallBack getTFCardInformationCallBack) {
		
		if (getTFCardInformationCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getTFCardInformationCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		DiskConfig diskConfig = new DiskConfig();
		long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 58, diskConfig, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getTFCardInformationCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					if(!json.has("ret")){
						getTFCardInformationCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					int retType = json.getInt("ret");
					if (retType == 0) {
						JSONObject content = json.getJSONObject("content");
						if(content==null){
							getTFCardInformationCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}
						ArrayList<DiskInfo> diskInfoList = new ArrayList<DiskInfo>();
						DiskConfig config = new DiskConfig();
						int diskcntItem = content.getInt("diskcnt");
						config.setDiskcnt(diskcntItem);
						if (content.getInt("diskcnt") > 0) {
							JSONArray infoArray = content.optJSONArray("disk_info");
							diskInfoList.clear();
							for (int i = 0; i < infoArray.length(); i++) {
								DiskInfo diskInfo = new DiskInfo();
								diskInfo.setDisk_id(infoArray.getJSONObject(i).getInt("disk_id"));
								diskInfo.setDiskfree(infoArray.getJSONObject(i).getInt("disk_free"));
								diskInfo.setDiskname(infoArray.getJSONObject(i).getString("diskname"));
								diskInfo.setDiskused(infoArray.getJSONObject(i).getInt("disk_used"));
								diskInfo.setDisksize(infoArray.getJSONObject(i).getInt("disk_size"));
								diskInfo.setSubareacnt(infoArray.getJSONObject(i).getInt("subareacnt"));
								diskInfo.setUseforbackup(infoArray.getJSONObject(i).getInt("useforbackup"));
								diskInfo.setFormatstate(infoArray.getJSONObject(i).getInt("formatstate"));
								diskInfo.setSleepstate(infoArray.getJSONObject(i).getInt("sleepstate"));
								diskInfoList.add(diskInfo);
							}
							getTFCardInformationCallBack.onSuccess(diskInfoList);
						} else {
							getTFCardInformationCallBack.onSuccess(diskInfoList);
						}
					} else {
						getTFCardInformationCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}

				} catch (JSONException e) {
					getTFCardInformationCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					e.printStackTrace();
				}
			}
		}));
		if (taskId == -1) {
			getTFCardInformationCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			getTFCardInformationCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void formatDisk(FormatDiskConfig formatDiskConfig, final TDFormatDiskCallBack formatDiskCallBack) {
		
		if (formatDiskCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			formatDiskCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		long taskId = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 57, formatDiskConfig, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					formatDiskCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					if(!json.has("ret")){
						int code = BusinessController.getInstance().getLastErrorCode();
						formatDiskCallBack.onError(code);
						return;
					}
					int retType = json.getInt("ret");
					formatDiskCallBack.onSuccess(retType);
				} catch (JSONException e) {
					formatDiskCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					e.printStackTrace();
				}
			}
		}));
		if (taskId == -1) {
			formatDiskCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			formatDiskCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}

		setFormatDiskCallBack(formatDiskCallBack);
	}
	
	@Override
	public void getSmartAudios(final TDGetSmartAudiosCallBack getSmartAudiosCallBack) {
		if (getSmartAudiosCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getSmartAudiosCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		
		long taskId = BusinessController.getInstance().sdkGetAudioRecordingList(getLogonFd(), new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getSmartAudiosCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				List<RecordingAudioEx> list = new ArrayList<RecordingAudioEx>();
				//默认第一个
				RecordingAudioEx audioEx = new RecordingAudioEx();
				audioEx.setRecordingType(0);
				audioEx.setAudioName("");
				list.add(audioEx);
				try {
					JSONObject jsonObject = new JSONObject(buf);
					JSONObject content = jsonObject.getJSONObject("content");
					if(content==null){
						getSmartAudiosCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					JSONArray recordsArray = content.getJSONArray("records");
					if(recordsArray==null){
						getSmartAudiosCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					for(int i=0;i<recordsArray.length();i++){
						JSONObject record = recordsArray.getJSONObject(i);
						RecordingAudioEx item = new RecordingAudioEx();
						item.setAudioName(record.getString("audio_name"));
						item.setRecordingType(record.getInt("recording_type"));
						item.setAudioId(record.optInt("audio_id"));
						list.add(item);
					}	
					getSmartAudiosCallBack.onSuccess(list);
				} catch (JSONException e) {
					e.printStackTrace();
					getSmartAudiosCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}		
			}
		}));
		if (taskId == -1) {
			getSmartAudiosCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			getSmartAudiosCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}

	@Override
	public void playSmartAudio(String audioName,final TDPlaySmartAudioCallBack playSmartAudioCallBack) {
		if (playSmartAudioCallBack == null) {
			return;
		}

		if (getIsOnline() != 1 || getLogonFd() == -1) {
			playSmartAudioCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		
		long taskId = BusinessController.getInstance().sdkPlayAudioRecording(getLogonFd(), audioName, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long task_id, String buf, int task_tag, int custom_id) {
				BusinessController.getInstance().stopTaskEx(task_id);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					playSmartAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				try {
					JSONObject json = new JSONObject(buf);
					int retType = json.getInt("ret");
					if (retType == 0) {
						playSmartAudioCallBack.onSuccess(retType);
					}else{
						playSmartAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					playSmartAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}		
			}
		}));
		if (taskId == -1) {
			playSmartAudioCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(taskId);
		if (result != 0) {
			playSmartAudioCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
	}
}
