/*
 * Describes a recorded-file search: a start and a stop time, each held both as a string and as a
 * Calendar, plus a record type. The string and Calendar forms are set independently, so nothing
 * keeps them in step; callers set whichever form they use.
 */
package com.mobile.common.po;

import java.io.Serializable;
import java.util.Calendar;

public class TDHardPlayFile implements Serializable {

	private String strStartTime;
	private String strStopTime;
	/**
	 * Calendar is Serializable, so these fields are serialized with the object; the setters keep
	 * the caller's instance, so later changes to it show through here.
	 */
	private Calendar calendarStartTime;
	private Calendar calendarStopTime;
	private int recordType; // 要搜索视频文件的录像类型 ALARM_ALL报警录像 TIMER_ALL定时录像 ALL所有录像
	  
	public String getStrStartTime() {
		return strStartTime;
	}
	public void setStrStartTime(String strStartTime) {
		this.strStartTime = strStartTime;
	}
	public String getStrStopTime() {
		return strStopTime;
	}
	public void setStrStopTime(String strStopTime) {
		this.strStopTime = strStopTime;
	}
	public Calendar getCalendarStartTime() {
		return calendarStartTime;
	}
	public void setCalendarStartTime(Calendar calendarStartTime) {
		this.calendarStartTime = calendarStartTime;
	}
	public Calendar getCalendarStopTime() {
		return calendarStopTime;
	}
	public void setCalendarStopTime(Calendar calendarStopTime) {
		this.calendarStopTime = calendarStopTime;
	}
	public int getRecordType() {
		return recordType;
	}
	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}
}
