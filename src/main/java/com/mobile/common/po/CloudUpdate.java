/*
 * Holds a channel number, a status and a result code as Serializable int fields, readable and
 * settable one by one.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class CloudUpdate implements Serializable {

	private int iChn;

	private int iStat;

	private int iResult;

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

	public int getiResult() {
		return iResult;
	}

	public void setiResult(int iResult) {
		this.iResult = iResult;
	}

	@Override
	public String toString() {
		return "CloudUpdate{" +
				"iChn=" + iChn +
				", iStat=" + iStat +
				", iResult=" + iResult +
				'}';
	}
}
