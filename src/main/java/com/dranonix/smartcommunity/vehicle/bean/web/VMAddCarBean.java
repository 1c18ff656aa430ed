/*
 * Request body for adding or resubmitting a vehicle, carrying the plate number and colour, the
 * brand name and an uploaded picture reference.
 */
package com.dranonix.smartcommunity.vehicle.bean.web;

/**
 * des: 添加/重新提交车辆 请求bean
 * <p>
 */
public class VMAddCarBean {
    private String id;
    private String plateNo;
    private String plateColor;
    private String brandName;
    private String pic;

    /**
     * id and plateColor are write-only here: they can be set for the request but not read back
     * through a getter.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
