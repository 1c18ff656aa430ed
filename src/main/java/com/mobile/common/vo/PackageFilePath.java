/*
 * Pairs a local path string with a target path string, both null until set through the plain
 * accessors.
 */
package com.mobile.common.vo;

public class PackageFilePath {

	private String cLocalPath;
	private String cTargetlPath;
	public String getcLocalPath() {
		return cLocalPath;
	}
	public void setcLocalPath(String cLocalPath) {
		this.cLocalPath = cLocalPath;
	}
	public String getcTargetlPath() {
		return cTargetlPath;
	}
	public void setcTargetlPath(String cTargetlPath) {
		this.cTargetlPath = cTargetlPath;
	}
	
}
