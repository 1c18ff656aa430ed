/*
 * Connects a door-call flow to the easy SDK's device and player. init sets up the SDK. login
 * stores the parameters, registers a device-message receiver and creates one device, then reports
 * an incoming call. acceptCall or acceptCallWithAudio builds a player in a container; its first
 * video frame reports the call as connected and starts sound and voice talk, and a successful talk
 * arms a 180-second auto-hangup timer. hangup and the receiver's stop-talk branch both destroy the
 * device, and when a call-state callback is set they call onEnd and unregister the receiver, so
 * the device, player, timer and receiver fields are shared across these paths.
 */
package com.dranonix.cbgaccess.core;

import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.mobile.easysdk.sdk.TDEasyDevice;
import com.mobile.easysdk.sdk.TDEasySDK;
import com.mobile.opensdk.bean.TDDevConnInfo;
import com.mobile.opensdk.bean.TDEnumeration;
import com.mobile.opensdk.sdk.TDPlayer;
import com.mobile.opensdk.sdk.TDSDKListener;
import com.mobile.opensdk.sdk.bean.TDConstants;
import com.dranonix.cbgaccess.R;
import com.dranonix.cbgaccess.bean.CBGAccessInitParam;

import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class DranonixAccessManager implements AccessManager {
    private static final String TAG = "CBGAccess";
    private IncomingCallBack incomingCallBack;
    private CallStateCallBack callStateCallBack;
    private CBGCallPageListener callPageListener;
    private CBGAccessInitParam cbgAccessInitParam;
    private DeviceStatueBroadcast deviceStatueBroadcast;
    private Context context;
    //容器ViewGroup
    private FrameLayout mContainer;
    private TDEasyDevice mEasyDevice;
    //播放
    private TDPlayer mPlayer;
    /**
     * Passed to onConnected when the first frame arrives; acceptCall sets it true,
     * acceptCallWithAudio sets it false, and enableVideo can change it later.
     */
    private boolean enableVideo = true;
    /**
     * java.util.Timer fires on its own background thread, so a hangup it triggers runs off the
     * main thread.
     */
    private Timer autoHangupTimer;//自动挂断计时器

    @Override
    public void init(Context context) {
        this.context = context;
        TDEasySDK.getInstance().initCurl(context);
        // A fresh random UUID is generated on every init call, so the identifier given to the SDK
        // differs each time.
        TDEasySDK.getInstance().initEasySDK(Utils.getApp(), "p2p.cloud.example", UUID.randomUUID().toString());
    }

    @Override
    public void login(final CBGAccessInitParam initParam) {
        cbgAccessInitParam = initParam;
        // Registration is guarded inside registerDeviceState, so calling login again does not add
        // a second receiver.
        registerDeviceState(Utils.getApp());
        // The incoming callback fires only when this call creates a new device; if a device
        // already exists, the call only logs.
        if (mEasyDevice == null) {
            TDDevConnInfo connInfo = TDDevConnInfo.getMSDeviceInfo(initParam.getDevId(), initParam.getDevSupId(), initParam.getClientSupId(), initParam.getClientSupIp(), initParam.getClientSupPort(), 1);
            mEasyDevice = TDEasySDK.getInstance().createEasyDevice(initParam.getDevId(), TDEnumeration.ConnType.MS.getValue(), connInfo);
            if (mEasyDevice != null) {
                if (incomingCallBack != null) {
                    incomingCallBack.onIncoming(2);
                }
            } else {
                LogUtils.e("mEasyDevice==null");
            }
        } else {
            LogUtils.e("已经登录");
        }
    }

    @Override
    public void setIncomingCallBack(IncomingCallBack incomingCallBack) {
        this.incomingCallBack = incomingCallBack;
    }

    @Override
    public void setCallStateCallBack(CallStateCallBack callStateCallBack) {
        this.callStateCallBack = callStateCallBack;
    }

    @Override
    public void setCallPageListener(CBGCallPageListener callPageListener) {
        this.callPageListener = callPageListener;
    }

    @Override
    public void hangup() {
        Log.d(TAG, "Dranonix hangup");
        // The timer is cancelled first so that a pending auto-hangup cannot fire again after a
        // manual hangup.
        if (autoHangupTimer != null) {
            autoHangupTimer.cancel();
            autoHangupTimer = null;
        }
        // When a player exists, the call was accepted and is stopped locally. Otherwise the hangup
        // goes to the page listener with the device and call ids.
        if (mPlayer != null) {
            mPlayer.closeSound();
            mPlayer.stopRealPlay();
            Log.d(TAG, "Dranonix hangup player");
            mPlayer = null;
        } else if (callPageListener != null && cbgAccessInitParam != null) {
            Log.d(TAG, "Dranonix hangup 回调onHangupClick");
            callPageListener.onHangupClick(cbgAccessInitParam.getDeviceId(), cbgAccessInitParam.getCallId());
        } else {
            Log.d(TAG, "Dranonix hangup callPageListener or initParam is null");
        }
        if (mEasyDevice != null) {
            TDEasySDK.getInstance().destroyEasyDevice(mEasyDevice);
            mEasyDevice = null;
        }
        //播放状态处理
        if (callStateCallBack != null) {
            callStateCallBack.onEnd();
            unregisterDeviceState(Utils.getApp());
        }
    }

    @Override
    public void acceptCall(FragmentManager fragmentManager, FrameLayout container) {
        enableVideo = true;
        mContainer = container;
        createPlayer(container);
    }

    /**
     * Does nothing when no device exists, for example before login or after a hangup has destroyed
     * the device.
     */
    private void createPlayer(FrameLayout container) {
        if(mEasyDevice != null) {
            mPlayer = TDEasySDK.getInstance().createPlayer(mEasyDevice.getDeviceId(), 1, 1);
            mPlayer.initWithFatherView(container);
            mPlayer.setVideoDecoderType(1);
            // Messages arrive on the main looper. Only the first-frame message is consumed; every
            // other message returns false.
            mPlayer.setHandler(new Handler(Looper.getMainLooper(), new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == TDConstants.TDMessageCode.TD_VIDEO_REALPLAY_FIRST_FRAME.getValue()) {
                        callStateCallBack.onConnected(enableVideo);
                        mPlayer.openSound();
                        // openTalkCallback decides the outcome: on success the auto-hangup timer
                        // starts, and on error the call hangs up.
                        mPlayer.startVoiceTalk(true, openTalkCallback);
                        return true;
                    }
                    return false;
                }
            }));
            if (mPlayer != null) {
                mPlayer.startRealPlay();
            }
        }
    }

    /**
     * 开启对讲回调
     */
    private TDSDKListener.TDOpenTalkCallback openTalkCallback = new TDSDKListener.TDOpenTalkCallback() {

        @Override
        public void onSuccess() {
            //对讲开启成功，启动自动挂断计时
            startAutoHangupTimer();
        }

        @Override
        public void onError(int errorCode) {
            //对讲开启失败，提示并挂断
            ToastUtils.showShort(R.string.cbgaccess_connect_failed);
            hangup();
        }
    };

    //180秒后自动挂断
    private void startAutoHangupTimer() {
        Log.d(TAG,"startAutoHangupTimer");
        // Cancelling any earlier timer leaves at most one auto-hangup pending.
        if (autoHangupTimer != null) {
            autoHangupTimer.cancel();
        }
        autoHangupTimer = new Timer();
        // The delay is 180 * 1000 = 180000 ms, measured from the moment voice talk opens
        // successfully.
        autoHangupTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "autoHangupTimer...hangup");
                hangup();
            }
        }, 180 * 1000);//延时180s
    }

    @Override
    public void acceptCallWithAudio(FrameLayout container) {
        mContainer = container;
        if(mContainer != null) {
            // INVISIBLE hides the video but keeps the container's space in the layout; enableVideo
            // later switches it to VISIBLE or GONE.
            mContainer.setVisibility(View.INVISIBLE);
        }
        enableVideo = false;
        createPlayer(mContainer);
    }

    @Override
    public void enableVideo(boolean enable) {
        enableVideo = enable;
        if(mContainer != null) {
            mContainer.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public String getCallName() {
        if(cbgAccessInitParam != null) {
            return cbgAccessInitParam.getCallName();
        }
        // Returns an empty string rather than null when login has not stored any parameters.
        return "";
    }

    @Override
    public CBGAccessInitParam getInitParam() {
        return cbgAccessInitParam;
    }

    /**
     * Listens for device messages that login registers. Only the stop-talk status ends the call
     * here.
     */
    class DeviceStatueBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("dranonix.intent.action.DEVICE_MESSAGE")) {
                String deviceId = intent.getStringExtra("deviceId");
                // -100 is the fallback used when the intent has no event extra, and such messages
                // are ignored.
                int status = intent.getIntExtra("event", -100);
                if (status != -100 &&deviceId != null) {
                    //停止通话
                    if (status == TDConstants.TDDeviceLogonStatus.TDDeviceStopTalk.getValue()) {
                        //销毁设备
                        if (mEasyDevice != null) {
                            // Unlike hangup, this path does not stop the player or cancel the
                            // auto-hangup timer.
                            TDEasySDK.getInstance().destroyEasyDevice(mEasyDevice);
                            mEasyDevice = null;
                        }
                        //播放状态处理
                        if (callStateCallBack != null) {
                            callStateCallBack.onEnd();
                            unregisterDeviceState(Utils.getApp());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void reLogin() {

    }

    @Override
    public void logout() {

    }

    private void registerDeviceState(Context context) {
        if (deviceStatueBroadcast == null) {
            deviceStatueBroadcast = new DeviceStatueBroadcast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("dranonix.intent.action.DEVICE_MESSAGE");
            // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
            ContextCompat.registerReceiver(context, deviceStatueBroadcast, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private void unregisterDeviceState(Context context) {
        // The null check is needed because a null context would fail on unregisterReceiver.
        if (context == null) {
            return;
        }
        if (deviceStatueBroadcast != null) {
            context.unregisterReceiver(deviceStatueBroadcast);
            // Clearing the field lets a later login register a new receiver.
            deviceStatueBroadcast = null;
        }
    }
}
