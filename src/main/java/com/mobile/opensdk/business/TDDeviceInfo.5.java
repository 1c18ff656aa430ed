package com.mobile.opensdk.business;

import android.text.TextUtils;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.VideoParam;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.AlertStatus;
import com.mobile.opensdk.bean.ConfigVideoFlip;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener
{
	@Override
	public void setChannelFilp(int channelNo,final TDSDKListener.TDSetChannelFilpCallBack setChannelFilpCallBack)
	{
		if (setChannelFilpCallBack == null)
		{
			L.e("setChannelFilpCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		ConfigVideoFlip cv = new ConfigVideoFlip();
		cv.setFlip(3L);
		long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 4, cv, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			public void MessageNotify(long SeqNo, String jsnCmd, int nJsnLen, int nContext) {
				BusinessController.getInstance().stopTaskEx(SeqNo);
				try {
					if (jsnCmd == null || "".equals(jsnCmd)) {
						L.e("MessageNotify buf == null");
						setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
						return;
					}
					JSONObject jsonObject = new JSONObject(jsnCmd);
					int ret = jsonObject.getInt("ret");
					if (ret != 0) {
						int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
						setChannelFilpCallBack.onError(lastErrorCode);
						return;
					}
					setChannelFilpCallBack.onSuccess(ret);
				} catch (JSONException e) {
					L.d("JSONException e error ");
					e.printStackTrace();
					setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}

			}
		}));
		if (fd == -1) {
			setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(fd) != 0) {
			setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}
	@Override
	public void setVideoParam(int channelNo, final VideoParam videoParam, final TDSDKListener.TDSetVideoParamCallBack setVideoParamCallBack)
	{
		if (setVideoParamCallBack == null)
		{
			L.e("setVideoParamCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 29,videoParam , new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			public void MessageNotify(long SeqNo, String jsnCmd, int nJsnLen, int nContext) {
				BusinessController.getInstance().stopTaskEx(SeqNo);
				try {
					if (jsnCmd == null || "".equals(jsnCmd)) {
						L.e("MessageNotify buf == null");
						setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
						return;
					}
					JSONObject jsonObject = new JSONObject(jsnCmd);
					int ret = jsonObject.getInt("ret");
					if (ret == 0) {
						setVideoParamCallBack.onSuccess(ret);
					} else {
						int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
						setVideoParamCallBack.onError(lastErrorCode);
						L.e("videoParamSetting ret !=0");
					}
				} catch (JSONException e) {
					L.d("JSONException e error ");
					e.printStackTrace();
					setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				}

			}
		}));
		if (fd == -1) {
			L.e("videoParamSettingFd == -1");
			setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(fd) != 0) {
			L.e("!startTask");
			setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}
	@Override
	public void getVideoParam(int channelNo, final TDSDKListener.TDGetVideoParamCallBack getVideoParamCallBack)
	{
		if (getVideoParamCallBack == null)
		{
			L.e("setVideoParamCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1){
			getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		VideoParam bean = new VideoParam();
		long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 48, bean, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			public void MessageNotify(long SeqNo, String jsnCmd, int nJsnLen, int nContext) {
				BusinessController.getInstance().stopTaskEx(SeqNo);
				try {
					if (jsnCmd == null || "".equals(jsnCmd)) {
						L.e("MessageNotify buf == null");
						getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					JSONObject jsonObject = new JSONObject(jsnCmd);
					int ret = jsonObject.getInt("ret");
					if (ret == 0) {
						VideoParam videoParam = new VideoParam();

						JSONObject content = jsonObject.getJSONObject("content");
						if (content == null) {
							getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}
						videoParam.setiVideoBrightness(content.getInt("brightness"));
						videoParam.setiVideoChroma(content.getInt("chroma"));
						videoParam.setiVideoConrtas(content.getInt("contrast"));
						videoParam.setiVideoSaturability(content.getInt("saturability"));

						getVideoParamCallBack.onSuccess(videoParam);
					} else {
						int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
						getVideoParamCallBack.onError(lastErrorCode);
					}
				} catch (JSONException e) {
					L.d("JSONException e error ");
					e.printStackTrace();
					getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (fd == -1) {
			L.e("videoParamSettingFd == -1");
			getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(fd) != 0) {
			L.e("!startTask");
			getVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}


	@Override
	public void getAlertAndPresetAbility(int channelNo, final TDSDKListener.TDGetAlertAndPresetAbilityCallBack getAlertAndPresetAbilityCallBack)
	{
		if (getAlertAndPresetAbilityCallBack == null)
		{
			L.e("getAlertAndPresetAbilityCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		// query ability ids 12 (alert) and 16 (preset)
		DeviceAbility bean = new DeviceAbility();
		bean.setChnNum(channelNo);
		bean.setCount(2);
		bean.setId_list(new int[]{12 , 16});
		bean.setValue_list(new int[]{0});
		long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 68, bean, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			public void MessageNotify(long SeqNo, String jsnCmd, int nJsnLen, int nContext) {
				BusinessController.getInstance().stopTaskEx(SeqNo);
				if (jsnCmd == null || "".equals(jsnCmd)) {
					getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				try {
					if (TextUtils.isEmpty(jsnCmd)) {
						int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
						getAlertAndPresetAbilityCallBack.onError(lastErrorCode);
						return;
					}
					JSONObject jsonObject = new JSONObject(jsnCmd);
					int ret = jsonObject.optInt("ret");
					if (ret != 0) {
						int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
						getAlertAndPresetAbilityCallBack.onError(lastErrorCode);
						return;
					}
					JSONObject content = jsonObject.optJSONObject("content");
					if (content == null) {
						getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					JSONArray value_list = content.getJSONArray("value_list");
					JSONArray id_list = content.getJSONArray("id_list");
					if(value_list.length() < 1 ||id_list.length() < 1){
						getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					int alertIndex = -1;
					int presetIndex = -1;
					for (int i = 0 ; i < value_list.length() ; i ++){
						int id = id_list.getInt(i);
						if(id == 12){
							alertIndex = value_list.optInt(i);
						}else if(id == 16){
							presetIndex = value_list.optInt(i);
						}
					}
					getAlertAndPresetAbilityCallBack.onSuccess(alertIndex , presetIndex);
				} catch (JSONException e) {
					L.e("e " + e.getMessage());
					getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (fd == -1) {
			L.e("loginFd == -1");
			getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(fd) != 0) {
			getAlertAndPresetAbilityCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	@Override
	public void getChannelAuthList(TDSDKListener.TDGetChannelAuthListCallBack back)
	{
		List<TDChannelAuth> authList = getChannelAuthList();
		if (authList != null && authList.size() > 0)
		{
			if (back != null)
			{
				back.onSuccess(authList);
			}
		} else
		{
			getHostChannelIntelAlarm(back);
		}
	}

	@Override
	public void getOldAlertChannels(int channelNo, final TDSDKListener.TDGetOldAlertChannelsCallBack getOldAlertChannelsCallBack)
	{
		if (getOldAlertChannelsCallBack == null)
		{
			L.e("getOldAlertChannelsCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		AlertStatus bean = new AlertStatus();
		bean.setChannelNum(0);
		long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 51, bean, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			public void MessageNotify(long SeqNo, String jsnCmd, int nJsnLen, int nContext) {
				BusinessController.getInstance().stopTaskEx(SeqNo);
				if (jsnCmd == null || "".equals(jsnCmd)) {
					getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(jsnCmd);
					int ret = jsonObject.optInt("ret");
					if (ret != 0) {
						int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
						getOldAlertChannelsCallBack.onError(lastErrorCode);
						return;
					}
					JSONObject content = jsonObject.getJSONObject("content");
					JSONArray state = content.getJSONArray("state");
					if (state == null || state.length() <= 0) {
						getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					int alertState = (Integer) state.get(channelNo - 1);
					getOldAlertChannelsCallBack.onSuccess(alertState);
				} catch (JSONException e) {
					L.e("e " + e.getMessage());
					getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}

			}
		}));
		if (fd == -1) {
			getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(fd) != 0) {
			getOldAlertChannelsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
		}
	}

	@Override
	public void getAlertPlanList(int channelNo, final int alertType, final TDSDKListener.TDGetAlertPlanListCallBack getAlertPlanListCallBack)
	{
		if (getAlertPlanListCallBack == null)
		{
			L.e("getAlertPlanListCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		AlertConfig bean = new AlertConfig();
		bean.setChanNo(channelNo - 1);
		bean.setSelectType(alertType);
		long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo - 1, 52, bean, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			public void MessageNotify(long SeqNo, String jsnCmd, int nJsnLen, int nContext) {
				BusinessController.getInstance().stopTaskEx(SeqNo);
				if (jsnCmd == null || "".equals(jsnCmd)) {
					getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(jsnCmd);
					int ret = jsonObject.optInt("ret");
					if (ret != 0) {
						int lastErrorCode = BusinessController.getInstance().getLastErrorCode();
						getAlertPlanListCallBack.onError(lastErrorCode);
						return;
					}
					JSONObject content = jsonObject.getJSONObject("content");
					if (content == null) {
						getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					if (alertType == TDConstants.AlertType.PLAN_TYPE_OLD.getValue()) {
						int enable = content.getInt("enable");
						getAlertPlanListCallBack.onSuccess(enable, content);
					} else {
						getAlertPlanListCallBack.onSuccess(alertType, content);
					}
				} catch (JSONException e) {
					L.e("e " + e.getMessage());
					getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (fd == -1) {
			getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());


			return;
		}
		if (BusinessController.getInstance().startTask(fd) != 0) {
			getAlertPlanListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	@Override
	public void changeLogonHostInfo(String username, String password, TDSDKListener.TDChangeLogonHostInfoCallBack back)
	{
		if (back == null)
		{
			L.e("changeLogonHostInfoCallBack == null");
			return;
		}
		if ("".equals(username) || "".equals(password)) {
			back.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
			return;
		}
		setUsername(username);
		setPassword(password);
		logoffDevice();
		logonDevice();
		back.onSuccess(0);
	}

	@Override
	public void setVideoAlertPause(int channelNo, int pause, final TDSDKListener.TDSetVideoAlertPauseCallBack setVideoAlertPauseCallBack)
	{
		if (null == setVideoAlertPauseCallBack) {
			L.e("setVideoAlertPauseCallBack == null");
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1){
			setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return ;
		}

		CommonSwitch		cs	= new CommonSwitch();
		cs.setChnNum(channelNo);
		cs.setCmd(3);
		cs.setCount(1);
		cs.setStatus(new int[]{pause});
		long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 69, cs, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
			public void MessageNotify(long SeqNo, String jsnCmd, int nJsnLen, int nContext) {
				BusinessController.getInstance().stopTaskEx(SeqNo);
				if (jsnCmd == null || "".equals(jsnCmd)) {
					setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
					return;
				}
				try {
					JSONObject jsonObject = new JSONObject(jsnCmd);
					int ret = jsonObject.optInt("ret");
					if (ret != 0) {
						setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
						return;
					}
					setVideoAlertPauseCallBack.onSuccess(ret);
				} catch (JSONException e) {
					e.printStackTrace();
					setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
				}
			}
		}));
		if (fd == -1) {
			setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(fd) != 0) {
			setVideoAlertPauseCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}
}
