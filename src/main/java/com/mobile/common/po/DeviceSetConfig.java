/*
 * Holds device setting data as a size, a find mode, a sync flag and a mode info string, each a
 * plain field with matching accessors that store values unchanged.
 */
package com.mobile.common.po;

public class DeviceSetConfig {
	
	private int iSize;
	
	private int iFindMode;
	
	private int iSynFlag;
	
	private String cModeInfo;

	public int getiSize() {
		return iSize;
	}

	public void setiSize(int iSize) {
		this.iSize = iSize;
	}

	public int getiFindMode() {
		return iFindMode;
	}

	public void setiFindMode(int iFindMode) {
		this.iFindMode = iFindMode;
	}

	public int getiSynFlag() {
		return iSynFlag;
	}

	public void setiSynFlag(int iSynFlag) {
		this.iSynFlag = iSynFlag;
	}

	public String getcModeInfo() {
		return cModeInfo;
	}

	public void setcModeInfo(String cModeInfo) {
		this.cModeInfo = cModeInfo;
	}
}
