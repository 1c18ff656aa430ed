/*
 * Reports alert plan state per channel: a result code, an alert type, an entry count and two int
 * arrays, state_list and chn_list. Nothing here ties count to the array lengths, so readers should
 * check both before indexing.
 */
package com.mobile.common.po;

import java.util.Arrays;

public class AlertPlanChannelsStatus {
	
	private int result;
	
	private int alertType;
	
	private int count;
	
	private int state_list[];
	
	private int chn_list[];

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getAlertType() {
		return alertType;
	}

	public void setAlertType(int alertType) {
		this.alertType = alertType;
	}

	public int[] getState_list() {
		return state_list;
	}

	public void setState_list(int[] state_list) {
		this.state_list = state_list;
	}

	public int[] getChn_list() {
		return chn_list;
	}

	public void setChn_list(int[] chn_list) {
		this.chn_list = chn_list;
	}

	@Override
	public String toString() {
		return "AlertPlanChannelsStatus [result=" + result + ", alertType="
				+ alertType + ", state_list="
				+ Arrays.toString(state_list) + ", chn_list="
				+ Arrays.toString(chn_list) + "]";
	}
	
}
