/*
 * Requests the status of one elevator at a given floor by passing the constructor's elevator id
 * and floor, with the access token, to the inherited getElevatorStatus. Set the ElevatorStatusInfo
 * callback before execute runs, because execute reads the field at that moment.
 */
package com.cynonex.weiju.command.elevator;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.InfoCallback;
import com.cynonex.weiju.info.elevator.ElevatorStatusInfo;

/**
 * 电梯楼层信息
 */
public class ObtainElevatorDetailCommand extends OpenApiCommand {

    private InfoCallback<ElevatorStatusInfo> callback;
    private String elevatorId;
    private int floor;

    public ObtainElevatorDetailCommand(Context context, String elevatorId, int floor) {
        super(context);
        this.elevatorId = elevatorId;
        this.floor = floor;
    }

    @Override
    protected void execute() {
        getElevatorStatus(context, getAccessToken(), elevatorId, floor, callback);
    }

    public void setCallback(InfoCallback<ElevatorStatusInfo> callback) {
        this.callback = callback;
    }
}
