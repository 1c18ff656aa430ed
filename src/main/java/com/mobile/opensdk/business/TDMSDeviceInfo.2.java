package com.mobile.opensdk.business;
import android.util.Log;

import com.mobile.common.po.AbilityAssemble;
import com.mobile.common.po.ChannelAuthority;
import com.mobile.common.po.CloudAccount;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.SetManualRecord;
import com.mobile.common.vo.FaceConfigEnable;
import com.mobile.opensdk.bean.ConfigDevTime;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.TDEasyBusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    
    private static boolean isGetRecordEnable = false;
    private MessageCallBackController messageCallBack = new MessageCallBackController();

    private void getChannelAuthTask() {
        try {
            if (getiChannelCount() < 0) {
                L.e("getiChannelCount() < 0");
                return;
            }
            getChannelAuthList();
            if (getiChannelCount() == 0) {
                List<TDChannelAuth> channelAuthList = new ArrayList<TDChannelAuth>();
                for (int i = 1; i <= getiChannelCount(); i++) {
                    TDChannelAuth channelAuth = new TDChannelAuth();
                    channelAuth.setParentId(getProductId());
                    channelAuth.setiNum(i);
                    channelAuthList.add(channelAuth);
                }
                setChannelAuthList(channelAuthList);
            }
            List<TDChannelAuth> channelAuthList=getChannelAuthList();
            int[] abilitys = TDCommon.getAblity(getDeviceAuth().getStrAblity());

            if (abilitys.length > 0) {
                if (abilitys[0] == 1) {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setRmtVCAuth(1);
                    }
                } else {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setRmtVCAuth(0);
                    }
                }
            }
            // auth audio
            if (abilitys.length > 1) {
                if (abilitys[1] == 1) {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setRmtTalkAuth(1);
                    }
                    getDeviceAuth().setTalkEnable(true);
                } else {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setRmtTalkAuth(0);
                    }
                    getDeviceAuth().setTalkEnable(false);
                }
            }

            if (abilitys.length > 2) {

                if (abilitys[2] == 1) {
                    ChannelAuthority channelAuthority = new ChannelAuthority();
                    channelAuthority.setUserName(getUsername());
                    if (BusinessController.getInstance().sdkGetConfig(getLogonFd(), 0, 50, channelAuthority) == 0) {
                        int i = 0;
                        for (TDChannelAuth channelAuth:channelAuthList) {
                            if (channelAuthority.getRmtRealplayAuth().length <= i) {
                                break;
                            }
                            getUsername().toLowerCase().trim();
                            if (getDeviceAuth().isAdminAuth()) {
                                channelAuth.setRmtRealplayAuth(1);
                                channelAuth.setRmtHardplayAuth(1);
                                channelAuth.setRmtPtzcontrolAuth(1);
                            } else {
                                channelAuth.setRmtRealplayAuth(channelAuthority.getRmtRealplayAuth()[i]);
                                channelAuth.setRmtHardplayAuth(channelAuthority.getRmtHardplayAuth()[i]);
                                channelAuth.setRmtPtzcontrolAuth(channelAuthority.getRmtPtzcontrolAuth()[i]);
                            }
                            i++;
                        }
                    } else {
                        for (TDChannelAuth channelAuth : channelAuthList) {
                            channelAuth.setRmtRealplayAuth(1);
                            channelAuth.setRmtHardplayAuth(1);
                            channelAuth.setRmtPtzcontrolAuth(1);
                        }
                    }
                } else {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setRmtRealplayAuth(1);
                        channelAuth.setRmtHardplayAuth(1);
                        channelAuth.setRmtPtzcontrolAuth(1);
                    }
                }
                if (!"admin".equals(getUsername().toLowerCase())) {
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceAuthEnd.getValue());
                }
            }

            if (abilitys.length > 3) {
                if (abilitys[3] == 1) {
                    for (TDChannelAuth channelAuth :channelAuthList) {
                        channelAuth.setRmtFrontTalkAuth(1);
                    }
                } else {
                    for (TDChannelAuth channelAuth :channelAuthList) {
                        channelAuth.setRmtFrontTalkAuth(0);
                    }
                }
            }

            if (abilitys.length > 4) {
                if (abilitys[4] == 1) {
                    for (TDChannelAuth channelAuth :channelAuthList) {
                        channelAuth.setPlaybackOneHoleAuth(1);
                    }
                } else {
                    for (TDChannelAuth channelAuth : channelAuthList) {
                        channelAuth.setPlaybackOneHoleAuth(0);
                    }
                }
            }

            if (abilitys.length > 5) {
                if (abilitys[5] == 1) {
                    getDeviceAuth().setSecretType(1);
                } else {
                    getDeviceAuth().setSecretType(0);
                }
            } else {
                getDeviceAuth().setSecretType(0);
            }
            if (abilitys.length > 6 && abilitys[6] == 1) {
                getAudioSampleRate();
            }
            if(abilitys.length > 7){
            	if (abilitys[7] == 1) {
            		getDeviceAuth().setNewWgProtocol(true);
            		getHostEnableAbility();
            	}
            }
        } catch (Exception e) {
            L.d("LogonController>>>getChannelAuth>>>Timer>>>Catch" + e.getMessage());
        }
    }

    private void getHostEnableAbility(){
    	DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(0);
        deviceAbility.setCount(4);
        deviceAbility.setId_list(new int[] { 1, 10, 11, 19 });
    	if(getGetDevAbilityEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
    	}
    	long ret = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 68, deviceAbility, messageCallBack);
    	if (ret == -1) {
    		setGetDevAbilityEnableFd(ret);
			return;
		}
    	long result = BusinessController.getInstance().startTask(ret);
    	if (result != 0) {
    		setGetDevAbilityEnableFd(-1);
		} else {
			setGetDevAbilityEnableFd(ret);
		}
    }
    
    @Override
    public void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack){
    	if(getP2PHostEnableAbilityCallBack == null){
    		L.e("getP2PHostEnableAbilityCallBack == null");
    		return;
    	}
    	if (getIsOnline() != 1 || getLogonFd() == -1) {
    		getP2PHostEnableAbilityCallBack.onFinish();
        	return;
        }
        if (isGetRecordEnable) {
        	getP2PHostEnableAbilityCallBack.onFinish();
			return;
		}
        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(0);
        deviceAbility.setCount(4);
        deviceAbility.setId_list(new int[] { 1, 10, 11, 19 });
    	if(getGetP2PDevAbilityEnableCallBackFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetP2PDevAbilityEnableCallBackFd());
            setGetP2PDevAbilityEnableCallBackFd(-1);
    	}
    	long ret = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 68, deviceAbility, messageCallBack);
    	if (ret == -1) {
    		getP2PHostEnableAbilityCallBack.onFinish();
    		setGetP2PDevAbilityEnableCallBackFd(ret);
			return;
		}
    	long result = BusinessController.getInstance().startTask(ret);
    	if (result != 0) {
			setGetP2PDevAbilityEnableCallBackFd(-1);
		} else {
			setGetP2PDevAbilityEnableCallBackFd(ret);
		}
    	setGetP2PHostEnableAbilityCallBack(getP2PHostEnableAbilityCallBack);
    }
    
    @Override
	public void setManualRecord(int chn,SetManualRecord setManualInfo, TDSDKListener.TDSetManualRecordCallBack setRecordCallBack) {
		if(setRecordCallBack == null){
			L.e("setManualRecordCallBack == null");
			return;
		}
		if (chn < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
			L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
			setRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        	return;
        }
        int ret = BusinessController.getInstance().sdkSetConfig(getLogonFd(), chn, 78, setManualInfo);
        switch (ret) {
		case 0:
			setRecordCallBack.onSuccess(ret);
			break;

		case -2:
			setRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
			break;
		case -3:
			setRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
			break;

		default:
			setRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			break;
		}
	}
	
	@Override
	public void getManualRecord(int chn,SetManualRecord setManualInfo,TDSDKListener.TDGetManualRecordCallBack getManualRecordCallBack) {
		if(getManualRecordCallBack == null){
			L.e("getChannelsNameCallback == null");
			return;
		}
		if (chn < 0 || getIsOnline() != 1 || getLogonFd() == -1) {
			L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
			getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        	return;
        }
        int ret = BusinessController.getInstance().sdkGetConfig(getLogonFd(), chn, 79, setManualInfo);
        switch (ret) {
		case 0:
			getManualRecordCallBack.onSuccess(ret);
			break;

		case -2:
			getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
			break;
		case -3:
			getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
			break;

		default:
			getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			break;
		}
	}

	@Override
	public void notifyDeviceLogonStatus(int state) {
		sendBroadCast(state);
	}

	@Override
	public void getDeviceVersionInfo(TDSDKListener.TDGetDeviceVersionInfoCallBack getDeviceVersionInfoCallBack) {
		if(getDeviceVersionInfoCallBack == null){
			return;
		}
		if (getIsOnline() != 1
				|| getLogonFd() == -1) {
			getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
		DeviceVersion deviceVersion = new DeviceVersion();
		long l = BusinessController.getInstance().sdkGetConfigEx(
			getLogonFd(), 0, 12, deviceVersion, new  MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
						
						@Override
						public void MessageNotify(long fd, String buf, int msgid,
								int errorno) {
							BusinessController.getInstance().stopTaskEx(fd);
							if (buf == null || "".equals(buf)) {
								L.e("buf == null || buf.equals('')");
								getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								return;
							}
							try {
								JSONObject devVersionInfoJson = new JSONObject(buf);
								int ret = devVersionInfoJson.getInt("ret");
								if (ret == 0) {
									DeviceVersion deviceVersion = new DeviceVersion();
									JSONObject jsonObject = (JSONObject) devVersionInfoJson.get("content");
									if (jsonObject.getInt("ietype") == -1 || jsonObject.getInt("wgtype") == -1 || jsonObject.getInt("uitype") == -1) {
										getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
										return;
									}
									deviceVersion.setDev_type(jsonObject.getInt("devtype"));
									deviceVersion.setIeType(jsonObject.getInt("ietype"));
									deviceVersion.setWgType(jsonObject.getInt("wgtype"));
									deviceVersion.setUiType(jsonObject.getInt("uitype"));
									deviceVersion.setVersion(jsonObject.getString("version"));
									deviceVersion.setWgVersion(jsonObject.getString("wg_version"));
									getDeviceVersionInfoCallBack.onSuccess(deviceVersion);
								}else{
									getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
								}
							} catch (JSONException e) {
								e.printStackTrace();
								getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							}
						}
					}));
		if (l == -1) {
			getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}

		long result = BusinessController.getInstance().startTask(l);
		if (result != 0) {
			getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	@Override
	public boolean isAdminAuth() {
		return getDeviceAuth().isAdminAuth();
	}

	@Override
	public void getAbilityAssembleForFaceAlarmConfig(TDSDKListener.TDGetFacetAbilityAssembleCallBack tdGetFacetAbilityAssembleCallBack) {
		if(tdGetFacetAbilityAssembleCallBack == null){
			return;
		}
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        	return;
        }
		AbilityAssemble abilityAssemble = new AbilityAssemble();
		abilityAssemble.setiChn(Integer.MAX_VALUE);
		abilityAssemble.setiMajorType(0x40);
		abilityAssemble.setiMinorType(0xc);
		long ret = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 89, abilityAssemble,
				new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
					@Override
					public void MessageNotify(long fd, final String buf, final int msgid, final int errorno) {
						BusinessController.getInstance().stopTaskEx(fd);
						if(buf == null || "".equals(buf)){
							L.e("buf == null || buf.equals('')");
							tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							return ;
						}
				        try {
				        	JSONObject payloadJson = new JSONObject(buf);
				        	int ret = payloadJson.optInt("ret");
							if (ret == 0) {
								FaceConfigEnable faceConfigEnable = new FaceConfigEnable();
								JSONObject jsonObject = payloadJson.optJSONObject("content");
								JSONArray jsonArray = jsonObject.optJSONArray("param_list");
								if (jsonArray != null && jsonArray.length() > 0) {
									int param_num = jsonArray.optInt(0);
									if ((param_num & 1) == 1) {
										faceConfigEnable.setSupportNewAbility(true);
										// one flag per bit of the first parameter
										int[] ability = new int[7];
										for (int i = 0; i < ability.length; i++) {
											ability[i] = (param_num >> i) & 1;
										}
										faceConfigEnable.setFaceAlarmConfigAbilityArr(ability);
										if (ability[1] == 1 || ability[2] == 1 || ability[3] == 1 || ability[4] == 1) {
											faceConfigEnable.setSupportFaceAlarmConfig(true);
										} else {
											faceConfigEnable.setSupportFaceAlarmConfig(false);
										}
										if (((param_num >> 6) & 1) == 1) {
											faceConfigEnable.setSupportShowFaceSetting(true);
										} else {
											faceConfigEnable.setSupportShowFaceSetting(false);
										}
									} else {
										faceConfigEnable.setSupportNewAbility(false);
									}
									tdGetFacetAbilityAssembleCallBack.onSuccess(ret, faceConfigEnable);
								}
							} else if(ret == -3){
								tdGetFacetAbilityAssembleCallBack.onSuccess(ret, null);
							} else {
								tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
							}
				        } catch (JSONException e) {
				        	e.printStackTrace();
				        }
					}
				}));
		if (ret == -1) {
			tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
			return;
		}
		long result = BusinessController.getInstance().startTask(ret);
		if (result != 0) {
			tdGetFacetAbilityAssembleCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
		}
	}

	@Override
	public CloudAccount getHostCloudInfo(String param) {
		if (getIsOnline() != 1
				|| getLogonFd() == -1) {
			return null;
		}
		String str = TDEasyBusinessController.getInstance().getHostCloudInfo(param);
		try {
			JSONObject jsonObject = new JSONObject(str);
			CloudAccount cloudAccount = new CloudAccount();
			cloudAccount.setHostId(jsonObject.getString("hostId"));
			cloudAccount.setCloudId(jsonObject.getString("cloudId"));
			cloudAccount.setCloudType(jsonObject.getInt("cloudType"));
			cloudAccount.setUsername(jsonObject.getString("username"));
			cloudAccount.setPassword(jsonObject.getString("password"));
			return cloudAccount;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void getDevTimeEnable(ConfigDevTime param, TDSDKListener.TDGetDevTimeEnable callBack) {
		if (getIsOnline() != 1 || getLogonFd() == -1) {
			callBack.getGetDevTimeEnableFailed(2);
			return;
		}
		if (callBack == null) {
			return;
		}
		if (getGetDvrTimeEnabledfd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetDvrTimeEnabledfd());
		}
		long sdkSetconfigEx = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 7, param,
				new MessageCallBackController.MessageCallBackControllerListener() {

					@Override
					public void MessageNotify(long lUserID, String buf, int nMsgID, int parm1) {
						if (buf == null || "".equals(buf)) {
							Log.e("setDvrTimeEnabledfd", "MessageNotify buf == null");
							callBack.getGetDevTimeEnableFailed(-1);
							return;
						}
						try {
							JSONObject jsonobj = new JSONObject(buf);
							int ret = jsonobj.getInt("ret");
							if (ret == 0) {
								JSONObject content = (JSONObject) jsonobj.get("content");
								callBack.getGetDevTimeEnableSuccess((content.getInt("enabled") == 1));
							} else {
								callBack.getGetDevTimeEnableFailed(-1);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							callBack.getGetDevTimeEnableFailed(-1);
						}
					}
				});
		long result = BusinessController.getInstance().startTask(sdkSetconfigEx);
		if (result != 0) {
			callBack.getGetDevTimeEnableFailed(-1);
		} else {
			setSetDvrTimeEnabledfd(sdkSetconfigEx);
		}
	}
}
