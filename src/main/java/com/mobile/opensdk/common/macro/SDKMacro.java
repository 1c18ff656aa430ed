/*
 * Gathers the SDK's integer and string codes in one static holder with no methods. It covers PTZ
 * motion, stream, decoder and talk types, SIP and client events, error codes, device ability
 * indices, device command IDs and player controls. Callers read the fields by name. Most fields
 * are static final compile-time constants, which Java copies into each class that uses them, so
 * changing a value only takes effect in callers after they are recompiled. TALK_MODEL and
 * HARD_PLAYER_BY_TIME_PLAY_TIME_EX are plain statics: any code can reassign them, and the new
 * value is seen process-wide.
 */
package com.mobile.opensdk.common.macro;

/**
 * 说明：SDK的宏类型
 */
public class SDKMacro {
    /**
     * Direction codes occupy 100 to 108, with 100 as stop; UIMacro's CLEAN_ORITATION and TO_*
     * constants carry the same nine numbers.
     */
    public static final int PTZ_CMD_STOP = 100;
    public static final int PTZ_CMD_MOVE_UP = 101;
    public static final int PTZ_CMD_MOVE_DOWN = 102;
    public static final int PTZ_CMD_MOVE_LEFT = 103;
    public static final int PTZ_CMD_MOVE_RIGHT = 104;
    public static final int PTZ_CMD_MOVE_UPLEFT = 105;
    /**
     * The diagonals are not in declaration order: UPLEFT is 105, DOWNLEFT 106, UPRIGHT 107 and
     * DOWNRIGHT 108, so look up each name rather than assuming a pattern.
     */
    public static final int PTZ_CMD_MOVE_UPRIGHT = 107;
    public static final int PTZ_CMD_MOVE_DOWNLEFT = 106;
    public static final int PTZ_CMD_MOVE_DOWNRIGHT = 108;
    /**
     * Codes 111 to 114 have the same numbers as UIMacro's LARGEN, SHORTEN, FOCUS_NEAR and
     * FOCUS_FAR, in that order, so FOCUS_ON and LARGEN are both 111.
     */
    public static final int PTZ_CMD_FOCUS_ON = 111;
    public static final int PTZ_CMD_FOCUS_OUT = 112;
    public static final int PTZ_CMD_ZOOM_IN = 113;
    public static final int PTZ_CMD_ZOOM_OUT = 114;

    public final static int COMMON_CMD_RED_LIGHT = 7;     //电台照射开关

    /**
     * 码流类型
     */
    public static final int MAIN_STREAM = 0;
    public static final int SUB_STREAM = 1;

    /**
     * 白光灯 激光 逻辑
     */
    public static final int CMD_ALERT_TYPE_WHITE_LIGHT = 1;
    /**
     * Alert kinds run 1 to 6 and reuse numbers from other groups here (1 is also TALK_TYPE_NVR),
     * so only the name shows which group a value belongs to.
     */
    public static final int CMD_ALERT_TYPE_LASTER = 2;
    public static final int CMD_ALERT_TYPE_PAUSE_STATE = 3;
    public static final int CMD_ALERT_TYPE_ALERT_ENABLE = 4;
    public static final int CMD_ALERT_TYPE_ADV_MOTION_ALARM = 5;    //视频预处理以及移动侦测联动闪光等动作
    public static final int CMD_ALERT_TYPE_FACE_ALARM = 6;          //人脸报警联动

    public static final int TALK_TYPE_NVR = 1;
    public static final int TALK_TYPE_IPC = 2;


    /**
     * Hardware is 0 and software is 1, so an int field left at Java's default of 0 selects
     * hardware decoding.
     */
    public static final int SOFT_DECODER = 1;
    public static final int HARD_DECODER = 0;

    public static final int CONNECT_TYPE_MS = 2;

    /**
     * These events use 0 to 5 for SIP registration and login, then jump to 13 and 14 for real-time
     * play; the client events below start at 17, so the two sets never share a number.
     */
    public final static int EVENT_SIP_REG_SUCCESS = 0;
    public final static int EVENT_SIP_REG_TIMEOUT = 1;
    public final static int EVENT_SIP_REG_FAILED = 2;
    public final static int EVENT_LOGIN_SUCCESS = 3;
    public final static int EVENT_LOGIN_FAILED = 4;
    public final static int EVENT_LOGIN_DISCONNECT = 5;
    public final static int EVENT_REALPLAY_START = 13;
    public final static int EVENT_REALPLAY_STOP = 14;



