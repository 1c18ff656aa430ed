/*
 * Air-conditioner status with five fields held as boxed Integer and Float values. Each can be null
 * instead of defaulting to 0, so callers must check for null before unboxing.
 */
package com.cynonex.weiju.info.appliance;

import com.cynonex.weiju.info.Info;

/**
 * 空调状态
 */
public class ACStatusInfo extends Info {

    private Integer status;
    private Integer mode;
    private Float temperature;
    private Integer direction;
    private Integer wind;

    public Integer getStatus() {
        return status;
    }

    public Integer getMode() {
        return mode;
    }

    public Float getTemperature() {
        return temperature;
    }

    public Integer getDirection() {
        return direction;
    }

    public Integer getWind() {
        return wind;
    }
}
