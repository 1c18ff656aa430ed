/*
 * Deletes one face-unlock credential by its ID: execute passes the ID, the access token and a
 * callback typed for the generic Info to the inherited deleteFaceUnlockWave call.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.Info;

/**
 * 删除人脸开锁凭证接口调用类
 *
 */
public class DeleteUnlockFaceWaveCommand extends OpenApiCommand {

    private String waveId;
    private InfoCallback<Info> callback;

    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(InfoCallback<Info> callback) {
        this.callback = callback;
    }

    /**
     * 同步阻塞删除密码接口
     *
     * @param context    上下文信息
     * @param waveId    密码ID
     */
    public DeleteUnlockFaceWaveCommand(Context context, String waveId){
        // Only the credential ID is kept; no device ID is sent, unlike the password deletion
        // command.
        super(context);
        this.waveId = waveId;
    }

    @Override
    protected void execute() {
        deleteFaceUnlockWave(context, super.getAccessToken(), waveId, callback);

    }

}
