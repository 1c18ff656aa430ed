/*
 * Immutable event carrying a community name and a house id. Both are set once in the constructor
 * and returned unchanged, and null values are not checked.
 */
package com.dranonix.commonlib.eventbus;

/**
 * 功能描述：刷新房屋
 *
 */
public class RefreshHouseMessage {
    //小区名称
    private final String houseName;

    // houseId
    private final String houseId;

    public RefreshHouseMessage(String houseName, String houseId) {
        this.houseName = houseName;
        this.houseId = houseId;
    }

    public String getHouseName() {
        return houseName;
    }

    public String getHouseId() {
        return houseId;
    }
}
