/*
 * Holds the basic report data of an event: a description, picture references, a type, two time
 * values, a position, and a contact name and phone. Every field is a string or a list of strings,
 * so the bean does no parsing or checking itself.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

import java.util.ArrayList;

public class REEventBaseBean {
    private String eventDesc;
    /**
     * Null until set; the getter and setter pass this same list through without copying.
     */
    private ArrayList<String> eventPics;
    /**
     * Stored as a string code or label; nothing here limits it to a fixed set.
     */
    private String eventType;
    /**
     * Kept apart from handleTime; the two are stored and printed separately, and neither is
     * derived from the other.
     */
    private String handleDayTime;
    private String handleTime;
    private String position;
    private String relatePersonName;
    /**
     * A String, so formatting characters and leading zeros are kept unchanged.
     */
    private String relatePersonPhone;

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public ArrayList<String> getEventPics() {
        return eventPics;
    }

    public void setEventPics(ArrayList<String> eventPics) {
        this.eventPics = eventPics;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getHandleDayTime() {
        return handleDayTime;
    }

    public void setHandleDayTime(String handleDayTime) {
        this.handleDayTime = handleDayTime;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRelatePersonName() {
        return relatePersonName;
    }

    public void setRelatePersonName(String relatePersonName) {
        this.relatePersonName = relatePersonName;
    }

    public String getRelatePersonPhone() {
        return relatePersonPhone;
    }

    public void setRelatePersonPhone(String relatePersonPhone) {
        this.relatePersonPhone = relatePersonPhone;
    }

    /**
     * Prints all eight fields in declaration order; the picture list is printed through
     * ArrayList's own toString.
     */
    @Override
    public String toString() {
        return "REEventBaseBean{" +
                "eventDesc='" + eventDesc + '\'' +
                ", eventPics=" + eventPics +
                ", eventType='" + eventType + '\'' +
                ", handleDayTime='" + handleDayTime + '\'' +
                ", handleTime='" + handleTime + '\'' +
                ", position='" + position + '\'' +
                ", relatePersonName='" + relatePersonName + '\'' +
                ", relatePersonPhone='" + relatePersonPhone + '\'' +
                '}';
    }
}
