/*
 * Exposes the business data SDK through one lazily created TDDataSDK object whose methods nearly
 * all pass their arguments unchanged to the TDDataSDKManager singleton and return its result as
 * is. A few calls go elsewhere: encryPt and decryPt use TDEasySDKManager,
 * addFavouriteGroupWithNameAndTag uses TDDataBusinessController, and addFavoriteGroupExWithTag
 * calls BusinessJNIAPI directly. Results come back either as return values or through the listener
 * and callback objects passed in. The class keeps no state besides its instance, and only
 * getMaintenance, deleteHost and modifyChannelName check their arguments before delegating.
 */
package com.mobile.datasdk.sdk;

import com.mobile.common.po.Client_DVR_TIME;
import com.mobile.common.po.FavouriteGroup;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.datasdk.bean.Channel;
import com.mobile.datasdk.bean.DirectoryServerCfg;
import com.mobile.datasdk.bean.Host;
import com.mobile.datasdk.bean.SmartIpcInfo;
import com.mobile.datasdk.business.TDDataSDKManager;
import com.mobile.easysdk.business.TDEasySDKManager;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.mobile.wiget.TDDataBusinessController;
import com.mobile.wiget.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务SDK
 */
public class TDDataSDK {

    /**
     * Single shared instance, set on the first getInstance call and not reassigned afterwards.
     */
    private static TDDataSDK uniqueInstance;

    /**
     * Synchronized on the class so two threads racing on the first call cannot each build a
     * TDDataSDK; later calls just return the stored instance.
     */
    public synchronized static TDDataSDK getInstance() {
        if (uniqueInstance == null) {
            uniqueInstance = new TDDataSDK();
        }
        return uniqueInstance;
    }

    /**
     * 初始化SDK  (IotSdk)
     *
     * @param appkey
     * @param secret
     * @param alisbuinessid
     */
    public void initDataSDK(String appkey, String secret, String alisbuinessid) {
        // Three-argument form of the manager's initDataSDK; the two-argument initDataSDk below
        // reaches a different overload of the same manager method.
        TDDataSDKManager.getInstance().initDataSDK(appkey, secret, alisbuinessid);
    }

    /**
     * 初始化SDK
     */
    public void initDataSDk(String appId, String appKey) {
        // Passes appId and appKey, in that order, to the manager's two-argument initDataSDK.
        TDDataSDKManager.getInstance().initDataSDK(appId, appKey);
    }

    public void setWebServer(String url) {
        // The URL goes to the manager as given; no format or null check happens here.
        TDDataSDKManager.getInstance().setWebServer(url);
    }

    public String getSipUserId() {
        // The value is fetched from the manager on every call; this class caches nothing.
        return TDDataSDKManager.getInstance().getSipUserId();
    }

    /**
     * 判断当前是否登陆
     *
     * @return
     */
    public boolean isLogin() {
        // Asks the manager on each call, so the answer follows whatever login or logout the
        // manager last recorded.
        return TDDataSDKManager.getInstance().isLogin();
    }

    public boolean isALiLogin() {
        // Reports a state kept apart from isLogin, read through the manager's own isALiLogin.
        return TDDataSDKManager.getInstance().isALiLogin();
    }

    /**
     * 用户登陆
     *
     * @param userName     用户名
     * @param userPassword 密码
     * @param language     语言
     * @param areaId       地区ID
     * @param nat          登陆时nat服务器
     * @param registerCode 注册码，每个APP独立，参考username
     * @param custometType 客户端类型，参考username
     * @param uuid         用户唯一识别码，比如IMEI号
     * @param custometVersion
     *            客户端版本，参考username
     * @param reserved 预留参数 0：默认 1：保存密码 2：自动登录 3：以上都是 4：昵称登录
     * @param listener     回调接口
     */
    public void userLogin(String userName, String userPassword, int language,
                          int areaId, String nat, String registerCode, String custometType,
                          String uuid, String custometVersion, int reserved,
                          TDDataSDKLisenter.loginListener listener) {
        // All ten arguments reach the manager's login in declared order; since nothing is
        // returned, the outcome arrives only through the listener.
        TDDataSDKManager.getInstance().login(userName, userPassword, language, areaId,
                nat, registerCode, custometType, uuid, custometVersion, reserved, listener
        );
    }


    /**
     * 使用阿里账号密码登录
     */
    public void loginAli(String userName, String userPassword, TDDataSDKLisenter.listener listener) {
        // Only name, password and listener are passed, none of the language, area, server or
        // client fields that userLogin sends.
        TDDataSDKManager.getInstance().loginAli(userName, userPassword, listener);
    }

    /**
     * 获取邮箱验证
     */
    public void getCloudSynIdentifycodeByEmail(String emailNumber, String language, int area, int netCipType,
            int alisdkBusinessType, TDDataSDKLisenter.listener listener) {
        // Forwards to the manager's getIdentifycodeByEmail; language is a String here, unlike the
        // int language taken by userLogin.
        TDDataSDKManager.getInstance().getIdentifycodeByEmail(emailNumber, language, area, netCipType,
                alisdkBusinessType, listener);
    }

