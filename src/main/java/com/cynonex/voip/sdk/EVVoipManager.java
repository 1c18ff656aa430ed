/*
 * Wraps a SIP calling core behind static calls: init starts the core, registers one listener on it
 * and starts EVVoipService, while login, call and the query methods then act on that same core.
 * The listener turns the core's call-state events into EVVoipCall objects kept in a shared map,
 * and it drives the ringtone, vibration and audio focus around incoming calls. DTMF digits and
 * INFO messages go from the listener to the registered application callbacks. Camera frames come
 * in from outside through putImage, which uses a native pointer that the camera wrapper listener
 * captures. The other methods need init to have run first, since they read the core through
 * LinphoneManager.
 */
package com.cynonex.voip.sdk;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import com.cynonex.voip.CynonexVoipManager;
import com.cynonex.voip.mediastream.audio.CynonexVoipRecorder;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.linphone.LinphonePreferences;
import org.linphone.sdk.LinphoneManager;
import org.msevideo.core.CallDirection;
import org.msevideo.core.LinphoneAddress;
import org.msevideo.core.LinphoneCall;
import org.msevideo.core.LinphoneCore;
import org.msevideo.core.LinphoneCoreFactory;
import org.msevideo.core.LinphoneCoreListener;
import org.msevideo.core.LinphoneCoreListenerBase;
import org.msevideo.core.LinphoneInfoMessage;
import org.msevideo.core.LinphoneProxyConfig;
import org.msevideo.mediastream.Log;
import org.msevideo.mediastream.video.capture.AndroidVideoApi5JniWrapper;
import org.msevideo.mediastream.video.capture.AndroidVideoApi9JniWrapper;
import org.msevideo.mediastream.video.capture.hwconf.Hacks;

/**
 * <p>
 * VOIP功能管理类。 主要功能有：1.初始化，加载VOIP模块到应用中；2.发起，接收呼叫。
 * </p>
 * 
 */
public final class EVVoipManager {
	private static final String TAG = "EVVoipManager";
	private static final String VERSION = "2.1.2";

	/**
	 * Set true at the end of startRinging and false in stopRinging, so the listener only stops a
	 * ringtone that was started.
	 */
	private static boolean isRinging;
	private static AudioManager mAudioManager;
	private static MediaPlayer mRingerPlayer;
	private static Vibrator mVibrator;
	/**
	 * True only after a granted focus request, and cleared when focus is abandoned on Connected,
	 * so focus is requested at most once while it is held.
	 */
	private static boolean mAudioFocused;

	/**
	 * Links each core call to its wrapper, so state callbacks reach the right EVVoipCall. Entries
	 * are added on an incoming call or by call(), and removed only on CallReleased.
	 */
	private static Map<LinphoneCall, EVVoipCall> mCalls = new HashMap<LinphoneCall, EVVoipCall>();
	private static OnDtmfReceived mDtmfReceived;
	private static OnEventReceived mOnEventReceived;

	/** 呼叫进入回调 */
	protected static IncomingCallback incomingCallback;

	/** 初始化回调 */
	protected static OnInitCallback initCallback;

	/**
	 * Bound to the main looper, so runnables posted to it run on the UI thread.
	 */
	protected final static Handler mainHandler = new Handler(
			Looper.getMainLooper());
	private static Context mContext;

	public interface OnInitCallback {
		/**
		 * 返回初始化正常
		 */
		void complete();

		/**
		 * 返回初始化错误，及错误原因
		 * 
		 * @param e
		 */
		void error(Throwable e);
	}

