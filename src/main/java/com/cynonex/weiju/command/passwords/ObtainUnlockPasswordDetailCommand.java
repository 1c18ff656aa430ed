/*
 * Fetches the details of one unlock password through the inherited getUnlockPassword, naming it by
 * room id plus integer password id. Set its UnlockPasswordInfo callback before execute, which
 * reads the field when called.
 */
package com.cynonex.weiju.command.passwords;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.passwords.UnlockPasswordInfo;

public class ObtainUnlockPasswordDetailCommand extends OpenApiCommand {

    private InfoCallback<UnlockPasswordInfo> callback;
    private String roomId;
    private int passwordId;

    public ObtainUnlockPasswordDetailCommand(Context context, String roomId, int passwordId) {
        super(context);
        this.roomId = roomId;
        this.passwordId = passwordId;
    }

    @Override
    protected void execute() {
        getUnlockPassword(context, getAccessToken(), roomId, passwordId, callback);
    }

    public void setCallback(InfoCallback<UnlockPasswordInfo> callback) {
        this.callback = callback;
    }
}