    /**
     * 获取手机验证码
     */
    public void getIdentifycodeByPhone(String phone, String language, int area, int netCipType,
                                       int alisdkBusinessType, TDDataSDKLisenter.listener listener) {
        // Same parameter layout as the email variant, with the phone number in the first slot; the
        // result is delivered to the listener.
        TDDataSDKManager.getInstance().getIdentifycodeByPhone(phone, language, area, netCipType,
                alisdkBusinessType, listener);
    }

    /**
     * 验证手机/邮箱验证码
     *
     * @param phoneNumberOrEmail 手机号或邮箱
     * @param registerCode 注册码，每个APP独立，参考username
     * @param identifyCode 验证码
     * @param listener 回调接口
     */
    public void checkIdentityCode(String phoneNumberOrEmail, String registerCode, String identifyCode,
            TDDataSDKLisenter.listener listener) {
        // Pure pass-through; whether the code matched is reported only to the listener.
        TDDataSDKManager.getInstance().checkIdentityCode(
                phoneNumberOrEmail, registerCode, identifyCode, listener);
    }

    /**
     * 用户注册
     *
     * @param userName 用户名
     * @param userPassword 密码
     * @param language 语言
     * @param listener 回调接口
     */
    public void userRegiste(String userName, String userPassword, int language,
                            TDDataSDKLisenter.listener listener) {
        // Delegates to the manager's userRegiste with the arguments in the same order.
        TDDataSDKManager.getInstance().userRegiste(userName, userPassword,
                language, listener);
    }

    /**
     * 找回密码
     */
    public void findPassWord(String userName, String userPassword,
            TDDataSDKLisenter.listener listener) {
        // Forwards to the manager's userFindPassword, which receives userPassword unchanged as its
        // second argument.
        TDDataSDKManager.getInstance().userFindPassword(userName, userPassword, listener);
    }

    public void loginWithCaptcha(String terminal,
                                 String loginType,
            String verifySerial, String verifyCode, String phoneCode,
            String countryCode, String phoneNumber,
            String registerCode, String custometType, int is_first,
            TDDataSDKLisenter.listener listener) {
        // All eleven arguments, including the int is_first, go to the manager unchanged and in
        // order; the result comes through the listener.
        TDDataSDKManager.getInstance().loginWithCaptcha(terminal, loginType,
                verifySerial, verifyCode, phoneCode, countryCode, phoneNumber,
                registerCode, custometType,
                is_first,
                listener);
    }

    /**
     * 获取目录服务器信息
     */
    public void getDirectoryServerInfo(DirectoryServerCfg cfg) {
        // Returns nothing; the caller's cfg object is handed to the manager as is.
        TDDataSDKManager.getInstance().getDirectoryServerInfo(cfg);
    }

    /**
     * 非阿里设备：添加设备
     * */
    public int addLoacalP2PDevcie(Host host) {
        // Calls the manager's addLocalP2pDevice and returns its int at once, unlike addHostById,
        // which answers through a listener.
        return TDDataSDKManager.getInstance().addLocalP2pDevice(host);
    }

    /**
     * 阿里设备：设备添加
     */
    public void addHostById(Host device, TDDataSDKLisenter.ListenerEx listener) {
        // Reports through a ListenerEx rather than a plain listener and returns nothing.
        TDDataSDKManager.getInstance().addHostById(device, listener);
    }

    /**
     * 修改i7主机、非DDNS主机
     */
    public void modifyLocalP2PHost(Host host, TDDataSDKLisenter.listener listener) {
        // Both modify methods here answer through a listener, while modifyLocalP2pDeviceEx2 and
        // modifyLocalDDNSDevice further down return an int instead.
        TDDataSDKManager.getInstance().modifyLocalP2PHost(host, listener);
    }

    /**
     * 修改Ddns主机
     */
    public void modifyDDNSHost(Host hostInfo, TDDataSDKLisenter.listener listener) {
        // DDNS counterpart of modifyLocalP2PHost with the same listener-based reporting.
        TDDataSDKManager.getInstance().modifyDDNSHost(hostInfo, listener);
    }

    /**
     * 生产二维码
     */
    public String getQrCodeEx(String deviceId, String deviceName, String localIp, String initPassword) {
        // Returns the string the manager builds from the four device fields, unaltered.
        return TDDataSDKManager.getInstance().getQrCodeEx(deviceId, deviceName, localIp, initPassword);
    }

    /**
     * 生产二维码PNG图片
     * @param strJson  二维码字符串
     * @param qrcodePath qrcode图片保存的路径
     * @return int
     */
    public int makeQrcodePicture(String strJson, String qrcodePath){
    	// Forwards to the manager's sdkMakeQrcodePicture and returns its int status unchanged.
    	return TDDataSDKManager.getInstance().sdkMakeQrcodePicture(strJson, qrcodePath);
    }

