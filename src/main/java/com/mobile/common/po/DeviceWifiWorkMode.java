/*
 * Pairs a channel number with a Wi-Fi work mode code, both plain ints stored and returned
 * unchanged by the accessors.
 */
package com.mobile.common.po;

public class DeviceWifiWorkMode {
	
	private int iChannel;
	private int iWifiMode;
	public int getiChannel() {
		return iChannel;
	}
	public void setiChannel(int iChannel) {
		this.iChannel = iChannel;
	}
	public int getiWifiMode() {
		return iWifiMode;
	}
	public void setiWifiMode(int iWifiMode) {
		this.iWifiMode = iWifiMode;
	}
	
	

}