    /**
     * 客户端事件类型
     **/
    public final static int CLIENT_EVENT_TALK_SUCCESS = 17;//对讲启动成功
    /**
     * Client event numbers in this group are all distinct but not in numeric order (79 comes
     * before 78, and 49 and 50 come after 57), so check the whole list before adding a code.
     */
    public final static int CLIENT_EVENT_TALK_FAILED = 18;//对讲启动失败
    public final static int CLIENT_EVENT_FRONT_NO_VIDEO = 21;//前端摄像头无视频
    public final static int CLIENT_EVENT_MAX_CONNECT_COUNT = 22;//最大链接数已满
    public final static int CLIENT_REMOTEPLAY_INTERRUPT = 23;  //播放中断（本地如果录像，则按报警程式录像）
    public final static int CLIENT_EVENT_SELECT_CHANGE = 25;//录像文件已删除
    public final static int CLIENT_EVENT_VIDEO_ENCRYPT = 26;              //需要视频加密密钥
    public final static int CLIENT_EVENT_DECRYPT_FAILED = 27;             //视频解密失败
    public final static int CLIENT_EVENT_FILE_PLAY_END = 28;              //播放文件结束
    public final static int CLIENT_EVENT_REALPLAY_CODEC_NOT_SUPPORT = 29; //客户端不支持此解码器的监视
    public final static int CLIENT_EVENT_HARDPLAY_MAX_COUNT = 30;         //录像回放路数已达到极限
    public final static int CLIENT_EVENT_REALPLAY_MAX_COUNT = 32;
    public final static int CLIENT_EVENT_REALPLAY_FIRST_FRAME = 40;       //监视第一帧码流到来
    public final static int CLIENT_EVENT_HARDPLAY_FIRST_FRAME = 41;
    public final static int CLIENT_EVENT_PTZ_FAILED = 42;
    public final static int CLIENT_EVENT_PTZ_LOCK = 43;
    public final static int CLIENT_EVENT_PTZ_LOWER = 44;
    public final static int CLIENT_EVENT_LOGIN_USERNAMEORPASSWORD_ERROR = 47;   //用户名或者密码错误
    public final static int CLIENT_EVENT_LOGIN_DEVICE_LOCKED = 48;   //设备已锁定
    public final static int CLIENT_EVENT_LOGIN_TALK_STOP_FROM_DEV = 79;   //登录对讲成功 主动退出
    public final static int CLIENT_EVENT_TALK_STOP_FROM_DEV = 78;   //对讲停止 主动退出
    public final static int CLIENT_EVENT_HW_REAL_DECODER_ERROR = 53;      //硬解码器初始化失败
    public final static int CLIENT_EVENT_HW_HARD_DECODER_ERROR = 54;      //播放软件启动失败
    public final static int CLIENT_EVENT_HW_LOCAL_DECODER_ERROR = 55;     //播放软件启动失败
    public final static int CLIENT_EVENT_DOWNLOAD_PICTURE_ERROR = 56;     //下载图片错误
    public final static int CLIENT_EVENT_FILE_NOT_EXIST = 57;             //录像文件不存在
    public final static int CLIENT_EVENT_FORMAT_DISK_PROCESS = 49;        //硬盘格式化中
    public final static int CLIENT_EVENT_FORMAT_DISK_SUCCESS = 50;        //硬盘格式化成功
    public final static int CLIENT_EVENT_HARDPLAY_PLAY_OVER = 63;         //录像回放结束
    public final static int CLIENT_EVENT_SIP_REG_CHANGE = 64;             //SIP自动注册成功后返回内容和原来内容
    public final static int CLIENT_EVENT_INIT_SUCCESS = 65;               //启动成功
    public final static int CLIENT_EVENT_SIP_REREG_USER = 66;             //只做SIP重新注册
    public final static int CLIENT_EVENT_UPLOAD_FACE_PIC_START = 67;      //人脸更新开始创建任务
    public final static int CLIENT_EVENT_UPLOAD_FACE_PIC_STOP = 68;       //人脸更新停止任务
    public final static int CLIENT_EVENT_START_UPLOAD_FACE_PIC_SUCCESS = 69;  // 开始下发人脸成功
    public final static int CLIENT_EVENT_START_UPLOAD_FACE_PIC_FAILED = 70;   // 开始下发人脸失败
    public final static int CLIENT_EVENT_STOP_UPLOAD_FACE_PIC_SUCCESS = 71;   // 删除人脸成功
    public final static int CLIENT_EVENT_STOP_UPLOAD_FACE_PIC_FAILED = 72;    // 删除人脸失败
    public final static int CLIENT_EVENT_START_TALK_NO_SUPPORT = 75;          //对讲不支持
    /**
     * This is the only negative client event, far below the 17 to 79 span used by the rest, so a
     * range test over the positive codes will not include it.
     */
    public final static int CLIENT_EVENT_FILE_DOWNLOND_ING = -10000;          //文件下载中
    /**
     * 私有错误码
     */
    public final static int LOCAL_SETTING_SUCCESS = 0;               //WiFi设置成功

