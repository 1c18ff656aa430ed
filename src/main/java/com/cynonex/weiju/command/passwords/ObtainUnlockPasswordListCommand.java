/*
 * Lists the unlock passwords of one room by passing the room id and access token to the inherited
 * listUnlockPasswords. Results come back through an UnlockPasswordInfoList callback, which must be
 * set before execute.
 */
package com.cynonex.weiju.command.passwords;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.passwords.UnlockPasswordInfoList;

public class ObtainUnlockPasswordListCommand extends OpenApiCommand {
    private InfoCallback<UnlockPasswordInfoList> callback;
    private String roomId;

    public ObtainUnlockPasswordListCommand(Context context, String roomId) {
        super(context);
        this.roomId = roomId;
    }

    @Override
    protected void execute() {
        listUnlockPasswords(context, getAccessToken(), roomId, callback);
    }

    public void setCallback(InfoCallback<UnlockPasswordInfoList> callback) {
        this.callback = callback;
    }
}
