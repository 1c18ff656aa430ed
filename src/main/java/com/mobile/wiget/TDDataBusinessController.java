/*
 * Wraps the native business library. Most methods pass their arguments to the BusinessJNIAPI
 * singleton and return its result unchanged. A few turn native JSON strings into Host, Channel and
 * SystemConfig objects, or build JSON for the native side. getInstance creates the single instance
 * after the base BusinessController singleton, and that instance holds an in-memory host list.
 * getAllHostsBySortType clears and refills the list, and getHosts, getHostById, refershCacheHost
 * and getAllCachHost read or extend it, so a lookup finds nothing until a fetch has run. Channel
 * numbers are shifted between the native form and a form one higher as they pass through these
 * methods.
 */
package com.mobile.wiget;

import com.blankj.utilcode.util.SPUtils;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SystemConfig;
import com.mobile.datasdk.bean.Channel;
import com.mobile.datasdk.bean.ExternalDeviceInfo;
import com.mobile.datasdk.bean.Host;
import com.mobile.datasdk.sdk.TDDataConstants;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.wiget.util.L;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton subclass of BusinessController. It overrides the inherited task methods only to
 * delegate, and checkFileSize calls the base singleton to list and delete record files.
 */
public class TDDataBusinessController extends BusinessController {
    /**
     * Host cache shared by every reader. The list object is created once and is only cleared,
     * filled or appended to, so a list returned by getHosts, getAllCachHost or
     * getAllHostsBySortType changes when a later fetch or refershCacheHost runs.
     */
    private List<Host> hosts = new ArrayList<>();
    /**
     * Sort type passed to the latest getAllHostsBySortType call. It is stored before the native
     * call, so it is set even when that call fails.
     */
    private TDDataConstants.TDHostSortType sortType;
    /**
     * Lazily created single instance. changeAreaIp also hands it to the native layer as the
     * callback object.
     */
    private static TDDataBusinessController uniqueInstance = null;

    /**
     * Synchronized so concurrent first calls create one instance. The base controller's
     * getInstance runs first so its singleton exists before this subclass is built, and its return
     * value is discarded.
     */
    public static synchronized TDDataBusinessController getInstance() {
        if (uniqueInstance == null) {
            BusinessController.getInstance();
            uniqueInstance = new TDDataBusinessController();
        }
        return uniqueInstance;
    }

    //--------------------------------------TDDataBuss系列接口-------------------------------------------------

    /**
     * 账号封装接口管理中心【初始化数据库】
     *
     * @param db_path
     * @param rec_path
     * @return
     */
    public int initDB(String db_path, String rec_path) {
        // A null or empty path returns -1 before the native layer is touched. buss_init_db runs
        // only when both paths are non-empty.
        if (db_path == null || db_path.equals("")) {
            L.e("BusinessController", "db_path == null || db_path.equals('')");
            return -1;
        }
        if (rec_path == null || rec_path.equals("")) {
            L.e("BusinessController", "rec_path == null || rec_path.equals('')");
            return -1;
        }
        // Past the guards, the native status code is returned as is.
        return BusinessJNIAPI.GetInstance().buss_init_db(db_path, rec_path);
    }


    /**
     * Returns the native string directly, with no parsing or null handling.
     */
    public String getSipUserid() {
        return BusinessJNIAPI.GetInstance().buss_data_get_sip_userid();
    }

    /**
     * 账号封装接口管理中心【退出无需回调】
     */
    public int logoutEx() {
        // Unlike the login and password calls, this takes no callback object and returns the
        // native int right away.
        return BusinessJNIAPI.GetInstance().buss_logout_ex();
    }

