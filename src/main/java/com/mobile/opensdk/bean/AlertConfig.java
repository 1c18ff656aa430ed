/*
 * Serializable holder for one channel's smart-alert plan settings: a result code, a channel
 * number, a selection type, an enable flag and an index, plus three int arrays that each sit
 * beside a separate count field. The class only stores values: the caller fills it and reads it
 * back. No setter checks ranges or keeps a count in step with its array.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

/**
 * 智能告警计划配置
 */
public class AlertConfig implements Serializable {

    private int result;
    private int chanNo;

    private int selectType;
    private int enable;

    private int  selectIndex;
    /**
     * planCount, modelCount and setenableCount are stored apart from the arrays next to them, so a
     * reader cannot assume a count equals its array's length. Setting one never updates the other.
     */
    private int planCount;
    private int[] planList;
    private int modelCount;
    private int[] modelType;
    private int setenableCount;
    private int[] setEnable;


    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }



    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getChanNo() {
        return chanNo;
    }

    public void setChanNo(int chanNo) {
        this.chanNo = chanNo;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public int getPlanCount() {
        return planCount;
    }

    public void setPlanCount(int planCount) {
        this.planCount = planCount;
    }

    public int[] getPlanList() {
        return planList;
    }

    /**
     * Stores the caller's array reference itself, so later changes to that array show through this
     * object.
     */
    public void setPlanList(int[] planList) {
        this.planList = planList;
    }

    public int getModelCount() {
        return modelCount;
    }

    public void setModelCount(int modelCount) {
        this.modelCount = modelCount;
    }

    public int[] getModelType() {
        return modelType;
    }

    public void setModelType(int[] modelType) {
        this.modelType = modelType;
    }

    public int getSetenableCount() {
        return setenableCount;
    }

    public void setSetenableCount(int setenableCount) {
        this.setenableCount = setenableCount;
    }

    public int[] getSetEnable() {
        return setEnable;
    }

    public void setSetEnable(int[] setEnable) {
        this.setEnable = setEnable;
    }
}
