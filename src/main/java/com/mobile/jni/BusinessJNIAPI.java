/*
 * Declares the Java side of a JNI bridge: one shared object, created lazily by GetInstance, whose
 * other methods are all native and have no Java body. Every result, side effect and callback
 * therefore comes from native functions bound to these declarations. Callers pass plain values,
 * arrays and untyped Object arguments. Arrays and Objects reach native code as references, so
 * arrays can also carry values back to the caller. No ordering between the calls is checked on the
 * Java side.
 */
package com.mobile.jni;

import android.net.ConnectivityManager;

import com.mobile.common.po.ChannelCaption;

/**
 * Native methods bind by name. The name is built from the package, this class name and the method
 * name, as in Java_com_mobile_jni_BusinessJNIAPI_ followed by the mangled method name, unless
 * native code registers them with RegisterNatives. Renaming the package, the class or a method
 * therefore unlinks it, and the first call then throws UnsatisfiedLinkError. Any call made before
 * a library exporting these functions has been loaded into the process throws the same error.
 */
public class BusinessJNIAPI {

	/**
	 * Holds the object GetInstance hands out, and stays null until the first GetInstance call.
	 * Because it is public and non-final, any code may read or overwrite it. Setting it back to
	 * null makes the next GetInstance build a new object. All objects of this class call the same
	 * native functions; only the jobject passed as this differs.
	 */
	public static BusinessJNIAPI instance;

	/**
	 * Creates the object on first use and returns the same reference on later calls. Construction
	 * runs no native code, so obtaining the object initializes nothing on the native side. Native
	 * setup happens only when one of the init methods is called on it.
	 */
	static public BusinessJNIAPI GetInstance() {
		if (instance == null) {
			instance = new BusinessJNIAPI();
		}
		return instance;
	}

	/**
	 * Worked mangling example: each underscore in a native method name is written as _1 in its C
	 * symbol. This method therefore binds to
	 * Java_com_mobile_jni_BusinessJNIAPI_buss_1get_1last_1error_1code; a C function named with
	 * plain underscores would not be found.
	 */
	native public int buss_get_last_error_code();
	/**
	 * The Object parameter gives the compiler nothing to check, so any object, or null, is
	 * accepted. The native side decides which class and methods it expects, and a wrong listener
	 * type can only show up at run time. The several init declarations that follow differ only in
	 * their parameter lists, and each needs its own exported native function.
	 */
	native public  int  buss_init(String appid,String appkey,Object oBusinessNotify);
	native public  int  buss_init_ex(String oemInfo,String appid, String appSign, int autoRegister, Object oBusinessNotify);
	/**
	 * A Java boolean arrives in native code as a jboolean, an unsigned 8-bit value where true is 1
	 * and false is 0.
	 */
	native public  int  buss_init_ex1(String oemInfo,String appid, String appSign, int autoRegister, boolean enableHardWare, Object oBusinessNotify);
	native public  int  buss_init_exa(String oemInfo,String appid,String appname,String appversion,int isInner, boolean enableHardWare, Object callback);
	native public  int  buss_init_exa1(String oemInfo,String appid,String appname,String appversion, int isInner, boolean enableHardWare,String strMd5Code, Object callback);
	native public  int  buss_init_sdk(String app_id,String app_name, String app_version,String strMd5Code, int isInner, boolean enableHardWare,String edition, Object callback);
	native public  int  buss_is_login();
	native public  int  buss_register_user_by_area_config(String appid, int nAreaConfigType, boolean enableHardWare,String cusid);
	/**
	 * The long return type maps to a 64-bit jlong, so keeping the result in a Java int would cast
	 * away its upper 32 bits. The int-returning methods yield a 32-bit jint.
	 */
	native public  long buss_user_registe(String userID,String bindPhoneNumorEmail, int registeType, Object notify);
	native public  int  buss_user_registe_ex();
	native public  long buss_login(String userID, String password, int loginType, int platform, Object notify);
	/**
	 * Seven of the eleven arguments are Strings given by position alone. Passing appid and appSign
	 * in swapped order still compiles, and only native code can notice, so keep call sites in
	 * exactly this order.
	 */
	native public  long buss_login_ex(String userID, String password, int loginType, int platform, String oemInfo, String appid, String appSign, String areaID, String app_info,int areaType, Object notify);
	native public  long buss_login_with_captcha(String userID, String password,String captcha, String verity,String oemInfo, String appid, String appSign, String areaID, String app_info,int areaType, Object notify);
	native public  long buss_retrieve_user_password(String userID, int retrieveType, int value,Object notify);
	native public  long buss_set_password(String userID, String newPassword, Object notify);
	native public  long buss_modify_password(String userID, String newPassword, Object notify);
	native public  long buss_modify_username(String newUserName, Object notify);
	native public  long buss_get_user_by_connectinfo(int connectType, String connectInfo, Object notify);
	native public  long buss_device_is_belong_user(String sUserID, String sDeviceID, Object notify);
	native public  int  buss_logout();
	native public  int  buss_logout_ex();
	native public  long buss_visitor_login(Object notify);
	native public  int  buss_modify_pjsip_by_tls_enable(boolean useTLS);
	
