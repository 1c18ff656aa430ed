package com.dranonix.smartcommunity_remotedoor.bean;

/**
 * 保存新动态密码请求
 */
public class SendDynamicCodeInputBean {

    private String apartmentId;
    private int count;
    private long createTime;
    private long expiredTime;
    private String doorPassword;
    private String doorPasswordId;

    public String getApartmentId() {
        return apartmentId;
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
