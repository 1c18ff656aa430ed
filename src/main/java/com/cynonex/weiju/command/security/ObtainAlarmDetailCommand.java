/*
 * Requests the details of one alarm in a community: the constructor keeps the community and alarm
 * IDs, setCallback stores the receiver, and execute hands both IDs, the access token from the base
 * class and the callback to the inherited getAlarm call.
 */
package com.cynonex.weiju.command.security;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.security.AlarmInfo;

/**
 * 获取告警详情
 *
 */
public class ObtainAlarmDetailCommand extends OpenApiCommand {
    
    /**
     * Null until setCallback is called; execute reads it at the moment it runs, so a callback set
     * afterwards is not used for this request.
     */
    private InfoCallback<AlarmInfo> callback;
    private String alarmId;
    private String communityId;

    public ObtainAlarmDetailCommand(Context context, String communityId, String alarmId) {
        super(context);
        this.alarmId = alarmId;
        this.communityId = communityId;
    }
    
    @Override
    protected void execute() {
        getAlarm(context, super.getAccessToken(), communityId, alarmId, callback);
    }

    public void setCallback(InfoCallback<AlarmInfo> callback) {
        this.callback = callback;
    }
}
