/*
 * Serializable record of one recorded file: ids, index, channel id, name, save path, image string,
 * start and end points split into date and time strings, and an integer type and size.
 */
package com.mobile.common.vo;

import java.io.Serializable;

public class RecodeFile implements Serializable {
    /**
     * strId and iFileSize are the only fields with getters; every other field can be written
     * through its setter but not read back here.
     */
    private String strId;
    /**
     * Zero until setIndex is called.
     */
    private int index;
    private String strChannelId;
    private String strFileName;
    private String strSavePath;
    private String strImage;
    /**
     * Dates and times are plain strings with no parsing, so their format is whatever the caller
     * passes in.
     */
    private String strStartDate;
    private String strStartTime;
    private String strEndDate;
    private String strEndTime;
    private int iFileType;
    private int iFileSize;

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setStrChannelId(String strChannelId) {
        this.strChannelId = strChannelId;
    }

    public void setStrFileName(String strFileName) {
        this.strFileName = strFileName;
    }

    public void setStrSavePath(String strSavePath) {
        this.strSavePath = strSavePath;
    }

    public void setStrImage(String strImage) {
        this.strImage = strImage;
    }

    public void setStrStartDate(String strStartDate) {
        this.strStartDate = strStartDate;
    }

    public void setStrStartTime(String strStartTime) {
        this.strStartTime = strStartTime;
    }

    public void setStrEndDate(String strEndDate) {
        this.strEndDate = strEndDate;
    }

    public void setStrEndTime(String strEndTime) {
        this.strEndTime = strEndTime;
    }

    public void setiFileType(int iFileType) {
        this.iFileType = iFileType;
    }

    public int getiFileSize() {
        return iFileSize;
    }

    public void setiFileSize(int iFileSize) {
        this.iFileSize = iFileSize;
    }
}
