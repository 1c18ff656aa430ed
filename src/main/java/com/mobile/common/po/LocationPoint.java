/*
 * Holds a mutable pair of integer coordinates, XP and YP, each 0 until set, with plain accessors
 * and a toString that prints both values.
 */
package com.mobile.common.po;

public class LocationPoint {
    private int XP;
    private int YP;

    public int getXP() {
        return XP;
    }

    public void setXP(int XP) {
        this.XP = XP;
    }

    public int getYP() {
        return YP;
    }

    public void setYP(int YP) {
        this.YP = YP;
    }

    @Override
    public String toString() {
        return "LocationPoint{" +
                "XP=" + XP +
                ", YP=" + YP +
                '}';
    }
}
