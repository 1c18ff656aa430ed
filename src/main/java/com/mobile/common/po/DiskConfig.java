/*
 * Groups a result code, a disk count and an array of DiskInfo entries; diskcnt is stored
 * separately from the array and is not checked against its length.
 */
package com.mobile.common.po;

public class DiskConfig {

	private int result;

	/** 磁盘数量 */
	private int diskcnt;

	/** 磁盘信息 */
	private DiskInfo diskInfo[];

	public int getDiskcnt() {
		return diskcnt;
	}

	public void setDiskcnt(int diskcnt) {
		this.diskcnt = diskcnt;
	}

	public DiskInfo[] getDiskInfo() {
		return diskInfo;
	}

	public void setDiskInfo(DiskInfo[] diskInfo) {
		this.diskInfo = diskInfo;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

}
