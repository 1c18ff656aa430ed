/*
 * Routes intercom call actions to one of two access backends, held in a map keyed by call type,
 * and turns backend events into call page launches and broadcasts. init(Application) creates both
 * backends under keys 1 and 2 and registers this singleton as their incoming and call-state
 * callback. An incoming event stores its type in currentCallPageType and opens the incoming call
 * page. Later hangup, logout, accept, video, unlock and answer calls use that type to pick the
 * backend. State callbacks become broadcasts to the page, while unlock and answer requests go to
 * the host's CBGCallPageListener with values from that backend's init param.
 */
package com.dranonix.cbgaccess.core;

import android.app.Activity;
import android.app.Application;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.dranonix.cbgaccess.bean.CBGAccessInitParam;
import com.dranonix.cbgaccess.view.IncomingCallPageActivity;

import java.util.HashMap;

public class CBGAccessModule implements IncomingCallBack, CallStateCallBack {
    private static final String TAG = "CBGAccess";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile CBGAccessModule mInstance = null;
    private Application app;
    /**
     * Backends keyed by call type. Only init fills it, so every lookup returns null until init has
     * run.
     */
    private HashMap<Integer, AccessManager> mAccessManagerMap = new HashMap<>();
    /**
     * Type of the backend that raised the last incoming call. It starts at 0, which matches
     * neither key, so hangup, logout, accept, video, unlock and answer find no backend until
     * onIncoming(int) sets it.
     */
    private int currentCallPageType;
    private Class mCallPageClass;
    private CBGCallPageListener mCallPageListener;

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from building two modules.
     */
    public static CBGAccessModule getInstance() {
        if (mInstance == null) {
            synchronized(CBGAccessModule.class) {
                if (mInstance == null)
                    mInstance = new CBGAccessModule();
            }
        }
        return mInstance;
    }

    private CBGAccessModule() {
    }

    public void setCallPageClass(Class callPageClass) {
        this.mCallPageClass = callPageClass;
    }

    /**
     * Stores the listener used by unlock and answer and pushes it to every backend already in the
     * map. Backends built by a later init do not receive it, so call this after init.
     */
    public void setCallPageListener(CBGCallPageListener callPageListener) {
        this.mCallPageListener = callPageListener;
        if (mAccessManagerMap != null) {
            for (AccessManager accessManager : mAccessManagerMap.values()) {
                if (accessManager != null) {
                    accessManager.setCallPageListener(callPageListener);
                }
            }
        }
    }

    /**
     * A null application leaves the module untouched. Calling init again builds fresh backends
     * that replace the old entries under keys 1 and 2.
     */
    public void init(Application application) {
        if (application != null) {
            this.app = application;
            AccessManager weju = new WeijuAccessManager();
            weju.init(application);
            weju.setIncomingCallBack(this);
            weju.setCallStateCallBack(this);
            mAccessManagerMap.put(1, weju);
            AccessManager dranonix = new DranonixAccessManager();
            dranonix.init(application);
            dranonix.setIncomingCallBack(this);
            dranonix.setCallStateCallBack(this);
            mAccessManagerMap.put(2, dranonix);
        }
    }

    public void login(CBGAccessInitParam initParam) {
        Log.d(TAG, "CBGAccessModule login");
        if (initParam != null) {
            // The param's own type picks the backend: 1 or 2 reaches one of the two backends, and
            // any other value only logs.
            AccessManager accessManager = mAccessManagerMap.get(initParam.getType());
            if (accessManager != null) {
                accessManager.login(initParam);
            } else {
                Log.d(TAG, "CBGAccessModule login...accessManager is null , param.getType() = " + initParam.getType());
            }
        } else {
            Log.d(TAG, "CBGAccessModule login...param is null");
        }
    }

    public void hangup() {
        Log.d(TAG, "CBGAccessModule hangup");
        if (mAccessManagerMap != null) {
            // Uses the type stored by the last onIncoming(int). For example, after a type 2 call,
            // only the key 2 backend is hung up and then logged out.
            AccessManager accessManager = mAccessManagerMap.get(currentCallPageType);
            if (accessManager != null) {
                //执行挂断逻辑
                accessManager.hangup();
                //退出登录
                accessManager.logout();
            } else {
                Log.d(TAG, "AccessModule hangup()...accessManager is null currentCallPageType = " + currentCallPageType);
            }
        }
    }

    public void logout() {
        Log.d(TAG, "CBGAccessModule logout");
        if (mAccessManagerMap != null) {
            AccessManager accessManager = mAccessManagerMap.get(currentCallPageType);
            if (accessManager != null) {
                accessManager.logout();
            } else {
                Log.d(TAG, "CBGAccessModule logout...accessManager is null , currentCallPageType = " + currentCallPageType);
            }
        } else {
            Log.d(TAG, "CBGAccessModule logout...mAccessManagerMap is null");
        }
    }

    //仅退出类型1（WeijuAccessManager）的登录
    public void logoutAll(){
        Log.d(TAG, "CBGAccessModule logoutAll");
        if(mAccessManagerMap != null) {
            AccessManager wejuAccessManager = mAccessManagerMap.get(1);
            if(wejuAccessManager != null) {
                wejuAccessManager.logout();
            }
        }
    }

    /**
     * Forwards to the backend selected by currentCallPageType. Before any incoming call, type 0
     * finds none and the call only logs.
     */
    public void acceptCall(FragmentManager fragmentManager, FrameLayout container) {
        Log.d(TAG, "CBGAccessModule acceptCall");
        if (mAccessManagerMap != null) {
            AccessManager accessManager = mAccessManagerMap.get(currentCallPageType);
            if (accessManager != null) {
                accessManager.acceptCall(fragmentManager, container);
            } else {
                Log.d(TAG, "AccessModule acceptCall()...accessManager is null currentCallPageType = " + currentCallPageType);
            }
        }
    }

