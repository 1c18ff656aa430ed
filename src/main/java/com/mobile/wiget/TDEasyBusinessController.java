/*
 * Routes application calls to the native business layer held by BusinessJNIAPI.GetInstance(),
 * adding Java-side handling only where native code returns JSON or needs objects built for it.
 * Most methods forward their arguments unchanged and return the native int or long result. A
 * handful parse JSON strings into TDSipInfo, AccountManagerEntity or RecodeFile lists, and the SIP
 * helpers near the end copy TDSipInfo fields into SipConfig before calling the native add, update
 * or delete entry points. Playback on a SurfaceView uses state owned by BusinessController:
 * sdkHardplayStart stores a SurfaceViewEx under the view id, and sdkClearSurface later looks up an
 * entry by that id. The single instance comes from getInstance, which creates the base
 * controller's instance first.
 */
package com.mobile.wiget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.mobile.common.po.ChannelCaption;
import com.mobile.common.po.Client_PTZ_Command;
import com.mobile.common.po.HardPlayInfo;
import com.mobile.common.po.LogonHostInfo;
import com.mobile.common.po.P2PFileInfo;
import com.mobile.common.po.RealPlayInfo;
import com.mobile.common.po.TalkInfo;
import com.mobile.common.po.WebServerInfo;
import com.mobile.common.vo.AccountManagerEntity;
import com.mobile.common.vo.FileInfo;
import com.mobile.common.vo.RecodeFile;
import com.mobile.common.vo.SipConfig;
import com.mobile.common.vo.SurfaceViewEx;
import com.mobile.jni.BusinessJNIAPI;
import com.mobile.opensdk.bean.TDSipInfo;
import com.mobile.opensdk.business.TDDeviceInfo;
import com.mobile.wiget.audiovideo.SW_VideoPlayerByOpenGL;
import com.mobile.wiget.util.L;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TDEasyBusinessController extends BusinessController {

	/**
	 * Holds the one instance handed out by getInstance; it is created lazily on the first request
	 * and is never reset in this class.
	 */
	private static TDEasyBusinessController uniqueInstance;


	/**
	 * Synchronized on the class, so two threads asking at once cannot both see null and build two
	 * objects. BusinessController.getInstance() runs first, with its result ignored, so the base
	 * singleton exists before this one is built. Once uniqueInstance is set, later calls skip both
	 * steps and return the stored object.
	 */
	public synchronized static TDEasyBusinessController getInstance() {
		if (uniqueInstance == null) {
			BusinessController.getInstance();
			uniqueInstance = new TDEasyBusinessController();
		}
		return uniqueInstance;
	}


	/**
	 * Reads the native SIP server list as a JSON array and maps each element into a TDSipInfo. A
	 * null string yields an empty list plus a log line, never null. optString and optInt fill
	 * missing keys with an empty string and 0, so an element {"sId":"a","iSipPort":5060} becomes
	 * server id a, SIP port 5060, empty IPs and STUN port 0.
	 */
	public List<TDSipInfo> getSipListCfg() {
		String strJson = BusinessJNIAPI.GetInstance().buss_get_sip_list_cfg();
		List<TDSipInfo> infos = new ArrayList<TDSipInfo>();
		if (strJson == null) {
			L.e("BusinessController", "json == null");
		} else {
			try {
				JSONArray jsonArray2 = new JSONArray(strJson);
				JSONObject jsonObj2;
				// A non-object element makes getJSONObject throw, which ends the loop in the catch
				// below. Entries added before that element stay in the returned list, unlike the
				// record-file parsers, which discard everything on error.
				for (int i2 = 0; i2 < jsonArray2.length(); i2++) {
					jsonObj2 = jsonArray2
							.getJSONObject(i2);

					TDSipInfo info = new TDSipInfo();
					info.setStrServerId(jsonObj2.optString("sId"));
					info.setStrSipIp(jsonObj2.optString("sSipIp"));
					info.setSipPort(jsonObj2.optInt("iSipPort"));
					info.setStrStunIp(jsonObj2.optString("sStunIp"));
					info.setStunPort(jsonObj2.optInt("iStunPort"));
					infos.add(info);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return infos;
	}


	/**
	 * @return true if a registered (non-visitor) user is logged in
	 */
	boolean isUserLogin() {
		// The user record comes from native code as a JSON object; a null or empty string means
		// there is no session and gives false before any parsing.
		String strJson = BusinessJNIAPI.GetInstance().buss_get_user_info();
		if (strJson == null || strJson.equals("")) {
			return false;
		}
		JSONObject jobject = null;
		String userName = "";
		try {
			jobject = new JSONObject(strJson);

			// getString throws when name is absent, and the catch below turns that into false.
			userName = jobject.getString("name");
			// The empty branch is the success path: only a non-empty name other than visitor falls
			// through to return true, so a visitor session counts as not logged in.
			if (null != userName && !userName.equals("") && !userName.equals("visitor")) {

			} else {
				L.e("BusinessController", "is visitor login");
				return false;
			}

		} catch (JSONException e) {
			L.e("BusinessController", "error " + e.getMessage());
			e.printStackTrace();
			return false;
		}
		return true;
	}

	/**
	 * @return true if a user or a visitor is logged in
	 */
	boolean isUserOrVisitorLogin() {
		// Same source and parsing as isUserLogin, except that any non-empty name passes, visitor
		// included. A missing name key or malformed JSON still gives false.
		String strJson = BusinessJNIAPI.GetInstance().buss_get_user_info();
		if (strJson == null || strJson.equals("")) {
			return false;
		}
		JSONObject jobject = null;
		String userName = "";
		try {
			jobject = new JSONObject(strJson);
			userName = jobject.getString("name");
			return !(userName == null || userName.equals(""));

		} catch (JSONException e) {
			L.e("BusinessController", "error " + e.getMessage());
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Returns the native int result without interpreting it.
	 */
	public int updateDatabase() {
		return BusinessJNIAPI.GetInstance().buss_update_database();
	}


	/**
	 * obj is handed to native code unchanged and the long result is returned as is; most of the
	 * long-returning wrappers below follow this same shape.
	 */
	public long testOnline(Object obj) {
		return BusinessJNIAPI.GetInstance().buss_test_online(obj);
	}

	/**
	 * -1 is treated as an invalid handle: it is logged and returned as is without reaching native
	 * code, so callers get back the same -1 they passed in.
	 */
	public int sdkIsLogon(int logonfd) {
		if (logonfd == -1) {
			L.e("BusinessController", "logonfd == -1");
			return -1;
		}
		return BusinessJNIAPI.GetInstance().buss_sdk_is_logon(logonfd);
	}

	/**
	 * Builds an AccountManagerEntity from the native user record. All five keys, id, name, phone,
	 * country and email, are read with getString, so if any one is missing the call returns null
	 * rather than a partly filled entity. A null or empty record also returns null.
	 */
	AccountManagerEntity getUserInfo() {
		String strJson = BusinessJNIAPI.GetInstance().buss_get_user_info();
		if (strJson == null || strJson.equals("")) {
			L.e("BusinessController", "json == null || json.equals('')");
			return null;
		}
		JSONObject jobject = null;
		AccountManagerEntity userInfo = new AccountManagerEntity();
		try {
			jobject = new JSONObject(strJson);
			String id = jobject.getString("id");
			String userName = jobject.getString("name");
			String phoneNum = jobject.getString("phone");
			String country = jobject.getString("country");
			String email = jobject.getString("email");
			userInfo.setId(id);
			userInfo.setUsername(userName);
			userInfo.setMail(email);
			userInfo.setPhoneNum(phoneNum);
			userInfo.setCountry(country);
		} catch (JSONException e) {
			L.e("BusinessController", "error " + e.getMessage());
			e.printStackTrace();
			return null;
		}
		return userInfo;
	}

	/**
	 * Forwards the email code request with all five arguments in the order received; the native
	 * long result is returned unchecked.
	 */
	public long getIdentifycodeByEmail(String private_key, String email,
									   int country_id, int type, Object obj) {
		return BusinessJNIAPI.GetInstance().buss_get_identifycode_by_email(
				private_key, email, country_id, type, obj);
	}

	public long retrieveUserPassword(String name, int iLanNo, int iTypeNo,
									 Object obj) {
		return BusinessJNIAPI.GetInstance().buss_retrieve_user_password(name,
				iLanNo, iTypeNo, obj);
	}

	/**
	 * Registration and SIP unregistration take no arguments and return the native int.
	 */
	public int userRegisteEx() {
		return BusinessJNIAPI.GetInstance().buss_user_registe_ex();
	}

	public int sipUnregiste() {
		return BusinessJNIAPI.GetInstance().buss_sip_unregiste();
	}


    /**
     * The user name and code go to native code as received; no format check happens on the Java
     * side.
     */
    public long checkIdentityCode(String strUserName, String strIdentifycode, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_check_identity_code(strUserName, strIdentifycode, obj);
    }


    /**
     * All four login values and obj go to buss_login in the order received.
     */
    public long login(String strUsername, String strPassword, int strLanNo, int strCountryNo, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_login(strUsername, strPassword, strLanNo, strCountryNo, obj);
    }

    /**
     * Starts a visitor session through native code with only obj; no credentials are passed.
     */
    public long loginVisitor(Object obj) {
        return BusinessJNIAPI.GetInstance().buss_visitor_login(obj);
    }

    public int logout() {
        return BusinessJNIAPI.GetInstance().buss_logout();
    }

    public long refreashHosts(Object obj) {
        return BusinessJNIAPI.GetInstance().buss_refreash_hosts(obj);
    }

    /**
     * Overload with region, paging and ordering arguments; it calls the native public-host refresh
     * instead of the buss_refreash_hosts call used by the one-argument version.
     */
    public long refreashHosts(int nRegionId, int iPageStart, int iPageSize, int iOrderByType, boolean isAsc, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_refreash_hosts_public(nRegionId, iPageStart, iPageSize, iOrderByType, isAsc, obj);
    }

    /**
     * 停止 一个运行 任务
     *
     * @param taskId
     * @return
     */
    public long stopTask(int taskId) {
        // The int taskId is passed straight through and the native long result is returned without
        // checking.
        return BusinessJNIAPI.GetInstance().buss_stop_task(taskId) ;
    }

    /**
     * The phone number and code are forwarded unchanged; bindEmail below works the same way for an
     * address.
     */
    public long bindPhoneNum(String strPhoneNum, String strCode, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_bind_phone_num(strPhoneNum, strCode, obj);
    }

    public long bindEmail(String strEmail, String sCode, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_bind_email(strEmail, sCode, obj);
    }

    /**
     * The QR text and password go to native code as received.
     */
    public long addHostByQRcode(String strQR_code, String sUserPass, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_add_host_by_qrcode(strQR_code, sUserPass, obj);
    }

    public long modifyHostCaptionex(String hostId, String name, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_modify_host_caption_ex(hostId, name, obj);
    }

    /**
     * Unlike modifyHostCaptionex, this channel rename returns an int and takes no obj.
     */
    public int modifyChannelCaption(String channelId, String newName) {
        return BusinessJNIAPI.GetInstance().buss_modify_channel_caption(channelId, newName);
    }


    /**
     * Two logon paths for the same host id: this one calls buss_sdk_logon_host, while
     * sdkLogonHostByP2pType below calls the p2ptype variant; both return the native int.
     */
    public int sdkLogonHost(String strHostId) {
        return BusinessJNIAPI.GetInstance().buss_sdk_logon_host(strHostId);
    }

    public int sdkLogonHostByP2pType(String strHostId) {
        return BusinessJNIAPI.GetInstance().buss_sdk_logon_host_by_p2ptype(strHostId);
    }

    /**
     * Fetches one page of record files for a channel and maps each JSON element into a RecodeFile.
     * A null string or any JSONException, such as a missing key or a non-numeric size or type,
     * returns null and discards the entries already parsed.
     */
    ArrayList<RecodeFile> getRecordFiles(int channel, int iPage) {
        String strJson = BusinessJNIAPI.GetInstance().buss_get_record_files(
                channel, iPage);
        if (strJson == null) {
            L.e("BusinessController", "strJson == null");
            return null;
        }
        ArrayList<RecodeFile> infos = new ArrayList<RecodeFile>();
        try {
            JSONArray jsonArray = new JSONArray(strJson);
            JSONObject jsonObj = null;
            RecodeFile info = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                info = new RecodeFile();
                jsonObj = jsonArray.optJSONObject(i);
                info.setStrId(jsonObj.getString("id"));
                info.setStrFileName(jsonObj.getString("name"));

                // start_time and end_time are split on a single space: the first token becomes the
                // date and the second the time, so a value "A B" gives date A and time B. A value
                // with no space makes index 1 throw ArrayIndexOutOfBoundsException, which is not a
                // JSONException and so reaches the caller.
                info.setStrStartDate(jsonObj.getString("start_time")
                        .toString().split("\\ ")[0]);
                info.setStrStartTime(jsonObj.getString("start_time")
                        .toString().split("\\ ")[1]);

                info.setStrEndDate(jsonObj.getString("end_time").toString().split("\\ ")[0]);
                info.setStrEndTime(jsonObj.getString("end_time").toString().split("\\ ")[1]);
                info.setiFileSize(jsonObj.getInt("size"));
                info.setiFileType(jsonObj.getInt("type"));
                info.setStrChannelId(jsonObj.getString("channelId"));

                info.setStrImage(jsonObj.getString("thumbnail"));
                infos.add(info);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            L.e("BusinessController", "getAllRecodeFile error");
            return null;
        }
        return infos;
    }


    /**
     * Runs the ordinary search described by the json argument in native code and parses the result
     * like getRecordFiles, with two additions: save_path is copied, and setIndex records each
     * element's position in the array, 0 for the first.
     */
    ArrayList<RecodeFile> getOrdinarySearchRecordFiles(String json) {
        String strJson = BusinessJNIAPI.GetInstance().buss_get_ordinary_search_record_files(json);
        if (strJson == null) {
            L.e("BusinessController", "strJson == null");
            return null;
        }
        ArrayList<RecodeFile> infos = new ArrayList<RecodeFile>();
        try {
            JSONArray jsonArray = new JSONArray(strJson);
            JSONObject jsonObj = null;
            RecodeFile info = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                info = new RecodeFile();
                jsonObj = jsonArray.optJSONObject(i);
                info.setStrId(jsonObj.getString("id"));
                info.setStrFileName(jsonObj.getString("name"));
                info.setStrSavePath(jsonObj.getString("save_path"));
                info.setStrStartDate(jsonObj.getString("start_time").toString().split("\\ ")[0]);
                info.setStrStartTime(jsonObj.getString("start_time").toString().split("\\ ")[1]);

                info.setStrEndDate(jsonObj.getString("end_time").toString().split("\\ ")[0]);
                info.setStrEndTime(jsonObj.getString("end_time").toString().split("\\ ")[1]);
                info.setiFileSize(jsonObj.getInt("size"));
                info.setIndex(i);
                info.setiFileType(jsonObj.getInt("type"));
                info.setStrChannelId(jsonObj.getString("channelId"));

                info.setStrImage(jsonObj.getString("thumbnail"));

                infos.add(info);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            L.e("BusinessController", "getAllRecodeFile error");
            return null;
        }
        return infos;
    }


    /**
     * start and len go to native code unchecked, together with obj.
     */
    public long getAlarmInfos(int start, int len, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_get_alarm_infos(start, len, obj);
    }

    public long getShareUsersofHost(String hostId, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_get_share_users_of_host(hostId, obj);
    }

    @Override
    public long getPersonInfoByConnectInfo(int type, String connectInfo, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_get_user_by_connectinfo(type, connectInfo, obj);
    }

    /**
     * The share and disshare calls below come in pairs for single users and for public sharing;
     * each returns the native long.
     */
    public long shareHostToUser(String share_id, String name, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_share_host_to_user(share_id, name, obj);
    }

    public long disshareHostToUser(String share_id, String name, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_disshare_host_to_user(share_id, name, obj);
    }

    public long shareHostToPubilc(String share_id, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_share_host_to_pubilc(share_id, obj);
    }

    public long disshareHostToPubilc(String share_id, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_disshare_host_to_pubilc(share_id, obj);
    }

    /**
     * Deletes one record file by path; deleteAllRecordFile below takes no argument.
     */
    public int deleteRecordFileByPath(String path) {
        return BusinessJNIAPI.GetInstance().buss_delete_record_file_by_path(path);
    }

    public int deleteAllRecordFile() {
        return BusinessJNIAPI.GetInstance().buss_delete_all_record_file();
    }

    /**
     * The two callback objects are passed through untouched; this wrapper registers no surface,
     * unlike the SurfaceView overload of sdkHardplayStart.
     */
    public int sdkRealplayStart(int nLogonFd, RealPlayInfo info, Object sessionStatusCb,
                                Object playVideoDataCb) {
        return BusinessJNIAPI.GetInstance().buss_sdk_realplay_start(nLogonFd, info,
                sessionStatusCb, playVideoDataCb);
    }

    /**
     * Looks up the SurfaceViewEx stored under the view's id, the same key sdkHardplayStart
     * registers with, and tears down its OpenGL player with the fixed argument 98. A view with no
     * registered entry, or an entry without a player, is left untouched.
     */
    void sdkClearSurface(SurfaceView surface) {
        int index = surface.getId();

        SurfaceViewEx surfaceViewEx = this.getSurfaceViewEx(index);
        if (surfaceViewEx == null) {
            return;
        }
        SW_VideoPlayerByOpenGL openGL = surfaceViewEx.getSw_videoPlayerByOpenGL();
        if (openGL != null) {
            openGL.destroyVideo(98);
        }
    }

    /**
     * Calls the native stop-and-destroy entry point for the session on nLogonFd.
     */
    public int sdkRealplayStopEx(int nLogonFd) {
        return BusinessJNIAPI.GetInstance().buss_sdk_realplay_stop_destory(nLogonFd);
    }

    /**
     * sdkPTZControl passes ptzCtrl separately, while the Ex form below takes only the command
     * object.
     */
    public int sdkPTZControl(int nLogonFd, int ptzCtrl, Client_PTZ_Command pstrCmd) {
        return BusinessJNIAPI.GetInstance().buss_sdk_ptz_control(nLogonFd, ptzCtrl, pstrCmd);
    }

    public int sdkPTZControlEx(int nLogonFd, Client_PTZ_Command pstrCmd) {
        return BusinessJNIAPI.GetInstance().buss_sdk_ptz_control_ex(nLogonFd, pstrCmd);
    }

    /**
     * cb_Key and cb are forwarded side by side; nothing on the Java side keeps either of them.
     */
    public int sdkStartTalk(int logonfd, TalkInfo info, int cb_Key, Object cb) {
        return BusinessJNIAPI.GetInstance().buss_sdk_start_talk(logonfd, info, cb_Key, cb);
    }

    public int sdkStopAllRecord(int logonfd) {
        return BusinessJNIAPI.GetInstance().buss_sdk_stop_all_record(logonfd);
    }

    public int sdkRealplaySetVolumn(int nLogonFd, int volume) {
        return BusinessJNIAPI.GetInstance().buss_sdk_realplay_set_volumn(nLogonFd, volume);
    }

    /**
     * volume is an array, so native code can write into it; the int result is the native status.
     * sdkHardplayGetVolumn and sdkPlayGetVolumn below follow the same pattern.
     */
    public int sdkRealplayGetVolumn(int nLogonFd, int[] volume) {
        return BusinessJNIAPI.GetInstance().buss_sdk_realplay_get_volumn(nLogonFd, volume);
    }

    /**
     * fileInfo and logonHostInfo are passed as objects for the native search, and the long result
     * is returned unchecked.
     */
    public long ptSdkFindFileEx(int iCMDId, FileInfo fileInfo, LogonHostInfo logonHostInfo, Object cb) {
        return BusinessJNIAPI.GetInstance().buss_pt_sdk_find_file_ex(iCMDId, fileInfo, logonHostInfo, cb);
    }

    public int sdkFindFileClose(int searchfd) {
        return BusinessJNIAPI.GetInstance().buss_sdk_find_file_close(searchfd);
    }

    /**
     * fileCout and files are arrays the native call can fill in place; searchfd is the same kind
     * of int handle that sdkFindFileClose takes.
     */
    public int sdkFindFileNext(int searchfd, int[] fileCout,
                               P2PFileInfo[] files) {
        return BusinessJNIAPI.GetInstance().buss_sdk_find_file_next(searchfd, fileCout, files);
    }

    public int sdkHardplayStart(int nLogonFd, int channel, HardPlayInfo info, final Object dataCb, final Object sessionCb) {
        return BusinessJNIAPI.GetInstance().buss_sdk_hardplay_start(nLogonFd,
                channel, info, dataCb, sessionCb);
    }

    /**
     * Calls the _ex native start with a channel index; the SurfaceView overload below uses it with
     * index 0.
     */
    public int sdkHardplayStartEx(int nLogonFd, int iChlIndex,
                                  HardPlayInfo info, Object dataCb,
                                  Object sessionCb) {
        return BusinessJNIAPI.GetInstance().buss_sdk_hardplay_start_ex(nLogonFd,
                iChlIndex, info, dataCb, sessionCb);
    }

    /**
     * Registers the surface for rendering and starts playback on it.
     *
     * @return -1 if info or surface is null
     */
    public int sdkHardplayStart(int nLogonFd, HardPlayInfo info, final SurfaceView surface) {
        if (info == null || surface == null) {

            L.e("info == null || surface == null");
            return -1;
        }

        // Describes the whole view as a render target at origin 0,0. Width and height come from
        // the layout params, so a view sized MATCH_PARENT or WRAP_CONTENT stores -1 or -2 rather
        // than a pixel size, and a view without layout params throws here.
        SurfaceViewEx raw = new SurfaceViewEx();
        raw.setSurfaceView(surface);
        raw.setX(0);
        raw.setY(0);
        raw.setWidth(surface.getLayoutParams().width);
        raw.setHeight(surface.getLayoutParams().height);

        raw.setCount(0);
        raw.setIndex(0);
        // Registers the entry in the base controller's surface map under the view id, the same
        // number written into info.m_lHwnd below and the key sdkClearSurface reads.
        BusinessController.getInstance().setSurfaceView(surface.getId(), raw);

        // Writes the view id into the play info so the native call receives the map key; playback
        // then starts on channel index 0 with no data or session callbacks.
        info.m_lHwnd = surface.getId();
        return BusinessJNIAPI.GetInstance().buss_sdk_hardplay_start_ex(nLogonFd, 0, info,
                null, null);
    }

    /**
     * Opening and closing hardplay audio take only the logon handle and return the native int.
     */
    public int sdkHardplayOpenAudio(int nLogonFd) {
        return BusinessJNIAPI.GetInstance().buss_sdk_hardplay_open_audio(nLogonFd);
    }

    public int sdkHardplayCloseAudio(int nLogonFd) {
        return BusinessJNIAPI.GetInstance().buss_sdk_hardplay_close_audio(nLogonFd);
    }

    public int sdkHardplaySetVolumn(int nLogonFd, int volume) {
        return BusinessJNIAPI.GetInstance().buss_sdk_hardplay_set_volumn(nLogonFd, volume);
    }

    public int sdkHardplayGetVolumn(int nLogonFd, int[] volume) {
        return BusinessJNIAPI.GetInstance().buss_sdk_hardplay_get_volumn(nLogonFd, volume);
    }

    /**
     * imgFormat and filePath go straight to native code; nothing here checks the path or the
     * format.
     */
    public int sdkPlayCapturePic(int nLogonFd, int imgFormat, String filePath) {

        return BusinessJNIAPI.GetInstance().buss_sdk_play_capture_pic(nLogonFd, imgFormat, filePath);
    }


    public int sdkPlaySetVolumn(int sLogonFd, int volume) {
        return BusinessJNIAPI.GetInstance().buss_sdk_play_set_volumn(sLogonFd, volume);
    }


    public int sdkPlayGetVolumn(int sLogonFd, int[] volume) {

        return BusinessJNIAPI.GetInstance().buss_sdk_play_get_volumn(sLogonFd, volume);
    }

    /**
     * Returns the native int as the total time; no unit conversion is done here.
     */
    public int sdkPlayGetTotalTime(int sLogonFd) {
        return BusinessJNIAPI.GetInstance().buss_sdk_play_get_total_time(sLogonFd);
    }

    /**
     * cmd_val is an untyped object paired with cmd_id; no checking happens on the Java side.
     */
    public int sdkSetconfig(int logonfd, int channelId, int cmd_id, Object cmd_val) {
        return BusinessJNIAPI.GetInstance().buss_sdk_set_config(logonfd, channelId, cmd_id,
                cmd_val);
    }

    /**
     * Returns the native int even though it takes obj like the long-returning wrappers.
     */
    public int sdkUpdateHostClickRate(String id, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_update_host_click_rate(id, obj);
    }

    /**
     * Overrides the base method with a direct native call; the audio recording overrides that
     * follow do the same.
     */
    @Override
    public long sdkGetAudioRecordingList(int nLogonFd, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_audio_recording_list(nLogonFd, obj);
    }

    @Override
    public long sdkManageAudioRecording(int nLogonFd, int chnNo,
                                        Object pRecordItem, int nOperType, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sdk_manage_audio_recording(nLogonFd, chnNo, pRecordItem, nOperType, obj);
    }

    @Override
    public long sdkDeleteAudioRecording(int nLogonFd, String pRecordItemId,
                                        Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sdk_delete_audio_recording(nLogonFd, pRecordItemId, obj);
    }

    @Override
    public long sdkPlayAudioRecording(int nLogonFd, String pRecordItemId,
                                      Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sdk_play_audio_recording(nLogonFd, pRecordItemId, obj);
    }

    String getServerUrl() {
        return BusinessJNIAPI.GetInstance().buss_get_server_url();
    }

    public long sdkGetUnreadAlarmNum(Object obj) {
        return BusinessJNIAPI.GetInstance().buss_get_unread_alarm_num(obj);
    }

    public long sdkReadAlarmInfo(String infoId, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_read_alarm_info(infoId, obj);
    }

    public long readAllAlarmInfo(Object obj) {
        return BusinessJNIAPI.GetInstance().buss_read_all_alarm_info(obj);
    }

    /**
     * Every argument, reserve values included, is forwarded unchanged; sdkGetPictureEx below does
     * the same with its handle and source.
     */
    @Override
    public long sdkGetPicture(String szSearchId, String szFileLoca,
                              String szFileName, int iVodType, int iStartFlag, Object call, int reserve1, int reserve2, Object objRevert) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_picture(szSearchId, szFileLoca,
                szFileName, iVodType, iStartFlag, call, reserve1, reserve2, objRevert);
    }

    @Override
    public long sdkGetPictureEx(int handle, int source, String loca, String name, String filename,
                                int type, int startFlag, Object call, int reserve1, int reserve2, int reserve3, Object objRevert) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_picture_ex(handle, source, loca, name, filename, type, startFlag, call, reserve1, reserve2, reserve3, objRevert);
    }

    public long getAlarmInfoByAlarmId(String id, Object ob) {
        return BusinessJNIAPI.GetInstance().buss_get_alarm_info_by_alarm_id(id, ob);
    }

    /**
     * iEnable is passed as an int flag, not a boolean, and call is handed to native code
     * unchanged.
     */
    public long setReceiveAlarmEnable(int iEnable, Object call) {
        return BusinessJNIAPI.GetInstance().buss_set_receive_alarm_enable(iEnable, call);
    }

    public long getReceiveAlarmEnable(Object call) {
        return BusinessJNIAPI.GetInstance().buss_get_receive_alarm_enable(call);
    }

    public long deleteAllAlarm(Object param) {
        return BusinessJNIAPI.GetInstance().buss_delete_all_alarm(param);
    }

    /**
     * The Ex variant below adds decode, check and ratio arguments; both return the native int.
     */
    public int setVideoQuality(int nLogonFd, int channelNo, int nVideoCodeRate, int nQuality) {
        return BusinessJNIAPI.GetInstance().buss_sdk_set_video_quality(nLogonFd, channelNo , nVideoCodeRate , nQuality);
    }

    public int setVideoQualityEx(int nLogonFd, int channelNo, int nVideoCodeRate, int nQuality, int decodeFlag, int decode, int scheck, int ratio) {
        return BusinessJNIAPI.GetInstance().buss_sdk_set_video_quality_ex(nLogonFd,  channelNo,  nVideoCodeRate,  nQuality,  decodeFlag,  decode, scheck, ratio);
    }

    /**
     * Returns the native string for the channel and quality without parsing it.
     */
    String getFluent(String channelId, int iVideoQuality) {
        return BusinessJNIAPI.GetInstance().buss_get_fluent(channelId, iVideoQuality);
    }

    public int setFluent(String channelId, int iQuality, int fluent, int frame, int speech) {
        return BusinessJNIAPI.GetInstance().buss_set_fluent(channelId, iQuality, fluent, frame, speech);
    }

    /**
     * Takes the same first five arguments as setFluent, plus decodeFlag, decode and scheck.
     */
    public int setFluentEx(String channelId, int iQuality, int fluent, int frame, int speech, int decodeFlag, int decode,int scheck) {
        return BusinessJNIAPI.GetInstance().buss_set_fluent_ex(channelId, iQuality, fluent, frame, speech, decodeFlag, decode, scheck);
    }

    /**
     * All nine arguments, pfunc included, go to the native version check in the order received.
     */
    public long haveNewVersionEx(int type, String projectName, int versionCode,
                                 String hardwareVar, int serverType, String ver, int subitemServerType, String uuid, Object pfunc) {
        return BusinessJNIAPI.GetInstance().buss_is_have_new_version_ex(type,
                projectName, versionCode, hardwareVar, serverType, ver, subitemServerType, uuid, pfunc);
    }

    public long buss_synchronize_host(Object obj) {
        return BusinessJNIAPI.GetInstance().buss_synchronize_host(obj);
    }


    /**
     * call is forwarded with the logon handle; the long result is returned unchecked.
     */
    public long getExternalDeviceList(int sLogonFd, Object call) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_external_device_list(sLogonFd, call);
    }

    /**
     * Returns the native QR code string built from the three string arguments.
     */
    String getQrCode(String strDeviceSN, String iPickType, String willUploadid) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_qrcode(strDeviceSN, iPickType, willUploadid);
    }

    /**
     * The by-device-code variant below takes its final argument as an Object rather than a String.
     */
    public int startSearchSmartIPCEX(int strType, String buyuserId, String server_num,
                                     String sendType, String type, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sdk_start_search_smart_ipc_ex(strType, buyuserId, server_num, sendType, type, obj);
    }

    public int startSearchSmartIPCByDeviceCode(String deviceSN, String confirm_userId, String
            type,
                                               String handle, String uploadid, Object buyuserid) {
        return BusinessJNIAPI.GetInstance().buss_sdk_start_search_smart_ipc_by_device_code(deviceSN, confirm_userId, type, handle, uploadid, buyuserid);
    }

    String getPeripheralName(String strName, int iType) {
        return BusinessJNIAPI.GetInstance().buss_get_peripheral_name(strName, iType);
    }

    /**
     * Stores the mode in the native system config under key MODE as its decimal text, so 3 is
     * written as "3"; getProtectionMode reads the same key back.
     */
    public int setProtectionMode(int iMode) {
        String value = "" + iMode;
        return BusinessJNIAPI.GetInstance().buss_sdk_set_sys_config("MODE", value);
    }

    public int getProtectionMode() {
        // Reverses setProtectionMode: "3" parses back to 3. A null or empty value yields 0, so an
        // unset mode reads as 0; text that is not an integer makes Integer.parseInt throw
        // NumberFormatException to the caller.
        String strJson = BusinessJNIAPI.GetInstance().buss_sdk_get_sys_config("MODE");
        if (strJson == null || strJson.equals("")) {
            L.e("BusinessController", "json == null");
            return 0;
        }
        return Integer.parseInt(strJson);
    }

    public long deviceIsBelongUser(String deviceCode, String userName, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_device_is_belong_user(deviceCode, userName, obj);
    }

    /**
     * iIsOnline is an int flag forwarded as is.
     */
    public int modifyHostIsOnline(String strId, int iIsOnline) {
        return BusinessJNIAPI.GetInstance().buss_modify_host_is_online(strId, iIsOnline);
    }

    @Override
    public long getShareHostChannelUserInfo(String strHostId, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_get_share_host_channel_user_info(strHostId, obj);
    }

    public long getShareChannelUserInfo(String channelId, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_get_share_channel_user_info(channelId, obj);
    }

    @Override
    public long shareHostChannelToUser(String channelId, String iHostChannelId, String userId,
                                       Object obj) {
        return BusinessJNIAPI.GetInstance().buss_share_host_channel_to_user(channelId, iHostChannelId, userId, obj);
    }

    @Override
    public long disShareHostChannelToUser(String userId, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_dis_share_host_channel_to_user(userId, obj);
    }

    /**
     * The TDDeviceInfo object is passed to native code as is.
     */
    public int modifyLocalP2PHostEx(TDDeviceInfo info) {
        return BusinessJNIAPI.GetInstance().buss_modify_local_p2p_host_ex(info);
    }

    /**
     * fd is a String here and is forwarded unchanged together with two int flags.
     */
    public int synchronizeLocalHostsToPlatform(String fd, int addressBook, int softHard) {
        return BusinessJNIAPI.GetInstance().buss_synchronize_local_hosts_to_platform(fd, addressBook, softHard);
    }

    public long getHostChannelCount(String host_id, Object res) {
        return BusinessJNIAPI.GetInstance().buss_get_host_channel_count(host_id, res);
    }

    /**
     * Ten arguments, the reserve values included, go to native code in the same order.
     */
    public long modifyDeviceVersion(String strHostId, int iDeviceVersion,
                                    String sAppDeviceVersion, int iAppDeviceVersionCode,
                                    String isDevAppVer, int iDevAppVerCode, String sReserve1, int iReserve1,
                                    String sReserve2, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_modify_device_version(strHostId, iDeviceVersion,
                sAppDeviceVersion, iAppDeviceVersionCode, isDevAppVer, iDevAppVerCode, sReserve1,
                iReserve1, sReserve2, obj);
    }

    /**
     * The plain and Ex version lookups differ only in the native entry point they call.
     */
    public long getDeviceVersionInfo(String strHostId, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_get_device_version_info(strHostId, obj);
    }

    public long getDeviceVersionInfoEx(String strHostId, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_get_device_version_info_ex(strHostId, obj);
    }

    /**
     * p2pity, dCount and dCaption are arrays the native call can fill; the int result is the
     * native status.
     */
    public int sdkGetChannelConfig(int logonfd, int channelno,
                                   int[] p2pity, int[] dCount, ChannelCaption[] dCaption) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_channel_config(logonfd, channelno, p2pity, dCount, dCaption);
    }

    /**
     * Returns the native cloud-info string unparsed.
     */
    public String getHostCloudInfo(String hostId) {
        return BusinessJNIAPI.GetInstance().buss_get_host_cloud_info(hostId);
    }

    /**
     * Same parsing as getOrdinarySearchRecordFiles, including save_path and the array-position
     * index, but the query is built natively from trigger, hostId and the channel array. A null
     * string or any JSONException gives null.
     */
    ArrayList<RecodeFile> getSeniorSearch(String trigger, String hostId, String[] channelInfo) {
        String strJson = BusinessJNIAPI.GetInstance().buss_get_senior_search_record_files(trigger, hostId, channelInfo);
        if (strJson == null) {
            L.e("BusinessController", "strJson == null");
            return null;
        }
        ArrayList<RecodeFile> infos = new ArrayList<RecodeFile>();
        try {
            JSONArray jsonArray = new JSONArray(strJson);
            JSONObject jsonObj = null;
            RecodeFile info = null;
            for (int i = 0; i < jsonArray.length(); i++) {
                info = new RecodeFile();
                jsonObj = jsonArray.optJSONObject(i);

                info.setStrId(jsonObj.getString("id"));
                info.setStrFileName(jsonObj.getString("name"));
                info.setStrSavePath(jsonObj.getString("save_path"));
                info.setStrStartDate(jsonObj.getString("start_time").toString().split("\\ ")[0]);
                info.setStrStartTime(jsonObj.getString("start_time").toString().split("\\ ")[1]);

                info.setStrEndDate(jsonObj.getString("end_time").toString().split("\\ ")[0]);
                info.setStrEndTime(jsonObj.getString("end_time").toString().split("\\ ")[1]);
                info.setiFileSize(jsonObj.getInt("size"));
                info.setiFileType(jsonObj.getInt("type"));
                info.setStrChannelId(jsonObj.getString("channelId"));
                info.setStrImage(jsonObj.getString("thumbnail"));
                info.setIndex(i);
                infos.add(info);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            L.e("BusinessController", "getAllRecodeFile error");
            return null;
        }
        return infos;
    }

    public long getAlarmType(Object param) {
        return BusinessJNIAPI.GetInstance().buss_get_alarm_type(param);
    }

    /**
     * The alarm ids travel as a JSON array string built by the caller; it is not parsed or checked
     * here.
     */
    public long signAlarmsAsReaded(String strAlarmIdArrayJson, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sign_alarms_as_readed(strAlarmIdArrayJson, obj);
    }

    public long signAllAlarmsAsReaded(String strHostId, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sign_all_alarms_as_readed(strHostId, obj);
    }

    /**
     * Forwards all twelve login fields plus obj in the same order to buss_pt_login; the pt methods
     * that follow are similar one-call wrappers, most of them taking a serial strSN first.
     */
    public int ptLogin(String strUsername, String strPasswd, String strDeviceSN, int channelID,
                       int iProtocol, int iDirection, String strCallId, String strUserId, String strLocalIP,
                       String strDevInfo, int iServerId, String strAdapting, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_login(strUsername, strPasswd, strDeviceSN, channelID, iProtocol,
                iDirection, strCallId, strUserId, strLocalIP, strDevInfo, iServerId, strAdapting, obj);

    }

    public int ptQueryDevTree(String strSN, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_query_dev_tree(strSN, obj);
    }

    /**
     * iStart_time is a long here, while ptQuerySearchTreeByType and ptQueryLogBySourceObj take int
     * start and end times.
     */
    public int ptQueryObjByParentId(String strSN, String strObject_type, String strParent_id, long iStart_time,
                                    String strStr_desc, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_query_obj_by_parent_id(strSN, strObject_type, strParent_id,
                iStart_time, strStr_desc, obj);
    }

    public int ptQueryAreaChannelNum(String strSN, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_query_area_channel_num(strSN, obj);
    }

    public int ptGetAllMs(Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_get_all_ms(obj);
    }

    public int ptGetResourceTree(String strSN, String strObject_type, String strChannel_type, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_get_resource_tree(strSN, strObject_type, strChannel_type, obj);
    }

    public int ptGetCustomTree(String strSN, String iParent_id, String strId_path, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_get_custom_tree(strSN, iParent_id, strId_path, obj);
    }

    public int ptGetItemById(String strSN, String strObject_id, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_get_item_by_id(strSN, strObject_id, obj);
    }

    public int ptQuerySearchTreeByType(String strSN, String strStr_desc, String strObject_type, int start_time,
                                       int end_time, String strOwn_only, String strKeywords, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_query_search_tree_by_type(strSN, strStr_desc, strObject_type,
                start_time, end_time, strOwn_only, strKeywords, obj);
    }

    public int ptGetUserInfoByUserId(String strSN, String strUser_id, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_get_user_info_by_user_id(strSN, strUser_id, obj);
    }

    public int ptQueryLogBySourceObj(String strSN, String strStr_desc, String strObject_type, int start_time,
                                     int end_time, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_pt_query_log_by_source_obj(strSN, strStr_desc, strObject_type,
                start_time, end_time, obj);
    }

    /**
     * The alert channel overrides pass the logon handle and objects through unchanged.
     */
    @Override
    public long sdkGetAlertChannelList(int sLogonFd, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_alert_channel_list(sLogonFd, obj);
    }

    @Override
    public long sdkUploadAlertChannelConfig(int sLogonFd, Object chnAlertCfgList, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sdk_upload_alert_channel_config(sLogonFd, chnAlertCfgList, obj);
    }

    @Override
    public long sdkGetAudioChannelListEx(int sLogonFd, Object data) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_audio_channel_list_ex(sLogonFd, data);
    }

    @Override
    public long sdkGetAudioRecordingListEx(int sLogonFd, int channelId, Object data) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_audio_recording_list_ex(sLogonFd, channelId, data);
    }

    public long sdkAddAudioRecordingEx(int sLogonFd, int chnNo, Object pRecordItem, int nOperType, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sdk_add_audio_recording_ex(sLogonFd, chnNo, pRecordItem, nOperType, obj);
    }

    @Override
    public long sdkBatchAddAudioRecordingEx(int sLogonFd, Object pAudioRecordingAddList, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sdk_batch_add_audio_recording_ex(sLogonFd, pAudioRecordingAddList, obj);
    }

    @Override
    public long sdkPlayAudioRecordingEx(int sLogonFd, int channelId,
                                        String fileId, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_sdk_play_audio_recording_ex(sLogonFd, channelId, fileId, obj);
    }

    /**
     * The recording start returns an int from native code, while the recording playback start
     * below returns a long.
     */
    @Override
    public int sdkStartAudioRecordingEx(int login_handle, int chn_no, String session_name) {
        return BusinessJNIAPI.GetInstance().buss_sdk_start_audio_recording_ex(login_handle, chn_no, session_name);
    }

    @Override
    public int sdkStopAudioRecordingEx(int login_handle, int lhandle) {
        return BusinessJNIAPI.GetInstance().buss_sdk_stop_audio_recording_ex(login_handle, lhandle);
    }

    @Override
    public long sdkStartAudioRecordingPlayEx(int login_handle, int nStartTime, String session_name) {
        return BusinessJNIAPI.GetInstance().buss_sdk_start_audio_recording_play_ex(login_handle, nStartTime, session_name);
    }

    /**
     * Stops playback for the login handle only; no session name is needed.
     */
    public long sdkStopAudioRecordingPlayEx(int login_handle) {
        return BusinessJNIAPI.GetInstance().buss_sdk_stop_audio_recording_play_ex(login_handle);
    }

    @Override
    public int sdkPackageFileEx(int login_handle, int nCmdId, Object pdata, Object call) {
        return BusinessJNIAPI.GetInstance().buss_sdk_package_file_ex(login_handle, nCmdId, pdata, call);
    }

    /**
     * Get and set of the TURN config both pass obj unchanged.
     */
    public long getTurnConfig(Object obj) {
        return BusinessJNIAPI.GetInstance().buss_get_turn_config(obj);
    }

    public long setTurnConfig(Object obj) {
        return BusinessJNIAPI.GetInstance().buss_set_turn_config(obj);
    }


    public long synchronizeHostForEasylive(String name,String sn,String thirdId,int userId,String externcode,Object call) {
        return BusinessJNIAPI.GetInstance().buss_synchronize_host_for_easylive(name,sn,thirdId,userId,externcode,call);
    }

    @Override
    public long getOfflineAlarmEnable(String channelId, Object call) {
        return BusinessJNIAPI.GetInstance().buss_get_offline_alarm_enable(channelId, call);
    }

    @Override
    public long setOfflineAlarmEnable(int iEnable,String channelId, Object call) {
        return BusinessJNIAPI.GetInstance().buss_set_offline_alarm_enable(iEnable , channelId, call);
    }

    /**
     * type goes to native code as is, and the native int comes back unchanged.
     */
    public int modifySdkConfig(int type) {
        return BusinessJNIAPI.GetInstance().buss_modify_sdk_config(type);
    }

    /**
     * The add, update and area-config calls receive SipConfig objects built by the helpers at the
     * end of this class, typed here as Object.
     */
    public long addLocalSipServerCfg(Object info) {
        return BusinessJNIAPI.GetInstance().buss_add_local_sip_server_cfg(info);
    }

    /**
     * Returns the native int; deleteLocalSipServerInfo treats 0 as success.
     */
    public int deleteLocalSipServerCfg(String serverId) {
        return BusinessJNIAPI.GetInstance().buss_delete_local_sip_server_cfg(serverId);

    }

    public int updateSipServerCfg(Object aoj) {
        return BusinessJNIAPI.GetInstance().buss_update_sip_server_cfg(aoj);
    }

    public int updateDirectoryServerInfo(Object aoj) {
        return BusinessJNIAPI.GetInstance().buss_update_directory_server_info(aoj);
    }

    public int updateLocalP2pHostServerid(Object info) {
        return BusinessJNIAPI.GetInstance().buss_update_local_p2p_host_serverid(info);
    }

    public int updateAreaSipConfig(Object obj) {
        return BusinessJNIAPI.GetInstance().buss_update_area_sip_config(obj);
    }


    /**
     * requstID and call are forwarded with the channel; the face library setter below sends
     * instructID and a JSON string instead.
     */
    @Override
    public long sdkGetfaceLibConfig(int nLogonFd, int chn, int requstID, Object call) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_face_lib_config(nLogonFd, chn, requstID, call) ;
    }

    
    @Override
    public long sdkSetfaceLibConfig(int nLogonFd, int chn,String instructID,String json, Object call) {
    	return		BusinessJNIAPI.GetInstance().buss_sdk_set_face_lib_config(nLogonFd,chn,instructID,json,call);	
	}

    @Override
    public int sdkStartUploadFacePic(int sLogonFd, Object jsonStr, Object on_upload_data_resp) {
    	return	BusinessJNIAPI.GetInstance().buss_sdk_start_upload_face_pic(sLogonFd, jsonStr, on_upload_data_resp);
    }
    
    @Override
    public int sdkStopUploadFacePic(int sLogonFd) {
		return BusinessJNIAPI.GetInstance().buss_sdk_stop_upload_face_pic(sLogonFd);	

	}
    /**
     * data and dataLen are passed separately, so dataLen is not checked against data.length here.
     */
    @Override
    public int	 sdkUploadFacePicSend(int sLogonFd, byte[] data, int dataLen) {
		return BusinessJNIAPI.GetInstance().buss_sdk_upload_face_pic_send(sLogonFd, data, dataLen);	

	}

    @Override
    public long	sdkGetUploadfacePicProgress(int sLogonFd,int type,Object  jsonStr) {
		return BusinessJNIAPI.GetInstance().buss_sdk_get_upload_face_pic_progress(sLogonFd,type,jsonStr);	

	}


    public long getAllDeiviceForSync(String hardware_version, String project_file, Object obj) {
        return BusinessJNIAPI.GetInstance().buss_get_all_device_for_sync(hardware_version, project_file, obj);
    }

    /**
     * Lets native code fill a fresh WebServerInfo. A result of -1 means failure and gives null,
     * while any other value, other negatives included, returns the filled object.
     */
    WebServerInfo getWebServerInfo() {
        WebServerInfo obj = new WebServerInfo();
        int ret = BusinessJNIAPI.GetInstance().buss_get_webserver_info(obj);
        if (ret != -1) {
            return obj;
        } else {
            return null;
        }
    }




    public long synchronizedAndBindDevice(Object obj) {
        return BusinessJNIAPI.GetInstance().buss_synchronized_and_bind_device(obj);
    }

    /**
     * All four arguments go to native code unchanged and the int result is returned.
     */
    public int changeLogonHostInfo(int nLogonFd, int SessionId, int type, LogonHostInfo logonHostInfo) {
        return BusinessJNIAPI.GetInstance().buss_sdk_change_logon_host_info(nLogonFd, SessionId, type, logonHostInfo);
    }

    /**
     * Returns the native transport IP string for the logon handle.
     */
    String getMedTransportIp(int nLogonFd) {
        return BusinessJNIAPI.GetInstance().buss_sdk_get_med_transport_ip(nLogonFd);

    }

    /**
     * serverId itself never reaches native code; only the derived boolean does, so 0 and 2 behave
     * alike and only 1 differs.
     */
    public int registerConfig(String username, int password, int
            serverId, String strResver) {
        // the third argument equal to 1 turns the native flag on
        boolean likeP2P;
        if (serverId == 1) {
            likeP2P = true;
        } else {
            likeP2P = false;
        }
        return BusinessJNIAPI.GetInstance().buss_register_user_by_area_config(
                username, password, likeP2P, strResver);
    }

    /**
     * Pushes an area SIP configuration to native code only when it is complete. A null info is
     * logged and ignored.
     */
    void updateLocalAreaSipInfo(TDSipInfo info) {
        if (info == null) {
            L.e("updateLocalAreaSipInfo info == nil");
            return;
        }
        // TextUtils.isEmpty treats null as empty, so this first test rejects a missing or empty
        // SIP or STUN IP. Each rejected case falls out of the chain to the single log line at the
        // end; for example, a STUN port of 0 with both IPs set skips the else branch and logs.
        if (TextUtils.isEmpty(info.getStrSipIp()) || TextUtils.isEmpty(info.getStrStunIp())) {

        } else if (info.getStrSipIp() == null || info.getStrStunIp() == null) {

        } else if (info.getSipPort() == 0 || info.getStunPort() == 0) {

        } else {
            // Only the two IPs and two ports are copied, and unlike updateSipInfo no server id is
            // set. The early return skips the error log, and the native result is ignored.
            SipConfig oj = new SipConfig();
            oj.setSipIp(info.getStrSipIp());
            oj.setSipPort(info.getSipPort());
            oj.setSipStunIp(info.getStrStunIp());
            oj.setStunPort(info.getStunPort());
            updateAreaSipConfig(oj);
            return;
        }
        L.e("info.strSipIp == nil || info.strStunIp == nil || info.sipPort == 0 || info.stunPort == 0");
    }

    /**
     * True only when native code reports 0; any other code, -1 included, gives false. info must be
     * non-null, since its server id is read directly.
     */
    boolean deleteLocalSipServerInfo(TDSipInfo info) {

        return deleteLocalSipServerCfg(info.getStrServerId()) == 0;
    }

    /**
     * Copies all five fields, server id included, into a SipConfig and sends it as an update; the
     * native result is discarded, so callers get no success signal.
     */
    void updateSipInfo(TDSipInfo info) {
        SipConfig config = new SipConfig();
        config.setsId(info.getStrServerId());
        config.setSipIp(info.getStrSipIp());
        config.setSipPort(info.getSipPort());
        config.setSipStunIp(info.getStrStunIp());
        config.setStunPort(info.getStunPort());
        updateSipServerCfg(config);
    }

    /**
     * Same copy as updateSipInfo, but the long result of addLocalSipServerCfg is compared with 0,
     * so only a 0 result counts as added.
     */
    boolean addLocalSipServerInfo(TDSipInfo info) {

        SipConfig config = new SipConfig();
        config.setsId(info.getStrServerId());
        config.setSipIp(info.getStrSipIp());
        config.setSipPort(info.getSipPort());
        config.setSipStunIp(info.getStrStunIp());
        config.setStunPort(info.getStunPort());
        return addLocalSipServerCfg(config) == 0;
    }


    /**
     * Looks up the platform ConnectivityManager from the given context and hands it to the native
     * initializer; the cast relies on CONNECTIVITY_SERVICE returning that type, and the native int
     * result is returned unchanged.
     */
    public int	 initialize(Context context)
    {
        ConnectivityManager connectManager = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        return BusinessJNIAPI.GetInstance().buss_initialize_native(connectManager);
    }

    /**
     * Both cloud helpers pass a string to native code and return the native string; no Java-side
     * encoding happens here.
     */
    public String  alicloud_encrypt(String value )
    {
        return BusinessJNIAPI.GetInstance().buss_sdk_aliyun_encrypt(value);
    }

    public String  alicloud_decrypt(String value)
    {
        return BusinessJNIAPI.GetInstance().buss_sdk_aliyun_decrypt(value);
    }


}