    /**
     * 从二维码上解析出wifi信息
     */
    public String getWifiInfo(String deviceQRCodeInfo) {
        // Hands the scanned code string to the manager and returns whatever string it extracts.
        return TDDataSDKManager.getInstance().getWifiInfo(deviceQRCodeInfo);
    }

    /**
     * 根据设备码搜索智能IPC
     */
    public int startSearchSmartIPCByDeviceCode(int seconds, String deviceId, String activeCode, String ssid,
                                               String wifiPassword, String bindCode,
            TDDataSDKLisenter.listener listener) {
        // Returns the manager's int straight away, while search results reach the listener;
        // seconds and the Wi-Fi fields pass through without checks.
        return TDDataSDKManager.getInstance().startSearchSmartIPCByDeviceCode(
                seconds, deviceId, activeCode, ssid, wifiPassword, bindCode, listener);
    }

    /**
     * 结束搜索
     */
    public void stopSearchSmartIPC(int timeFlag) {
        // timeFlag goes unchanged to the manager's stopSearchSmartIPC.
        TDDataSDKManager.getInstance().stopSearchSmartIPC(timeFlag);
    }

    /**
     * 通过二维码的信息生成Host对象
     */
    public Host getHostInfoByQRcode(String deviceQRCodeInfo) {
        // The Host returned is whatever the manager builds from the code string; this method adds
        // nothing.
        return TDDataSDKManager.getInstance().getHostInfoByQRcode(deviceQRCodeInfo);
    }

    /**
     * 设置设备的WIFI信息
     */
    public int setWiFiInfo(String devSSID, String devPassword, boolean bWiFi) {
        // The boolean bWiFi is forwarded with the SSID and password; the int status comes back
        // unchanged.
        return TDDataSDKManager.getInstance().setWiFiInfo(devSSID, devPassword, bWiFi);
    }

    public int searchFinishedResponse(SmartIpcInfo smartInfo) {
        // Passes the caller's SmartIpcInfo to the manager and returns its int.
        return TDDataSDKManager.getInstance().searchFinishedResponse(smartInfo);
    }

    /**
     * 用户登出
     *
     * @return
     */
    public int logOutUser() {
        // Returns the manager's int status; this class holds no session data of its own to clear.
        return TDDataSDKManager.getInstance().logOutUser();
    }

    /**
     * 修改用户名
     */
    public long modifyUserName(String userName, TDDataSDKLisenter.listener listener) {
        // Returns the manager's long result while the outcome is reported to the listener.
        return TDDataSDKManager.getInstance().modifyUserName(userName, listener);
    }

    public long modifyUserPwd(String oldPwd, String newPwd,
            TDDataSDKLisenter.listener listener) {
        // Old and new passwords are passed in that order; the long result is returned unchanged.
        return TDDataSDKManager.getInstance().modifyUserPwd(oldPwd, newPwd, listener);
    }

    /**
     * 添加DDNS主机
     *
     * @param hostInfo
     * @param listener
     * @return
     */
    public long addDDNSHost(Host hostInfo,
                            TDDataSDKLisenter.listener listener) {
        // Returns a long from the manager, unlike modifyDDNSHost, which returns nothing.
        return TDDataSDKManager.getInstance().addDDNSHost(hostInfo, listener);
    }

    /**
     * 获取报警列表
     */
    public void getAlarmList(List<Host> hostList, int channelCount,
            List<Channel> channelList, int mediaType, int index, String startTime,
            String endTime, TDDataSDKLisenter.listener listener) {
        // Calls the manager's getAlarmInfoByHostList; channelCount is passed as given, not derived
        // from channelList.
        TDDataSDKManager.getInstance().getAlarmInfoByHostList(hostList, channelCount,
                channelList, mediaType, index, startTime, endTime, listener);
    }

    /**
     * 删除报警信息
     */
    public long deleteAlarms(String IDs, TDDataSDKLisenter.listener listener) {
        // IDs is a single String passed as is; the long result and the listener both come from the
        // manager.
        return TDDataSDKManager.getInstance().deleteAlarms(IDs, listener);
    }

    /**
     * 根据hostId获取缓存中的Host对象
     */
    public Host getHostById(String hostId) {
        // Returns the manager's Host for this id unchanged.
        return TDDataSDKManager.getInstance().getHostById(hostId);
    }

    public void checkFileSize() {
        // Takes no input and returns nothing; all work happens in the manager.
        TDDataSDKManager.getInstance().checkFileSize();
    }

    /**
     * 获取sdk的配置信息
     */
    public SystemConfig getSystemConfig() {
        // Returns the manager's SystemConfig as is.
        return TDDataSDKManager.getInstance().getSystemConfig();
    }

