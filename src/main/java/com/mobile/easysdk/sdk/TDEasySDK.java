/*
 * A singleton facade for the device SDK that forwards device, player, surface-view and
 * configuration calls to the TDEasySDKManager, TDOpenSDKManage and BusinessController singletons,
 * and keeps no state of its own beyond its instance. Which manager gets a call varies from method
 * to method, so an object may be created by one manager and released through another. It also
 * initialises the IoTSmart SDK and, in the app's main process only, registers a Tracker on the IoT
 * API client. The Tracker logs every gateway request, its wire-level wrapper, and each response or
 * failure as multi-line text.
 */
package com.mobile.easysdk.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.tools.ThreadTools;
import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientImpl;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequestWrapper;
import com.aliyun.iot.aep.sdk.apiclient.tracker.Tracker;
import com.aliyun.iot.aep.sdk.framework.AApplication;
import com.aliyun.iot.aep.sdk.log.ALog;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.easysdk.business.TDEasySDKManager;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.opensdk.business.TDOpenSDKManage;
import com.mobile.opensdk.sdk.TDDDNSDevice;
import com.mobile.opensdk.sdk.TDDevice;
import com.mobile.opensdk.sdk.TDLocalPlayer;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.wiget.BusinessController;

/**
 * EasySDK总类
 */
public class TDEasySDK {
    /**
     * Created lazily on the first getInstance call and never reset, so every caller shares one
     * instance for the life of the process.
     */
    private static TDEasySDK uniqueInstance = null;

    /**
     * 获取EasySDK实例
     *
     * @return EasySDK实例
     */
    public static synchronized TDEasySDK getInstance() {
        // The check and the creation both run inside the synchronized method, so threads that call
        // it at the same time for the first time still end up with one instance.
        if (null == uniqueInstance) {
            uniqueInstance = new TDEasySDK();
        }
        return uniqueInstance;
    }

    public void loadLib(){
        // Called only for the side effect of creating the BusinessController singleton; the
        // returned object is discarded.
        BusinessController.getInstance();
    }

    public SurfaceViewEx getSurfaceView(int channel){
        // BusinessController keeps the surface views by channel number; setSurfaceViewEx and
        // getSurfaceView address the same channel index.
        return BusinessController.getInstance().getSurfaceViewEx(channel);
    }

    public void setSurfaceViewEx(int channel, SurfaceViewEx surfaceViewEx){
        BusinessController.getInstance().setSurfaceView(channel,surfaceViewEx);
    }

    /**
     * EasySDK初始化
     *
     * @param context   上下文
     * @param appKey    账号的appKey
     * @param appSecret 账号的appSecret
     */
    public void initEasySDK(Application context, String appKey, String appSecret) {
        TDEasySDKManager.getInstance().initEasySDK(context, appKey, appSecret);
    }

    public TDDevice createDevice(String deviceSN, String userName, String password, String ip, String port) {
        // Devices are created through TDEasySDKManager, but destroyDevice releases them through
        // TDOpenSDKManage.
        return TDEasySDKManager.getInstance().createDevice(deviceSN, userName, password, ip, port);
    }

    public TDEasyDevice createEasyDevice(String deviceSN, int channelNumber, TDDevConnInfo tdDevConnInfo) {
        return TDEasySDKManager.getInstance().createEasyDevice(deviceSN, channelNumber, tdDevConnInfo);
    }

    public TDDevice getDevice(String deviceSN) {
        return TDEasySDKManager.getInstance().getDevice(deviceSN);
    }

    public TDDDNSDevice getDDNSDevice(String deviceSN) {
        return TDEasySDKManager.getInstance().getDDNSDevice(deviceSN);
    }

    public TDPlayer createPlayer(String deviceId, int channelNumber, int streamType) {
        // The player is created by TDOpenSDKManage and should be released with destroyPlayer,
        // which goes to the same manager.
        return TDOpenSDKManage.getInstance().createPlayer(deviceId, channelNumber, streamType);
    }

    public TDLocalPlayer createLocalPlayer(FrameLayout frameLayout) {
        // The overload without a channel goes to TDOpenSDKManage, and the channel overload below
        // goes to TDEasySDKManager; destroyLocalPlayer releases both kinds through
        // TDOpenSDKManage.
        return TDOpenSDKManage.getInstance().createLocalPlayer(frameLayout);
    }

