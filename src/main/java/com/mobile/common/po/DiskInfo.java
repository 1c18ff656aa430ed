/*
 * Describes one disk: id, type, format state, total, used and free capacity, name, sleep state,
 * partition count, storage use and a disk count, each a plain field with a getter and setter. The
 * three capacity fields are set independently, so nothing here makes disksize equal diskused plus
 * diskfree, and their unit is not fixed by this class.
 */
package com.mobile.common.po;

public class DiskInfo {

	/** 磁盘号 */
	private int disk_id;

	/** 磁盘类型 */
	private int disk_type;

	/** 磁盘格式化状态 */
	private int formatstate;

	/** 磁盘总容量 */
	private int disksize;

	/** 磁盘已使用容量 */
	private int diskused;
	
	/** 磁盘可用空间 */
	private int diskfree;

	/** 磁盘名称 */
	private String diskname;

	/** 磁盘休眠状态 */
	private int sleepstate;

	/** 磁盘分区数 */
	private int subareacnt;

	/** 用于存储类型 */
	private int useforbackup;
	
	/** 磁盘数 */
	private int diskcnt;

	public int getDisk_id() {
		return disk_id;
	}

	public void setDisk_id(int disk_id) {
		this.disk_id = disk_id;
	}

	public int getDisk_type() {
		return disk_type;
	}

	public void setDisk_type(int disk_type) {
		this.disk_type = disk_type;
	}

	public int getFormatstate() {
		return formatstate;
	}

	public void setFormatstate(int formatstate) {
		this.formatstate = formatstate;
	}

	public int getDisksize() {
		return disksize;
	}

	/**
	 * Takes an int, so a capacity above Integer.MAX_VALUE (2147483647) in the chosen unit cannot
	 * be held.
	 */
	public void setDisksize(int disksize) {
		this.disksize = disksize;
	}

	public int getDiskused() {
		return diskused;
	}

	public void setDiskused(int diskused) {
		this.diskused = diskused;
	}

	public int getDiskfree() {
		return diskfree;
	}

	public void setDiskfree(int diskfree) {
		this.diskfree = diskfree;
	}

	public String getDiskname() {
		return diskname;
	}

	public void setDiskname(String diskname) {
		this.diskname = diskname;
	}

	public int getSleepstate() {
		return sleepstate;
	}

	public void setSleepstate(int sleepstate) {
		this.sleepstate = sleepstate;
	}

	public int getSubareacnt() {
		return subareacnt;
	}

	public void setSubareacnt(int subareacnt) {
		this.subareacnt = subareacnt;
	}

	public int getUseforbackup() {
		return useforbackup;
	}

	public void setUseforbackup(int useforbackup) {
		this.useforbackup = useforbackup;
	}

	public int getDiskcnt() {
		return diskcnt;
	}

	/**
	 * Per-disk copy of a disk count, kept apart from DiskConfig's own diskcnt; each is set by
	 * whoever fills that object.
	 */
	public void setDiskcnt(int diskcnt) {
		this.diskcnt = diskcnt;
	}
}