	native public  long buss_get_download_url(int value1, int value2, Object notify);
	/**
	 * The eight value arguments alternate int and String, starting with an int.
	 * buss_is_have_new_version_ex repeats the same shape but is a separate native function despite
	 * the identical parameter list.
	 */
	native public  long buss_is_have_new_version(int value1, String value2, int value3, String value4, int value5, String value6, int value7, String value8, Object notify);
	native public  long buss_is_have_new_version_ex(int value1, String value2, int value3, String value4, int value5, String value6, int value7, String value8, Object notify);
	native public  long buss_get_turn_config(Object notify);
	native public  long buss_set_turn_config(Object turnConfig);
	
	native public  long buss_get_maintenance(Object notify);
	
	native public  int  buss_init_p2p_sdk(String oemInfo, boolean enableHardWare, Object callback,Object senderConfig);
	native public  int  buss_pt_init(String ssid,String timeout,String reliable_transmission, Object callback);
	native public  int  buss_pt_init_ex(String config, Object callback);
	/**
	 * The Android ConnectivityManager reaches native code as a local reference, which JNI keeps
	 * valid only until this call returns. To use it later, native code must create a global
	 * reference. It is the only parameter in the class with an Android type.
	 */
	native public  int  buss_initialize_native(ConnectivityManager connectivityManager);
	native public  int  buss_net_change_notify(int netType);
	native public  int  buss_init_db(String CacheDir,String username);
	native public  int  buss_init_webservice_info(String jsondata);
	native public  int  buss_update_database();
	/**
	 * String results are jstring values built by native code, and the Java side adds no default. A
	 * native NULL therefore reaches the caller as null.
	 */
	native public  String  buss_get_fluent(String stmm,int lArg);
	native public  int  buss_set_fluent(String stmm,int lArg1,int lArg2,int lArg3,int lArg4);
	native public  int  buss_set_fluent_ex(String stmm,int lArg1,int lArg2,int lArg3,int lArg4,int lArg5,int lArg6,int lArg7);
	native public  int  buss_modify_sdk_config(int lArg);
	native public  int  buss_set_video_decrypt(int nValue,String strValue,String strValue1);
	native public  int  buss_set_smart_line(int nValue,int lArg);
	native public  String  buss_get_ip_by_hostid(String pArg);
	native public  int  buss_update_directory_server_info(Object pDirectoryServerNode);
	native public  int  buss_get_directory_server_info(Object pDirectoryServerNode);
	native public  long  buss_synchronized_and_bind_device(Object host);
	native public  long  buss_get_lastest_version(int nGetVersionType,int nPlatformType,Object asyncCb);
	native public  String  buss_decode_base64_to_des_to_src(String base64data);
	native public  int  buss_make_qrcode_picture(String devName,String filePath);
	native public  int  buss_get_webserver_info(Object pWebServerNode);
	native public  int  buss_delete_record_file(int  nId);
	native public  int  buss_delete_record_file_by_path(String filePath);
	native public  int  buss_update_sip_server_cfg(Object pSiPServerConfigNode);
	native public  String  buss_get_sip_list_cfg();
	native public  String  buss_data_get_sip_userid();
	native public  long  buss_add_local_sip_server_cfg(Object pSiPServerConfigNode);
	native public  int  buss_delete_local_sip_server_cfg(String Server_id);
	native public  int  buss_pt_get_custom_tree(String parent_id,String user_id,String org_type,Object callback);
	native public  int  buss_pt_get_resource_tree(String parent_id,String user_id,String org_type,Object callback);
	native public  int  buss_pt_get_rec_template(String user_id,String device_id,String channel_id,String record_type,int record_source,Object callback);
	native public  int  buss_pt_get_rec_template_ex(String user_id,String device_id,String channel_id,String record_type,int record_source,String stream_type,int index,Object callback);
	native public  int  buss_pt_query_area_channel_num(String area_id,Object callback);
	native public  int  buss_pt_query_dev_tree(String user_id,Object callback);
	native public  int  buss_pt_query_search_tree_by_type(String user_id,String parent_id,String keyword,int search_type,int page_size,String org_type,String obj_type,Object callback);
	native public  String  buss_sdk_get_system_config();
	/**
	 * Thirteen positional arguments mix Strings and ints. bReliable and nEnable are ints rather
	 * than booleans, so callers pass int values, not true or false. strKeyStore and strTrustStore
	 * sit next to each other, so swapping them still compiles.
	 */
	native public  int  buss_pt_login(String strIP,String strUserName,String strPassword,int lPort,int bReliable,int nEnable,String strCusID,String strsslVersion,String strKeyStore,String strTrustStore,int nConnectTimeout,String strProcessID,Object callback);
	native public  int buss_update_area_sip_config(Object config);