    public int setSystemConfig(SystemConfig systemConfig) {
        // Returns the manager's int status for the given config.
        return TDDataSDKManager.getInstance().setSystemConfig(systemConfig);
    }

    /**
     * 获取系统维护公告
     */
    public long getMaintenance(TDDataSDKLisenter.listener listener) {
        // With no listener there is no way to report the answer, so -1 is returned before any
        // request is made.
        if (listener == null) {
            return -1;
        }
        // Only reached with a non-null listener; the manager's long result is returned unchanged.
        return TDDataSDKManager.getInstance().getMaintenance(listener);
    }

    /**
     * 获取最新版本信息
     */
    public long getLastestVersion(int areaId, int langage,
            TDDataSDKLisenter.listener listener) {
        // The langage argument is passed as the second parameter after areaId, unchanged.
        return TDDataSDKManager.getInstance().getLastestVersion(areaId, langage, listener);
    }

    /**
     * 获取客户端的最新版本下载地址
     */
    public long getDownLoadurl(int language, int deviceType,
            TDDataSDKLisenter.listener listener) {
        // Language and deviceType go to the manager as ints; the download address reaches the
        // listener.
        return TDDataSDKManager.getInstance().getDownLoadurl(language, deviceType, listener);
    }

    /**
     * 用户反馈
     */
    public long addFeedback(String deviceID, String userName,
                            String feedback, String phone, String address, String language,
            String projectCode, TDDataSDKLisenter.listener listener) {
        // The seven text fields are passed in declared order, then the listener; the long result
        // comes back unchanged.
        return TDDataSDKManager.getInstance().addFeedback(
                deviceID,
                userName,
                feedback,
                phone,
                address,
                language,
                projectCode,
                listener);
    }

    /**
     * 获取设备密码
     */
    public String deviceFindPwd(String deviceID) {
        // Returns the manager's string for the device id, with no local handling.
        return TDDataSDKManager.getInstance().deviceFindPwd(deviceID);
    }

    /**
     * 设置日志路径和log级别
     */
    public int setLogConfig(int logLevel, int logCount) {
        // Both ints are forwarded without range checks and the manager's int is returned.
        return TDDataSDKManager.getInstance().setLogConfig(logLevel, logCount);
    }

    /**
     * 按照一定的排序类型获取主机信息
     *
     * @param sortorder 0 按照用户添加设备的先后顺序 1按照设备的名字排序
     */
    public List<Host> getAllHostsBySortType(int sortorder) {
        // sortorder is forwarded as is, so values other than 0 and 1 also reach the manager.
        return TDDataSDKManager.getInstance().getAllHostsBySortType(sortorder);
    }

    /**
     * 参数是空的时候，是获取所有的通道列表，包括已共享进来的 不空的时候，返回的是当前设备的通道列表
     */
    public List<Channel> getAllChannels(String deviceId) {
        // deviceId is passed on as given, empty or null included, leaving the all-or-one choice to
        // the manager.
        return TDDataSDKManager.getInstance().getAllChannels(deviceId);
    }

    /**
     * 共享通道至用户
     *
     * @param userId
     * @param authority 共享权限
     * @param channelId
     */
    public long shareChannelToUser(String userId, String authority, String channelId, TDSDKListener.TDShareChannelToUserCallBack callBack) {
        // Uses a TDSDKListener callback type instead of the TDDataSDKLisenter listeners used by
        // most methods here.
        return TDDataSDKManager.getInstance().shareChannelToUser(userId, authority, channelId, callBack);
    }

    /**
     * 获取共享该通道的用户信息列表
     *
     * @param channelid
     */
    public long getShareChannelsUser(String channelid, TDSDKListener.TDGetShareChannelsUserCallBack callBack) {
        // Returns the manager's long; the user list arrives through the callback.
        return TDDataSDKManager.getInstance().getShareChannelsUser(channelid, callBack);
    }

    /**
     * 共享通道取消操作
     */
    public long canncelChannel(String userIds, TDSDKListener.TDCannelChannelCallBack callBack) {
        // userIds is one String handed over unchanged, with the result delivered to the callback.
        return TDDataSDKManager.getInstance().canncelChannel(userIds, callBack);
    }

    /**
     * 设置加密信息
     */
    public int setVideoDecryptWithType(int type, String channelId, String encryptInfo) {
        // type, channelId and encryptInfo go to the manager in order; its int is returned.
        return TDDataSDKManager.getInstance().setVideoDecryptWithType(type, channelId, encryptInfo);
    }

    /**
     * 获取加密信息
     */
    public String getVideoDecryptWithType(int type, String channelId) {
        // Returns the manager's string for this type and channel unchanged.
        return TDDataSDKManager.getInstance().getVideoDecryptWithType(type, channelId);
    }

    public int updateChannelWithDeviceId(String devcodeId, int channelIndex, int channelTypes) {
        // Forwards to the manager's updateChannelIndex with devcodeId, channelIndex and
        // channelTypes in the same order.
        return TDDataSDKManager.getInstance().updateChannelIndex(devcodeId, channelIndex, channelTypes);
    }

