/*
 * Fetches the details of one call record in a community: execute passes the community and call
 * IDs, the access token and the CallInfo callback to the inherited getCallInfo call.
 */
package com.cynonex.weiju.command.voip;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.voip.CallInfo;

/**
 * 获取呼叫详情
 *
 */
public class ObtainCallDetailCommand extends OpenApiCommand {

    private InfoCallback<CallInfo> callback;
    private String callId;
    private String communityId;

    public ObtainCallDetailCommand(Context context, String communityId, String callId) {
        super(context);
        this.callId = callId;
        this.communityId = communityId;
    }

    @Override
    protected void execute() {
        getCallInfo(context, super.getAccessToken(), communityId, callId, callback);
    }

    /**
     * Must be called before execute runs, since execute reads this field at that moment.
     */
    public void setCallback(InfoCallback<CallInfo> callback) {
        this.callback = callback;
    }
}
