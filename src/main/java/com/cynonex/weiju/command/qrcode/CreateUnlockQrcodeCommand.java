/*
 * Creates an unlock QR code for a room through the inherited createUnlockQrcode. The room id and
 * type come from the constructor. The count, remark and effect and expiry times come from setters
 * and default to 0 or null when skipped.
 */
package com.cynonex.weiju.command.qrcode;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.qrcode.UnlockQrcodeInfo;

public class CreateUnlockQrcodeCommand extends OpenApiCommand {

    private InfoCallback<UnlockQrcodeInfo> callback;
    private String roomId;
    private String remark = null;
    private int type;
    private long effectTime;
    private long expiredTime;
    private int count;

    public CreateUnlockQrcodeCommand(Context context, String roomId, int type) {
        super(context);
        this.roomId = roomId;
        this.type = type;
    }

    @Override
    protected void execute() {
        createUnlockQrcode(context, getAccessToken(), roomId, count, type, remark, effectTime, expiredTime, callback);
    }

    public void setCallback(InfoCallback<UnlockQrcodeInfo> callback) {
        this.callback = callback;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEffect_time(long effect_time) {
        this.effectTime = effect_time;
    }

    public void setExpired_time(long expired_time) {
        this.expiredTime = expired_time;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Overwrites the type given to the constructor, so the value held when execute runs is the one
     * sent.
     */
    public void setType(int type) {
        this.type = type;
    }
}