    /**
     * 根据channelId 更新所对应的图片
     */
    public int updateChannelThumbnail(String channelId, int imageType, String imagePath) {
        // Returns the manager's int status for the thumbnail update.
        return TDDataSDKManager.getInstance().updateChannelThumbnail(channelId, imageType, imagePath);
    }

    /**
     * 添加录制文件
     *
     * @param channelId 通道ID
     * @param index 通道号
     * @param start 开始时间
     * @param last 时长
     * @param size 文件大小（K）
     * @param filePath 文件路径
     * @param type 文件类型（移动,报警等）
     * @param thumbPath 缩略图地址
     */
    public int addRecordFile(String channelId, String index, Client_DVR_TIME start, Client_DVR_TIME last, int size,
            String filePath, int type, String thumbPath) {
        // All eight values, including both Client_DVR_TIME objects, are forwarded as given.
        return TDDataSDKManager.getInstance().addRecordFile(channelId, index, start,
                last, size, filePath, type, thumbPath);
    }

    public long addChannels(String deviceName, Channel[] channel) {
        // The channel array is passed as is together with the device name; the long result is
        // returned.
        return TDDataSDKManager.getInstance().addChannels(deviceName, channel);
    }

    /**
     * 根据通道lotid更新通道信息(deviceId与index 值不需要被设置)
     *
     * @param deviceId
     * @param list
     */
    public void updateChannelNameByLotid(String deviceId, List<Channel> list) {
        // Returns nothing; the list is handed to the manager unchanged.
        TDDataSDKManager.getInstance().updateChannelNameByLotid(deviceId, list);
    }

    /**
     * 根据报警ID获取消息的详细信息
     */
    public long getAlarmInfoByAlarmId(String alarmID, TDDataSDKLisenter.listener listener) {
        // Returns a long while the alarm details reach the listener.
        return TDDataSDKManager.getInstance().getAlarmInfoByAlarmId(alarmID, listener);
    }

    /**
     * 根据报警ID获取阿里云消息的详细信息
     *
     * @param iotId
     * @param alarmID
     * @param listener
     */
    public void getAliAlarmInfoByAlarmId(String iotId, List<String> alarmID, TDDataSDKLisenter.ListenerEx listener) {
        // Takes a list of alarm IDs plus the iotId and reports through a ListenerEx, with no
        // return value.
        TDDataSDKManager.getInstance().getAliAlarmInfoByAlarmId(iotId, alarmID, listener);
    }

    /**
     * 把IDs内的所有消息标记为已读
     */
    public long signAlarmsAsReaded(String IDs, TDDataSDKLisenter.signReadListener listener) {
        // Uses the signReadListener type rather than the plain listener.
        return TDDataSDKManager.getInstance().signAlarmsAsReaded(IDs, listener);
    }

    public int updateHostInfo(Host host) {
        // Returns the manager's int status for the host update.
        return TDDataSDKManager.getInstance().updateHostInfo(host);
    }

    /**
     * 删除设备的方法
     *
     * @param devcodeId
     * @param listener
     */
    public void deleteHost(String devcodeId, TDDataSDKLisenter.listener listener) {
        // Checked first so that the id check below can safely call onFailed; with no listener the
        // call only logs and returns.
        if (listener == null) {
            L.e("listener == null");
            return;
        }
        // A null or empty id is rejected here: for example deleteHost("", l) calls l.onFailed with
        // the TD_HTTPS_PARAM_ERROR value and never reaches the manager.
        if (devcodeId == null || "".equals(devcodeId)) {
            L.e("deviceId == null");
            listener.onFailed(TDConstants.TDMessageCode.TD_HTTPS_PARAM_ERROR.getValue());
            return;
        }
        // Reached only with a listener and a non-empty id.
        TDDataSDKManager.getInstance().deleteHost(devcodeId, listener);
    }

    /**
     * 根据通道ID设置通道名称
     */
    public void modifyChannelName(final String channelId, final String caption) {
        // Either value null makes the call log and return silently; an empty string passes this
        // check and is forwarded.
        if (channelId == null || caption == null) {
            L.e("channelId == null || caption == null");
            return;
        }
        // Nothing is returned, so the caller gets no result from the rename.
        TDDataSDKManager.getInstance().modifyChannelName(channelId, caption);
    }

    public void synchronizedAndBindDevice(TDDataSDKLisenter.listener listener) {
        // Takes only a listener; the outcome is reported there.
        TDDataSDKManager.getInstance().synchronizedAndBindDevice(listener);
    }

    /**
     * 获取所有录像文件
     */
    public ArrayList<RecodeFile> getAllRecordFiles() {
        // Returns the manager's ArrayList as is.
        return TDDataSDKManager.getInstance().getAllRecordFiles();
    }

