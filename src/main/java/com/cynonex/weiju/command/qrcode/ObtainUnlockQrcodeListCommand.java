/*
 * Lists the unlock QR codes of one room through the inherited listUnlockQrcodes, passing the room
 * id and the access token. Set the UnlockQrcodeInfoList callback before execute.
 */
package com.cynonex.weiju.command.qrcode;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfoList;

public class ObtainUnlockQrcodeListCommand extends OpenApiCommand {
    private InfoCallback<UnlockQrcodeInfoList> callback;
    private String roomId;

    public ObtainUnlockQrcodeListCommand(Context context, String roomId) {
        super(context);
        this.roomId = roomId;
    }

    @Override
    protected void execute() {
        listUnlockQrcodes(context, getAccessToken(), roomId, callback);
    }

    public void setCallback(InfoCallback<UnlockQrcodeInfoList> callback) {
        this.callback = callback;
    }
}
