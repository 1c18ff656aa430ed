package com.mobile.opensdk.business;

import android.text.TextUtils;
import com.mobile.common.po.AlarmRule;
import com.mobile.common.po.AlarmTimeSegment;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.ExtDevAlarmConfig;
import com.mobile.common.po.LinkInfo;
import com.mobile.opensdk.bean.AlertConfig;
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

	/******************************************************
	 **
	 ** 网络与设备
	 **
	 *******************************************************/



	/**
	 * 获取云升级使能状态
	 *
	 * @param getCloudUpdateEnableCallBack 获取云升级使能状态成功或失败的callback
	 */
	@Override
	public void getCloudUpdateEnable(TDSDKListener.TDGetCloudUpdateEnableCallBack getCloudUpdateEnableCallBack) {
		if (getCloudUpdateEnableCallBack == null) {
			return;
		}
		if(getIsOnline()!=1 || getLogonFd()==-1){
			getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		DeviceAbility deviceAbility = new DeviceAbility();
		deviceAbility.setChnNum(Integer.MAX_VALUE);
		int id_list[] = new int[1];
		id_list[0] = 20;
		deviceAbility.setCount(1);
		deviceAbility.setId_list(id_list);
		// 68: 获取设备能力集
		long task_fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long lFd, String buf, int length, int what) {
				BusinessController.getInstance().stopTaskEx(lFd);
				if(buf == null || "".equals(buf)){
					L.e("MessageNotify buf == null");
					getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject cloudUpdateEnable = null;
				try {
					cloudUpdateEnable = new JSONObject(buf);
					if(cloudUpdateEnable.has("ret")){
						int ret =  cloudUpdateEnable.getInt("ret");
						if (ret == 0) {
							JSONObject content = cloudUpdateEnable.getJSONObject("content");
							JSONArray value_list =  content.getJSONArray("value_list");
							JSONArray id_list = content.getJSONArray("id_list");
							for (int i = 0; i < value_list.length(); i++) {
								int id = id_list.getInt(i);
								int value = value_list.optInt(i);
								getCloudUpdateEnableCallBack.onSuccess(id,value);
							}
						} else {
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
		if(task_fd == -1){
			getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if(BusinessController.getInstance().startTask(task_fd)!=0){
			getCloudUpdateEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}



	/**
	 * 查询设备3D预置点巡检权限
	 * @param channelNo	通道号
	 * @param tdGet3DPresetCruiseAuthorityListener 回调callback
	 */
	@Override
	public void get3DPresetCruiseEnable(int channelNo,final TDSDKListener.TDGet3DPresetCruiseAuthorityListener tdGet3DPresetCruiseAuthorityListener){
		if (!BusinessController.getInstance().isUseApiEnable()) {
			tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_ACCESS_TOKEN_INVALID.getValue());
			return;
		}
		if(channelNo<0 || getLogonFd()==-1 || getIsOnline()!=1){
			tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return ;
		}
		DeviceAbility deviceAbility = new DeviceAbility();
		int id_list[] = new int[]{15,16,17};
		deviceAbility.setChnNum(channelNo);
		deviceAbility.setCount(id_list.length);
		deviceAbility.setId_list(id_list);
		deviceAbility.setValue_list(new int[]{0});
		deviceAbility.setResult(0);
		long setCruisefd =  BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),channelNo, 68,deviceAbility,
				new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public  void MessageNotify(long lFd, String buf, int length, int what) {
						BusinessController.getInstance().stopTaskEx(lFd);
						try {
							if(TextUtils.isEmpty(buf)){
								int go2Error = BusinessController.getInstance().getLastErrorCode();
								tdGet3DPresetCruiseAuthorityListener.onError(go2Error);
							}else{
								JSONObject jsonObject = new JSONObject(buf);
								int ret = jsonObject.optInt("ret");
								if (ret != 0) {
									tdGet3DPresetCruiseAuthorityListener.onSuccess(ret,null);
								} else {
									JSONObject content = jsonObject.optJSONObject("content");
									if(content == null){
										tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
									}else{
										JSONArray valueArr = content.getJSONArray("value_list");
										JSONArray idArr = content.getJSONArray("id_list");
										if(valueArr.length()<1 || idArr.length()<1){
											tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
										}else{
											int returns[] = new int[3];
											for (int i = 0; i < valueArr.length(); i++) {
												returns[i] = valueArr.optInt(i);
											}
											tdGet3DPresetCruiseAuthorityListener.onSuccess(ret,returns);
										}
									}
								}
							}
						} catch (JSONException e) {
							L.e("e "+ e.getMessage());
							tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		if(setCruisefd == -1){
			L.e("setCruisefd == -1");
			tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
		}else{
			if(BusinessController.getInstance().startTask(setCruisefd)!=0){
				L.e("startTask set3DLocationFd failed");
				tdGet3DPresetCruiseAuthorityListener.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			}
		}
	}

	/**
	 * 上传人脸图片数据
	 *
	 * @param channelNo 通道号
	 * @param picData 图片数据
	 */
	@Override
	public  int uploadFacePicFile(int channelNo, byte[] picData){
		if(picData.length <= 0){
			return -1;
		}
		return BusinessController.getInstance().sdkUploadFacePicSend(channelNo,picData,picData.length);
	}

	/**
	 * 停止上传人脸图片
	 *
	 * @param channelNo 通道号
	 * @param callBack 回调函数
	 */
	@Override
	public  int stopUploadFacePic(int channelNo,final TDSDKListener.TDStopUploadFacePicCallBack callBack){
		if(callBack == null){
			return -1;
		}
		setStopUploadFacePicCallBack(callBack);

		return BusinessController.getInstance().sdkStopUploadFacePic(channelNo);
	}



	/**
	 * 查询报警配置通道开关状态
	 *
	 * @param channelNo 要获取的通道
	 * @param getAlertPlanStateCallBack 回调
	 */
	@Override
	public void getAlertPlanState(int channelNo,TDSDKListener.TDGetAlertPlanStateCallBack getAlertPlanStateCallBack){
		if (null == getAlertPlanStateCallBack) {
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		long task_fd = BusinessController.getInstance().sdkGetAlertChannelConfig(getLogonFd(), channelNo-1, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long lFd, String buf, int length, int what) {
				BusinessController.getInstance().stopTaskEx(lFd);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject alarmInfoJsonObj = null;
				try {
					alarmInfoJsonObj = new JSONObject(buf);
					if (alarmInfoJsonObj.has("ret")) {
						int ret = alarmInfoJsonObj.getInt("ret");
						if (ret == 0) {
							JSONObject content = alarmInfoJsonObj.getJSONObject("content");
							getAlertPlanStateCallBack.onSuccess(content);
						} else {
							getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					} else {
						getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (task_fd == -1) {
			getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(task_fd) != 0) {
			getAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}



	/**
	 * 设置报警计划状态
	 *
	 * @param channelNo  要设置的通道
	 * @param alertConfig 报警配置
	 * @param setAlertPlanStateCallBack 回调
	 */
	@Override
	public void setAlertPlanState(int channelNo, AlertConfig alertConfig,TDSDKListener.TDSetAlertPlanStateCallBack setAlertPlanStateCallBack){
		if (null == setAlertPlanStateCallBack) {
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		long task_fd = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), alertConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long lFd, String buf, int length, int what) {
				BusinessController.getInstance().stopTaskEx(lFd);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject alarmInfoJsonObj = null;
				try {
					alarmInfoJsonObj = new JSONObject(buf);
					if (alarmInfoJsonObj.has("ret")) {
						int ret = alarmInfoJsonObj.getInt("ret");
						setAlertPlanStateCallBack.onSuccess(ret);
					} else {
						setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (task_fd == -1) {
			setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(task_fd) != 0) {
			setAlertPlanStateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}

	}

	/**
	 * 获取报警录像时间参数
	 *
	 * @param channelNo 通道号
	 */
	@Override
	public void getSettingAlarmParam(int channelNo, TDSDKListener.TDGetSettingAlarmParamCallBack getSettingAlarmParamCallBack) {
		if (null == getSettingAlarmParamCallBack) {
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		AlarmRule alarmRule = new AlarmRule();
		// 31: 获取报警规则
		long task_fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 31, alarmRule, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long lFd, String buf, int length, int what) {
				BusinessController.getInstance().stopTaskEx(lFd);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(buf);
					int ret = jsonObject.getInt("ret");
					if (ret == 0) {
						JSONObject content = jsonObject.getJSONObject("content");
						AlarmRule alarmRule = new AlarmRule();
						alarmRule.setChannal(new int[]{channelNo});
						alarmRule.setPre_enable(content.getInt("preEnable"));// 录像提前是否开启
						alarmRule.setDelay_time(content.getInt("delayTime"));  // 录像延时时间（s)
						alarmRule.setPre_time(content.getInt("preTime"));    // 录像提前时间(s)
						getSettingAlarmParamCallBack.onSuccess(alarmRule);
					} else {
						int go2Error = BusinessController.getInstance().getLastErrorCode();
						getSettingAlarmParamCallBack.onError(go2Error);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (task_fd == -1) {
			getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(task_fd) != 0) {
			getSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	/**
	 * 设置报警录像时间参数
	 *
	 * @param channelNo 通道号
	 * @param alarmRule    设置的设备报警时间参数class
	 * @param setSettingAlarmParamCallBack  回调
	 */
	@Override
	public void setSettingAlarmParam(int channelNo, AlarmRule alarmRule, final TDSDKListener.TDSetSettingAlarmParamCallBack setSettingAlarmParamCallBack) {
		if (null == setSettingAlarmParamCallBack) {
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		alarmRule.setChannal(new int[]{channelNo});
		// 32: 设置报警规则
		long task_fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 32, alarmRule, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long lFd, String buf, int length, int what) {
				BusinessController.getInstance().stopTaskEx(lFd);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(buf);
					int ret = jsonObject.getInt("ret");
					if (ret == 0) {
						setSettingAlarmParamCallBack.onSuccess(ret);
					} else {
						int go2Error = BusinessController.getInstance().getLastErrorCode();
						setSettingAlarmParamCallBack.onError(go2Error);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));

		if (task_fd == -1) {
			setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(task_fd) != 0) {
			setSettingAlarmParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}

	}


	/**
	 * 获取报警输入设备的报警详情
	 *
	 * @param getAlertAlarmDetailCallBack 获取报警输入设备的报警详情 回调
	 */
	@Override
	public void getAlertAlarmDetail(TDSDKListener.TDGetAlertAlarmDetailCallBack getAlertAlarmDetailCallBack) {
		if (null == getAlertAlarmDetailCallBack) {
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		ExtDevAlarmConfig extDevAlarmConfig = new ExtDevAlarmConfig();
		extDevAlarmConfig.setAlarm_type(1);
		// 26: 获取外接设备报警配置
		long task_fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 26, extDevAlarmConfig, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long lFd, String buf, int length, int what) {
				BusinessController.getInstance().stopTaskEx(lFd);
				if (buf == null || "".equals(buf)) {
					L.e("MessageNotify buf == null");
					getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					return;
				}
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(buf);
					int ret = jsonObject.getInt("ret");
					if (ret == 0) {
						JSONObject content = jsonObject.getJSONObject("content");
						if(content == null){
							getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}

						ExtDevAlarmConfig extDevAlarmConfig = new ExtDevAlarmConfig();
						AlarmTimeSegment alarmTimeSegment = new AlarmTimeSegment();
						int alarm_enable = content.getInt("alarm_enable");
						int alarm_type = content.getInt("alarm_type");
						int disarm_enable = content.getInt("disarm_enable");
						int temp_up = content.getInt("temp_up");

						JSONArray jsonArray_info = content.getJSONArray("LinkInfo");
						if (jsonArray_info == null) {
							getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}
						List<LinkInfo> linkInfoArr = new ArrayList<>();
						for (int j = 0; j < jsonArray_info.length(); j++) {
							LinkInfo linkInfo = new LinkInfo();
							JSONObject jsonObject_info = jsonArray_info.getJSONObject(j);
							if (jsonObject_info != null) {
								int type = jsonObject_info.getInt("type");
								int id = jsonObject_info.getInt("id");
								int enable = jsonObject_info.getInt("enable");
								String name = jsonObject_info.getString("name");
								linkInfo.setType(type);
								linkInfo.setId(id);
								linkInfo.setEnable(enable);
								linkInfo.setName(name);
								linkInfoArr.add(linkInfo);
							}
						}
						extDevAlarmConfig.setInfo(linkInfoArr);

						JSONObject time_seg = content.getJSONObject("time_seg");
						if (time_seg == null) {
							getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}
						int start_hour = time_seg.getInt("start_hour");
						int start_minute = time_seg.getInt("start_minute");
						int start_second = time_seg.getInt("start_second");
						int stop_hour = time_seg.getInt("stop_hour");
						int stop_minute = time_seg.getInt("stop_minute");
						int stop_second = time_seg.getInt("stop_second");
						JSONArray day_list = time_seg.getJSONArray("day_list");
						if (day_list == null) {
							getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}
						int[] dayList = new int[day_list.length()];
						for (int j = 0; j < day_list.length(); j++) {
							int day = day_list.getInt(j);
							dayList[j] = day;
						}
						alarmTimeSegment.setStart_hour(start_hour);
						alarmTimeSegment.setStart_minute(start_minute);
						alarmTimeSegment.setStart_second(start_second);
						alarmTimeSegment.setStop_hour(stop_hour);
						alarmTimeSegment.setStop_minute(stop_minute);
						alarmTimeSegment.setStop_second(stop_second);
						alarmTimeSegment.setDay_list(dayList);

						extDevAlarmConfig.setAlarm_enable(alarm_enable);
						extDevAlarmConfig.setAlarm_type(alarm_type);
						extDevAlarmConfig.setDisarm_enable(disarm_enable);
						extDevAlarmConfig.setTemp_up(temp_up);

						extDevAlarmConfig.setTime_seg(alarmTimeSegment);
						getAlertAlarmDetailCallBack.onSuccess(extDevAlarmConfig);
					} else {
						getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				} catch (JSONException e) {
					e.printStackTrace();
					getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (task_fd == -1) {
			getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(task_fd) != 0) {
			getAlertAlarmDetailCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}


	}
}
