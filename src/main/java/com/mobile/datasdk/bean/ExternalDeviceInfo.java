/*
 * Serializable description of an external device: id, number, caption, integer type and model, and
 * an isDefault flag, each written through its own setter.
 */
package com.mobile.datasdk.bean;

import java.io.Serializable;

public class ExternalDeviceInfo implements Serializable {
    private String strId;
    private int iNum;
    private String strCaption;
    private int iType;
    private int iModel;
    /**
     * Stored as an int, so callers pass a number rather than true or false.
     */
    private int isDefault;

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setiNum(int iNum) {
        this.iNum = iNum;
    }

    public void setStrCaption(String strCaption) {
        this.strCaption = strCaption;
    }

    public void setiType(int iType) {
        this.iType = iType;
    }

    public void setiModel(int iModel) {
        this.iModel = iModel;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