    /**
     * All six error codes in this group are negative; success is the 0 above.
     */
    public final static int ERROR_USER_NOT_EXIST = -11;               //用户不存在
    public final static int ERROR_NOT_SHARE_SELF = -25;               //不能共享给自己
    /**
     * The three RET_ codes fill -204 to -206, but -204 is declared after the other two.
     */
    public final static int RET_LIGHTLOGON_NETERROR = -205;           //指定时间内网络读取超时
    public final static int RET_LIGHTLOGON_GET_TIME_OUT = -206;       //接收设备返回时间超时
    public final static int RET_NOSUPPORT_PARATYPE = -204;            //不支持的参数类型
    public final static int ADD_DATA_IS_EXISTED = -30;               //数据已存在
    /**
     * 回放控制 转码
     */
    public final static int REMOTE_PLAY_BACK = 0;
    /**
     * Remote playback is 0 and cloud playback is 1; PLAYBACK_RETRANSMIT_OFF reuses 0 for a
     * separate setting.
     */
    public final static int CLOUD_PLAY_BACK = 1;
    public final static int PLAYBACK_RETRANSMIT_OFF = 0;

    /**
     * These values are the SIP status codes 486 Busy Here and 406 Not Acceptable.
     */
    public final static int REASON_DISCONNECT_BUSY_HERE = 486;        //最大连接数
    public final static int REASON_DISCONNECT_NOT_ACCEPTABLE = 406;   //视频流未找到

    /**
     * 宏缩放比例
     */
    public final static int EXTREMELY_RATIO = 10000;
    /**
     * 后置 翻转，上下颠倒
     */
    public final static int FLIP_VERTICAL = 3;

    /**
     * 网络拉流分辨率  路数
     */
    public final static String MAX_CONNECT_IPC = "406";
    /**
     * These strings spell the same digits as REASON_DISCONNECT_BUSY_HERE (486, for NVR) and
     * REASON_DISCONNECT_NOT_ACCEPTABLE (406, for IPC). Comparing an int with them needs a
     * conversion such as Integer.parseInt("486") == 486, because String.equals on an Integer is
     * always false.
     */
    public final static String MAX_CONNECT_NVR = "486";
    public static final int RES_TYPE = 1;
    /**
     * 信道
     */
    public static final int AUDIO_CHANNEL = 2;
    /**
     * 音频数据
     */
    public static final int AUDIO_RECORD_TYPE_AAC = 1;
    /**
     * The types run 1 to 5, so an unset int field (0) matches none of them, not even AAC.
     */
    public static final int AUDIO_RECORD_TYPE_AMR = 2;
    public static final int AUDIO_RECORD_TYPE_G711A = 3;
    public static final int AUDIO_RECORD_TYPE_G711U = 4;
    public static final int AUDIO_RECORD_TYPE_ADPCM = 5;
    /**
     * 默认听筒
     */
    public static int TALK_MODEL = 1;

