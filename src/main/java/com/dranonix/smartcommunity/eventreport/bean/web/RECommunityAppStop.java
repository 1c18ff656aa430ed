/*
 * Holds the stop details of a work order as four strings: a case text, the person's id and name,
 * and a time.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

public class RECommunityAppStop {
    private String stopPersonCase;
    /**
     * The id is a String, so no numeric range or format is enforced here.
     */
    private String stopPersonId;
    private String stopPersonName;
    /**
     * Raw string; this bean does not parse or check it.
     */
    private String stopTime;

    public String getStopPersonCase() {
        return stopPersonCase;
    }

    public void setStopPersonCase(String stopPersonCase) {
        this.stopPersonCase = stopPersonCase;
    }

    public String getStopPersonId() {
        return stopPersonId;
    }

    public void setStopPersonId(String stopPersonId) {
        this.stopPersonId = stopPersonId;
    }

    public String getStopPersonName() {
        return stopPersonName;
    }

    public void setStopPersonName(String stopPersonName) {
        this.stopPersonName = stopPersonName;
    }

    public String getStopTime() {
        return stopTime;
    }

    public void setStopTime(String stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * Prints all four fields; unset ones appear as "null".
     */
    @Override
    public String toString() {
        return "RECommunityAppStop{" +
                "stopPersonCase='" + stopPersonCase + '\'' +
                ", stopPersonId='" + stopPersonId + '\'' +
                ", stopPersonName='" + stopPersonName + '\'' +
                ", stopTime='" + stopTime + '\'' +
                '}';
    }
}
