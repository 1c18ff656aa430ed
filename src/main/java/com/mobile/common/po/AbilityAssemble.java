/*
 * Carries one ability query or reply as mutable fields: a channel, major and minor type codes, a
 * parameter array and a result code, all reached through plain getters and setters.
 */
package com.mobile.common.po;

public class AbilityAssemble {

	private int iChn;
	private int iMajorType;
	private int iMinorType;
	private int[] iParam;
	private int iResult;

	public int getiChn() {
		return iChn;
	}

	public void setiChn(int iChn) {
		this.iChn = iChn;
	}

	public int getiMajorType() {
		return iMajorType;
	}

	public void setiMajorType(int iMajorType) {
		this.iMajorType = iMajorType;
	}

	public int getiMinorType() {
		return iMinorType;
	}

	public void setiMinorType(int iMinorType) {
		this.iMinorType = iMinorType;
	}

	public int[] getiParam() {
		return iParam;
	}

	/**
	 * Stores the array reference itself, so later edits by the caller show through getiParam.
	 */
	public void setiParam(int[] iParam) {
		this.iParam = iParam;
	}

	public int getiResult() {
		return iResult;
	}

	public void setiResult(int iResult) {
		this.iResult = iResult;
	}

}
