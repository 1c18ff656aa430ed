/*
 * Holds the details of one vehicle as plain mutable properties, each with a getter and a setter,
 * plus a toString that prints every field. Nothing is validated or derived, so every value stays
 * null until a setter assigns it.
 */
package com.dranonix.smartcommunity.vehicle.bean.web;

import java.util.ArrayList;

/**
 * des: 车辆明细bean
 * <p>
 */
public class VMVehicleDetailBean {
    private String brandName;
    private String trafficRules;
    private String plateNo;
    private String pic;

    /**
     * Gate entries are kept as a raw list of strings. The setter stores, and the getter returns,
     * this same ArrayList instance, so a change made through either reference shows up in the
     * bean.
     */
    private ArrayList<String> carGate;
    private String startTime;
    private String endTime;
    /**
     * Time entries are held as VMTimeBean objects and shared by reference in the same way as
     * carGate.
     */
    private ArrayList<VMTimeBean> trafficTimes;

    /**
     * The two plate colour strings are set independently, and nothing here keeps them consistent
     * with each other.
     */
    private String plateColorName;
    private String plateColor;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getTrafficRules() {
        return trafficRules;
    }

    public void setTrafficRules(String trafficRules) {
        this.trafficRules = trafficRules;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public ArrayList<String> getCarGate() {
        return carGate;
    }

    public void setCarGate(ArrayList<String> carGate) {
        this.carGate = carGate;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public ArrayList<VMTimeBean> getTrafficTimes() {
        return trafficTimes;
    }

    public void setTrafficTimes(ArrayList<VMTimeBean> trafficTimes) {
        this.trafficTimes = trafficTimes;
    }

    public String getPlateColorName() {
        return plateColorName;
    }

    public void setPlateColorName(String plateColorName) {
        this.plateColorName = plateColorName;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    /**
     * String fields are wrapped in single quotes, so a null one prints as 'null'. The two lists
     * are appended unquoted through their own toString, so a null list prints as null.
     */
    @Override
    public String toString() {
        return "VMVehicleDetailBean{" +
                "brandName='" + brandName + '\'' +
                ", trafficRules='" + trafficRules + '\'' +
                ", plateNo='" + plateNo + '\'' +
                ", pic='" + pic + '\'' +
                ", carGate=" + carGate +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", trafficTimes=" + trafficTimes +
                ", plateColorName='" + plateColorName + '\'' +
                ", plateColor='" + plateColor + '\'' +
                '}';
    }
}
