/*
 * Wraps the VoIP SDK so that one device account can sign in, take or refuse incoming calls, and
 * pass call states on to the host's callbacks. init must finish before login does anything,
 * because loginWeiju only signs in when EVVoipManager reports that it is ready. login stores the
 * init parameters and registers InComingHandler. The handler keeps only the first call whose
 * remote device code matches the stored one, saves it in mIncomingCall and attaches the call state
 * callback. The accept, hangup and video methods all act on that call. Once the account is online,
 * a 30 s timer logs out unless a call clears mShouldAutoLogout first, and every call that ends
 * also logs out.
 */
package com.dranonix.cbgaccess.core;

import android.app.FragmentManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import com.cynonex.voip.sdk.EVVideoView;
import com.cynonex.voip.sdk.EVVoipAccount;
import com.cynonex.voip.sdk.EVVoipCall;
import com.cynonex.voip.sdk.EVVoipConfig;
import com.cynonex.voip.sdk.EVVoipException;
import com.cynonex.voip.sdk.EVVoipManager;
import com.dranonix.cbgaccess.bean.CBGAccessInitParam;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:Weiju 接入管理
 */
public class WeijuAccessManager implements AccessManager {

    public static final String TAG = "CBGAccess";

    /**
     * Account returned by the last login. loginWeiju reads it to skip a repeat login, and logout
     * reads it; logout does not clear it.
     */
    private EVVoipAccount mVoipAccount;

    /**
     * The single call being handled, or null when there is none. Only InComingHandler sets it,
     * after a device code match. It is cleared when the call ends and after a hangup.
     */
    private EVVoipCall mIncomingCall;

    private IncomingCallBack mIncomingCallBack;//来电回调

    private CallStateCallBack mCallStateCallBack;//通话状态回调

    private CBGCallPageListener mCallPageListener;

    private CBGAccessInitParam mInitParam;

    /**
     * One-shot timer for the automatic logout. It is replaced each time the account reports
     * ONLINE.
     */
    private Timer mCheckAutoLogoutTimer;

    /**
     * Set to true when the account goes ONLINE. The incoming, connected and end states clear it,
     * and so does any new incoming call. The timer task reads it on the timer's own thread.
     */
    private boolean mShouldAutoLogout = false;//当前voip是否应该自动注销

    @Override
    public void login(CBGAccessInitParam initParam)  {
        // A second login for the same user while that user is logging in or online is ignored
        // inside loginWeiju.
        loginWeiju(initParam);
    }