	/**
	 * <p>
	 * 初始化VOIP模块
	 * </p>
	 * 建议此动作放到独立服务中运行
	 * 
	 * @param context
	 * @param cb
	 */
	public static void init(Context context, OnInitCallback cb) {
		// The callback is stored before the core starts, so both the try block and the protected
		// callbackInit methods report through it.
		initCallback = cb;
		mContext = context;
		mAudioManager = ((AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE));
		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		try {
			// cynonex voip core listener callback
			LinphoneCoreListener linphoneCoreListener = new LinphoneCoreListenerBase() {
				@Override
				public void registrationState(LinphoneCore lc,
						LinphoneProxyConfig cfg, LinphoneCore.RegistrationState state,
						String smessage) {
					EVVoipLog.d(TAG, "registrationState:" + state.toString());
					EVVoipAccountManager.callbackAccountState(lc, cfg, state,
							smessage);
				}

				@Override
				public void callState(LinphoneCore lc, LinphoneCall call,
						LinphoneCall.State state, String smessage) {
					Log.i("ZHANG", String.format("callState(%d): %s",
							call.hashCode(), state.toString()));
					// Ringing and focus start only for the first concurrent call. A second
					// incoming call while one is active gets a wrapper and a callback, but no new
					// ringtone.
					if (state == LinphoneCall.State.IncomingReceived) {
						if (lc.getCallsNb() == 1) {
							requestAudioFocus(AudioManager.STREAM_RING);
							startRinging();
						}

						EVVoipCall cynonexCall = new EVVoipCall(call);
						mCalls.put(call, cynonexCall);
						callbackIncoming(cynonexCall);

					} else {
						EVVoipCall cynonexCall = mCalls.get(call);
						// States of calls this class never wrapped are ignored, so no branch below
						// sees a null wrapper.
						if (cynonexCall == null) {
							return;
						}

						if (state == LinphoneCall.State.OutgoingInit) {
							// nothing
						} else if (state == LinphoneCall.State.OutgoingProgress) {
							if (cynonexCall != null) {
								cynonexCall.callbackState();
							}

						} else if (state == LinphoneCall.State.Connected) {
							if (isRinging) {
								stopRinging();
							}

							// Focus is released only when the connected call is the only call.
							// With two calls the focus taken for ringing is kept.
							if (LinphoneManager.getLc().getCallsNb() == 1) {
								mAudioManager.abandonAudioFocus(null);
								mAudioFocused = false;
							}

							if (cynonexCall != null) {
								cynonexCall.callbackState();
							}

						} else if (state == LinphoneCall.State.StreamsRunning) {

							// On StreamsRunning the display tracks the video state, and no state
							// callback goes to the application.
							if (cynonexCall.isVideoActive()) {
								cynonexCall
										.setDisplayVisibility(View.VISIBLE);
							} else {
								cynonexCall
										.setDisplayVisibility(View.INVISIBLE);
							}

						} else if (state == LinphoneCall.State.CallEnd
								|| state == LinphoneCall.State.Error) {
							// Ringing stops here only once no calls remain, so ending one of two
							// calls leaves the other one ringing.
							if (lc.getCallsNb() == 0 && isRinging) {
								stopRinging();
							}

							AudioManager am = (AudioManager) mContext
									.getSystemService(Context.AUDIO_SERVICE);
							// The audio mode goes back to MODE_NORMAL on every end or error,
							// undoing the ringtone mode set in startRinging.
							if (am.getMode() != AudioManager.MODE_NORMAL) {
								am.setMode(AudioManager.MODE_NORMAL);
							}

							if (cynonexCall != null) {
								cynonexCall.callbackState();
							}

						} else if (state == LinphoneCall.State.CallReleased) {
							// Removing on CallReleased rather than CallEnd keeps the wrapper
							// reachable for events that arrive between the two states.
							mCalls.remove(call);
						}
					}
				}

				@Override
				public void infoReceived(LinphoneCore lc, LinphoneCall call,
						LinphoneInfoMessage info) {
					EVVoipCall cynonexCall = mCalls.get(call);
					if (cynonexCall != null) {
						// Both handlers get every INFO message, first the microphone request and
						// then the general handler.
						cynonexCall.handleApplyRemoteMicphone(info);
						cynonexCall.handleInfoMessage(info);
					}
				}

				@Override
				public void dtmfReceived(LinphoneCore lc, LinphoneCall call,
						int dtmf) {
					if (mDtmfReceived != null) {
						mDtmfReceived.onDtmfReceived(dtmf, call.getDirection() == CallDirection.Incoming);
					}

					// The code is compared as a char, so only the star key fires event type 1,
					// carrying the remote user name.
					if (mOnEventReceived != null && (char) dtmf == '*') {
						mOnEventReceived.callback(1, call.getRemoteAddress()
								.getUserName());
					}
				}
			};

			// The core has to exist before the listener is added, and complete is reported only
			// after both steps succeed. Any exception in them goes to error instead.
			LinphoneManager.createAndStart(context);
			LinphoneManager.getLc().addListener(linphoneCoreListener);

			if (initCallback != null) {
				initCallback.complete();
			}
		} catch (Exception e) {
			if (initCallback != null) {
				initCallback.error(e);
			}
		}

		// The service is started even when init failed and error was reported.
		context.startService(new Intent(context, EVVoipService.class));
	}

	/**
	 * @return 返回LinphoneCore 对象 !!注意；若LinphoneCore对象被回收，SDK将无法使用。
	 */
	public static LinphoneCore getLc() {
		return LinphoneManager.getLc();
	}

