/*
 * Sends one cloud unlock command for a device in a community, with an int unlock type passed
 * through unchanged to the inherited sendUnlockCommand. Execute reads the callback field at call
 * time, so setCallback must come first for the result to be delivered.
 */
package com.cynonex.weiju.command.unlock;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.CommandCallback;

/**
 * 批量云开锁接口调用类
 *
 */
public final class CloudUnlockCommand extends OpenApiCommand {

    private CommandCallback callback;

    private String deviceId;

    private int unlockType;

    private String communityId;

    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(CommandCallback callback) {
        this.callback = callback;
    }
    
    /**
     * 同步阻塞开锁接口
     * 
     * @param context   上下文信息
     * @param deviceId  设备ID
     */
    public CloudUnlockCommand(Context context,int unlockType, String communityId, String deviceId){
        super(context);
        this.unlockType = unlockType;
        this.communityId = communityId;
        this.deviceId = deviceId;
    }

    @Override
    protected void execute() {
        sendUnlockCommand(context, super.getAccessToken(), deviceId, unlockType, communityId, this.callback);

    }

}
