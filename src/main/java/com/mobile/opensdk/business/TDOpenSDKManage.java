/*
 * Serves as the process-wide entry point of the SDK. It asks a fixed discovery endpoint for the
 * token server address, then sends the app key and access token to that server. After that it
 * starts the server, device and player managers on a background looper thread. The token result
 * switches BusinessController's API-enable flag, which device creation and the device whitelist
 * check read before doing any work. A repeating background thread checks the token again, logs
 * devices and SIP servers on or off, and broadcasts the result code. Call
 * getTokenAuthWebServerInfo first, then setOpenSDKAppKey, then setAccessToken; the later calls
 * need the context, server address and key that the earlier ones store.
 */
package com.mobile.opensdk.business;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.opensdk.bean.TDSipInfo;
import com.mobile.opensdk.common.TDCommon;
import com.mobile.opensdk.sdk.TDDDNSDevice;
import com.mobile.opensdk.sdk.TDDevice;
import com.mobile.opensdk.sdk.TDLocalPlayer;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.BusinessController;
import com.mobile.wiget.util.L;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class TDOpenSDKManage {
    /**
     * 120 * 60 * 1000 = 7,200,000 ms, so the token check thread waits two hours between checks.
     */
    private final static int THREAD_LOOP_TIME = 120 * 60 * 1000;

    /**
     * Created lazily on the first getInstance call and shared by every caller in the process.
     */
    private static TDOpenSDKManage instance;

    /**
     * Application context, pushed in by getTokenAuthWebServerInfo; used for broadcasts and for
     * TDCommon's stored settings, so it must be set before either is used.
     */
    private Context context;
    private String appKey;
    private String token;
    /**
     * Host of the token server, taken from the "serverUrl" field of the discovery response; the
     * token and checkToken requests are built on it.
     */
    private String webTokenUrl;
    /**
     * Host of the web server, taken from the "webUrl" field of the token response; the whitelist
     * request uses it, and it is passed to BusinessController.
     */
    private String webServerUrl;
    /**
     * Keeps the token check loop running while true; openCheckTokenThread sets it.
     */
    private boolean isOpenThread = false;
    /**
     * Success value the servers put in the JSON "code" field, matched on top of the HTTP status.
     */
    private int HTTP_REQUEST_OK = 200;

    public static TDOpenSDKManage getInstance(){
        if (instance == null) {
            instance = new TDOpenSDKManage();
        }
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }
    /**
     * @Description: 获取token授权WEB服务器信息地址（中心负载均衡器）
     * @param:  application : 创建设备时的Application实例。
     * @param:  serverType : web服务器类型
     * @return: 返回错误码
     * @Throw:
     */
    public int getTokenAuthWebServerInfo(Application application, int serverType) {
        // A negative type returns a bare -1 rather than a TDMessageCode value, and nothing is
        // requested.
        if(serverType < 0) {
            L.e("serverType < 0");
            return -1;
        }

        // Pushes the application context into the three singletons so that later broadcasts and
        // TDCommon reads and writes have a Context.
        TDServerManage.getInstance().setContext(application.getApplicationContext());
        TDDeviceManage.getInstance().setContext(application.getApplicationContext());
        TDOpenSDKManage.getInstance().setContext(application.getApplicationContext());

        // Result kept when the body is empty or has no "code" field, because neither of those
        // paths sets iRet again.
        int iRet = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue();
        try {
            final String api_url = new StringBuilder("http://")
                    .append("auth.sdkvendor.example")
                    .append(":")
                    .append("8080")
                    .append("/opensdk/getServer?")
                    .append("serverType=").append(serverType).toString();

            OkHttpClient eventBusClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
            okhttp3.Request request = new okhttp3.Request.Builder().url(api_url).build();
            Call call = eventBusClient.newCall(request);
            // execute() is synchronous and blocks the caller for up to the 5 s connect timeout
            // plus the 5 s read timeout. Android rejects network calls on the main thread, so call
            // this from a worker thread.
            okhttp3.Response response =  call.execute();
            if (response.isSuccessful()) {
                // isSuccessful() accepts any 2xx status; this narrows it to exactly 200, so a 204
                // goes to the outer else branch.
                if(response.code() == 200){
                    String json = response.body().string();
                    if(!"".equals(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("code")) {
                            // The code arrives as a string; a non-numeric value throws
                            // NumberFormatException, which the catch below turns into the
                            // parameter-error code.
                            iRet = Integer.valueOf(jsonObject.getString("code"));
                            // Any server code other than 200 is returned to the caller unchanged,
                            // for example 401 returns 401.
                            if(iRet != HTTP_REQUEST_OK) {
                                L.e("iRet != 200");
                                return iRet;
                            }
                            // A code of 200 without "data" still counts as success, and
                            // webTokenUrl keeps its earlier value.
                            if(!jsonObject.has("data")) {
                                L.e("data == null");
                                return 0;
                            }

                            String data = jsonObject.getString("data");
                            JSONObject dataObject = new JSONObject(data);

                            // getString throws when "serverUrl" is missing, which ends in the
                            // parameter-error code; an empty value returns 0 but leaves
                            // webTokenUrl unchanged.
                            String webUrl = dataObject.getString("serverUrl");
                            if(webUrl != null && !"".equals(webUrl)) {
                                webTokenUrl = webUrl;
                            }
                            return 0;
                        }else{
                            L.e("code == null");
                        }
                    }else{
                        L.e("json == null");
                    }
                }else{
                    L.e("GetAreaList 接口调用失败");
                    iRet = TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
                }
            }else{
                L.e("GetAreaList 接口调用失败");
                iRet = TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
            }
        }catch (Exception e){
            e.printStackTrace();
            L.e("GetAreaList 接口调用失败");
            iRet = TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }

        if(iRet == HTTP_REQUEST_OK){
            iRet = 0;
        }

        return iRet;
    }

    /**
     * @Description: 设置应用KEY
     * @param:  appKey : 用于区分开发者
     * @return:
     * @Throw:
     */
    public void setOpenSDKAppKey(String appKey) {
        // A null or empty key is only logged. The earlier key stays and the caller gets no error.
        if(appKey == null || "".equals(appKey)) {
            L.e("equals(appKey)");
            return;
        }
        this.appKey = appKey;
    }
    /**
     * @Description: 设置应用鉴权token字符串
     * @param:  accessToken : 用于授权身份验证
     * @return: int ：返回错误码
     * @Throw:
     */
    public int setAccessToken(String accessToken) {
        int iRet = -1;
        // Checked before storing, so an empty token never replaces one already saved.
        if(accessToken == null || "".equals(accessToken)) {
            L.e("equals(accessToken)");
            iRet = TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
            return iRet;
        }
        // Stored before the server call, so the token is kept even if the request below fails.
        this.token = accessToken;
        // Needs a successful getTokenAuthWebServerInfo first; without it no request is made and
        // the parameter-error code is returned.
        if(webTokenUrl == null || "".equals(webTokenUrl)) {
            L.e("equals(webTokenUrl)");
            iRet = TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
        }else{
            try {
                // If setOpenSDKAppKey was never called, appKey is null and StringBuilder appends
                // the text "null". The SDK version sent is fixed.
                final String api_url  = new StringBuilder("http://")
                        .append(webTokenUrl)
                        .append(":")
                        .append("8080")
                        .append("/opensdk/token?")
                        .append("token=").append(this.token)
                        .append("&appKey=").append(appKey)
                        .append("&sdkVsersion=").append("1.0.0").toString();

                OkHttpClient eventBusClient = new OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS)
                        .build();
                okhttp3.Request request = new okhttp3.Request.Builder().url(api_url).build();
                Call call = eventBusClient.newCall(request);
                okhttp3.Response response =  call.execute();
                if (response.isSuccessful()) {
                    if(response.code() == 200){
                        String json = response.body().string();
                        if(!"".equals(json)) {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("code")) {
                                int iRetcode = Integer.valueOf(jsonObject.getString("code"));
                                // A rejected token broadcasts the invalid-token code on the token
                                // action and turns the API off. The check thread is not started.
                                if(iRetcode != HTTP_REQUEST_OK) {
                                    iRet = TDConstants.TDMessageCode.TD_HTTPS_ACCESS_TOKEN_INVALID.getValue();
                                    sendBroadCast(iRet,"dranonix.intent.action.TOKEN");
                                    BusinessController.getInstance().setUseApiEnable(false);
                                } else if(jsonObject.has("data")){
                                    String data = jsonObject.getString("data");
                                    JSONObject dataObject = new JSONObject(data);

                                    String webUrl = dataObject.getString("webUrl");
                                    // The value is thrown away; the read only makes a missing
                                    // "authList" throw, which gives the parameter-error code.
                                    dataObject.getString("authList");

                                    if(webUrl != null && !"".equals(webUrl)) {
                                        webServerUrl = webUrl;
                                    }
                                    // isSame stays false when either the stored domain or the new
                                    // URL is empty. On first use the configs are therefore cleared
                                    // and the new URL is saved.
                                    boolean isSame = false;
                                    String webDomain = TDCommon.getWebDomain(context);
                                    if(webServerUrl != null && !"".equals(webServerUrl)
                                            && webDomain != null && !"".equals(webDomain)) {
                                        if (webDomain.equals(webServerUrl)) {
                                            isSame = true;
                                        } else {
                                            isSame = false;
                                        }
                                    }
                                    // A server different from the stored domain makes the stored
                                    // SIP configs invalid, so they are replaced by an empty list.
                                    if (!isSame) {
                                        //删除如果web服务地址不等于以前的web服务器地址，则删除全部的服务
                                        List<TDSipInfo> sipList = new ArrayList<TDSipInfo>();
                                        TDCommon.setSipConfigs(context, sipList);
                                        //将最新的web服务器地址保存显示出来。
                                        TDCommon.setWebDomain(context, webServerUrl);
                                    }

                                    // iRet becomes 200 here, and the check at the end turns it
                                    // into 0.
                                    BusinessController.getInstance().setUseApiEnable(true);
                                    iRet = iRetcode;
                                    //开启查询Token状态
                                    openCheckTokenThread();
                                }
                            }
                        }
                    }else{
                        iRet = TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
                        L.e("CheckAppKeyAndToken 接口调用失败");
                    }
                }else{
                    iRet = TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
                    L.e("CheckAppKeyAndToken 接口调用失败");
                }
            }catch (Exception e){
                e.printStackTrace();
                iRet = TDConstants.TDMessageCode.TD_SDK_PARAM_ERROR.getValue();
                L.e("CheckAppKeyAndToken 接口调用失败");
            }
        }
        //设置具体的web服务地址
        BusinessController.getInstance().sdkSetWebServer(webServerUrl);

        // The UUID is made once, stored through TDCommon, and reused on later calls, so the
        // current UUID stays the same across runs.
        String desUUID = "";
        if(TDCommon.getCurUUID(context) != null && !"".equals(TDCommon.getCurUUID(context))) {
            desUUID = TDCommon.getCurUUID(context);
        }else{
            desUUID = TDCommon.createUUIDString();
            TDCommon.setCurUUID(context, desUUID);
        }
        TDServerManage.getInstance().setCurrentUUID(desUUID);

        // The managers are started after every call, whether the token was accepted or not.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // prepare() gives this thread a message queue for the managers started below.
                // loop() then blocks for good, keeping the thread alive.
                Looper.prepare();
                //启动所有Server线程
                TDServerManage.getInstance().startUp();
                //启动所有Device线程
                TDDeviceManage.getInstance().startUp();
                //开启播放器心跳线程
                TDPlayerManage.getInstance().startUp();
                Looper.loop();
            }
        }).start();

        // Turns the server's 200 into the SDK's 0 for success; every other code is returned as it
        // is.
        if(iRet == HTTP_REQUEST_OK) {
            iRet = 0;
            L.e("CheckAppKeyAndToken Success !");
        }
        return iRet;
    }

    private void openCheckTokenThread() {
        isOpenThread = true;
        //开启一个线程 定时查询鉴权
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isOpenThread) {
                    getTokenValidStatus();
                    try {
                        // An interrupt is only printed, and the loop goes on to the next check.
                        Thread.sleep(THREAD_LOOP_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Rechecks the stored token with the token server and applies the result. A valid token turns
     * the API on, sets the device thread loop type and logs on all SIP servers. Any other result
     * turns the API off and logs off the P2P devices and SIP servers.
     */
    private void getTokenValidStatus() {
        int iRet = TDConstants.TDMessageCode.TD_HTTPS_REQUEST_ERROR.getValue();

        // Only an exactly empty token takes this branch; it skips the network and is treated as
        // invalid.
        if("".equals(this.token)) {
            BusinessController.getInstance().setUseApiEnable(false);
            // Set so that the broadcast at the end reports the invalid token.
            iRet = TDConstants.TDMessageCode.TD_HTTPS_ACCESS_TOKEN_INVALID.getValue();

            TDDeviceManage.getInstance().logoffP2PDevice();
            //注销所有的SIP账号
            TDServerManage.getInstance().logoffAllSipServer();
        } else {
            //checkToken?
            try{
                final String api_url  = new StringBuilder("http://")
                        .append(webTokenUrl)
                        .append(":")
                        .append("8080")
                        .append("/opensdk/checkToken?")
                        .append("token=").append(token).toString();

                OkHttpClient eventBusClient = new OkHttpClient.Builder()
                        .connectTimeout(5, TimeUnit.SECONDS)
                        .readTimeout(5, TimeUnit.SECONDS)
                        .build();
                okhttp3.Request request = new okhttp3.Request.Builder().url(api_url).build();
                Call call = eventBusClient.newCall(request);
                okhttp3.Response response =  call.execute();
                if (response.isSuccessful()) {
                    if(response.code() == 200){
                        String json = response.body().string();
                        if(!"".equals(json)) {
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("code")) {
                                // Request failures, HTTP errors and a missing "code" all leave
                                // iRet at the request-error code, which sends control to the else
                                // branch below.
                                iRet = Integer.valueOf(jsonObject.getString("code"));
                            }
                        }
                    }else{
                        L.e("CheckAppKeyAndToken 接口调用失败");
                    }
                }else{
                    L.e("CheckAppKeyAndToken 接口调用失败");
                }
            }catch (Exception e){
                e.printStackTrace();
                L.e("CheckAppKeyAndToken 接口调用失败");
            }
            if(iRet == HTTP_REQUEST_OK) {
                //设备需要进行设备登录以及开启媒体流
                BusinessController.getInstance().setUseApiEnable(true);
                // Sets the device manager's loop type to 2 before the SIP servers are logged on.
                TDDeviceManage.getInstance().setThreadLoopType(2);
                //开启所有的SIP服务器
                TDServerManage.getInstance().logonAllSipServer();
            }else{
                BusinessController.getInstance().setUseApiEnable(false);
                //停止设备线程与设备登录
                TDDeviceManage.getInstance().logoffAllP2PDevice();
                //关闭所有SIP服务器服务
                TDServerManage.getInstance().logoffAllSipServer();
            }
        }
        // Success is 200, not 0, so a broadcast goes out after every check, valid or not.
        // Receivers read the result from the "event" extra.
        if(iRet != 0){
            //提示token状态。
            sendBroadCast(iRet,"dranonix.intent.action.TOKEN");
        }
    }

    //注意：该api中的网络请求会产生耗时比较长的时间 可以考虑放在线程中调用
    private boolean validationDeviceWhiteListAuthority(String deviceId) {
        boolean bRet = false;
        if(deviceId == null || "".equals(deviceId)) {
            L.e("deviceId == null");
            return bRet;
        }
        // No request is made while the token has not been accepted; the result is false.
        if (!BusinessController.getInstance().isUseApiEnable()) {
            L.e("! isUseApiEnable");
            return bRet;
        }
        //checkDeviceInvalid
        try{
            // Built on webServerUrl from the token response, not on the token server host.
            final String api_url  = new StringBuilder("http://")
                    .append(webServerUrl)
                    .append(":")
                    .append("8080")
                    .append("/opensdk/checkDeviceInvalid?")
                    .append("deviceId=").append(deviceId).toString();

            OkHttpClient eventBusClient = new OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(5, TimeUnit.SECONDS)
                    .build();
            okhttp3.Request request = new okhttp3.Request.Builder().url(api_url).build();
            Call call = eventBusClient.newCall(request);
            okhttp3.Response response =  call.execute();
            if (response.isSuccessful()) {
                if(response.code() == 200){
                    String json = response.body().string();
                    if(!"".equals(json)) {
                        JSONObject jsonObject = new JSONObject(json);
                        if (jsonObject.has("code")) {
                            String code = jsonObject.optString("code");
                            // An empty or non-numeric code throws NumberFormatException, which the
                            // catch below logs, and the method returns false.
                            int riRet = Integer.valueOf(code);
                            if(riRet == HTTP_REQUEST_OK) {
                                bRet = true;
                            }else{
                                //提示没有该设备接入的白名单权限
                                sendBroadCast(TDConstants.TDMessageCode.TD_HTTPS_NO_WHITE_LIST.getValue(), "dranonix.intent.action.DEVICE_MESSAGE");
                            }
                        }
                    }
                }else{
                    L.e("validationDeviceWhiteListAuthority 接口调用失败");
                }
            }else{
                L.e("validationDeviceWhiteListAuthority 接口调用失败");
            }
        }catch (Exception e){
            e.printStackTrace();
            L.e("validationDeviceWhiteListAuthority 接口调用失败");
        }
        return bRet;
    }

    /**
     * Sends a broadcast with the given action and the result code in the int extra "event". It
     * uses the stored context, so setContext must have been called first.
     */
    private void sendBroadCast(int iRet, String action) {
        Intent broadCast = new Intent();
        broadCast.putExtra("event", iRet);
        broadCast.setAction(action);
        context.sendBroadcast(broadCast);
    }

    /**
     * @Description: 创建TDDevice
     * @param:  productId : 设备ID
     * @param:  userName : 用户名称，缺省为p2puser
     * @param: password : 密码，缺省为p2ppasswd
     * @return: TDDevice : 设备的唯一标识ID号
     * @Throw:
     */
    public TDDevice createDevice(String productId, String userName, String password) {
        // Returns null until a token has been accepted, because the API flag is only turned on
        // after that.
        if (!BusinessController.getInstance().isUseApiEnable()) {
            return null;
        }
        if(productId == null || "".equals(productId)) {
            L.e("productId == null");
            return null;
        }
        // Empty credentials are replaced by the default user and password named in the Javadoc,
        // not rejected.
        if(userName == null || "".equals(userName)) {
            L.e("userName == null");
            userName = "p2puser";
        }
        if(password == null || "".equals(password)){
            L.e("password == null");
            password = "p2ppasswd";
        }
        // The ID format is checked locally before the whitelist request, so a malformed ID costs
        // no network call.
        if(!TDCommon.checkDeviceId(productId)) {
            L.e("!TDCommon.checkDeviceId(productId)");
            return null;
        }
        // Blocking network call; create devices off the main thread.
        boolean bRet = validationDeviceWhiteListAuthority(productId);
        if(!bRet) {
            L.e("validationDeviceWhiteListAuthority failed");
            return null;
        }
        // The first two arguments are passed as empty strings.
        TDDeviceInfo device = TDDeviceManage.getInstance().sdkCreateP2PDevice("", "", productId, userName, password);
        if(device != null){
            // The handle is built from the checked arguments; the returned info object is only
            // tested for null.
            return new TDDevice(productId, userName, password);
        }
        return null;
    }

    /**
     * @Description: 创建TDDDNSDevice
     * @param:  userName : 用户名称，缺省为p2puser
     * @param: password : 密码，缺省为p2ppasswd
     * @param: strAddress : 设备地址
     * @param: port : 设备端口
     * @return: TDDDNSDevice : 创建的DDNS设备
     * @Throw:
     */
    public TDDDNSDevice createDDNSDevice(String strAddress, int port, String userName, String password) {
        // Unlike createDevice, this path does not check the API flag and does not call the
        // whitelist server.
        if(strAddress == null || "".equals(strAddress)) {
            L.e("strAddress == null");
            return null;
        }
        if(userName == null || "".equals(userName)) {
            L.e("userName == null");
            userName = "p2puser";
        }
        if(password == null || "".equals(password)){
            L.e("password == null");
            password = "p2ppasswd";
        }
        // Null is passed as the device ID, and the ID in the returned info is used for the handle.
        TDDDNSDeviceInfo device = TDDeviceManage.getInstance().sdkCreateDDNSDevice(null, strAddress, port, userName, password);
        if(device != null){
            return new TDDDNSDevice(device.getDeviceId(), strAddress, port, userName, password);
        }
        return null;
    }

    /**
     * @Description: 创建TDPlayer
     * @param:  deviceId : TDDevice设备返回的唯一ID
     * @param:  channel : 通道
     * @param: streamType : 码流类型  0为主码流 1为辅码流
     * @return: TDPlayer : 播放器的实例ID
     * @Throw:
     */
    public TDPlayer createPlayer(String deviceId, int channel, int streamType) {
        // No checks are made here; validation, if any, is left to TDPlayerManage, and its null
        // result becomes null.
        TDBasePlayerInfo basePlayer = TDPlayerManage.getInstance().createPlayer(deviceId,channel, streamType);
        if (basePlayer != null){
            return new TDPlayer(basePlayer.getPlayerId(),channel, streamType);
        }
        return null;
    }

    /**
     * @Description: 创建TDLocalPlayer (播放本地图片专用)
     * @param:  frameLayout : 显示图片用的载体
     * @return: TDLocalPlayer : 播放器的实例ID
     * @Throw:
     */
    public TDLocalPlayer createLocalPlayer(FrameLayout frameLayout) {
        // A null layout returns null without calling the player manager.
        if(frameLayout == null) {
            return null;
        }
        TDLocalPlayerInfo basePlayer = TDPlayerManage.getInstance().createLocalPlayer(frameLayout);
        if (basePlayer != null){
            return new TDLocalPlayer(basePlayer.getPlayerId());
        }
        return null;
    }
    /**
     * @Description: 销毁设备
     * @param:  device : 具体的设备
     * @return:
     * @Throw:
     */
    public void destroyDevice(TDDevice device) {
        // A null device, or one the device manager no longer knows, is ignored.
        if(device == null) {
            return;
        }
        com.mobile.opensdk.bean.TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(device.getDeviceId());
        if(deviceInfo == null) {
            return;
        }
        //开始销毁该device下的所有player
        List<TDBasePlayerInfo> basePlayerinfoList = TDPlayerManage.getInstance().getPlayerInfosByDeviceId(device.getDeviceId());
        for (int i = 0; i < basePlayerinfoList.size(); i++) {
            TDBasePlayerInfo playerInfo = basePlayerinfoList.get(i);
            if(playerInfo != null) {
                TDPlayerManage.getInstance().destroyPlayer(playerInfo.getPlayerId());
            }
        }

        TDDeviceManage.getInstance().destroyDevice(device.getDeviceId());
    }

    /**
     * @Description: 销毁DDNS设备
     * @param:  device : 具体的DDNS设备
     * @return:
     * @Throw:
     */
    public void destroyDDNSDevice(TDDDNSDevice device) {
        // Same teardown as destroyDevice: the players on the device first, then the device.
        com.mobile.opensdk.bean.TDDeviceBaseInfo deviceInfo = TDDeviceManage.getInstance().getDeviceInfoByDeviceId(device.getDeviceId());
        if(deviceInfo == null) {
            return;
        }
        //开始销毁该device下的所有player
        List<TDBasePlayerInfo> basePlayerinfoList = TDPlayerManage.getInstance().getPlayerInfosByDeviceId(device.getDeviceId());
        for (int i = 0; i < basePlayerinfoList.size(); i++) {
            TDBasePlayerInfo playerInfo = basePlayerinfoList.get(i);
            if(playerInfo != null) {
                TDPlayerManage.getInstance().destroyPlayer(playerInfo.getPlayerId());
            }
        }

        TDDeviceManage.getInstance().destroyDevice(device.getDeviceId());
    }
    /**
     * @Description: 销毁播放器
     * @param:  player : 具体的播放器实例
     * @return:
     * @Throw:
     */
    public void destroyPlayer(TDPlayer player) {
        // A null player is ignored; otherwise it is destroyed by ID through the player manager.
        if(player == null) {
            return;
        }
        TDPlayerManage.getInstance().destroyPlayer(player.getPlayerId());
    }

    public void destroyLocalPlayer(TDLocalPlayer localPlayer) {
        if(localPlayer == null) {
            return;
        }
        // Local players are removed through their own manager method, not through destroyPlayer.
        TDPlayerManage.getInstance().destroyLocalPlayer(localPlayer.getPlayerId());
    }

    /**
     * @Description: 获取渲染的控件
     * @param:  playerId : 播放器的实例ID
     * @return: SurfaceViewEx
     * @Throw:
     */
    public SurfaceViewEx getSurfaceViewEx(int playerId) {
        // Returns whatever BusinessController holds for this player ID.
        return BusinessController.getInstance().getSurfaceViewEx(playerId);
    }
    /**
     * @Description: 设置渲染的控件
     * @param: playerId : 获取playerId的实例ID
     * @param:  surfaceViewEx : 具体的渲染控件
     * @return:
     * @Throw:
     */
    public void setSurfaceViewEx(int playerId, SurfaceViewEx surfaceViewEx) {
        // The view is handed to BusinessController under the player ID.
        BusinessController.getInstance().setSurfaceView(playerId, surfaceViewEx);
    }
}
