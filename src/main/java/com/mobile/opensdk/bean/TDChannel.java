/*
 * Serializable record of one channel's number, status, caption, id and parent id. Each accessor
 * reads or writes its field directly with no checks, so null ids and any status value are
 * accepted.
 */
package com.mobile.opensdk.bean;

import java.io.Serializable;

/**
 * 通道描述
 * 	1，通道号
 * 	2，通道类型
 * 	3，通道名称
 * 	4，通道状态
 * ...
 */
public class TDChannel implements Serializable {
	private int iNum;//通道号
	private int status;//状态 0在线 1不在线
	private String strCaption;//通道名字
	private String strid;//通道id
	private String parentId;//父id
	
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getStrCaption() {
		return strCaption;
	}
	public void setStrCaption(String strCaption) {
		this.strCaption = strCaption;
	}
	public String getStrid() {
		return strid;
	}
	public void setStrid(String strid) {
		this.strid = strid;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public int getiNum() {
		return iNum;
	}
	public void setiNum(int iNum) {
		this.iNum = iNum;
	}

}
