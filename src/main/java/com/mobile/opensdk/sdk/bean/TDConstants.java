/*
 * Defines Android broadcast and extra-key strings plus a set of enums that pair a localized label
 * with an integer code for device commands, PTZ moves, stream and playback types, login states,
 * broadcast events and error codes. Each enum constant resolves its label through
 * StringUtils.getString with a string resource once, when that enum class is first initialized,
 * and keeps it in a mutable field. Callers read the code with getValue() and the text with
 * getName(). None of the enums maps a number back to a constant, so that needs a scan of values()
 * comparing getValue().
 */
package com.mobile.opensdk.sdk.bean;

import com.blankj.utilcode.util.StringUtils;
import com.mobile.opensdk.R;

/**
 * Every member is static, since nested enums are implicitly static, so nothing here needs an
 * instance of this class.
 */
public class TDConstants {
    /**
     * Receivers compare these action strings by exact text, so the sending and registering sides
     * must use these same constants; all four share the "dranonix.intent.action." prefix.
     */
    public static final String ACTION_TOKEN = "dranonix.intent.action.TOKEN";
    public static final String ACTION_DEVICE_MESSAGE = "dranonix.intent.action.DEVICE_MESSAGE";
    /**
     * Paired with the request action below; the two differ only in the RESPONSE/REQUEST word
     * inside the string.
     */
    public static final String ACTION_RESPONSE_UPLOAD_DEVICE_MESSAGE = "dranonix.intent.action.UPLOAD_RESPONSE_DEVICE_MESSAGE";
    public static final String ACTION_REQUEST_UPLOAD_DEVICE_MESSAGE = "dranonix.intent.action.UPLOAD_REQUEST_DEVICE_MESSAGE";
    /**
     * Plain lowercase keys, unlike the upper-case upload keys below; a reader must use the
     * identical string to get the value back.
     */
    public static final String EVENT = "event";
    public static final String DEVICE_ID = "deviceId";
    /**
     * The key's text is "DEVICE_UPLOAD_CHN", not the field name, so code that builds the key by
     * hand must use that spelling.
     */
    public static final String DEVICE_UPLOAD_CH = "DEVICE_UPLOAD_CHN";
    public static final String DEVICE_UPLOAD_ID = "DEVICE_UPLOAD_ID";

    /**
     * 区域报警类型
     */
    public enum AlertType {

        /**
         * 矩形
         */
        PLAN_TYPE_RECTANGLE(StringUtils.getString(R.string.plan_type_rectangle), 0),
        /**
         * 直线
         */
        PLAN_TYPE_LINE(StringUtils.getString(R.string.plan_type_line), 1),
        /**
         * 旧式
         */
        PLAN_TYPE_OLD(StringUtils.getString(R.string.plan_type_old), -1);
        /**
         * Filled from a string resource when the constant is built, so it holds the text for the
         * language active at that first use and does not follow a later locale change unless
         * setName is called.
         */
        private String name;
        /**
         * Independent of declaration position: PLAN_TYPE_OLD has ordinal 2 but value -1, so
         * callers must send getValue() and never ordinal().
         */
        private int value;

        public String getName() {
            return name;
        }

