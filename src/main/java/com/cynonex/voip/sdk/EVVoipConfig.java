/*
 * Static helpers that read and change call, media and logging settings on a Linphone core, reached
 * through either EVVoipManager.getLc() or LinphoneManager.getLc() with no null check on the
 * result. Simple flags and timeouts are stored as keys in the core's LpConfig under sections such
 * as "app", "sip" and "rtp". Video size, ports, rotation, framerate and codec choices go straight
 * to core calls. The two codec routines take the core as a parameter, do nothing when it is null,
 * and keep only a fixed whitelist of payload types enabled.
 */
package com.cynonex.voip.sdk;

import android.util.Log;

import org.linphone.LinphonePreferences;
import org.linphone.sdk.LinphoneManager;
import org.msevideo.core.LinphoneCore;
import org.msevideo.core.LinphoneCoreException;
import org.msevideo.core.LinphoneCoreFactory;
import org.msevideo.core.LpConfig;
import org.msevideo.core.PayloadType;

public class EVVoipConfig {
	
	/**
	 * Log tag for the codec routines; setInCallTimeout logs under its own literal tag instead.
	 */
	private static final String TAG=EVVoipConfig.class.getSimpleName();
	
	
	/**
	 * Setting a ringtone also forces silent mode off, so an earlier enableSilentMode(true) is
	 * undone.
	 */
	public static void setRingtoneWithPath(String basePath){
		LinphonePreferences.instance().setRingtone(basePath);
		LinphonePreferences.instance().enableSilentMode(false);
	}
	
	/**
	 * 是否启用静音模式。
	 * @param enabled 
	 */
	public static void enableSilentMode(boolean enabled){
		LinphonePreferences.instance().enableSilentMode(enabled);
	} 
	
	/**
	 * 是否启用MediaCodec进行视频编解码。
	 */
    public static void enableMediaCodecH264(boolean enable) {
        // nb is the inverse of enable, so after either branch exactly one H264 filter pair,
        // MediaCodec or OpenH264, is on. The branches differ only in order: the pair being turned
        // off is always switched before the pair being turned on.
        boolean nb = !enable;
        if(enable){
        	EVVoipManager.getLc().getMSFactory().enableFilterFromName("MSOpenH264Dec", nb);
        	EVVoipManager.getLc().getMSFactory().enableFilterFromName("MSOpenH264Enc", nb);
        	
	        EVVoipManager.getLc().getMSFactory().enableFilterFromName("MSMediaCodecH264Dec", enable);
	        EVVoipManager.getLc().getMSFactory().enableFilterFromName("MSMediaCodecH264Enc", enable);
        }else{
        	EVVoipManager.getLc().getMSFactory().enableFilterFromName("MSMediaCodecH264Dec", enable);
	        EVVoipManager.getLc().getMSFactory().enableFilterFromName("MSMediaCodecH264Enc", enable);
	        
        	EVVoipManager.getLc().getMSFactory().enableFilterFromName("MSOpenH264Dec", nb);
        	EVVoipManager.getLc().getMSFactory().enableFilterFromName("MSOpenH264Enc", nb);
        }
        
    }

	/**
	 * @return preferred video size for sending
	 */
	public static String getPreferredVideoSize() {
		// Falls back to "qcif" when the "video" section has no "size" key.
		return getConfig().getString("video", "size", "qcif");
	}

	public static void setPreferredVideoSize(String preferredVideoSize) {
        LinphoneManager.getLc().setPreferredVideoSizeByName(preferredVideoSize);
        // Bandwidth is only retuned when the preset is not "custom"; a null preset counts as
        // "default". For example, "vga" sets both upload and download to 660, while an unlisted
        // name such as "cif" keeps the 512 fallback.
        if (!getVideoPreset().equals("custom")) {
            int bandwidth = 512;
            if (preferredVideoSize.equals("720p")) {
                bandwidth = 1152;
            } else if (preferredVideoSize.equals("vga")) {
                bandwidth = 660;
            } else if (preferredVideoSize.equals("qvga")) {
                bandwidth = 380;
            } else if (preferredVideoSize.equals("qcif")) {
                bandwidth = 256;
            }

           LinphoneManager.getLc().setUploadBandwidth(bandwidth);
           LinphoneManager.getLc().setDownloadBandwidth(bandwidth);
        }
    }
	/**
	 * Debug
	 **/
    public static boolean isDebugEnabled() {
        return getConfig().getBool("app", "debug", false);
    }
	
	
	/**
	 * Stores the flag, then turns log collection and debug mode on or off together, tagging debug
	 * output with "LinphoneManager".
	 */
	public static void setDebugEnabled(boolean enabled){
		getConfig().setBool("app", "debug", enabled);
        LinphoneCoreFactory.instance().enableLogCollection(enabled);
        LinphoneCoreFactory.instance().setDebugMode(enabled, LinphoneManager.class.getSimpleName());
	}
	
	
	//background mode
    public static void setBackgroundModeEnabled(boolean enabled) {
        getConfig().setBool("app", "background_mode", enabled);
    }
    
   
    //video
    public static boolean shouldAutomaticallyAcceptVideoRequests() {
        // Answered by the core's video auto-accept policy rather than by a config key.
        return EVVoipManager.getLc().getVideoAutoAcceptPolicy();
    }
    
    
    //answer
    public static boolean isAutoAnswerEnabled() {
        return getConfig().getBool("app", "auto_answer", false);
    }

    
	//answer
	public static void enableAutoAnswer(boolean enabled){
		getConfig().setBool("app", "auto_answer", enabled);
	}
	
	
    //incoming call timeout
    public static int getIncTimeout() {
        // Defaults to 30 when "sip"/"inc_timeout" is unset.
        return getConfig().getInt("sip", "inc_timeout", 30);
    }
    
    
  //incoming call timeout
    public static void setIncTimeout(int timeout){
    	getConfig().setInt("sip", "inc_timeout", timeout);
    }
    
