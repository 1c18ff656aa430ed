/*
 * Records update progress state as Serializable ints: type, channel, status, progress, result and
 * the id of the update in progress.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class CloudUpdateStat implements Serializable {

	/**
	 * Fields are package-private, so classes in com.mobile.common.po can also read and write them
	 * without the accessors.
	 */
	int iType;
	int iChn;
	int iStat;
	int iProgress;
	int iResult;
	//当前正在更新的设备版本
	int iUpdateId;

	public int getiUpdateId() {
		return iUpdateId;
	}

	public void setiUpdateId(int iUpdateId) {
		this.iUpdateId = iUpdateId;
	}

	public int getiType() {
		return iType;
	}

	public void setiType(int iType) {
		this.iType = iType;
	}

	public int getiChn() {
		return iChn;
	}

	public void setiChn(int iChn) {
		this.iChn = iChn;
	}

	public int getiStat() {
		return iStat;
	}

	public void setiStat(int iStat) {
		this.iStat = iStat;
	}

	public int getiProgress() {
		return iProgress;
	}

	public void setiProgress(int iProgress) {
		this.iProgress = iProgress;
	}

	public int getiResult() {
		return iResult;
	}

	public void setiResult(int iResult) {
		this.iResult = iResult;
	}

	@Override
	public String toString() {
		return "CloudUpdateStat{" +
				"iType=" + iType +
				", iChn=" + iChn +
				", iStat=" + iStat +
				", iProgress=" + iProgress +
				", iResult=" + iResult +
				", iUpdateId=" + iUpdateId +
				'}';
	}
}
