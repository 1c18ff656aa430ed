/*
 * Deletes the passwords of one category on a device: execute passes the device ID, the int
 * category, the access token and a callback typed for the generic Info to the inherited
 * deleteUnlockWave call. No individual password ID is sent, so the category alone selects what the
 * request covers.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.Info;

/**
 * 删除临时/循环/不互斥密码接口调用类
 *
 */
public final class DeleteUnlockWaveCommand extends OpenApiCommand {

    private InfoCallback<Info> callback;

    private String deviceId;

    private int waveType;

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
     * @param deviceId    设备ID
     * @param waveType  0表示通用密码和管理员密码，
     *                  1表示条形码密码和二维码密码，4表示键盘密码和IC密码，5表示临时密码和循环密码
     */
    public DeleteUnlockWaveCommand(Context context, String deviceId, int waveType) {
        super(context);
        this.deviceId = deviceId;
        this.waveType = waveType;
    }

    @Override
    protected void execute() {
        deleteUnlockWave(context, super.getAccessToken(), deviceId, waveType, callback);

    }

}
