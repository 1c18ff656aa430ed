/*
 * Holds the four integer settings of a manual storage rule named in the field comments, each 0
 * until set. The accessors copy values in and out with no range or unit checks.
 */
package com.mobile.common.po;

public class SetManualRule {
    private int rule;//存储方式
    private int packageTime;//分包时长
    private int freeDisk;//空余空间
    private int fileSize;//覆盖容量

    public int getRule() {
        return rule;
    }

    public void setRule(int rule) {
        this.rule = rule;
    }

    public int getPackageTime() {
        return packageTime;
    }

    public void setPackageTime(int packageTime) {
        this.packageTime = packageTime;
    }

    public int getFreeDisk() {
        return freeDisk;
    }

    public void setFreeDisk(int freeDisk) {
        this.freeDisk = freeDisk;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