    /**
     * 删除录像文件
     */
    public int deleteRecordFile(int recordId) {
        // Returns the manager's int status for this record id.
        return TDDataSDKManager.getInstance().deleteRecordFile(recordId);
    }

    /**
     * 高级搜索录像文件
     *
     * @param userID 用户ID
     * @param deviceID 设备ID
     * @param types 标签类型
     */
    public ArrayList<RecodeFile> getSeniorSearch(String userID, String deviceID, String[] types) {
        // The types array is passed unchanged along with the user and device ids.
        return TDDataSDKManager.getInstance().getSeniorSearch(userID, deviceID, types);
    }

    /**
     * 删除文件
     *
     * @param filePath 文件绝对路径
     */
    public int deleteRecordFileByPath(String filePath) {
        // Removes by path through the manager and returns its int.
        return TDDataSDKManager.getInstance().deleteRecordFileByPath(filePath);
    }

    public long getShareChannelList(String userName, TDDataSDKLisenter.listener listener) {
        // Returns the manager's long; the shared channel list reaches the listener.
        return TDDataSDKManager.getInstance().getShareChannelList(userName, listener);
    }

    public int modifyLocalP2pDeviceEx2(Host device) {
        // Synchronous alternative to modifyLocalP2PHost, returning an int instead of using a
        // listener.
        return TDDataSDKManager.getInstance().modifyLocalP2pDeviceEx2(device);
    }

    public int modifyLocalDDNSDevice(Host device) {
        // Synchronous alternative to modifyDDNSHost, returning the manager's int.
        return TDDataSDKManager.getInstance().modifyLocalDDNSDevice(device);
    }

    public int changeAreaIp(int area, String ip) {
        // area and ip are forwarded unchanged; the int status is returned.
        return TDDataSDKManager.getInstance().changeAreaIp(area, ip);
    }

    public void refershCacheHost(Host device) {
        // Hands the Host to the manager and returns nothing.
        TDDataSDKManager.getInstance().refershCacheHost(device);
    }

    public List<Host> getAllCachHost() {
        // Returns the manager's list unchanged.
        return TDDataSDKManager.getInstance().getAllCachHost();
    }

    public long getUserInfoByContact(int contactType, String contactId, TDSDKListener.TDGetUserInfoByContactCallBack callBack) {
        // contactType and contactId go to the manager in order; the user info reaches the
        // callback.
        return TDDataSDKManager.getInstance().getUserInfoByContact(contactType, contactId, callBack);
    }

    public String encryPt(String orgin) {
        // Uses TDEasySDKManager rather than TDDataSDKManager; the string result is returned
        // unchanged.
        return TDEasySDKManager.getInstance().encrypt(orgin);
    }

    public String decryPt(String origin) {
        // Also served by TDEasySDKManager, as the reverse of encryPt.
        return TDEasySDKManager.getInstance().decrypt(origin);
    }

    public void shareDeviceWithIotId(String alarmID, String deviceId, List<String> authority, String nikeName, TDSDKListener.TDALIShareChannelToUserCallBack callBack) {
        // Arguments reach the manager's shareDeviceWithIotId in the same order; the result arrives
        // through the callback.
        TDDataSDKManager.getInstance().shareDeviceWithIotId(alarmID, deviceId, authority, nikeName, callBack);
    }

    public void getListBindingWithIotId(String alarmID, TDSDKListener.TDGetShareChannelsUserCallBack callBack) {
        // Its result reaches a TDGetShareChannelsUserCallBack, the callback type
        // getShareChannelsUser also uses.
        TDDataSDKManager.getInstance().getListBindingWithIotId(alarmID, callBack);
    }

    public void unBindByManagerWithUserId(String alarmID, List<String> userInfo, TDSDKListener.TDShareChannelToUserCallBack callBack) {
        // The userInfo list is passed unchanged and the outcome reported through the callback.
        TDDataSDKManager.getInstance().unBindByManagerWithUserId(alarmID, userInfo, callBack);
    }

    public void getSpeechUrlUrl(String scale, String clusterCode, String databaseName, TDDataSDKLisenter.listener listener) {
        // The three strings go to the manager in order; the result reaches the listener.
        TDDataSDKManager.getInstance().getSpeechUrlUrl(scale, clusterCode, databaseName, listener);
    }

    public String md5ToBase64Code(String content) {
        // Returns the manager's string for the content unchanged.
        return TDDataSDKManager.getInstance().md5ToBase64Code(content);
    }

    public List<Host> getHosts() {
        // Returns the manager's list as is.
        return TDDataSDKManager.getInstance().getHosts();
    }

    /**
     * 设备下线的方法
     *
     * @param host
     * @param listener
     */
    public void kickoff(Host host, TDDataSDKLisenter.ListenerEx listener) {
        // Returns nothing; the result reaches the ListenerEx.
        TDDataSDKManager.getInstance().kickoff(host, listener);
    }