    /**
     * 初始化签入工具类
     */
    @Override
    public void init(Context context) {
        try {
            // Initialisation completes asynchronously, and silent mode is enabled only after it
            // succeeds. A failure is only logged, so a later login just logs "not ready" and does
            // not sign in.
            EVVoipManager.init(context, new EVVoipManager.OnInitCallback() {
                @Override
                public void complete() {
                    Log.d(TAG, "VoipSDK 初始化成功");
                    EVVoipConfig.enableSilentMode(true);
                }

                @Override
                public void error(Throwable throwable) {
                    Log.d(TAG, "VoipSDK 初始化失败 "+throwable.getLocalizedMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setIncomingCallBack(IncomingCallBack incomingCallBack) {
        mIncomingCallBack = incomingCallBack;
    }

    @Override
    public void setCallStateCallBack(CallStateCallBack callStateCallBack) {
        this.mCallStateCallBack = callStateCallBack;
    }

    @Override
    public void setCallPageListener(CBGCallPageListener listener) {
        mCallPageListener = listener;
    }

    /**
     * 挂断
     */
    @Override
    public void hangup() {
        Log.d(TAG, "WeijuAccessManager...hangup()...start");
        // The SDK hangup runs off the calling thread. Clearing mIncomingCall is posted to the main
        // looper, so the field is reset on the main thread. If hangup throws, the field keeps the
        // call.
        new Thread() {//在子线程中挂断
            @Override
            public void run() {
                try {
                    if (mIncomingCall != null) {
                        mIncomingCall.hangup();
                        Log.d(TAG, "WeijuAccessManager...hangup()...end");
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mIncomingCall = null;
                            }
                        });
                    }
                } catch (EVVoipException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 接听电话
     */
    @Override
    public void acceptCall(FragmentManager fragmentManager, FrameLayout videoHolder) {
        if (mIncomingCall != null) {//接电话,并加载视频view
            // The video fragment is added into videoHolder by its view id. The holder therefore
            // needs an id and must belong to the layout managed by the given FragmentManager.
            EVVideoView videoView = new EVVideoView();//接听电话时，需要传⼊EVVideoView进去，EVVideoView负责视频渲染。
            fragmentManager.beginTransaction().add(videoHolder.getId(), videoView).commit();
            try {
                mIncomingCall.accept(videoView);
            } catch (EVVoipException e) {
                Log.d(TAG, "WeijuAccessManager...acceptCall()...get EVVoipException");
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "WeijuAccessManager...acceptCall()...mIncomingCall is null");
        }
    }

    /**
     * 仅接听语音
     */
    @Override
    public void acceptCallWithAudio(FrameLayout videoHolder) {
        if (mIncomingCall != null) {
            try {
                // Passing null instead of an EVVideoView accepts the call without video rendering.
                mIncomingCall.accept(null);
            } catch (EVVoipException e) {
                e.printStackTrace();
            }
        } else {
            Log.d(TAG, "WeijuAccessManager...acceptCallWithAudio()...mIncomingCall is null");
        }
    }

    /**
     * 启用关闭视频
     * @param enable true:enable, false:disable
     */
    @Override
    public void enableVideo(final boolean enable) {
        Log.d(TAG, "WeijuAccessManager...enableVideo()...enable = " + enable);
        // Does nothing when no call is held.
        if (mIncomingCall != null) {
            mIncomingCall.enableVideo(enable);
        }
    }

    /**
     * 获取来电显示
     */
    @Override
    public String getCallName() {
        // Returns an empty string when no call is held. Otherwise it returns the remote account's
        // display name.
        String callName = "";
        if (mIncomingCall != null) {
            EVVoipAccount remoteAccount = mIncomingCall.getRemoteAccount();
            callName = remoteAccount.getDisplayName();
        }
        return callName;
    }

    @Override
    public void logout() {
        Log.d(TAG, "weijuManager...logout()...");
        // Removing the incoming callback stops further calls from reaching InComingHandler.
        // Clearing mInitParam makes reLogin do nothing until the next login.
        if (mVoipAccount != null) {
            Log.d(TAG, "weijuManager...logout username = " + mVoipAccount.getUsername());
            mVoipAccount.logout();
            EVVoipManager.setIncomingCallback(null);
            mInitParam = null;
        }
    }

    /**
     * 使用保存的账号密码重新登录
     */
    @Override
    public void reLogin() {
        // After logout, mInitParam is null, so this is a no-op. The parameters are kept only
        // between a login and the next logout.
        if (mInitParam != null) {
            loginWeiju(mInitParam);
        }
    }

    @Override
    public CBGAccessInitParam getInitParam() {
        return mInitParam;
    }

    /**
     * 登录
     */
    private void loginWeiju(CBGAccessInitParam initParam) {
        // The skip needs all three conditions: an existing account, a state of LOGINPROCESS or
        // ONLINE, and an equal username. For example, a different username, or the same one with
        // the account offline, goes on to log in again.
        if (mVoipAccount != null && (mVoipAccount.getState() == EVVoipAccount.AccountState.LOGINPROCESS || mVoipAccount.getState() == EVVoipAccount.AccountState.ONLINE)
            && TextUtils.equals(mVoipAccount.getUsername(), initParam.getUserName())) {
            Log.d(TAG, "loginWeiju 将要登录的账号与当前账号相同，不登录，newUsername = " + initParam.getUserName() + ", currentUserName = " +mVoipAccount.getUsername());
            return;
        }

        // The parameters and the incoming handler are set before the readiness check. If the SDK
        // is not ready yet, a later reLogin can therefore retry with these parameters.
        this.mInitParam = initParam;
        EVVoipManager.setIncomingCallback(new InComingHandler());

        Log.d(TAG, "loginWeiju username = " + initParam.getUserName());
        try {
            if (!EVVoipManager.isReadly()) {
                Log.d(TAG, "EVVoipManager is not ready");
            } else {
                if (initParam != null) {
                    mVoipAccount = EVVoipManager.login(initParam.getUserName(), initParam.getPassword(), "", initParam.getDomain(), initParam.getPort());
                    if (mVoipAccount != null) {
                        mVoipAccount.setAccountStateCallback(new EVVoipAccount.AccountStateCallback() {
                            @Override
                            public void onState(EVVoipAccount.AccountState accountState) {
                                Log.d(TAG, "voip账号状态：" + accountState.toString());
                                // Each ONLINE report restarts the 30 s timer and arms the
                                // automatic logout.
                                if (accountState == EVVoipAccount.AccountState.ONLINE) {
                                    startCheckAutoLogoutTimer();
                                    mShouldAutoLogout = true;
                                }
                            }
                        });
                    }
                }
            }
        } catch (EVVoipException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启自动注销manage的定时事件
     */
    private void startCheckAutoLogoutTimer() {
        Log.d(TAG, "startCheckAutoLogoutTimer");
        // The previous timer is cancelled so that only one logout task is pending. For example,
        // ONLINE at 0 s and again at 10 s gives a single check at 40 s, not at 30 s.
        if (mCheckAutoLogoutTimer != null) {
            mCheckAutoLogoutTimer.cancel();
        }
        mCheckAutoLogoutTimer = new Timer();
        mCheckAutoLogoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "mCheckAutoLogoutTimer...logout...mShouldAutoLogout = " + mShouldAutoLogout);
                if (mShouldAutoLogout) {
                    // The flag is cleared before logout, so a later run sees false unless ONLINE
                    // arms it again. logout then runs on the timer thread.
                    mShouldAutoLogout = false;
                    logout();
                }
            }
        }, 30000L);
    }


    /**
     * 配置通话状态回调
     */
    private void setupCallStateCallback(EVVoipCall evVoipCall) {
        if (evVoipCall != null) {
            // The callback reports each state change of this call. It drives the host callbacks
            // and clears the automatic logout flag.
            evVoipCall.setCallStateCallback(new EVVoipCall.CallStateCallback() {
                @Override
                public void onState(EVVoipCall.CallState callState, EVVoipCall.EndReason endReason) {
                    Log.i(TAG, "CallStateCallback...onState:" + callState.toString());
                    if (EVVoipCall.CallState.INCOMING == callState) {
                        String incomingDeviceCode = "";
                        // The device code is read only for logging. Any exception from the remote
                        // account or its payload is caught, so the state handling still runs.
                        try {
                            incomingDeviceCode = evVoipCall.getRemoteAccount().getPayLoad().getDeviceCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "CallStateCallback...新来电  deviceCode = " + incomingDeviceCode);
                        if (mCallStateCallBack != null) {
                            mCallStateCallBack.onIncoming();
                        }
                        // Disarms the pending automatic logout while the call rings.
                        mShouldAutoLogout = false;
                    } else if (EVVoipCall.CallState.OUTGOING == callState) {
                        Log.d(TAG, "CallStateCallback...呼出");
                    } else if (EVVoipCall.CallState.CONNECTED == callState) {
                        Log.d(TAG, "CallStateCallback...进入通话状态 ");
                        if (mCallStateCallBack != null) {
                            Log.d(TAG, "CallStateCallback...evVoipCall.isEnableVideo() = " + evVoipCall.isEnableVideo()
                                    + ", evVoipCall.isVideoActive() = " + evVoipCall.isVideoActive());
                            Log.d(TAG, "CallStateCallback...evVoipCall.isMicrophoneEnabled() = " + evVoipCall.isMicrophoneEnabled()
                                    + ", evVoipCall.isSpeakerEnabled() = " + evVoipCall.isSpeakerEnabled());
                            // The host is told whether video is actually active, not whether it
                            // was requested.
                            mCallStateCallBack.onConnected(evVoipCall.isVideoActive());
                        }
                        mShouldAutoLogout = false;
                    } else if (EVVoipCall.CallState.END == callState) {
                        String incomingDeviceCode = "";
                        try {
                            incomingDeviceCode = evVoipCall.getRemoteAccount().getPayLoad().getDeviceCode();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Log.d(TAG, "CallStateCallback...通话结束 deviceCode = " + incomingDeviceCode);
                        // The end reason is only logged. All reasons lead to the same end handling
                        // below.
                        if (endReason != null && EVVoipCall.EndReason.NONE != endReason) {
                            if (EVVoipCall.EndReason.BUSY == endReason) {
                                Log.d(TAG, "CallStateCallback...对方忙");
                            } else if (EVVoipCall.EndReason.NOTFOUND == endReason) {
                                Log.d(TAG, "CallStateCallback...对方不在线");
                            } else if (EVVoipCall.EndReason.TIMEOUT == endReason) {
                                Log.d(TAG, "CallStateCallback...呼叫超时");
                            } else if (EVVoipCall.EndReason.REJECTED == endReason) {
                                Log.d(TAG, "CallStateCallback...挂断电话");
                            } else if (EVVoipCall.EndReason.UNKNOW == endReason) {
                                Log.d(TAG, "CallStateCallback...未知错误:" + endReason.getCode());
                            }
                        }
                        // Each call that ends notifies the host, drops the call and logs the
                        // account out. The host must call login or reLogin before another call can
                        // be received.
                        if (mCallStateCallBack != null) {
                            mCallStateCallBack.onEnd();
                        }
                        mIncomingCall = null;
                        mShouldAutoLogout = false;
                        logout();
                    }
                }
            });
        }
    }

    /**
     * 呼入回调处理
     */
    private class InComingHandler implements EVVoipManager.IncomingCallback {

        @Override
        public void inComing(EVVoipCall evVoipCall) {
            // Any incoming call disarms the automatic logout, including calls that are then
            // refused.
            mShouldAutoLogout = false;
            //核对账号信息,通过账号信息识别来电
            EVVoipAccount remoteAccount = evVoipCall.getRemoteAccount();
            // Only one call is handled at a time. A call that arrives while another is held is
            // hung up.
            if (mIncomingCall == null) {
                // With no stored parameters there is no device code to compare, so the call is
                // refused.
                if (mInitParam == null) {
                    Log.d(TAG, "新来电，mIncomingCall == null，mInitParam == null，挂断，incomingDeviceCode = " + remoteAccount.getPayLoad().getDeviceCode());
                    try {
                        evVoipCall.hangup();
                    } catch (EVVoipException e) {
                        e.printStackTrace();
                    }
                    return;
                }
                String loginDeviceCode = mInitParam.getDeviceCode();
                String incomingDeviceCode = remoteAccount.getPayLoad().getDeviceCode();
                Log.d(TAG, "新来电，mIncomingCall == null，loginDeviceCode = " + loginDeviceCode + "，incomingDeviceCode = " + incomingDeviceCode);
                // TextUtils.equals also treats two null codes as equal, so such a call is
                // accepted.
                if (TextUtils.equals(loginDeviceCode, incomingDeviceCode)) {//deviceCode相同
                    Log.d(TAG, "新来电，mIncomingCall == null，deviceCode相同，接听");
                    //保存来电并设置通话状态回调
                    mIncomingCall = evVoipCall;
                    // The call is stored and its state callback is attached before the host is
                    // notified, so the host can act on it at once. mIncomingCallBack is used
                    // without a null check, so it must be set before a matching call arrives.
                    setupCallStateCallback(evVoipCall);
                    mIncomingCallBack.onIncoming(1);
                } else {
                    Log.d(TAG, "新来电，mIncomingCall == null，deviceCode不同，挂断");
                    try {
                        evVoipCall.hangup();
                    } catch (EVVoipException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Log.d(TAG, "新来电，mIncomingCall != null，挂断");
                try {
                    evVoipCall.hangup();
                } catch (EVVoipException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
