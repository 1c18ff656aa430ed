/*
 * Requests a face-unlock credential for one device: execute passes the device ID, an effect time,
 * an expiry time, the access token and the callback to the inherited createFaceUnlockWave call.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.unlock.CreateUnlockFaceWaveInfo;

/**
 * 生成人脸开锁凭证接口调用类
 *
 */
public class CreateUnlockFaceWaveCommand extends OpenApiCommand {

    private InfoCallback<CreateUnlockFaceWaveInfo> callback;
    /**
     * Neither time field is assigned in this class, so both go out as the long default 0.
     */
    private long effectTime;
    private long expiredTime;
    private String deviceId;

    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(InfoCallback<CreateUnlockFaceWaveInfo> callback) {
        this.callback = callback;
    }


    public CreateUnlockFaceWaveCommand(Context context, String deviceId){
        super(context);
        this.deviceId = deviceId;

    }

    @Override
    protected void execute() {

        createFaceUnlockWave(context, super.getAccessToken(), deviceId, effectTime, expiredTime, callback);
    }

}