	/**
	 * 注销VOIP
	 */
	public static void deInit(Context context) {
		initCallback = null;
		// The callback is cleared first, so release does not reach the old callback through
		// callbackInitComplete or callbackInitError.
		LinphoneManager.getInstance().release();
		context.stopService(new Intent(context, EVVoipService.class));
	}

	/**
	 * 是否需要打开媒体音
	 * 
	 * @param enabled
	 */
	public static void setMusicStreamEnabled(boolean enabled) {
		EVVoipAudioManager.setMusicStreamEnabled(enabled);
	}

	private static void requestAudioFocus(int stream) {
		if (!mAudioFocused) {
			int res = mAudioManager.requestAudioFocus(null, stream,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
			Log.d("Audio focus requested: "
					+ (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED ? "Granted"
							: "Denied"));
			// The flag stays false on denial, so the next call asks for focus again.
			if (res == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
				mAudioFocused = true;
		}
	}

	private synchronized static void startRinging() {
		Log.i("RING", "startRinging");
		// With the device ringtone disabled, audio is sent to the speaker and the method returns
		// early, so isRinging stays false.
		if (!LinphonePreferences.instance().isDeviceRingtoneEnabled()) {
			routeAudioToSpeaker();
			return;
		}
		mAudioManager.setMode(AudioManager.MODE_RINGTONE);

		try {
			if (mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE
					|| mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
				if (mVibrator != null) {
					// Android reads the pattern as off/on times, and repeat index 1 loops from the
					// first on-time. That gives 0 ms delay, then 1 s on and 1 s off for as long as
					// the vibration runs.
					long[] patern = { 0, 1000, 1000 };
					mVibrator.vibrate(patern, 1);
				}
			}
			// A non-null player means a ringtone is already playing, because stopRinging nulls it.
			// Silent mode also skips playback, though vibration may still have started.
			if (LinphonePreferences.instance().isSilentModeEnabled()
					|| mRingerPlayer != null) {
				Log.w("already ringing");
			} else {
				requestAudioFocus(AudioManager.STREAM_RING);
				mRingerPlayer = new MediaPlayer();
				mRingerPlayer.setAudioStreamType(AudioManager.STREAM_RING);

				String ringtone = LinphonePreferences.instance().getRingtone(
						Settings.System.DEFAULT_RINGTONE_URI.toString());

				Log.i("ZHANG", "ringtone = " + ringtone);

				try {
					if (ringtone.startsWith("content://")) {
						mRingerPlayer.setDataSource(mContext, Uri.parse(ringtone));
					} else {
						FileInputStream fis = new FileInputStream(ringtone);
						mRingerPlayer.setDataSource(fis.getFD());
						fis.close();
					}
				} catch (IOException e) {
					Log.e(e, "Cannot set ringtone");
				}

				mRingerPlayer.setLooping(true);

				mRingerPlayer
						.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							@Override
							public void onPrepared(MediaPlayer mediaPlayer) {
								mediaPlayer.start();
							}
						});

				// Preparing happens off the caller's thread, and the prepared listener starts
				// playback. With looping on, the ringtone plays until stopRinging.
				mRingerPlayer.prepareAsync();
			}

		} catch (Exception e) {
			Log.e(e, "cannot handle incoming call");
		}

		// Reached even when an exception was logged above, so stopRinging still runs later and
		// cleans up.
		isRinging = true;
	}

	private synchronized static void stopRinging() {
		if (mVibrator != null) {
			mVibrator.cancel();
		}
		if (mRingerPlayer != null) {
			mRingerPlayer.stop();
			mRingerPlayer.release();
			// Nulling the player lets the next startRinging create a fresh one.
			mRingerPlayer = null;
		}

		// The mode is reset here only when the device hack check requires it. Otherwise the
		// CallEnd branch resets it.
		if (Hacks.needGalaxySAudioHack()) {
			mAudioManager.setMode(AudioManager.MODE_NORMAL);
		}

		isRinging = false;
	}

	public static void routeAudioToSpeaker() {
		routeAudioToSpeakerHelper(true);
	}

	private static void routeAudioToSpeakerHelper(boolean speakerOn) {
		LinphoneManager.getLc().enableSpeaker(speakerOn);
	}

	/**
	 * 设置接收DTMF码的监听
	 * 
	 * @param listener
	 */
	public static void setOnDtmfReceivedListener(OnDtmfReceived listener) {
		mDtmfReceived = listener;
	}

	/**
	 * 监听事件
	 * 
	 * @param listener
	 */
	public static void setOnEventReceivedListener(OnEventReceived listener) {
		mOnEventReceived = listener;
	}

