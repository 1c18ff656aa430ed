/*
 * Holds a main version string and three more named ie, wg and ui, as public fields of a
 * Serializable class that can also be reached through getters and setters.
 */
package com.mobile.common.po;

import java.io.Serializable;

public class ConfigUpdate implements Serializable {

	public String version;
	
	public String ie_version;
	
	public String wg_version;
	
	public String ui_version;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getIe_version() {
		return ie_version;
	}

	public void setIe_version(String ie_version) {
		this.ie_version = ie_version;
	}

	public String getWg_version() {
		return wg_version;
	}

	public void setWg_version(String wg_version) {
		this.wg_version = wg_version;
	}

	public String getUi_version() {
		return ui_version;
	}

	public void setUi_version(String ui_version) {
		this.ui_version = ui_version;
	}
}