    /**
     * 获取设备版本状态
     */
    public static final int DEV_HAVE_NO_NEW_VERSION = 0;
    public static final int DEV_HAVE_NEW_VERSION = 1;
    /**
     * 模块编号
     */
    public final static int MODULE_CONFIG = 0x87;
    /**
     * Module numbers are written in hex: 0x87 is 135 and 0x84 is 132.
     */
    public final static int MODULE_REC = 0x84;
    /**
     * 设备能力
     */
    public static final int ENABLE_ABILITY_SD_RECORD = 1;
    /**
     * The ability indices cover each value from 1 to 20 exactly once. LOCAL_TALK (3) and VIGILANCE
     * (18) are declared out of place, and the next free index is 21.
     */
    public static final int ENABLE_ABILITY_VC_CHANNEL = 2;
    public static final int ENABLE_ABILITY_IPC_TALK = 4;
    public static final int ENABLE_ABILITY_TALK_SAMPLING = 5;
    public static final int ENABLE_ABILITY_AUTHOR = 6;
    public static final int ENABLE_ABILITY_SINGEL_REMOTEPLAY = 7;
    public static final int ENABLE_ABILITY_MD5 = 8;
    public static final int ENABLE_ABILITY_PTZ = 9;
    public static final int ENABLE_ABILITY_IPC_ALARM_ABILITY = 10;
    public static final int ENABLE_ABILITY_SINGEL_HOLE = 11;
    public static final int ENABLE_ABILITY_SPECIAL_WARNING = 12;
    public static final int ENABLE_ABILITY_LOCAL_TALK = 3;
    public static final int ENABLE_ABILITY_FLASH = 13;
    public static final int ENABLE_ABILITY_LASER = 14;
    public static final int ENABLE_ABILITY_3D_POINT = 15;
    public static final int ENABLE_ABILITY_PRESETTING = 16;
    public static final int ENABLE_ABILITY_CRUISE = 17;
    public static final int ENABLE_ABILITY_ADV_MOTION_ALARM = 19;
    public static final int ENABLE_ABILITY_VIGILANCE = 18;
    public static final int ENABLE_ABILITY_CLOUD_UPDATE = 20;
    /**
     * 添加 --- 修改   0  添加  1 修改
     */
    public static final int MANAGE_ADD_RECORDING = 0;
    /**
     * Unlike its neighbours this field is not final, so its 1005 can be reassigned at run time and
     * is read on each access rather than copied into callers.
     */
    public static int HARD_PLAYER_BY_TIME_PLAY_TIME_EX = 1005;
    /**
     * 报警类型
     */
    public static final int TYPE_ALARMPORT_ALARM = 5;
    /**
     * The alarm kinds use 1 to 5, with ALARMPORT's 5 declared first, and TYPE_ALARM_PUSH_ENABLE
     * takes 0.
     */
    public static final int TYPE_MOTION_ALARM = 1;
    public static final int TYPE_LOST_ALARM = 2;
    public static final int TYPE_COVER_ALARM = 3;
    public static final int TYPE_INTEL_ALARM = 4;
    public static final int TYPE_ALARM_PUSH_ENABLE = 0;

    public static final int AUDIO_RECORDING_MODIFY = 4;
    public static final int LIGHT_ENABLE = 1;
    /**
     * 通道报警状态
     */
    public static final int GET_CHANNEL_ALERT_CONFIG = 0x34;      //0x34
    /**
     * 通道报警状态设置
     */
    public static final int SET_CHANNEL_ALERT_CONFIG = 0x35;      //0x35
    /**
     * 报警计划列表
     */
    public static final int GET_ALERT_PLAN_CHANNELS_STATUS = 0x3F;         //  0x3f


    /**
     * 获取报警信息/取消/开启
     */
    public static final int CHANNEL_ALERT_TYPE = 1;                  //布防
    /**
     * Arming is 1 and removal is 0; CHANNEL_ALERT_TYPE above is also 1.
     */
    public static final int ALERT_CHANNEL_REMOVAL = 0;                //取消布防
    public static final int ALERT_CHANNEL_PROTECT = 1;                //布防

