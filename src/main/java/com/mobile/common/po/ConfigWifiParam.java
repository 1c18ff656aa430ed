/*
 * Carries a Wi-Fi network name and password as two strings, stored and returned exactly as given
 * by the plain getters and setters.
 */
package com.mobile.common.po;

public class ConfigWifiParam {
    private String strWifiSSID;

    private String strWifiPwd;

    public String getStrWifiSSID() {
        return strWifiSSID;
    }

    public void setStrWifiSSID(String strWifiSSID) {
        this.strWifiSSID = strWifiSSID;
    }

    public String getStrWifiPwd() {
        return strWifiPwd;
    }

    public void setStrWifiPwd(String strWifiPwd) {
        this.strWifiPwd = strWifiPwd;
    }

}