	/**
	 * 增加监听
	 * 
	 * @param listener
	 */
	public static void addListener(LinphoneCoreListener listener) {
		LinphoneCore lc = LinphoneManager.getLc();
		lc.addListener(listener);
	}

	/**
	 * 移除监听
	 * 
	 * @param listener
	 */
	public static void removeListener(LinphoneCoreListener listener) {
		LinphoneCore lc = LinphoneManager.getLc();
		lc.removeListener(listener);
	}

	/**
	 * 发送一个自定义的INFO控制信息
	 * 
	 * @param key
	 *            信息键
	 * @param reason
	 *            信息原因
	 * @param value
	 *            键的值，可以为空
	 * @return 发送成功为true，否则为false;
	 */
	public static boolean sendInfoMessage(String key, String reason, String value) {

		LinphoneCore lc = LinphoneManager.getLc();
		LinphoneCall call = lc.getCurrentCall();
		if (lc != null && call != null) {
			LinphoneInfoMessage info = lc.createInfoMessage();

			info.setContent(LinphoneCoreFactory.instance()
					.createLinphoneContent(key, reason, value));
			call.sendInfoMessage(info);
			return true;
		}
		return false;
	}

	private static void setAudioManagerInCallMode() {
		// The mode is set only when it differs, so repeated calls are no-ops.
		if (mAudioManager.getMode() == AudioManager.MODE_IN_COMMUNICATION) {
			Log.w("[AudioManager] already in MODE_IN_COMMUNICATION, skipping...");
			return;
		}
		Log.d("[AudioManager] Mode: MODE_IN_COMMUNICATION");
		mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	/**
	 * 设置来电显示监听
	 * 
	 * @param incomingcb
	 */
	public static void setIncomingCallback(IncomingCallback incomingcb) {
		incomingCallback = incomingcb;
	}

	/**
	 * 发起一个呼叫
	 * 
	 * @param calledNumber
	 *            被呼叫的号码
	 * @param params
	 *            呼叫参数
	 * @return 呼叫成功返回 EVVoipCall;
	 * @throws EVVoipException
	 */
	public static EVVoipCall call(String calledNumber, EVVoipCallParams params)
			throws EVVoipException {
		// Checks run in order: empty number, null params, then the current account must be ONLINE.
		// Each failure throws EVVoipException before any call is placed.
		if (TextUtils.isEmpty(calledNumber))
			throw new EVVoipException("callNumber illegal");

		if (params == null)
			throw new EVVoipException("EVVoipCallParams is empty");

		if (EVVoipAccountManager.currentAccount == null
				|| EVVoipAccount.AccountState.ONLINE != EVVoipAccountManager.currentAccount
						.getState()) {
			throw new EVVoipException("account is no login");
		}

		// The second argument is null and the last is false. params.hasVideo picks an audio or
		// video call.
		LinphoneCall linphoneCall = CynonexVoipManager.newOutgoingCall(
				calledNumber, null, params.hasVideo, false);

		EVVoipCall cynonexCall = new EVVoipCall(linphoneCall);
		if (params.videoView != null) {
			cynonexCall.setDisplay(params.videoView);
		}
		// The wrapper is stored before returning, so the listener finds it when the call's
		// OutgoingProgress state arrives.
		mCalls.put(linphoneCall, cynonexCall);
		return cynonexCall;
	}

	/**
	 * 登录服务器，并生成账号
	 * 
	 * @param user
	 *            用户名
	 * @param pwd
	 *            密码
	 * @param domain
	 *            域名
	 * @param proxy
	 *            代理地址
	 * @param port
	 *            端口号
	 * @return 返回当前生成的账号
	 * @throws EVVoipException
	 */
	public static EVVoipAccount login(String user, String pwd, String domain,
			String proxy, int port) throws EVVoipException {
		// Every existing account is deleted first, so a login leaves only the new account
		// configured.
		LinphoneManager.getInstance().deleteAllAccount();
		return EVVoipAccountManager.getInstance().login(user, pwd, domain,
				proxy, port);
	}

	/**
	 * 刷新网络注册信息
	 */
	public static void refreshRegisters() {
		EVVoipAccountManager.getInstance().refreshRegisters();
	}

	protected static void callbackInitComplete() {
		if (initCallback != null) {
			initCallback.complete();
		}
	}

	protected static void callbackInitError(Throwable t) {
		if (initCallback != null) {
			initCallback.error(t);
		}
	}

	protected static void callbackIncoming(EVVoipCall cynonexCall) {
		if (incomingCallback != null) {
			incomingCallback.inComing(cynonexCall);
		}
	}

	/**
	 * 呼叫进入回调函数
	 */
	public interface IncomingCallback {

		/**
		 * 返回一个呼叫对象
		 * 
		 * @param cynonexCall
		 */
		void inComing(EVVoipCall cynonexCall);

	}

	public interface OnDtmfReceived {
		/**
		 * 返回DTMF按键识别
		 * 
		 * @param code
		 * @param incoming
		 *            是否为呼入的呼叫
		 */
		void onDtmfReceived(int code, boolean incoming);
	}

	public interface OnEventReceived {
		/**
		 * 事件返回，目前返回呼叫时，输入的*号
		 * 
		 * @param type
		 * @param value
		 */
		void callback(int type, String value);
	}

	public void uploadLogCollection() {
		LinphoneManager.getLc().uploadLogCollection();
	}

	public void resetLogCollection() {
		LinphoneManager.getLc().resetLogCollection();
	}

	public static void terminateAllCalls() {
		LinphoneManager.getLc().terminateAllCalls();
	}

	/**
	 * 判断当前账号是否已经注册成功
	 * 
	 * @return 已经注册成功为true，否则为false
	 */
	public static boolean isRegistered() {
		// Returns false rather than reading the core when the manager has not been created yet.
		if (!LinphoneManager.isInstanciated()) {
			return false;
		}

		LinphoneProxyConfig lpc = LinphoneManager.getLc()
				.getDefaultProxyConfig();
		return (lpc != null) ? lpc.isRegistered() : false;
	}

	/**
	 * 获取当前使用的代理proxy
	 * 
	 * @return 返回代理对象
	 */
	public static LinphoneProxyConfig getDefaultProxyConfig() {
		return LinphoneManager.getLc().getDefaultProxyConfig();
	}

	public static LinphoneCore.RegistrationState getDefaultProxyConfigState() {
		// Defaults to RegistrationNone when no default proxy config exists, and otherwise returns
		// that config's state.
		LinphoneCore.RegistrationState s = LinphoneCore.RegistrationState.RegistrationNone;
		s = LinphoneManager.getLc().getDefaultProxyConfig() != null ? LinphoneManager
				.getLc().getDefaultProxyConfig().getState() : s;
		return s;
	}

	/**
	 * 获取当前使用的账号信息
	 * 
	 * @return Sip Address
	 */
	public static LinphoneAddress getDefaultProxyConfigAddress() {
		LinphoneProxyConfig lDefaultProxyConfig = LinphoneManager.getLc()
				.getDefaultProxyConfig();
		// Returns null when there is no default proxy config, and otherwise that config's SIP
		// address.
		if (lDefaultProxyConfig == null)
			return null;
		LinphoneAddress defaultAddress = lDefaultProxyConfig != null ? lDefaultProxyConfig
				.getAddress() : null;
		return defaultAddress;
	}

	public static void enableAudioInject() {
		// Turns on the recorder's enabled flag, so audio is injected through CynonexVoipRecorder.
		CynonexVoipRecorder.setEnabled(true);
	}

	/**
	 * Installs a camera listener that ignores the requested size and reports width and height from
	 * this call. The third slot of the returned array is left at 0.
	 */
	public static void enableCameraWrapper(final int width, final int height) {
		AndroidVideoApi9JniWrapper
				.setCameraWrapperListener(new AndroidVideoApi9JniWrapper.CameraWrapperListener() {
					@Override
					public int[] selectNearestResolutionAvailable(int cameraID,
							int requestedWidth, int requestedHeight) {
						// always report the fixed resolution given to enableCameraWrapper
						int a[] = new int[3];
						a[0] = width;
						a[1] = height;
						return a;
					}

					@Override
					public Object startRecording(int cameraId, int recordWidth,
							int recordHeight, int framerate, int rotation,
							long native_ptr) {
						// The pointer handed over when capture starts is kept for putImage.
						// stopRecording resets it to 0.
						mNativePtr = native_ptr;
						return null;
					}

					@Override
					public void stopRecording() {
						mNativePtr = 0;
					}
				});
	}

	private static long mNativePtr = 0;

	public static void putImage(byte[] buff) {
		// Frames reach the native side only while the wrapper reports recording. Exceptions are
		// caught and the frame is dropped.
		if (AndroidVideoApi5JniWrapper.isRecording) {
			try {
				AndroidVideoApi5JniWrapper.putImage(mNativePtr, buff);
			} catch (Exception e) {

			}
		}
	}
	
	public static String getVersion() {
		return VERSION;
	}
	
	public static boolean isReadly() {
		// Returns true without checking any state.
		return true;
	}
}
