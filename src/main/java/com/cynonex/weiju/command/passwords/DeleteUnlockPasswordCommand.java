/*
 * Deletes one unlock password, named by room id and integer password id, by passing both with the
 * access token to the inherited deleteUnlockPassword. Set the Info callback before execute runs.
 */
package com.cynonex.weiju.command.passwords;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.Info;

public class DeleteUnlockPasswordCommand extends OpenApiCommand {

    private InfoCallback<Info> callback;
    private String roomId;
    private int passwordId;

    public DeleteUnlockPasswordCommand(Context context, String roomId, int passwordId) {
        super(context);
        this.roomId = roomId;
        this.passwordId = passwordId;
    }

    @Override
    protected void execute() {
        deleteUnlockPassword(context, getAccessToken(), roomId, passwordId, callback);
    }

    public void setCallback(InfoCallback<Info> callback) {
        this.callback = callback;
    }

}
