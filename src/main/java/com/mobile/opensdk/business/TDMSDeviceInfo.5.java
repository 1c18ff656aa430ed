package com.mobile.opensdk.business;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.VideoParam;
import com.mobile.opensdk.bean.AlarmChannelInfo;
import com.mobile.opensdk.bean.ConfigAlarmEnable;
import com.mobile.opensdk.bean.ConfigVideoFlip;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;
import org.json.JSONException;
import org.json.JSONObject;

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener {

    private MessageCallBackController messageCallBack = new MessageCallBackController();

    @Override
    public void addFaceLib(String faceLibName, String faceLibData, final TDSDKListener.TDAddFaceLibListCallBack addFaceLibCallback) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getAddFaceLibFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getAddFaceLibFd());
                setAddFaceLibFd(-1);
            }
            //下发对应的配置
            long setfaceLibConfigFd = BusinessController.getInstance().sdkSetfaceLibConfig(getLogonFd(), -1, faceLibName, faceLibData, messageCallBack);
            setAddFaceLibFd(setfaceLibConfigFd);
            if (getAddFaceLibFd() == -1) {
                addFaceLibCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getAddFaceLibFd()) != 0) {
                addFaceLibCallback.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setAddFaceLibListCallBack(addFaceLibCallback);
        } else {
            addFaceLibCallback.onError(TDConstants.
                    TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getP2PAlarmInCount(TDSDKListener.TDGetP2PAlarmInCountCallback getP2PAlarmInCountCallback) {
        if (getP2PAlarmInCountCallback == null) {
            L.e("getP2PAlarmInCountCallback == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            setGetP2PAlarmInCountCallback(getP2PAlarmInCountCallback);
            if (getiAlarmInCount() > 0) {
                getP2PAlarmInCountCallback.onSuccess(getiAlarmInCount());
            } else {
                if (getGetAlarmInCountFd() != -1) {
                    BusinessController.getInstance().stopTaskEx(getGetAlarmInCountFd());
                    setGetAlarmInCountFd(-1);
                }
                //获取主机信息
                long getAlarmInCountFd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
                if (getAlarmInCountFd == -1) {
                    getP2PAlarmInCountCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }
                if (BusinessController.getInstance().startTask(getAlarmInCountFd) != 0) {
                    getP2PAlarmInCountCallback.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    return;
                }
                setGetAlarmInCountFd(getAlarmInCountFd);
            }
        } else {
            getP2PAlarmInCountCallback.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getP2PAlarmPushEnable(int type, int chnNum, TDSDKListener.TDGetP2PAlarmPushEnableCallBack getAlarmPushEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
            configAlarmEnable.setType(type);
            if (getGetAlarmPushEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getGetAlarmPushEnableFd());
                setGetAlarmPushEnableFd(-1);
            }
            // 获取报警推送设置
            long setAlarmPushEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), chnNum,
                    2, configAlarmEnable, messageCallBack);
            setGetAlarmPushEnableFd(setAlarmPushEnableFd);
            if (getGetAlarmPushEnableFd() == -1) {
                getAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getGetAlarmPushEnableFd()) != 0) {
                getAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setGetP2PAlarmPushEnableCallBack(getAlarmPushEnableCallBack);
        } else {
            getAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setP2PAlarmPushEnable(int type, int chnNum, int enable, TDSDKListener.TDSetP2PAlarmPushEnableCallBack setAlarmPushEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
            configAlarmEnable.setType(type);
            configAlarmEnable.setEnable(enable);
            if (getSetAlarmPushEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getSetAlarmPushEnableFd());
                setSetAlarmPushEnableFd(-1);
            }
            // 下发报警推送设置
            long setAlarmPushEnableFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum,
                    1, configAlarmEnable, messageCallBack);
            setSetAlarmPushEnableFd(setAlarmPushEnableFd);
            if (getSetAlarmPushEnableFd() == -1) {
                setAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getSetAlarmPushEnableFd()) != 0) {
                setAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setSetP2PAlarmPushEnableCallBack(setAlarmPushEnableCallBack);
        } else {
            setAlarmPushEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /*
     * 获取离线报警推送开关
     */
    @Override
    public void getP2POffLineAlarmEnable(TDSDKListener.TDGetP2POffLineAlarmEnableCallBack getOfflineAlarmEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getGetOfflineAlarmEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getGetOfflineAlarmEnableFd());
                setGetOfflineAlarmEnableFd(-1);
            }
            long getOfflineAlarmEnableFd = BusinessController.getInstance().getOfflineAlarmEnable(getProductId(), messageCallBack);
            setGetOfflineAlarmEnableFd(getOfflineAlarmEnableFd);
            if (getGetOfflineAlarmEnableFd() == -1) {
                getOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getGetOfflineAlarmEnableFd()) != 0) {
                getOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setGetP2POffLineAlarmEnableCallBack(getOfflineAlarmEnableCallBack);
        } else {
            getOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /*
     * 设置离线报警推送开关
     */
    @Override
    public void setP2POffLineAlarmEnable(int enable, TDSDKListener.TDSetP2POffLineAlarmEnableCallBack setOfflineAlarmEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getSetOfflineAlarmEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getSetOfflineAlarmEnableFd());
                setSetOfflineAlarmEnableFd(-1);
            }
            long setOfflineAlarmEnableFd = BusinessController.getInstance().setOfflineAlarmEnable(enable, getProductId(), messageCallBack);
            setSetOfflineAlarmEnableFd(setOfflineAlarmEnableFd);
            if (getSetOfflineAlarmEnableFd() == -1) {
                setOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getSetOfflineAlarmEnableFd()) != 0) {
                setOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setSetP2POffLineAlarmEnableCallBack(setOfflineAlarmEnableCallBack);
        } else {
            setOfflineAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * 获取设备人脸比对列表是否显示
     *
     * @param idx
     * @param getfaceAlarmEnableIsShowCallBack
     */
    @Override
    public void getP2PFaceAlarmEnableIsShow(int idx, TDSDKListener.TDGetP2PFaceAlarmEnableIsShowCallBack getfaceAlarmEnableIsShowCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getGetfaceAlarmEnableIsShowFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableIsShowFd());
                setGetfaceAlarmEnableIsShowFd(-1);
            }
            long faceAlarmEnableIsShowFd = BusinessController.getInstance().sdkGetfaceLibConfig(getLogonFd(),
                    -1, idx, messageCallBack);
            setGetfaceAlarmEnableIsShowFd(faceAlarmEnableIsShowFd);
            if (getGetfaceAlarmEnableIsShowFd() == -1) {
                getfaceAlarmEnableIsShowCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getGetfaceAlarmEnableIsShowFd()) != 0) {
                getfaceAlarmEnableIsShowCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setGetP2PFaceAlarmEnableIsShowCallBack(getfaceAlarmEnableIsShowCallBack);
        } else {
            getfaceAlarmEnableIsShowCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setP2PAlarmEnable(int type, int enable, int channelNo, TDSDKListener.TDSetP2PAlarmEnableCallBack setP2PAlarmEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getSetP2PAlarmEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getSetP2PAlarmEnableFd());
                setSetP2PAlarmEnableFd(-1);
            }
            ConfigAlarmEnable configAlarmEnable = new ConfigAlarmEnable();
            configAlarmEnable.setType(type);
            configAlarmEnable.setEnable(enable);
            long alarmEnableFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), channelNo,
                    1, configAlarmEnable, messageCallBack);
            setSetP2PAlarmEnableFd(alarmEnableFd);
            if (getSetP2PAlarmEnableFd() == -1) {
                setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getSetP2PAlarmEnableFd()) != 0) {
                setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setSetP2PAlarmEnableCallBack(setP2PAlarmEnableCallBack);
        } else {
            setP2PAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setP2PFaceAlarmEnable(int enable, TDSDKListener.TDSetP2PFaceAlarmEnableCallBack setfaceAlarmEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getSetP2PFaceAlarmEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getSetP2PFaceAlarmEnableFd());
                setSetP2PFaceAlarmEnableFd(-1);
            }
            CommonSwitch faceAlarmEnable = new CommonSwitch();
            faceAlarmEnable.setChnNum(0);
            faceAlarmEnable.setCmd(0x6);
            faceAlarmEnable.setCount(1);
            int[] enables = new int[1];
            enables[0] = enable;
            faceAlarmEnable.setStatus(enables);
            long faceAlarmEnableFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(),
                    0, 69, faceAlarmEnable, messageCallBack);
            setSetP2PFaceAlarmEnableFd(faceAlarmEnableFd);
            if (faceAlarmEnableFd == -1) {
                setfaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getSetP2PFaceAlarmEnableFd()) != 0) {
                setfaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setSetP2PFaceAlarmEnableCallBack(setfaceAlarmEnableCallBack);
        } else {
            setfaceAlarmEnableCallBack.onError(TDConstants.
                    TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getP2PFaceAlarmEnable(TDSDKListener.TDGetP2PFaceAlarmEnableCallBack getfaceAlarmEnableCallBack) {
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            if (getGetfaceAlarmEnableFd() != -1) {
                BusinessController.getInstance().stopTaskEx(getGetfaceAlarmEnableFd());
                setGetfaceAlarmEnableFd(-1);
            }
            CommonSwitch faceAlarmEnable = new CommonSwitch();
            faceAlarmEnable.setChnNum(0);
            faceAlarmEnable.setCmd(0x6);
            faceAlarmEnable.setCount(1);
            long faceAlarmEnableFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                    70, faceAlarmEnable, messageCallBack);
            setGetfaceAlarmEnableFd(faceAlarmEnableFd);
            if (getGetfaceAlarmEnableFd() == -1) {
                getfaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getGetfaceAlarmEnableFd()) != 0) {
                getfaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            setGetP2PFaceAlarmEnableCallBack(getfaceAlarmEnableCallBack);
        } else {
            getfaceAlarmEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void getP2PChannelEnableConfig(int channelNo, final TDSDKListener.TDGetP2PChannelEnableConfigCallBack getChannelEnableConfigCallBack) {
        if (getIsOnline() != 1 || getLogonFd() == -1) {
            getChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
            return;
        }
        if (getGetChannelEnableConfigFd() != -1) {
            BusinessController.getInstance().stopTaskEx(getGetChannelEnableConfigFd());
            setGetChannelEnableConfigFd(-1);
        }
        AlarmChannelInfo info1 = new AlarmChannelInfo();
        info1.alarmEnabled = new int[getiChannelCount()];
        long getChannelEnableConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0,
                40, info1, messageCallBack);
        setGetChannelEnableConfigFd(getChannelEnableConfigFd);
        if (getGetChannelEnableConfigFd() == -1) {
            getChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        if (BusinessController.getInstance().startTask(getGetChannelEnableConfigFd()) != 0) {
            getChannelEnableConfigCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        setGetP2PChannelEnableConfigCallBack(getChannelEnableConfigCallBack);
    }

    @Override
    public void getDeviceInfo(TDSDKListener.TDGetDeviceInfoCallBack getDeviceChannelInfoCallBack) {
        if (getDeviceChannelInfoCallBack == null) {
            L.e("getChannelNumCallback == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            setGetDeviceInfoCallBack(getDeviceChannelInfoCallBack);
            long getEasyDeviceInfoFd = getGetEasyDeviceInfoFd();
            if (getEasyDeviceInfoFd != -1) {
                BusinessController.getInstance().stopTaskEx(getEasyDeviceInfoFd);
                setGetEasyDeviceInfoFd(-1);
            }
            getEasyDeviceInfoFd = BusinessController.getInstance().getHostinfo(getProductId(), messageCallBack);
            if (getEasyDeviceInfoFd == -1) {
                getDeviceChannelInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(getEasyDeviceInfoFd) != 0) {
                getDeviceChannelInfoCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            setGetEasyDeviceInfoFd(getEasyDeviceInfoFd);
        } else {
            getDeviceChannelInfoCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    @Override
    public void setChannelFilp(int chnNum, final TDSDKListener.TDSetChannelFilpCallBack setChannelFilpCallBack) {
        if (setChannelFilpCallBack == null) {
            L.e("setChannelFilpCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            ConfigVideoFlip videoFlip = new ConfigVideoFlip();
            videoFlip.setFlip(3);
            long setChannelFlipFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 4, videoFlip, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int nLen, int msgType) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    try {
                        if (buf == null || buf.equals("")) {
                            L.e("MessageNotify buf == null");
                            setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        } else {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret != 0) {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                setChannelFilpCallBack.onError(errorCode);
                            } else {
                                setChannelFilpCallBack.onSuccess(ret);
                            }
                        }
                    } catch (JSONException e) {
                        L.d("JSONException e error ");
                        e.printStackTrace();
                        setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (setChannelFlipFd == -1) {
                setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(setChannelFlipFd) != 0) {
                setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        } else {
            setChannelFilpCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * 设置视频参数
     *
     * @param chnNum
     * @param videoParam
     * @param setVideoParamCallBack
     */
    @Override
    public void setVideoParam(int chnNum, VideoParam videoParam, TDSDKListener.TDSetVideoParamCallBack setVideoParamCallBack) {
        if (setVideoParamCallBack == null) {
            L.e("setVideoParamCallBack == null");
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1) {
            long videoParamSettingFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), chnNum, 29, videoParam, new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long fd, String buf, int nLen, int msgType) {
                    BusinessController.getInstance().stopTaskEx(fd);
                    try {
                        if (buf == null || buf.equals("")) {
                            L.e("MessageNotify buf == null");
                            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            return;
                        } else {
                            JSONObject jsonObject = new JSONObject(buf);
                            int ret = jsonObject.getInt("ret");
                            if (ret != -1) {
                                setVideoParamCallBack.onSuccess(ret);
                            } else {
                                int errorCode = BusinessController.getInstance().getLastErrorCode();
                                setVideoParamCallBack.onError(errorCode);
                                L.e("videoParamSetting ret !=0");
                            }
                        }
                    } catch (JSONException e) {
                        L.d("JSONException e error ");
                        e.printStackTrace();
                        setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                    }
                }
            }));
            if (videoParamSettingFd == -1) {
                L.e("videoParamSettingFd == -1");
                setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            if (BusinessController.getInstance().startTask(videoParamSettingFd) != 0) {
                L.e("!startTask");
                setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
        } else {
            setVideoParamCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }
}
