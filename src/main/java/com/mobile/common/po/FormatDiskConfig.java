/*
 * Names which disk to format and what data to clear, and carries back an int result; the type
 * codes listed on diskType are not checked here.
 */
package com.mobile.common.po;

public class FormatDiskConfig {

	/** 磁盘类型 0-格式化类所有数据1-格式化录像数据2-格式化报警数据3-格式化日志数据5-格式化快照数据*/
	private int diskType;
	
	/** 磁盘号 */
	private int diskno;

	private int result;

	public int getDiskno() {
		return diskno;
	}

	public void setDiskno(int diskno) {
		this.diskno = diskno;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getDiskType() {
		return diskType;
	}

	public void setDiskType(int diskType) {
		this.diskType = diskType;
	}
	
	
}