	native public  int  buss_sip_unregiste();
	/**
	 * callback and Config are both typed Object and sit side by side. Passing them in the wrong
	 * order compiles and can fail only in native code.
	 */
	native public  int buss_init_open_sdk(String appkey, int nareaNum, Object callback,Object Config);
	native public  long buss_add_user_to_server(Object config);
	native public  int  buss_login_sip_server(Object config);
	native public  int  buss_logoff_sip_server(int type);

	native public  int buss_init_ddns_sdk(Object config);
	/**
	 * A callback object passed as an argument is a local reference, valid for this call only. If
	 * native code reports results later, it has to hold a global reference, which also keeps the
	 * callback object from being garbage collected.
	 */
	native public  long buss_add_ddns_host(Object host,Object callback);
	native public  long buss_modify_ddns_host(Object host,Object callback);
	/**
	 * The first four parameters are all ints, so the compiler cannot tell host_type, pageIndex,
	 * pageSize and sort_type apart if a call site changes their order.
	 */
	native public  long buss_refreash_hosts_public(int host_type,int pageIndex,int pageSize,int sort_type,boolean is_sort_descending,Object callback);
	native public  long buss_refreash_hosts(Object callback);
	native public  long  buss_add_host_by_id(Object host,Object callback);
	native public  long buss_delete_host(String host_id,Object callback);
	native public  long buss_add_host_by_qrcode(String dev_id,String public_key,Object callback);
	native public  String buss_get_host_info_by_qrcode(String qrcode);
	native public  long buss_get_Hostinfo(String host_id,Object callback);
	native public  int buss_add_favorite_group(String favor_id,String favor_name);
	native public  int buss_add_favorite_group_ex(String favor_id,int is_cloud,String favor_name);
	native public  int buss_add_favorite_group_with_tag(String favor_id,String favor_name,String favor_tag);
	native public  int buss_add_favorite_group_ex_with_tag(String favor_id,String favor_name,String favor_tag);
	native public  int buss_delete_favorite_group(String favor_id);
	native public  int buss_add_favorite_group_channel(String favor_id,String channel_id);
	native public  int buss_add_favorite_group_channel_ex(String favor_id,String channel_id,String host_id);
	native public  int buss_add_favorite_group_channel_ex_with_index(String favor_id,String channel_id,int index,String host_id);
	native public  int buss_delete_favorite_group_channel(String favor_id,String channel_id);
	native public  int buss_modify_favorite_group(String old_favor_id,String new_favor_id);
	native public  String buss_get_all_favorite_group();
	native public  String buss_get_all_favorite_group_ex();
	native public  String buss_get_group_by_groupid(String group_id);
	native public  String buss_get_group_by_groupid_ex(String group_id);
	native public  String buss_get_group_by_grouptag_ex(String group_tag);
	native public  String buss_get_all_sorted_hosts(String groupid);
	native public  String buss_get_all_sorted_channels(String groupid);
	native public  int buss_modify_channel_index(String groupid,int group_type,int index);
	native public  int buss_modify_channel_thumbnail(String channel_id,int thumbnail_size,String small_path);
	native public  String buss_get_peripheral_name(String host_id,int peripheral_type);
	native public  int buss_update_host_click_rate(String host_id,Object callback);

