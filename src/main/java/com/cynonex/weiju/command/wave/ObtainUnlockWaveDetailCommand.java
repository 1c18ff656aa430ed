/*
 * Fetches the details of one unlock credential on a device: execute passes the device ID and
 * credential ID, the access token and the UnlockWaveInfo callback to the inherited getUnlockWave
 * call.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.unlock.UnlockWaveInfo;

/**
 * 查询开锁凭证接口调用类
 *
 */
public class ObtainUnlockWaveDetailCommand extends OpenApiCommand {
    
    private String deviceId;
    private String waveId;
    /**
     * Null until setCallback is called; execute forwards whatever is stored when it runs.
     */
    private InfoCallback<UnlockWaveInfo> callback; 
    
    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(InfoCallback<UnlockWaveInfo> callback) {
        this.callback = callback;
    }
    
    /**
     * 同步阻塞查询开锁凭证接口
     * 
     * @param context  上下文信息
     * @param deviceId  设备ID
     * @param waveId    凭证ID
     */
    public ObtainUnlockWaveDetailCommand(Context context, String deviceId, String waveId){
        super(context);
        this.deviceId = deviceId;
        this.waveId = waveId;
    }

    @Override
    protected void execute() {
        getUnlockWave(context, super.getAccessToken(), deviceId, waveId, callback);
    }

}
