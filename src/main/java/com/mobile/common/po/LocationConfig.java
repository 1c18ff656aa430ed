/*
 * Carries a channel's location sampling settings: a result code, a channel number, a point count
 * and an array of LocationPoint sites. pointCount is a separate field, so it stays correct only if
 * whoever sets sites updates it too.
 */
package com.mobile.common.po;

import java.util.Arrays;

public class LocationConfig {

    /**
     * 设置结果，0-成功
     */
    private int result;

    /**
     * 通道号
     */
    private int chnNum;

    /**
     * 采样点数
     */
    private int pointCount;

    /**
     * 采样点经纬度
     */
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

    @Override
    public String toString() {
        return "LocationConfig{" +
                "result=" + result +
                ", chnNum=" + chnNum +
                ", pointCount=" + pointCount +
                ", sites=" + Arrays.toString(sites) +
                '}';
    }
}
