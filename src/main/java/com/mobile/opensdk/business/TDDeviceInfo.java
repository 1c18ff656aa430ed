package com.mobile.opensdk.business;
import com.mobile.common.po.AlarmOutMsg;
import com.mobile.common.po.AlarmOutPort;
import com.mobile.common.po.ChannelCaption;
import com.mobile.common.po.ChannelStatus;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.TDAlarmOutStatus;
import com.mobile.common.po.TDChannelStatus;
import com.mobile.opensdk.bean.TDChannelAuth;
import com.mobile.opensdk.bean.TDDeviceAuth;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.bean.TDSipInfo;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetAlarmOutCallback;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetChannelNumCallback;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetChannelsNameCallback;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetChannelsStatusCallback;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetDeviceKernelVersionCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetDeviceWgVersionCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetAlarmOutCallback;
import com.mobile.opensdk.sdk.bean.TDConstants.TDMessageCode;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.CommonUtil;
import com.mobile.wiget.util.L;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Intent;
import com.mobile.common.po.AbilityAssemble;
import com.mobile.common.po.AdecConfig;
import com.mobile.common.po.ChannelAuthority;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.SetManualRecord;
import com.mobile.common.vo.FaceConfigEnable;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.LocationConfig;
import com.mobile.common.po.LocationPoint;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.ConfigDevTime;
import com.mobile.opensdk.bean.ConfigDeviceState;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.opensdk.bean.PresetConfig;
import com.mobile.opensdk.bean.AlarmChannelInfo;
import com.mobile.opensdk.bean.ConfigAlarmEnable;
import com.mobile.opensdk.sdk.TDSDKListener.TDAddFaceLibListCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetDeviceInfoCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetFaceLibListCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetP2PAlarmInCountCallback;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetP2PAlarmPushEnableCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetP2PChannelEnableConfigCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetP2PFaceAlarmEnableCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetP2POffLineAlarmEnableCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetUserManegeCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetP2PAlarmEnableCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetP2PAlarmPushEnableCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetP2PFaceAlarmEnableCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetP2POffLineAlarmEnableCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDSetUserManegeCallBack;
import com.mobile.opensdk.sdk.bean.TDConstants.UserManageCMD;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import android.text.TextUtils;
import com.mobile.common.po.VideoParam;
import com.mobile.opensdk.bean.AlertConfig;
import com.mobile.opensdk.bean.AlertStatus;
import com.mobile.opensdk.bean.ConfigVideoFlip;
import com.mobile.common.po.ConfigOsdInfo;
import com.mobile.opensdk.bean.VideoAlertLineConfig;
import com.mobile.opensdk.bean.VideoAlertTypeList;
import com.mobile.common.po.ConfigAlarmRecordEnable;
import com.mobile.common.po.RecRule;
import com.mobile.common.po.ServerTimeRecordEnable;
import com.mobile.common.po.Speech;
import com.mobile.common.po.TaskSchedule;
import com.mobile.common.po.CloudUpdate;
import com.mobile.common.po.CloudUpdateStat;
import com.mobile.common.po.CloudVersionInfo;
import com.mobile.common.po.RecordDaysConfig;
import com.mobile.common.po.RecordDaysInfo;
import com.mobile.common.po.RecordingAudioEx;
import com.mobile.common.vo.PackageFilePath;
import com.mobile.common.vo.PackageIPC;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetDevCloudupdateGetStatCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetDevCloudupdateGetVersionInfoCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetHostNewVigilanceEnableCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDGetRecordDaysCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDNotifyCameraUpdateAudioCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDPlaySpeechCallBack;
import com.mobile.opensdk.sdk.TDSDKListener.TDStartDevCloudupdateBeginUpdateCallBack;
import com.mobile.common.po.AlarmRule;
import com.mobile.common.po.AlarmTimeSegment;
import com.mobile.common.po.ExtDevAlarmConfig;
import com.mobile.common.po.LinkInfo;
import com.mobile.common.po.ConfigCommonPara;
import com.mobile.common.po.DiskConfig;
import com.mobile.common.po.DiskInfo;
import com.mobile.common.po.FormatDiskConfig;
import com.mobile.common.po.LightStatus;
import com.mobile.common.po.AlertPlanChannelsStatus;
import com.mobile.common.po.ChannelProtectEnable;
import com.mobile.common.po.ConfigAlarmLink;
import com.mobile.common.po.DeploymentInfo;
import com.mobile.common.po.FaceLibraryInfo;
import com.mobile.common.po.ConfigUpdate;
import com.mobile.common.po.AliAbilityBean;
import com.mobile.common.po.CloudAccount;
import com.mobile.common.po.ConfigBlackwhite;
import com.mobile.common.po.WLANInfo;
import com.mobile.opensdk.bean.TDChannel;
import java.util.Map;

/**
 * Per-device implementation of the SDK device calls. Most requests follow one pattern: build a
 * config object, create a task through BusinessController, then call startTask. A creation result
 * of -1 or a non-zero startTask result is usually reported at once; the real answer arrives later
 * through a MessageCallBackController. Requests that pass the shared messageCallBack must keep
 * their task handle in the matching *Fd field, because MessageNotify finds the right handler only
 * by comparing handles. Requests that build their own anonymous controller handle the reply inline
 * and store nothing. Each request kind keeps at most one pending task: the old handle is stopped
 * and cleared before a new one is created.
 */
