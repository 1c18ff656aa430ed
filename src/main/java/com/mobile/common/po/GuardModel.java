/*
 * Pairs a guard mode description string with an int enable flag, both set and read through plain
 * accessors.
 */
package com.mobile.common.po;

public class GuardModel {
	
	private String modelDesc;
	private int modelEnable;
	public String getModelDesc() {
		return modelDesc;
	}
	public void setModelDesc(String modelDesc) {
		this.modelDesc = modelDesc;
	}
	public int getModelEnable() {
		return modelEnable;
	}
	public void setModelEnable(int modelEnable) {
		this.modelEnable = modelEnable;
	}
	
	
	
}
