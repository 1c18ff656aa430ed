package com.dranonix.smartcommunity_remotedoor.bean;

/**
 * 门禁设备：type 30001 为 Dranonix 门口机，20901 为锐捷门口机
 */
public class RemoteDoorListItem {

    private int apartmentId;
    private String area;
    private String communityId;
    private String deviceCode;
    private String type;

    public int getApartmentId() {
        return apartmentId;
    }

    public String getArea() {
        return area;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public String getType() {
        return type;
    }
}
