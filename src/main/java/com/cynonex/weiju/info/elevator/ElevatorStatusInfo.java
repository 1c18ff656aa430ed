/*
 * Elevator state: an int id plus name, floor and direction as strings. Floor is text, so it must
 * be parsed before any numeric comparison.
 */
package com.cynonex.weiju.info.elevator;

import com.cynonex.weiju.info.Info;

/**
 * 电梯状态
 */
public class ElevatorStatusInfo extends Info {

    private int id;
    private String name;
    private String floor;
    private String direct;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFloor() {
        return floor;
    }

    public String getDirect() {
        return direct;
    }
}