	native public  long buss_test_online(Object notify);
	native public  int buss_add_local_p2p_host(Object host);
	native public  int buss_modify_local_p2p_host_ex(Object host);
	native public  int buss_modify_local_p2p_host_ex2(Object host);
	native public  long buss_modify_local_p2p_host(Object host,Object callback);
	native public  String buss_get_all_hosts();
	native public  String buss_get_all_hosts_public(int queryFlag);
	native public  int buss_update_local_p2p_host_serverid(Object host);
	/**
	 * The String[] travels as one array reference, and native code reads its elements one by one.
	 * Java allows any element to be null, so the length and contents are whatever the caller
	 * built.
	 */
	native public  String buss_get_senior_search_record_files(String startTime,String endTime,String[] strChannelIds);
	native public  String buss_get_ordinary_search_record_files(String strFileName);
	native public  int buss_delete_all_record_file();
	native public  int  buss_modify_local_ddns_host(Object host);
	
	native public  long buss_share_host_to_user(String userID,String share_user_id, Object notify);
	native public  long buss_share_host_to_pubilc(String userID,Object notify);
	native public  long buss_disshare_host_to_user(String userID,String share_user_id, Object notify);
	native public  long  buss_disshare_host_to_pubilc(String userID,Object notify);
	/**
	 * channels is typed only as an array of Object, so elements of any class can be stored in it.
	 * The element type native code expects is not visible in the declaration.
	 */
	native public  long  buss_add_channels(String caption, Object[] channels);
	native public  long buss_dis_share_host_channel_to_user(String user_id, Object notify);
	native public  long buss_get_share_channel_list(String devid, Object notify);
	native public  long buss_get_share_channel_user_info(String devid, Object notify);
	native public  long buss_get_share_host_channel_user_info(String userID, Object notify);
	native public  long buss_share_host_channel_to_user(String other_user_account,String host_id,String array,Object notify);
	native public  long buss_get_share_users_of_host(String host_id, Object notify);
	native public  long buss_modify_host_caption(String userID,String caption, Object notify);
	native public  long buss_modify_host_caption_ex(String userID,String caption, Object notify);
	
	native public long buss_sign_all_alarms_as_readed(String useID, Object notify);
	native public long buss_get_receive_alarm_enable(Object notify);
	native public long buss_get_offline_alarm_enable(String deviceID, Object notify);
	native public long buss_set_offline_alarm_enable(int enable, String useID, Object notify);
	native public long buss_get_unread_alarm_num(Object notify);
	native public long buss_read_all_alarm_info(Object notify);
	native public long buss_delete_all_alarm(Object notify);
	native public long buss_read_alarm_info(String alarmID, Object notify);
	native public long buss_sign_alarms_as_readed(String alarmIDs, Object notify);
	native public long buss_delete_alarms(String alarmIDs, Object notify);
	/**
	 * pageIndex comes before pageCount here, while the four-argument
	 * buss_get_alarm_info_by_host_list takes pageCount before pageIndex. Both are ints, so mixing
	 * up the two orders still compiles.
	 */
	native public long buss_get_alarm_infos(int pageIndex, int pageCount, Object notify);
	native public long buss_get_alarm_info_by_alarm_id(String alarmID, Object notify);
	/**
	 * Because this name is overloaded, a by-name C function must use the long JNI symbol, which
	 * appends two underscores and the mangled argument signature. For this (String, int, int,
	 * Object) form that is
	 * Java_com_mobile_jni_BusinessJNIAPI_buss_1get_1alarm_1info_1by_1host_1list__Ljava_lang_String_2IILjava_lang_Object_2.
	 */
	native public int buss_get_alarm_info_by_host_list(String hostIDs,int pageCount, int pageIndex,Object notify);
	/**
	 * Java picks between the two overloads by argument list alone. A call with these eight
	 * arguments selects this one, which returns a 64-bit long instead of an int. Its long symbol
	 * ends in the mangled form of (String, int, String, int, int, String, String, Object).
	 */
	native public long buss_get_alarm_info_by_host_list(String strTime, int pageCount, String userID, int pageIndex, int alarmType, String hostID, String hostCaption,Object notify);
	native public long buss_get_alarm_type(Object notify);
	native public long buss_set_receive_alarm_enable(int enable,Object notify);
	native public long buss_delete_alarms_no_user(String alarmIDs,Object notify);
	
