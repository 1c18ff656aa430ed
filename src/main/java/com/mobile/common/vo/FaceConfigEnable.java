/*
 * Collects face-related capability results: three support flags that start false, an int array of
 * face alarm config abilities, and a status code whose values are listed in its field comment.
 * Plain getters and setters move values in and out with no checks. toString shows only the three
 * flags.
 */
package com.mobile.common.vo;

public class FaceConfigEnable {
    private boolean isSupportNewAbility = false;//是否支持新能力集
    private boolean isSupportFaceAlarmConfig = false;//是否支持人脸报警配置
    /**
     * Starts false like the other two flags, so an instance that was never filled reads as not
     * supported.
     */
    private boolean isSupportShowFaceSetting = false;
    private int[] faceAlarmConfigAbilityArr;//人脸报警配置
    /**
     * Starts at 0, which the comment maps to supported, so a fresh instance reports support until
     * a caller sets another value.
     */
    private int ret;//0 支持 -1 不支持 1 异常

    public boolean isSupportNewAbility() {
        return isSupportNewAbility;
    }

    public void setSupportNewAbility(boolean supportNewAbility) {
        isSupportNewAbility = supportNewAbility;
    }

    public boolean isSupportFaceAlarmConfig() {
        return isSupportFaceAlarmConfig;
    }

    public void setSupportFaceAlarmConfig(boolean supportFaceAlarmConfig) {
        isSupportFaceAlarmConfig = supportFaceAlarmConfig;
    }

    public boolean isSupportShowFaceSetting() {
        return isSupportShowFaceSetting;
    }

    public void setSupportShowFaceSetting(boolean supportShowFaceSetting) {
        isSupportShowFaceSetting = supportShowFaceSetting;
    }

    public int[] getFaceAlarmConfigAbilityArr() {
        return faceAlarmConfigAbilityArr;
    }

    public void setFaceAlarmConfigAbilityArr(int[] faceAlarmConfigAbilityArr) {
        this.faceAlarmConfigAbilityArr = faceAlarmConfigAbilityArr;
    }

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    /**
     * Neither ret nor the ability array appears in this string.
     */
    @Override
    public String toString() {
        return "FaceConfigEnable{" +
                "isSupportNewAbility=" + isSupportNewAbility +
                ", isSupportFaceAlarmConfig=" + isSupportFaceAlarmConfig +
                ", isSupportShowFaceSetting=" + isSupportShowFaceSetting +
                '}';
    }
}
