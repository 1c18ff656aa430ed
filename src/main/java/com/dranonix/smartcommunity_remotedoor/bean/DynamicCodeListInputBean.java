package com.dranonix.smartcommunity_remotedoor.bean;

/**
 * 查询动态密码列表请求
 */
public class DynamicCodeListInputBean {

    private String apartmentId;

    public String getApartmentId() {
        return apartmentId;
    }

    public void setApartmentId(String apartmentId) {
        this.apartmentId = apartmentId;
    }
}
