package com.mobile.opensdk;

/** 自动生成文件，主要用于资源访问 */
public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int colorAccent = 2131099717;
        public static final int colorPrimary = 2131099719;
        public static final int colorPrimaryDark = 2131099720;
    }

    public static final class string {
        private string() {
        }

        public static final int get = 2131820835;
        public static final int host_caption = 2131820883;
        public static final int plan_type_line = 2131821000;
        public static final int plan_type_old = 2131821001;
        public static final int plan_type_rectangle = 2131821002;
        public static final int restart = 2131821036;
        public static final int self_test = 2131821050;
        public static final int set = 2131821051;
        public static final int shutdown = 2131821053;
        public static final int td_ali_device_error_db_exist = 2131821078;
        public static final int td_ali_device_not_in_windows = 2131821079;
        public static final int td_cmd_alert_type_face_alarm = 2131821080;
        public static final int td_cmd_alert_type_video_alert = 2131821081;
        public static final int td_cmd_type_adv_motion_alarm = 2131821082;
        public static final int td_cmd_type_alert_enable = 2131821083;
        public static final int td_cmd_type_laster = 2131821084;
        public static final int td_cmd_type_pause_state = 2131821085;
        public static final int td_cmd_type_whitelight = 2131821086;
        public static final int td_default_error = 2131821087;
        public static final int td_device_logon_failed_busy = 2131821088;
        public static final int td_device_logon_failed_morelogon = 2131821089;
        public static final int td_device_logon_failed_none = 2131821090;
        public static final int td_device_logon_failed_not_encryp = 2131821091;
        public static final int td_device_logon_failed_password = 2131821092;
        public static final int td_device_logon_failed_username = 2131821093;
        public static final int td_device_not_have_agreement = 2131821094;
        public static final int td_device_not_have_auth = 2131821095;
        public static final int td_device_not_set_auth = 2131821096;
        public static final int td_device_not_support = 2131821097;
        public static final int td_device_ptz_failed = 2131821098;
        public static final int td_device_ptz_lock = 2131821099;
        public static final int td_device_ptz_lower = 2131821100;
        public static final int td_https_access_token_invalid = 2131821101;
        public static final int td_https_appkey_error = 2131821102;
        public static final int td_https_appkey_is_null = 2131821103;
        public static final int td_https_appkey_not_matched = 2131821104;
        public static final int td_https_data_error = 2131821105;
        public static final int td_https_network_anomaly = 2131821106;
        public static final int td_https_no_white_list = 2131821107;
        public static final int td_https_param_error = 2131821108;
        public static final int td_https_request_error = 2131821109;
        public static final int td_https_server_error = 2131821110;
        public static final int td_https_token_expire = 2131821111;
        public static final int td_sdk_data_exist = 2131821112;
        public static final int td_sdk_device_already_open_sound = 2131821113;
        public static final int td_sdk_device_already_play = 2131821114;
        public static final int td_sdk_device_already_playback = 2131821115;
        public static final int td_sdk_device_already_talk = 2131821116;
        public static final int td_sdk_device_not_online = 2131821117;
        public static final int td_sdk_device_not_open_sound = 2131821118;
        public static final int td_sdk_device_not_talk = 2131821119;
        public static final int td_sdk_device_otherdevice_talk = 2131821120;
        public static final int td_sdk_device_playback_isplay = 2131821121;
        public static final int td_sdk_device_share_user_not_exist = 2131821122;
        public static final int td_sdk_device_share_user_not_self = 2131821123;
        public static final int td_sdk_device_video_already_record = 2131821124;
        public static final int td_sdk_device_video_isplay = 2131821125;
        public static final int td_sdk_device_video_not_play = 2131821126;
        public static final int td_sdk_device_video_not_record = 2131821127;
        public static final int td_sdk_device_video_play_failed = 2131821128;
        public static final int td_sdk_device_video_record_failed = 2131821129;
        public static final int td_sdk_hw_local_decoder_error = 2131821130;
        public static final int td_sdk_local_playback_isplay = 2131821131;
        public static final int td_sdk_local_playback_not_play = 2131821132;
        public static final int td_sdk_local_playback_play_end = 2131821133;
        public static final int td_sdk_local_playback_play_failed = 2131821134;
        public static final int td_sdk_local_playback_stop_failed = 2131821135;
        public static final int td_sdk_local_playback_vdecrypt_failed = 2131821136;
        public static final int td_sdk_local_playback_video_encrypt = 2131821137;
        public static final int td_sdk_param_error = 2131821138;
        public static final int td_sdk_ptz_not_support_preset = 2131821139;
        public static final int td_sdk_setting_face_not_support = 2131821140;
        public static final int td_video_close_sound_failed = 2131821141;
        public static final int td_video_hardplay_decode_buffer_full = 2131821142;
        public static final int td_video_hardplay_file_not_exist = 2131821143;
        public static final int td_video_hardplay_first_frame = 2131821144;
        public static final int td_video_hardplay_max_count = 2131821145;
        public static final int td_video_hardplay_play_failed = 2131821146;
        public static final int td_video_hardplay_play_over = 2131821147;
        public static final int td_video_hw_decoder_capture_picture = 2131821148;
        public static final int td_video_hw_hard_decoder_error = 2131821149;
        public static final int td_video_hw_local_decoder_error = 2131821150;
        public static final int td_video_not_support_talk = 2131821151;
        public static final int td_video_open_sound_failed = 2131821152;
        public static final int td_video_playback_device_busy = 2131821153;
        public static final int td_video_playback_find_failed = 2131821154;
        public static final int td_video_playback_find_no_file = 2131821155;
        public static final int td_video_playback_others_using = 2131821156;
        public static final int td_video_realplay_decode_buffer_full = 2131821157;
        public static final int td_video_realplay_device_busy = 2131821158;
        public static final int td_video_realplay_first_frame = 2131821159;
        public static final int td_video_realplay_front_no_video = 2131821160;
        public static final int td_video_realplay_hw_real_decoder_error = 2131821161;
        public static final int td_video_realplay_lost_video = 2131821162;
        public static final int td_video_realplay_stop = 2131821163;
        public static final int td_video_realplay_video_decrypt_failed = 2131821164;
        public static final int td_video_realplay_video_encrypt = 2131821165;
        public static final int td_video_start_talk_failed = 2131821166;
        public static final int td_video_start_talk_success = 2131821167;
        public static final int td_video_talk_stop_from_dev = 2131821168;
        public static final int tddeviceauthend = 2131821169;
        public static final int tddevicelogonbusy = 2131821170;
        public static final int tddevicelogonconnect = 2131821171;
        public static final int tddevicelogondisconnect = 2131821172;
        public static final int tddevicelogonlock = 2131821173;
        public static final int tddevicelogonnotencryp = 2131821174;
        public static final int tddevicelogonoffline = 2131821175;
        public static final int tddevicelogononline = 2131821176;
        public static final int tddevicelogonpwderror = 2131821177;
        public static final int tddevicelogonusernameerror = 2131821178;
        public static final int tddevicestoptalk = 2131821179;
        public static final int tdplaybacktypefile = 2131821180;
        public static final int tdplaybacktypetime = 2131821181;
        public static final int tdptzcommandcallcruise = 2131821182;
        public static final int tdptzcommandcallpreset = 2131821183;
        public static final int tdptzcommanddeletepreset = 2131821184;
        public static final int tdptzcommanddown = 2131821185;
        public static final int tdptzcommandfocuson = 2131821186;
        public static final int tdptzcommandfocusout = 2131821187;
        public static final int tdptzcommandleft = 2131821188;
        public static final int tdptzcommandleftdown = 2131821189;
        public static final int tdptzcommandleftup = 2131821190;
        public static final int tdptzcommandright = 2131821191;
        public static final int tdptzcommandrightdown = 2131821192;
        public static final int tdptzcommandrightup = 2131821193;
        public static final int tdptzcommandsetpreset = 2131821194;
        public static final int tdptzcommandstop = 2131821195;
        public static final int tdptzcommandstopcruise = 2131821196;
        public static final int tdptzcommandup = 2131821197;
        public static final int tdptzcommandzoomin = 2131821198;
        public static final int tdptzcommandzoomout = 2131821199;
        public static final int tdtalktochannel = 2131821200;
        public static final int tdtalktonvr = 2131821201;
        public static final int tdvideomainstream = 2131821202;
        public static final int tdvideosubstream = 2131821203;
        public static final int time = 2131821207;
        public static final int user_add = 2131821343;
        public static final int user_delete = 2131821344;
        public static final int user_modify = 2131821345;
        public static final int zone = 2131821424;
    }
}