    /**
     * 报警计划
     */
    public static final int ALERT_PLAN = 1;
    /**
     * MAX_ILLEGAL_PARKING_POINTNUM
     */
    public static final int MAX_ILLEGAL_AREA_NUM = 12;              //单个不对停车区域最多包含12个点
    public static final int MAX_ILLEGAL_PARKING_POINTNUM = 16;       // 16个点
    public static final int DRAW_FACE_RECT_HEIGH = 144;
    public static final int DRAW_FACE_RECT_WIDTH = 176;             //画框宽

    /**
     * 属性参数
     */
    public static final int ATTR_PARAM_NUM = 16;
    /**
     * The ATTR_TYPE_* indices run 0 to 10 and then jump to 17 and 18, leaving 11 to 16 without a
     * name here.
     */
    public static final int ATTR_PARAM_TYPE_NUM = 256;
    public static final int ATTR_UD_NUM = 16;
    public static final int ATTR_TYPE_FACE_AGE = 0;
    public static final int ATTR_TYPE_FACE_GENDER = 1;
    public static final int ATTR_TYPE_FACE_NATION = 2;
    public static final int ATTR_TYPE_FACE_QUALITY = 3;
    public static final int ATTR_TYPE_OBJECT = 4;
    public static final int ATTR_TYPE_ALARM_STATUS = 5;
    public static final int ATTR_TYPE_SCENE_NO = 6;
    public static final int ATTR_TYPE_RULE_NO = 7;
    public static final int ATTR_TYPE_ALARM_COUNT = 8;
    public static final int ATTR_TYPE_HIDE_TARGET = 9;
    public static final int ATTR_TYPE_VCA_TYPE = 10;
    public static final int ATTR_TYPE_GAUGE_DATA = 17;
    public static final int ATTR_TYPE_GAUGE_POSITIVE = 18;

    public static final int MAX_GET_CHANNEL_INFO_CHANNEL_NUM = 32;

    /**
     * 视频参数
     */
    public static final int GET_ALL_ALARM_ENABLE = 0x28;         //获取报警使能(new)
    /**
     * Together with GET_ALL_ALARM_ENABLE, 0x28 to 0x2E form an unbroken run, 40 to 46 in decimal.
     * After the first, each SET is followed by its GET one higher.
     */
    public static final int SET_TIME_SYNCHRONIZATION = 0x29;     //设置时间同步
    public static final int GET_TIME_SYNCHRONIZATION = 0x2A;     //获取时间同步
    public static final int SET_MANUAL_RECORD_ENABLE = 0x2B;     //设置手动录像使能
    public static final int GET_MANUAL_RECORD_ENABLE = 0x2C;     //获取手动录像使能
    public static final int SET_ALARM_RECORD_ENABLE = 0x2D;     //设置报警联动录像使能
    public static final int GET_ALARM_RECORD_ENABLE = 0x2E;     //获取报警联动录像使能

    public static final int GET_ALERT_CHANNEL_LIST = 0x33;       //0x33

    public static final int SET_RECORD_RULE = 0x4D;         //0x 4d

    public static final int GET_VIDEO_RECORD_FILE = 0x4B;         //0x 4b
    /**
     * 报警联动录像
     */
    public static final int SET_ALARM_LINK = 0x14;      //0x14
    /**
     * Command IDs mix hex and decimal notation: 0x14 is 20 and 0x1a is 26.
     */
    public static final int GET_ALARM_CONFIG = 0x1a;  // 告警配置 0x1a
    public static final int GET_VIDEO_ALERT_TYPE_LIST = 0x48;  //获取视频告警类型列表(new)0x48
    /**
     * 地沟报警
     */
    public static final int GET_VIDEO_ALERT_LINE_TYPE = 0x49;  // 获取地沟线列表(new)0x49
    public static final int SET_VIDEO_ALERT_LINE_TYPE = 0x4a;  // 设置地沟线列表(new)0x4a

    /**
     * These are VCA type numbers, 15 and 35 in decimal, not command IDs.
     */
    public static final int VCA_TYPE_ALERT_WATER = 15;         // 泄漏检测，单位 ML                        0x0f
    public static final int VCA_TYPE_SEDIMENT = 35;            // 侵限检测，单位 cm                        0x23