    public TDLocalPlayer createLocalPlayer(int tdChannel, FrameLayout frameLayout) {
        return TDEasySDKManager.getInstance().createLocalPlayer(tdChannel, frameLayout);
    }

    public void destroyDevice(TDDevice tdDevice) {
        TDOpenSDKManage.getInstance().destroyDevice(tdDevice);
    }

    public void destroyDDNSDevice(TDDDNSDevice tdDevice) {
        TDOpenSDKManage.getInstance().destroyDDNSDevice(tdDevice);
    }

    public void destroyPlayer(TDPlayer tdPlayer) {
        TDOpenSDKManage.getInstance().destroyPlayer(tdPlayer);
    }

    public void destroyLocalPlayer(TDLocalPlayer tdLocalPlayer) {
        TDOpenSDKManage.getInstance().destroyLocalPlayer(tdLocalPlayer);
    }

    public TDEasyDevice getEasyDevice(String deviceSN) {
        return TDEasySDKManager.getInstance().getEasyDevice(deviceSN);
    }

    /**
     * 注销设备
     *
     * @param tdEasyDevice
     */
    public void destroyEasyDevice(TDEasyDevice tdEasyDevice) {
        TDEasySDKManager.getInstance().destroyEasyDevice(tdEasyDevice);
    }

    /**
     * CSDK 注销设备
     *
     * @param tdEasyDevice
     * @param tdPlayer
     */
    public void destroyEasyDevice(TDEasyDevice tdEasyDevice, TDPlayer tdPlayer) {
        // Passes the player to the manager together with the device, unlike the single-argument
        // overload above.
        TDEasySDKManager.getInstance().destroyEasyDevice(tdEasyDevice, tdPlayer);
    }

    /**
     * 重新注册sipconfig
     *
     * @return
     */
    public int reRegisterSipConfig() {
        // Returns the manager's int result unchanged.
        return TDEasySDKManager.getInstance().reRegisterSipConfig();
    }

    /**
     * 手动设置更新索引
     *
     * @param deviceSN
     */
    public void updateEasyDeviceIndex(String deviceSN) {
        TDEasySDKManager.getInstance().updateEasyDeviceIndex(deviceSN);

    }

    /**
     * 设置是否接受阿里云推送通知
     *
     * @param on true 接受，false 不接受
     */
    public void setNotifyEnable(boolean on) {
        TDEasySDKManager.getInstance().setNotifyEnable(on);
    }

    /**
     * 获取当前登录的设备个数
     *
     * @return
     */
    public int getCurLogonDeviceCount() {
        return TDEasySDKManager.getInstance().getCurLogonDeviceCount();
    }

    /**
     * 初始化Curl
     *
     * @param context Context
     */
    public int initCurl(Context context) {
        // Returns the manager's int result unchanged, so callers read the status code straight
        // from TDEasySDKManager.
        return TDEasySDKManager.getInstance().initCurl(context);
    }

    /**
     * 阿里sdk初始化
     */
    public void initALiSdk(AApplication context) {
        // 初始化接口，开发者调用
        IoTSmart.InitConfig initConfig = new IoTSmart.InitConfig()
                .setRegionType(1)
                .setDebug(true);

        IoTSmart.PushConfig pushConfig = new IoTSmart.PushConfig();
        // 小米推送参数
        pushConfig.xiaomiAppId = "XIAOMI_APP_ID";
        pushConfig.xiaomiAppkey = "XIAOMI_APP_KEY";

        // openLog runs after IoTSmart.init, so the tracker is registered on the API client once
        // the SDK has been initialised with initConfig.
        IoTSmart.init(context, initConfig);
        openLog(context);
    }

