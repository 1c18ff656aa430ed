/*
 * Gathers the sections of one event's detail into a single bean: assignment, comment, handling,
 * report and stop sections, plus a list of circulation entries. Each section is a separate bean
 * and may be null when it was not set. Reading code must check each section and the list for null
 * before using it.
 */
package com.dranonix.smartcommunity.eventreport.bean.web;

import java.util.ArrayList;

public class REEventDetailBean {
    /**
     * Null until set; an event with no assignment keeps this null rather than holding an empty
     * bean.
     */
    private RECommunityAppAllotBean communityAppAllotInfoVo;
    private RECommunityAppCommentBean communityAppCommentInfoVo;
    private RECommunityAppHandleBean communityAppHandleInfoVo;
    private RECommunityAppReport communityAppReportInfoVo;
    private RECommunityAppStop communityAppStopInfoVo;
    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private ArrayList<REAppCirculationBean> appCirculationInfoVoList;

    public RECommunityAppAllotBean getCommunityAppAllotInfoVo() {
        return communityAppAllotInfoVo;
    }

    public void setCommunityAppAllotInfoVo(RECommunityAppAllotBean communityAppAllotInfoVo) {
        this.communityAppAllotInfoVo = communityAppAllotInfoVo;
    }

    public RECommunityAppCommentBean getCommunityAppCommentInfoVo() {
        return communityAppCommentInfoVo;
    }

    public void setCommunityAppCommentInfoVo(RECommunityAppCommentBean communityAppCommentInfoVo) {
        this.communityAppCommentInfoVo = communityAppCommentInfoVo;
    }

    public RECommunityAppHandleBean getCommunityAppHandleInfoVo() {
        return communityAppHandleInfoVo;
    }

    public void setCommunityAppHandleInfoVo(RECommunityAppHandleBean communityAppHandleInfoVo) {
        this.communityAppHandleInfoVo = communityAppHandleInfoVo;
    }

    public RECommunityAppReport getCommunityAppReportInfoVo() {
        return communityAppReportInfoVo;
    }

    public void setCommunityAppReportInfoVo(RECommunityAppReport communityAppReportInfoVo) {
        this.communityAppReportInfoVo = communityAppReportInfoVo;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this bean.
     */
    public ArrayList<REAppCirculationBean> getAppCirculationInfoVoList() {
        return appCirculationInfoVoList;
    }

    public void setAppCirculationInfoVoList(ArrayList<REAppCirculationBean> appCirculationInfoVoList) {
        this.appCirculationInfoVoList = appCirculationInfoVoList;
    }

    public RECommunityAppStop getCommunityAppStopInfoVo() {
        return communityAppStopInfoVo;
    }

    public void setCommunityAppStopInfoVo(RECommunityAppStop communityAppStopInfoVo) {
        this.communityAppStopInfoVo = communityAppStopInfoVo;
    }

    /**
     * Builds nested text by calling each section's own toString; a null section prints as "null".
     */
    @Override
    public String toString() {
        return "REEventDetailBean{" +
                "communityAppAllotInfoVo=" + communityAppAllotInfoVo +
                ", communityAppCommentInfoVo=" + communityAppCommentInfoVo +
                ", communityAppHandleInfoVo=" + communityAppHandleInfoVo +
                ", communityAppReportInfoVo=" + communityAppReportInfoVo +
                ", communityAppStopInfoVo=" + communityAppStopInfoVo +
                ", appCirculationInfoVoList=" + appCirculationInfoVoList +
                '}';
    }
}
