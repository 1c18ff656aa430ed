/*
 * Sends an elevator command through one of two inherited calls, chosen when execute runs by which
 * constructor's fields are filled. The elevator/floor constructor feeds controlElevator, which
 * also gets the direction, start and end floors from the setters. The type/community/door
 * constructor feeds sendElevatorCommandByGroup. Call the setters before execute, because it reads
 * the fields at that moment.
 */
package com.cynonex.weiju.command.elevator;

import android.content.Context;
import android.text.TextUtils;

import com.cynonex.weiju.api.OpenApiCommand;
import com.cynonex.weiju.callback.CommandCallback;

/**
 * 电梯控制
 */
public class ElevatorCallCommand extends OpenApiCommand {

    private CommandCallback callback;
    private String direction;
    private String startFloor;
    private String endFloor;
    private String elevatorId;
    /**
     * Zero counts as unset, so a requested floor of 0 never takes the elevator/floor form.
     */
    private int floor;
    private int elevatorType;
    private String communityId;
    private String doorId;

    public ElevatorCallCommand(Context context, int elevatorType, String communityId, String doorId) {
        super(context);
        this.elevatorType = elevatorType;
        this.communityId = communityId;
        this.doorId = doorId;
    }

    public ElevatorCallCommand(Context context, String elevatorId, int floor) {
        super(context);
        this.elevatorId = elevatorId;
        this.floor = floor;
    }

    @Override
    protected void execute() {
        // Uses the elevator/floor form when complete, otherwise the type/community/door form
        if (!TextUtils.isEmpty(elevatorId) && floor != 0) {
            controlElevator(context, getAccessToken(), elevatorId, floor, direction, startFloor, endFloor, callback);
        }else if (elevatorType != 0 && !TextUtils.isEmpty(communityId) && !TextUtils.isEmpty(doorId)){
            // If neither form is complete, execute calls nothing and the callback is never passed
            // on.
            sendElevatorCommandByGroup(context, getAccessToken(), elevatorType, communityId, doorId, callback);
        }
    }

    public void setCallback(CommandCallback callback) {
        this.callback = callback;
    }

    /**
     * Code 1 maps to "up", 2 to "down" and 3 to "stop". Any other code leaves the direction as it
     * was, which is null if it was never set.
     */
    public void setDirect(int direction) {
        switch (direction) {
            case 1:
                this.direction = "up";
                break;
            case 2:
                this.direction = "down";
                break;
            case 3:
                this.direction = "stop";
                break;
        }
    }

    public void setStart(String start) {
        this.startFloor = start;
    }

    public void setEnd(String end) {
        this.endFloor = end;
    }
}
