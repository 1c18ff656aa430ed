package com.mobile.opensdk.business;

import android.text.TextUtils;
import android.util.Log;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.ConfigWifiParam;
import com.mobile.common.po.DeviceSysConfig;
import com.mobile.common.po.DeviceWifiWorkMode;
import com.mobile.common.po.TDAlarmOutStatus;
import com.mobile.common.po.UserManagementParam;
import com.mobile.common.po.WLANInfo;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.common.macro.AppMacro;
import com.mobile.opensdk.sdk.TDSDKListener.TDWifiDeviceConfigCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDWifiIPConfigCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDWifiSTACallBack;
import com.mobile.opensdk.sdk.bean.TDConstants.TDDeviceLogonStatus;
import com.mobile.opensdk.sdk.bean.TDConstants.TDMessageCode;
import com.mobile.opensdk.sdk.bean.TDConstants.UserManageCMD;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handles device logon results, user and alarm-output queries, Wi-Fi and device configuration.
public class TDDDNSDeviceInfo extends TDDeviceBaseInfo
		implements Serializable,MessageCallBackControllerListener {

	private long getLoginFailedReasonFd = -1;
	private int USER_AUTH_ADMIN = 4;
	private long _setWifiConfigFd = -1;
	private long _setWifiWorkModeFd = -1;
	private long _getDeviceConfigFd = -1;
	private long _setDeviceConfigFd = -1;


	private void checkLogonUserAuth(){
		if (getIsOnline() != 1 || getLogonFd() == -1){
			L.e("checkLogonUserAuth TD_SDK_DEVICE_NOT_ONLINE");
			return;
		}
			
		UserManagementParam[] userManagementParams = new UserManagementParam[1];
		ConfigUserManagement ConigUserManagement = new ConfigUserManagement(3,userManagementParams);
		final long configFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(),0,36, 
				ConigUserManagement, new MessageCallBackController(new MessageCallBackControllerListener() {
					
					@Override
					public void MessageNotify(long fd, String buf, int msgId, int userData) {
						BusinessController.getInstance().stopTaskEx(fd);
						JSONObject res;
						try {
							if (buf != null && !"".equals(buf)) {
								res = new JSONObject(buf);
								int ret = res.getInt("ret");
								if (ret == 0) {
									List<UserManagementParam> userManagementParams = new ArrayList<UserManagementParam>();
									JSONObject retOBJ =  res.getJSONObject("content");
									JSONArray UserInfoArr = retOBJ.getJSONArray("UserInfo");
									for (int i = 0 ; i < UserInfoArr.length() ; i++){
										UserManagementParam mUserManagementParam = new UserManagementParam();
										JSONObject obj = (JSONObject) UserInfoArr.get(i);
										mUserManagementParam.setUsername(obj.getString("name"));
										mUserManagementParam.setPassword(obj.getString("password"));
										mUserManagementParam.setAuth(obj.getInt("auth"));
										mUserManagementParam.setSelect(false);
										userManagementParams.add(mUserManagementParam);
									}
									for(UserManagementParam mUserManagementParam:userManagementParams){
										if (mUserManagementParam == null)
											continue;
										if (mUserManagementParam.getUsername().toLowerCase().equals(getUsername().toLowerCase())){
											if (mUserManagementParam.getAuth() == USER_AUTH_ADMIN) getDeviceAuth().setAdminAuth(true);
											else getDeviceAuth().setAdminAuth(false);
											break;
										}
									}
								}else{
									L.e("checkLogonUserAuth MessageNotify ret != 0");
								}
							}else{
								L.e("checkLogonUserAuth MessageNotify buf == null");
							}
						} catch (JSONException e) {
							L.e("JSONException e error "); e.printStackTrace();
							L.e("checkLogonUserAuth MessageNotify TD_HTTPS_DATA_ERROR");
							
						}
					}
				}));
		if (configFd == -1){
			L.e("checkLogonUserAuth TD_DEFAULT_ERROR");
			return;
		}
		if (BusinessController.getInstance().startTask(configFd) != 0){
			L.e("checkLogonUserAuth TD_DEFAULT_ERROR");
			return;
		}
	}

	private void logoffWithOutLogin() {
		if (getLogonFd() != -1) {
			BusinessController.getInstance().sdkLogoffHost(getLogonFd());
			setLogonFd(-1);
		}
		setIsOnline(TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
	}

	// Dispatches the results of the requests started by this device according to their task fd.
	@Override
	public void MessageNotify(long fd, String buf, int msgId, int userData) {

			if (fd == getLoginFailedReasonFd){
				BusinessController.getInstance().stopTaskEx(getLoginFailedReasonFd);
				getLoginFailedReasonFd = -1;
				JSONObject userRes;
				try {
					if (buf == null || "".equals(buf)) {
						L.e("buf == null ");
						return;
					}
					userRes = new JSONObject(buf);
					int ret = userRes.getInt("ret");
					if (ret == 0) {
						JSONObject content = userRes.getJSONObject("content");
						//0：未登录 1： 账号错误 2 密码错误 3 不加密 4 多次重连被锁定
						int login_failed_reason = content.optInt("login_failed_reason");
						switch (login_failed_reason) {
		    			case 0:
		    				setLogonFailedReason(TDMessageCode.TD_DEVICE_LOGON_FAILED_NONE.getValue());
		    				sendBroadCast(TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
		    				break;
						case 1:
							setLogonFailedReason(TDMessageCode.TD_DEVICE_LOGON_FAILED_USERNAME.getValue());
							sendBroadCast(TDDeviceLogonStatus.TDDeviceLogonUserNameError.getValue());
							break;
						case 2:
							setLogonFailedReason(TDMessageCode.TD_DEVICE_LOGON_FAILED_PASSWORD.getValue());
							sendBroadCast(TDDeviceLogonStatus.TDDeviceLogonPwdError.getValue());
							logoffWithOutLogin();
							break;
						case 3:
							setLogonFailedReason(TDMessageCode.TD_DEVICE_LOGON_FAILED_NOT_ENCRYP.getValue());
							sendBroadCast(TDDeviceLogonStatus.TDDeviceLogonNotEncryp.getValue());
							break;
						case 4:
							setLogonFailedReason(TDMessageCode.TD_DEVICE_LOGON_FAILED_MORELOGON.getValue());
							sendBroadCast(TDDeviceLogonStatus.TDDeviceLogonLock.getValue());
							logoffWithOutLogin();
							break;
						}
					}
				} catch (JSONException e) {
					L.e("JSONException e error "); e.printStackTrace();
				}



			}else if (fd == getSelfTestFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setSelfTestFd(-1);
					try {
						if (buf == null || "".equals(buf)) {
							L.e("MessageNotify buf == null");
							return;
						}
						JSONObject res = new JSONObject(buf);
						int ret = res.getInt("ret");
						if (ret == 0) {
							logoffDevice();
							getSelfTestOrRestartCallBack().onSuccess(ret);
						} else {
							int msgCode = BusinessController.getInstance().getLastErrorCode();
							getSelfTestOrRestartCallBack().onError(msgCode);
						}
					} catch (JSONException e) {
						L.e("JSONException e error ");
						e.printStackTrace();
					}
			}else if (fd == getSynchronizeFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setSynchronizeFd(-1);
					try {
						if (buf == null || "".equals(buf)) {
							L.e("MessageNotify buf == null");
							return;
						}
						JSONObject res = new JSONObject(buf);
						int ret = res.getInt("ret");
						if (ret == 0) {
							getTimeAndZoneCallBack().onSuccess(ret);
						} else {
							int msgCode = BusinessController.getInstance().getLastErrorCode();
							getTimeAndZoneCallBack().onError(msgCode);
						}
					} catch (JSONException e) {
						L.e("JSONException e error ");
						e.printStackTrace();
						getTimeAndZoneCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
			}else if (fd == getGetUserMangeFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setGetUserMangeFd(-1);
					JSONObject res;
					try {
						if (buf == null || "".equals(buf)) {
							L.e("MessageNotify buf == null");
							getGetUserManegeCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}
						res = new JSONObject(buf);
						int ret = res.getInt("ret");
						if (ret == 0) {
							List<UserManagementParam> userManagementParams = new ArrayList<>();
							JSONObject retOBJ =  res.getJSONObject("content");
							JSONArray UserInfoArr = retOBJ.getJSONArray("UserInfo");
							for (int i = 0 ; i < UserInfoArr.length() ; i++){
								UserManagementParam mUserManagementParam = new UserManagementParam();
								JSONObject obj = (JSONObject) UserInfoArr.get(i);
								mUserManagementParam.setUsername(obj.getString("name"));
								mUserManagementParam.setPassword(obj.getString("password"));
								mUserManagementParam.setAuth(obj.getInt("auth"));
								mUserManagementParam.setSelect(false);
								userManagementParams.add(mUserManagementParam);
							}
							getGetUserManegeCallBack().onSuccess(userManagementParams);
						}else{
							int msgCode = BusinessController.getInstance().getLastErrorCode();
							getGetUserManegeCallBack().onError(msgCode);
						}
					} catch (JSONException e) {
						L.e("JSONException e error "); e.printStackTrace();
						getGetUserManegeCallBack().onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
			}else if (fd == getSetUserMangeFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setSetUserMangeFd(-1);
					JSONObject res;
					try {
						if (buf == null || "".equals(buf)) {
							L.e("MessageNotify buf == null");
							getSetUserManegeCallBack().onError(getUserManageCMD(),TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return;
						}
						res = new JSONObject(buf);
						int ret = res.getInt("ret");
						if (ret == 0) {
							getSetUserManegeCallBack().onSuccess(getUserManageCMD());
						}else{
							if( getUserManageCMD() == UserManageCMD.USER_ADD) {
								getSetUserManegeCallBack().onError(UserManageCMD.USER_ADD, TDMessageCode.TD_DEFAULT_ERROR.getValue());
							}else {
								int msgCode = BusinessController.getInstance().getLastErrorCode();
								getSetUserManegeCallBack().onError(getUserManageCMD(), msgCode);
							}
						}
					} catch (JSONException e) {
						L.e("JSONException e error "); e.printStackTrace();
						getSetUserManegeCallBack().onError(getUserManageCMD(),TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
					}
			}else if (fd == getGetAlarmOutFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setGetAlarmOutFd(-1);
					if (buf == null || buf.equals("")){
						getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
						L.e("buf == null || buf.equals('')");
						return;
					}
					try {
						JSONObject res = new JSONObject(buf);
						if (res.has("ret"))
						{
							int ret = res.getInt("ret");
							switch (ret) {
								case 0:
									List<AlarmOutMsg> alarmOutMsgs = analysisAlarmOutputData(res.getJSONObject("content"));
									if (alarmOutMsgs != null ){
										if (alarmOutMsgs.size() > 0){
											List<TDAlarmOutStatus> tdAlarmOutStatuses = new ArrayList<>();
											for (int i = 0 ; i < alarmOutMsgs.size() ; i++){
												TDAlarmOutStatus tdAlarmOutStatus = new TDAlarmOutStatus();
												tdAlarmOutStatus.setAlarmOutChannelNo(alarmOutMsgs.get(i).getAlarmPortChn());
												tdAlarmOutStatus.setStatus(alarmOutMsgs.get(i).getStat());
												tdAlarmOutStatuses.add(tdAlarmOutStatus);
											}
											getGetAlarmOutCallback().onSuccess(tdAlarmOutStatuses);
										}else {
											getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
										}
									}else {
										getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
									}
									break;
								case -204:
								case -205:
								case -206:
									getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
									break;
								default:
									getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
									break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						getGetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					}
			}else if (fd == getSetAlarmOutFd()){
				BusinessController.getInstance().stopTaskEx(fd);
					setSetAlarmOutFd(-1);
					if (buf == null || buf.equals("")){
						getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
						L.e("buf == null || buf.equals('')");
						return;
					}
					try {
						JSONObject res = new JSONObject(buf);
						if (res.has("ret"))
						{
							int ret = res.getInt("ret");
							if (ret == 0){
								getSetAlarmOutCallback().onSuccess();
							}else {
								getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
						getSetAlarmOutCallback().onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					}
			}
		}

	
	
	
	
	@Override
	public  void setWifiIPCConfig(WLANInfo param, final TDWifiIPConfigCallBack configCallBack) {

		if (-1 == getLogonFd()) {
			return;
		}
		stopTaskById(_setWifiConfigFd);
		ConfigWifiParam data = new ConfigWifiParam();
		data.setStrWifiSSID(param.getWLAN_userName());
		data.setStrWifiPwd(param.getWLAN_password());
		_setWifiConfigFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, AppMacro.SET_WIFIIPC_WIFI_PARAM,data, new MessageCallBackController(new MessageCallBackControllerListener() {
			@Override
			public void MessageNotify(long fd, String buf, int msgId, int userData) {

				if (TextUtils.isEmpty(buf)){
					Log.e("tag", "buf == nil");
					return;
				}

				try {
					JSONObject root = new JSONObject(buf);
					int ret=root.getInt("ret");

					if( fd  == _setWifiConfigFd) {
						if(0 == ret) {
							configCallBack.setWifiConfigSuccess(0);
							Log.e("tag", "MessageNotify: setWifiConfigSuccess");
						} else {
							configCallBack.setWifiConfigError();
							Log.e("tag", "MessageNotify: setWifiConfigError");
						}

					}


				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		}));

		if (_setWifiConfigFd == -1) {
			configCallBack.setWifiConfigError();
			return;
		}
		if(0 != BusinessController.getInstance().startTask(_setWifiConfigFd)){
			configCallBack.setWifiConfigError();
			return;
		}
		return;
	}

	@Override
	public void changeDeviceWifiWorkMode(final TDWifiSTACallBack staCallBack)
	{
		if (-1 == getLogonFd()) {
			return;
		}
		stopTaskById(_setWifiWorkModeFd);
		DeviceWifiWorkMode param = new DeviceWifiWorkMode();
		param.setiChannel(0);
		param.setiWifiMode(1);
		_setWifiWorkModeFd = BusinessController.getInstance().sdkSetconfigEx(
				 getLogonFd(), 0,AppMacro.SET_WIFIIPC_WIFIWORKMODE, param, new MessageCallBackController(new MessageCallBackControllerListener() {
					
					@Override
					public void MessageNotify(long fd, String buf, int msgId, int userData) {
						if (TextUtils.isEmpty(buf)){
							Log.e("tag", "buf == nil");
							return;
						}

						try {
							JSONObject root = new JSONObject(buf);
							int ret=root.getInt("ret");

							if(_setWifiWorkModeFd == fd) {
								if(0 == ret) {
									staCallBack.setWifiSTASuccess(0);
									Log.e("tag", "MessageNotify: setWifiSTASuccess");
								}else {
									staCallBack.setWifiSTAError();
									Log.e("tag", "MessageNotify: setWifiSTAError");
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}));


		if (_setWifiWorkModeFd == -1) {
			staCallBack.setWifiSTAError();
			return;
		}
		if(0 != BusinessController.getInstance().startTask(_setWifiWorkModeFd)){
			staCallBack.setWifiSTAError();
			return;
		}
		return;
	}

	@Override
	public  void activateDeviceP2PConfig(final TDWifiDeviceConfigCallBack configCallBack)
	{
		if (-1 == getLogonFd()) {
			return;
		}
		if(null == configCallBack) {
			return;
		}
		stopTaskById(_getDeviceConfigFd);
		final DeviceSysConfig data = new DeviceSysConfig();
		_getDeviceConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,AppMacro.GET_DEVICE_SYS_CONFIG, data, new MessageCallBackController(new MessageCallBackControllerListener() {

					@Override
					public void MessageNotify(long fd, String buf, int msgId, int userData) {

						if (TextUtils.isEmpty(buf)){
							Log.e("tag", "buf == nil");
							configCallBack.setWifiDeviceConfigError();
							return;
						}

						try {
							JSONObject root = new JSONObject(buf);
							int ret=root.getInt("ret");

							if(_getDeviceConfigFd  == fd) {
								if(0 == ret) {
									JSONObject jsRoot = root.getJSONObject("content");
									if(null == jsRoot) {
										return;
									}
									JSONArray cnameArray = jsRoot.optJSONArray("name_list");
									JSONArray stateArray = jsRoot.optJSONArray("state_list");
									DeviceSysConfig data = new DeviceSysConfig();

									int p2pIndex = -1;
									for(int i=0; i<cnameArray.length(); ++i) {
										String cname = cnameArray.optString(i);
										if(cname.equals("p2p")) {
											p2pIndex = i;
											break;
										}
									}
									String[] cname = new String[cnameArray.length()];
									int[] stateVaule = new int[cnameArray.length()];
									for(int i=0; i<cnameArray.length(); ++i) {
										cname[i] = cnameArray.optString(i);
										stateVaule[i] = stateArray.optInt(i);
									}
									data.setCname(cname);
									// switch the p2p module on
									if(p2pIndex > -1) {
										stateVaule[p2pIndex] = 1;
									}
									data.setiState(stateVaule);
									resetDeviceConfig(data,configCallBack);
									Log.e("tag", "MessageNotify:getetDeviceConfig 成功");

								} else {
									configCallBack.setWifiDeviceConfigError();
								}

							}


						} catch (JSONException e) {
							e.printStackTrace();
						}

					}
				}));

		if (_getDeviceConfigFd == -1) {
			configCallBack.setWifiDeviceConfigError();
			return;
		}
		if(0 != BusinessController.getInstance().startTask(_getDeviceConfigFd)){
			configCallBack.setWifiDeviceConfigError();
			return;
		}
		return;
	}

	private void resetDeviceConfig(DeviceSysConfig data,final TDWifiDeviceConfigCallBack configCallBack)
	{
		if (-1 == getLogonFd()) {
			return;
		}
		stopTaskById(_setDeviceConfigFd);
		_setDeviceConfigFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0,AppMacro.SET_DEVICE_SYS_CONFIG, data, new MessageCallBackController(new MessageCallBackControllerListener() {
			
			
			@Override
			public void MessageNotify(long fd, String buf, int msgId, int userData) {
				if (TextUtils.isEmpty(buf)){
					Log.e("tag", "buf == nil");
					configCallBack.setWifiDeviceConfigError();
					return;
				}

				try {
					JSONObject root = new JSONObject(buf);
					int ret=root.getInt("ret");

					if(_setDeviceConfigFd == fd) {
						if(0 == ret) {
							configCallBack.setWifiDeviceConfigSuccess(0);
							Log.e("tag", "MessageNotify:setWifiDeviceConfigSuccess");
						}else {
							configCallBack.setWifiDeviceConfigError();
							Log.e("tag", "MessageNotify:setWifiDeviceConfigError");
						}
					}


				} catch (JSONException e) {
					e.printStackTrace();
				}
						
			}
		}));
		if (_setDeviceConfigFd == -1) {
			configCallBack.setWifiDeviceConfigError();
			return;
		}
		if(0 != BusinessController.getInstance().startTask(_setDeviceConfigFd)){
			configCallBack.setWifiDeviceConfigError();
			return;
		}
		return;
	}


}
