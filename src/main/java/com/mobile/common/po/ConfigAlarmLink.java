/*
 * Describes one alarm link rule: which alarm triggers it, which linked alarm follows, whether the
 * link is on, a recording number and a recording name. Its fields are public, so they can be set
 * directly as well as through the setters.
 */
package com.mobile.common.po;

public class ConfigAlarmLink {

	/** 联动报警类型（见EM_ALARM_LINK_TYPE）*/
	public int alarm_type;

	/** 联动具体报警类型（见EM_ALARM_LINKED_ALARM_TYPE）*/
	public int alarm_link_type;

	/** 联动使能状态 */
	public int link_enable;

	/** 录像编号 */
	public int edev_id;

	/** 录像名称 （64字节）*/
	public String recording_name;

	public int getAlarm_type() {
		return alarm_type;
	}

	public void setAlarm_type(int alarm_type) {
		this.alarm_type = alarm_type;
	}

	public int getAlarm_link_type() {
		return alarm_link_type;
	}

	public void setAlarm_link_type(int alarm_link_type) {
		this.alarm_link_type = alarm_link_type;
	}

	public int getLink_enable() {
		return link_enable;
	}

	public void setLink_enable(int link_enable) {
		this.link_enable = link_enable;
	}

	public int getEdev_id() {
		return edev_id;
	}

	public void setEdev_id(int edev_id) {
		this.edev_id = edev_id;
	}

	public String getRecording_name() {
		return recording_name;
	}

	public void setRecording_name(String recording_name) {
		this.recording_name = recording_name;
	}

	@Override
	public String toString() {
		return "ConfigAlarmLink [alarm_type=" + alarm_type
				+ ", alarm_link_type=" + alarm_link_type + ", link_enable="
				+ link_enable + ", edev_id=" + edev_id + ", recording_name="
				+ recording_name + "]";
	}

}