	native public long buss_add_feedback(String title, String content,String type, String types,String phone, String email,String qq,Object notify);
	
	native public long buss_get_cloud_syn_identifycode_by_email(String sAccount, String sTo,int nMaxModuleCount, int nMaxCloudCount,int language,Object notify);
	native public long buss_get_identifycode_by_email(String sAccount, String sTo,int nLevel,int language,Object notify);
	native public long buss_get_identifycode_by_phone(String sAccount, String sDeviceID,int nLevel,int nType,int language,Object notify);
	native public long buss_bind_phone_num(String userID, String bindPhoneNum,Object notify);
	native public long buss_bind_email(String userID, String bindEmailAccount,Object notify);
	native public long buss_check_identity_code(String userID,String code,Object notify);
	
	native public long buss_check_identity_code_for_easylive(String userID,String phoneNumOrAccount,String OldphoneNumOrAccount,Object notify);
	native public long buss_get_all_device_for_sync(String userID,String cloudPwd, Object notify);
	native public long buss_synchronize_host_for_easylive(String userID, String TAG1,String TAG2, int TAG3,String TAG4, Object notify);
	native public long buss_synchronize_host(Object notify);
	native public String buss_synchronize_devices(String devices);
	native public int buss_synchronize_local_hosts_to_platform(String userID, int type, int flag);
	
	native public  long buss_modify_device_version_ex(String containerID,int type1,String version1,int type2,String version2,int type3,String version3,int type4,String version4,Object notify);
	native public  long buss_get_device_version_info_ex(String containerID, Object notify);
	native public  long buss_modify_device_version(String containerID,int type1,String version1,int type2,String version2,int type3,String version3,int type4,String version4,Object notify);
	native public  long buss_get_device_version_info(String containerID, Object notify);
	
	/**
	 * The start and end times are typed as Object, so the compiler accepts any object for them.
	 * The other six arguments are plain Strings and ints passed by position.
	 */
	native public int buss_add_record_file(String strFileName, String strFilePath,Object function_record_start_time,Object function_record_end_time,int record_type,String record_channel_id,int history_type,String device_id);
	
	native public int buss_modify_channel_caption(String createTime, String caption);
	native public long buss_set_host_cloud_info(String channelid, String info, Object UserNotify);
	native public String buss_get_host_cloud_info(String channelid);
	native public int buss_modify_host_is_online(String channelid, int isOnline);
	native public long buss_get_host_channel_count(String hostname, Object notify);
	native public int buss_modify_cloud_account(Object cloudStruct);
	native public int buss_modify_cloud_record_strategy(Object cloudrecorder);
	native public int buss_delete_cloud_account(String ID);
	native public int buss_delete_cloud_record_strategy(String ID);
	native public String buss_get_all_cloud_record_strategy();
	native public String buss_get_all_cloud_account();
	native public int buss_add_cloud_record_strategy(Object cloudrecorder);
	native public int buss_add_cloud_account(Object cloudStruct);
	
	native public String buss_get_server_url();
	
	
	/**
	 * Unlike most numeric arguments in this class, type is a 64-bit long here and in the two stop
	 * calls that follow, so an int value widens to it without a cast.
	 */
	native public long buss_start_task(long type);
	native public long buss_stop_task(long type);
	native public long buss_stop_task_ex(long type);
	native public int buss_pt_get_item_by_id(String item_id,String caption,Object notfiy);
	
	native public int buss_pt_query_log_by_source_obj(String id,String start_time,String end_time,int page_index,int page_size,Object notfiy);
	native public int buss_pt_get_item_by_id_ex(String item_id,String caption,Object notfiy);
	native public int buss_pt_query_obj_by_parent_id(String id,String user_id,String obj_type,long page_index,String keyword,Object notfiy);

