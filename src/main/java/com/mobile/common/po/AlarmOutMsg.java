/*
 * Pairs an alarm output port channel with an integer status, stored and returned unchanged through
 * its getters and setters.
 */
package com.mobile.common.po;

public class AlarmOutMsg {
	private int alarmPortChn;
	private int stat;

	public int getAlarmPortChn() {
		return alarmPortChn;
	}

	public void setAlarmPortChn(int alarmPortChn) {
		this.alarmPortChn = alarmPortChn;
	}

	public int getStat() {
		return stat;
	}

	public void setStat(int stat) {
		this.stat = stat;
	}

}
