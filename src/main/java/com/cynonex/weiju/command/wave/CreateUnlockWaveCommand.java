/*
 * Builds the request for a device unlock password of a given int type: the constructor sets the
 * required device ID and type, the setters fill the optional fields, and execute sends all of them
 * with the access token and callback through createUnlockWave. Because execute reads every field
 * at call time, the setters only count if called before it runs.
 */
package com.cynonex.weiju.command.wave;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.unlock.CreateUnlockWaveInfo;

/**
 * 生成临时/循环/不互斥密码接口调用类
 *
 */
public final class CreateUnlockWaveCommand extends OpenApiCommand {
    
    /**
     * Stays 0 unless setEffect_time is called; the same holds for expiredTime and setExpired_time,
     * and for count and setCount.
     */
    private long effectTime;
    
    private long expiredTime;
    
    // 循环密码表示有效次数，非循环密码为空
    private int count;
    
    // 密码类型
    private int type;
    
    // 非必要
    private String remark = null;
    
    private String deviceId;

    private InfoCallback<CreateUnlockWaveInfo> callback;
    
    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(InfoCallback<CreateUnlockWaveInfo> callback) {
        this.callback = callback;
    }
    
    /**
     * 设置有效次数
     * @param count
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setEffect_time(long effect_time) {
        this.effectTime = effect_time;
    }

    public void setExpired_time(long expired_time) {
        this.expiredTime = expired_time;
    }

    /**
     * 设置备注
     * @param remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }
    
    /**
     * Overrides the type given to the constructor.
     */
    public void setType(int type) {
        this.type = type;
    }
    
    /**
     * 生成密码参数（required:必填；optional：非必填）
     * 
     * @param context     上下文信息
     * @param deviceId  设备ID       required
     * @param type           密码类型   required
     */
    public CreateUnlockWaveCommand(Context context, String deviceId,int type){
        super(context);
        this.deviceId = deviceId;
        this.type = type;
    }

    @Override
    protected void execute() {
        createUnlockWave(context, super.getAccessToken(), deviceId, effectTime, expiredTime, count, type, remark, callback);
    }

}