	native public long buss_pt_sdk_find_file_ex(int handle, Object file, Object result, Object callBack);
	native public int buss_pt_get_all_ms(Object cb);
	/**
	 * hWnd is an Object here, while the buss_sdk_hardplay_start family takes hWnd as an int. A
	 * value of one declared type therefore cannot be passed to the other without conversion.
	 */
	public native int buss_sdk_realplay_start(int lRealPlayHandle,Object hWnd, Object callBack, Object callBack2);
	public native int buss_sdk_realplay_stop(int lRealPlayHandle);
	public native int buss_sdk_realplay_stop_destory(int lRealPlayHandle);
	public native int buss_sdk_realplay_capture_pic(int lRealPlayHandle, int channel, String name);
	public native int buss_sdk_realplay_open_sound(int lRealPlayHandle);
	public native int buss_sdk_realplay_close_sound(int lRealPlayHandle);
	public native int buss_sdk_realplay_set_volumn(int lRealPlayHandle, int volumn);
	/**
	 * Java arrays are passed by reference, so native code can write a value into volumn that the
	 * caller reads after the call returns. The caller allocates the array, and the int return
	 * value is separate from anything written into it.
	 */
	public native int buss_sdk_realplay_get_volumn(int lRealPlayHandle, int[] volumn);
	public native int buss_sdk_realplay_get_rx_bytes_per_sec(int lRealPlayHandle);
	public native int buss_sdk_hardplay_start(int lHardPlayHandle, int hWnd, Object callBack, Object callBack2,Object callBackEx);
	public native int buss_sdk_hardplay_start_ex(int lHardPlayHandle, int hWnd, Object callBack, Object callBack2,Object callBackEx);
	public native int buss_sdk_hardplay_start_ex2(int lHardPlayHandle, int nStreamType, int hWnd, Object callBack, Object callBack2,Object callBackEx);
	/**
	 * Twelve positional arguments mix ints, Strings and two Objects. pos_x, pos_y and status are
	 * adjacent ints, so nothing but the native side notices if their order is changed.
	 */
	public native long buss_sdk_get_picture_ex(int lRealPlayHandle , int nChannel, String szImgName, String chColor, String szFormatString, int widgetIndex, int ipc_pos, Object callBack, int pos_x, int pos_y, int status,Object args);

	public native long buss_sdk_get_alert_channel_list(int lRealPlayHandle, Object callBack);
	public native long buss_sdk_get_alert_channel_config(int lRealPlayHandle, int channelNb,Object callBack);
	public native long buss_sdk_upload_alert_channel_config(int lRealPlayHandle, Object stru, Object callBack);
	native public long buss_sdk_get_face_lib_config(int handle, int index,int is_get_list,Object callBack);
	native public String buss_open_sdk_add_user_to_server(String uinfo);
	native public long buss_sdk_set_face_lib_config(int handle, int index,String strAction ,String stru,Object callBack);
	native public long buss_pt_get_objs_by_area_id(String area_id, String area_id_type,Object callback);
	native public int buss_sdk_start_upload_face_pic(int handle, Object file, Object callback);
	/**
	 * Nothing on the Java side ties len to data.length, so the caller keeps len within the array
	 * it passes.
	 */
	native public int buss_sdk_upload_face_pic_send(int handle, byte[] data, int len);
	native public int buss_sdk_stop_upload_face_pic(int handle);
	native public int buss_sdk_start_talk(int handle, Object callBack, int nPttTalk, Object userdata) ;

	native public String buss_get_all_record_files();

	native public String buss_get_record_files(int type, int category);

	public native String buss_get_user_info();

    native public int buss_change_ip(int type, String create_time, Object configNode);
    native public int buss_sdk_search_finished_response(Object callBack);
    native public int buss_sdk_start_search_smart_ipc(String mac, String ip, String user, String password, Object callBack);
    native public int buss_sdk_start_search_smart_ipc_ex(int type, String mac, String ip, String user, String password, Object callBack);
    native public int buss_sdk_start_search_smart_ipc_by_device_code(String deviceCode, String mac, String ip, String user, String password, Object callBack);
    native public int buss_sdk_start_search_smart_ipc_by_device_code_ex(int type, String deviceCode, String mac, String ip, String user, String password, Object callBack);
    native public int buss_sdk_stop_search_smart_ipc(int handle);

    native public String buss_get_wifi_info(String ddInfo);
    native public int buss_set_wifi_info(String info, String host_id, boolean add_wifi);

    /**
     * Returns a 64-bit long, which the buss_sdk_play_* calls below that take a long parameter
     * accept without any narrowing cast.
     */
    native public long buss_sdk_play_open_file(int handle, Object callBack, String condition);
    native public int buss_sdk_play_close_file(long handle);
    native public int buss_sdk_play_play(long handle);
    native public int buss_sdk_play_pause(long handle);
    native public int buss_sdk_play_stop(long handle);
    native public int buss_sdk_play_step(long handle);
    native public int buss_sdk_play_fastbackward(long handle);
    native public int buss_sdk_play_fast(long handle, int fast);
    native public int buss_sdk_play_set_pos(long handle, int pos);
    native public int buss_sdk_play_get_pos(long handle);
    native public int buss_sdk_play_get_total_time(int handle);
    native public int buss_sdk_play_get_play_time(long handle);

