/*
 * Adds an ACStatusInfo, which may be null, to the fields inherited from ApplianceInfo.
 */
package com.cynonex.weiju.info.appliance;

/**
 * 家电遥控器及其空调状态
 */
public class ApplianceStatusInfo extends ApplianceInfo {

    private ACStatusInfo ac;

    public ACStatusInfo getAc() {
        return ac;
    }
}