    public Host getHostByChannelId(String channelId) {
        // Returns the manager's Host for this channel id unchanged.
        return TDDataSDKManager.getInstance().getHostByChannelId(channelId);
    }

    public void modifyHostCaptionex(String deviceId, String caption, TDDataSDKLisenter.signReadListener listener) {
        // Reports through a signReadListener and returns nothing.
        TDDataSDKManager.getInstance().modifyHostCaptionex(deviceId, caption, listener);
    }

    /**
     * 阿里设备：把IDs内的所有消息标记为已读
     */
    public void signAliAlarmsAsReaded(String iotId, TDDataSDKLisenter.AliClientListener listener) {
        // Uses an AliClientListener and takes only the iotId.
        TDDataSDKManager.getInstance().signAliAlarmsAsReaded(iotId, listener);
    }

    public List<FavouriteGroup> getFavoriteGroupByGroupTagEx(String groupTag) {
        // Returns the manager's list for the tag unchanged.
        return TDDataSDKManager.getInstance().getFavoriteGroupByGroupTagEx(groupTag);
    }

    /**
     * 删除收藏分组
     *
     * @param groupId
     */
    public int deleteFavoriteGroup(String groupId) {
        // Returns the manager's int status.
        return TDDataSDKManager.getInstance().deleteFavoriteGroup(groupId);
    }

    /**
     * 添加到收藏分组
     *
     * @param groupid 　分组id
     * @param channelid 　通道id
     *
     * @return　0成功，非0没添加成功
     * */
    public int addFavoriteGroupChannel(String groupid, String channelid) {
        // Returns the manager's int unchanged, so 0 means the channel was added.
        return TDDataSDKManager.getInstance().addFavoriteGroupChannel(groupid, channelid);

    }

        /**
     * 添加到收藏分组
     *
     * @param groupid 　分组id
     * @param channelid 　通道id
     *
     * @return　0成功，非0没添加成功
     * */
    public int addFavoriteGroupChannelEx(String groupid, String channelid,String truename) {
        // Same as addFavoriteGroupChannel with an extra truename argument passed last.
        return TDDataSDKManager.getInstance().addFavoriteGroupChannelEx(groupid, channelid, truename);

    }

    /**
     * 从收藏分组中删除一个通道
     *
     * @param groupId
     * @param channelId
     */
    public int deleteFavoriteGroupChannel(String groupId, String channelId) {
        // Returns the manager's int status for the removal.
        return TDDataSDKManager.getInstance().deleteFavoriteGroupChannel(groupId, channelId);
    }

    /**
     * 添加收藏分组
     */
    public int addFavoriteGroup(String groupName, String groupTag) {
        // Returns the manager's int; addFavoriteGroupEx below also takes a groupType.
        return TDDataSDKManager.getInstance().addFavoriteGroup(groupName, groupTag);
    }

    /**
     * 添加收藏分组
     *
     * @return 请求是否成功。<0失败；其他成功
     */
    public int addFavoriteGroupEx(String groupName, int groupType, String groupTag) {

        // The manager's int is returned as is, so a negative value signals failure.
        return TDDataSDKManager.getInstance().addFavoriteGroupEx(groupName, groupType, groupTag);
    }

    public int modifyFavoriteGroup(String groupId, String groupName) {
        // groupId and the new name are forwarded; the int is returned unchanged.
        return TDDataSDKManager.getInstance().modifyFavoriteGroup(groupId, groupName);
    }

    public int addFavouriteGroupWithNameAndTag(String groupid, String groupName, String groupTag) {
        // Unlike its neighbours, goes to TDDataBusinessController instead of TDDataSDKManager,
        // passing groupid, groupName and groupTag in order.
        return TDDataBusinessController.getInstance().addFavouriteGroupWithNameAndTag(groupid, groupName, groupTag);
    }

    public List<FavouriteGroup> getAllFavoriteGroup() {
        // Returns the manager's list as is.
        return TDDataSDKManager.getInstance().getAllFavoriteGroup();
    }

    public List<FavouriteGroup> getAllFavoriteGroupEx() {
        // Ex variant served by a separate manager method; the list is returned unchanged.
        return TDDataSDKManager.getInstance().getAllFavoriteGroupEx();
    }

    public List<FavouriteGroup> getFavoriteListGroupByGroupId(String groupId) {
        // Returns a list for the group id, unlike getFavoriteGroupByGroupId, which returns one
        // group.
        return TDDataSDKManager.getInstance().getFavoriteListGroupByGroupId(groupId);
    }

    /**
     * 根据收藏的ID　获取详情
     */
    public FavouriteGroup getFavoriteGroupByGroupId(String id) {
        // Returns the manager's single FavouriteGroup unchanged.
        return TDDataSDKManager.getInstance().getFavoriteGroupByGroupId(id);
    }

