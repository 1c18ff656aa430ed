/*
 * Sends a deploy-mode change for one deploy ID: the constructor stores the ID, the int mode and a
 * password, and execute forwards them with the access token and callback to the inherited
 * setDeployMode call.
 */
package com.cynonex.weiju.command.security;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.CommandCallback;

/**
 * 设置布防/撤防
 *
 */
public class SetDeployCommand extends OpenApiCommand {

    private CommandCallback callback;
    private String deployId;
    private int deployType;
    private String password;

    public SetDeployCommand(Context context, String deployId, int deployType, String password) {
        super(context);
        this.deployType = deployType;
        this.password = password;
        this.deployId = deployId;
    }

    @Override
    protected void execute() {
        setDeployMode(context, super.getAccessToken(), deployId, deployType, password, this.callback);
    }

    /**
     * 设置回调
     * @param callback
     */
    public void setCallback(CommandCallback callback) {
        this.callback = callback;
    }

    /**
     * Replaces the password given to the constructor; whichever value is stored when execute runs
     * is the one sent.
     */
    public void setPassword(String password) {
        this.password = password;
    }
}
