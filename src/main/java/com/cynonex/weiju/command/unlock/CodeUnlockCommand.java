/*
 * Submits an unlock code for a device: the constructor keeps the code and device ID, and execute
 * sends them with the access token and callback through the inherited submitUnlockCode call.
 */
package com.cynonex.weiju.command.unlock;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.CommandCallback;

/**
 * 开锁接口调用类
 *
 */
public class CodeUnlockCommand extends OpenApiCommand {

    private CommandCallback callback;
    private String deviceId;
    private String code;

    /**
     * Parameter order is code then device ID, the reverse of how execute passes them on.
     */
    public CodeUnlockCommand(Context context, String code, String deviceId) {
        super(context);
        this.code = code;
        this.deviceId = deviceId;
    }

    @Override
    protected void execute() {

        submitUnlockCode(context, super.getAccessToken(), deviceId, code, this.callback);
    }

    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(CommandCallback callback) {
        this.callback = callback;
    }
}
