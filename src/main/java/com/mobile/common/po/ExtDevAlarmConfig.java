/*
 * Holds one external device alarm setup: alarm type, enable flag, SD card arming control flag, an
 * arming time segment, a list of linked action entries and upper and lower thresholds. The list
 * and time segment are kept by reference, so changes made to them after setting show through the
 * getters.
 */
package com.mobile.common.po;

import java.util.List;

/**
 * 外部设备报警配置（环境/物理）
 */
public class ExtDevAlarmConfig {

	/** 报警类型 （EM_EXT_ALARM_TYPE_E）*/
	private int alarm_type;

	/** 报警使能（是否配置该报警）*/
	private int alarm_enable;

	/** 是否启用SD卡布防控制（1-启用布防控制，0-不启用布防控制）*/
	private int disarm_enable;

	/** 时间段（布防时间）*/
	private AlarmTimeSegment time_seg;

	/** 告警动作链接信息 */
	private List<LinkInfo> info;

	/** 上行报警阈值（请注意除以10才是显示值）*/
	private int temp_up;

	/** 下行报警阈值（请注意除以10才是显示值）*/
	private int temp_down;

	public int getTemp_up() {
		return temp_up;
	}

	public void setTemp_up(int temp_up) {
		this.temp_up = temp_up;
	}

	public int getTemp_down() {
		return temp_down;
	}

	public void setTemp_down(int temp_down) {
		this.temp_down = temp_down;
	}


	public int getAlarm_type() {
		return alarm_type;
	}

	public void setAlarm_type(int alarm_type) {
		this.alarm_type = alarm_type;
	}

	public int getAlarm_enable() {
		return alarm_enable;
	}

	public void setAlarm_enable(int alarm_enable) {
		this.alarm_enable = alarm_enable;
	}

	public int getDisarm_enable() {
		return disarm_enable;
	}

	public void setDisarm_enable(int disarm_enable) {
		this.disarm_enable = disarm_enable;
	}

	public AlarmTimeSegment getTime_seg() {
		return time_seg;
	}

	public void setTime_seg(AlarmTimeSegment time_seg) {
		this.time_seg = time_seg;
	}

	public List<LinkInfo> getInfo() {
		return info;
	}

	public void setInfo(List<LinkInfo> info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "ExtDevAlarmConfig [alarm_type=" + alarm_type
				+ ", alarm_enable=" + alarm_enable + ", disarm_enable="
				+ disarm_enable + ", time_seg=" + time_seg + ", info=" + info
				+ "]";
	}

}
