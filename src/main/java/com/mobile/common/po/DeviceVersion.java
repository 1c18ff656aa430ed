/*
 * Describes one device's version state for update checks: a needUpdate flag, a device type, type
 * codes and version strings for the ie, wg and ui parts, a core version string, and a description
 * for each part. All fields are public and the class is Serializable, and the accessors use
 * camel-case names that differ from the field names, such as getIeVersion for ie_version. Nothing
 * ties needUpdate to the version values, so whoever fills the object must set it.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class DeviceVersion implements Serializable {

    /** 是否需要更新 */
    public boolean needUpdate;

    /** 对应EM_DEV_TYPE */
    public int dev_type;

    /** 对应EM_INNER_UPDATE_TYPE_E */
    public int ie_type;
    /**
     * Type codes for the wg and ui parts, set and read through setWgType/getWgType and
     * setUiType/getUiType.
     */
    public int wg_type;
    public int ui_type;

    /** 内核版本 */
    public String version;

    /** IE版本 */
    public String ie_version;

    /** 控件版本 */
    public String wg_version;

    /** 界面版本 */
    public String ui_version;

    /** 内核描述 */
    public String kernelDescription;

    /** IE描述 */
    public String ieDescription;

    /** 控件描述 */
    public String wgDescription;

    /** 界面描述 */
    public String uiDescription;

    /**
     * The flag's accessors are named setUpdate and getUpdate, not after needUpdate, so
     * JavaBeans-style property mapping sees a property called update.
     */
    public void setUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public boolean getUpdate() {
        return needUpdate;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getDev_type() {
        return dev_type;
    }

    public void setDev_type(int dev_type) {
        this.dev_type = dev_type;
    }

    public String getIeVersion() {
        return ie_version;
    }

    public void setIeVersion(String ie_version) {
        this.ie_version = ie_version;
    }

    public int getIeType() {
        return ie_type;
    }

    public void setIeType(int ie_type) {
        this.ie_type = ie_type;
    }

    public String getWgVersion() {
        return wg_version;
    }

    public void setWgVersion(String wg_version) {
        this.wg_version = wg_version;
    }

    public int getWgType() {
        return wg_type;
    }

    public void setWgType(int wg_type) {
        this.wg_type = wg_type;
    }

    public String getUiVersion() {
        return ui_version;
    }

    public void setUiVersion(String ui_version) {
        this.ui_version = ui_version;
    }

    public int getUiType() {
        return ui_type;
    }

    public void setUiType(int ui_type) {
        this.ui_type = ui_type;
    }

    public String getKernelDescription() {
        return kernelDescription;
    }

    public void setKernelDescription(String kernelDescription) {
        this.kernelDescription = kernelDescription;
    }

    public String getIeDescription() {
        return ieDescription;
    }

    public void setIeDescription(String ieDescription) {
        this.ieDescription = ieDescription;
    }

    public String getWgDescription() {
        return wgDescription;
    }

    public void setWgDescription(String wgDescription) {
        this.wgDescription = wgDescription;
    }

    public String getUiDescription() {
        return uiDescription;
    }

    public void setUiDescription(String uiDescription) {
        this.uiDescription = uiDescription;
    }

    @Override
    public String toString() {
        return "DeviceVersion{" +
                "needUpdate=" + needUpdate +
                ", dev_type=" + dev_type +
                ", ie_type=" + ie_type +
                ", wg_type=" + wg_type +
                ", ui_type=" + ui_type +
                ", version='" + version + '\'' +
                ", ie_version='" + ie_version + '\'' +
                ", wg_version='" + wg_version + '\'' +
                ", ui_version='" + ui_version + '\'' +
                ", kernelDescription='" + kernelDescription + '\'' +
                ", ieDescription='" + ieDescription + '\'' +
                ", wgDescription='" + wgDescription + '\'' +
                ", uiDescription='" + uiDescription + '\'' +
                '}';
    }
}