public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable,
		MessageCallBackController.MessageCallBackControllerListener {

	/**
	 * Shared reply channel. Every request created with this controller is answered through
	 * MessageNotify on this object.
	 */
	private MessageCallBackController messageCallBack;

	/**
	 * The listener is registered in the constructor, before any request can use messageCallBack;
	 * without it, replies to those requests would have no receiver.
	 */
	public TDDeviceInfo() {
		this.messageCallBack = new MessageCallBackController();
		this.messageCallBack.setOnRefreshListener(this);
	}

	
    /**
     * Synchronous: sdkGetConfig fills channelCaption before it returns. -2 maps to not supported
     * and -3 to protocol not supported.
     */
    @Override
    public void getChannelName(int channel, TDGetChannelsNameCallback getChannelsNameCallback) {
    	 if (getChannelsNameCallback == null) {
             L.e("getChannelsNameCallback == null");
             return;
         }
    	if (channel < 0 || getIsOnline() != 1
				|| getLogonFd() == -1) {
			L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE || getLogonFd() == -1");
			getChannelsNameCallback
					.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}
    	
    	ChannelCaption channelCaption = new ChannelCaption();
		// 9: channel caption config
		int ret = BusinessController.getInstance().sdkGetConfig(
				getLogonFd(), channel, 9,
				channelCaption);
		if (ret == 0) {

			if (channelCaption.getCaptionByte() == null) {// 回调失败
				getChannelsNameCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
				return;
			}
			
			try { 
				String name = null;
				
				// The caption bytes are decoded as UTF-8 when they validate as such, otherwise as
				// GB2312. trim() strips leading and trailing characters up to U+0020, which
				// includes NUL.
				if (CommonUtil.isUTF8(channelCaption.getCaptionByte())) { 
					name=new String(channelCaption.getCaptionByte(),"UTF-8").trim();
                }else {
                	name=new String(channelCaption.getCaptionByte(),"GB2312").trim();
                }
				getChannelsNameCallback.onSuccess(name);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
				getChannelsNameCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());//得到回调标题时，发生异常 
				return;
			}  
			return;
		} else if (ret == -2) {
			getChannelsNameCallback
					.onError(TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue()); // 回调该设备不支持此功能
			return;
		} else if (ret == -3) {
			getChannelsNameCallback
					.onError(TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue()); // 回调该设备不支持此协议
			return;
		} else {
			getChannelsNameCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			return;
		}
    }


	/**
	 * A known channel count is returned at once. Otherwise host info is fetched, and the count is
	 * reported from MessageNotify after saveHostInfo.
	 */
	@Override
	public void getChannelNum(TDGetChannelNumCallback callBack) {

		if (callBack == null) {
			L.e("getChannelNumCallback == null");
			return;
		} else {
			if (getIsOnline() != 1
					|| getLogonFd() == -1) {
				callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE
						.getValue());
				return;
			}

			// Stored before the request, because the reply branch reads it.
			setGetChannelNumCallback(callBack);

			if (getiChannelCount() > 0) {
				callBack.onSuccess(getiChannelCount());
				return;
			} else {
				if (getGetChannelNumFd() != -1) {
					BusinessController.getInstance().stopTaskEx(
							getGetChannelNumFd());
					setGetChannelNumFd(-1);
				}

				long fd = BusinessController.getInstance().getHostinfo(
						getProductId(), messageCallBack);
				if (fd == -1) {
					callBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR
							.getValue());
					return;
				}
				if (BusinessController.getInstance().startTask(fd) != 0) {
					callBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR
							.getValue());
					return;
				}
				setGetChannelNumFd(fd);
			}
		}

	}
    /**
     * Drops the logon and marks the device as not online. isGetRecordEnable is cleared first, even
     * when there is no handle, so the host ability query runs again after the next logon. The
     * failure reason is cleared so logonDevice is not blocked afterwards.
     */
    @Override
    public void logoffDevice() {
    	isGetRecordEnable=false;
    	if (getLogonFd() != -1) {
	    	BusinessController.getInstance().sdkLogoffHost(getLogonFd());
	    	setIsOnline(2);
	    	setLogonFd(-1);
	    	setLogonFailedReason(-1);
    	}
    	
	}

	/**
	 * Starts an asynchronous logon. It does nothing when the API token is not usable, when an
	 * earlier logon failure is still recorded, or when a logon handle already exists. A returned
	 * handle only means the attempt started; the device becomes online (isOnline 1) when
	 * sendMainMessage receives event 3.
	 */
	@Override
	public void logonDevice() {
		boolean getTokenFlag = BusinessController.getInstance().isUseApiEnable();
		if (!getTokenFlag) {
			L.e("token is invalid");
			return;
		}

		// A recorded failure reason blocks every retry. Events 47 and 48 and the busy replies of
		// event 4 set it. Only logoffDevice (while a handle exists), a DDNS logon success and
		// changeLogonHostInfo set it back to -1.
		if (getLogonFailedReason() != -1) {
			L.e("getLogonFailedReason != -1");
			return;
		}
		
		if (getLogonFd() != -1) {
			return;
		} else {

			// This sub-connection type is what LogonHostInfo.type carries below.
			setiSubConnType(0);
			// Host info is requested first so its reply can fill in the server id and channel
			// data. The reply is not awaited.
			getDeviceInfo();

			// A device without its own server id takes the first server in the iteration order of
			// the logged-on server map. With an empty map the id stays unset.
			if (getServerId() == null || getServerId().equals("")) {
				List<TDSipInfo> list = new ArrayList<>();
				list.addAll(TDServerManage.getInstance().getLogonServerDicInfo().values());
				if (list.size() > 0) {
					setServerId(list.get(0).getStrServerId());
				}
			}

			TDSipInfo sipInfo = TDServerManage.getInstance()
					.getSipInfoWithServerId(getServerId());
			if (sipInfo == null) {
				L.e("sipInfo == null");
				return;
			} else {
				// The server must itself be logged on (state 1) with a valid handle; otherwise the
				// call ends silently.
				if (sipInfo.getLogonState() != 1
						|| sipInfo.getServerFd() == -1) {
					return;
				}
			}

			LogonHostInfo logonHostInfo = new LogonHostInfo();
			logonHostInfo.type = getiSubConnType();
		    logonHostInfo.username = getUsername();
		    logonHostInfo.password = getPassword();
	
			String hostId = getProductId();
			if (hostId == null || "".equals(hostId)) {
				L.e("hostId == null");
				return;

			} else {// 登录设备
				logonHostInfo.hasSecret = 0;
				logonHostInfo.relay_enable = 0;
				logonHostInfo.tcp_enable = 0;

				String device_id = getProductId();
				if (device_id == null || "".equals(device_id)) {
					L.e("productId == null");
					return;
				}
				if (getLogonFd() == -1) {
					int logonfd = BusinessController.getInstance().sdkLogonHostByType(
							sipInfo.getServerFd(), device_id, 5, 0,
							logonHostInfo);
					if (logonfd != -1) {
						setLogonFd(logonfd);
						setLogonFailedReason(-1);
					}
				}

			}

		}

	}

	@Override
	public void getWgVersion(TDGetDeviceWgVersionCallBack getDeviceWgVersionCallBack) {

		if (getDeviceWgVersionCallBack == null) {
			L.e("getDeviceWgVersionCallBack == null");
			return;
		} else {
			if (getIsOnline() != 1
					|| getLogonFd() == -1) {
				getDeviceWgVersionCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE
						.getValue());
				return;
			}

			if (getWgVersion() != null && !"".equals(getWgVersion())) {
				getDeviceWgVersionCallBack.onSuccess(getWgVersion());
				return;
			} else {
				if (getGetWgVersionFd() != -1) {
					BusinessController.getInstance().stopTaskEx(
							getGetWgVersionFd());
					setGetWgVersionFd(-1);
				}

				long fd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
				if (fd == -1) {
					getDeviceWgVersionCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR
							.getValue());
					return;
				}
				if (BusinessController.getInstance().startTask(fd) != 0) {
					getDeviceWgVersionCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR
							.getValue());
					return;
				}
				// Stored only after the task started, so a failed start does not replace the
				// previous callback.
				setGetDeviceWgVersionCallBack(getDeviceWgVersionCallBack);
				setGetWgVersionFd(fd);
			}
		}

	}

	@Override
	public void getKernelVersion(TDGetDeviceKernelVersionCallBack callBack) {

		if (callBack == null) {
			L.e("getDeviceKernelVersionCallBack == null");
			return;
		} else {
			if (getIsOnline() != 1
					|| getLogonFd() == -1) {
				callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE
						.getValue());
				return;
			}

			if (getStrKernelVersion() != null
					&& !"".equals(getStrKernelVersion())) {
				callBack.onSuccess(getStrKernelVersion());
				return;
			} else {
				if (getGetKernelVersionFd() != -1) {
					BusinessController.getInstance().stopTaskEx(
							getGetKernelVersionFd());
					setGetKernelVersionFd(-1);
				}

				long fd = BusinessController.getInstance().getHostinfo(getProductId(),
						messageCallBack);
				if (fd == -1) {
					callBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR
							.getValue());
					return;
				}
				if (BusinessController.getInstance().startTask(fd) != 0) {
					callBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR
							.getValue());
					return;
				}
				setGetDeviceKernelVersionCallBack(callBack);
				setGetKernelVersionFd(fd);
			}
		}

	}

	
	@Override
	public void getAlarmOut(int channelNo, final TDGetAlarmOutCallback getAlarmOutCallback) {
		if (getAlarmOutCallback == null) {
			L.e("getAlarmOutCallback == null");
			return;
		} else {
			if (getIsOnline() != 1
					|| getLogonFd() == -1) {
				getAlarmOutCallback.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE
						.getValue());
				return;
			}
			if (getGetAlarmOutFd() != -1) {
				BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
				setGetAlarmOutFd(-1);
			}

			long fd = -1;
			AlarmOutPort alarm_out_port=new AlarmOutPort();
			
			// 65: alarm output info
			fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 
					65, alarm_out_port, new MessageCallBackController(
			new MessageCallBackController.MessageCallBackControllerListener() {
						
                          @Override
						public void MessageNotify(long fd, String buf, int lenght,int valueLength) {

							BusinessController.getInstance().stopTaskEx(fd);
							setGetAlarmOutFd(-1);

							if (buf == null || "".equals(buf)) {
								getAlarmOutCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
								L.e("buf == null || buf.equals('')");
								return;
							} else {

								try {
									JSONObject result = new JSONObject(buf);
									if (result.has("ret")) {
										int ret = result.getInt("ret");
										if (ret == 0) {
											JSONObject connect = result.getJSONObject("content");
											List<AlarmOutMsg> alarmOutInfo = analysisAlarmOutputData(connect);
											if (alarmOutInfo == null) {
												getAlarmOutCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
												return;
											} else {
												// An empty port list counts as a failure.
												if (alarmOutInfo.size() > 0) {
													List<TDAlarmOutStatus> list = new ArrayList<>();
													for (int i = 0; i < alarmOutInfo.size(); i++) {
														TDAlarmOutStatus alarmOut = new TDAlarmOutStatus();
														alarmOut.setAlarmOutChannelNo(alarmOutInfo.get(i).getAlarmPortChn());
														alarmOut.setStatus(alarmOutInfo.get(i).getStat());
														list.add(alarmOut);
													}
													getAlarmOutCallback.onSuccess(list);
													return;
												} else {
													getAlarmOutCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
													return;
												}
											}

										} else if (ret == -204 || ret == -205 || ret == -206) {
											// -204, -205 and -206 are reported as parameter
											// errors; other non-zero ret codes are reported as
											// request errors.
											getAlarmOutCallback.onError(TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
											return;
										} else {
											getAlarmOutCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
											return;
										}
									}
								} catch (JSONException e) {
									e.printStackTrace();
									getAlarmOutCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
									return;
								}
							}
						}
					}
			));
				
				if (fd == -1) {
					getAlarmOutCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					return;
				}
				if (BusinessController.getInstance().startTask(fd) != 0) {
					getAlarmOutCallback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
					return;
				}
		}
	}


	/**
	 * Sends a one-entry port list setting port alarmPortChn to status. The reply is handled by the
	 * set-alarm-out branch of MessageNotify.
	 */
	@Override
	public void setAlarmOut(int channelNo, int alarmPortChn, int status,
			TDSetAlarmOutCallback setAlarmOutCallback) {
		if (setAlarmOutCallback == null) {
			L.e("setAlarmOutCallback == null");
			return;
		}

		if (channelNo < 0 || getIsOnline() != 1
				|| getLogonFd() == -1) {
			setAlarmOutCallback
					.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
			return;
		}

		if (getSetAlarmOutFd() != -1) {
			BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
			setSetAlarmOutFd(-1);
		}

		AlarmOutMsg[] msg=new AlarmOutMsg[1];
		msg[0]=new AlarmOutMsg();
		msg[0].setAlarmPortChn(alarmPortChn);
		msg[0].setStat(status);
		AlarmOutPort alarmOutport=new AlarmOutPort();
		alarmOutport.setCount(1);
		alarmOutport.setList(msg);

		// 66: set alarm output
		long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo,
				66, alarmOutport,
				messageCallBack);
		if (fd == -1) {
			setAlarmOutCallback
					.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			return;
		}
		if (BusinessController.getInstance().startTask(fd) != 0) {
			setAlarmOutCallback
					.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
			return;
		}
		setSetAlarmOutCallback(setAlarmOutCallback);
		setSetAlarmOutFd(fd);
		

	}

	/**
	 * Host info refresh with no caller. Its reply only runs saveHostInfo, and errors are only
	 * logged.
	 */
	private void getDeviceInfo() {
		if (getGetDeviceInfoFd() != -1) {
			BusinessController.getInstance()
					.stopTaskEx(getGetDeviceInfoFd());
			setGetDeviceInfoFd(-1);
		}

		long fd = BusinessController.getInstance().getHostinfo(getProductId(),
				messageCallBack);

		if (fd == -1) {
			L.e("getDeviceInfoFd == -1");
			return;
		}
		if (BusinessController.getInstance().startTask(fd) != 0) {
			L.e("BusinessController.getInstance().startTask(getDeviceInfoFd) != 0");
			return;
		}
		setGetDeviceInfoFd(fd);

	}

	/**
	 * Reports one status per channel, numbered from 1.
	 */
	@Override
	public void getChannelsStatus(TDGetChannelsStatusCallback getChannelsStatusCallback) {
		if (getChannelsStatusCallback == null) {
			L.e("getChannelsStatusCallback == null");
			return;
		} else {
			if (getIsOnline() != 1
					|| getLogonFd() == -1) {
				getChannelsStatusCallback
						.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE
								.getValue());
				return;
			}

			
	        ChannelStatus channelStatus = new ChannelStatus();
	        // 30: channel state
	        long fd = BusinessController.getInstance().sdkGetConfigEx(
	                getLogonFd(), 0,
	                30, channelStatus,
	                new MessageCallBackController(
	                        new MessageCallBackController.MessageCallBackControllerListener() {

	                        @Override
	                        public void MessageNotify(long fd, String buf,
	                                                  int lenght,int value) {
	                        	BusinessController.getInstance().stopTaskEx(fd);

	                            JSONObject result;
	                            try {

	                                if (buf == null || "".equals(buf)) {
	                                    L.e("MessageNotify buf == null");
	                                    getChannelsStatusCallback
	                                            .onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
	                                    return;
	                                } else {
	                                    result = new JSONObject(buf);

	                                    int ret = result.getInt("ret");
	                                    if (ret == 0) {
	                                        int stream = result.getInt("stream");
	                                        int channel = result.getInt("channel");
	                                        channelStatus.setChannel(channel);
	                                        channelStatus.setStreamType(stream);
											JSONArray jsonArray = result.getJSONArray("statenable");
											if (jsonArray == null) {
												getChannelsStatusCallback.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
												return;
											}
											int[] statusArray = new int[jsonArray.length()];
											for (int i = 0; i < jsonArray.length(); i++) {
												statusArray[i] = jsonArray.getInt(i);
											}
											channelStatus.setChnState(statusArray);
	                                        if (channelStatus.getChnState().length <= 0) {
	                                            getChannelsStatusCallback
	                                                    .onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
	                                        } else {
	                                            List<TDChannelStatus> list = new ArrayList<>();
	                                            int statusLenth = channelStatus.getChnState().length;
	                                            // The status array is cut to the known channel count
	                                            // when it is longer. With 16 entries and 8 channels,
	                                            // 8 statuses are reported. An unknown count (0)
	                                            // keeps the full array.
	                                            if (getiChannelCount() > 0 && getiChannelCount() < statusLenth){
	                                            	statusLenth = getiChannelCount();
	                                            }
	                                            for (int i = 0; i < statusLenth; i++) {
	                                                TDChannelStatus channelStatus1 = new TDChannelStatus();
	                                                channelStatus1
	                                                        .setChannelNo(i + 1);
	                                                channelStatus1
	                                                        .setStatus(channelStatus
	                                                                .getChnState()[i]);
	                                                list.add(channelStatus1);
	                                            }
	                                            getChannelsStatusCallback
	                                                    .onSuccess(list);
	                                        }
	                                    } else {
	                                    	int errorCode =  BusinessController.getInstance().getLastErrorCode();
	                                        getChannelsStatusCallback
	                                                .onError(errorCode);
	                                    }

	                                }

	                            } catch (JSONException e) {
	                            	L.d("JSONException e error ");
	                                e.printStackTrace();
	                                getChannelsStatusCallback
	                                        .onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
	                            }

	                        }
	                    }));

	                if (fd == -1) {
	                	L.e("getChannelStatusFd == -1");
	                	getChannelsStatusCallback
                        .onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
	                    return;
	                }
	                if (BusinessController.getInstance().startTask(fd) != 0) {
	                	L.e("getChannelStatusFd!startTask");
	                    
	                	getChannelsStatusCallback
                        .onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
	                }

		}

	}
	/**
	 * Copies a host-info reply into this object. Missing fields become 0 or "", because optInt and
	 * optString return those for absent keys.
	 */
	private void saveHostInfo(JSONObject jsoninfo) {
		if (jsoninfo == null) {
			L.e("savehostinfo jsoninfo == null");
			return;
		} else {
	

			setiDevTypeId(jsoninfo.optInt("devTypeId"));
			setStrKernelVersion(jsoninfo.optString("kernelVersion"));
			setWgVersion(jsoninfo.optString("wgVersion"));
			setiAlarmInCount(jsoninfo.optInt("alarmInCount"));
			int channelCount = jsoninfo.optInt("channelCount");
			// The channel list is rebuilt only when the count is first known (0) or has changed.
			// Per-channel rights already filled in therefore survive repeated replies with the
			// same count. Channel numbers are 1-based.
			if (getiChannelCount() == 0 || channelCount != getiChannelCount()) {
				List<TDChannelAuth> channelAuthList = new ArrayList<>();
				for (int i = 1; i <= channelCount; i++) {
					TDChannelAuth channelAuth = new TDChannelAuth();
					channelAuth.setParentId(getProductId());
					channelAuth.setiNum(i);
					channelAuthList.add(channelAuth);
				}
				setChannelAuthList(channelAuthList);
			}
			setiChannelCount(channelCount);

			String sipId = jsoninfo.optString("sipServerId");

			if (getDeviceAuth() == null) {
				setDeviceAuth(new TDDeviceAuth());
			}

			getDeviceAuth().setStrAblity(jsoninfo.optString("ability"));


			// An empty sipServerId leaves the stored server id as it is.
			if (!"".equals(sipId)) {

				if (getServerId() != null && "".equals(getServerId()) && !sipId.equals(getServerId())) {
					setServerId(sipId);
					logoffDevice();
					logonDevice();
				}

				setServerId(sipId);
			}
			// Every host-info reply re-runs the ability decoding on a new thread.
			getChannelAuth();
		}

	}

	/**
	 * Returns null for a missing content object or an empty status array; the caller reports both
	 * as a request error.
	 */
	private List<AlarmOutMsg> analysisAlarmOutputData(JSONObject connect) {
		List<AlarmOutMsg> alarmOutInfoList = new ArrayList<>();
		if (connect == null) {
			L.e("connect == null");
			return null;
		} else {
			try {

				JSONArray jsonArray = connect.getJSONArray("status");
				if (jsonArray.length() <= 0) {
					L.e("jsonArray.length() <= 0");
					return null;
				} else {
					for (int i = 0; i < jsonArray.length(); i++) {
						AlarmOutMsg alarmOutInfo = new AlarmOutMsg();
						JSONObject jsObject = (JSONObject) jsonArray.get(i);
						int alarmOutChn = jsObject.getInt("alarmoutchn");
						int status = jsObject.getInt("stat");
						alarmOutInfo.setAlarmPortChn(alarmOutChn);
						alarmOutInfo.setStat(status);
						alarmOutInfoList.add(alarmOutInfo);
					}
					return alarmOutInfoList;
				}
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Runs getChannelAuthTask on a new thread for each call. Callers do not wait for it, so right
	 * after this returns the rights may still be the old ones.
	 */
	@Override
	public void getChannelAuth() {
		Observable observable = Observable
				.create(new ObservableOnSubscribe<Object>() {

					@Override
					public void subscribe(ObservableEmitter<Object> e)
							throws Exception {
						getChannelAuthTask();
						e.onComplete();

					}

				}).subscribeOn(Schedulers.newThread());
		observable.subscribe();
	}

	/**
	 * Auth level the device reports for administrators in its user list; compared in
	 * checkLogonUserAuth.
	 */
	private int USER_AUTH_ADMIN = 4;
	private static final int CHECK_USERNAME_PASSWORD = 5;

	/**
	 * Set once a host ability reply (ids 1, 10, 11, 19) has been applied;
	 * getHostEnableAbility(callback) then skips the query. It is transient so it is not
	 * serialized, and logoffDevice and destroy clear it.
	 */
	private transient boolean isGetRecordEnable;

    /**
     * Decodes the device ability string into per-channel and device rights. Each index is applied
     * only when the decoded array reaches it, so a shorter array leaves earlier values in place;
     * index 5 is the exception and falls back to 0. This runs on its own thread (see
     * getChannelAuth), and index 2 makes a synchronous config call there. Any exception is logged
     * and ends the pass.
     */
    private void getChannelAuthTask() {
        try {
            if (getiChannelCount() < 0) {
                L.e("getiChannelCount() < 0");
                return;
            }

            getChannelAuthList();

            // With zero channels the list is replaced by an empty one, so the loops below do
            // nothing.
            if (getiChannelCount() == 0) {
                List<TDChannelAuth> mChannelAuthList = new ArrayList<TDChannelAuth>();
                for (int i = 1; i <= getiChannelCount(); i++) {
                    TDChannelAuth channelAuth = new TDChannelAuth();
                    channelAuth.setParentId(getProductId());
                    channelAuth.setiNum(i);
                    mChannelAuthList.add(channelAuth);
                }

                setChannelAuthList(mChannelAuthList);
            }

            List<TDChannelAuth> mChannelAuthList = getChannelAuthList();
            // get stream ablity.
            int[] mArray = TDCommon.getAblity(getDeviceAuth().getStrAblity());

            // 0:realplay video stream type,this dev is EXIST if and only if
            // mArray.length>0 and mArray[0]=1,else dev is NONEXIST.
            if (mArray.length > 0) {
                if (mArray[0] == 1) { // exist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtVCAuth(1);
                    }
                } else { // nonexist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtVCAuth(0);
                    }
                }
            }

            // 1:talk stream ability,this dev is EXIST if and only if
            // mArray.length>1 and mArray[1]=1,else dev is NONEXIST.
            if (mArray.length > 1) {
                if (mArray[1] == 1) { // exist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtTalkAuth(1);
                    }
                    getDeviceAuth().setTalkEnable(true);
                } else { // nonexist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtTalkAuth(0);
                    }
                    getDeviceAuth().setTalkEnable(false);
                }
            }

            // 2:channel auth ability,this dev is EXIST if and only if
            // mArray.length>2 and mArray[2]=1,else dev is NONEXIST.
            if (mArray.length > 2) {
                if (mArray[2] == 1) { // exist.
                    ChannelAuthority lpAuth = new ChannelAuthority();
                    lpAuth.setUserName(getUsername());
                    // Synchronous read of the logged-on user's channel rights (config 50).
                    int iRet = BusinessController.getInstance().sdkGetConfig(
                            getLogonFd(), 0,
                            50,
                            lpAuth);

                    // Rights are copied by position. The loop stops at the shorter of the channel
                    // list and the returned realplay array.
                    if (iRet == 0) {
                        int k = 0;
                        for (TDChannelAuth channelAuth : mChannelAuthList) {
                            if (lpAuth.getRmtRealplayAuth().length <= k) {
                                break;
                            }

                            getUsername().toLowerCase().trim();
                            // Administrators get all three rights on every channel, whatever the
                            // device's per-channel values are.
                            if (getDeviceAuth().isAdminAuth()) {
                                channelAuth.setRmtRealplayAuth(1);
                                channelAuth.setRmtHardplayAuth(1);
                                channelAuth.setRmtPtzcontrolAuth(1);
                            } else {
                                channelAuth.setRmtRealplayAuth(lpAuth
                                        .getRmtRealplayAuth()[k]);
                                channelAuth.setRmtHardplayAuth(lpAuth
                                        .getRmtHardplayAuth()[k]);
                                channelAuth.setRmtPtzcontrolAuth(lpAuth
                                        .getRmtPtzcontrolAuth()[k]);
                            }

                            k++;
                        }
                    } else {
                        // A failed read grants all three rights on every channel, as does a device
                        // without this ability.
                        for (TDChannelAuth channelAuth : mChannelAuthList) {
                            channelAuth.setRmtRealplayAuth(1);
                            channelAuth.setRmtHardplayAuth(1);
                            channelAuth.setRmtPtzcontrolAuth(1);
                        }
                    }
                } else { // nonexist.

                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtRealplayAuth(1);
                        channelAuth.setRmtHardplayAuth(1);
                        channelAuth.setRmtPtzcontrolAuth(1);
                    }
                }

                // The end-of-auth broadcast goes out only for non-admin users, and only when the
                // ability array reaches index 2.
                if (!getUsername().toLowerCase().equals("admin")) {
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceAuthEnd.getValue());
                }

            }

            // 3:face talk stream ablity,this dev is EXIST if and only if
            // mArray.length>3 and mArray[3]=1,else dev is NONEXIST.
            if (mArray.length > 3) {
                if (mArray[3] == 1) { // exist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtFrontTalkAuth(1);
                    }
                } else { // nonexist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setRmtFrontTalkAuth(0);
                    }
                }
            }

            // 4:背板单口回放
            if (mArray.length > 4) {
                if (mArray[4] == 1) { // exist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setPlaybackOneHoleAuth(1);
                    }
                } else { // nonexist.
                    for (TDChannelAuth channelAuth : mChannelAuthList) {
                        channelAuth.setPlaybackOneHoleAuth(0);
                    }
                }
            }

            // 5:security level.
            if (mArray.length > 5) {
                if (mArray[5] == 1) { // exist.
                    getDeviceAuth().setSecretType(1);
                } else { // nonexist.
                    getDeviceAuth().setSecretType(0);
                }
            } else {
                // An absent index 5 means secret type 0.
                getDeviceAuth().setSecretType(0);
            }

            // 6: getaudio sample rate.
            if (mArray.length > 6) {
                if (mArray[6] == 1) { // exist.
                    // Starts the chunked sample rate fetch; the results land in MessageNotify.
                    getAudioSampleRate();
                }
            }

            // 7: is newWgProtocol
            if(mArray.length > 7) {
                if(mArray[7] == 1) {
                    getDeviceAuth().setNewWgProtocol(true);
                    // Only devices with the newer protocol query host abilities; that reply sets
                    // isGetRecordEnable.
                    getHostEnableAbility();
                }
            }

        } catch (Exception e) {
            L.d("LogonController>>>getChannelAuth>>>Timer>>>Catch"
                    + e.getMessage());
        }
    }

    /**
     * Queries host abilities 1, 10, 11 and 19 (config 68) through the shared controller. The reply
     * branch feeds each id/value pair to setDevEnable. A failed creation or start leaves the
     * handle at -1, so no reply is expected.
     */
    private void getHostEnableAbility() {
        DeviceAbility devAbility = new DeviceAbility();
        devAbility.setChnNum(0);
        devAbility.setCount(4);
        devAbility.setId_list(new int[]{1, 10, 11, 19});
        if (getGetDevAbilityEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }

        long getGetDevAbilityEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                68, devAbility, messageCallBack);

        if (getGetDevAbilityEnableFd == -1) {
            setGetDevAbilityEnableFd(getGetDevAbilityEnableFd);
            return;
        }

        if (BusinessController.getInstance().startTask(getGetDevAbilityEnableFd) != 0) {
            setGetDevAbilityEnableFd(-1);
        } else {
            setGetDevAbilityEnableFd(getGetDevAbilityEnableFd);
        }
    }

    /**
     * Same query for a caller that only needs to know when it has finished. onFinish fires at once
     * when the device is offline or the values were already applied.
     */
    @Override
    public void getHostEnableAbility(TDSDKListener.TDGetP2PHostEnableAbilityCallBack getP2PHostEnableAbilityCallBack) {

        if (getP2PHostEnableAbilityCallBack == null) {
            L.e("getP2PHostEnableAbilityCallBack == null");
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getP2PHostEnableAbilityCallBack.onFinish();
            return;
        }

        if(isGetRecordEnable) {
            getP2PHostEnableAbilityCallBack.onFinish();
            return;
        }

        DeviceAbility devAbility = new DeviceAbility();
        devAbility.setChnNum(0);
        devAbility.setCount(4);
        devAbility.setId_list(new int[]{1, 10, 11, 19});
        if (getGetP2PDevAbilityEnableCallBackFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetP2PDevAbilityEnableCallBackFd());
            setGetP2PDevAbilityEnableCallBackFd(-1);
        }

        long getGetP2PDevAbilityEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                68, devAbility, messageCallBack);
        if (getGetP2PDevAbilityEnableFd == -1) {
            getP2PHostEnableAbilityCallBack.onFinish();
            setGetP2PDevAbilityEnableCallBackFd(getGetP2PDevAbilityEnableFd);
            return;
        }

        if (BusinessController.getInstance().startTask(getGetP2PDevAbilityEnableFd) != 0) {
            setGetP2PDevAbilityEnableCallBackFd(-1);
        } else {
            setGetP2PDevAbilityEnableCallBackFd(getGetP2PDevAbilityEnableFd);
        }

        // Stored after the request; the reply branch in MessageNotify calls onFinish through it.
        setGetP2PHostEnableAbilityCallBack(getP2PHostEnableAbilityCallBack);
    }

    @Override
    public void setManualRecord(int channelNo, SetManualRecord setManualRecord,
            TDSDKListener.TDSetManualRecordCallBack setManualRecordCallBack) {
        if (setManualRecordCallBack == null) {
            L.e("setManualRecordCallBack == null");
            return;
        }

        if(channelNo < 0 || getIsOnline() != 1
                || getLogonFd() == -1) {
            L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE "
                    + "|| getLogonFd() == -1");
            setManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Synchronous. -2 maps to not supported, -3 to protocol not supported, and onSuccess
        // carries 0.
        int iRet = BusinessController.getInstance().sdkSetConfig(getLogonFd(), channelNo,
                78, setManualRecord);
        if(iRet == 0) {
            setManualRecordCallBack.onSuccess(iRet);
        } else if (iRet == -2) {
            setManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (iRet == -3) {
            setManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            setManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getManualRecord(int channelNo, SetManualRecord setManualRecord,
            TDSDKListener.TDGetManualRecordCallBack getManualRecordCallBack) {
        if(getManualRecordCallBack == null) {
            L.e("getChannelsNameCallback == null");
            return;
        }

        if(channelNo < 0 || getIsOnline() != 1
                || getLogonFd() == -1) {
            L.e("channelNo < 0 || getIsOnline() != AppMacro.DEVICE_IS_ONLINE "
                    + "|| getLogonFd() == -1");
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        // Synchronous. The result is left in the passed setManualRecord object, and onSuccess only
        // carries 0.
        int iRet = BusinessController.getInstance().sdkGetConfig(getLogonFd(), channelNo,
                79, setManualRecord);
        if(iRet == 0) {
            getManualRecordCallBack.onSuccess(iRet);
        } else if (iRet == -2) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_SUPPORT.getValue());
        } else if (iRet == -3) {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEVICE_NOT_HAVE_AGREEMENT.getValue());
        } else {
            getManualRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void notifyDeviceLogonStatus(int deviceLogonStatus) {
        sendBroadCast(deviceLogonStatus);
    }

    @Override
    public void getDeviceVersionInfo(
            final TDSDKListener.TDGetDeviceVersionInfoCallBack getDeviceVersionInfoCallBack) {
        if (getDeviceVersionInfoCallBack == null) {
            return;
        }

        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceVersion deviceVersion  = new DeviceVersion();
        long getDeviceVersionInfoFd =  BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                12,
                deviceVersion, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long _fd, String _buf, int _bufLen, int msgType) {
                        BusinessController.getInstance().stopTaskEx(_fd);
                        if (_buf == null || _buf.equals("")) {
                            L.e("buf == null || buf.equals('')");
                            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(_buf);
                            if (jsonObject.getInt("ret") == 0) {
                                DeviceVersion deviceVersion = new DeviceVersion();
                                JSONObject content = (JSONObject) jsonObject.get("content");
                                // The version is accepted only when ietype, wgtype and uitype are
                                // all different from -1.
                                if (content.getInt("ietype") != -1 && content.getInt("wgtype") != -1 && content.getInt("uitype") != -1) {
                                    deviceVersion.setDev_type(content.getInt("devtype"));
                                    deviceVersion.setIeType(content.getInt("ietype"));
                                    deviceVersion.setWgType(content.getInt("wgtype"));
                                    deviceVersion.setUiType(content.getInt("uitype"));
                                    deviceVersion.setVersion(content.getString("version"));
                                    deviceVersion.setWgVersion(content.getString("wg_version"));
                                    getDeviceVersionInfoCallBack.onSuccess(deviceVersion);
                                } else {
                                    getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } else {
                                getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));
        if(getDeviceVersionInfoFd == -1) {
            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if(BusinessController.getInstance().startTask(getDeviceVersionInfoFd) != 0) {
            getDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public boolean isAdminAuth() {
        return  getDeviceAuth().isAdminAuth();
    }

    /**
     * Reads the face alarm ability word. A ret of -3 is reported as success with a null result, so
     * the caller can tell a device without this ability apart from a failed request.
     */
    @Override
    public void getAbilityAssembleForFaceAlarmConfig(final TDSDKListener.TDGetFacetAbilityAssembleCallBack tdGetFaceConfigEnableCallBack) {
        if(tdGetFaceConfigEnableCallBack == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        AbilityAssemble abilityAssemble = new AbilityAssemble();
        abilityAssemble.setiChn(Integer.MAX_VALUE);
        abilityAssemble.setiMajorType(64);
        abilityAssemble.setiMinorType(12);
        long getGetFaceConfigEnableFd = BusinessController.getInstance()
                .sdkGetConfigEx(getLogonFd(), 0, 89, abilityAssemble,
                        new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                            @Override
                            public void MessageNotify(long _fd, String _buf, int _bufLen, int msgType) {
                                BusinessController.getInstance().stopTaskEx(_fd);
                                if (_buf == null || _buf.equals("")) {
                                    L.e("buf == null || buf.equals('')");
                                    tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(_buf);
                                    int  ret = jsonObject.optInt("ret");
                                    if(ret == 0) {
                                        FaceConfigEnable faceConfigEnable = new FaceConfigEnable();
                                        JSONObject content = jsonObject.optJSONObject("content");
                                        JSONArray paramList = content.optJSONArray("param_list");
                                        if(paramList != null) {
                                            if(paramList.length() > 0) {
                                                int  param = paramList.optInt(0);
                                                // Bit 0 set means the device uses the newer ability
                                                // layout; only then are the other bits read.
                                                if((param & 0x01) == 0x01) {
                                                    faceConfigEnable.setSupportNewAbility(true);
                                                    // 设置设备支持的配置项
                                                    int[] configEnableArr = new int[7];
                                                    // Copies bits 0 to 6 into an array, one entry per
                                                    // bit. Example: param 0x13 (binary 0010011) gives
                                                    // {1, 1, 0, 0, 1, 0, 0}.
                                                    for(int i = 0;i < configEnableArr.length;i ++) {
                                                        int configEnable = ((param >> i ) & 0x01);
                                                        configEnableArr[i] = configEnable;
                                                    }
                                                    faceConfigEnable.setFaceAlarmConfigAbilityArr(configEnableArr);
                                                    // Face alarm configuration counts as supported when
                                                    // any of bits 1 to 4 is set. With 0x13 bits 1 and 4
                                                    // are set, so it is true.
                                                    if(configEnableArr[1]
                                                            == 1 || configEnableArr[2] == 1
                                                            || configEnableArr[3] == 1
                                                            || configEnableArr[4] == 1) {
                                                        faceConfigEnable.setSupportFaceAlarmConfig(true);
                                                    } else {
                                                        faceConfigEnable.setSupportFaceAlarmConfig(false);
                                                    }

                                                    // Bit 6 alone decides the face setting entry; 0x13
                                                    // leaves it false.
                                                    if(((param >> 6) & 0x01) == 1) {
                                                        faceConfigEnable.setSupportShowFaceSetting(true);
                                                    } else {
                                                        faceConfigEnable.setSupportShowFaceSetting(false);
                                                    }
                                                } else {
                                                    faceConfigEnable.setSupportNewAbility(false);
                                                }
                                                tdGetFaceConfigEnableCallBack.onSuccess(ret, faceConfigEnable);
                                                return;
                                            }
                                        }
                                        // A ret of 0 with a missing or empty param_list ends here
                                        // as a data error.
                                        tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    } else if (ret == -3) {
                                        tdGetFaceConfigEnableCallBack.onSuccess(ret, null);
                                    } else {
                                        tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        }));
        if(getGetFaceConfigEnableFd == -1) {
            tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if(BusinessController.getInstance().startTask(getGetFaceConfigEnableFd) != 0) {
            tdGetFaceConfigEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * Fetches audio sample rates in chunks of at most 32 channels, one request at a time. The
     * chunk total is kept in AudioSampleRateCounts and the number of chunks already sent in
     * AudioSampleRateCurCounts. The reply branch in MessageNotify calls this method again until
     * the two are equal, then resets both to 0. Example: 70 channels gives 70 / 32 = 2 with a
     * remainder of 6, so 3 requests.
     */
    private void getAudioSampleRate() {
        // close fd if already exist.
        if (getGetAudioSampleRatefd() != -1) {
            // A request still in flight is abandoned and both counters are reset, so the chain
            // restarts from the first chunk instead of mixing two runs.
            BusinessController.getInstance().stopTaskEx(getGetAudioSampleRatefd());
            setGetAudioSampleRatefd(-1);
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
        }

        // Only the first call of a chain computes the chunk total; follow-up calls from the reply
        // handler keep it.
        if (getGetAudioSampleRateCurCounts() == 0) {
            int iNum = getiChannelCount() / 32;
            // requests of at most 32 channels each
            iNum = getiChannelCount() % 32 > 0 ? iNum + 1 : iNum;
            setGetAudioSampleRateCounts(iNum);
        }

        // Channels not covered by earlier chunks. With 70 channels the second request asks for 70
        // - 32 = 38.
        int iTmpChannelCount = getiChannelCount()
                - (getGetAudioSampleRateCurCounts() * 32);
        int iStart = (getGetAudioSampleRateCurCounts() * 32) > 0 ? (getGetAudioSampleRateCurCounts() * 32) - 1
                : 0;

        AdecConfig adecConfig = new AdecConfig();
        adecConfig.setChnStart(iStart);
        adecConfig.setChnNum(iTmpChannelCount);

        long getAudioSampleRatefd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), iStart,
                64, adecConfig,
                messageCallBack);
        // A failure here ends the chain and clears both counters, so the next call starts over.
        if (getAudioSampleRatefd == -1) {
            L.e("getAudioSampleRatefd == -1");
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
            return;
        }

        if (BusinessController.getInstance().startTask(getAudioSampleRatefd) != 0) {
            L.e("BusinessController.getInstance().startTask(getAudioSampleRatefd) != 0");
            setGetAudioSampleRateCounts(0);
            setGetAudioSampleRateCurCounts(0);
            return;
        }
        setGetAudioSampleRatefd(getAudioSampleRatefd);
        // Counted only after the task started, so the reply handler compares chunks actually sent
        // against the total.
        setGetAudioSampleRateCurCounts(getGetAudioSampleRateCurCounts() + 1);
    }

    /**
     * Applies one host ability value. id 1 affects only IP cameras. For id 19 a value of 0 or -1
     * disables and anything else enables. Ids other than 1, 10, 11 and 19 are ignored.
     */
    private void setDevEnable(int id, int enable) {
        switch (id) {
        case 1:
            if (getiDevTypeId() == TDEnumeration.DevType.IpCamera.getValue()) {
                if(enable == 1) {
                    getDeviceAuth().setRecordEnable(true);
                }else{
                    getDeviceAuth().setRecordEnable(false);
                }

            }
            break;
        case 19:
            if(enable == 0 || enable == -1) {
                getDeviceAuth().setIntelAlarmEnable(false);
            } else {
                getDeviceAuth().setIntelAlarmEnable(true);
                // For an IP camera only the first channel entry is updated. Other device types
                // query the per-channel switches with no caller callback.
                if (getiDevTypeId() == com.mobile.opensdk.common.macro.Enum.DevType.IpCamera.getValue()) {
                    if(getChannelAuthList().size() > 0) {
                        getChannelAuthList().get(0).setEnableIntelAlarm(true);
                    }
                } else {
                    getHostChannelIntelAlarm(null);
                }
            }
            break;
        case 11:
            // downLoadPic checks this flag to decide whether to route through the server.
            if(enable == 1) {
                getDeviceAuth().setOneHoleEnable(true);
            } else {
                getDeviceAuth().setOneHoleEnable(false);
            }
            break;
        case 10:
            if(enable == 1) {
                getDeviceAuth().setChannelAlarmTypeEnable(true);

            } else {
                getDeviceAuth().setChannelAlarmTypeEnable(false);

            }
            break;
        }
    }

    /**
     * Reads the per-channel intelligent alarm switches (command 5 of config 70) for all channels.
     * The reply branch sets each channel from state[iNum - 1]. A null callback, as passed from
     * setDevEnable, is not stored, so a caller's earlier callback stays in place.
     */
    private void getHostChannelIntelAlarm(
            TDSDKListener.TDGetChannelAuthListCallBack getChannelAuthListCallBack) {
        if (getGetChannelIntelAlarmFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelIntelAlarmFd());
            if (getChannelAuthListCallBack != null) {
                getChannelAuthListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            setGetChannelIntelAlarmFd(-1);
        }

        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(0);
        commonSwitch.setCount(getiChannelCount());
        commonSwitch.setCmd(5);
        long getChannelIntelAlarmFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                70, commonSwitch,
                messageCallBack);
        if (getChannelIntelAlarmFd != -1) {
            if (BusinessController.getInstance().startTask(getChannelIntelAlarmFd) != 0) {
                L.e("getHostChannelIntelAlarm start task failed");
                if (getChannelAuthListCallBack != null) {
                    getChannelAuthListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }
            }else{
                setGetChannelIntelAlarmFd(getChannelIntelAlarmFd);
            }
        }

        if(getChannelAuthListCallBack != null)
            setGetChannelAuthListCallBack(getChannelAuthListCallBack);
    }

    private void sendBroadCast(int iDeviceEvent) {
        Intent intent = new Intent();
        intent.putExtra("deviceId", getDeviceId());
        intent.putExtra("event", iDeviceEvent);
        intent.setAction("dranonix.intent.action.DEVICE_MESSAGE");
        getContext().sendBroadcast(intent);
    }

    // 设备注销
    private void logoffWithOutLogin() {
        // Unlike logoffDevice, this keeps the recorded failure reason. After a credential or lock
        // failure, logonDevice therefore refuses to retry until the credentials are changed.
        if (getLogonFd() != -1) {
            BusinessController.getInstance().sdkLogoffHost(getLogonFd());
            setLogonFd(-1);
        }
        setIsOnline(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
    }

//管理员权限


    /**
     * 检查登录用户权限
     */
    private void checkLogonUserAuth(){
        // Asks the device for its user list (command 3 of config 36) and sets the admin flag for
        // the logged-on user. Names are compared case-insensitively, and auth equal to
        // USER_AUTH_ADMIN marks an administrator. A user missing from the list leaves the flag
        // unchanged. The reply uses its own controller, so it never reaches MessageNotify and does
        // not disturb a pending getUsersManage.
        if(getIsOnline() != 1 || getLogonFd() == -1){
            L.e("checkLogonUserAuth TD_SDK_DEVICE_NOT_ONLINE");
            return;
        }
        UserManagementParam[] userManagementParams = new UserManagementParam[1];
        ConfigUserManagement content = new ConfigUserManagement(3, userManagementParams);
        MessageCallBackController callBack = new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long fd, String buf, int intBuf, int reserved) {
                BusinessController.getInstance().stopTaskEx(fd);
                JSONObject jsonObj;
                try {
                    if(buf == null || "".equals(buf)){
                        L.e("checkLogonUserAuth MessageNotify buf == null");
                        return;
                    }
                    jsonObj = new JSONObject(buf);
                    int ret = jsonObj.getInt("ret");
                    if(ret == 0){
                        List<UserManagementParam> userManagementParamList = new ArrayList<>();
                        JSONArray jsonArray = jsonObj.getJSONObject("content").getJSONArray("UserInfo");
                        for(int i=0;i<jsonArray.length();i++){
                            UserManagementParam param = new UserManagementParam();
                            JSONObject userObj = (JSONObject) jsonArray.get(i);
                            param.setUsername(userObj.getString("name"));
                            param.setPassword(userObj.getString("password"));
                            param.setAuth(userObj.getInt("auth"));
                            param.setSelect(false);
                            userManagementParamList.add(param);
                        }
                        for(UserManagementParam param : userManagementParamList){
                            if(param != null && param.getUsername().toLowerCase().equals(getUsername().toLowerCase())){
                                if(param.getAuth() == USER_AUTH_ADMIN){
                                    getDeviceAuth().setAdminAuth(true);
                                }else{
                                    getDeviceAuth().setAdminAuth(false);
                                }
                                return;
                            }
                        }
                    }else{
                        L.e("checkLogonUserAuth MessageNotify ret != 0");
                    }
                } catch (JSONException e) {
                    L.e("JSONException e error ");
                    e.printStackTrace();
                    L.e("checkLogonUserAuth MessageNotify TD_HTTPS_DATA_ERROR");
                }
            }
        });
        long fd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 36, content, callBack);
        if(fd == -1){
            L.e("checkLogonUserAuth TD_DEFAULT_ERROR");
            return;
        }
        if(BusinessController.getInstance().startTask(fd) != 0){
            L.e("checkLogonUserAuth TD_DEFAULT_ERROR");
            return;
        }
    }

    /**
     * Receives device events from the SDK; the event codes are labelled on each case.
     */
    @Override
    public void sendMainMessage(int code, String buffer, int intBuffer) {
        switch (code){
            case 3://登录成功
                L.i("EVENT_LOGIN_SUCCESS");
                // Online must be set first, because checkLogonUserAuth below does nothing unless
                // isOnline is 1.
                setIsOnline(1);
                if(getiAddType() == com.mobile.opensdk.common.macro.Enum.ConnType.DDNS.getValue()){
                    setLogonFailedReason(-1);
                }
                // A user named admin, in any letter case, is taken as administrator without asking
                // the device. Other users are looked up in the device's user list.
                if(getUsername().toLowerCase().equals("admin")){
                    getDeviceAuth().setAdminAuth(true);
                }else{
                    checkLogonUserAuth();
                }
                // Runs on its own thread and re-reads abilities and per-channel rights for the new
                // logon.
                getChannelAuth();//获取通道权限
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOnline.getValue());
                getDeviceInfo();
                break;
            case 4://登录失败
                L.i("SDKMacro.EVENT_LOGIN_FAILED");
                setIsOnline(2);
                // 486 and 406 are recorded as busy, which also blocks logonDevice retries. Any
                // other code, or an empty one, only broadcasts offline.
                if(buffer != null && !"".equals(buffer)){
                    //486、406：设备繁忙；其他错误码则提示设备离线
                    if("486".equals(buffer) || "406".equals(buffer)){
                        setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_BUSY.getValue());
                        sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonBusy.getValue());
                    }else{
                        sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                    }
                }else{
                    sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonOffline.getValue());
                }
                break;
            case 5://连接断开
                L.i("EVENT_LOGIN_DISCONNECT");
                setIsOnline(2);
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonDisconnect.getValue());
                if(getStartUploadFacePicCallBack() != null) {
                    getStartUploadFacePicCallBack().onMainCallBack(code, buffer, getDeviceId());
                }
                break;
            case 28://音频播放开始
                if(getStartAudioRecordingPlayCallBack() != null){
                    getStartAudioRecordingPlayCallBack().onMainCallBack();
                }
                if(getStartAudioAMRPlayCallBack() != null){
                    getStartAudioAMRPlayCallBack().onMainCallBack();
                }
                break;
            case 47://用户名或者密码错误
                // The failure reason is set before logoffWithOutLogin so it survives the logoff
                // and blocks relogon.
                setIsOnline(2);
                setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_USERNAME.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonPwdError.getValue());
                logoffWithOutLogin();
                break;
            case 48://设备锁定
                setIsOnline(2);
                setLogonFailedReason(TDConstants.TDMessageCode.TD_DEVICE_LOGON_FAILED_MORELOGON.getValue());
                sendBroadCast(TDConstants.TDDeviceLogonStatus.TDDeviceLogonLock.getValue());
                logoffWithOutLogin();
                break;
            case 49://格式化磁盘进度回调
                if(getFormatDiskCallBack() != null){
                    getFormatDiskCallBack().onMainCallBackFormating(buffer);
                }
                break;
            case 50://格式化磁盘成功回调
                if(getFormatDiskCallBack() != null){
                    getFormatDiskCallBack().onMainCallBackFormatSuccess(buffer);
                }
                break;
            case 69:
            case 70://开始上传人脸回调
                if(getStartUploadFacePicCallBack() != null) {
                    getStartUploadFacePicCallBack().onMainCallBack(code, buffer, getDeviceId());
                }
                break;
            case 71:
            case 72://停止上传人脸回调
                if(getStopUploadFacePicCallBack() != null) {
                    getStopUploadFacePicCallBack().onMainCallBack(code, buffer, getDeviceId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops the pending requests listed below, clears their handles, then logs off. Replies
     * arriving afterwards no longer match those branches.
     */
    @Override
    public void destroy() {
        if(getGetWgVersionFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetWgVersionFd());
            setGetWgVersionFd(-1);
        }

        if(getGetChannelNumFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetChannelNumFd());
            setGetChannelNumFd(-1);
        }

        if(getGetKernelVersionFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetKernelVersionFd());
            setGetKernelVersionFd(-1);
        }

        if(getGetAlarmOutFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetAlarmOutFd());
            setGetAlarmOutFd(-1);
        }

        if(getSetAlarmOutFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetAlarmOutFd());
            setSetAlarmOutFd(-1);
        }

        if(getGetDeviceInfoFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetDeviceInfoFd());
            setGetDeviceInfoFd(-1);
        }

        if(getSet3DPointFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSet3DPointFd());
            setSet3DPointFd(-1);
        }

        if(getSetCruiseFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
            setSetCruiseFd(-1);
        }

        if(getGetAudioSampleRatefd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetAudioSampleRatefd());
            setGetAudioSampleRatefd(-1);
        }

        if(getGetDevAbilityEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetDevAbilityEnableFd());
            setGetDevAbilityEnableFd(-1);
        }

        if(getGetChannelIntelAlarmFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetChannelIntelAlarmFd());
            setGetChannelIntelAlarmFd(-1);
        }

        if(getImageDownloadFd() != -1){
            BusinessController.getInstance().stopTaskEx(getImageDownloadFd());
            setImageDownloadFd(-1);
        }

        if(getSelfTestFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }

        if(getSynchronizeFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1);
        }

        if(getGetUserMangeFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1);
        }

        if(getSetUserMangeFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1);
        }

        if(getGetAlarmInCountFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
            setGetAlarmInCountFd(-1);
        }

        if(getGetAlarmPushEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetAlarmPushEnableFd());
            setGetAlarmPushEnableFd(-1);
        }

        if(getSetAlarmPushEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetAlarmPushEnableFd());
            setSetAlarmPushEnableFd(-1);
        }

        if(getGetOfflineAlarmEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetOfflineAlarmEnableFd());
            setGetOfflineAlarmEnableFd(-1);
        }

        if(getSetOfflineAlarmEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetOfflineAlarmEnableFd());
            setSetOfflineAlarmEnableFd(-1);
        }

        if(getGetfaceAlarmEnableIsShowFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableIsShowFd());
            setGetfaceAlarmEnableIsShowFd(-1);
        }

        if(getGetfaceAlarmEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableFd());
            setGetfaceAlarmEnableFd(-1);
        }

        if(getSetfaceAlarmEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetfaceAlarmEnableFd());
            setSetfaceAlarmEnableFd(-1);
        }

        if(getGetChannelEnableConfigFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetChannelEnableConfigFd());
            setGetChannelEnableConfigFd(-1);
        }

        if(getSetP2PAlarmEnableFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSetP2PAlarmEnableFd());
            setSetP2PAlarmEnableFd(-1);
        }

        if(getGetP2PDevAbilityEnableCallBackFd() != -1){
            BusinessController.getInstance().stopTaskEx(getGetP2PDevAbilityEnableCallBackFd());
            setGetP2PDevAbilityEnableCallBackFd(-1);
        }
        isGetRecordEnable = false;
        logoffDevice();
    }

    /**
     * 获取设备連接类型
     */
    @Override
    public void getDeviceType(TDSDKListener.TDGetDeviceTypeCallBack callBack) {
        // Always reports P2P; callBack must not be null.
        callBack.onSuccess(TDEnumeration.ConnType.P2P.getValue());
    }

    /**
     * 设置3D定位数据
     * @param chn_num 通道号
     * @param pointCount 坐标个数
     * @param sites 坐标数据
     * @param callBack 回调
     */
    @Override
    public void set3DPoint(int chn_num, int pointCount, LocationPoint[] sites, TDSDKListener.TDSet3DPointCallBack callBack) {
        if(getIsOnline() != 1 || getLogonFd() == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if(getSet3DPointFd() != -1){
            BusinessController.getInstance().stopTaskEx(getSet3DPointFd());
            setSet3DPointFd(-1);
        }
        LocationConfig content = new LocationConfig();
        content.setChnNum(chn_num);
        content.setResult(0);
        content.setPointCount(pointCount);
        content.setSites(sites);
        long fd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chn_num, 71, content,messageCallBack);
        if(fd != -1){
            if(BusinessController.getInstance().startTask(fd) != 0){
                L.e("SET_3D_LOCATION start task failed");
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }else{
                setSet3DPointFd(fd);
            }
        }
        setSet3DPointCallBack(callBack);
    }

    /**
     * 设备控制云台设置巡航
     * @param isset true：设置；false：清除该通道所有设定巡航点
     */
    @Override
    public void setP2PCruise(int chnNum, int index, boolean isset, TDSDKListener.TDSetCruiseCallBack callBack) {
        if(getIsOnline() != 1 || getLogonFd() == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSetCruiseFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetCruiseFd());
            setSetCruiseFd(-1);
        }
        PresetConfig content = new PresetConfig();
        content.setResult(0);
        content.setIndex(index);
        content.setChnNum(chnNum);
        if (isset) {
            content.setCmdType(1);
        } else {
            content.setCmdType(2);//清除该通道所有巡航点
        }
        setSetCruiseFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 67, content,messageCallBack));
        if (getSetCruiseFd() == -1) {
            L.e("getSetCruiseFd() == -1");
            return;
        }
        if(BusinessController.getInstance().startTask(getSetCruiseFd()) != 0){
            L.e("BusinessController.getInstance().startTask(getSetCruiseFd()) != 0");
            return;
        }
        setSetCruiseCallBack(callBack);
    }

    /**
     * 图片下载
     * @param isSingle true：走P2P通道；false：启用一杆多控时走服务器通道，否则走P2P通道
     * @param savePath 图片保存路径
     * @param fileName 图片保存名称
     * @param chn_num 通道号
     * @param picType 图片类型
     * @param time 时间
     * @param callBack 回调
     */
    @Override
    public void downLoadPic(boolean isSingle, String savePath, String fileName, int chn_num, int picType, Client_DVR_TIME time, TDSDKListener.TDDownloadCallBack callBack) {
        if(getIsOnline() != 1 || getLogonFd() == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getImageDownloadFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getImageDownloadFd());
            setImageDownloadFd(-1);
        }
        long fd;
        // isSingle, or one-hole disabled, fetches by product id. With one-hole enabled the picture
        // goes through the SIP server connection, which must be logged on.
        if (isSingle) {
            fd = BusinessController.getInstance().sdkGetPicture(savePath, fileName, getProductId(), chn_num,picType, time, 20, 0,messageCallBack);
        } else {
            if(getDeviceAuth().isOneHoleEnable()){
                TDSipInfo sipInfo = TDServerManage.getInstance().getSipInfoWithServerId(getServerId());
                if(sipInfo == null || sipInfo.getLogonState() == -1 || sipInfo.getServerFd() == -1){
                    L.e("sipInfo == null");
                    callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
                    return;
                }
                fd = BusinessController.getInstance().sdkGetPictureEx(getLogonFd(),1,savePath,
                        fileName, getProductId(), chn_num, picType, time, 20, 0, sipInfo.getServerFd(), messageCallBack);
            }else{
                fd = BusinessController.getInstance().sdkGetPicture(savePath, fileName,
                        getProductId(), chn_num, picType, time, 20, 0,messageCallBack);
            }
        }
        // Stored before the -1 check, so a failed creation leaves the handle at -1.
        setImageDownloadFd(fd);
        if (fd == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            L.e("downLoadPic() == -1");
            return;
        }
        if(BusinessController.getInstance().startTask(getImageDownloadFd()) != 0){
            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            L.e("BusinessController.getInstance().startTask(getImageDownloadfd()) != 0");
            return;
        }
        setDownloadCallBack(callBack);
    }

    /**
     * 自检/重启设备
     * @param type 自检/重启
     * @param callback 回调
     */
    @Override
    public void selfTestOrRestart(TDConstants.DeviceTestOrRestart type, TDSDKListener.TDSelfTestOrRestartCallBack callback) {
        if(getIsOnline() != 1 || getLogonFd() == -1){
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSelfTestFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSelfTestFd());
            setSelfTestFd(-1);
        }
        ConfigDeviceState param = new ConfigDeviceState();
        param.setDeal(type.getValue());
        setSelfTestFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 37, param,messageCallBack));
        if (getSelfTestFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if(BusinessController.getInstance().startTask(getSelfTestFd()) != 0){
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSelfTestOrRestartCallBack(callback);
    }

    /**
     * 同步设备日期和时区
     * @param type 同步类型
     * @param strzone 要同步的时区
     * @param strTime 要同步的时间
     * @param callback 回调
     */
    @Override
    public void synchronizeDeviceTimeAndZone(TDConstants.SynchronizeTimeAndZone type, String strzone, String strTime, TDSDKListener.TDSynchronizeTimeAndZoneCallBack callback) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if(strzone == null || "".equals(strzone)){
            L.e("timeZone == null");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        if(strTime == null || "".equals(strTime)){
            L.e("strTime == null");
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        if (getSynchronizeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSynchronizeFd());
            setSynchronizeFd(-1);
        }
        ConfigDevTime param = new ConfigDevTime();
        Client_DVR_TIME time = new Client_DVR_TIME(strTime);
        param.setEnable(1);
        param.setTime(time);
        // strzone must be a decimal number. Long.valueOf throws NumberFormatException otherwise,
        // and nothing here catches it.
        if (strzone != null) {
            param.setTime_zone(Long.valueOf(strzone));
        }
        // ZONE sends every date field as -1 and keeps the zone. TIME sends zone -1 and keeps the
        // date. Any other type sends both.
        if (type == TDConstants.SynchronizeTimeAndZone.ZONE) {
            time.day = -1;
            time.hour = -1;
            time.minute = -1;
            time.month = -1;
            time.second = -1;
            time.year = -1;
        } else if (type == TDConstants.SynchronizeTimeAndZone.TIME) {
            param.setTime_zone(-1L);
        }
        setSynchronizeFd(BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 41, param,messageCallBack));
        if (getSynchronizeFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if(BusinessController.getInstance().startTask(getSynchronizeFd()) != 0){
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setTimeAndZoneCallBack(callback);
    }

    @Override
    public void getUsersManage(TDGetUserManegeCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        if (getGetUserMangeFd() != -1L) {
            BusinessController.getInstance().stopTaskEx(getGetUserMangeFd());
            setGetUserMangeFd(-1L);
        }

        UserManagementParam[] params = new UserManagementParam[1];
        ConfigUserManagement configUserManagement = new ConfigUserManagement(3, params);
        long handle = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 36, configUserManagement, messageCallBack);
        setGetUserMangeFd(handle);
        if (getGetUserMangeFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if(BusinessController.getInstance().startTask(getGetUserMangeFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setGetUserManegeCallBack(callBack);
    }

    @Override
    public void savUusersManage(UserManagementParam userManagementParam1, UserManageCMD userManageCMD, List<UserManagementParam> deleteList, String deleteName, TDSetUserManegeCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(userManageCMD, TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (userManageCMD == null) {
            callBack.onError(null, TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        UserManagementParam[] userManagementParams = null;
        if (userManageCMD == UserManageCMD.USER_ADD) {
            if (userManagementParam1 == null) {
                callBack.onError(userManageCMD, TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            userManagementParams = new UserManagementParam[1];
            userManagementParams[0] = userManagementParam1;
        } else if (userManageCMD == UserManageCMD.USER_DELETE) {
            if (deleteList == null || deleteList.size() == 0) {
                L.e("deleteList == null || deleteList.size() == 0");
                callBack.onError(userManageCMD, TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            // Delete entries are copied into new objects that carry only username, password and
            // auth.
            userManagementParams = new UserManagementParam[deleteList.size()];
            for (int i = 0; i < deleteList.size(); i++) {
                UserManagementParam item = new UserManagementParam();
                String username = deleteList.get(i).getUsername();
                String password = deleteList.get(i).getPassword();
                int auth = deleteList.get(i).getAuth();
                item.setUsername(username);
                item.setPassword(password);
                item.setAuth(auth);
                userManagementParams[i] = item;
            }
        } else if (userManageCMD == UserManageCMD.USER_MODIFY) {
            if (userManagementParam1 == null) {
                callBack.onError(userManageCMD, TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
                return;
            }
            userManagementParams = new UserManagementParam[1];
            userManagementParams[0] = userManagementParam1;
        } else {
            callBack.onError(userManageCMD, TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        // The command is kept so the reply branch can tell the caller which operation finished; a
        // newer call overwrites it.
        setUserManageCMD(userManageCMD);
        ConfigUserManagement configUserManagement = new ConfigUserManagement(userManageCMD.getValue(), userManagementParams);
        if (getSetUserMangeFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetUserMangeFd());
            setSetUserMangeFd(-1L);
        }
        long handle = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 35, configUserManagement, messageCallBack);
        setSetUserMangeFd(handle);
        if (getSetUserMangeFd() == -1L) {
            callBack.onError(getUserManageCMD(), TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if(BusinessController.getInstance().startTask(getSetUserMangeFd()) != 0) {
            callBack.onError(getUserManageCMD(), TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSetUserManegeCallBack(callBack);

    }

    @Override
    public void getFaceLibList(TDGetFaceLibListCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        setGetFaceLibListCallBack(callBack);
        getFaceLibListAndEnable(0);
    }

    /**
     * Requests one page of face libraries starting at startIndex. Page 0 clears the accumulated
     * list, so a new listing never appends to an old result. Later pages are requested from the
     * reply handler and append to the same list.
     */
    private void getFaceLibListAndEnable(int startIndex) {
        if (startIndex == 0) {
            getFaceLibraryInfoList().clear();
        }
        if (getGetFaceLibAndEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetFaceLibAndEnableFd());
            setGetFaceLibAndEnableFd(-1L);
        }

        long handle = BusinessController.getInstance().sdkGetfaceLibConfig(getLogonFd(), -1, startIndex, messageCallBack);
        setGetFaceLibAndEnableFd(handle);
        if (getGetFaceLibAndEnableFd() == -1L) {
            getGetFaceLibListCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getGetFaceLibAndEnableFd()) != 0) {
            getGetFaceLibListCallBack().onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void addFaceLib(String faceLibType, String faceLibName, TDAddFaceLibListCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getAddFaceLibFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getAddFaceLibFd());
            setAddFaceLibFd(-1L);
        }

        long handle = BusinessController.getInstance().sdkSetfaceLibConfig(getLogonFd(), -1, faceLibType, faceLibName, messageCallBack);
        setAddFaceLibFd(handle);
        if (getAddFaceLibFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getAddFaceLibFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setAddFaceLibListCallBack(callBack);

    }

    @Override
    public void getP2PAlarmInCount(TDGetP2PAlarmInCountCallback callback) {
        if (callback == null) {
            L.e("getP2PAlarmInCountCallback == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        setGetP2PAlarmInCountCallback(callback);
        // A count already known from host info is returned without a request.
        if (getiAlarmInCount() > 0) {
            callback.onSuccess(getiAlarmInCount());
            return;
        }
        if (getGetAlarmInCountFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
            setGetAlarmInCountFd(-1L);
        }
        long handle =BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (handle == -1L) {
            callback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(handle) != 0) {
            callback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        setGetAlarmInCountFd(handle);
    }

    @Override
    public void getP2PAlarmPushEnable(int alarmType, int channelNo, TDGetP2PAlarmPushEnableCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigAlarmEnable alarmEnable = new ConfigAlarmEnable();
        alarmEnable.setType(alarmType);
        if (getGetAlarmPushEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetAlarmPushEnableFd());
            setGetAlarmPushEnableFd(-1L);
        }
        long handle = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 2, alarmEnable, messageCallBack);
        setGetAlarmPushEnableFd(handle);
        if (getGetAlarmPushEnableFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getGetAlarmPushEnableFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setGetP2PAlarmPushEnableCallBack(callBack);

    }

    @Override
    public void setP2PAlarmPushEnable(int alarmType, int channelNo, int enable, TDSetP2PAlarmPushEnableCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigAlarmEnable alarmEnable = new ConfigAlarmEnable();
        alarmEnable.setType(alarmType);
        alarmEnable.setEnable(enable);
        if (getSetAlarmPushEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetAlarmPushEnableFd());
            setSetAlarmPushEnableFd(-1L);
        }
        long handle = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo, 1, alarmEnable, messageCallBack);
        setSetAlarmPushEnableFd(handle);
        if (getSetAlarmPushEnableFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getSetAlarmPushEnableFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSetP2PAlarmPushEnableCallBack(callBack);
    }

    @Override
    public void getP2POffLineAlarmEnable(TDGetP2POffLineAlarmEnableCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getGetOfflineAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetOfflineAlarmEnableFd());
            setGetOfflineAlarmEnableFd(-1L);
        }
        long handle = BusinessController.getInstance().getOfflineAlarmEnable(getProductId(), messageCallBack);
        setGetOfflineAlarmEnableFd(handle);
        if (getGetOfflineAlarmEnableFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getGetOfflineAlarmEnableFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setGetP2POffLineAlarmEnableCallBack(callBack);
    }

    @Override
    public void setP2POffLineAlarmEnable(int enable, TDSetP2POffLineAlarmEnableCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSetOfflineAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetOfflineAlarmEnableFd());
            setSetOfflineAlarmEnableFd(-1L);
        }
        long handle = BusinessController.getInstance().setOfflineAlarmEnable(enable, getProductId(), messageCallBack);
        setSetOfflineAlarmEnableFd(handle);
        if (getSetOfflineAlarmEnableFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getSetOfflineAlarmEnableFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSetP2POffLineAlarmEnableCallBack(callBack);
    }

    /**
     * Uses the face library request with type as its start index. The reply only tells whether
     * face alarms can be shown: iResult 0 gives true, and iResult -2 or ret -2 gives false.
     */
    @Override
    public void getP2PFaceAlarmEnableIsShow(int type, TDGetP2PFaceAlarmEnableIsShowCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getGetfaceAlarmEnableIsShowFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableIsShowFd());
            setGetfaceAlarmEnableIsShowFd(-1L);
        }
        long handle = BusinessController.getInstance().sdkGetfaceLibConfig(getLogonFd(), -1, type, messageCallBack);
        setGetfaceAlarmEnableIsShowFd(handle);
        if (getGetfaceAlarmEnableIsShowFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getGetfaceAlarmEnableIsShowFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setGetP2PFaceAlarmEnableIsShowCallBack(callBack);

    }

    @Override
    public void setP2PAlarmEnable(int type, int enable, int channel, TDSetP2PAlarmEnableCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSetP2PAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetP2PAlarmEnableFd());
            setSetP2PAlarmEnableFd(-1L);
        }
        ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
        configAlarmEnable.setType(type);
        configAlarmEnable.setEnable(enable);
        long handle = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 1, configAlarmEnable, messageCallBack);
        setSetP2PAlarmEnableFd(handle);
        if (getSetP2PAlarmEnableFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getSetP2PAlarmEnableFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSetP2PAlarmEnableCallBack(callBack);

    }

    @Override
    public void setP2PFaceAlarmEnable(int enable, TDSetP2PFaceAlarmEnableCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getSetP2PFaceAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getSetP2PFaceAlarmEnableFd());
            setSetP2PFaceAlarmEnableFd(-1L);
        }

        CommonSwitch item = new CommonSwitch();
        item.setChnNum(0);
        item.setCmd(6);
        item.setCount(1);
        int[] status = new int[1];
        status[0] = enable;
        item.setStatus(status);


        long handle = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0,
                69, item, messageCallBack);
        setSetP2PFaceAlarmEnableFd(handle);
        if (getSetP2PFaceAlarmEnableFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getSetP2PFaceAlarmEnableFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setSetP2PFaceAlarmEnableCallBack(callBack);

    }

    @Override
    public void getP2PFaceAlarmEnable(TDGetP2PFaceAlarmEnableCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getGetfaceAlarmEnableFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableFd());
            setGetfaceAlarmEnableFd(-1L);
        }


        CommonSwitch item = new CommonSwitch();
        item.setChnNum(0);
        item.setCmd(6);
        item.setCount(1);

        long handle = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                70, item, messageCallBack);
        setGetfaceAlarmEnableFd(handle);
        if (getGetfaceAlarmEnableFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getGetfaceAlarmEnableFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setGetP2PFaceAlarmEnableCallBack(callBack);

    }

    @Override
    public void getP2PChannelEnableConfig(int channelNumber, TDGetP2PChannelEnableConfigCallBack callBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getGetChannelEnableConfigFd() != -1L) {
            BusinessController.getInstance().stopTaskEx(getGetChannelEnableConfigFd());
            setGetChannelEnableConfigFd(-1L);
        }
        AlarmChannelInfo ai = new AlarmChannelInfo();
        // Sized to the current channel count, which is 0 while the count is still unknown.
        ai.alarmEnabled = new int[getiChannelCount()];
        long handle = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,40, ai, messageCallBack);
        setGetChannelEnableConfigFd(handle);
        if (getGetChannelEnableConfigFd() == -1L) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getGetChannelEnableConfigFd()) != 0) {
            callBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setGetP2PChannelEnableConfigCallBack(callBack);

    }

    /**
     * Uses its own handle field, so it does not cancel the refresh started by logonDevice. The
     * reply passes the raw content JSON as a string.
     */
    @Override
    public void getDeviceInfo(TDGetDeviceInfoCallBack callback) {
        if (callback == null) {
            L.e("getChannelNumCallback == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        setGetDeviceInfoCallBack(callback);
        if (getGetEasyDeviceInfoFd() != -1L) {
            BusinessController.getInstance().stopTaskEx(getGetEasyDeviceInfoFd());
            setGetEasyDeviceInfoFd(-1L);
        }
        long handle = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
        if (handle == -1L) {
            callback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(handle) != 0) {
            callback.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        setGetEasyDeviceInfoFd(handle);
    }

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
					// -1 marks an id the device did not return. Values pair with ids by position.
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
		// Answers from the cached list when it has entries. Otherwise it asks the device, and the
		// result comes through the stored callback.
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
					// channelNo is 1-based here. 0, or a channel past the end of the array, raises
					// a JSONException and a data error.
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
		// channelNo is 1-based and sent 0-based.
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
					// For the old plan type the first callback argument is the enable flag; for
					// other types it is alertType. The raw content is passed in both cases.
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
		// Only empty strings are rejected; null passes this check.
		if ("".equals(username) || "".equals(password)) {
			back.onError(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
			return;
		}
		setUsername(username);
		setPassword(password);
		// Cleared here because logoffDevice clears it only while a handle exists, and logonDevice
		// refuses to run while a reason is recorded.
		setLogonFailedReason(-1);
		logoffDevice();
		logonDevice();
		// Only confirms that the credentials were stored and a logon was started. The logon
		// outcome is broadcast later from sendMainMessage.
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

    @Override
    public void getVideoAlertType(int chnNum,
                                  final TDSDKListener.TDGetVideoAlertTypeCallBack callback) {

        if (callback == null) {
            L.e("getVideoAlertTypeCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        VideoAlertTypeList alertTypeList = new VideoAlertTypeList();
        alertTypeList.setChannel(chnNum);

        final long taskid = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnNum,
                72,
                alertTypeList,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(final long taskID, String buf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (buf == null || "".equals(buf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.optInt("ret");
                            if (ret != 0) {
                                callback.onError(BusinessController.getInstance().getLastErrorCode());
                                return;
                            }
                            JSONObject contentJson = jsonObject.optJSONObject("content");
                            if (contentJson == null) {
                                L.e("contentJson == null");
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONArray alertList = contentJson.optJSONArray("select_type_list");
                            if (alertList == null || alertList.length() <= 0) {
                                L.e("alertList == null");
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            int selectCount = contentJson.optInt("select_type_count");
                            int alertTypeValues = 0;
                            // Only a reply naming exactly one selected type yields that type;
                            // otherwise 0 is reported.
                            if (selectCount == 1 && alertList.length() > 0) {
                                alertTypeValues = alertList.getInt(0);
                            }
                            callback.onSuccess(alertTypeValues);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getVideoAlertLinePoint(int chnNum, int alertType,
                                       final TDSDKListener.TDGetVideoAlertLinePointCallBack callback) {

        if (callback == null) {
            L.e("getVideoAlertLinePointCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        VideoAlertLineConfig line = new VideoAlertLineConfig();
        line.setAlertType(alertType);
        line.setChannel(chnNum);

        final long taskid = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnNum, 73, line,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(final long taskID, String buf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (buf == null || "".equals(buf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.optInt("ret");
                            if (ret != 0) {
                                L.e("ret != 0");
                                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }

                            JSONObject contentJson = jsonObject.optJSONObject("content");
                            if (contentJson == null) {
                                L.e("contentJson == null");
                                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            contentJson.optInt("alert_type");
                            JSONArray pointsJsonArray = contentJson.optJSONArray("point_info");
                            if (pointsJsonArray == null || pointsJsonArray.length() <= 0) {
                                L.e("pointsJsonArray == null || pointsJsonArray.length() <= 0");
                                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                return;
                            }
                            callback.onSuccess(pointsJsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());

                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void setOldAlertPlanState(AlertConfig config, final TDSDKListener.TDSetOldAlertPlanStateCallBack callback) {
        if (callback == null) {
            L.e("setOldAlertPlanStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }



        final long taskid = BusinessController.getInstance().sdkUploadAlertChannelConfig(getLogonFd(), config,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String jsonBuf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (jsonBuf == null || "".equals(jsonBuf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(jsonBuf);
                            if (jsonObject.has("ret")) {
                                int ret = jsonObject.getInt("ret");
                                if (ret == 0) {
                                    callback.onSuccess(ret);
                                } else {
                                    callback.onError(BusinessController.getInstance().getLastErrorCode());
                                }
                            } else {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void saveAlertPointList(int chnNum, VideoAlertLineConfig videoAlertLine, final TDSDKListener.TDSaveAlertPointListCallBack callback) {

        if (callback == null) {
            L.e("setOldAlertPlanStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }


        final long taskid = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 74, videoAlertLine,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String jsonBuf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (jsonBuf == null || "".equals(jsonBuf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(jsonBuf);
                            if (jsonObject.has("ret")) {
                                int ret = jsonObject.getInt("ret");
                                if (ret == 0) {
                                    callback.onSuccess(ret);
                                } else {
                                    callback.onError(BusinessController.getInstance().getLastErrorCode());
                                }
                            } else {
                                callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void setAlterEnableState(int chnNum, boolean state, final TDSDKListener.TDSetAlterEnableStateCallBack callback) {

        if (callback == null) {
            L.e("setAlterEnableStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(chnNum);
        commonSwitch.setCmd(4);
        commonSwitch.setCount(1);
        int[] statusSet = new int[1];
        if (state == true) {
            statusSet[0] = 1;
        } else {
            statusSet[0] = 0;
        }
        commonSwitch.setStatus(statusSet);

        final long taskid = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 69, commonSwitch,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String jsonBuf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (jsonBuf == null || "".equals(jsonBuf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(jsonBuf);
                            if (jsonObject.has("ret")) {
                                int ret = jsonObject.getInt("ret");
                                if (ret == 0) {
                                    callback.onSuccess(ret);
                                } else {
                                    callback.onError(BusinessController.getInstance().getLastErrorCode());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void getAlterEnableState(int chnNum, final TDSDKListener.TDGetAlterEnableStateCallBack callback) {
        if (callback == null) {
            L.e("getAlterEnableStateCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        CommonSwitch com = new CommonSwitch();
        com.setChnNum(chnNum);
        com.setCmd(4);
        com.setCount(1);
        final long taskid = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnNum, 70, com,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String buf, int result, int msgID) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (buf == null || "".equals(buf)) {
                            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        }

                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.optInt("ret");
                            if (ret != 0) {
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            JSONObject jsonContent = jsonObject.optJSONObject("content");
                            JSONArray jsonArray = jsonContent.optJSONArray("state");
                            if (jsonArray == null
                                    || jsonArray.length() <= 0) {
                                L.e("jsonArray == null || jsonArray.length() <= 0");
                                callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            int status = (Integer) jsonArray.get(0);
                            callback.onSuccess(status);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    @Override
    public void modifyChannelName(int channel, String name, final TDSDKListener.TDModifyChannelNameCallBack callback) {

        if (callback == null) {
            L.e("modifyChannelNameCallBack == null");
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigOsdInfo osd = new ConfigOsdInfo();

        // DDNS devices expect the caption in GB2312, the others in UTF-8
        try {
            if (getiAddType() == TDEnumeration.ConnType.DDNS.getValue()) {
                osd.caption_byte = name.getBytes("gb2312");
            } else {
                osd.caption_byte = name.getBytes("UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());

        }

        final long taskid = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 8, osd,
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long taskID, String buf, int result, int seq) {
                        BusinessController.getInstance().stopTaskEx(taskID);
                        if (buf == null || "".equals(buf)) {
                            L.e("MessageNotify buf == null");
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(buf);

                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                callback.onSuccess(ret);
                            } else {
                                callback.onError(BusinessController.getInstance().getLastErrorCode());
                            }
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            callback.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));
        if (taskid == -1) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }

        long startTask = BusinessController.getInstance().startTask(taskid);
        if (startTask != 0) {
            callback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    @Override
    public void getRecordModeInfo(int channel, TDSDKListener.TDGetRecordModeInfoCallBack getRecordModeInfoCallBack) {
        if(getRecordModeInfoCallBack==null){
            L.e("getRecordModeInfoCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            ServerTimeRecordEnable requestEnable=new ServerTimeRecordEnable();
            requestEnable.setType(1);
            long task=BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 33, requestEnable,
                    new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long taskId, String buf, int i1, int i2) {
                            BusinessController.getInstance().stopTaskEx(taskId);
                            if(buf==null||"".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(buf);
                                int serverTimeRecordCode=json.getInt("ret");
                                switch (serverTimeRecordCode){
                                    case 0:
                                        JSONObject serverTimeRecordEnableJSONObject = json.getJSONObject("content");
                                        if(serverTimeRecordEnableJSONObject==null||"".equals(serverTimeRecordEnableJSONObject)){
                                            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                            return;
                                        }
                                        ServerTimeRecordEnable serverTimeRecordEnable=new ServerTimeRecordEnable();
                                        serverTimeRecordEnable.setStorage_time(serverTimeRecordEnableJSONObject.getInt("storage_time"));
                                        JSONArray timeRecordJSONArray=serverTimeRecordEnableJSONObject.getJSONArray("time_record");
                                        // Weekly schedule: at most 7 day entries with at most 4
                                        // rules each. Extra entries in the reply are ignored, and
                                        // missing ones stay null.
                                        TaskSchedule[] taskSchedule=new TaskSchedule[7];
                                        for(int i = 0; i< timeRecordJSONArray.length() && i < taskSchedule.length; i++){
                                            JSONObject recRuleJSONObject=(JSONObject)timeRecordJSONArray.get(i);
                                            JSONArray recRuleArray=recRuleJSONObject.getJSONArray("rec_rule");
                                            TaskSchedule ts=new TaskSchedule();
                                            RecRule[] recRule=new RecRule[4];
                                            for(int j = 0; j<recRuleArray.length() && j < recRule.length; j++){
                                                RecRule rr=new RecRule();
                                                JSONObject recRuleObject=(JSONObject) recRuleArray.get(j);
                                                rr.setEnable(recRuleObject.getInt("enable"));
                                                rr.setMode(recRuleObject.getInt("mode"));
                                                rr.setStart_time(recRuleObject.getInt("start_time"));
                                                rr.setEnd_time(recRuleObject.getInt("end_time"));
                                                recRule[j]=rr;
                                                ts.setRec_rule(recRule);
                                            }
                                            taskSchedule[i]=ts;
                                            serverTimeRecordEnable.setTime_record(taskSchedule);
                                        }
                                        getRecordModeInfoCallBack.onSuccess(serverTimeRecordEnable);
                                        break;
                                    default:
                                        getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }));
            if(task==-1){
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getRecordModeInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getAlarmRecordEnable(int channel, TDSDKListener.TDGetAlarmRecordEnableCallBack getAlarmRecordEnableCallBack) {
        if(getAlarmRecordEnableCallBack==null){
            L.e("getAlarmRecordEnableCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            ConfigAlarmRecordEnable configAlarmRecordEnable=new ConfigAlarmRecordEnable();
            long task=BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 46, configAlarmRecordEnable,
                    new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long taskId, String buf, int i1, int i2) {
                            BusinessController.getInstance().stopTaskEx(taskId);
                            if(buf==null||"".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            try {
                                JSONObject json=new JSONObject(buf);
                                int alarmRecordEnableCode=json.getInt("ret");
                                switch (alarmRecordEnableCode){
                                    case 0:
                                        JSONObject alarmRecordJsonObject=json.getJSONObject("content");
                                        int alarmRecordEnable=alarmRecordJsonObject.getInt("enable");
                                        getAlarmRecordEnableCallBack.onSuccess(alarmRecordEnable);
                                        break;
                                    default:
                                        alarmRecordEnableCode=BusinessController.getInstance().getLastErrorCode();
                                        getAlarmRecordEnableCallBack.onError(alarmRecordEnableCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }));
            if(task==-1){
                getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setAlarmRecordEnable(int channel, int enable, TDSDKListener.TDSetAlarmRecordEnableCallBack setAlarmRecordEnableCallBack) {
        if(setAlarmRecordEnableCallBack==null){
            L.e("setAlarmRecordEnableCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            ConfigAlarmRecordEnable configAlarmRecordEnable=new ConfigAlarmRecordEnable();
            configAlarmRecordEnable.setEnable(enable);
            configAlarmRecordEnable.setChannel(channel);
            long task=BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 45, configAlarmRecordEnable,
                    new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long taskId, String buf, int i1, int i2) {
                            BusinessController.getInstance().stopTaskEx(taskId);
                            if(buf==null||"".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            try {
                                JSONObject json=new JSONObject(buf);
                                int alarmRecordEnableCode=json.getInt("ret");
                                switch (alarmRecordEnableCode){
                                    case 0:
                                        setAlarmRecordEnableCallBack.onSuccess(alarmRecordEnableCode);
                                        break;
                                    default:
                                        alarmRecordEnableCode=BusinessController.getInstance().getLastErrorCode();
                                        setAlarmRecordEnableCallBack.onError(alarmRecordEnableCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }));
            if(task==-1){
                setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            setAlarmRecordEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void saveRecordMode(int channel, ServerTimeRecordEnable serverTimeRecordEnable, TDSDKListener.TDSaveRecordModeCallBack saveRecordModeCallBack) {
        if(saveRecordModeCallBack==null){
            L.e("saveRecordModeCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            long task=BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channel, 34, serverTimeRecordEnable,
                    new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long taskId, String buf, int i1, int i2) {
                            BusinessController.getInstance().stopTaskEx(taskId);
                            if(buf==null||"".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            try {
                                JSONObject json=new JSONObject(buf);
                                int serverTimeRecordCode=json.getInt("ret");
                                switch (serverTimeRecordCode){
                                    case 0:
                                        saveRecordModeCallBack.onSuccess(serverTimeRecordCode);
                                        break;
                                    default:
                                        serverTimeRecordCode=BusinessController.getInstance().getLastErrorCode();
                                        saveRecordModeCallBack.onError(serverTimeRecordCode);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }));
            if(task==-1){
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            saveRecordModeCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getAudioChannelDetails(int channel, TDSDKListener.TDGetAudioChannelDetailsCallBack getAudioChannelDetailsCallBack) {
        if(getAudioChannelDetailsCallBack==null){
            L.e("getAudioChannelDetailsCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            long task=BusinessController.getInstance().sdkGetAudioChannelListEx(getLogonFd(),new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int i1, int i2) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if(buf==null||"".equals(buf)) {
                        L.e("MessageNotify buf == null");
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject json=new JSONObject(buf);
                        if(json.has("ret")){
                            int audioChannelRet = json.optInt("ret");
                            JSONObject tdChannelDetailJSONObject;
                            JSONArray voiceUploadJSONArray;
                            JSONArray audioFormatListJSONArray;
                            JSONArray packageFormatJSONArray;
                            switch (audioChannelRet) {
                                case 0:
                                    tdChannelDetailJSONObject = json.getJSONObject("content");
                                    voiceUploadJSONArray = tdChannelDetailJSONObject.getJSONArray("voice_upload");
                                    audioFormatListJSONArray = tdChannelDetailJSONObject.getJSONArray("audio_format");
                                    packageFormatJSONArray = tdChannelDetailJSONObject.getJSONArray("package_format");
                                    // A null list is replaced by an empty one, and nothing is then
                                    // copied.
                                    if (getChannelAuthList() == null) {
                                        L.e("SDK getChannelAuthList() == null");
                                        ArrayList<TDChannelAuth> tdChannelAuthList = new ArrayList<TDChannelAuth>();
                                        setChannelAuthList(tdChannelAuthList);
                                    }
                                    // Each array is copied by position up to the shorter of the
                                    // array and the channel list.
                                    if (getChannelAuthList().size() < voiceUploadJSONArray.length()) {
                                        for (int i = 0; i < getChannelAuthList().size(); i++) {
                                            getChannelAuthList().get(i).setVoiceUploadEnable((Integer) voiceUploadJSONArray.opt(i));
                                        }
                                    } else {
                                        for (int i = 0; i < voiceUploadJSONArray.length(); i++) {
                                            getChannelAuthList().get(i).setVoiceUploadEnable((Integer) voiceUploadJSONArray.opt(i));
                                        }
                                    }
                                    if (getChannelAuthList().size() < audioFormatListJSONArray.length()) {
                                        for (int i = 0; i < getChannelAuthList().size(); i++) {
                                            getChannelAuthList().get(i).setVoiceType((Integer) audioFormatListJSONArray.opt(i));
                                        }
                                    } else {
                                        for (int i = 0; i < audioFormatListJSONArray.length(); i++) {
                                            getChannelAuthList().get(i).setVoiceType((Integer) audioFormatListJSONArray.opt(i));
                                        }
                                    }
                                    if (getChannelAuthList().size() < packageFormatJSONArray.length()) {
                                        for (int i = 0; i < getChannelAuthList().size(); i++) {
                                            getChannelAuthList().get(i).setBoxPackage((Integer) packageFormatJSONArray.opt(i));
                                        }
                                    } else {
                                        for (int i = 0; i < packageFormatJSONArray.length(); i++) {
                                            getChannelAuthList().get(i).setBoxPackage((Integer) packageFormatJSONArray.opt(i));
                                        }
                                    }
                                    getAudioChannelDetailsCallBack.onSuccess(getChannelAuthList());
                                    break;
                                case -2:
                                    getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    break;
                                default:
                                    getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    break;
                            }
                        }else {
                            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if(task==-1){
                getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getAudioChannelDetailsCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getAlertPlanChannel(int channel, TDSDKListener.TDGetAlertPlanChannelCallBack getAlertPlanChannelCallBack) {
        if(getAlertPlanChannelCallBack==null){
            L.e("getAlertPlanChannelCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            long task=BusinessController.getInstance().sdkGetAlertChannelList(getLogonFd(),new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int i1, int i2) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if(buf==null||"".equals(buf)) {
                        getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject json=new JSONObject(buf);
                        if(json.has("ret")){
                            int alertRet=json.getInt("ret");
                            switch (alertRet){
                                case 0:
                                    JSONObject alertPlanJSONOBject=json.getJSONObject("content");
                                    JSONArray stateJSONArray=alertPlanJSONOBject.getJSONArray("state");
                                    if (getChannelAuthList() == null) {
                                        L.e("SDK getChannelAuthList() == null");
                                        ArrayList<TDChannelAuth> tdChannelAuthList = new ArrayList<TDChannelAuth>();
                                        setChannelAuthList(tdChannelAuthList);
                                    }
                                    // Copied by position up to the shorter of the state array and
                                    // the channel list.
                                    if (getChannelAuthList().size() > stateJSONArray.length()) {
                                        for (int i = 0; i < stateJSONArray.length(); i++) {
                                            getChannelAuthList().get(i).setAlertPlanEnable((Integer) stateJSONArray.get(i));
                                        }
                                    } else {
                                        for (int i = 0; i < getChannelAuthList().size(); i++) {
                                            getChannelAuthList().get(i).setAlertPlanEnable((Integer) stateJSONArray.get(i));
                                        }
                                    }
                                    getAlertPlanChannelCallBack.onSuccess(getChannelAuthList());
                                    break;
                                default:
                                    alertRet=BusinessController.getInstance().getLastErrorCode();
                                    getAlertPlanChannelCallBack.onError(alertRet);
                            }
                        }else {
                            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if(task==-1){
                getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getAlertPlanChannelCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getSpeechList(int channel, TDSDKListener.TDGetSpeechListCallBack getSpeechListCallBack) {
        if(getSpeechListCallBack==null){
            L.e("getSpeechListCallBack == null");
            return;
        }
        if(getIsOnline()==1&&getLogonFd()!=-1){
            // channel is 1-based and sent 0-based.
            long task=BusinessController.getInstance().sdkGetAudioRecordingListEx(
                    getLogonFd(), channel - 1, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                        @Override
                        public void MessageNotify(long taskId, String buf, int result, int errorCode) {
                            BusinessController.getInstance().stopTaskEx(taskId);
                            if(buf==null||"".equals(buf)) {
                                L.e("MessageNotify buf == null");
                                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            try {
                                JSONObject json = new JSONObject(buf);
                                if(json.has("ret")){
                                    int speechListRet = json.optInt("ret");
                                    switch (speechListRet) {
                                        case 0:
                                            Speech speech = new Speech();
                                            JSONObject speChannelJson = json.getJSONObject("content");
                                            JSONArray audioNameJSONArray = speChannelJson.getJSONArray("audio_name");
                                            speech.setChannelNum(speChannelJson.optInt("channel"));
                                            List<Speech> speechslist = new ArrayList<Speech>();
                                            for (int i = 0; i < audioNameJSONArray.length(); i++) {
                                                Speech sp = new Speech();
                                                sp.setName((String) audioNameJSONArray.opt(i));
                                                speechslist.add(sp);
                                            }
                                            getSpeechListCallBack.onSuccess(speechslist);
                                            break;
                                        default:
                                            speechListRet = BusinessController.getInstance().getLastErrorCode();
                                            getSpeechListCallBack.onError(speechListRet);
                                    }
                                }else {
                                    getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        }
                    }));
            if(task==-1){
                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result=BusinessController.getInstance().startTask(task);
            if(result!=0){
                getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getSpeechListCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void playSpeech(final int channeNo, final String fileName, final TDPlaySpeechCallBack playSpeechCallBack) {
        if(playSpeechCallBack == null) {
            L.e("playSpeechCallBack == null");
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            long taskId = BusinessController.getInstance().sdkPlayAudioRecordingEx(getLogonFd(), channeNo - 1, fileName, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int msgType, int msgLen) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if(buf != null && !"".equals(buf)) {
                        int ret = 0;
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            if(jsonObject.has("ret")) {
                                ret = jsonObject.optInt("ret");
                                if(ret == 0) {
                                    playSpeechCallBack.onSuccess(ret);
                                }else {
                                    ret = BusinessController.getInstance().getLastErrorCode();
                                    playSpeechCallBack.onError(ret);
                                }
                            }else {
                                ret = BusinessController.getInstance().getLastErrorCode();
                                playSpeechCallBack.onError(ret);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            playSpeechCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }else {
                        L.e("MessageNotify buf == null");
                        playSpeechCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if(taskId == -1) {
                playSpeechCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskResult = BusinessController.getInstance().startTask(taskId);
            if(taskResult != 0) {
                playSpeechCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            playSpeechCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void notifyCameraUpdateAudio(final RecordingAudioEx rAudioEx, final TDNotifyCameraUpdateAudioCallBack notifyCameraUpdateAudioCallBack) {
        if(notifyCameraUpdateAudioCallBack == null) {
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            long taskId = BusinessController.getInstance().sdkBatchAddAudioRecordingEx(getLogonFd(), rAudioEx, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int msgType, int msgLen) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if(buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jsonObject = new JSONObject(buf);
                            if(jsonObject.getInt("ret") == 0) {
                                notifyCameraUpdateAudioCallBack.onSuccess(jsonObject.getInt("ret"));
                            }else {
                                notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }else {
                        L.e("MessageNotify buf == null");
                        notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if(taskId == -1) {
                notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskResult = BusinessController.getInstance().startTask(taskId);
            if(taskResult != 0) {
                notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            notifyCameraUpdateAudioCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public int startRecorder(int channleNo, String path) {
        int ret = -1;
        if(path == null || "".equals(path)) {
            return ret;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {

            // channleNo is 1-based. The channel's voice type is used when the list covers it;
            // otherwise the default is 1.
            int voiceType = 1;
            if(getChannelAuthList() != null && getChannelAuthList().size() != 0) {
                if(getChannelAuthList().size() >= channleNo) {
                    voiceType = getChannelAuthList().get(channleNo - 1).getVoiceType();
                }
            }
            ret = BusinessController.getInstance().sdkStartAudioRecordingEx(1, voiceType, path);
            return ret;
        }
        return ret;
    }

    @Override
    public int stopRecorder(int channleNo, int recordId) {
        int ret = -1;
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            // Here the default voice type is 0, not 1 as in startRecorder and packageSpeech.
            int voiceType = 0;
            if(getChannelAuthList() != null && getChannelAuthList().size() != 0) {
                if(getChannelAuthList().size() >= channleNo) {
                    voiceType = getChannelAuthList().get(channleNo - 1).getVoiceType();
                }
            }
            ret = BusinessController.getInstance().sdkStopAudioRecordingEx(voiceType, recordId);
        }
        return ret;
    }

    @Override
    public int packageSpeech(int channelNo, String speechName, String packsrcPath, String packetDstPath) {
        int ret = -1;
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            int voiceType = 1;
            if(getChannelAuthList() != null && getChannelAuthList().size() != 0) {
                if(getChannelAuthList().size() >= channelNo) {
                    voiceType = getChannelAuthList().get(channelNo - 1).getVoiceType();
                }
            }
            PackageIPC st_file_head = new PackageIPC();
            st_file_head.setiPackageType(3);
            st_file_head.setiCompany(0);
            // Main version 8 for voice type 1, otherwise 7.
            if(voiceType == 1) {
                st_file_head.setiMainVersion(8);
            }else {
                st_file_head.setiMainVersion(7);
            }
            st_file_head.setiSubVerSion(65535);
            st_file_head.setiIsReboot(1);
            st_file_head.setiFileCount(1);
            st_file_head.setcPackagePath(packetDstPath);
            st_file_head.setiMainVerification(1);
            st_file_head.setiChipVersion(1);

            PackageFilePath src_file_name = new PackageFilePath();
            src_file_name.setcLocalPath(packsrcPath);
            // The file is packaged for /nvs/syssound/ on the device under speechName.
            src_file_name.setcTargetlPath("/nvs/syssound/" + speechName);
            ret = BusinessController.getInstance().sdkPackageFileEx(1, 1, st_file_head, src_file_name);
        }
        return ret;
    }

    @Override
    public void getHostNewVigilanceEnable(final TDGetHostNewVigilanceEnableCallBack getHostNewVigilanceEnableCallBack) {
        if(getHostNewVigilanceEnableCallBack == null) {
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {

            DeviceAbility abi = new DeviceAbility();
            abi.setChnNum(1);
            int[] idList = {18};
            abi.setCount(idList.length);
            abi.setId_list(idList);
            long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 1, 68, abi, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int msgType, int msgLen) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if(buf != null && !"".equals(buf)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            if(jsonObject.has("ret")) {
                                if(jsonObject.getInt("ret") == 0) {
                                    JSONObject jsonObject1 = jsonObject.getJSONObject("content");
                                    JSONArray valueArray = jsonObject1.getJSONArray("value_list");
                                    JSONArray camIdArray = jsonObject1.getJSONArray("id_list");
                                    for(int i = 0; i < valueArray.length(); i++) {
                                        int id = camIdArray.getInt(i);
                                        int value = valueArray.optInt(i);
                                        // onSuccess is called once per id/value pair.
                                        getHostNewVigilanceEnableCallBack.onSuccess(id, value);
                                    }
                                }else {
                                    getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            }else {
                                getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        L.e("MessageNotify buf == null");
                        getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));

            if(taskId == -1) {
                getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskResult = BusinessController.getInstance().startTask(taskId);
            if(taskResult != 0) {
                getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }

        }else {
            getHostNewVigilanceEnableCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getRecordDaysWithChannelNo(int channel, int chan_type, int year, int mouth, final TDGetRecordDaysCallBack tdGetRecordDaysCallBack) {
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            RecordDaysConfig recordDaysConfig = new RecordDaysConfig();
            recordDaysConfig.setChan_type(chan_type);
            recordDaysConfig.setChannel(channel);
            recordDaysConfig.setFile_type(1);
            recordDaysConfig.setRecord_type(0);
            recordDaysConfig.setCount(1);
            RecordDaysInfo[] recordDaysInfos = new RecordDaysInfo[1];
            recordDaysInfos[0] = new RecordDaysInfo();
            recordDaysInfos[0].setYear(year);
            recordDaysInfos[0].setMonth(mouth);
            recordDaysConfig.recordDaysInfos = recordDaysInfos;
            long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channel, 75, recordDaysConfig, new MessageCallBackController(new MessageCallBackControllerListener() {

                @Override
                public void MessageNotify(long taskId, String buf, int msgType, int msgLen) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    try {
                        JSONObject jsonObject = new JSONObject(buf);
                        if(jsonObject.getInt("ret") == 0) {
                            JSONObject contentObject = jsonObject.getJSONObject("content");
                            RecordDaysConfig recordDaysConfig = new RecordDaysConfig();
                            recordDaysConfig.setCount(contentObject.optInt("count"));
                            recordDaysConfig.setChan_type(contentObject.optInt("chan_type"));
                            recordDaysConfig.setChannel(contentObject.optInt("channel"));
                            recordDaysConfig.setFile_type(contentObject.optInt("file_type"));
                            recordDaysConfig.setRecord_type(contentObject.optInt("record_type"));

                            JSONArray jsonArray = contentObject.optJSONArray("record_days_info");
                            List<RecordDaysInfo> infos = new ArrayList<RecordDaysInfo>();
                            for(int i = 0; i < jsonArray.length(); i++) {

                                RecordDaysInfo info = new RecordDaysInfo();
                                info.setMonth(jsonArray.optJSONObject(i).optInt("month"));
                                info.setYear(jsonArray.optJSONObject(i).optInt("year"));

                                JSONArray dayArray = jsonArray.optJSONObject(i).optJSONArray("day_list");
                                int dayList[] = new int[dayArray.length()];
                                for(int j = 0; j < dayArray.length(); j++) {
                                    dayList[j] = dayArray.optInt(j);
                                }
                                info.setDayList(dayList);
                                infos.add(info);
                            }
                            tdGetRecordDaysCallBack.onSuccess(infos);
                        }else {
                            tdGetRecordDaysCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        tdGetRecordDaysCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        e.printStackTrace();
                    }

                }
            }));
            if(taskId == -1) {
                tdGetRecordDaysCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskResult = BusinessController.getInstance().startTask(taskId);
            if(taskResult != 0) {
                tdGetRecordDaysCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            tdGetRecordDaysCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getDevCloudupdateGetVersionInfo(int supCommand, int[] camPtzChns, int camPtzChnNum, final TDGetDevCloudupdateGetVersionInfoCallBack getDevCloudupdateGetVersionInfoCallBack) {
        if(getDevCloudupdateGetVersionInfoCallBack == null) {
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            long taskId = BusinessController.getInstance().sdkDevCloudupdateGetVersioninfo(getLogonFd(), supCommand, camPtzChns, camPtzChnNum, new MessageCallBackController(new MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int msgType, int msgLen) {
                    BusinessController.getInstance().stopTaskEx(taskId);

                    if(buf != null && !"".equals(buf)) {

                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            if(jsonObject.getInt("ret") == 0) {

                                JSONObject contentObject = jsonObject.getJSONObject("content");
                                if(contentObject.getInt("iResult") == 0) {

                                    int iCount = contentObject.getInt("iCount");
                                    int iType = contentObject.getInt("iType");
                                    JSONArray iChnArray = contentObject.getJSONArray("chn");
                                    JSONArray strVerArray = contentObject.getJSONArray("ver");
                                    JSONArray strDateArray = contentObject.getJSONArray("date");
                                    JSONArray strReservArray = contentObject.getJSONArray("reserv");

                                    CloudVersionInfo cloudVersionInfo = new CloudVersionInfo();
                                    cloudVersionInfo.setiCount(iCount);
                                    cloudVersionInfo.setiType(iType);

                                    int[] iChns = new int[iCount];
                                    String[] strVers = new String[iCount];
                                    String[] strDates = new String[iCount];
                                    String[] strReservs = new String[iCount];

                                    for(int i = 0; i < iCount; i++) {
                                        iChns[i] = (Integer) iChnArray.get(i);
                                        strVers[i] = (String)strVerArray.get(i);
                                        strDates[i] = (String)strDateArray.get(i);
                                        strReservs[i] = (String)strReservArray.get(i);
                                    }
                                    cloudVersionInfo.setiChn(iChns);
                                    cloudVersionInfo.setStrVer(strVers);
                                    cloudVersionInfo.setStrDate(strDates);
                                    cloudVersionInfo.setStrReserv(strReservs);

                                    getDevCloudupdateGetVersionInfoCallBack.onSuccess(cloudVersionInfo);

                                }else {
                                    getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }

                            }else {
                                int error = BusinessController.getInstance().getLastErrorCode();
                                getDevCloudupdateGetVersionInfoCallBack.onError(error);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }else {
                        L.e("MessageNotify buf == null");
                        getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if(taskId == -1) {
                getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskResult = BusinessController.getInstance().startTask(taskId);
            if(taskResult != 0) {
                getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            getDevCloudupdateGetVersionInfoCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void startDevCloudupdateBeginUpdate(final int kChn, final TDStartDevCloudupdateBeginUpdateCallBack startDevCloudupdateBeginUpdateCallBack) {
        if(startDevCloudupdateBeginUpdateCallBack == null) {
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            // The SDK call is synchronous, so it runs on a new thread. The callback is invoked on
            // that thread, not the caller's.
            Thread clientThread = new Thread() {
                public void run() {
                    super.run();

                    CloudUpdate cloudUpdate = new CloudUpdate();
                    cloudUpdate.setiChn(kChn);
                    if(0 == BusinessController.getInstance().sdkDevCloudupdateBeginUpdate(getLogonFd(), kChn, cloudUpdate)) {
                        if(cloudUpdate.getiResult() == 0) {
                            startDevCloudupdateBeginUpdateCallBack.onSuccess(cloudUpdate);
                        }else {
                            startDevCloudupdateBeginUpdateCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        }
                    }else {
                        startDevCloudupdateBeginUpdateCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            };
            clientThread.start();
        }else {
            startDevCloudupdateBeginUpdateCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getDevCloudupdateGetStat(final int kChn, final int kType, final TDGetDevCloudupdateGetStatCallBack getDevCloudupdateGetStatCallBack) {
        if(getDevCloudupdateGetStatCallBack == null) {
            return;
        }
        if(getIsOnline() == 1 && getLogonFd() != -1) {
            // Same as startDevCloudupdateBeginUpdate: synchronous SDK call on a new thread, with
            // the callback invoked there.
            Thread clientThread = new Thread() {
                public void run() {
                    super.run();

                    CloudUpdateStat cloudUpdateStat = new CloudUpdateStat();
                    cloudUpdateStat.setiType(kType);
                    cloudUpdateStat.setiChn(kChn);
                    if(0 == BusinessController.getInstance().sdkDevCloudupdateGetStat(getLogonFd(), kChn, cloudUpdateStat)) {
                        if(cloudUpdateStat.getiResult() == 0) {
                            getDevCloudupdateGetStatCallBack.onSuccess(cloudUpdateStat);
                        }else {
                            getDevCloudupdateGetStatCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                        }
                    }else {
                        getDevCloudupdateGetStatCallBack.onError(TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            };
            clientThread.start();
        }else {
            getDevCloudupdateGetStatCallBack.onError(TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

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
								// onSuccess is called once per id/value pair.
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
		// Requires a usable API token, like logonDevice.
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
									// A non-zero ret is reported through onSuccess with a null
									// array.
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
											// Values for ids 15, 16 and 17 are stored in reply
											// order in a three-slot array.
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
		// picData must not be null. Empty data returns -1 without calling the SDK.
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
		// Stored for events 71 and 72, which sendMainMessage delivers. The return value is the
		// SDK's immediate result.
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
						// onSuccess receives ret whatever its value.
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

    /**
     * 获取灯光状态
     *
     * @param call:回调
     */
    @Override
    public void getLightStatus(TDSDKListener.TDGetLightStatusCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            LightStatus status = new LightStatus();
            long result = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 61, status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                    BusinessController.getInstance().stopTaskEx(nMsgSeq);
                    if (null == content || "".equals(content)) {
                        L.e("MessageNotify buf == null");
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jo = new JSONObject(content);
                        if (jo.getInt("ret") == 0) {
                            LightStatus status = new LightStatus();
                            JSONObject obj = jo.getJSONObject("content");
                            int ledcnt = obj.getInt("ledcnt");
                            status.setLedcnt(ledcnt);
                            // Sized from ledcnt.
                            int[] ledvalue = new int[ledcnt];
                            JSONArray values = obj.getJSONArray("ledvalue");
                            for (int i = 0; i < values.length(); i++) {
                                int value = (Integer) values.get(i);
                                ledvalue[i] = value;
                            }
                            status.setLedvalue(ledvalue);
                            status.setLedvaluesize(ledcnt);
                            call.onSuccess(status);
                        } else {
                            call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (result == -1) {
                call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result2 = BusinessController.getInstance().startTask(result);
            if (result2 != 0) {
                call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        return;
    }

    /**
     * 设置灯光状态
     *
     * @param status：灯光状态
     * @param call:回调
     */
    @Override
    public void setLightStatus(LightStatus status, TDSDKListener.TDSetLightStatusCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long result = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 60, status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                    BusinessController.getInstance().stopTaskEx(nMsgSeq);
                    if (null == content || "".equals(content)) {
                        L.e("MessageNotify buf == null");
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jo = new JSONObject(content);
                        int ret = jo.getInt("ret");
                        if (ret == 0) {
                            call.onSuccess(ret);
                        } else {
                            call.onError(BusinessController.getInstance().getLastErrorCode());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (result == -1) {
                call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long result2 = BusinessController.getInstance().startTask(result);
            if (result2 != 0) {
                call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
    }

    /*************************************红外灯相关*************************************************************/

    /**
     * 获取红外灯状态
     *
     * @param call:回调
     */
    @Override
    public void getInfraredLamStatus(TDSDKListener.TDGetInfraredLamStatusCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigCommonPara para = new ConfigCommonPara();
        para.setEnable(1);
        para.setPara_type(7);
        long result = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 18, para, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.has("ret")) {
                        if (obj.getInt("ret") == 0) {
                            JSONObject contentObj = obj.getJSONObject("content");
                            int enable = contentObj.getInt("enable");
                            call.onSuccess(enable);
                        } else {
                            call.onError(BusinessController.getInstance().getLastErrorCode());
                        }
                    } else {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 设置红外灯状态
     *
     * @param status：红外灯配置
     * @param call:回调
     */
    @Override
    public void setInfraredLamStatus(ConfigCommonPara status, TDSDKListener.TDSetInfraredLamStatusCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long result = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 17, status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.has("ret")) {
                        int ret = obj.getInt("ret");
                        if (ret == 0) {
                            call.onSuccess(ret);
                        } else {
                            call.onError(BusinessController.getInstance().getLastErrorCode());
                        }
                    } else {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 获取TF卡信息
     *
     * @param call:回调
     */
    @Override
    public void getTFCardInformation(TDSDKListener.TDGetTFCardInformationCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DiskConfig status = new DiskConfig();
        long result = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 58, status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.has("ret") && obj.getInt("ret") == 0) {
                        JSONObject contentObj = obj.getJSONObject("content");
                        if (contentObj == null) {
                            call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }

                        ArrayList<DiskInfo> mDiskInfoList = new ArrayList<DiskInfo>();
                        DiskConfig mDiskConfig = new DiskConfig();
                        mDiskConfig.setDiskcnt(contentObj.getInt("diskcnt"));
                        // A diskcnt of 0 is a success with an empty list.
                        if (contentObj.getInt("diskcnt") > 0) {
                            JSONArray diskInfoArray = contentObj.optJSONArray("disk_info");
                            mDiskInfoList.clear();
                            for (int i = 0; i < diskInfoArray.length(); i++) {
                                DiskInfo diskInfo = new DiskInfo();
                                diskInfo.setDisk_id(diskInfoArray.getJSONObject(i).getInt("disk_id"));
                                diskInfo.setDiskfree(diskInfoArray.getJSONObject(i).getInt("disk_free"));
                                diskInfo.setDiskname(diskInfoArray.getJSONObject(i).getString("diskname"));
                                diskInfo.setDiskused(diskInfoArray.getJSONObject(i).getInt("disk_used"));
                                diskInfo.setDisksize(diskInfoArray.getJSONObject(i).getInt("disk_size"));
                                diskInfo.setSubareacnt(diskInfoArray.getJSONObject(i).getInt("subareacnt"));
                                diskInfo.setUseforbackup(diskInfoArray.getJSONObject(i).getInt("useforbackup"));

                                diskInfo.setFormatstate(diskInfoArray.getJSONObject(i).getInt("formatstate"));
                                diskInfo.setSleepstate(diskInfoArray.getJSONObject(i).getInt("sleepstate"));
                                mDiskInfoList.add(diskInfo);
                            }
                            call.onSuccess(mDiskInfoList);
                        } else {
                            call.onSuccess(mDiskInfoList);
                        }
                    } else {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    e.printStackTrace();
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 格式化TF卡
     *
     * @param status：格式化数据
     * @param call：回调
     */
    @Override
    public void formatDisk(FormatDiskConfig status, TDSDKListener.TDFormatDiskCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long result = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 57, status, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(content);
                    if (obj.has("ret")) {
                        // onSuccess receives ret whatever its value.
                        call.onSuccess(obj.getInt("ret"));
                    } else {
                        call.onError(BusinessController.getInstance().getLastErrorCode());
                    }
                } catch (JSONException e) {
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    e.printStackTrace();
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

        // Progress and completion arrive as events 49 and 50 in sendMainMessage through this
        // callback.
        setFormatDiskCallBack(call);
    }

    /**
     * 获取智能语音列表
     *
     * @param call：回调
     */
    @Override
    public void getSmartAudios(TDSDKListener.TDGetSmartAudiosCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        long result = BusinessController.getInstance().sdkGetAudioRecordingList(getLogonFd(), new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                List<RecordingAudioEx> recordings = new ArrayList<>();
                // The list always starts with an entry of type 0 and an empty name, ahead of the
                // device's recordings.
                RecordingAudioEx recordingAudioEx0 = new RecordingAudioEx();
                recordingAudioEx0.setRecordingType(0);
                recordingAudioEx0.setAudioName("");
                recordings.add(recordingAudioEx0);

                try {
                    JSONObject obj = new JSONObject(content);
                    JSONObject contentObj = obj.getJSONObject("content");
                    if (contentObj == null) {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONArray contentArray = contentObj.getJSONArray("records");
                    if (contentArray == null) {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }

                    for (int i = 0; i < contentArray.length(); i++) {
                        JSONObject obj1 = contentArray.getJSONObject(i);
                        RecordingAudioEx recordingAudioEx = new RecordingAudioEx();
                        recordingAudioEx.setAudioName(obj1.getString("audio_name"));
                        recordingAudioEx.setRecordingType(obj1.getInt("recording_type"));
                        recordingAudioEx.setAudioId(obj1.optInt("audio_id"));
                        recordings.add(recordingAudioEx);
                    }
                    call.onSuccess(recordings);
                } catch (JSONException e) {
                    e.printStackTrace();
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 语音播报
     *
     * @param audioName：播报内容
     * @param call：回调
     */
    @Override
    public void playSmartAudio(String audioName, TDSDKListener.TDPlaySmartAudioCallBack call) {
        if (call == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            call.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long result = BusinessController.getInstance().sdkPlayAudioRecording(getLogonFd(), audioName, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long nMsgSeq, String content, int len, int numbers) {
                BusinessController.getInstance().stopTaskEx(nMsgSeq);
                if (null == content || "".equals(content)) {
                    L.e("MessageNotify buf == null");
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject obj = new JSONObject(content);
                    int ret = obj.getInt("ret");
                    if (ret == 0) {
                        call.onSuccess(ret);
                    } else {
                        call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    call.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (result == -1) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result2 = BusinessController.getInstance().startTask(result);
        if (result2 != 0) {
            call.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    /*
     * Device methods that send alarm, audio recording, AMR record and face picture
     * requests to the device through the business controller and report the
     * results to callbacks.
     */

    @Override
    public void setSmartAlarmLink(ConfigAlarmLink configAlarmLink, final TDSDKListener.TDSetSmartAlarmLinkCallBack setSmartAlarmLinkCallBack) {
        if (setSmartAlarmLinkCallBack == null) {
            return;
        }
        if (configAlarmLink == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long taskID = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 1, 20, configAlarmLink, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                setSmartAlarmLinkCallBack.onSuccess(ret);
                            } else {
                                int code = BusinessController.getInstance().getLastErrorCode();
                                setSmartAlarmLinkCallBack.onError(code);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                    } else {
                        L.e("MessageNotify buf == null");
                        setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (taskID == -1) {
                setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long code = BusinessController.getInstance().startTask(taskID);
            if (code != 0) {
                setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            setSmartAlarmLinkCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void deleteAudioRecording(String name, final TDSDKListener.TDDeleteAudioRecordingCallBack deleteAudioRecordingCallBack) {
        if (deleteAudioRecordingCallBack == null || name == null || "".equals(name)) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long taskID = BusinessController.getInstance().sdkDeleteAudioRecording(getLogonFd(), name, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                deleteAudioRecordingCallBack.onSuccess(ret);
                            } else {
                                deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                    } else {
                        L.e("MessageNotify buf == null");
                        deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (taskID == -1) {
                deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long code = BusinessController.getInstance().startTask(taskID);
            if (code != 0) {
                deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            deleteAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void modifyAudioRecording(RecordingAudioEx recordingAudioEx, final TDSDKListener.TDModifyAudioRecordingCallBack modifyAudioRecordingCallBack) {
        if (modifyAudioRecordingCallBack == null) {
            return;
        }
        if (recordingAudioEx == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long taskID = BusinessController.getInstance().sdkManageAudioRecording(getLogonFd(), 4, recordingAudioEx, 0, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                modifyAudioRecordingCallBack.onSuccess(ret);
                            } else {
                                modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                    } else {
                        L.e("MessageNotify buf == null");
                        modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (taskID == -1) {
                modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long code = BusinessController.getInstance().startTask(taskID);
            if (code != 0) {
                modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            modifyAudioRecordingCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public long startAudioAMRPlay(String audioFile, TDSDKListener.TDStartAudioAMRPlayCallBack startAudioAMRPlayCallBack) {
        if (startAudioAMRPlayCallBack == null) {
            return -1;
        }
        if (audioFile == null || "".equals(audioFile)) {
            return -1;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            // Stored for event 28, which sendMainMessage delivers when playback begins.
            setStartAudioAMRPlayCallBack(startAudioAMRPlayCallBack);
            long taskID = BusinessController.getInstance().sdkStartAudioAMRPlay(1, audioFile);
            return taskID;
        } else {
            return -1;
        }
    }

    @Override
    public int stopAudioAMRPlay(long iCondition) {
        int result = BusinessController.getInstance().sdkStopAudioAMRPlay(iCondition);
        return result;
    }

    @Override
    public void addAudioRecord(RecordingAudioEx recordingAudioEx, final TDSDKListener.TDAddAudioRecordCallBack addAudioRecordCallBack) {
        if (addAudioRecordCallBack == null) {
            return;
        }
        if (recordingAudioEx == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long taskID = BusinessController.getInstance().sdkManageAudioRecording(getLogonFd(), 0, recordingAudioEx, 0, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0) {
                                addAudioRecordCallBack.onSuccess(ret);
                            } else {
                                addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }

                    } else {
                        L.e("MessageNotify buf == null");
                        addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (taskID == -1) {
                addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long code = BusinessController.getInstance().startTask(taskID);
            if (code != 0) {
                addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            addAudioRecordCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public int startRecordAMR(String path) {
        int result = BusinessController.getInstance().sdkStartRecordAMR(1, path);
        return result;
    }

    @Override
    public int stopRecordAMR(int iCondition) {
        int result = BusinessController.getInstance().sdkStopRecordAMR(iCondition);
        return result;

    }

    @Override
    public void getChanelAlertPlanStatus(AlertPlanChannelsStatus alertPlanChannelsStatus, final TDSDKListener.TDGetChanelAlertPlanStatusCallBack getChanelAlertPlanStatusCallBack) {
        if (getChanelAlertPlanStatusCallBack == null) {
            return;
        }
        if (alertPlanChannelsStatus == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long code = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 63, alertPlanChannelsStatus, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jb = new JSONObject(buf);

                            if (jb.has("ret")) {
                                int ret = jb.optInt("ret");

                                if (ret == 0) {
                                    JSONObject content = jb.getJSONObject("content");

                                    if (content == null) {
                                        getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                        return;
                                    }

                                    JSONArray statelist = content.getJSONArray("statelist");
                                    getChanelAlertPlanStatusCallBack.onSuccess(statelist);
                                } else {
                                    getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } else {
                                getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        L.e("MessageNotify buf == null");
                        getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (code == -1) {
                getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskCode = BusinessController.getInstance().startTask(code);
            if (taskCode != 0) {
                getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            getChanelAlertPlanStatusCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setChannelsAlertPlanEnable(ChannelProtectEnable channelsAlertPlanEnable, final TDSDKListener.TDSetChannelsAlertPlanEnableCallBack setChannelsAlertPlanEnableCallBack) {
        if (setChannelsAlertPlanEnableCallBack == null) {
            return;
        }
        if (channelsAlertPlanEnable == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long code = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 62, channelsAlertPlanEnable, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jb = new JSONObject(buf);
                            if (jb.has("ret")) {
                                int ret = jb.optInt("ret");
                                if (ret == 0) {
                                    setChannelsAlertPlanEnableCallBack.onSuccess(ret);
                                } else {
                                    setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } else {
                                BusinessController.getInstance().getLastErrorCode();
                                setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } else {
                        L.e("MessageNotify buf == null");
                        setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (code == -1) {
                setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskCode = BusinessController.getInstance().startTask(code);
            if (taskCode != 0) {
                setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            setChannelsAlertPlanEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getProgressNum(final TDSDKListener.TDGetProgressNumCallBack getProgressNumCallBack) {
        if (getProgressNumCallBack == null) {
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long code = BusinessController.getInstance().sdkGetUploadfacePicProgress(getLogonFd(), 0, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long taskId, String buf, int type, int errorCode) {
                    BusinessController.getInstance().stopTaskEx(taskId);
                    if (buf != null && !"".equals(buf)) {
                        try {
                            JSONObject jb = new JSONObject(buf);
                            if (jb.has("ret")) {
                                int ret = jb.optInt("ret");
                                if (ret == 0) {
                                    JSONObject contenJb = jb.getJSONObject("content");
                                    if (contenJb.has("iResult") && contenJb.has("iProgress")) {
                                        int iResult = contenJb.optInt("iResult");
                                        // iResult 0 and 1 both deliver progress; any other value
                                        // is an error.
                                        if (iResult != 0 && iResult != 1) {
                                            getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                        } else {
                                            int iProgress = contenJb.optInt("iProgress");
                                            getProgressNumCallBack.onSuccess(iProgress);
                                        }
                                    } else {
                                        getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                    }
                                } else {
                                    getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                                }
                            } else {
                                getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } else {
                        L.e("MessageNotify buf == null");
                        getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (code == -1) {
                getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long taskCode = BusinessController.getInstance().startTask(code);
            if (taskCode != 0) {
                getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        } else {
            getProgressNumCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public int startUploadFacePic(DeploymentInfo deploymentInfo, TDSDKListener.TDStartUploadFacePicCallBack startUploadFacePicCallBack) {
        if (startUploadFacePicCallBack == null) {
            return -1;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            // Stored before the upload starts, so events 69, 70 and 5 reach it through
            // sendMainMessage.
            setStartUploadFacePicCallBack(startUploadFacePicCallBack);
            int result = BusinessController.getInstance().sdkStartUploadFacePic(getLogonFd(), deploymentInfo, null);
            return result;
        } else {
            // Offline returns the not-online message code rather than -1.
            return TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue();
        }
    }

    /**
     * Dispatcher for every reply that arrives through the shared messageCallBack. Each branch is
     * picked by matching fd against one stored handle. The branch stops the task and sets that
     * handle back to -1 before parsing, so a second reply for the same task cannot match again and
     * the next request of that kind starts clean. The callbacks used here are the ones stored by
     * the request methods, so each request must store its callback before its reply can arrive. An
     * fd that matches no stored handle is ignored.
     */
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
                    // saveHostInfo runs first so getiChannelCount reflects this reply.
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
                    // A non-zero ret is dropped without touching stored host info.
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
            // Reply to one audio sample rate chunk. It updates the device-wide and per-channel
            // audio values, then either requests the next chunk or ends the chain.
            BusinessController.getInstance().stopTaskEx(fd);
            setGetAudioSampleRatefd(-1);
            if(buf==null||"".equals(buf))
            {
                L.e("buf == null ");
                return ;
            }
            try {
                JSONObject jsonObject = new JSONObject(buf);
                // A device error stops the chain. The counters are cleared so a later
                // getAudioSampleRate starts fresh.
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
                    // A first entry for channel 0 sets the device-wide audio values. It is copied
                    // into the first channel entry only when it is the only entry in the list.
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
                    // Other entries go to the channel whose iNum equals ch_no - 1; entries with no
                    // such channel are skipped.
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
            // Either every chunk has been answered and the counters are cleared, or the next chunk
            // is requested.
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
                        // value_list drives the loop and pairs with id_list by position. A shorter
                        // id_list raises a JSONException, and the handler then returns without
                        // marking the values as applied.
                        int value =value_list.optInt(i);
                        setDevEnable(id,value);
                    }
                }
            } catch (JSONException e) {
                L.e("JSONException e error ");
                e.printStackTrace();
                return;
            }
            // Marked only after a parsed reply, so an empty or malformed reply lets the next call
            // query again.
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
                        // state is indexed by 1-based channel number. Channels past the end of the
                        // array keep their flag.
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
                    // A non-zero ret is delivered through onSuccess with an empty md5 and path, so
                    // callers must check ret.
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
                    // On success the local logon is dropped before onSuccess runs, so isOnline is
                    // already 2 there whenever a handle existed.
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
                    // A failed add always reports the default error rather than the SDK's last
                    // error code.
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
                        // iCount drives the loop. libIdList, libNameList and libTextList must each
                        // hold at least iCount entries, or a JSONException ends the listing with a
                        // data error.
                        for(int i = 0; i < iCount; i++) {
                            FaceLibraryInfo faceLibraryInfo = new FaceLibraryInfo();
                            faceLibraryInfo.setLibId((Integer) libIdList.get(i));
                            faceLibraryInfo.setLibName((String) libNameList.get(i));
                            faceLibraryInfo.setLibText((String) libTextList.get(i));
                            getFaceLibraryInfoList().add(faceLibraryInfo);
                        }

                        // Pages hold 20 entries, and the index advances by 20 per page. The list
                        // is delivered when the total fits in one page or the index has reached
                        // the total; the index is then reset to 0 for the next listing. Example:
                        // iTotal 45 gives pages at 0, 20 and 40. After the third page the index is
                        // 60, which is at least 45, so 45 entries are delivered.
                        setFaceLibIndex(getFaceLibIndex() + 20); //每次获取20条
                        if (iTotal <= 20 || getFaceLibIndex() >= iTotal) {
                            setFaceLibIndex(0);
                            getGetFaceLibListCallBack().onSuccess(getFaceLibraryInfoList());
                        } else if (iTotal > 20 && getFaceLibIndex() < iTotal) {
                            getFaceLibListAndEnable(getFaceLibIndex());
                        }

                    } else if (iResult == -2) {
                        getGetFaceLibListCallBack().onError(TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
                    } else {
                        getGetFaceLibListCallBack().onError(TDMessageCode.TD_SDK_SETTING_FACE_NOT_SUPPORT.getValue());
                    }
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
                    // A ret of -2 is passed to the caller as the error code itself; other failures
                    // use the SDK's last error code.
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

    /*
     * 摄像机对象
     */

    /*获取设备能力是否具备*/
    @Override
    public void getDevAbilityEnable(int chn, final TDSDKListener.TDGetDevAbilityEnableCallBack getDevAbilityEnableCallBack) {
        if (getDevAbilityEnableCallBack == null) return;
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceAbility deviceAbility = new DeviceAbility();
        deviceAbility.setChnNum(chn);
        deviceAbility.setCount(2);
        int[] id_list = {13,14};
        deviceAbility.setId_list(id_list);

        long getfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chn, 68, deviceAbility, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(final long arg0, String buf, int arg1, int arg2) {
                BusinessController.getInstance().stopTaskEx(arg0);
                if (buf == null || "".equals(buf)) {
                    L.e("MessageNotify buf == null");
                    getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                } else {
                    JSONObject object;
                    try {
                        object = new JSONObject(buf);
                        if (object.has("ret")) {
                            if (object.getInt("ret") == 0) {
                                JSONObject jsonObject = object.getJSONObject("content");
                                JSONArray jsonArray = jsonObject.getJSONArray("value_list");
                                JSONArray idJsonArray = jsonObject.getJSONArray("id_list");
                                getDevAbilityEnableCallBack.onSuccess(jsonArray,idJsonArray);
                            } else {
                                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        } else {
                            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // getDevAbilityEnableFinish runs after every non-empty reply, including ones
                // answered with onError.
                getDevAbilityEnableCallBack.getDevAbilityEnableFinish();
            }
        }));
        if (getfd == -1) {
            L.e("setCruisefd == -1");
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        long result = BusinessController.getInstance().startTask(getfd);
        if (result != 0) {
            L.e("startTask set3DLocationFd failed");
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
    }

    /*获取设备闪光灯
    * cmd = 1*/
    @Override
    public void getFlashState(int chn, final TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {
        if (getFlashOrLasterCallBack == null) return;
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }

        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(chn);//通道号
        commonSwitch.setCmd(1);//cmd=1时为闪光灯
        commonSwitch.setCount(1);

        long setCruisefd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chn, 70, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long arg0, String buf, int arg1, int arg2) {
                BusinessController.getInstance().stopTaskEx(arg0);
                if (buf == null || buf.equals("")) {
                    L.e("buf == null || buf.equals('')");
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(buf);
                    if (object.has("ret")) {
                        if (object.getInt("ret") == 0) {
                            JSONObject jsonObject = object.getJSONObject("content");
                            JSONArray jsonArray = jsonObject.getJSONArray("state");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                try {
                                    int state = jsonArray.getInt(0);
                                    getFlashOrLasterCallBack.onSuccess(state);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            }
                        } else {
                            int errorCode = BusinessController.getInstance().getLastErrorCode();
                            getFlashOrLasterCallBack.onError(errorCode);
                        }
                    }
                    // getFlashOrLasterFinish runs after every reply that parses as JSON, including
                    // ones answered with onError.
                    getFlashOrLasterCallBack.getFlashOrLasterFinish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (setCruisefd == -1) {
            L.e("setCruisefd == -1");
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        long result = BusinessController.getInstance().startTask(setCruisefd);
                if (result != 0) {
                L.e("startTask set3DLocationFd failed");
                getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
    }

    /*获取激光灯
    * cmd = 2*/
    @Override
    public void getLasterState(int chn, final TDSDKListener.TDGetFlashOrLasterCallBack getFlashOrLasterCallBack) {
        if (getFlashOrLasterCallBack == null) return;
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(chn);//通道号
        commonSwitch.setCmd(2);//cmd=2时为激光灯
        commonSwitch.setCount(1);

        long setCruisefd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chn, 70, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long arg0, String buf, int arg1, int arg2) {
                BusinessController.getInstance().stopTaskEx(arg0);
                if (buf == null || buf.equals("")) {
                    L.e("buf == null || buf.equals('')");
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(buf);
                    if (object.has("ret")) {
                        if (object.getInt("ret") == 0) {
                            JSONObject jsonObject = object.getJSONObject("content");
                            JSONArray jsonArray = jsonObject.getJSONArray("state");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                try {
                                    int state = jsonArray.getInt(0);
                                    getFlashOrLasterCallBack.onSuccess(state);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }

                            }
                        } else {
                            int errorCode = BusinessController.getInstance().getLastErrorCode();
                            getFlashOrLasterCallBack.onError(errorCode);
                        }
                    }
                    getFlashOrLasterCallBack.getFlashOrLasterFinish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (setCruisefd == -1) {
            L.e("setCruisefd == -1");
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        long result = BusinessController.getInstance().startTask(setCruisefd);
        if (result != 0) {
            L.e("startTask set3DLocationFd failed");
            getFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
    }

    /*设置设备闪光灯
    * cmd=1 闪光灯
    * cmd=2 激光灯*/
    @Override
    public void setFlashOrLasterState(int chn, boolean isOpen, int cmd, final TDSDKListener.TDSetFlashOrLasterCallBack setFlashOrLasterCallBack) {
        if (setFlashOrLasterCallBack == null) return;
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        int[] state = new int[1];
        if (isOpen) {
            state[0] = 1;
        }else{
            state[0] = 0;
        }
        CommonSwitch commonSwitch = new CommonSwitch();
        commonSwitch.setChnNum(chn);
        commonSwitch.setCmd(cmd);
        commonSwitch.setCount(1);
        //状态为1时开启灯
        commonSwitch.setStatus(state);
        long setStateFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chn, 69, commonSwitch, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long arg0, String buf, int arg1, int arg2) {
                BusinessController.getInstance().stopTaskEx(arg0);
                if (buf == null || buf.equals("")) {
                    L.e("buf == null || buf.equals('')");
                    setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject object = null;
                try {
                    object = new JSONObject(buf);
                    if (object.has("ret")) {
                        if (object.getInt("ret") == 0) {
                            setFlashOrLasterCallBack.onSuccess();
                        } else {
                            int errorCode = BusinessController.getInstance().getLastErrorCode();
                            setFlashOrLasterCallBack.onError(errorCode);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                }
            }
        }));
        if (setStateFd == -1) {
            L.e("setStateFd == -1");
            setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
        long result = BusinessController.getInstance().startTask(setStateFd);
        if (result != 0) {
            L.e("startTask setFlashOrLasterState failed");
            setFlashOrLasterCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            return;
        }
    }

    /*获取版本号*/
    @Override
    public void getP2PDeviceVersionInfo(final TDSDKListener.TDGetP2PDeviceVersionInfoCallBack getP2PDeviceVersionInfoCallBack) {
        if (getP2PDeviceVersionInfoCallBack == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        DeviceVersion deviceVersion = new DeviceVersion();
        long getfd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 12, deviceVersion, new MessageCallBackController(
                new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(final long arg0, String buf, int arg1, int arg2) {
                        BusinessController.getInstance().stopTaskEx(arg0);
                        if (buf == null || buf.equals("")) {
                            L.e("buf == null || buf.equals('')");
                            getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        JSONObject object;
                        try {
                            object = new JSONObject(buf);
                            if (object.getInt("ret") == 0) {
                                DeviceVersion deviceVersion = new DeviceVersion();
                                JSONObject content = (JSONObject) object.get("content");
                                if (content.getInt("ietype") != -1 && content.getInt("wgtype") != -1 && content.getInt("uitype") != -1) {
                                    deviceVersion.setDev_type(content.getInt("devtype"));
                                    deviceVersion.setIeType(content.getInt("ietype"));
                                    deviceVersion.setWgType(content.getInt("wgtype"));
                                    deviceVersion.setUiType(content.getInt("uitype"));
                                    deviceVersion.setVersion(content.getString("version"));
                                    deviceVersion.setWgVersion(content.getString("wg_version"));
                                    getP2PDeviceVersionInfoCallBack.onSuccess(deviceVersion);
                                } else {
                                    getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                }
                            } else {
                                getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }
        ));
        if (getfd == -1) {
            getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getfd) != 0) {
            getP2PDeviceVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /*获取更新版本号*/
    @Override
    public void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion, final TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack getP2PDeviceUpdateVersionInfoCallBack) {
        // No logon check: the version query goes through haveNewVersion with the fields of
        // deviceVersion, which must not be null, instead of the device handle.
        if (getP2PDeviceUpdateVersionInfoCallBack == null) {
            return;
        }
        //检查指定设备是否有新版本
        long getfd = BusinessController.getInstance().haveNewVersion(deviceVersion.getDev_type(), deviceVersion.getVersion(), deviceVersion.getIeType(), deviceVersion.getIeVersion(),
                deviceVersion.getWgType(), deviceVersion.getWgVersion(), deviceVersion.getUiType(), deviceVersion.getUiVersion(),
                new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(final long arg0, String buf, int arg1, int arg2) {
                        BusinessController.getInstance().stopTaskEx(arg0);
                        if (buf == null || buf.equals("")) {
                            L.e("buf == null || buf.equals('')");
                            getP2PDeviceUpdateVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        JSONObject object;
                        try {
                            DeviceVersion deviceVersion = new DeviceVersion();
                            object = new JSONObject(buf);
                            if (object.getInt("ret") == 0) {
                                JSONObject content = (JSONObject) object.get("content");
                                if (content.getInt("update") == 1) {
                                    deviceVersion.setUpdate(true);
                                } else {
                                    deviceVersion.setUpdate(false);
                                }
                                deviceVersion.setVersion(content.getString("kernel_version"));
                                deviceVersion.setIeVersion(content.getString("ie_version"));
                                deviceVersion.setWgVersion(content.getString("wg_version"));
                                deviceVersion.setUiVersion(content.getString("ui_version"));
                                getP2PDeviceUpdateVersionInfoCallBack.onSuccess(deviceVersion);
                            } else {
                                getP2PDeviceUpdateVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            getP2PDeviceUpdateVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));
        if (getfd == -1) {
            getP2PDeviceUpdateVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getfd) != 0) {
            getP2PDeviceUpdateVersionInfoCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /*开始更新*/
    @Override
    public void startP2PDeviceUpdate(DeviceVersion deviceVersion, final TDSDKListener.TDStartP2PDeviceUpdateCallBack startP2PDeviceUpdateCallBack) {
        if (startP2PDeviceUpdateCallBack == null) {
            return;
        }
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            startP2PDeviceUpdateCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        ConfigUpdate configUpdate = new ConfigUpdate();
        configUpdate.setIe_version(deviceVersion.getIeVersion());
        configUpdate.setUi_version(deviceVersion.getUiVersion());
        configUpdate.setVersion(deviceVersion.getVersion());
        configUpdate.setWg_version(deviceVersion.getWgVersion());
        long setCruisefd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 13, configUpdate, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long arg0, String buf, int arg1, int arg2) {
                BusinessController.getInstance().stopTaskEx(arg0);
                if (buf == null || buf.equals("")) {
                    L.e("buf == null || buf.equals('')");
                    startP2PDeviceUpdateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                JSONObject object;
                try {
                    object = new JSONObject(buf);
                    int state = object.getInt("ret");
                    if (state == 0) {
                        startP2PDeviceUpdateCallBack.onSuccess(state);
                    } else {
                        int errorCode = BusinessController.getInstance().getLastErrorCode();
                        startP2PDeviceUpdateCallBack.onError(errorCode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    startP2PDeviceUpdateCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (setCruisefd == -1) {
            startP2PDeviceUpdateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result = BusinessController.getInstance().startTask(setCruisefd);
        if (result != 0) {
            startP2PDeviceUpdateCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * 修改设备版本号
     */
    @Override
    public void modifyDeviceVersion(DeviceVersion deviceVersion, TDSDKListener.TDModifyDeviceVersionCallBack modifyDeviceVersionCallBack){
        if (null == modifyDeviceVersionCallBack) return;
        if (getIsOnline() != 1 || getLogonFd() == -1){
            modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long task = BusinessController.getInstance().modifyDeviceVersionEx(getDeviceId(), deviceVersion.getDev_type(), deviceVersion.getVersion(), deviceVersion.getIeType(),
                deviceVersion.getIeVersion(), deviceVersion.getWgType(), deviceVersion.getWgVersion(),deviceVersion.getUiType(), deviceVersion.getUiVersion(),new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                    @Override
                    public void MessageNotify(long arg0, String buf, int arg1, int arg2) {
                        BusinessController.getInstance().stopTaskEx(arg0);
                        if (buf == null || buf.equals("")) {
                            L.e("buf == null || buf.equals('')");
                            modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                            return;
                        }
                        JSONObject object;
                        try {
                            object = new JSONObject(buf);
                            int state = object.getInt("ret");
                            if (state == 0) {
                                modifyDeviceVersionCallBack.onSuccess(state);
                            }else {
                                modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }catch (JSONException e){
                            e.printStackTrace();
                            modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    }
                }));
        if (task == -1) {
            modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long result = BusinessController.getInstance().startTask(task);
        if (result != 0) {
            modifyDeviceVersionCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /*
     * Handles device firmware update status over P2P and provides default or empty
     * implementations of the Wi-Fi, ability, channel and network configuration callbacks.
     */

    /**
     * 获取更新升级状态
     * @param getP2PUpdateStatusCallBack
     */
    @Override
    public void getP2PUpdateStatus(DeviceVersion deviceVersion,final TDSDKListener.TDGetP2PUpdateStatusCallBack getP2PUpdateStatusCallBack) {
        if (getP2PUpdateStatusCallBack == null) {
            return;
        }
        if (!(getIsOnline() == 1 && getLogonFd() != -1)) {
            getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        long taskId = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,14,deviceVersion, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long taskId, String buf, int msgType,int msgParam) {
                BusinessController.getInstance().stopTaskEx(taskId);
                if (null == buf || buf.equals("")) {
                    L.e("buf == null || buf.equals('')");
                    getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(buf);
                    int ret =jsonObject.getInt("ret");
                    if (ret != 0){
                        getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    JSONObject contentObject = jsonObject.getJSONObject("content");

                    int update = contentObject.getInt("update");
                    int percent = contentObject.getInt("percent");
                    getP2PUpdateStatusCallBack.onSuccess(update, percent);

                } catch (JSONException e) {
                    e.printStackTrace();
                    getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
            }
        }));
        if (taskId == -1){
            getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long startrt = BusinessController.getInstance().startTask(taskId);
        if (startrt != 0){
            getP2PUpdateStatusCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }
    }

    /**
     * The overrides from here to the end are empty. They neither act nor call their callbacks, and
     * the value-returning ones give null or 0.
     */
    @Override
    public void activateDeviceP2PConfig(TDSDKListener.TDWifiDeviceConfigCallBack callBack) {

    }

    @Override
    public void activationDevice(String s, String p1, TDSDKListener.TDWifiActivationCallBack callBack) {

    }

    @Override
    public void setWifiIPCConfig(WLANInfo wlanInfo, TDSDKListener.TDWifiIPConfigCallBack tdWifiSTACallBack) {

    }

    @Override
    public void getDevctivationStatus(TDSDKListener.TDWifiActivationStatusCallBack callBack) {

    }

    @Override
    public void changeDeviceWifiWorkMode(TDSDKListener.TDWifiSTACallBack callBack) {

    }

    @Override
    public void getDeviceFactoryID(TDSDKListener.TDWifiGetDeviceFactoryIDCallBack callBack) {

    }

    @Override
    public void getHostInfoByFactoryId(String s, TDSDKListener.TDWifiGetHostInfoByFactoryIdIDCallBack callBack) {

    }

    @Override
    public void getDevisCN(TDSDKListener.TDWifiGetDevisCNCallBack getDevisCNCallBack) {

    }

    @Override
    public void modifyPwdToActiveDevice(String s, TDSDKListener.TDWifiModifyPwdCallBack wifiModifyPwdCallBack) {

    }

    @Override
    public void getAbilityObject(AliAbilityBean aliAbilityBean, TDSDKListener.TDGetAbilityObjectCallBack tdGetAbilityObjectCallBack) {

    }

    @Override
    public void getAbilityArray(TDSDKListener.TDGetAbilityArrayCallBack tdGetAbilityArrayCallBack) {

    }

    @Override
    public void getDevTimeEnable(ConfigDevTime configDevTime, TDSDKListener.TDGetDevTimeEnable timeEnableCallBack) {

    }

    @Override
    public void setDevTimeEnable(ConfigDevTime configDevTime, TDSDKListener.TDGetDevTimeEnable timeEnableCallBack) {

    }

    @Override
    public void getDownLoadProgress(TDSDKListener.TDGetDownLoadProgressCallBack callBack) {

    }

    @Override
    public CloudAccount getHostCloudInfo(String p0) {
        return null;
    }

    @Override
    public int rejectCall(int p1) {
        return 0;
    }

    @Override
    public void getNetworkWhiteBlackList(TDSDKListener.TDGetNetworkWhiteBlackList networkBlackWhite) {

    }

    @Override
    public void setNetworkWhiteBlackList(ConfigBlackwhite configBlackwhite, TDSDKListener.TDSetNetworkWhiteBlackList setNetworkBlackWhite) {

    }

    @Override
    public Map<Integer, TDChannel> getChannelInfos() {
        return null;
    }

    @Override
    public String getChannelIotIdByNum(int channelCount) {
        return null;
    }
}
