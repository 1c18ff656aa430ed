/*
 * Holds a result code, a channel number and an array of location points for plan position
 * configuration. pointCount is kept beside the array as a field of its own.
 */
package com.mobile.opensdk.bean;

import com.mobile.common.po.LocationPoint;

/**
 * 计划列表位置配置
 */
public class LocationConfig {
    private int result;
    private int  chnNum;
    /**
     * Not derived from sites.length: setPointCount and setSites are independent, so both must be
     * set for them to agree.
     */
    private int pointCount;
    private LocationPoint[] sites;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getChnNum() {
        return chnNum;
    }

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public int getPointCount() {
        return pointCount;
    }

    public void setPointCount(int pointCount) {
        this.pointCount = pointCount;
    }

    public LocationPoint[] getSites() {
        return sites;
    }

    public void setSites(LocationPoint[] sites) {
        this.sites = sites;
    }
}