    /**
     * 视频翻转
     */
    public static final int SET_VIDEO_FLIP = 4;
    public static final int MODULE_VIDEO_TYPE = 0;
    public static final int MODULE_VS = 1;
    /**
     * 对讲握手
     */
    public static final int GET_AUTH_INFO = 0x32;  // 获取设备对讲握手信息  (new)0x32
    /**
     * 存储计划
     */
    public static final int GET_STORAGE_SCHEDULE = 0x21;     //获取存储计划
    public static final int SET_STORAGE_SCHEDULE = 0x22;     //设置存储计划


    /**
     * T线画布大小
     */
    public static final int T_LINE_SIZE = 64;
    public static final int T_LINE_DEL_SIZE = 8;   //乘以8倍

    public static final int SEARCH_MODE_BRODCAST = 1;   //广播搜索

    public static final int GET_ALARAM_RULE = 31;   // 获取防区设置
    public static final int SET_ALARAM_RULE = 32;   // 设置防区参数

    /**
     * In several pairs SET is one below GET (SET_DEV_TIME 6 and GET_DEV_TIME 7, SET_COMMON_PARA
     * 0x11 and GET_COMMON_PARA 0x12). But GET_VIDEO_PARA is 0x30, that is 48, while SET_VIDEO_PARA
     * is 29, so neither code of a pair can be worked out from the other.
     */
    public final static int GET_DEV_TIME = 7;
    public final static int SET_DEV_TIME = 6;
    public final static int GET_CHANNEL_CAPTION = 9;
    public final static int GET_DEVICE_IS_CN = 91;
    public final static int SET_DEVICE_UPDATE = 13;
    public final static int GET_DEVICE_UPDATE_STATUS = 14;
    public final static int GET_DEVICE_VERSION = 12;
    public final static int GET_DEVICE_ACTIVATION = 90;
    public final static int GET_DEVICE_ABILITY = 68;
    public final static int GET_COMMON_PARA = 0x12;
    public final static int SET_COMMON_PARA = 0x11;
    public final static int GET_VIDEO_PARA = 0x30;
    public final static int SET_VIDEO_PARA = 29;
    public final static int SET_FORMAT_DISK_CONFIG = 0x39;
    public final static int SET_DEV_REBOOT_OR_SHUTDOWN = 0x25;

    public final static int GET_CHANNEL_NUM = 0x0f;

    public final static int GET_NETWORK_BLACKWHITE_LIST = 39;
    public final static int SET_NETWORK_BLACKWHITE = 38;

    public final static int GET_USER_LIST = 36;
    public final static int SET_USER_MANGE = 35;

    //云台控制
    public static final int GUI_PTZ_LOCAL_CODE_UP = 1;//上
    /**
     * The local PTZ codes have their own numbering from 1 to 40, separate from PTZ_CMD_* above;
     * 16, 23, 24, 26, 27 and 31 to 37 are not assigned here.
     */
    public static final int GUI_PTZ_LOCAL_CODE_DOWN = 2;//下
    public static final int GUI_PTZ_LOCAL_CODE_LEFT = 3;//左
    public static final int GUI_PTZ_LOCAL_CODE_RIGHT = 4;//右
    public static final int GUI_PTZ_LOCAL_CODE_RIGHTUP = 5;//右上
    public static final int GUI_PTZ_LOCAL_CODE_LEFTUP = 6;//左上
    public static final int GUI_PTZ_LOCAL_CODE_RIGHTDOWN = 7;//右下
    public static final int GUI_PTZ_LOCAL_CODE_LEFTDOWN = 8;//左下
    public static final int GUI_PTZ_LOCAL_CODE_STOP = 9;//停止

    public static final int GUI_PTZ_LOCAL_CODE_ZOOM_ASC = 10;//变倍加
    public static final int GUI_PTZ_LOCAL_CODE_ZOOM_DEC = 11;//变倍减
    public static final int GUI_PTZ_LOCAL_CODE_ZOOM_STOP = 12;//变倍停止

    public static final int GUI_PTZ_LOCAL_CODE_FOCUS_ASC = 13;//变焦加
    public static final int GUI_PTZ_LOCAL_CODE_FOCUS_DEC = 14;//变焦减
    public static final int GUI_PTZ_LOCAL_CODE_FOCUS_STOP = 15;//变焦停止

