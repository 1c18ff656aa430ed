/*
 * An Android service that does no work when started and refuses binding. Returning START_STICKY
 * asks the system to recreate it after it is killed.
 */
package com.cynonex.voip.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * VOIP 后台服务：EVVoipManager.init 启动、deInit 停止，使应用在后台时仍能接收呼叫
 */
public class EVVoipService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
