/*
 * Wraps a single factory id string with a plain getter and setter.
 */
package com.mobile.common.po;

public class DeviceFactoryInfo {
	private String strFactoryID;

	public String getStrFactoryID() {
		return strFactoryID;
	}

	public void setStrFactoryID(String strFactoryID) {
		this.strFactoryID = strFactoryID;
	}
}
