package com.dranonix.smartcommunity_remotedoor.bean;

/**
 * 服务端保存的动态密码：id 为服务端编号，doorPasswordId 为微居分配的密码编号，时间为秒
 */
public class DynamicCodeContent {

    private String id;
    private String apartmentId;
    private int count;
    private long createTime;
    private long expiredTime;
    private String doorPassword;
    private String doorPasswordId;

    public String getId() {
        return id;
    }

    public void setApartmentId(String apartmentId) {
        this.apartmentId = apartmentId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getDoorPassword() {
        return doorPassword;
    }

    public void setDoorPassword(String doorPassword) {
        this.doorPassword = doorPassword;
    }

    public String getDoorPasswordId() {
        return doorPasswordId;
    }

    public void setDoorPasswordId(String doorPasswordId) {
        this.doorPasswordId = doorPasswordId;
    }
}
