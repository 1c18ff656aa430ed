/*
 * Lists the elevators of one building by passing its id and the access token to the inherited
 * listElevators, which reports through an ElevatorInfoList callback. Set the callback before
 * execute, which reads the field at call time.
 */
package com.cynonex.weiju.command.elevator;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.elevator.ElevatorInfoList;

public class ObtainElevatorListCommand extends OpenApiCommand {
    private InfoCallback<ElevatorInfoList> callback;
    private String buildingId;

    public ObtainElevatorListCommand(Context context, String buildingId) {
        super(context);
        this.buildingId = buildingId;
    }

    @Override
    protected void execute() {
        listElevators(context, getAccessToken(), buildingId, callback);
    }

    public void setCallback(InfoCallback<ElevatorInfoList> callback) {
        this.callback = callback;
    }
}