    public static final int GUI_PTZ_LOCAL_CODE_IRIS_ASC = 17;//光圈加
    public static final int GUI_PTZ_LOCAL_CODE_IRIS_DEC = 18;//光圈减

    public static final int GUI_PTZ_LOCAL_CODE_WIPE_START = 19;//雨刷启动
    public static final int GUI_PTZ_LOCAL_CODE_WIPE_STOP = 20;//雨刷停止

    public static final int GUI_PTZ_LOCAL_CODE_LIGHT_ON = 21;//灯光打开
    public static final int GUI_PTZ_LOCAL_CODE_LIGHT_OFF = 22;//灯光关闭

    public static final int GUI_PTZ_LOCAL_CODE_GO_PRESET = 25;//调用预置点

    public static final int GUI_PTZ_LOCAL_CODE_SET_PRESET = 28;//设置预置点

    public static final int GUI_PTZ_LOCAL_CODE_ASS_ON = 29;//辅助开关打开
    public static final int GUI_PTZ_LOCAL_CODE_ASS_OFF = 30;//辅助开关关闭

    public static final int GUI_PTZ_LOCAL_CODE_BACKFOCUS_ASC = 38;//后聚焦加
    public static final int GUI_PTZ_LOCAL_CODE_BACKFOCUS_DEC = 39;//后聚焦减
    public static final int GUI_PTZ_LOCAL_CODE_BACKFOCUS_STOP = 40;//后聚焦停止


    /**
     * GET is 0x46 (70) and SET is 0x45 (69); the trailing notes are identical, so only the names
     * tell them apart.
     */
    public static final int GET_COMMON_SWITCH = 0x46; //获取/设置  开关
    public static final int SET_COMMON_SWITCH = 0x45; //获取/设置  开关

    public static final int SET_3D_LOCATION = 0x47;
    public static final int SET_MANUAL_RECORD = 0x4e;    //手动录像开关
    public static final int GET_MANUAL_RECORD = 0x4f;    //获取手动录像开关
    /** 设置上传服务器手机号码 **/
    public static final int SET_USER_RESERVEPHONE = 0x58;


    public static final int GET_ADEC_CONFIG = 64;          //获取音频配置

    /**
     * The player codes are not sequential: play 1, pause 2, audio on and off 7 and 8, fast 23,
     * backward 24, step 25.
     */
    public final static int PLAYER_PLAY = 1;
    public final static int PLAYER_PAUSE = 2;
    public final static int PLAYER_STEP = 25;
    public final static int PLAYER_FAST = 23;
    public final static int PLAYER_BACKWARD = 24;
    public final static int PLAYER_OPEN_AUDIO = 7;
    public final static int PLAYER_CLOSE_AUDIO = 8;

    public final static int GET_LOGIN_FAILED_REASON = 59;

    /**
     * Here SET is 1 and GET is 2, the reverse of the one-below pattern in most pairs above.
     */
    public final static int GET_ALARM_ENABLE = 2;       //获取报警使能
    public final static int SET_ALARM_ENABLE = 1;       //设置报警使能

    public final static int SET_PRESET_CONFIG = 67;   // 添加预置点

    public final static int GET_ALARM_OUT_PORT = 65;  // 告警输出端口 0x41
    public final static int SET_ALARM_OUT_PORT = 66;  // 告警输出端口 0x42

    public final static int GET_LIGHT_CONFIG = 61;//补光灯、白光灯
    public final static int SET_LIGHT_CONFIG = 60;
    public final static int GET_DISK_INFO = 58; //获取硬盘信息
    public final static int SET_CHANNEL_CAPTION = 8;    //设置通道名称
    public final static int GET_CHANNEL_STATUS = 30;    //获取通道状态
    /**
     * 89 sits next to GET_DEVICE_ACTIVATION at 90 and GET_DEVICE_IS_CN at 91.
     */
    public final static int GET_ABILITY_ASSEMBLE = 89;     //获取集合能力参数
    public final static int SET_CHANNEL_PROTECT_ENABLE = 62;  //布防报警使能


}
