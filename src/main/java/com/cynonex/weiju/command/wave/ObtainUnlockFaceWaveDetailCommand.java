/*
 * Fetches the details of one face-unlock credential: the constructor keeps the credential ID, and
 * execute passes it with the access token and the UnlockFaceWaveInfo callback to the inherited
 * getFaceUnlockWave call.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.unlock.UnlockFaceWaveInfo;

/**
 * 获取人脸开锁凭证详情接口调用类
 *
 */
public class ObtainUnlockFaceWaveDetailCommand extends OpenApiCommand {

    private String waveId;
    private InfoCallback<UnlockFaceWaveInfo> callback;

    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(InfoCallback<UnlockFaceWaveInfo> callback) {
        this.callback = callback;
    }

    /**
     * 同步阻塞查询开锁凭证接口
     *
     * @param context  上下文信息
     * @param waveId    凭证ID
     */
    public ObtainUnlockFaceWaveDetailCommand(Context context, String waveId){
        super(context);
        this.waveId = waveId;

    }

    @Override
    protected void execute() {
        // Unlike the password lookup, no device ID is sent; the credential ID alone names the
        // record.
        getFaceUnlockWave(context, super.getAccessToken(), waveId, callback);
    }

}