    native public int buss_sdk_play_capture_pic(long handle, int ch, String name);
    native public long buss_sdk_play_open_audio(long handle);
    native public int buss_sdk_play_close_audio(long handle);
    native public int buss_sdk_play_set_volumn(int handle, int processID);
    native public int buss_sdk_play_get_volumn(int handle, int[] handle1);

    native public int buss_sdk_start_record(int handle, String name);
    native public int buss_sdk_stop_record(int handle);
    native public int buss_sdk_start_record_amr(int handle, String name);
    native public int buss_sdk_stop_record_amr(int handle);
    native public int buss_sdk_stop_all_record(int handle);

    native public int buss_sdk_playback_start_record(int handle, String name, int rec_type);
    native public int buss_sdk_playback_stop_record(int handle);

    native public long buss_sdk_find_file(int handle, int channel, int sensor, String strCondition, Object objCondition, Object callBack1, Object callBack2);
    /**
     * file_count and file_info are caller-allocated arrays that native code can fill in place.
     * This is how an int-returning call can hand back more than one value.
     */
    native public int buss_sdk_find_file_next(int handle, int[] file_count, Object[] file_info);
    native public int buss_sdk_find_file_close(int handle);

    native public int buss_sdk_stop_talk(int handle);
    native public int buss_sdk_reject_talk(int handle, int channel);
    native public int buss_sdk_talk_control(int handle, int param, int jpegSize);

    native public int buss_sdk_ptz_control(int handle, int ptz_command, Object callBack);
    native public int buss_sdk_ptz_control_ex(int handle, Object args);
    native public int buss_sdk_ptz_control_ex2(int handle,Object args, int smartSpeed);
    native public int buss_sdk_ptz_control_ex3(int handle, Object args, int smartSpeed);
	/**
	 * The only native method here without the buss_ prefix. Its name has no underscores, so it
	 * binds to Java_com_mobile_jni_BusinessJNIAPI_SendAudioData. As with the face upload send, len
	 * is passed apart from the array and is not checked against bytes_PCM.length in Java.
	 */
	native public int SendAudioData(byte[] bytes_PCM , int len);
	native public String buss_sdk_get_sys_config(String key);
	native public int buss_sdk_set_sys_config(String key, String value);

	native public String buss_sdk_aliyun_encrypt(String userid);
	native public String buss_sdk_aliyun_decrypt(String userid);
	native public int buss_sdk_video_decrypt(int channelId,String key);
	/**
	 * The set and get forms share one parameter list. config is passed as a reference, so native
	 * code can read or write its fields through JNI, while the int cmd and nChannel select nothing
	 * on the Java side.
	 */
	native public long buss_sdk_set_config_ex(int handle, int nChannel, int cmd,Object config,Object callBack);
	native public long buss_sdk_get_config_ex(int handle, int nChannel, int cmd,Object config,Object callBack);
	native public int buss_sdk_set_config(int handleTemp, int i, int lCmd, Object result1);
	native public int buss_sdk_get_config(int handle, int channel,int cmd,Object result);
	/**
	 * ChannelCaption[] is the only array typed with a project class, so the compiler rejects an
	 * array of any other element type. The two int[] arrays beside it are further reference
	 * arguments, and count is passed separately from all three array lengths.
	 */
	native public int buss_sdk_get_channel_config(int handle,int count,int[] channelids,int[] mapIset,ChannelCaption[] mapData);
	native public int buss_sdk_change_logon_host_info(int handle,int channelNum, int nestSingle,Object hostidss);
	native public int buss_sdk_is_logon(int handle);
	native public int buss_sdk_logon_host(String host);
	native public int buss_sdk_logon_host_by_p2ptype(String host);
	native public int buss_sdk_logon_host_by_type(int type, String host, int channelNum, int flag, Object callBack);
	native public int buss_sdk_logoff_host(int handle);
	native public int buss_sdk_delete_all_host();
	native public int buss_sdk_package_file_ex(int handle, int index,Object condition,Object callback);
	native public int buss_sdk_set_system_config(String config);
	native public String buss_sdk_get_tomd5_tobase64_code(String strKey);
    native public int buss_sdk_change_sip_config();
    native public String buss_get_video_decrypt(int serverType, String strUrl);

