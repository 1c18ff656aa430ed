package com.mobile.opensdk.business;

import com.mobile.common.po.AliAbilityBean;
import com.mobile.common.po.CloudAccount;
import com.mobile.common.po.ConfigBlackwhite;
import com.mobile.common.po.DeviceVersion;
import com.mobile.common.po.WLANInfo;
import com.mobile.opensdk.bean.ConfigDevTime;
import com.mobile.opensdk.bean.TDChannel;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import java.io.Serializable;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles device firmware update status over P2P and provides default or empty
 * implementations of the Wi-Fi, ability, channel and network configuration callbacks.
 */
public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener{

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
