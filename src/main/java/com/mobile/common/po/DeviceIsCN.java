/*
 * Wraps a single int flag, isCN, with a getter and setter.
 */
package com.mobile.common.po;

public class DeviceIsCN {

	private int isCN;

	public int getIsCN() {
		return isCN;
	}

	public void setIsCN(int isCN) {
		this.isCN = isCN;
	}

}
