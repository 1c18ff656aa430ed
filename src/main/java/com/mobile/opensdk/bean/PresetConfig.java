/*
 * Carries one preset operation for a channel: a result code, a channel number, a command type and
 * a preset index. Each is a plain int that starts at zero and has no range check.
 */
package com.mobile.opensdk.bean;

/**
 * 预置点配置
 */
public class PresetConfig {
    private int result;
    private int chnNum;
    private int cmdType;
    private int index;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getChnNum() {
        return chnNum;
    }

    public void setChnNum(int chnNum) {
        this.chnNum = chnNum;
    }

    public int getCmdType() {
        return cmdType;
    }

    public void setCmdType(int cmdType) {
        this.cmdType = cmdType;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