        /**
         * Enum constants are single shared instances, so this setter changes the label seen by
         * every holder of PLAN_TYPE_RECTANGLE, PLAN_TYPE_LINE or PLAN_TYPE_OLD for the rest of the
         * process.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Runs once per constant during class initialization, which makes three resource lookups
         * the first time AlertType is touched.
         */
        AlertType(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 阿里网关设备命令
     */
    public enum ALI_DEVICE_CMD {

        /**
         * 白光灯
         */
        TD_CMD_TYPE_WHITELIGHT(StringUtils.getString(R.string.td_cmd_type_whitelight), 1),
        /**
         * 激光灯
         */
        TD_CMD_TYPE_LASTER(StringUtils.getString(R.string.td_cmd_type_laster), 2),
        /**
         * 设置/获取布撤防
         */
        TD_CMD_TYPE_PAUSE_STATE(StringUtils.getString(R.string.td_cmd_type_pause_state), 3),
        /**
         * 事件使能开关
         */
        TD_CMD_TYPE_ALERT_ENABLE(StringUtils.getString(R.string.td_cmd_type_alert_enable), 4),
        /**
         * 高级移动侦测
         */
        TD_CMD_TYPE_ADV_MOTION_ALARM(StringUtils.getString(R.string.td_cmd_type_adv_motion_alarm), 5),
        /**
         * 人脸报警
         */
        TD_CMD_ALERT_TYPE_FACE_ALARM(StringUtils.getString(R.string.td_cmd_alert_type_face_alarm), 6),
        /**
         * 视频报警
         */
        TD_CMD_ALERT_TYPE_VIDEO_AlERT(StringUtils.getString(R.string.td_cmd_alert_type_video_alert), 7);
        /**
         * The seven codes run 1 to 7 in declaration order, so value equals ordinal()+1 today, but
         * only because of where each constant sits.
         */
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Called seven times when ALI_DEVICE_CMD is first loaded, once per resource label.
         */
        ALI_DEVICE_CMD(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 设备方法或属性
     */
    public enum GetOrSet {

        /**
         * 设置
         */
        SET(StringUtils.getString(R.string.set), 1),
        /**
         * 获取
         */
        GET(StringUtils.getString(R.string.get), 2);

        /**
         * SET carries 1 and GET carries 2; no constant has 0, so a zero received from elsewhere
         * matches neither.
         */
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        /**
         * Overwrites the shared label of SET or GET for every user of this enum.
         */
        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        GetOrSet(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 设备重启或者检测
     */
    public enum DeviceTestOrRestart {
        /**
         * 自检
         */
        SELF_TEST(StringUtils.getString(R.string.self_test), 2),
        /**
         * 重启
         */
        RESTART(StringUtils.getString(R.string.restart), 0),
        /**
         * 关机
         */
        SHUTDOWN(StringUtils.getString(R.string.shutdown), 1);

        /**
         * SELF_TEST is declared first but holds 2, RESTART holds 0 and SHUTDOWN holds 1, so
         * ordinal and value disagree for every constant here; for example SELF_TEST.ordinal() is 0
         * while getValue() is 2.
         */
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        /**
         * Changing a value at runtime could give two constants the same code, after which a value
         * scan would return whichever is declared first.
         */
        public void setValue(int value) {
            this.value = value;
        }

        DeviceTestOrRestart(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 同步时间或时区
     */
    public enum SynchronizeTimeAndZone {
        /**
         * 同步时间
         */
        TIME(StringUtils.getString(R.string.time), 1),
        /**
         * 同步时区
         */
        ZONE(StringUtils.getString(R.string.zone), 2);

        /**
         * TIME is 1 and ZONE is 2, mirroring the 1/2 scheme used by GetOrSet.
         */
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        SynchronizeTimeAndZone(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 用户管理
     */
    public enum UserManageCMD {
        /**
         * 增加用户
         */
        USER_ADD(StringUtils.getString(R.string.user_add), 0),
        /**
         * 删除用户
         */
        USER_DELETE(StringUtils.getString(R.string.user_delete), 1),
        /**
         * 修改用户
         */
        USER_MODIFY(StringUtils.getString(R.string.user_modify), 2);

        /**
         * Codes 0, 1 and 2 happen to equal the ordinals; reordering the constants would keep
         * getValue() correct but break any caller that relied on ordinal().
         */
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        UserManageCMD(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 云台命令
     */
    public enum TDPTZCommand {
        /**
         * PTZ codes start at 100 rather than 0, so a stop command is sent as 100.
         */
        TDPTZCommandStop(StringUtils.getString(R.string.tdptzcommandstop), 100),             // 停止
        TDPTZCommandUp(StringUtils.getString(R.string.tdptzcommandup), 101),                 // 向上
        TDPTZCommandDown(StringUtils.getString(R.string.tdptzcommanddown), 102),             // 向下
        TDPTZCommandLeft(StringUtils.getString(R.string.tdptzcommandleft), 103),             // 向左
        TDPTZCommandRight(StringUtils.getString(R.string.tdptzcommandright), 104),           // 向右
        TDPTZCommandLeftUp(StringUtils.getString(R.string.tdptzcommandleftup), 105),         // 左上
        TDPTZCommandLeftDown(StringUtils.getString(R.string.tdptzcommandleftdown), 106),     // 左下
        TDPTZCommandRightUp(StringUtils.getString(R.string.tdptzcommandrightup), 107),       // 右上
        TDPTZCommandRightDown(StringUtils.getString(R.string.tdptzcommandrightdown), 108),   // 右下
        /**
         * Codes jump from 108 to 111 here, leaving 109 and 110 unassigned in this enum.
         */
        TDPTZCommandFocusOn(StringUtils.getString(R.string.tdptzcommandfocuson), 111),       // 聚焦开始
        TDPTZCommandFocusOut(StringUtils.getString(R.string.tdptzcommandfocusout), 112),     // 聚焦结束
        TDPTZCommandZoomIn(StringUtils.getString(R.string.tdptzcommandzoomin), 113),         // 放大开始
        TDPTZCommandZoomOut(StringUtils.getString(R.string.tdptzcommandzoomout), 114),       // 放大结束
        /**
         * The three preset commands take 115 to 117; the preset number itself is not carried by
         * this enum.
         */
        TDPTZCommandSetPreset(StringUtils.getString(R.string.tdptzcommandsetpreset), 115),   // 设置预置位
        TDPTZCommandCallPreset(StringUtils.getString(R.string.tdptzcommandcallpreset), 116), // 调用预置位
        TDPTZCommandDeletePreset(StringUtils.getString(R.string.tdptzcommanddeletepreset), 117), // 删除预置位
        /**
         * Another gap: 118 to 120 are unused, and 122 sits between the two cruise codes without a
         * constant.
         */
        TDPTZCommandCallCruise(StringUtils.getString(R.string.tdptzcommandcallcruise), 121),     // 调用巡航
        TDPTZCommandStopCruise(StringUtils.getString(R.string.tdptzcommandstopcruise), 123);     // 停止巡航

        /**
         * Holds the resource text for the direction or action, resolved when TDPTZCommand is first
         * loaded.
         */
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Eighteen constants means eighteen resource lookups on first access to TDPTZCommand.
         */
        TDPTZCommand(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 设备对讲类型
     */
    public enum TDTalkType {
        /**
         * Talk-to-NVR is 1 and talk-to-channel is 2; there is no 0 constant.
         */
        TDTalkToNVR(StringUtils.getString(R.string.tdtalktonvr), 1),           // 对NVR对讲
        TDTalkToCHANNEL(StringUtils.getString(R.string.tdtalktochannel), 2);
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Sets both fields from the arguments given in each constant declaration above.
         */
        TDTalkType(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 视频码流类型
     */
    public enum TDVideoStreamType {
        /**
         * Main stream is 0 and sub stream is 1, so these values equal the ordinals.
         */
        TDVideoMainStream(StringUtils.getString(R.string.tdvideomainstream), 0),
        TDVideoSubStream(StringUtils.getString(R.string.tdvideosubstream), 1);

        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Resolves two labels when TDVideoStreamType is first used.
         */
        TDVideoStreamType(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 回放类型
     */
    public enum TDPlayBackType {
        // 按时间回放下载
        TDPlaybackTypeTime(StringUtils.getString(R.string.tdplaybacktypetime), 1),
        // 按文件回放下载
        TDPlaybackTypeFile(StringUtils.getString(R.string.tdplaybacktypefile), 2);

        /**
         * Playback by time is 1 and by file is 2, in declaration order.
         */
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Runs once for each of the two playback constants during class initialization.
         */
        TDPlayBackType(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 设备登录状态
     */
    public enum TDDeviceLogonStatus {
        /**
         * Login states run 0 to 10 with no gaps, each value equal to its ordinal; inserting a
         * constant mid-list would shift ordinals but not these values.
         */
        TDDeviceLogonConnect(StringUtils.getString(R.string.tddevicelogonconnect), 0),
        TDDeviceLogonOnline(StringUtils.getString(R.string.tddevicelogononline), 1),
        TDDeviceLogonOffline(StringUtils.getString(R.string.tddevicelogonoffline), 2),
        TDDeviceLogonUserNameError(StringUtils.getString(R.string.tddevicelogonusernameerror), 3),
        TDDeviceLogonPwdError(StringUtils.getString(R.string.tddevicelogonpwderror), 4),
        TDDeviceLogonLock(StringUtils.getString(R.string.tddevicelogonlock), 5),
        TDDeviceLogonBusy(StringUtils.getString(R.string.tddevicelogonbusy), 6),
        TDDeviceLogonNotEncryp(StringUtils.getString(R.string.tddevicelogonnotencryp), 7),
        TDDeviceLogonDisconnect(StringUtils.getString(R.string.tddevicelogondisconnect), 8),    // 设备断开连接
        TDDeviceAuthEnd(StringUtils.getString(R.string.tddeviceauthend), 9),                    // 设备认证结束
        TDDeviceStopTalk(StringUtils.getString(R.string.tddevicestoptalk), 10);                 // 设备主动停止对讲

        /**
         * Label for the status, resolved once from resources.
         */
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Eleven constants give eleven lookups on first use.
         */
        TDDeviceLogonStatus(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * 广播事件
     */
    public enum TDBroadCastEvent {
        /**
         * Both codes and both resource ids are the same as TD_HTTPS_ACCESS_TOKEN_INVALID and
         * TD_HTTPS_APPKEY_NOT_MATCHED in TDMessageCode, yet the types are distinct, so converting
         * between them goes through getValue().
         */
        TD_HTTPS_ACCESS_TOKEN_INVALID(StringUtils.getString(R.string.td_https_access_token_invalid), 120001),   // 请求参数access token不存在，或无效
        TD_HTTPS_APPKEY_NOT_MATCHED(StringUtils.getString(R.string.td_https_appkey_not_matched), 120005);      // appkey配置不匹配
        private String name;
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Stores the label and code exactly as given; no validation of the number is done.
         */
        TDBroadCastEvent(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }


    /**
     * 错误码
     */
    public enum TDMessageCode {

        /**
         * Codes are grouped by leading digits: 11xxxx HTTP transport, 12xxxx token and appkey,
         * 13xxxx PTZ, 14xxxx live video, 15xxxx talk, 16xxxx hard playback, 17xxxx playback
         * search, 18xxxx sound, 20xxxx login, 30xxxx and 40xxxx SDK state, 50xxxx and 60xxxx
         * settings and sharing. The -1 default sits outside all of them.
         */
        TD_DEFAULT_ERROR(StringUtils.getString(R.string.td_default_error), -1), // 默认错误
        TD_DEVICE_NOT_SET_AUTH(StringUtils.getString(R.string.td_device_not_set_auth), 100001), //设备未进行设备认证
        TD_DEVICE_NOT_HAVE_AUTH(StringUtils.getString(R.string.td_device_not_have_auth), 100002), //无设备访问权限
        TD_DEVICE_NOT_SUPPORT(StringUtils.getString(R.string.td_device_not_support), 100003), //不支持该功能
        TD_DEVICE_NOT_HAVE_AGREEMENT(StringUtils.getString(R.string.td_device_not_have_agreement), 100004), //无此协议
        /**
         * 6618 and the -10 below are short numbers outside the six-digit scheme, so a range check
         * on the code would not place them in any group.
         */
        TD_ALI_DEVICE_NOT_IN_WINDOWS(StringUtils.getString(R.string.td_ali_device_not_in_windows), 6618),    // 设备不在同一个局域网内
        TD_ALI_DEVICE_ERROR_DB_EXIST(StringUtils.getString(R.string.td_ali_device_error_db_exist), -10), // 设备存在 (在添加设备请求失败后返回)

        TD_HTTPS_SERVER_ERROR(StringUtils.getString(R.string.td_https_server_error), 110001),   // http/s 服务器内部错误
        TD_HTTPS_DATA_ERROR(StringUtils.getString(R.string.td_https_data_error), 110002),   // http/s 数据错误
        TD_HTTPS_NETWORK_ANOMALY(StringUtils.getString(R.string.td_https_network_anomaly), 110003),   // http/s 网络错误
        TD_HTTPS_PARAM_ERROR(StringUtils.getString(R.string.td_https_param_error), 110004),   // http/s 参数错误
        TD_HTTPS_REQUEST_ERROR(StringUtils.getString(R.string.td_https_request_error), 110005),   // http/s 请求错误

        TD_HTTPS_ACCESS_TOKEN_INVALID(StringUtils.getString(R.string.td_https_access_token_invalid), 120001),   // 请求参数access token不存在，或无效
        TD_HTTPS_TOKEN_EXPIRE(StringUtils.getString(R.string.td_https_token_expire), 120002),   // token已过期
        TD_HTTPS_APPKEY_ERROR(StringUtils.getString(R.string.td_https_appkey_error), 120003),   // appkey校验失败
        TD_HTTPS_APPKEY_IS_NULL(StringUtils.getString(R.string.td_https_appkey_is_null), 120004),   // appkey为空
        TD_HTTPS_APPKEY_NOT_MATCHED(StringUtils.getString(R.string.td_https_appkey_not_matched), 120005),   // appkey配置不匹配
        TD_HTTPS_NO_WHITE_LIST(StringUtils.getString(R.string.td_https_no_white_list), 120006),   // 不在域名白名单内

        TD_DEVICE_PTZ_FAILED(StringUtils.getString(R.string.td_device_ptz_failed), 130001),   // 云台控制失败
        TD_DEVICE_PTZ_LOCK(StringUtils.getString(R.string.td_device_ptz_lock), 130002),   // 云台被锁定
        TD_DEVICE_PTZ_LOWER(StringUtils.getString(R.string.td_device_ptz_lower), 130003),   // 云台控制优先级比较低

        TD_VIDEO_REALPLAY_FIRST_FRAME(StringUtils.getString(R.string.td_video_realplay_first_frame), 140001),   // 视频直播收到首帧IFrame
        TD_VIDEO_REALPLAY_STOP(StringUtils.getString(R.string.td_video_realplay_stop), 140002),   // 实时预览停止
        TD_VIDEO_REALPLAY_FRONT_NO_VIDEO(StringUtils.getString(R.string.td_video_realplay_front_no_video), 140003),   // 前端无视频
        TD_VIDEO_REALPLAY_DEVICE_BUSY(StringUtils.getString(R.string.td_video_realplay_device_busy), 140004),   // 设备忙
        TD_VIDEO_REALPLAY_LOST_VIDEO(StringUtils.getString(R.string.td_video_realplay_lost_video), 140005),   // 丢失视频
        TD_VIDEO_REALPLAY_DECODE_BUFFER_FULL(StringUtils.getString(R.string.td_video_realplay_decode_buffer_full), 140006),   // 解码缓冲区满，软解可以降低分辨率
        TD_VIDEO_REALPLAY_HW_REAL_DECODER_ERROR(StringUtils.getString(R.string.td_video_realplay_hw_real_decoder_error), 140007),   // 硬解解码器出错，模拟器上出现此错误需关闭硬解
        TD_VIDEO_REALPLAY_VIDEO_ENCRYPT(StringUtils.getString(R.string.td_video_realplay_video_encrypt), 140008),   // 加密视频（加密视频无法播放）
        TD_VIDEO_REALPLAY_VIDEO_DECRYPT_FAILED(StringUtils.getString(R.string.td_video_realplay_video_decrypt_failed), 140009),   // 视频解密失败
        TD_VIDEO_HW_DECODER_CAPTURE_PICTURE(StringUtils.getString(R.string.td_video_hw_decoder_capture_picture), 140010),   // 硬解码器支持在截图时重新设置分辨率

        TD_VIDEO_START_TALK_SUCCESS(StringUtils.getString(R.string.td_video_start_talk_success), 150001),   // 发起对讲成功
        TD_VIDEO_START_TALK_FAILED(StringUtils.getString(R.string.td_video_start_talk_failed), 150002),   // 发起对讲失败
        TD_VIDEO_NOT_SUPPORT_TALK(StringUtils.getString(R.string.td_video_not_support_talk), 150003),   // 设备不支持对讲
        TD_VIDEO_TALK_STOP_FROM_DEV(StringUtils.getString(R.string.td_video_talk_stop_from_dev), 150004),   // 设备主动停止对讲

        TD_VIDEO_HARDPLAY_FIRST_FRAME(StringUtils.getString(R.string.td_video_hardplay_first_frame), 160001),   // 视频回放收到首帧IFrame
        TD_VIDEO_HARDPLAY_DECODE_BUFFER_FULL(StringUtils.getString(R.string.td_video_hardplay_decode_buffer_full), 160002),   // 解码缓冲区满，软解可以降低分辨率
        TD_VIDEO_HW_HARD_DECODER_ERROR(StringUtils.getString(R.string.td_video_hw_hard_decoder_error), 160003),   // 硬解解码器出错
        TD_VIDEO_HW_LOCAL_DECODER_ERROR(StringUtils.getString(R.string.td_video_hw_local_decoder_error), 160004),   // 硬解解码器出错
        TD_VIDEO_HARDPLAY_PLAY_OVER(StringUtils.getString(R.string.td_video_hardplay_play_over), 160005),   // 视频回放播放结束
        TD_VIDEO_HARDPLAY_MAX_COUNT(StringUtils.getString(R.string.td_video_hardplay_max_count), 160006),   // 回放达到最大路数
        TD_VIDEO_HARDPLAY_FILE_NOT_EXIST(StringUtils.getString(R.string.td_video_hardplay_file_not_exist), 160007),   // 回放文件已经不存在
        /**
         * Declared with the 16xxxx playback entries but valued 140012, so grouping by the value's
         * leading digits puts it with live-video codes.
         */
        TD_VIDEO_HARDPLAY_PLAY_FAILED(StringUtils.getString(R.string.td_video_hardplay_play_failed), 140012),  // 视频播放失败

        TD_VIDEO_PLAYBACK_FIND_FAILED(StringUtils.getString(R.string.td_video_playback_find_failed), 170001),   // 回放文件查找失败
        TD_VIDEO_PLAYBACK_FIND_NO_FILE(StringUtils.getString(R.string.td_video_playback_find_no_file), 170002),   // 回放文件为空
        TD_VIDEO_PLAYBACK_OTHERS_USING(StringUtils.getString(R.string.td_video_playback_others_using), 170003),   // 回放被其他用户占用
        TD_VIDEO_PLAYBACK_DEVICE_BUSY(StringUtils.getString(R.string.td_video_playback_device_busy), 170004),   // 回放设备忙

        TD_VIDEO_CLOSE_SOUND_FAILED(StringUtils.getString(R.string.td_video_close_sound_failed), 180001),   // 关闭实时声音失败
        TD_VIDEO_OPEN_SOUND_FAILED(StringUtils.getString(R.string.td_video_open_sound_failed), 180002),   // 打开实时声音失败

        TD_DEVICE_LOGON_FAILED_NONE(StringUtils.getString(R.string.td_device_logon_failed_none), 200001),   // 未知错误
        TD_DEVICE_LOGON_FAILED_USERNAME(StringUtils.getString(R.string.td_device_logon_failed_username), 200002),   // 用户名错误
        TD_DEVICE_LOGON_FAILED_PASSWORD(StringUtils.getString(R.string.td_device_logon_failed_password), 200003),   // 密码错误
        TD_DEVICE_LOGON_FAILED_NOT_ENCRYP(StringUtils.getString(R.string.td_device_logon_failed_not_encryp), 200004),   // 设备未加密
        TD_DEVICE_LOGON_FAILED_MORELOGON(StringUtils.getString(R.string.td_device_logon_failed_morelogon), 200005),   // 用户已登录
        TD_DEVICE_LOGON_FAILED_BUSY(StringUtils.getString(R.string.td_device_logon_failed_busy), 200006),   // 用户繁忙

        TD_SDK_PARAM_ERROR(StringUtils.getString(R.string.td_sdk_param_error), 300001),   //请求参数错误
        TD_SDK_DATA_EXIST(StringUtils.getString(R.string.td_sdk_data_exist), 300002),   //查询的记录不存在
        TD_SDK_DEVICE_ALREADY_TALK(StringUtils.getString(R.string.td_sdk_device_already_talk), 300003),   //设备已经发起对讲
        TD_SDK_DEVICE_OTHERDEVICE_TALK(StringUtils.getString(R.string.td_sdk_device_otherdevice_talk), 300004),   //有其他设备正在对讲
        TD_SDK_DEVICE_ALREADY_PLAY(StringUtils.getString(R.string.td_sdk_device_already_play), 300005),   //设备已经预览
        TD_SDK_DEVICE_ALREADY_PLAYBACK(StringUtils.getString(R.string.td_sdk_device_already_playback), 300006),   //设备已经回放
        TD_SDK_DEVICE_VIDEO_NOT_PLAY(StringUtils.getString(R.string.td_sdk_device_video_not_play), 300007),   //设备视频没有预览
        TD_SDK_DEVICE_NOT_ONLINE(StringUtils.getString(R.string.td_sdk_device_not_online), 300008),   //设备不在线
        TD_SDK_DEVICE_VIDEO_ISPLAY(StringUtils.getString(R.string.td_sdk_device_video_isplay), 300009),   //已经开始预览
        TD_SDK_DEVICE_PLAYBACK_ISPLAY(StringUtils.getString(R.string.td_sdk_device_playback_isplay), 300010),   //已经开始回放
        TD_SDK_DEVICE_NOT_TALK(StringUtils.getString(R.string.td_sdk_device_not_talk), 300011),   //设备没有发起对讲
        TD_SDK_DEVICE_VIDEO_PLAY_FAILED(StringUtils.getString(R.string.td_sdk_device_video_play_failed), 300012),   //开启视频预览失败
        TD_SDK_DEVICE_VIDEO_ALREADY_RECORD(StringUtils.getString(R.string.td_sdk_device_video_already_record), 300013),   //设备预览视频正在录像
        TD_SDK_DEVICE_VIDEO_NOT_RECORD(StringUtils.getString(R.string.td_sdk_device_video_not_record), 300014),   //设备预览视频没有录像
        TD_SDK_DEVICE_VIDEO_RECORD_FAILED(StringUtils.getString(R.string.td_sdk_device_video_record_failed), 300015),   //设备预览视频录像失败
        TD_SDK_PTZ_NOT_SUPPORT_PRESET(StringUtils.getString(R.string.td_sdk_ptz_not_support_preset), 300016),   //该云台预置位不支持
        TD_SDK_DEVICE_ALREADY_OPEN_SOUND(StringUtils.getString(R.string.td_sdk_device_already_open_sound), 300017),   //设备已经开启声音
        TD_SDK_DEVICE_NOT_OPEN_SOUND(StringUtils.getString(R.string.td_sdk_device_not_open_sound), 300018),   //设备没有开启声音

        TD_SDK_LOCAL_PLAYBACK_ISPLAY(StringUtils.getString(R.string.td_sdk_local_playback_isplay), 400001),   // 设备正在本地回放
        TD_SDK_LOCAL_PLAYBACK_NOT_PLAY(StringUtils.getString(R.string.td_sdk_local_playback_not_play), 400002),   // 设备没有本地回放
        TD_SDK_LOCAL_PLAYBACK_STOP_FAILED(StringUtils.getString(R.string.td_sdk_local_playback_stop_failed), 400003),   // 本地回放停止失败
        /**
         * 400008 is declared before 400004, so declaration order does not follow numeric order in
         * this block.
         */
        TD_SDK_LOCAL_PLAYBACK_PLAY_FAILED(StringUtils.getString(R.string.td_sdk_local_playback_play_failed), 400008),   // 本地回放失败
        TD_SDK_LOCAL_PLAYBACK_PLAY_END(StringUtils.getString(R.string.td_sdk_local_playback_play_end), 400004),   // 本地回放结束
        TD_SDK_LOCAL_PLAYBACK_VIDEO_ENCRYPT(StringUtils.getString(R.string.td_sdk_local_playback_video_encrypt), 400005),   // 本地回放视频加密
        TD_SDK_LOCAL_PLAYBACK_VDECRYPT_FAILED(StringUtils.getString(R.string.td_sdk_local_playback_vdecrypt_failed), 400006),   // 本地回放视频解密失败
        TD_SDK_HW_LOCAL_DECODER_ERROR(StringUtils.getString(R.string.td_sdk_hw_local_decoder_error), 400007),   // 本地回放硬件解码失败，一般需要降低分辨率

        TD_SDK_SETTING_FACE_NOT_SUPPORT(StringUtils.getString(R.string.td_sdk_setting_face_not_support), 500001),   // 该功能不支持人脸

        TD_SDK_DEVICE_SHARE_USER_NOT_EXIST(StringUtils.getString(R.string.td_sdk_device_share_user_not_exist), 600001),   // 该登录用户未登陆
        TD_SDK_DEVICE_SHARE_USER_NOT_SELF(StringUtils.getString(R.string.td_sdk_device_share_user_not_self), 600002);   // 该登录account与云账户不一致
        /**
         * Resolved once from the matching string resource; about sixty constants means about sixty
         * lookups the first time TDMessageCode is touched.
         */
        private String name;
        private int value;

        /**
         * Declared before the accessors here, unlike the other enums, which only changes layout
         * and not behaviour.
         */
        TDMessageCode(String name, int value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The numeric error code, e.g. 130002 for a locked PTZ, which callers compare against
         * codes received elsewhere.
         */
        public int getValue() {
            return value;
        }

        /**
         * Alters the code of a shared constant for the whole process, which can make a later value
         * scan match a different constant than expected.
         */
        public void setValue(int value) {
            this.value = value;
        }
    }

}
