/*
 * Holds LED state as a count, a value size and an int array of values in a Serializable class with
 * plain accessors; the setter keeps the caller's array, and no length check links ledvaluesize to
 * it.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class LightStatus implements Serializable {
	
	private int ledcnt;
	private int ledvaluesize;
	private int ledvalue[];
	public int getLedcnt() {
		return ledcnt;
	}
	public void setLedcnt(int ledcnt) {
		this.ledcnt = ledcnt;
	}
	public int getLedvaluesize() {
		return ledvaluesize;
	}
	public void setLedvaluesize(int ledvaluesize) {
		this.ledvaluesize = ledvaluesize;
	}
	public int[] getLedvalue() {
		return ledvalue;
	}
	public void setLedvalue(int[] ledvalue) {
		this.ledvalue = ledvalue;
	}
	
	
	

}
