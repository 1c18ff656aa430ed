/*
 * Fetches the details of one unlock record in a community: execute passes the community ID, unlock
 * ID, access token and the callback typed for UnlockInfo to the inherited getUnlock call.
 */
package com.cynonex.weiju.command.unlock;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.unlock.UnlockInfo;

/**
 *
 * 获取开锁详情接口
 */
public class ObtainUnlockDetailCommand extends OpenApiCommand{

    private InfoCallback<UnlockInfo> callback;
    private String unlockId;
    private String communityId;

    /**
     * Community ID comes first both here and in the call made by execute.
     */
    public ObtainUnlockDetailCommand(Context context,String communityId, String unlockId) {
        super(context);
        this.unlockId = unlockId;
        this.communityId = communityId;
    }

    @Override
    protected void execute() {
        getUnlock(context, super.getAccessToken(), communityId, unlockId, callback);
    }

    public void setCallback(InfoCallback<UnlockInfo> callback) {
        this.callback = callback;
    }
}
