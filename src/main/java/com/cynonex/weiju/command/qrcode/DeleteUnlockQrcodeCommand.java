/*
 * Deletes one unlock QR code, named by room id and integer QR code id, through the inherited
 * deleteUnlockQrcode with the access token. Set the Info callback before execute runs.
 */
package com.cynonex.weiju.command.qrcode;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.Info;

public class DeleteUnlockQrcodeCommand extends OpenApiCommand {
    private InfoCallback<Info> callback;
    private String roomId;
    private int qrcodeId;

    public DeleteUnlockQrcodeCommand(Context context, String roomId, int qrcodeId) {
        super(context);
        this.roomId = roomId;
        this.qrcodeId = qrcodeId;
    }

    @Override
    protected void execute() {
        deleteUnlockQrcode(context, getAccessToken(), roomId, qrcodeId, callback);
    }

    public void setCallback(InfoCallback<Info> callback) {
        this.callback = callback;
    }
}