    public void acceptCallWithAudio(FrameLayout container){
        Log.d(TAG, "AccessModule acceptCallWithAudio()");
        if(mAccessManagerMap != null) {
            AccessManager accessManager = mAccessManagerMap.get(currentCallPageType);
            if (accessManager != null) {
                accessManager.acceptCallWithAudio(container);
            } else {
                Log.d(TAG, "AccessModule acceptCallWithAudio()...accessManager is null currentCallPageType = " + currentCallPageType);
            }
        } else {
            Log.d(TAG, "AccessModule acceptCallWithAudio()...mAccessManagerMap is null");
        }
    }

    public void enableVideo(boolean enable){
        Log.d(TAG, "AccessModule enableVideo() enable = " + enable);
        if(mAccessManagerMap != null) {
            AccessManager accessManager = mAccessManagerMap.get(currentCallPageType);
            if (accessManager != null) {
                accessManager.enableVideo(enable);
            }
        }
    }

    /**
     * Asks the host to unlock with the current backend's device code and type, and the host
     * replies through callback. With no listener or no init param, the failure goes to callback at
     * once with a short message.
     */
    public void unlock(CBGCallPageListener.Callback callback) {
        Log.d(TAG, "AccessModule unlock()");
        if (mCallPageListener != null) {
            AccessManager accessManager = mAccessManagerMap.get(currentCallPageType);
            if (accessManager != null && accessManager.getInitParam() != null) {
                mCallPageListener.onUnlockClick(accessManager.getInitParam().getDeviceCode(), accessManager.getInitParam().getDeviceType(), callback);
            } else {
                callback.onFailed("no init param");
                Log.d(TAG, "AccessModule unlock()...no init param");
            }
        } else {
            callback.onFailed("listener is null");
            Log.d(TAG, "AccessModule unlock()...listener is null");
        }
    }

    /**
     * Unlike unlock, failures here only log. The host learns of the answer only through
     * onAnswerClick with the device and call ids.
     */
    public void callAnswer() {
        Log.d(TAG, "AccessModule callAnswer()");
        if (mCallPageListener != null) {
            AccessManager accessManager = mAccessManagerMap.get(currentCallPageType);
            if (accessManager != null && accessManager.getInitParam() != null) {
                mCallPageListener.onAnswerClick(accessManager.getInitParam().getDeviceId(), accessManager.getInitParam().getCallId());
            } else {
                Log.d(TAG, "AccessModule callAnswer()...no init param");
            }
        } else {
            Log.d(TAG, "AccessModule callAnswer()...listener is null");
        }
    }

    /**
     * 注册Activity生命周期回调，统计已启动的Activity数量
     */
    public void initActivityLifeCycleCallBack(Application application) {
        if (application == null) {
            return;
        }
        // The counter lives in the anonymous callback object: each start adds one and each stop
        // subtracts one. After two starts and one stop, for example, it is 1.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            private int startedActivityCount = 0;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount += 1;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount -= 1;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    //app显示未接来电通知
    public void showMissedCall(String callName) {
        Log.d(TAG, "CBGAccessModule...showMissedCall");
        // Opens the incoming call page as a missed call, with the same call-name extra as
        // onIncoming plus an auto-close flag.
        if (app != null) {
            Intent intent = new Intent(app, IncomingCallPageActivity.class);
            // NEW_TASK is required because the application context, not an activity, starts the
            // page.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("BaseCallPageActivity.KEY_CALL_NAME", callName);
            intent.putExtra("BaseCallPageActivity.KEY_AUTO_CLOSE", true);
            app.startActivity(intent);
        } else {
            Log.d(TAG, "CBGAccessModule...showMissedCall...mContext is null");
        }
    }

    @Override
    public void onIncoming(int type) {
        // Stored before the null check on app, so later page actions route to the backend that
        // rang even when no page opens.
        currentCallPageType = type;
        Log.d(TAG, "CBGAccessModule...onIncoming...type = " + type);
        if (app != null) {
            Intent intent = new Intent(app, IncomingCallPageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Falls back to an empty name when the type has no backend.
            String callName = "";
            if (mAccessManagerMap != null) {
                AccessManager accessManager = mAccessManagerMap.get(type);
                if (accessManager != null) {
                    callName = accessManager.getCallName();
                }
            }
            intent.putExtra("BaseCallPageActivity.KEY_CALL_NAME", callName);
            app.startActivity(intent);
        }
    }

    @Override
    public void onIncoming() {
        Log.d(TAG, "CBGAccessModule onIncoming");
        if (app != null) {
            // The no-argument onIncoming only broadcasts a state change to an open page, while
            // onIncoming(int) is what launches the page.
            Intent callIntent = new Intent("BaseCallPageActivity.ACTION_CALL_STATE_INCOMING");
            app.sendBroadcast(callIntent);
        }
    }

    @Override
    public void onConnected(boolean enableVideo) {
        Log.d(TAG, "CBGAccessModule onConnected");
        if (app != null) {
            Intent connectedIntent = new Intent("BaseCallPageActivity.ACTION_CALL_STATE_CONNECTED");
            // Tells the page whether the call connected with video.
            connectedIntent.putExtra("BaseCallPageActivity.KEY_ACCEPT_ENABLE_VIDEO", enableVideo);
            app.sendBroadcast(connectedIntent);
        }
    }

    @Override
    public void onEnd() {
        Log.d(TAG, "CBGAccessModule onEnd");
        if (app != null) {
            //延时1秒发送通话结束广播
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent endIntent = new Intent("BaseCallPageActivity.ACTION_CALL_STATE_END");
                    app.sendBroadcast(endIntent);
                }
            }, 1000);
        }
    }
}