  //in call timeout
    public static int getInCallTimeout() {
        // Defaults to 180 when "sip"/"in_call_timeout" is unset.
        return getConfig().getInt("sip", "in_call_timeout", 180);
    }
    
  //in call timeout
    public static void setInCallTimeout(int timeout){
    	Log.i("VOIPCFG","set in_call_timeout: "+timeout );
    	getConfig().setInt("sip", "in_call_timeout", timeout);
    }

    //媒体超时时间
    public static int getNortpTimeout() {
        // The getter asks the core, while setNortpTimeout writes only the "rtp"/"nortp_timeout"
        // config entry.
        return LinphoneManager.getLc().getNortpTimeout();
    }
    
    public static void setNortpTimeout(int nortpTimeout){
    	getConfig().setInt("rtp", "nortp_timeout", nortpTimeout);
    }
    
    
    /** whether call messages are displayed one by one without IM style*/
    public static boolean isChatUseCallDialogsEnabled() {
        return getConfig().getBool("sip", "chat_call_use_dialogs", false);
    }
    
    
    /** whether call messages are displayed one by one without IM style*/
    public static void setChatUseCallDialogsEnabled(boolean enabled) {
        getConfig().setBool("sip", "chat_call_use_dialogs", enabled);
    }
    
    public static void setSipPort(int port) {
        // Starts from the current transport ports so other fields stay as they were. For example,
        // setSipPort(5070) gives UDP 5070, TCP 5070 and TLS -1.
        LinphoneCore.Transports t = LinphoneManager.getLc().getSignalingTransportPorts();
        t.udp = port;
        t.tcp = port;
        t.tls = -1;
        LinphoneManager.getLc().setSignalingTransportPorts(t);
    }
    
    /**
     * 获取视频预设，未设置时返回default。
     */
    private static String getVideoPreset() {
        String preset = LinphoneManager.getLc().getVideoPreset();
        if (preset == null) {
            preset = "default";
        }
        return preset;
    }
    
    
    /**
     * Every config read and write in this class goes through the LpConfig of the LinphoneManager
     * core.
     */
    private static LpConfig getConfig() {
        return LinphoneManager.getLc().getConfig();
    }
    
    
    /**
     * 根据需要，确定启用哪些音频编解码器。
     * @param lc
     */
	public static void debugAudioCodecs(LinphoneCore lc) {
		// Only payloads whose MIME is exactly "speex" (case-sensitive) stay enabled, at every
		// listed rate, and all other audio codecs are disabled. A failure on one payload logs only
		// the exception class and the loop moves on.
		if (lc != null) {
			Log.i(TAG, "======== getAudioCodecs ========");
			for (PayloadType payloadType : lc.getAudioCodecs()) {
				Log.i(TAG, payloadType.getMime() + " " + payloadType.getRate());
				String name = payloadType.getMime();
				try {
					// 只打开speex
					if ("speex".equals(name)) {

						lc.enablePayloadType(payloadType, true);
					} else {
						lc.enablePayloadType(payloadType, false);
					}
				} catch (LinphoneCoreException e) {
					Log.e(TAG, e.getClass().getName());
				}
			}
			Log.i(TAG, "================================");
		}
	}
    
    /**
     * 根据需要，确定启用哪些视频编解码器。
     * @param lc
     */
	public static void debugVideoCodecs(LinphoneCore lc) {
		if (lc != null) {
			Log.i(TAG, "======== getVideoCodecs ========");
			for (PayloadType payloadType : lc.getVideoCodecs()) {
				Log.i(TAG, payloadType.getMime() + " " + payloadType.getRate());
				try {
					// Keeps only VP8 and H264 enabled and disables every other video codec,
					// logging each name and rate first.
					if ("VP8".equals(payloadType.getMime())
					|| "H264".equals(payloadType.getMime())) {
						lc.enablePayloadType(payloadType, true);
					} else {
						lc.enablePayloadType(payloadType, false);
					}
				} catch (LinphoneCoreException e) {
					Log.e(TAG, e.getClass().getName());
				}
			}
			Log.i(TAG, "================================");
		}

	}

	/**
	 * 根据当前屏幕旋转，确定摄像头的方向
	 * @param rotation
	 */
    public static void setDeviceRotation(int rotation) {
        LinphoneManager.getLc().setDeviceRotation(rotation);
    }
    
    
    /**
     * 设置最大帧率
     * @param fps
     */
    public static void setPreferredFramerate(float fps) {
    	LinphoneManager.getLc().setPreferredFramerate(fps);
    }


    public static PayloadType[] getAudioCodecs() {
        return LinphoneManager.getLc().getAudioCodecs();
    }
    
    public static PayloadType[] getVideoCodecs() {
        return LinphoneManager.getLc().getVideoCodecs();
    }
    
    /**
     * Unlike the debug routines, a LinphoneCoreException is not caught here and reaches the
     * caller.
     */
    public static void enablePayloadType(PayloadType videoCodec, boolean ac) throws LinphoneCoreException {
    	LinphoneManager.getLc().enablePayloadType(videoCodec, ac);
    }
}