    native public int  buss_sdk_start_audio_recording_ex(int handle, int index,String record_name);
    native public int buss_sdk_stop_audio_recording_ex(int handle,int flag);
    native public long buss_sdk_start_audio_recording_play_ex(int handle, int indext,String record_name);
    native public long buss_sdk_stop_audio_recording_play_ex(long handle);
    native public long buss_sdk_add_audio_recording_ex(int handle, int index, Object recording, int flag, Object callBack);
    native public long buss_sdk_batch_add_audio_recording_ex(int handle, Object recordings, Object callBack);
    native public long buss_sdk_manage_audio_recording(int handle, int index, Object recording, int flag, Object callBack);
    native public long buss_sdk_delete_audio_recording(int handle, String record_name, Object callBack);
    native public long buss_sdk_play_audio_recording(int handle, String record_name, Object callBack);
    native public long buss_sdk_play_audio_recording_ex(int handle, int index, String record_name, Object callBack);

    native public int buss_sdk_get_rx_bytes_per_sec(int handle,int flag);
    native public String buss_sdk_get_qrcode(String record_name,String path,String event_name);
	native public long buss_sdk_get_picture(String channel_name, String path, String index_width,int index_height, int ret_height, Object callback, int rect_x, int rect_y,Object record_name);
    native public int buss_sdk_set_video_quality(int playhandle, int channelID,int stream_type,int quality);
    native public int buss_sdk_set_video_quality_ex(int playhandle, int channelID,int stream_type,int quality,int arg1,int arg2,int arg3,int arg4);
    native public int buss_sdk_set_log_config(int level, int flag);
    native public int buss_sdk_hardplay_stop(int playhandle,int channelID);
    native public int buss_sdk_hardplay_capture_pic(int playhandle,int channelID,String name);
    native public int buss_sdk_hardplay_open_audio(int playhandle);
    native public int buss_sdk_hardplay_close_audio(int playhandle);
    native public int buss_sdk_hardplay_set_volumn(int playhandle,int volumn);
    native public int buss_sdk_hardplay_get_volumn(int playhandle,int[] volumn);
    /**
     * Combines an Object args, an int value and an int[] result. The array is the channel through
     * which native code can return data beyond the int return value.
     */
    native public int buss_sdk_hardplay_control(int playhandle,int command,Object args,int value,int[] result);
    native public int buss_ms_sdk_hardplay_stop(int playhandle);

   native public String buss_sdk_get_med_transport_ip(int playhandle);
   native public long buss_sdk_get_external_device_list(int playhandle,Object notify);
   native public long buss_sdk_get_audio_channel_list_ex(int playhandle,Object callBack);
   native public long buss_sdk_get_audio_recording_list (int playhandle,Object callBack);
   native public long buss_sdk_get_audio_recording_list_ex(int position, int typepoint, Object type);
   native public long buss_sdk_start_audio_arm_play(int playhandle, String index);
   native public int buss_sdk_stop_audio_arm_play(long lplayhandle);
   native public int buss_sdk_start_channel_talk(int bPttTalki,int nChannel,Object bPttTalk1, int lTalkHandlex, Object void_test);
   
   native public String buss_sdk_get_qrcode_ex(String record_name,String path,String event_name, String mac);
	native public  int buss_sdk_dev_cloudupdate_begin_update(int playhandle, int channelhandle,Object callBack);
	native public  int buss_sdk_dev_cloudupdate_get_stat(int playhandle, int channelhandle,Object callBack);
	/**
	 * types is an int array passed together with a separate index, and no Java code relates index
	 * to types.length.
	 */
	native public long  buss_sdk_dev_cloudupdate_get_versioninfo(int playhandle, int channelhandle,int[] types,int index,Object callBack);

	native public long buss_sdk_play_set_video_decrypt(long playhandle, String decrpteKey);

	native public long buss_sdk_get_upload_face_pic_progress(int handle, int index, Object callback);

    /**
     * userName and serial are both Strings in adjacent positions, so exchanging them compiles
     * without warning, as with the other String-heavy calls here.
     */
    native public int buss_pt_get_user_info_by_user_id(String userName, String serial, Object callBack);
}