    /**
     * 账号封装接口管理中心【修改密码】
     */
    public long modifyPassword(String oldPwd, String newPwd, Object objectUsernameBack) {
        // Both passwords and the callback object are forwarded unchanged, with no null or empty
        // checks.
        return BusinessJNIAPI.GetInstance().buss_modify_password(oldPwd, newPwd, objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【修改用户名】
     */
    public long modifyUsername(String newUsername, Object objectUsernameBack) {
        return BusinessJNIAPI.GetInstance().buss_modify_username(newUsername, objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【设置密码】
     */
    public long resetPassword(String username, String newpassword, Object objectUsernameBack) {
        return BusinessJNIAPI.GetInstance().buss_set_password(username, newpassword, objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【添加本地设备】
     *
     * @param host
     * @return
     */
    public int addLocalP2PHost(Host host) {
        // Mutates the caller's Host. When its QR code is null or empty, the product id is copied
        // into the QR code field before the native add. For example, product id P1 with an empty
        // QR code is sent with QR code P1.
        if (host.getStrQrcode() == null || "".equals(host.getStrQrcode())) {
            host.setStrQrcode(host.getStrProductId());
        }
        // The native call receives the same Host object, including any QR code filled in above.
        return BusinessJNIAPI.GetInstance().buss_add_local_p2p_host(host);
    }

    /**
     * 账号封装接口管理中心【修改设备名称】
     *
     * @param hostId
     * @param hostCaption
     * @param objectUsernameBack
     * @return
     */
    public long modifyHostCaption(String hostId, String hostCaption, Object objectUsernameBack) {
        // Forwarded unchanged; the cached Host with this id is not renamed here.
        return BusinessJNIAPI.GetInstance().buss_modify_host_caption(hostId, hostCaption, objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【通过id添加NVR设备】
     *
     * @param host
     * @param objectUsernameBack
     * @return
     */
    public long addHostById(Host host, Object objectUsernameBack) {
        // The Host and callback are passed straight through; the result does not add the host to
        // the local cache.
        return BusinessJNIAPI.GetInstance().buss_add_host_by_id(host, objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【目录服务器查询服务器配置】
     *
     * @param objectUsernameBack
     * @return
     */
    public int getDirectoryServerInfo(Object objectUsernameBack) {
        return BusinessJNIAPI.GetInstance().buss_get_directory_server_info(objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【用户登录(带验证码)】
     *
     * @param objectUsernameBack
     * @return
     */
    public long loginWithCaptcha(String username, String password, String client_identify, String cloud_username,
                                 String cloud_password, String token, String token_type, String gatewayurl, String msg_gatewayurl
            , int login_type, Object objectUsernameBack) {
        // All eleven arguments are forwarded in the same order, and the native long result is
        // returned without interpretation.
        return BusinessJNIAPI.GetInstance().buss_login_with_captcha(
                username,
                password,
                client_identify,
                cloud_username,
                cloud_password,
                token,
                token_type,
                gatewayurl,
                msg_gatewayurl,
                login_type,
                objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【轻松直播验证】
     *
     * @param ident_code
     * @param objectUsernameBack
     * @return
     */
    public long checkIdentityCodeForEasyLive(String ident_code, String publish_id, String register_type, Object objectUsernameBack) {
        // The three strings and the callback go to the native call with no checks.
        return BusinessJNIAPI.GetInstance().buss_check_identity_code_for_easylive(ident_code,
                publish_id, register_type, objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【设置设备中wifi】
     *
     * @param product_id
     * @param wifi_name
     * @param wifi_pwd
     * @return
     */
    public int setWiFiInfo(String product_id, String wifi_name, boolean wifi_pwd) {
        return BusinessJNIAPI.GetInstance().buss_set_wifi_info(product_id, wifi_name, wifi_pwd);
    }

    /**
     * 账号封装接口管理中心【获取设备wifi信息】
     *
     * @param host_id
     * @return
     */
    public String getWiFiInfo(String host_id) {
        // Returns the native string as is; null is passed on to the caller.
        return BusinessJNIAPI.GetInstance().buss_get_wifi_info(host_id);
    }

    /**
     * 账号封装接口管理中心【搜索智能设备】
     *
     * @param dev_code
     * @param localip
     * @param begin_port
     * @param end_port
     * @param backObject
     * @return
     */
    public int startSearchSmartIPC(String dev_code, String localip, String begin_port, String end_port, Object backObject) {
        // Port bounds are strings here and are forwarded without parsing or range checks.
        return BusinessJNIAPI.GetInstance().buss_sdk_start_search_smart_ipc(
                dev_code, localip, begin_port, end_port, backObject);
    }

    /**
     * 账号封装接口管理中心【搜索设备返回JNI】
     *
     * @param backObject
     */
    public int searchFinishedResponse(Object backObject) {
        // Forwards only the callback object; any search state lives on the native side.
        return BusinessJNIAPI.GetInstance().buss_sdk_search_finished_response(backObject);
    }

    /**
     * 判断是否已经登录
     *
     * @return
     */
    public int islogin() {
        return BusinessJNIAPI.GetInstance().buss_is_login();
    }

    /**
     * 根据Code 通过域名方式搜索 数据和设备
     *
     * @param backObject
     * @return
     */
    public int startSearchSmartIPCByDeviceCodeEx(int net_dev_type, String dev_code, String local_ip
            , String begin_port, String type_id, String product_id, Object backObject) {
        // Takes a single begin port and no end port, unlike startSearchSmartIPC.
        return BusinessJNIAPI.GetInstance().buss_sdk_start_search_smart_ipc_by_device_code_ex(
                net_dev_type, dev_code, local_ip, begin_port, type_id, product_id, backObject);
    }

    /**
     * 解析二维码信息
     *
     * @param qrcode
     * @return
     */
    public Host getHostInfoByQRcode(String qrcode) {
        // A null native result gives null. Otherwise a new Host is filled from five keys of the
        // returned JSON object.
        String strJson = BusinessJNIAPI.GetInstance().buss_get_host_info_by_qrcode(qrcode);
        if (strJson == null) {
            L.e("BusinessController", "strJson == null");
            return null;
        }
        Host host = new Host();
        JSONObject jsonObject;
        try {
            // getString and getInt throw JSONException when a key is missing or has the wrong
            // type. Any absent field therefore makes the method return null rather than a partly
            // filled Host.
            jsonObject = new JSONObject(strJson);
            host.setStrProductId(jsonObject.getString("product_id"));
            host.setiDevTypeId(jsonObject.getInt("device_type"));
            host.setStrDevTypeCaption(jsonObject.getString("dev_type_caption"));
            host.setiChannelCount(jsonObject.getInt("channel_count"));
            host.setiAlarmInCount(jsonObject.getInt("alarmin_count"));

            return host;
        } catch (JSONException e) {
            L.e("BusinessController", "qrcode json ERROR");
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 搜索设备停止广域网
     *
     * @param net_dev_type
     * @return
     */
    public int stopSearchSmartIPC(int net_dev_type) {
        // Stops the search for the given network device type; the native int is returned directly.
        return BusinessJNIAPI.GetInstance().buss_sdk_stop_search_smart_ipc(net_dev_type);
    }

    /**
     * 账号封装接口管理中心【用户登录】
     *
     * @param objectUsernameBack
     * @return
     */
    public long loginEx(String username, String password, int login_type, int skin_type,
                        String product_id, String product_key, String client_identify, String cloud_username,
                        String cloud_password, int app_type, Object objectUsernameBack) {
        // Forwards all eleven arguments in order. Unlike loginWithCaptcha, it carries product id,
        // product key, skin type and app type instead of tokens and gateway addresses.
        return BusinessJNIAPI.GetInstance().buss_login_ex(username, password, login_type, skin_type,
                product_id, product_key, client_identify, cloud_username,
                cloud_password, app_type, objectUsernameBack);
    }


    /**
     * 账号封装接口管理中心【编辑局域网或者扫码添加的p2p设备】
     *
     * @param host
     * @param objectUsernameBack
     * @return
     */
    public long modifyLocalP2PHost(Host host, Object objectUsernameBack) {
        // Passes the Host object through; the local cache is not updated by this call.
        return BusinessJNIAPI.GetInstance().buss_modify_local_p2p_host(host, objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【根据绑定邮箱，获取同步验证码】
     *
     * @param email
     * @param address
     * @param comefrom
     * @param type
     * @param platform_type
     * @param objectUsernameBack
     * @return
     */
    public long getCloudSynIdentifycodeByEmail(String email, String address, int comefrom,
                                               int type, int platform_type, Object objectUsernameBack) {
        // Arguments reach the native call in the same order they are received.
        return BusinessJNIAPI.GetInstance().buss_get_cloud_syn_identifycode_by_email(email,
                address, comefrom, type, platform_type, objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【用户注册】
     *
     * @param username
     * @param password
     * @param email
     * @param objectUsernameBack
     * @return
     */
    public long userRegiste(String username, String password,
                            int email, Object objectUsernameBack) {
        // The third argument is an int despite its name, and it is forwarded as an int.
        return BusinessJNIAPI.GetInstance().buss_user_registe(username, password, email, objectUsernameBack);
    }

    /**
     * 账号封装接口管理中心【获取手机验证码】
     *
     * @param phone
     * @param address
     * @param comefrom
     * @param type
     * @param platform_type
     * @param objectUsernameBack
     * @return
     */
    public long getIdentifycodeByPhone(String phone, String address, int comefrom, int type,
                                       int platform_type, Object objectUsernameBack) {
        // Same argument layout as getCloudSynIdentifycodeByEmail, with a phone number in place of
        // the email.
        return BusinessJNIAPI.GetInstance().buss_get_identifycode_by_phone(phone, address,
                comefrom, type, platform_type, objectUsernameBack);
    }


    /**
     * 账号封装接口管理中心【获取带功能转化的二维码】
     *
     * @param func_list
     * @param dev_id
     * @param local_id
     * @return
     */
    public String getQrCodeEx(String func_list, String dev_id, String local_id, String type_id) {
        // Returns the native QR code string unchanged; it can be passed to sdkMakeQrcodePicture to
        // render an image at a given path.
        return BusinessJNIAPI.GetInstance().buss_sdk_get_qrcode_ex(func_list, dev_id, local_id, type_id);
    }

    public int sdkMakeQrcodePicture(String qrCode, String picture_path) {
        // Returns the native int status for writing the picture file.
        return BusinessJNIAPI.GetInstance().buss_make_qrcode_picture(qrCode, picture_path);
    }


    /**
     * 账号封装接口管理中心【外网添加DDNS设备】
     *
     * @param host
     * @param objectUsernameBack
     * @return
     */
    public long addDDNSHost(Host host, Object objectUsernameBack) {
        // The Host is forwarded as is; the cache is untouched.
        return BusinessJNIAPI.GetInstance().buss_add_ddns_host(host, objectUsernameBack);
    }

    /**
     * 根据设备信息和时间查询告警信息
     *
     * @param hostList
     * @param period
     * @param channelList
     * @param allchannel
     * @param alarmtype
     * @param start_datetime
     * @param end_datetime
     * @param jObject
     * @return
     */
    public long getAlarmInfoByHostList(List<Host> hostList, int period, List<Channel> channelList, int allchannel,
                                       int alarmtype, String start_datetime, String end_datetime, Object jObject) {
        // 获取hostids
        StringBuilder hostIds = new StringBuilder();
        // hostList must not be null. Each product id is followed by a comma, so ids A and B give
        // "A,B,".
        for (Host host : hostList) {
            hostIds.append(host.getStrProductId());
            hostIds.append(",");
        }
        // The trailing comma is cut off, turning "A,B," into "A,B". An empty list sends null as
        // the host ids.
        String host_ids = hostList.size() > 0 ? hostIds.substring(0, hostIds.length() - 1).trim() : null;

        // 获取获取通道ids
        String channelIds = "";
        StringBuilder channelids = new StringBuilder();
        if (channelList != null && channelList.size() > 0) {
            for (Channel channel : channelList) {
                // Uses each channel's number (getiNum), not its id. Numbers 0 and 3 give "0,3"
                // once the trailing comma is removed.
                channelids.append(channel.getiNum());
                channelids.append(",");
            }
            channelIds = channelids.substring(0, channelids.length() - 1).trim();
        }
        // Period, allchannel, alarm type and the two datetime strings are forwarded unchanged.
        return BusinessJNIAPI.GetInstance().buss_get_alarm_info_by_host_list(host_ids, period, channelIds,
                allchannel, alarmtype, start_datetime, end_datetime, jObject);
    }

    /**
     * 根据alram_id，查询告警信息详情
     *
     * @param strAlarmId
     * @return
     */
    public long getAlarmInfoByAlarmId(String strAlarmId, Object jObject) {
        // The alarm id string is forwarded as is.
        return BusinessJNIAPI.GetInstance().buss_get_alarm_info_by_alarm_id(strAlarmId, jObject);
    }

    /**
     * 标记已读
     *
     * @param strAlarmId
     * @return
     */
    public long signAlarmsAsReaded(String strAlarmId, Object jObject) {
        // Marks the given alarm id as read; no local state changes.
        return BusinessJNIAPI.GetInstance().buss_sign_alarms_as_readed(strAlarmId, jObject);
    }

    /**
     * Delegates straight to the base controller; the argument and result pass through unchanged.
     */
    @Override
    public long startTask(long startTaskTime) {
        return super.startTask(startTaskTime);
    }

    /**
     * Same pure delegation as startTask.
     */
    @Override
    public long stopTaskEx(long stopTaskTime) {
        return super.stopTaskEx(stopTaskTime);
    }

    /**
     * 网络设置
     *
     * @return
     */
    public SystemConfig getSystemConfig() {
        // A null native string gives null. Otherwise a new SystemConfig is filled from the parsed
        // JSON.
        String json_config = BusinessJNIAPI.GetInstance().buss_sdk_get_system_config();
        if (json_config == null) {
            L.e("json_config == null");
            return null;
        }

        SystemConfig _config = new SystemConfig();

        JSONObject jsonObject;
        try {
            // Every required key is read before any setter runs. A missing or non-integer key
            // therefore throws before _config is touched, and the method returns an untouched
            // SystemConfig rather than null.
            jsonObject = new JSONObject(json_config);
            int net_notify = jsonObject.getInt("net_notify");//网络通告
            int mobile_net_flow = jsonObject.getInt("net_flow");
            int alarm_push = jsonObject.getInt("alarm_push");
            int auto_check_update = jsonObject.getInt("auto_check_update");
            int show_model = jsonObject.getInt("show_model");
            int link_mix_channel = jsonObject.getInt("link_mix_channel");
            int screenshots_number = jsonObject.getInt("screenshots_number");
            int disk_reserved_space = jsonObject.getInt("disk_reserved_space");
            int split_snap = jsonObject.getInt("split_snap");
            int download_picture;
            // download_picture is the only optional key; when it is absent, 0 is stored.
            if (jsonObject.has("download_picture")) {
                download_picture = jsonObject.getInt("download_picture");
            } else {
                download_picture = 0;
            }

            _config.setMobile_net_notify(net_notify);
            _config.setMobile_net_flow(mobile_net_flow);
            _config.setAlarm_push(alarm_push);
            _config.setAuto_check_update(auto_check_update);
            _config.setShow_model(show_model);
            _config.setLinkMixChannel(link_mix_channel);
            _config.setDisk_reserved_space(disk_reserved_space);
            _config.setScreenshots_number(screenshots_number);
            _config.setSplit_snap(split_snap);
            _config.setDownload_picture(download_picture);
        } catch (JSONException e) {
            L.d("BusinessController", "json_config ERROR");
            e.printStackTrace();
        }
        return _config;
    }

    /**
     * 当本地空间不足时候分批删除文件
     */
    public void checkFileSize() {
        // Starts a new thread on each call, so the method returns at once and overlapping calls
        // can run at the same time. Nothing reports back to the caller.
        new Thread() {
            @Override
            public void run() {
                // Reads the reserved-space setting through getSystemConfig on the worker thread. A
                // null config ends the thread with no deletions.
                SystemConfig systemSettings = getSystemConfig();
                if (systemSettings == null) {
                    L.e("systemConfig == null");
                    return;
                }
                // disk_reserved_space is compared with the total file size divided by 1024.
                int size = systemSettings.getDisk_reserved_space();

                List<RecodeFile> recList = BusinessController.getInstance().getAllRecordFiles();
                // Reverses the returned list in place, so deletion starts from the last entry in
                // getAllRecordFiles' order.
                Collections.reverse(recList);
                long mTotalStorage = 0;
                // File sizes are summed into a long so many large files do not overflow an int
                // total.
                for (int i = 0; i < recList.size(); i++) {
                    int ifilesize = recList.get(i).getiFileSize();
                    mTotalStorage += ifilesize;
                }

                // Example: a reserve of 100 and files totalling 204800 give 200 > 100. The amount
                // to delete becomes 204800 - 100*1024/2 = 153600, keeping about half the reserve
                // in files. size*1024/2 is computed in int arithmetic.
                if (mTotalStorage / 1024 > size) {
                    mTotalStorage = mTotalStorage - size * 1024 / 2;

                    long top = 0;
                    int i = 0;
                    List<RecodeFile> botList = new ArrayList<RecodeFile>();
                    // Collects files from the head of the reversed list until their sizes reach
                    // the amount to delete or the list runs out. The file that crosses the
                    // threshold is included, so slightly more than the target can go.
                    while (top < mTotalStorage && i < recList.size()) {
                        top += recList.get(i).getiFileSize();
                        botList.add(recList.get(i));
                        i++;
                    }

                    for (int ii = 0; ii < botList.size(); ii++) {
                        // Each file's string id must parse as an integer. Integer.valueOf
                        // otherwise throws NumberFormatException, which ends the thread and leaves
                        // the remaining files undeleted.
                        BusinessController.getInstance()
                                .deleteRecordFile(Integer.valueOf(botList.get(ii).getStrId()));
                    }
                }
            }
        }.start();
    }

    /**
     * 找回密码
     *
     * @return
     */
    public String deviceFindPwd(String base64str) {
        // Passes the base64 string to the native decoder and returns its result unchanged.
        return BusinessJNIAPI.GetInstance().buss_decode_base64_to_des_to_src(base64str);
    }

    //--------------------------------------TDData系列接口-------------------------------------------------

    /**
     * 获取按照设备进行排序的所有设备
     *
     * @param sortType 排序方式
     * @return 设备列表
     */
    public List<Host> getAllHostsBySortType(TDDataConstants.TDHostSortType sortType) {
        // The sort type is stored first, so it is recorded even when the fetch below fails.
        this.sortType = sortType;
        try {
            // A null sortType makes getName throw NullPointerException. The outer catch swallows
            // it, and the method returns the cache unchanged.
            String strJson = BusinessJNIAPI.GetInstance().buss_get_all_sorted_hosts(sortType.getName());
            if (strJson == null) {
                L.e("strJson == null");
                return null;
            }
            // The cache is cleared only after a non-null native string arrives, so a null result
            // keeps the old hosts.
            hosts.clear();
            JSONArray hosteArray;
            try {
                // Hosts are added one at a time. A JSONException partway through returns null
                // while the cache keeps the hosts parsed before the failing entry. Other
                // exceptions reach the outer catch and return that partial cache.
                hosteArray = new JSONArray(strJson);
                for (int i = 0; i < hosteArray.length(); i++) {
                    Host host = new Host();
                    // optJSONObject gives null for a non-object entry. The next getString then
                    // throws NullPointerException, which the outer catch handles.
                    JSONObject jsonObject = hosteArray.optJSONObject(i);
                    host.setStrId(jsonObject.getString("id"));//id
                    host.setStrCaption(jsonObject.getString("caption"));//名称
                    host.setStrQrcode(jsonObject.getString("qrcode"));//二维码
                    host.setStrDevTypeCaption(jsonObject.getString("devTypeCaption"));//设备类型标题
                    host.setStrProductId(jsonObject.getString("productId"));//产品编号
                    host.setStrFuncList(jsonObject.getString("funcList"));
                    host.setiDevTypeId(jsonObject.getInt("devTypeId"));//设备类型id
                    host.setiChannelCount(jsonObject.getInt("channelCount"));//通道数量
                    host.setiAlarmInCount(jsonObject.getInt("alarmInCount"));//告警输入数

                    /**
                     *  是否公开
                     */
                    host.setPublicStatus(jsonObject.getInt("isPublic"));

                    /**
                     * 拥有者Id
                     */
                    host.setStrOwnerId(jsonObject.getString("ownerId"));
                    host.setIsOnline(jsonObject.getInt("isOnLine"));//连接类型是否在线
                    host.setiConnType(jsonObject.getInt("connType"));// 连接类型Id
                    host.setiSubConnType(jsonObject.getInt("connSubType"));// 连接子类型Id
                    host.setAddress(jsonObject.getString("devAddress"));//设备地址
                    host.setServerUsername(jsonObject.getString("serverUserName"));//设备地址用户名
                    host.setServerPassword(jsonObject.getString("serverPassword"));//设备地址密码
                    host.setUsername(jsonObject.getString("userName"));//用户名
                    host.setPassword(jsonObject.getString("password"));//密码
                    host.setiPort(jsonObject.getInt("port"));//端口
                    host.setWgVersion(jsonObject.getString("wgVersion"));//版本号
                    host.setSmartIpcType(jsonObject.getInt("smartIpcType"));// 智能设备类型
                    host.setOwnerCaption(jsonObject.getString("ownerCaption"));//设备拥有者标题
                    host.setBindStatus(jsonObject.getInt("bind"));//是否绑定
                    host.setiUserCount(jsonObject.getInt("iUseCount"));//使用率，排序用
                    // createTime uses optLong, so a missing key gives 0 instead of aborting the
                    // parse the way the getInt and getString keys do.
                    host.setCreateTime(jsonObject.optLong("createTime"));//创建时间
                    host.setiDevTypeId(jsonObject.optInt("devTypeId"));//类型id
                    // isShare, synchronized and isHaveNewVersion are integer flags where only 1
                    // means true; every other value gives false.
                    host.setShare(jsonObject.getInt("isShare") == 1);//是否是共享设备

                    /**
                     * 代表是否需要同步
                     */
                    host.setSynchronized(jsonObject.getInt("synchronized") == 1);

                    if (jsonObject.getInt("isHaveNewVersion") == 1) {
                        host.setNeedUpdate(true);
                    } else {
                        host.setNeedUpdate(false);
                    }

                    /**
                     * 设备能力
                     */
                    host.setStrAblity(jsonObject.getString("ability"));
                    /**
                     * 服务器Id
                     */
                    host.setServerId(jsonObject.getString("serverId"));

                    /**
                     * NVR 硬件产品id
                     */
                    host.setProductKey(jsonObject.getString("productKey"));

                    /**
                     * 设备名称
                     */
                    host.setDeviceName(jsonObject.getString("deviceName"));

                    //构造device的channelList
                    JSONArray lAlarmInChannelArr = jsonObject.getJSONArray("channels");
                    // Every host gets a channel list, empty when the channels array is empty. The
                    // channels key itself is required and throws JSONException if absent.
                    List<Channel> channelList = new ArrayList<>();
                    if (lAlarmInChannelArr.length() > 0) {
                        // 遍历所有的通道
                        for (int j = 0; j < lAlarmInChannelArr.length(); j++) {
                            Channel channel = new Channel();
                            // index records the channel's position in the native array. num is
                            // stored as sent, without the +1 that getAllChannels applies.
                            channel.setIndex(j);
                            JSONObject channelObject = lAlarmInChannelArr.optJSONObject(j);
                            channel.setStrId(channelObject.getString("id"));// 获取彩色预览图的id
                            channel.setStrCaption(channelObject.getString("caption"));// 获取彩色预览图的caption(名称)
                            channel.setStrThumbnailPath(channelObject.getString("thumbnailPath"));// 获取彩色预览图的thumbnailpath(缩略图)
                            channel.setiNum(channelObject.getInt("num"));// 获取彩色预览图的num(通道号)
                            channelList.add(channel);
                        }
                    }
                    host.setChannels(channelList);// 把通道存到设备的channellist里面去

                    /////////构造device的其他设备列表（外接设备信息）
                    if (jsonObject.has("extList")) {
                        JSONArray exterJson = jsonObject.getJSONArray("extList");
                        if (exterJson != null && exterJson.length() > 0) {
                            List<ExternalDeviceInfo> list = new ArrayList<>();
                            for (int j = 0; j < exterJson.length(); j++) {
                                ExternalDeviceInfo deviceInfo = new ExternalDeviceInfo();
                                JSONObject extobj = exterJson.optJSONObject(j);
                                deviceInfo.setStrId(extobj.getString("id"));
                                deviceInfo.setiNum(extobj.getInt("num"));
                                deviceInfo.setStrCaption(extobj.getString("caption"));
                                deviceInfo.setIsDefault(extobj.getInt("isDefault"));
                                deviceInfo.setiModel(extobj.getInt("model"));
                                deviceInfo.setiType(extobj.getInt("type"));
                                list.add(deviceInfo);
                            }
                            host.setExtDevInfos(list);
                        }
                    }
                    // The host joins the shared cache only after all its fields, channels and
                    // external devices are set.
                    hosts.add(host);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                L.e("getAllHosts error");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns the shared cache list itself, not a copy.
        return hosts;
    }


    /**
     * @Description 获取所有的通道信息
     */
    public List<Channel> getAllChannels(String host_id) {
        // Builds a fresh list on each call; unlike getAllHostsBySortType, it never touches the
        // host cache.
        List<Channel> channels = new ArrayList<>();
        try {

            //获取该设备所有通道的json
            String strJson = BusinessJNIAPI.GetInstance().buss_get_all_sorted_channels(host_id);
            // A null native string or a JSON error gives null. Any other exception is logged, and
            // the channels parsed so far are returned.
            if (strJson == null) {
                L.e("strJson == null");
                return null;
            }

            JSONArray channelJSONArray;
            try {
                channelJSONArray = new JSONArray(strJson);
                for (int i = 0; i < channelJSONArray.length(); i++) {
                    Channel channel = new Channel();
                    JSONObject jsonObject = channelJSONArray.optJSONObject(i);
                    channel.setStrId(jsonObject.getString("id"));// 获取彩色预览图的id
                    channel.setStrCaption(jsonObject.getString("caption"));// 获取彩色预览图的caption(名称)
                    // Shifts the native number up by one, so native 0 becomes 1. refershCacheHost
                    // undoes this, and updateChannelIndex and updateChannelThumbnail subtract 1
                    // before calling native, so they expect this shifted form.
                    channel.setiNum(jsonObject.getInt("num") + 1);// 获取彩色预览图的num(通道号)
                    channel.setStrThumbnailPath(jsonObject.getString("thumbnailPath"));// 获取彩色预览图的thumbnailpath(缩略图)
                    // index falls back to 0 when the key is absent.
                    channel.setIndex(jsonObject.optInt("index"));
                    channels.add(channel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                L.e("getAllHosts error");
                return null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return channels;
    }

    /**
     * 设置视频回放流转换模式
     *
     * @param vaoType
     * @param startTime
     * @param endTime
     * @return
     */
    public int setVideoDecrypt(int vaoType, String startTime, String endTime) {
        // Forwards the mode and time range unchanged and returns the native int.
        return BusinessJNIAPI.GetInstance().buss_set_video_decrypt(vaoType, startTime, endTime);
    }

    /**
     * 获取视频回放信息。获取视频回放流转换模式等
     *
     * @param decrypt_type 0 关闭流转换功能;1 打开流转换功能
     * @param playType     0 设备SDKID 1 设备ID
     * @return
     */
    public String getVideoDecrypt(int decrypt_type, String playType) {
        // Returns the native string as is, with no JSON parsing.
        return BusinessJNIAPI.GetInstance().buss_get_video_decrypt(decrypt_type, playType);
    }

    /**
     * @Description 获取服务器维护状态
     */
    public long getMaintenance(Object objectUsernameBack) {
        // The callback object is forwarded; the long result is returned without checks.
        return BusinessJNIAPI.GetInstance().buss_get_maintenance(objectUsernameBack);
    }

    /**
     * @Description 获取APP最新版本
     */
    public long getLastestVersion(int lType, int app_type, Object objectUsernameBack) {
        // Type and app type are forwarded as ints without validation.
        return BusinessJNIAPI.GetInstance().buss_get_lastest_version(lType, app_type, objectUsernameBack);
    }

    /**
     * 网络设置
     *
     * @param _config
     * @return
     */
    public int setSystemConfig(SystemConfig _config) {

        String json_config = "";
        // A null config skips building JSON and sends an empty string to the native setter.
        if ((_config == null) | ("".equals(_config))) {
            L.d("BusinessController", "_config =null");
        } else {
            int net_notify = _config.getMobile_net_notify();//网络通告设置
            int mobile_net_flow = _config.getMobile_net_flow();//流量控制
            int alarm_push = _config.getAlarm_push();
            int auto_check_update = _config.getAuto_check_update();
            int show_model = _config.getShow_model();
            int link_mix_channel = _config.getLinkMixChannel();
            int screenshots_number = _config.getScreenshots_number();
            int disk_reserved_space = _config.getDisk_reserved_space();
            int split_snap = _config.getSplit_snap();
            int download_picture = _config.getDownload_picture();

            try {
                // Uses the same keys getSystemConfig reads, including net_flow for the mobile flow
                // value. A config read by one method can be written by the other.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("net_notify", net_notify);
                jsonObject.put("net_flow", mobile_net_flow);
                jsonObject.put("alarm_push", alarm_push);
                jsonObject.put("auto_check_update", auto_check_update);
                jsonObject.put("show_model", show_model);
                jsonObject.put("link_mix_channel", link_mix_channel);
                jsonObject.put("screenshots_number", screenshots_number);
                jsonObject.put("disk_reserved_space", disk_reserved_space);
                jsonObject.put("split_snap", split_snap);
                jsonObject.put("download_picture", download_picture);

                json_config = jsonObject.toString();
            } catch (JSONException e) {
                L.d("BusinessController", "json_config ERROR");
                e.printStackTrace();
            }
        }
        // If building the JSON fails, json_config is still the empty string when it is sent.
        return BusinessJNIAPI.GetInstance().buss_sdk_set_system_config(json_config);
    }

    /**
     * 获取充值下载地址
     *
     * @param lType           增值类型 时间类型为1
     * @param app_type        web注册账号用5
     * @param objectUsernameBack
     * @return
     */
    public long getDownLoadurl(int lType, int app_type, Object objectUsernameBack) {
        // Forwards type, app type and callback unchanged.
        return BusinessJNIAPI.GetInstance().buss_get_download_url(lType, app_type, objectUsernameBack);
    }

    /**
     * 意见反馈
     *
     * @param content
     * @param contact
     * @param phoneType
     * @param phoneVersion
     * @param apkVersion
     * @param platformType
     * @param accessType
     * @param objectUsernameBack
     * @return
     */
    public long addFeedback(String content, String contact, String phoneType,
                            String phoneVersion, String apkVersion, String platformType, String accessType, Object objectUsernameBack) {
        // All eight arguments are forwarded in order, with no length or null checks.
        return BusinessJNIAPI.GetInstance().buss_add_feedback(content, contact, phoneType, phoneVersion, apkVersion, platformType, accessType, objectUsernameBack);
    }

    /**
     * 调试日志
     *
     * @param backType
     * @param model
     * @return
     */
    public int setLogConfig(int backType, int model) {
        // Returns the native int directly.
        return BusinessJNIAPI.GetInstance().buss_sdk_set_log_config(backType, model);
    }

    /**
     * 修改通道的顺序
     *
     * @param hostId
     * @param strChannelId
     * @param channelIndex
     * @return
     */
    public int updateChannelIndex(String hostId, int strChannelId, int channelIndex) {
        // Converts the shifted channel number from getAllChannels back to the native form, so
        // channel 1 is sent as 0.
        return BusinessJNIAPI.GetInstance().buss_modify_channel_index(hostId, strChannelId - 1, channelIndex);
    }

    /**
     * 通道更换缩率图
     *
     * @param hostId
     * @param strChannelId
     * @param thumbnailPath
     * @return
     */
    public int updateChannelThumbnail(String hostId, int strChannelId, String thumbnailPath) {
        // Applies the same minus-one conversion as updateChannelIndex before the native call.
        return BusinessJNIAPI.GetInstance().buss_modify_channel_thumbnail(hostId, strChannelId - 1, thumbnailPath);
    }

    /**
     * 增加历史录像,根据设备ID、通道ID循环添加历史录像
     *
     * @param strHostId
     * @param iChannelId
     * @param strRecordFileId
     * @param strRecordFileCaption
     * @param iRecordFileGroup
     * @param strRecordFilePath
     * @param iRecordFileLength
     * @param strRecordFileCreatetime
     * @return
     */
    public int addRecordFile(String strHostId, String iChannelId, Object strRecordFileId, Object strRecordFileCaption,
                             int iRecordFileGroup, String strRecordFilePath, int iRecordFileLength, String strRecordFileCreatetime) {
        // Ids and caption are Object values forwarded untouched; the channel id is a String here,
        // not an int.
        return BusinessJNIAPI.GetInstance().buss_add_record_file(strHostId, iChannelId, strRecordFileId,
                strRecordFileCaption, iRecordFileGroup, strRecordFilePath, iRecordFileLength, strRecordFileCreatetime);
    }

    /**
     * 添加通道
     *
     * @param hostId
     * @param channels
     * @return
     */
    public long addChannels(String hostId, Channel[] channels) {
        // The channel array is forwarded as is; channel numbers are not shifted here.
        return BusinessJNIAPI.GetInstance().buss_add_channels(hostId, channels);
    }

    /**
     * 根据id获取设备
     *
     * @param hostId
     * @return
     */
    public Host getHostById(String hostId) {
        // Searches only the cache, in list order, and returns the first host whose id matches. It
        // returns null until the cache has been filled.
        if (hosts == null || hosts.size() == 0) {
            return null;
        }
        for (int i = 0; i < hosts.size(); i++) {
            if (hosts.get(i).getStrId().equals(hostId)) {
                return hosts.get(i);
            }
        }
        return null;
    }

    /**
     * 返回缓存的设备列表，缓存为空时按保存的排序方式重新获取
     **/
    public List<Host> getHosts() {
        // Reads the sort preference from the SPUtils store named sortType, defaulting to 0. 0 maps
        // to creation time, 1 to name and 2 to use count.
        int sorttype = SPUtils.getInstance("sortType").getInt("sortType", 0);
        TDDataConstants.TDHostSortType type = null;
        if (sorttype == 0) {
            type = TDDataConstants.TDHostSortType.TDHostSortCreateTime;
        }
        if (sorttype == 1) {
            type = TDDataConstants.TDHostSortType.TDHostSortName;
        }
        if (sorttype == 2) {
            type = TDDataConstants.TDHostSortType.TDHostSortUseCount;
        }
        // Any other stored value leaves type null, and the fetch then returns the empty cache
        // through its caught exception. A non-empty cache is returned as is, even if the stored
        // sort type has changed since it was filled.
        if (hosts == null || hosts.isEmpty()) {
            List<Host> allHosts = getAllHostsBySortType(type);
            // A null fetch result falls back to the cache list, so callers get a list rather than
            // null.
            return allHosts != null ? allHosts : hosts;
        }
        return hosts;
    }

    /**
     * 删除告警
     *
     * @param strArlarmId
     * @param jObject
     * @return
     */
    public long deleteAlarms(String strArlarmId, Object jObject) {
        // Forwards the alarm id and callback to the native deletion call.
        return BusinessJNIAPI.GetInstance().buss_delete_alarms_no_user(strArlarmId, jObject);
    }

    /**
     * 更新设备信息
     *
     * @param host
     * @return
     */
    public int updateHostInfo(Host host) {
        // Returns the native int; the cached Host is not refreshed here.
        return BusinessJNIAPI.GetInstance().buss_modify_local_p2p_host_ex(host);
    }

    /**
     * 删除设备
     *
     * @param host_id
     * @param objectDeleteHostBack
     * @return
     */
    public long deleteHost(String host_id, Object objectDeleteHostBack) {
        // Deletion goes to the native layer only; the host stays in the cache until the next
        // fetch.
        return BusinessJNIAPI.GetInstance().buss_delete_host(host_id, objectDeleteHostBack);
    }

    /**
     * 修改设备通道名字
     *
     * @param hostid
     * @param channel
     * @return
     */
    public int modifyChannelCaption(String hostid, String channel) {
        // The channel argument is a String and is forwarded unchanged.
        return BusinessJNIAPI.GetInstance().buss_modify_channel_caption(hostid, channel);
    }

    /**
     * 访问外网时，调用这个接口编辑DDNS设备
     *
     * @param host
     * @return
     */
    public long modifyDDNSHost(Host host, Object objectModifyDDNSHostBack) {
        // Forwards the Host and callback object unchanged.
        return BusinessJNIAPI.GetInstance().buss_modify_ddns_host(host, objectModifyDDNSHostBack);
    }

    /**
     * 同步设备列表 (p2p,DDNS和NVR设备)
     *
     * @param objectSysnDevBack
     * @return
     */
    public long synchronizedAndBindDevice(Object objectSysnDevBack) {
        // Sync results are left to the native layer and callback; the cache is not refilled here.
        return BusinessJNIAPI.GetInstance().buss_synchronized_and_bind_device(objectSysnDevBack);
    }

    /**
     * 删除本地数据库录像文件
     *
     * @param file_path
     * @return
     */
    public int deleteRecordFileByPath(String file_path) {
        // Deletes by file path, whereas checkFileSize deletes by numeric id through the base
        // controller.
        return BusinessJNIAPI.GetInstance().buss_delete_record_file_by_path(file_path);
    }

    /**
     * 获取共享设备的通道列表
     *
     * @param host_id
     * @param objectShareChannelsBack
     * @return
     */
    public long getShareChannelList(String host_id, Object objectShareChannelsBack) {
        // Forwards the host id and callback unchanged.
        return BusinessJNIAPI.GetInstance().buss_get_share_channel_list(host_id, objectShareChannelsBack);
    }


    /**
     * 访问局域网时，调用这个接口编辑p2p设备
     *
     * @param host
     * @return
     */
    public int modifyLocalP2pDeviceEx2(Host host) {
        // Synchronous variant returning an int; no callback object is taken.
        return BusinessJNIAPI.GetInstance().buss_modify_local_p2p_host_ex2(host);
    }

    /**
     * 局域网访问 DDNS 设备
     *
     * @param host
     * @return
     */
    public int modifyLocalDDNSDevice(Host host) {
        // Returns the native int for the local DDNS edit.
        return BusinessJNIAPI.GetInstance().buss_modify_local_ddns_host(host);
    }

    /**
     * 多区域部署。分别设置固定ip服务器地址
     *
     * @param change_type 1 获取注册服务器，2 认证服务器，3 转发服务器，4 消息服务器
     * @param ip          固定IP地址。当为空时，动态获取IP地址
     */
    public int changeAreaIp(int change_type, String ip) {
        // A null ip returns -1. An empty string passes through to the native layer, and the
        // singleton is sent as the callback object.
        if (ip == null) {
            L.e("ip == null ");
            return -1;
        }
        return BusinessJNIAPI.GetInstance().buss_change_ip(change_type, ip, uniqueInstance);
    }

    /**
     * 刷新缓存的设备List
     *
     * @param hostAdd
     */
    public void refershCacheHost(Host hostAdd) {
        // A null host is ignored.
        if (hostAdd == null) {
            return;
        }
        // An unknown id appends the given Host object itself to the cache. A known id only has its
        // device type refreshed, and the rest of the cached host stays as it was.
        Host cacheHost = getHostById(hostAdd.getStrId());
        if (cacheHost == null) {
            hosts.add(hostAdd);
            return;
        }
        //刷新设备类型
        cacheHost.setiDevTypeId(hostAdd.getiDevTypeId());
        //需要通道
        if (hostAdd.getiConnType() == TDEnumeration.ConnType.ALI.getValue()
                || hostAdd.getiConnType() == TDEnumeration.ConnType.P2P.getValue()) {
            // Only ALI and P2P connection types load channels, and only when the cached host has
            // none.
            if (cacheHost.getChannels() == null || cacheHost.getChannels().size() <= 0) {
                List<Channel> channels = getAllChannels(hostAdd.getStrId());
                // A failed channel fetch leaves the cached host without channels.
                if (channels == null) {
                    return;
                }
                for (Channel channel : channels) {
                    // Undoes getAllChannels' +1 so numbers match those that getAllHostsBySortType
                    // stores, turning 1 back into 0.
                    channel.setiNum((channel.getiNum() - 1));
                }
                cacheHost.setChannels(channels);
            }
        }
    }

    /**
     * 返回缓存的所有列表
     */
    public List<Host> getAllCachHost() {
        // Returns the live cache without fetching. It stays empty until getAllHostsBySortType or
        // refershCacheHost fills it.
        return hosts;
    }

    /**
     * mobile客户端离线使用
     * 清除所有设备数据
     *
     * @return
     */
    public int deleteAllLocalHost() {
        // Clears native data only; the in-memory host cache is not emptied by this method.
        return BusinessJNIAPI.GetInstance().buss_sdk_delete_all_host();
    }

    /**
     * 获取远程设备录像模板
     * pt_host_id：平台Id。通信应答 queryDevTree
     * pt_channel_id：平台通道id。通信应答 queryDevTree
     * starttime：查询的开始时间【2016-01-01 00:00:00】
     * endtime：查询结束时间【2016-01-01 12:00:00】
     * type：rectype 录像类型,见define.h中RecType.
     * 0: 定时录像;1: 告警录像;3:告警和定时录像类型;5:手动录像
     * channel_id：设备通道号
     */
    public int ptGetRecTemplate(String pt_host_id, String pt_channel_id, String starttime, String endtime, int type, Object objectPtGetRecTemplate) {
        // The record type and time strings are forwarded without parsing or validation.
        return BusinessJNIAPI.GetInstance().buss_pt_get_rec_template(pt_host_id, pt_channel_id,
                starttime, endtime, type, objectPtGetRecTemplate);
    }

    /**
     * pt_host_id：平台Id。通信应答 queryDevTree
     * pt_channel_id：平台通道id。通信应答 queryDevTree
     * starttime：查询的开始时间【2016-01-01 00:00:00】
     * endtime：查询结束时间【2016-01-01 12:00:00】
     * type：rectype 录像类型,见define.h中RecType.
     * 0: 定时录像;1: 告警录像;3:告警和定时录像类型;5:手动录像
     * channel_id：设备通道号
     * 智能iPC 地址分为 公网地址和内网地址。
     * 公网地址为NVR设备统一地址，
     * 内网地址为每台智能iPC设备对应地址。
     */
    public int ptGetRecTemplateEx(String pt_host_id, String pt_channel_id, String starttime, String endtime,
                                  int type, String device_ipaddr, int device_type, Object objectPtGetRecTemplate) {
        // Adds the device address and device type to the arguments of ptGetRecTemplate; all are
        // forwarded unchanged.
        return BusinessJNIAPI.GetInstance().buss_pt_get_rec_template_ex(pt_host_id, pt_channel_id,
                starttime, endtime, type, device_ipaddr, device_type, objectPtGetRecTemplate);
    }

    /**
     * 添加收藏组
     * 返回组ID
     *
     * @param name  收藏组名称
     * @param group 收藏组列表用“&”分割收藏组ID
     */
    public int addFavouriteGroupWithNameAndTag(String name, String group, String override) {
        // The override string is passed through unchanged alongside name and group.
        return BusinessJNIAPI.GetInstance().buss_add_favorite_group_with_tag(name, group, override);
    }

    /**
     * 添加收藏组(通输入组名添加)
     * group_id：通过组名添加组时，group_id通过如下算法：
     * group_id = MD5(devID + 组名)
     *
     * @param name     收藏组名称
     * @param template 收藏组下的相机信息
     */
    public int addFavoriteGroup(String name, String template) {
        // Name and template are forwarded as is; no group id is computed on this side.
        return BusinessJNIAPI.GetInstance().buss_add_favorite_group(name, template);
    }

    /**
     * 添加收藏组
     * begin_time	开始时间（时间为空时代表索引不关联时间）
     * end_time	结束时间
     * template	收藏组列表用“&”分割收藏组ID
     * type	索引类型,0: 关联时间;1: 不关联时间
     *
     * @return
     */
    public int addFavoriteGroupEx(String template, int type, String name) {
        // Only template, type and name are passed; no begin or end time is sent.
        return BusinessJNIAPI.GetInstance().buss_add_favorite_group_ex(template, type, name);
    }

    /**
     * 编辑收藏组
     * group_id：取自 sysn_user_regiser_with_login_2
     */
    public int modifyFavoriteGroup(String name, String group_id) {
        // Forwards name and group id unchanged.
        return BusinessJNIAPI.GetInstance().buss_modify_favorite_group(name, group_id);
    }

    /**
     * 删除收藏组
     * group：通过组名删除组时，group_id通过如下算法算出：
     * group_id = MD5(devID + 组名)
     */
    public int deleteFavoriteGroup(String group_id) {
        // Passes the given id directly; no hashing is done here.
        return BusinessJNIAPI.GetInstance().buss_delete_favorite_group(group_id);
    }

    /**
     * 添加收藏组设备通道,收藏组下添加相机
     * group：收藏组ID
     * template：datetime$ID&ID&ID&…&ID
     * 例如：2015-10-31 21:16:23$123456@4&123455@2
     */
    public int addFavoriteGroupChannel(String group_id, String name) {
        // The second argument is named name but is forwarded as the template string.
        return BusinessJNIAPI.GetInstance().buss_add_favorite_group_channel(group_id, name);
    }

    /**
     * 添加收藏组设备通道,收藏组下添加相机
     * group	收藏组ID
     * status	收藏状态,0: 关联时间;1: 不关联时间
     * template	收藏组收藏的相机信息
     * 结构：通道收藏状态$ID&ID&ID&…&ID
     * 例如：01$123456@4&123455@2
     * 其中：01代表是时间关联，00代表时间不关联。
     */
    public int addFavoriteGroupChannelEx(String status, String group, String template) {
        // Argument order is status, group, template, matching the native call.
        return BusinessJNIAPI.GetInstance().buss_add_favorite_group_channel_ex(status, group, template);

    }

    /**
     * 删除某个收藏组下的相机
     * group：收藏组ID
     * template：datetime$ID&ID&ID&…&ID
     * 例如：2015-10-31 21:16:23$123456@4&123455@2
     */
    public int deleteFavoriteGroupChannel(String group, String template) {
        // Group and template are forwarded without format checks.
        return BusinessJNIAPI.GetInstance().buss_delete_favorite_group_channel(group, template);
    }

    /**
     * 获取收藏组列表
     * 返回字符串，结构如下
     * 收藏组ID &组名
     */
    public String getAllFavoriteGroup() {
        // Returns the native string as is; splitting on & is left to the caller.
        return BusinessJNIAPI.GetInstance().buss_get_all_favorite_group();
    }

    /**
     * pt_query_dev_tree_time 目录树查询，每次使用后调用
     */
    public int ptQueryDevTree(String dev_cmlid, Object objectPlatformBack) {
        // Forwards the id and callback and returns the native int.
        return BusinessJNIAPI.GetInstance().buss_pt_query_dev_tree(dev_cmlid, objectPlatformBack);
    }

    /**
     * pt_query_obj_by_parent_id 根据Id查询终端目录，
     * pt_get_obj_by_id 只能在使用ptQueryObjsInfo应答事件后，被调用。若首次查询以此方式 查询则没有应答信息。
     */
    public int ptQueryObjByParentId(String parent_id, String type, String time, long start_index, String pageSize, Object objectPlatformBack) {
        // The start index is a long and the page size a String, both forwarded unchanged.
        return BusinessJNIAPI.GetInstance().buss_pt_query_obj_by_parent_id(parent_id, type, time, start_index, pageSize, objectPlatformBack);
    }

    /**
     * pt_get_obj_by_area_id 根据通过区域id查询相机
     */
    public long ptGetObjsByAreaId(String area_id, String pageSize, Object objectPlatformBack) {
        // Returns a long, unlike the other platform queries, which return int.
        return BusinessJNIAPI.GetInstance().buss_pt_get_objs_by_area_id(area_id, pageSize, objectPlatformBack);
    }

    /**
     * pt_get_item_by_id_ex 根据Id查询相机
     */
    public int ptGetItemByIdEx(String id, String time, Object objectPlatformBack) {
        // Forwards id, time and callback unchanged.
        return BusinessJNIAPI.GetInstance().buss_pt_get_item_by_id_ex(id, time, objectPlatformBack);
    }

    /**
     * pt_query_area_channel_num  获取所有区域通道数
     */
    public int ptQueryAreaChannelNum(String area_id, Object objectPlatformBack) {
        // Forwards the area id and callback and returns the native int.
        return BusinessJNIAPI.GetInstance().buss_pt_query_area_channel_num(area_id, objectPlatformBack);
    }

}
