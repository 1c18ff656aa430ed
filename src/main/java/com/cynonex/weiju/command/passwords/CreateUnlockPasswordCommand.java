/*
 * Creates an unlock password for a room through the inherited createUnlockPassword. Only the room
 * id comes from the constructor. The usage count, effect and expiry times and remark come from
 * setters and must be set before execute, or they are sent as 0, 0, 0 and null.
 */
package com.cynonex.weiju.command.passwords;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.passwords.UnlockPasswordInfo;

public class CreateUnlockPasswordCommand extends OpenApiCommand {

    private InfoCallback<UnlockPasswordInfo> callback;
    private String roomId;
    private String remark = null;
    private long effectTime;
    private long expiredTime;
    private int count;

    public CreateUnlockPasswordCommand(Context context, String roomId) {
        super(context);
        this.roomId = roomId;
    }

    @Override
    protected void execute() {
        // The arguments here go time window, then count, then remark. The QR code create command
        // sends count before the times, so keep the two orders apart when editing.
        createUnlockPassword(context, getAccessToken(), roomId, effectTime, expiredTime, count, remark, callback);
    }

    public void setCallback(InfoCallback<UnlockPasswordInfo> callback) {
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
}
