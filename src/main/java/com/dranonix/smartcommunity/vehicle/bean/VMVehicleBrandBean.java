/*
 * Describes one vehicle brand as loaded from the brand list. id, name, easyName and imgKey are
 * read-only once parsed. startLetter and showHeader can be assigned later, so the list can be
 * grouped by initial letter and show a header on the first item of each group.
 */
package com.dranonix.smartcommunity.vehicle.bean;

/**
 * des: 车辆品牌（assets/VehicleBrand.json）
 * <p>
 */
public class VMVehicleBrandBean {
    private String id;
    private String name;
    //品牌拼音，按字母排序
    private String easyName;
    private String imgKey;
    private String startLetter;
    /**
     * When true, this row starts a new letter group and should show startLetter as a header.
     */
    private boolean showHeader;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEasyName() {
        return easyName;
    }

    public String getImgKey() {
        return imgKey;
    }

    public String getStartLetter() {
        return startLetter;
    }

    public void setStartLetter(String startLetter) {
        this.startLetter = startLetter;
    }

    public boolean isShowHeader() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }
}
