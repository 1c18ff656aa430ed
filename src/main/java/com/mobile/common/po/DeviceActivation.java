/*
 * Wraps one int activation flag with a getter and setter.
 */
package com.mobile.common.po;

public class DeviceActivation {

	int activation; //0表示需要激活 //其它表示不需要激活

	public int getActivation() {
		return activation;
	}

	public void setActivation(int activation) {
		this.activation = activation;
	}
}
