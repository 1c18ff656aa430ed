/*
 * Describes one appliance remote: an int id plus type, name, position and description strings.
 * ApplianceStatusInfo extends this class, so any field change here also reaches that type.
 */
package com.cynonex.weiju.info.appliance;

import com.cynonex.weiju.info.Info;

/**
 * 家电遥控器
 */
public class ApplianceInfo extends Info {

    private int id;
    private String type;
    private String name;
    private String position;
    private String description;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public String getDescription() {
        return description;
    }
}
