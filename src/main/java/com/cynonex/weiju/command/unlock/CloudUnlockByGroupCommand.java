/*
 * Sends a cloud unlock for a whole group within a community: the constructor keeps the int group
 * ID, community ID and device ID, and execute forwards them with the access token and callback to
 * sendUnlockCommandByGroup.
 */
package com.cynonex.weiju.command.unlock;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.CommandCallback;

/**
 * 按户型批量云开锁接口调用类
 *
 */
public class CloudUnlockByGroupCommand extends OpenApiCommand{

    private CommandCallback callback;
    private String deviceId;
    private int groupId;
    private String communityId;

    public CloudUnlockByGroupCommand(Context context, int groupId, String communityId, String deviceId) {
        super(context);
        this.groupId = groupId;
        this.communityId = communityId;
        this.deviceId = deviceId;
    }

    @Override
    protected void execute() {
        // Argument order differs from the constructor: the device ID comes before the group ID
        // here.
        sendUnlockCommandByGroup(context, super.getAccessToken(), deviceId, groupId, communityId, this.callback);
    }

    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(CommandCallback callback) {
        this.callback = callback;
    }
}
