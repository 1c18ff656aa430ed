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

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 摄像机对象
 */
public class TDDeviceInfo extends TDDeviceBaseInfo implements Serializable, MessageCallBackController.MessageCallBackControllerListener {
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
    }
