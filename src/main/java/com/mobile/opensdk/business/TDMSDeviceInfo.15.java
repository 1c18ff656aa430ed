package com.mobile.opensdk.business;

import com.mobile.common.po.AliAbilityBean;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.WLANInfo;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements
		MessageCallBackController.MessageCallBackControllerListener {

	@Override
	public void modifyDeviceVersion(DeviceVersion version, final TDSDKListener.TDModifyDeviceVersionCallBack modifyDeviceVersionCallBack) {
		if (null == modifyDeviceVersionCallBack) {
			return;
		}
		if (getIsOnline() == 1 && getLogonFd() != -1) {
			long code = BusinessController.getInstance().modifyDeviceVersionEx(getDeviceId(),
					version.getDev_type(),
					version.getVersion(),
					version.getIeType(),
					version.getIeVersion(),
					version.getWgType(),
					version.getWgVersion(),
					version.getUiType(),
					version.getUiVersion(),
					new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
						@Override
						public void MessageNotify(long nwsTaskId, String buf, int compareLen, int totalLen) {
							BusinessController.getInstance().stopTaskEx(nwsTaskId);
							if (null == buf || buf.equals("")) {
								L.e("buf == null || buf.equals('')");
								modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							try {
								JSONObject jsonObject = new JSONObject(buf);
								int responseCode = jsonObject.getInt("ret");
								if (responseCode == 0) {
									modifyDeviceVersionCallBack.onSuccess(responseCode);
								} else {
									modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
								}
							} catch (JSONException e) {
								e.printStackTrace();
								modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
						}
					}));
			if (code == -1) {
				modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				return;
			}
			if (BusinessController.getInstance().startTask(code) != 0) {
				modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		} else {
			modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
		}
	}

	@Override
	public void getP2PUpdateStatus(DeviceVersion version, final TDSDKListener.TDGetP2PUpdateStatusCallBack getP2PUpdateStatusCallBack) {
		if (null == getP2PUpdateStatusCallBack) {
			return;
		}
		if (getIsOnline() == 1 && getLogonFd() != -1) {
			// config command 14: query the device's update status and progress
			long code = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),
					0,
					14,
					version,
					new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
						@Override
						public void MessageNotify(long nwsTaskId, String buf, int compareLen, int totalLen) {
							BusinessController.getInstance().stopTaskEx(nwsTaskId);
							if (null == buf || buf.equals("")) {
								L.e("buf == null || buf.equals('')");
								getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							try {
								JSONObject jsonObject = new JSONObject(buf);
								int responseCode = jsonObject.getInt("ret");
								if (responseCode == 0) {
									JSONObject content = jsonObject.getJSONObject("content");
									int update = content.getInt("update");
									int percent = content.getInt("percent");
									getP2PUpdateStatusCallBack.onSuccess(update, percent);
								} else {
									getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								}
							} catch (JSONException e) {
								e.printStackTrace();
								getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
						}
					}));
			if (code == -1) {
				getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
				return;
			}
			if (BusinessController.getInstance().startTask(code) != 0) {
				getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			}
		} else {
			getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
		}
	}

	@Override
	public Map<Integer, TDChannel> getChannelInfos() {
		return null;
	}

	@Override
	public String getChannelIotIdByNum(int channelNum) {
		return null;
	}

	// The operations below are not supported by this device type; their callbacks are never invoked.

	@Override
	public void changeDeviceWifiWorkMode(TDSDKListener.TDWifiSTACallBack wifiSTACallBack) {
	}

	@Override
	public void getDevctivationStatus(final TDSDKListener.TDWifiActivationStatusCallBack wifiActivationStatusCallBack) {
	}

	@Override
	public void modifyPwdToActiveDevice(String newPwd, final TDSDKListener.TDWifiModifyPwdCallBack wifiModifyPwdCallBack) {
	}

	@Override
	public void getDeviceFactoryID(TDSDKListener.TDWifiGetDeviceFactoryIDCallBack wifiGetDeviceFactoryIDCallBack) {
	}

	@Override
	public void getHostInfoByFactoryId(String factoryId, TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack wifiGetHostInfoByFactoryIdIDCallBack) {
	}

	@Override
	public void getDownLoadProgress(TDSDKListener.TDGetDownLoadProgressCallBack getDownLoadProgressCallBack) {
	}

	@Override
	public void activateDeviceP2PConfig(final TDSDKListener.TDWifiDeviceConfigCallBack wifiDeviceConfigCallBack) {
	}

	@Override
	public void activationDevice(String ssid, String pwd, final TDSDKListener.TDWifiActivationCallBack wifiActivationCallBack) {
	}

	@Override
	public void getAbilityArray(final TDSDKListener.TDGetAbilityArrayCallBack getAbilityArrayCallBack) {
	}

	@Override
	public void getAbilityObject(AliAbilityBean abilityBean, final TDSDKListener.TDGetAbilityObjectCallBack getAbilityObjectCallBack) {
	}

	@Override
	public void getDevisCN(TDSDKListener.TDWifiGetDevisCNCallBack wifiGetDevisCNCallBack) {
	}

	@Override
	public void setWifiIPCConfig(WLANInfo wlanInfo, final TDSDKListener.TDWifiIPConfigCallBack wifiIPConfigCallBack) {
	}

}
