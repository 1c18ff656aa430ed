/*
 * Describes an upgrade package: size, package type, vendor, main and sub version, auto-reboot
 * flag, local path, file count, whole-package verification value and chip main version. It
 * implements Serializable, every field is an int or a String, and the accessors are plain getters
 * and setters with no validation. The ints start at 0, so by the field comments a fresh instance
 * means a local upgrade with no automatic reboot.
 */
package com.mobile.common.vo;

import java.io.Serializable;

public class PackageIPC implements Serializable{
	
	/**
	 * No unit is stated or enforced for this size.
	 */
	private int iSize;
	private int  iPackageType; //0本地升级，1ftp升级
	private int  iCompany; //IC厂家
	private int  iMainVersion;   //主版本
	private int  iSubVerSion;     //子版本
	private int  iIsReboot;    //升级是否自动重启（0，非自动重启，1，自动重启）
	private String  cPackagePath;  //升级包本地路径
	private int  iFileCount;   //升级包所包含文件数
	/**
	 * Stored as given; nothing here computes this value or compares it with the file.
	 */
	private int  iMainVerification;  //整包效验值
	private int  iChipVersion;    //IC主版本
	
	public int getiSize() {
		return iSize;
	}
	public void setiSize(int iSize) {
		this.iSize = iSize;
	}
	public int getiPackageType() {
		return iPackageType;
	}
	public void setiPackageType(int iPackageType) {
		this.iPackageType = iPackageType;
	}
	public int getiCompany() {
		return iCompany;
	}
	public void setiCompany(int iCompany) {
		this.iCompany = iCompany;
	}
	public int getiMainVersion() {
		return iMainVersion;
	}
	public void setiMainVersion(int iMainVersion) {
		this.iMainVersion = iMainVersion;
	}
	public int getiSubVerSion() {
		return iSubVerSion;
	}
	public void setiSubVerSion(int iSubVerSion) {
		this.iSubVerSion = iSubVerSion;
	}
	public int getiIsReboot() {
		return iIsReboot;
	}
	public void setiIsReboot(int iIsReboot) {
		this.iIsReboot = iIsReboot;
	}
	public String getcPackagePath() {
		return cPackagePath;
	}
	public void setcPackagePath(String cPackagePath) {
		this.cPackagePath = cPackagePath;
	}
	public int getiFileCount() {
		return iFileCount;
	}
	public void setiFileCount(int iFileCount) {
		this.iFileCount = iFileCount;
	}
	public int getiMainVerification() {
		return iMainVerification;
	}
	public void setiMainVerification(int iMainVerification) {
		this.iMainVerification = iMainVerification;
	}
	public int getiChipVersion() {
		return iChipVersion;
	}
	public void setiChipVersion(int iChipVersion) {
		this.iChipVersion = iChipVersion;
	}
	
	
	
}
