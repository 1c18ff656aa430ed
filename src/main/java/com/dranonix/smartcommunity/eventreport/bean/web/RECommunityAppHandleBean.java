/*
 * Holds the handling part of a work order: whether handling is enabled, a description, picture
 * references, a time, and the person's name.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

import java.util.ArrayList;

public class RECommunityAppHandleBean {
    /**
     * A primitive int, so it reads 0 whenever it was never set; this bean cannot tell a missing
     * value from 0.
     */
    private int enableHandle;
    private String handleDesc;
    /**
     * Picture references stored as strings; the list is null until set, and the getter returns
     * this same list.
     */
    private ArrayList<String> handlePics;
    /**
     * Plain string; this bean does no parsing or formatting.
     */
    private String handleTime;
    private String personName;

    public int getEnableHandle() {
        return enableHandle;
    }

    public void setEnableHandle(int enableHandle) {
        this.enableHandle = enableHandle;
    }

    public String getHandleDesc() {
        return handleDesc;
    }

    public void setHandleDesc(String handleDesc) {
        this.handleDesc = handleDesc;
    }

    public ArrayList<String> getHandlePics() {
        return handlePics;
    }

    public void setHandlePics(ArrayList<String> handlePics) {
        this.handlePics = handlePics;
    }

    public String getHandleTime() {
        return handleTime;
    }

    public void setHandleTime(String handleTime) {
        this.handleTime = handleTime;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    /**
     * Prints the picture list through ArrayList's own toString, in bracketed form.
     */
    @Override
    public String toString() {
        return "RECommunityAppHandleBean{" +
                "enableHandle=" + enableHandle +
                ", handleDesc='" + handleDesc + '\'' +
                ", handlePics=" + handlePics +
                ", handleTime='" + handleTime + '\'' +
                ", personName='" + personName + '\'' +
                '}';
    }
}
