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

public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable,
		MessageCallBackController.MessageCallBackControllerListener {

	private MessageCallBackController messageCallBack;

	public TDDeviceInfo() {
		this.messageCallBack = new MessageCallBackController();
		this.messageCallBack.setOnRefreshListener(this);
	}

	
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

	@Override
	public void logonDevice() {
		boolean getTokenFlag = BusinessController.getInstance().isUseApiEnable();
		if (!getTokenFlag) {
			L.e("token is invalid");
			return;
		}

		if (getLogonFailedReason() != -1) {
			L.e("getLogonFailedReason != -1");
			return;
		}
		
		if (getLogonFd() != -1) {
			return;
		} else {

			setiSubConnType(0);
			getDeviceInfo();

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
	                                            if (getiChannelCount() > 0){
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


			if (!"".equals(sipId)) {

				if (getServerId() != null && "".equals(getServerId()) && !sipId.equals(getServerId())) {
					setServerId(sipId);
					logoffDevice();
					logonDevice();
				}

				setServerId(sipId);
			}
			getChannelAuth();
		}

	}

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

	private int USER_AUTH_ADMIN = 4;
	private static final int CHECK_USERNAME_PASSWORD = 5;

	private static boolean isGetRecordEnable;
}
