/*
 * Fetches one unlock QR code's details through the inherited getUnlockQrcode, using the room id,
 * integer QR code id and access token. The UnlockQrcodeInfo callback is read when execute runs, so
 * set it first.
 */
package com.cynonex.weiju.command.qrcode;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfo;

public class ObtainUnlockQrcodeDetailCommand extends OpenApiCommand {
    private InfoCallback<UnlockQrcodeInfo> callback;
    private String roomId;
    private int qrcodeId;

    public ObtainUnlockQrcodeDetailCommand(Context context, String roomId, int qrcodeId) {
        super(context);
        this.roomId = roomId;
        this.qrcodeId = qrcodeId;
    }

    @Override
    protected void execute() {
        getUnlockQrcode(context, getAccessToken(), roomId, qrcodeId, callback);
    }

    public void setCallback(InfoCallback<UnlockQrcodeInfo> callback) {
        this.callback = callback;
    }
}
