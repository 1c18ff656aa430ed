/*
 * Describes one channel's perimeter alert-line configuration for a set, query or reset operation,
 * together with the result code and the points that form the lines. The count and the point array
 * are independent fields, so callers must keep pointCount equal to the number of points they fill.
 */
package com.mobile.opensdk.bean;

import com.mobile.common.po.LocationPoint;

import java.util.Arrays;

public class VideoAlertLineConfig {
	
	private int op;             		    //操作类型(0=设置,1=查询, 2=默认)
	private int result;
	private int alertType;                 //报警配置(0-7) 警戒周界检测，一段警戒区域定义为2根不相交的线段，0-3--第一根线段，3-7第二根线段
	private int channel;
	private int pointCount;                //实际的点数:2-4之间,4个点时构成2根不相交线段
	/**
	 * The setter stores the given array reference and the getter returns it. Changes made to the
	 * array after setting are therefore visible through this object.
	 */
	private LocationPoint[] linePoint;   	//警戒点集合
	
	public int getOp() {
		return op;
	}
	public void setOp(int op) {
		this.op = op;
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
	public int getChannel() {
		return channel;
	}
	public void setChannel(int channel) {
		this.channel = channel;
	}
	public int getPointCount() {
		return pointCount;
	}
	public void setPointCount(int pointCount) {
		this.pointCount = pointCount;
	}
	public LocationPoint[] getLinePoint() {
		return linePoint;
	}
	public void setLinePoint(LocationPoint[] linePoint) {
		this.linePoint = linePoint;
	}
	
	@Override
	public String toString() {
		// Arrays.toString prints the points element by element, and prints 'null' when no array
		// has been set.
		return "VideoAlertLineConfig{" +
				"op=" + op +
				", result=" + result +
				", alertType=" + alertType +
				", channel=" + channel +
				", pointCount=" + pointCount +
				", linePoint=" + Arrays.toString(linePoint) +
				'}';
	}
}
