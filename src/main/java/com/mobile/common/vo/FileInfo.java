/*
 * Every field is public and assigned directly; startTime and endTime are Client_DVR_TIME
 * references that start as null.
 */
package com.mobile.common.vo;

import com.mobile.common.po.Client_DVR_TIME;

/**
 * 平台录像文件查询条件
 */
public class FileInfo {
    public Client_DVR_TIME startTime;
    public Client_DVR_TIME endTime;
    public int ch;
    public int dataType;
    public int fileType;
    public int size;
    public String cardNum;
    public String devId;
    public String fileName;
}
