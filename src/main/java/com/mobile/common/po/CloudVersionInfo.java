/*
 * Describes version data for several channels at once: a type, a count, and four arrays for
 * channel numbers, version strings, dates and reserved text. The arrays are stored and returned by
 * reference, and nothing here checks that their lengths equal iCount.
 */
package com.mobile.common.po;

import java.io.Serializable;
import java.util.Arrays;

public class CloudVersionInfo implements Serializable{

	private int iType;
	private int iCount;
	private int[] iChn;
	private String[] strVer;
	private String[] strDate;
	private String[] strReserv;

	public int getiType() {
		return iType;
	}

	public void setiType(int iType) {
		this.iType = iType;
	}

	public int getiCount() {
		return iCount;
	}

	public void setiCount(int iCount) {
		this.iCount = iCount;
	}

	public int[] getiChn() {
		return iChn;
	}

	public void setiChn(int[] iChn) {
		this.iChn = iChn;
	}

	public String[] getStrVer() {
		return strVer;
	}

	public void setStrVer(String[] strVer) {
		this.strVer = strVer;
	}

	public String[] getStrDate() {
		return strDate;
	}

	public void setStrDate(String[] strDate) {
		this.strDate = strDate;
	}

	public String[] getStrReserv() {
		return strReserv;
	}

	public void setStrReserv(String[] strReserv) {
		this.strReserv = strReserv;
	}

	@Override
	public String toString() {
		return "CloudVersionInfo{" +
				"iType=" + iType +
				", iCount=" + iCount +
				", iChn=" + Arrays.toString(iChn) +
				", strVer=" + Arrays.toString(strVer) +
				", strDate=" + Arrays.toString(strDate) +
				", strReserv=" + Arrays.toString(strReserv) +
				'}';
	}
}
