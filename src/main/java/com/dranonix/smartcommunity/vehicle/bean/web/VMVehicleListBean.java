/*
 * Carries one row of a vehicle list, including its audit status and opinion, and implements
 * Parcelable so it can travel through an Android Parcel. writeToParcel and the Parcel constructor
 * copy the six fields in one fixed order. CREATOR is the entry point Android uses to rebuild
 * instances from a parcel.
 */
package com.dranonix.smartcommunity.vehicle.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * des: 车辆列表bean
 * <p>
 */
public class VMVehicleListBean implements Parcelable{

    private String brandName;
    private String auditOpinion;
    private String plateNo;
    /**
     * Because this is a primitive int, an unset status is 0 rather than null, and it is written
     * with writeInt rather than writeString.
     */
    private int auditStatus;
    private String id;
    private String pic;

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getAuditOpinion() {
        return auditOpinion;
    }

    public void setAuditOpinion(String auditOpinion) {
        this.auditOpinion = auditOpinion;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(int auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public String toString() {
        return "VMVehicleListBean{" +
                "brandName='" + brandName + '\'' +
                ", auditOpinion='" + auditOpinion + '\'' +
                ", plateNo='" + plateNo + '\'' +
                ", auditStatus=" + auditStatus +
                ", id='" + id + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }

    /**
     * Returns 0, which declares no special contents, such as file descriptors, in the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is brandName, auditOpinion, plateNo, auditStatus, id, pic, and it must match
     * the reads in the Parcel constructor exactly. A Parcel is read by position, so any reordering
     * on either side shifts values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.brandName);
        dest.writeString(this.auditOpinion);
        dest.writeString(this.plateNo);
        dest.writeInt(this.auditStatus);
        dest.writeString(this.id);
        dest.writeString(this.pic);
    }

    public VMVehicleListBean() {
    }

    protected VMVehicleListBean(Parcel in) {
        this.brandName = in.readString();
        this.auditOpinion = in.readString();
        this.plateNo = in.readString();
        this.auditStatus = in.readInt();
        this.id = in.readString();
        this.pic = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of the requested size with null slots.
     */
    public static final Creator<VMVehicleListBean> CREATOR = new Creator<VMVehicleListBean>() {
        @Override
        public VMVehicleListBean createFromParcel(Parcel source) {
            return new VMVehicleListBean(source);
        }

        @Override
        public VMVehicleListBean[] newArray(int size) {
            return new VMVehicleListBean[size];
        }
    };
}
