package com.mobile.opensdk.business;

import android.text.TextUtils;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.VideoParam;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.AlertStatus;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.VideoAlertTypeList;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.TDSDKListener.TDChangeLogonHostInfoCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetVideoAlertPauseCallBack;
import com.mobile.opensdk.sdk.bean.TDConstants.AlertType;
import com.mobile.opensdk.sdk.bean.TDConstants.TDMessageCode;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.mobile.wiget.util.L;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息类
 *
 */
public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackControllerListener {

	// 获取视频参数
	@Override
	public void getVideoParam(final int channelNo, final TDSDKListener.TDGetVideoParamCallBack getVideoParamCallBack) {
		if (getVideoParamCallBack == null) {
			L.e("setVideoParamCallBack == null");
			return;
		}
		// 判断设备是否在线，是否已经登录，没有登录就不予操作
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getVideoParamCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		// 获取视频参数
		VideoParam videoParam = new VideoParam();
		long videoParamSettingFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 48,
				videoParam, new MessageCallBackController(new MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long loginFd, String jsonResult, int what, int arg2) {
						BusinessController.getInstance().stopTaskEx(loginFd);
						try {
							if (jsonResult == null || "".equals(jsonResult)) {
								L.e("MessageNotify buf == null");
								getVideoParamCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							JSONObject json = new JSONObject(jsonResult);
							int ret = json.getInt("ret");
							if (ret == 0) {
								VideoParam videoParam = new VideoParam();
								JSONObject contentJson = json.getJSONObject("content");
								if (contentJson == null) {
									getVideoParamCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
									return;
								}
								videoParam.setiVideoBrightness(contentJson.getInt("brightness"));
								videoParam.setiVideoChroma(contentJson.getInt("chroma"));
								videoParam.setiVideoConrtas(contentJson.getInt("contrast"));
								videoParam.setiVideoSaturability(contentJson.getInt("saturability"));
								getVideoParamCallBack.onSuccess(videoParam);

							} else {
								int errorCode = BusinessController.getInstance().getLastErrorCode();
								getVideoParamCallBack.onError(errorCode);
							}

						} catch (JSONException e) {
							L.d("JSONException e error ");
							e.printStackTrace();
							getVideoParamCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		if (videoParamSettingFd == -1) {
			L.e("videoParamSettingFd == -1");
			getVideoParamCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(videoParamSettingFd) != 0) {
			L.e("!startTask");
			getVideoParamCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	// 获取报警与预置点能力（能力项 12 / 16）
	@Override
	public void getAlertAndPresetAbility(final int channelNo, final TDSDKListener.TDGetAlertAndPresetAbilityCallBack getAlertAndPresetAbilityCallBack) {
		if (getAlertAndPresetAbilityCallBack == null) {
			L.e("getAlertAndPresetAbilityCallBack == null");
			return;
		}
		// 判断设备是否在线，是否已经登录，没有登录就不予操作
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		//获取当前设备的报警能力
		DeviceAbility dy = new DeviceAbility();
		dy.setChnNum(channelNo);
		dy.setCount(2);
		dy.setId_list(new int[]{
						12,
						16
				}
		);
		dy.setValue_list(new int[]{0});


		long abilityFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 68,
				dy, new MessageCallBackController(new MessageCallBackControllerListener() {

					@Override
					public void MessageNotify(long taskId, String buf, int arg1, int arg2) {

						BusinessController.getInstance().stopTaskEx(taskId);
						try {
							if (buf == null || "".equals(buf)) {
								getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
								return;
							}
							if (TextUtils.isEmpty(buf)) {
								int errorCode = BusinessController.getInstance().getLastErrorCode();
								getAlertAndPresetAbilityCallBack.onError(errorCode);
								return;
							}
							JSONObject json = new JSONObject(buf);
							if (json.optInt("ret") != 0) {
								int errorCode = BusinessController.getInstance().getLastErrorCode();
								getAlertAndPresetAbilityCallBack.onError(errorCode);
								return;
							}
							JSONObject contentJson = json.optJSONObject("content");
							if (contentJson == null) {
								getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							JSONArray valueList = contentJson.getJSONArray("value_list");
							JSONArray idList = contentJson.getJSONArray("id_list");

							if (valueList.length() < 1 || idList.length() < 1){
								getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}

							int presetType = -1;
							int warnType = -1;
							for (int i = 0; i < valueList.length(); i++) {
								int intelId = idList.getInt(i);
								if(intelId == 12){
									presetType = valueList.optInt(i);
								} else if (intelId == 16) {
									warnType = valueList.optInt(i);
								}
							}
							getAlertAndPresetAbilityCallBack.onSuccess(presetType,warnType);
						} catch (JSONException e) {
							L.e("e " + e.getMessage());
							getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		if (abilityFd == -1) {
			L.e("loginFd == -1");
			getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(abilityFd) != 0) {
			getAlertAndPresetAbilityCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}

	}

	//获取通道授权列表
	@Override
	public void getChannelAuthList(final TDSDKListener.TDGetChannelAuthListCallBack getChannelAuthListCallBack) {
		List<TDChannelAuth> channelAuths = getChannelAuthList();
		if (channelAuths != null && channelAuths.size() > 0 ){
			if (getChannelAuthListCallBack!= null) {
				getChannelAuthListCallBack.onSuccess(channelAuths);
			}
		}else {
			// 本地没有缓存时向主机查询
			getHostChannelIntelAlarm(getChannelAuthListCallBack);
		}
	}

	//获取旧版报警通道状态
	@Override
	public void  getOldAlertChannels(final int channelNo, final TDSDKListener.TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack){
		if(getOldAlertChannelsCallBack == null){
			L.e("getOldAlertChannelsCallBack == null");
			return;
		}
		//判断设备是否在线，是否已经登录 没有登录就不予操作
		if(getIsOnline() != 1 || getLogonFd() == -1){
			getOldAlertChannelsCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		//获取通道的报警绑定值
		AlertStatus as = new AlertStatus();
		as.setChannelNum(0); //通道号传0
		long oldAlertChannelFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 51,
				as, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long loginFd, String jsonResult, int arg1, int arg2) {
				BusinessController.getInstance().stopTaskEx(loginFd);

				try {
					if(jsonResult != null && !"".equals(jsonResult)){
						JSONObject json = new JSONObject(jsonResult);
						//返回值验证--成功
						if(json.optInt("ret") == 0){
							JSONObject content = json.getJSONObject("content");
							JSONArray alarmUnions = content.getJSONArray("state");
							if(alarmUnions == null || alarmUnions.length() <= 0) {
								getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							int result = (Integer) alarmUnions.get(channelNo - 1);
							getOldAlertChannelsCallBack.onSuccess(result);
						}else{
							int errorCode = BusinessController.getInstance().getLastErrorCode();
							getOldAlertChannelsCallBack.onError(errorCode);
						}
					}else{
						getOldAlertChannelsCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}

				} catch (JSONException e) {
					L.e("e " + e.getMessage());
					getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}

			}
		}));

		if(oldAlertChannelFd == -1){
			getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
			return;
		}

		if(BusinessController.getInstance().startTask(oldAlertChannelFd) != 0){
			getOldAlertChannelsCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
		}
	}

	//获取报警计划配置
	@Override
	public void getAlertPlanList(final int channelNo,final int alertType,final TDSDKListener.TDGetAlertPlanListCallBack getAlertPlanListCallBack){

		if(getAlertPlanListCallBack == null){
			L.e("getAlertPlanListCallBack == null");
			return;
		}

		if(getIsOnline() != 1 || getLogonFd() == -1){
			getAlertPlanListCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		AlertConfig ac = new AlertConfig();
		ac.setChanNo(channelNo-1);
		ac.setSelectType(alertType);
		long getAlertPlanListFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo-1, 52,
				ac, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long loginFd, String jsonResult, int arg1, int arg2) {
				BusinessController.getInstance().stopTaskEx(loginFd);

				try {
					if(jsonResult != null && !"".equals(jsonResult)){
						//解析json配置
						JSONObject json = new JSONObject(jsonResult);

						if(json.optInt("ret") == 0){
							JSONObject  contentJson = json.getJSONObject("content");
							int result = -1;
							if(contentJson == null){
								getAlertPlanListCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							if(alertType == AlertType.PLAN_TYPE_OLD.getValue()) {
								result = contentJson.getInt("enable");
								getAlertPlanListCallBack.onSuccess(result, contentJson);
							}else{
								getAlertPlanListCallBack.onSuccess(alertType, contentJson);
							}

						}else{
							int errorCode = BusinessController.getInstance().getLastErrorCode();
							getAlertPlanListCallBack.onError(errorCode);
						}

					}else{
						getAlertPlanListCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
					}

				} catch (JSONException e) {
					L.e("e " + e.getMessage());
					getAlertPlanListCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if(getAlertPlanListFd == -1){
			getAlertPlanListCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if(BusinessController.getInstance().startTask(getAlertPlanListFd) != 0){
			getAlertPlanListCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}

	}

	//更改登录信息
	@Override
	public void changeLogonHostInfo(String privateUsername, String privatePassword, final TDChangeLogonHostInfoCallBack changeLogonHostInfoCallBack){

		if(changeLogonHostInfoCallBack == null){
			L.e("changeLogonHostInfoCallBack == null");
			return;
		}
		//判断存放的 用户名 和密码是否为空
		if("".equals(privateUsername) ||"".equals(privatePassword)){

			changeLogonHostInfoCallBack.onError(TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
			return;
		}
		setUsername(privateUsername);
		setPassword(privatePassword);

		logoffDevice();
		logonDevice();
		changeLogonHostInfoCallBack.onSuccess(0);

	}

	//设置视频联动暂停时间
	@Override
	public void setVideoAlertPause(final int channelNo, final int status, final TDSetVideoAlertPauseCallBack setVideoAlertPauseCallBack) {
		if (setVideoAlertPauseCallBack == null) {
			L.e("setVideoAlertPauseCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			setVideoAlertPauseCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		CommonSwitch cs = new CommonSwitch();
		cs.setChnNum(channelNo);
		cs.setCmd(3);
		cs.setCount(1);
		cs.setStatus(new int[]{status});
		long sdkSetconfigEx = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 69,
				cs, new MessageCallBackController(new MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long arg0, String jsonResult, int arg1, int arg2) {
						BusinessController.getInstance().stopTaskEx(arg0);
						try {
							if (jsonResult != null && !"".equals(jsonResult)) {
								JSONObject json = new JSONObject(jsonResult);
								int ret = json.optInt("ret");
								if (ret != 0) {
									setVideoAlertPauseCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
									return;
								} else {
									setVideoAlertPauseCallBack.onSuccess(ret);
								}
							} else {
								setVideoAlertPauseCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
							}
						} catch (JSONException e) {
							e.printStackTrace();
							setVideoAlertPauseCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						}
					}
				}));
		if (sdkSetconfigEx == -1) {
			setVideoAlertPauseCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(sdkSetconfigEx) != 0) {
			setVideoAlertPauseCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	//获取视频报警类型
	@Override
	public void getVideoAlertType(final int channelNo, final TDSDKListener.TDGetVideoAlertTypeCallBack getVideoAlertTypeCallBack) {
		if (getVideoAlertTypeCallBack == null){
			L.e("getVideoAlertTypeCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getVideoAlertTypeCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		VideoAlertTypeList vatl = new VideoAlertTypeList();
		vatl.setChannel(channelNo);
		long sdkGetConfigEx = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 72,
			vatl, new MessageCallBackController(new MessageCallBackControllerListener() {
				@Override
				public void MessageNotify(long arg0, String jsonResult, int arg1, int arg2) {
					BusinessController.getInstance().stopTaskEx(arg0);
					try {
						if (jsonResult != null && !"".equals(jsonResult)) {
							JSONObject jsonObject = new JSONObject(jsonResult);
							int ret = jsonObject.optInt("ret");
							if (ret != 0) {
								int errorCode = BusinessController.getInstance().getLastErrorCode();
								getVideoAlertTypeCallBack.onError(errorCode);
								return;
							}
							JSONObject contentJson = jsonObject.optJSONObject("content");
							if (contentJson == null) {
								L.e("contentJson == null");
								getVideoAlertTypeCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							JSONArray alertList = contentJson.optJSONArray("select_type_list");

							if (alertList == null || alertList.length() <= 0) {
								L.e("alertList == null");
								getVideoAlertTypeCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}

							//在此只要单选的值
							int videoAlertValue =0;
							if (contentJson.optInt("select_type_count") == 1 && alertList.length() > 0){
								videoAlertValue= alertList.getInt(0);
							}

							getVideoAlertTypeCallBack.onSuccess(videoAlertValue);
						} else {
							getVideoAlertTypeCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
						}
					} catch (JSONException e) {
						e.printStackTrace();
						getVideoAlertTypeCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
				}
			}));
		if (sdkGetConfigEx == -1) {
			getVideoAlertTypeCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(sdkGetConfigEx) != 0) {
			getVideoAlertTypeCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

}
