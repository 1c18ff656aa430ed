/*
 * Holds one wireless network entry: its SSID and level, a user name and password, and a flag for
 * whether saving them succeeded. The three-argument constructor sets the credentials and the flag
 * but leaves SSID null and level 0. toString prints only the credentials and the flag.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class WLANInfo implements Serializable{

	private String SSID;//防止重复，只对未配置WLAN账号密码的设备
	private int level;
	
	private String WLAN_userName;
	private String WLAN_password;
	private boolean isSaveSuccessful;
		

	public WLANInfo() {
		// Declaring the constructor is required, because the other constructor would otherwise
		// remove Java's default no-argument one.
		super();
	}
	
	public String getWLAN_userName() {
		return WLAN_userName;
	}
	public void setWLAN_userName(String wLAN_userName) {
		WLAN_userName = wLAN_userName;
	}
	public String getWLAN_password() {
		return WLAN_password;
	}
	public void setWLAN_password(String wLAN_password) {
		WLAN_password = wLAN_password;
	}
	public boolean isSaveSuccessful() {
		return isSaveSuccessful;
	}
	public void setSaveSuccessful(boolean isSaveSuccessful) {
		this.isSaveSuccessful = isSaveSuccessful;
	}

	public String getSSID() {
		return SSID;
	}

	public void setSSID(String SSID) {
		this.SSID = SSID;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * SSID and level are left out, so entries for two different networks can print the same.
	 */
	@Override
	public String toString() {
		return "WLANInfo [WLAN_userName=" + WLAN_userName + ", WLAN_password="
				+ WLAN_password + ", isSaveSuccessful=" + isSaveSuccessful
				+ "]";
	}

	public WLANInfo(String wLAN_userName, String wLAN_password,
			boolean isSaveSuccessful) {
		super();
		WLAN_userName = wLAN_userName;
		WLAN_password = wLAN_password;
		this.isSaveSuccessful = isSaveSuccessful;
	}

}
