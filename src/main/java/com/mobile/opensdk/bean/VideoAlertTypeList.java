/*
 * Carries, for one channel, the alert types a device supports and the subset a user picked,
 * together with a result code. Each list travels with its own count field, and nothing here keeps
 * a count equal to its array's length.
 */
package com.mobile.opensdk.bean;

import java.util.Arrays;

public class VideoAlertTypeList {
	/**
	 * 返回值：0表示成功，-1表示失败
	 */
	private int result;
	/**
	 * 设备支持的报警类型个数
	 */
	private int alertListCount;
	/**
	 * 通道号
	 */
	private int channel;
	/**
	 * 用户指定的报警类型个数
	 */
	private int selectTypeCount;
	/**
	 * 设备支持的报警类型列表
	 */
	private int[] alertList;
	/**
	 * 用户指定的报警类型列表，从AlertList[]列表中选取
	 */
	private int[] selectType;
	public int getResult() {
		return result;
	}
	public void setResult(int result) {
		this.result = result;
	}
	public int getAlertListCount() {
		return alertListCount;
	}
	public void setAlertListCount(int alertListCount) {
		this.alertListCount = alertListCount;
	}
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public int getSelectTypeCount() {
		return selectTypeCount;
	}
	public void setSelectTypeCount(int selectTypeCount) {
		this.selectTypeCount = selectTypeCount;
	}
	public int[] getAlertList() {
		return alertList;
	}
	/**
	 * Stores the caller's array reference without copying, so later edits to that array show
	 * through getAlertList and toString.
	 */
	public void setAlertList(int[] alertList) {
		this.alertList = alertList;
	}
	public int[] getSelectType() {
		return selectType;
	}
	public void setSelectType(int[] selectType) {
		this.selectType = selectType;
	}
	@Override
	public String toString() {
		// Arrays.toString prints a null array as 'null', so an unfilled list does not throw here.
		return "VideoAlertTypeList [result=" + result
				+ ", alertListCount=" + alertListCount + ", channel=" + channel
				+ ", selectTypeCount=" + selectTypeCount + ", alertList="
				+ Arrays.toString(alertList) + ", selectType="
				+ Arrays.toString(selectType) + "]";
	}

}
