/*
 * Holds one summary row for a house: five Strings plus two ints, personType and auditType, each
 * with a plain getter and setter and a toString. Unlike HMHouseDetailBean it does not implement
 * Parcelable, so it cannot be written to a Parcel as a whole.
 */
package com.dranonix.smartcommunity.house.bean.web;

public class HMHouseListBean {
    /**
     * 房址名称
     */
    private String houseName;
    /**
     * 所属房屋唯一ID
     */
    private String houseId;
    /**
     * 所属房屋人员类型名称
     */
    private String personTypeName;
    /**
     * 所属小区名称
     */
    private String communityName;
    /**
     * 房屋人员类型
     */
    private int personType;

    /**
     * 审批状态
     */
    private int auditType;
    /**
     * 审核意见
     */
    private String auditOpinion;

    public String getHouseName() {
        return houseName;
    }

    public void setHouseName(String houseName) {
        this.houseName = houseName;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }

    public String getPersonTypeName() {
        return personTypeName;
    }

    public void setPersonTypeName(String personTypeName) {
        this.personTypeName = personTypeName;
    }

    public String getCommunityName() {
        return communityName;
    }

    public void setCommunityName(String communityName) {
        this.communityName = communityName;
    }

    /**
     * Being an int, personType defaults to 0 when never set, so an unset value cannot be told
     * apart from a real 0. The same holds for auditType.
     */
    public int getPersonType() {
        return personType;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public int getAuditType() {
        return auditType;
    }

    public void setAuditType(int auditType) {
        this.auditType = auditType;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    @Override
    public String toString() {
        // Strings are quoted and ints are not. An untouched instance therefore prints
        // houseName='null' and so on for each String, with personType=0, auditType=0 and
        // auditOpinion='null'.
        return "HMHouseListBean{" +
                "houseName='" + houseName + '\'' +
                ", houseId='" + houseId + '\'' +
                ", personTypeName='" + personTypeName + '\'' +
                ", communityName='" + communityName + '\'' +
                ", personType=" + personType +
                ", auditType=" + auditType +
                ", auditOpinion='" + auditOpinion + '\'' +
                '}';
    }
}