    private void openLog(AApplication context) {
        // In the main process the process name equals the package name; a secondary process, or a
        // process name that cannot be resolved (null), fails the check and registers no tracker.
        String packageName = context.getPackageName();
        String processName = ThreadTools.getProcessName(context, android.os.Process.myPid());

        if (!TextUtils.equals(packageName, processName)) {// 不是主进程则返回
            return;
        }
        IoTAPIClientImpl apiClient = IoTAPIClientImpl.getInstance();
        // Callbacks that receive the plain IoTRequest log at info level, and the raw callbacks
        // that receive the IoTRequestWrapper log at debug level. Each message is built from the
        // toString helpers below, joined with CRLF.
        apiClient.registerTracker(new Tracker() {

            final String TAG = "APIGatewaySDKDelegate$Tracker";

            @Override
            public void onSend(IoTRequest ioTRequest) {
                ALog.i(TAG, "onSend:" + "\r\n" + toString(ioTRequest));
            }

            @Override
            public void onRealSend(IoTRequestWrapper ioTRequestWrapper) {
                ALog.d(TAG, "onRealSend:" + "\r\n" + toString(ioTRequestWrapper));
            }

            @Override
            public void onRawFailure(IoTRequestWrapper ioTRequestWrapper, Exception e) {
                // Only the raw failure also prints the stack trace. If e.getMessage() is null,
                // string concatenation appends the text "null".
                ALog.d(TAG, "onRawFailure:" + "\r\n" + toString(ioTRequestWrapper) + "ERROR-MESSAGE:" + e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onFailure(IoTRequest ioTRequest, Exception e) {
                ALog.i(TAG, "onFailure:" + "\r\n" + toString(ioTRequest) + "ERROR-MESSAGE:" + e.getMessage());
            }

            @Override
            public void onRawResponse(IoTRequestWrapper ioTRequestWrapper, IoTResponse ioTResponse) {
                ALog.d(TAG, "onRawResponse:" + "\r\n" + toString(ioTRequestWrapper) + toString(ioTResponse));
            }

            @Override
            public void onResponse(IoTRequest ioTRequest, IoTResponse ioTResponse) {
                ALog.i(TAG, "onResponse:" + "\r\n" + toString(ioTRequest) + toString(ioTResponse));
            }

            private String toString(IoTRequest request) {
                StringBuilder sb = new StringBuilder();
                sb.append("Request:").append("\r\n")
                        .append("url:").append(request.getScheme()).append("://")
                        .append(request.getHost() == null ? "" : request.getHost())
                        .append(request.getPath()).append("\r\n")
                        .append("apiVersion:").append(request.getAPIVersion()).append("\r\n")
                        .append("params:").append(request.getParams() != null ? JSON.toJSONString(request.getParams()) : "").append("\r\n");
                return sb.toString();
            }

            private String toString(IoTRequestWrapper requestWrapper) {
                // Unlike the plain request helper, TextUtils.isEmpty drops both a null and an
                // empty host. apiEnv is always written empty. The payload is dereferenced directly
                // for its id and then serialised whole, so a null payload throws here.
                IoTRequest ioTRequest = requestWrapper.request;
                StringBuilder sb = new StringBuilder();
                sb.append("Request:").append("\r\n")
                        .append("id:").append(requestWrapper.payload.getId()).append("\r\n")
                        .append("apiEnv:").append("").append("\r\n")
                        .append("url:").append(ioTRequest.getScheme()).append("://")
                        .append(TextUtils.isEmpty(requestWrapper.request.getHost()) ? "" : requestWrapper.request.getHost())
                        .append(ioTRequest.getPath()).append("\r\n")
                        .append("apiVersion:").append(ioTRequest.getAPIVersion()).append("\r\n")
                        .append("params:").append(ioTRequest.getParams() != null ? JSON.toJSONString(ioTRequest.getParams()) : "").append("\r\n")
                        .append("payload:").append(JSON.toJSONString(requestWrapper.payload)).append("\r\n");
                return sb.toString();
            }

            private String toString(IoTResponse response) {
                StringBuilder sb = new StringBuilder();
                // Only data is null-checked. A null code, message or localizedMsg is appended as
                // the text "null".
                sb.append("Response:").append("\r\n")
                        .append("id:").append(response.getId()).append("\r\n")
                        .append("code:").append(response.getCode()).append("\r\n")
                        .append("message:").append(response.getMessage()).append("\r\n")
                        .append("localizedMsg:").append(response.getLocalizedMsg()).append("\r\n")
                        .append("data:").append(response.getData() == null ? "" : response.getData().toString()).append("\r\n");

                return sb.toString();
            }
        });
    }

    public void logoffDeviceById(String deviceId) {
        // Forwards the device id to TDEasySDKManager.
        TDEasySDKManager.getInstance().logoffDeviceById(deviceId);
    }

    public void modifySdkConfig(int mode) {
        // Passes the int mode to TDEasySDKManager unchanged; this class does not check its range.
        TDEasySDKManager.getInstance().modifySdkConfig(mode);
    }
}
