/*
 * Fetches one deploy record by its ID: execute passes the stored ID, the base class's access token
 * and the callback to the inherited getCurrentDeploy call.
 */
package com.cynonex.weiju.command.security;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.security.DeployInfo;

/**
 * 获取布防信息
 *
 */
public class ObtainDeployDetailCommand extends OpenApiCommand{

    private InfoCallback<DeployInfo> callback;
    private String deployId;

    public ObtainDeployDetailCommand(Context context, String deployId) {
        super(context);
        this.deployId = deployId;
    }

    @Override
    protected void execute() {
        // The callback field is read here, so a setCallback made after execute has no effect on
        // this request.
        getCurrentDeploy(context, super.getAccessToken(), deployId, this.callback);
    }

    public void setCallback(InfoCallback<DeployInfo> callback) {
        this.callback = callback;
    }
}
