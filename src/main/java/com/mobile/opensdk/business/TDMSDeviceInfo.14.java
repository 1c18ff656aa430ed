package com.mobile.opensdk.business;
import com.mobile.common.po.CommonSwitch;
import com.mobile.common.po.ConfigUpdate;
import com.mobile.common.po.DeviceAbility;
import com.mobile.common.po.DeviceVersion;
import com.mobile.opensdk.bean.TDDeviceBaseInfo;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.callback.MessageCallBackController;
import com.mobile.wiget.util.L;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备信息操作管理类
 */

public class TDMSDeviceInfo extends TDDeviceBaseInfo implements MessageCallBackController.MessageCallBackControllerListener{

    /**
     * 查询设备能力
     * {@link TDSDKListener.TDGetDevAbilityEnableCallBack#onSuccess(JSONArray,JSONArray)} 设备能力查询成功
     * {@link TDSDKListener.TDGetDevAbilityEnableCallBack#onError(int)}             设备能力查询失败
     *
     *  @param channelNo 设备通道号
     *  @param getDevAbilityEnableCallBack 设备能力查询回调
     *
     * */
    @Override
    public void getDevAbilityEnable(int channelNo, final TDSDKListener.TDGetDevAbilityEnableCallBack getDevAbilityEnableCallBack){
        if (getDevAbilityEnableCallBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            DeviceAbility deviceAbilityInfo = new DeviceAbility();
            deviceAbilityInfo.setChnNum(channelNo);
            deviceAbilityInfo.setCount(2);
            deviceAbilityInfo.setId_list(new int[]{13, 14});
            long getConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 68,deviceAbilityInfo,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("MessageNotify buf == null");
                        getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("ret")) {
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0){
                                JSONObject content = jsonObject.getJSONObject("content");
                                JSONArray flashStateArray = content.getJSONArray("value_list");
                                JSONArray idListStateArray = content.getJSONArray("id_list");
                                getDevAbilityEnableCallBack.onSuccess(flashStateArray,idListStateArray);
                            }else {
                                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                            }
                        }else {
                            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getDevAbilityEnableCallBack.getDevAbilityEnableFinish();
                }
            }));
            if (getConfigFd==-1){
                L.e("setCruisefd == -1");
                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(getConfigFd);
            if (ret!=0){
                L.e("startTask set3DLocationFd failed");
                getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else {
            getDevAbilityEnableCallBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     *
     * 获取设备灯状态
     * @param channelNo 设备通道号
     * @param callBack
     * 包含 onSuccess返回 当前灯状态
     * */
    @Override
    public void getFlashState(int channelNo, final TDSDKListener.TDGetFlashOrLasterCallBack callBack) {
        if (callBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            CommonSwitch commonSwitch = new CommonSwitch();
            commonSwitch.setChnNum(channelNo);
            commonSwitch.setCmd(1);
            commonSwitch.setCount(1);
            long getConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 70,commonSwitch,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("buf == null || buf.equals('')");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("ret")) {
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0){
                                JSONObject content = jsonObject.getJSONObject("content");
                                JSONArray stateArray = content.getJSONArray("state");
                                if (stateArray != null && stateArray.length() > 0){
                                    try {
                                        int state = stateArray.getInt(0);
                                        callBack.onSuccess(state);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }
                                }
                            }else {
                                int sdkErrorCode = BusinessController.getInstance().getLastErrorCode();
                                callBack.onError(sdkErrorCode);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    callBack.getFlashOrLasterFinish();
                }
            }));
            if (getConfigFd==-1){
                L.e("setCruisefd == -1");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(getConfigFd);
            if (ret!=0){
                L.e("startTask set3DLocationFd failed");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     *
     * 获取设备激光灯
     * @param channelNo 设备通道号
     * @param callBack
     * 包含 onSuccess返回 当前灯状态
     * */
    @Override
    public void getLasterState(int channelNo, final TDSDKListener.TDGetFlashOrLasterCallBack callBack) {
        if (callBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            CommonSwitch commonSwitch = new CommonSwitch();
            commonSwitch.setChnNum(channelNo);
            commonSwitch.setCmd(2);
            commonSwitch.setCount(1);
            long getConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), channelNo, 70,commonSwitch,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("buf == null || buf.equals('')");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("ret")) {
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0){
                                JSONObject content = jsonObject.getJSONObject("content");
                                JSONArray stateArray = content.getJSONArray("state");
                                if (stateArray != null && stateArray.length() > 0){
                                    try {
                                        int state = stateArray.getInt(0);
                                        callBack.onSuccess(state);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                    }
                                }
                            }else {
                                int sdkErrorCode = BusinessController.getInstance().getLastErrorCode();
                                callBack.onError(sdkErrorCode);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    callBack.getFlashOrLasterFinish();
                }
            }));
            if (getConfigFd==-1){
                L.e("setCruisefd == -1");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(getConfigFd);
            if (ret!=0){
                L.e("startTask set3DLocationFd failed");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     *
     * 设置设备灯或激光灯状态
     * @param channelNo 设备通道号
     * @param value  状态值   true :打开  false :关闭
     * @param cmd   命令码
     * @param callBack 包含 onSuccess()  onError(int)
     * */
    @Override
    public void setFlashOrLasterState(int channelNo ,boolean value ,int cmd, final TDSDKListener.TDSetFlashOrLasterCallBack callBack) {
        if (callBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            int[] state = new int[1];
            if (value){
                state[0] = 1;
            }else {
                state[0] = 0;
            }
            CommonSwitch commonSwitch = new CommonSwitch();
            commonSwitch.setChnNum(channelNo);
            commonSwitch.setCmd(cmd);
            commonSwitch.setCount(1);
            commonSwitch.setStatus(state);
            long setConfigFd = BusinessController.getInstance().sdkSetconfigEx( getLogonFd(),channelNo, 69 ,commonSwitch,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("buf == null || buf.equals('')");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        if (jsonObject.has("ret")) {
                            int ret = jsonObject.getInt("ret");
                            if (ret == 0){
                                callBack.onSuccess();
                            }else {
                                int sdkErrorCode = BusinessController.getInstance().getLastErrorCode();
                                callBack.onError(sdkErrorCode);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                    }
                }
            }));
            if (setConfigFd==-1){
                L.e("setStateFd == -1");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(setConfigFd);
            if (ret!=0){
                L.e("startTask setFlashOrLasterState failed");
                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue());
            }
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * 获取p2p设备版本信息
     * @param callBack             onSuccess(DeviceVersion)---成功
     *                             onError(int)---失败
     */
    @Override
    public void getP2PDeviceVersionInfo(final TDSDKListener.TDGetP2PDeviceVersionInfoCallBack callBack) {
        if (callBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            DeviceVersion deviceVersion = new DeviceVersion();
            long getConfigFd = BusinessController.getInstance().sdkGetConfigEx(getLogonFd(), 0, 12,deviceVersion,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("buf == null || buf.equals('')");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0) {
                            DeviceVersion deviceVersion = new DeviceVersion();
                            JSONObject jsonContent = (JSONObject) jsonObject.get("content");
                            int ieType = jsonContent.getInt("ietype");
                            int wgType = jsonContent.getInt("wgtype");
                            int uiType = jsonContent.getInt("uitype");
                            if (ieType == -1||wgType == -1||uiType == -1){
                                callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                                return;
                            }
                            deviceVersion.setDev_type(jsonContent.getInt("devtype"));
                            deviceVersion.setIeType(ieType);
                            deviceVersion.setWgType(wgType);
                            deviceVersion.setUiType(uiType);
                            deviceVersion.setVersion(jsonContent.getString("version"));
                            deviceVersion.setWgVersion(jsonContent.getString("wg_version"));
                            callBack.onSuccess(deviceVersion);
                        } else {
                            callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (getConfigFd == -1){
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(getConfigFd);
            if (ret!=0){
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

    /**
     * 获取p2p设备升级版本信息
     * @param deviceVersion             设备版本类
     * @param callBack             onSuccess(DeviceVersion)---成功
     *                             onError(int)---失败
     */
    @Override
    public void getP2PDeviceUpdateVersionInfo(DeviceVersion deviceVersion , final TDSDKListener.TDGetP2PDeviceUpdateVersionInfoCallBack callBack) {
        if (callBack == null){
            return;
        }
        long getConfigFd = BusinessController.getInstance().haveNewVersion(deviceVersion.getDev_type(), deviceVersion.getVersion(), deviceVersion.getIeType(), deviceVersion.getIeVersion(), deviceVersion.getWgType(), deviceVersion.getWgVersion(), deviceVersion.getUiType(), deviceVersion.getUiVersion(), new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
            @Override
            public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                BusinessController.getInstance().stopTaskEx(FunSDKResult);
                if (msg == null || "".equals(msg)){
                    L.e("buf == null || buf.equals('')");
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    return;
                }
                try {
                    DeviceVersion deviceVersion = new DeviceVersion();
                    JSONObject jsonObject = new JSONObject(msg);
                    int ret = jsonObject.getInt("ret");
                    if (ret == 0) {
                        JSONObject jsonContent = (JSONObject) jsonObject.get("content");
                        int update = jsonContent.getInt("update");
                        if (update==1){
                            deviceVersion.setUpdate(true);
                        }else {
                            deviceVersion.setUpdate(false);
                        }
                        deviceVersion.setVersion(jsonContent.getString("kernel_version"));
                        deviceVersion.setIeVersion(jsonContent.getString("ie_version"));
                        deviceVersion.setWgVersion(jsonContent.getString("wg_version"));
                        deviceVersion.setUiVersion(jsonContent.getString("ui_version"));
                        callBack.onSuccess(deviceVersion);
                    } else {
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                }
            }
        }));
        if (getConfigFd == -1){
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            return;
        }
        long ret = BusinessController.getInstance().startTask(getConfigFd);
        if (ret!=0){
            callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
        }

    }

    /**
     * 开始p2p设备升级
     * @param deviceVersion             设备版本类
     * @param callBack             onSuccess(int)---成功
     *                             onError(int)---失败
     */
    @Override
    public void startP2PDeviceUpdate(DeviceVersion deviceVersion, final TDSDKListener.TDStartP2PDeviceUpdateCallBack callBack) {
        if (callBack == null){
            return;
        }
        if (getIsOnline() == 1 && getLogonFd() != -1){
            ConfigUpdate configUpdate = new ConfigUpdate();
            configUpdate.setIe_version(deviceVersion.getIeVersion());
            configUpdate.setUi_version(deviceVersion.getUiVersion());
            configUpdate.setVersion(deviceVersion.getVersion());
            configUpdate.setWg_version(deviceVersion.getWgVersion());
            long setConfigFd = BusinessController.getInstance().sdkSetconfigEx(getLogonFd(), 0, 13 ,configUpdate,new MessageCallBackController(new MessageCallBackController.MessageCallBackControllerListener() {
                @Override
                public void MessageNotify(long FunSDKResult, String msg, int msgid, int seq) {
                    BusinessController.getInstance().stopTaskEx(FunSDKResult);
                    if (msg == null || "".equals(msg)){
                        L.e("buf == null || buf.equals('')");
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(msg);
                        int ret = jsonObject.getInt("ret");
                        if (ret == 0){
                            callBack.onSuccess(ret);
                        }else {
                            int sdkErrorCode = BusinessController.getInstance().getLastErrorCode();
                            callBack.onError(sdkErrorCode);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(TDConstants.TDMessageCode.TD_HTTPS_DATA_ERROR.getValue());
                    }
                }
            }));
            if (setConfigFd==-1){
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
                return;
            }
            long ret = BusinessController.getInstance().startTask(setConfigFd);
            if (ret!=0){
                callBack.onError(TDConstants.TDMessageCode.TD_DEFAULT_ERROR.getValue());
            }
        }else {
            callBack.onError(TDConstants.TDMessageCode.TD_SDK_DEVICE_NOT_ONLINE.getValue());
        }
    }

}
