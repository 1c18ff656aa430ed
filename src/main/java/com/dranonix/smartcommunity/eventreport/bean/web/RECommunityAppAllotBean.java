/*
 * Holds the assignment details of a work order as six string fields, with getters, setters and a
 * toString.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

public class RECommunityAppAllotBean {
    /**
     * A String rather than a number, so leading zeros or a plus sign are kept as given.
     */
    private String handlePersonMobile;
    private String handlePersonName;
    private String orderNum;
    /**
     * Kept as a raw string; this bean does no date parsing or checking.
     */
    private String appointTime;
    private String personName;
    /**
     * Free text; it may be null when no description was set.
     */
    private String allotDesc;

    public String getHandlePersonMobile() {
        return handlePersonMobile;
    }

    public void setHandlePersonMobile(String handlePersonMobile) {
        this.handlePersonMobile = handlePersonMobile;
    }

    public String getHandlePersonName() {
        return handlePersonName;
    }

    public void setHandlePersonName(String handlePersonName) {
        this.handlePersonName = handlePersonName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getAllotDesc() {
        return allotDesc;
    }

    public void setAllotDesc(String allotDesc) {
        this.allotDesc = allotDesc;
    }

    /**
     * Prints all six fields in declaration order, with unset ones shown as "null".
     */
    @Override
    public String toString() {
        return "RECommunityAppAllotBean{" +
                "handlePersonMobile='" + handlePersonMobile + '\'' +
                ", handlePersonName='" + handlePersonName + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", appointTime='" + appointTime + '\'' +
                ", personName='" + personName + '\'' +
                ", allotDesc='" + allotDesc + '\'' +
                '}';
    }
}