    public int addFavouriteGroupWithIDAndIndex(String groupId, String groupName, int type, String groupTag) {
        // All four values go to the manager in order; its int is returned.
        return TDDataSDKManager.getInstance().addFavouriteGroupWithIDAndIndex(groupId, groupName, type, groupTag);
    }

    /**
     * 根据收藏的ID　获取详情
     */
    public FavouriteGroup getFavoriteGroupByGroupIdEx(String id) {
        // Ex variant of the lookup above, returned unchanged.
        return TDDataSDKManager.getInstance().getFavoriteGroupByGroupIdEx(id);
    }

    public void ptQueryDevTree(String language, TDDataSDKLisenter.PtGetItemByIdExListener listener) {
        // Only language and the listener are passed; results reach the PtGetItemByIdExListener.
        TDDataSDKManager.getInstance().ptQueryDevTree(language, listener);
    }

    /**
     * 根据父id获取子列表
     *
     * @param parentId 父级目录ID如果该参数是空, 则表示从头查询
     * @param language 语言, 如zh-CN,en-US
     * @param key 用户输入的搜索关键字, 若为空表示无过滤
     * @param sysCode 系统编号
     * @param timeZone 时区
     * @param listener 服务器无返回则表示出现异常，请检查会话是否已离线
     */
    public void ptQueryObjByParentId(String parentId, String language, String key, long sysCode,
            String timeZone, TDDataSDKLisenter.PtGetItemByIdExListener listener) {
        // sysCode is a long here, while ptGetItemByIdEx takes it as a String.
        TDDataSDKManager.getInstance().ptQueryObjByParentId(parentId, language, key, sysCode, timeZone, listener);
    }

    /**
     * 根据id获取详情
     *
     * @param id 区域资源目录id
     * @param sysCode 系统编号
     * @param listener 返回失败：<br>
     * <br>
     *            1.握手前：连不上服务器/服务器不允许连接(于区域平台提供错误码不同)
     *            <br>
     *            2.握手后成功前：服务器异常/帐号密码错误/用户锁定/密码有效期已过期 <br>
     *            3.登录后：服务器无返回/密码错误的返回（详情请参考：返回的错误码说明）
     */
    public void ptGetItemByIdEx(String id, String sysCode, TDDataSDKLisenter.PtGetItemByIdExListener listener) {
        // id and the String sysCode go to the manager unchanged.
        TDDataSDKManager.getInstance().ptGetItemByIdEx(id, sysCode, listener);
    }

    public void ptGetObjsByAreaId(String areaId, String key, TDDataSDKLisenter.PtGetItemByIdExListener listener) {
        // areaId and key are forwarded as given, with results in the listener.
        TDDataSDKManager.getInstance().ptGetObjsByAreaId(areaId, key, listener);
    }

    /**
     * 根据id获取资源设备树区域的通道数，不包括子目录区域的通道数
     *
     * @param id 区域资源目录ID
     * @param listener 成功返回:包含key: obj_type，值（int）＝0:数字录像机模拟通道; 1:
     *            数字录像机数字通道; 2: NVS; 3: 网络摄像机; 表示查询类型
     *            总个数：总的个数 返回失败： 1.握手前：连不上服务器/服务器不允许连接(于区域平台提供错误码不同)
     *            2.握手后成功前：服务器异常/帐号密码错误/用户锁定/密码有效期已过期
     *            3.登录后：服务器无返回/密码错误的返回（详情请参考：返回的错误码说明）
     */
    public void ptQueryAreaChannelNum(String id, TDDataSDKLisenter.PtGetItemByIdExListener listener) {
        // Takes only the directory id and the listener.
        TDDataSDKManager.getInstance().ptQueryAreaChannelNum(id, listener);
    }

    /**
     * 根据收藏分组的tag添加分组
     */
    public int addFavoriteGroupExWithTag(String groupName, String groupId, String groupTag) {
        // Calls the native BusinessJNIAPI directly, skipping TDDataSDKManager; arguments keep the
        // order groupName, groupId, groupTag.
        return BusinessJNIAPI.GetInstance().buss_add_favorite_group_ex_with_tag(groupName, groupId, groupTag);
    }

    public void getRecTemplate(String language, String type, String scale, String key_format, int is_def,
                               TDDataSDKLisenter.GetRecTemplateListener listener) {

        // Five values go to the manager in order; the template reaches the GetRecTemplateListener.
        TDDataSDKManager.getInstance().getRecTemplate(language, type, scale, key_format, is_def, listener);
    }

    public void getRecTemplateEx(String language, String type, String scale, String key_format, int is_def,
                                 String key_parameter_json, int max_len,
                                 TDDataSDKLisenter.GetRecTemplateListener listener) {
        // Same as getRecTemplate plus key_parameter_json and max_len, passed after is_def.
        TDDataSDKManager.getInstance().getRecTemplateEx(language, type, scale, key_format, is_def, key_parameter_json,
                max_len, listener);
    }

}
