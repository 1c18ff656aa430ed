/*
 * Mutable request data for adding or reapplying for a house with an existing person: record id,
 * person id, house id and comma-joined deed images.
 */
package com.dranonix.smartcommunity.house.bean.web;

/**
 * 已有人员信息时追加（或重新申请）房屋
 */
public class HMReAddHouseBean {
    private String id;
    private String personId;
    private String houseId;
    /**
     * 房产证照片，多张以逗号分隔
     */
    private String houseDeedImages;

    public HMReAddHouseBean() {
    }

    /**
     * Copies all four fields, so later setter calls on the copy leave the source unchanged; the
     * strings themselves are shared, being immutable. A null argument throws NullPointerException.
     */
    public HMReAddHouseBean(HMReAddHouseBean bean) {
        this.id = bean.id;
        this.personId = bean.personId;
        this.houseId = bean.houseId;
        this.houseDeedImages = bean.houseDeedImages;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getHouseDeedImages() {
        return houseDeedImages;
    }

    public void setHouseDeedImages(String houseDeedImages) {
        this.houseDeedImages = houseDeedImages;
    }
}
