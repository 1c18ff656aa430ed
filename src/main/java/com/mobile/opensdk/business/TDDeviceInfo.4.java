package com.mobile.opensdk.business;

import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.UserManagementParam;
import com.mobile.opensdk.bean.AlarmChannelInfo;
import com.mobile.opensdk.bean.ConfigAlarmEnable;
import com.mobile.opensdk.bean.ConfigUserManagement;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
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
import com.mobile.opensdk.sdk.bean.TDConstants.TDMessageCode;
import com.mobile.opensdk.sdk.bean.TDConstants.UserManageCMD;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.callback.MessageCallBackController.MessageCallBackControllerListener;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.List;

public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackControllerListener{

    private MessageCallBackController messageCallBack = new MessageCallBackController();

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
}
