/*
 * Declares native network administration calls: set a search mode, start up and close, change IP
 * settings for a MAC address, register a notify object and seek servers.
 */
package com.mobile.jni;

public class NetAdminJNIAPI {
    public static NetAdminJNIAPI instance = null;
    /**
     * Creates the stored instance only when the static field is still null, so later calls share
     * it.
     */
    public static NetAdminJNIAPI GetInstance() {
        if (null == instance) {
            instance = new NetAdminJNIAPI();
        }
        return instance;
    }
    public NetAdminJNIAPI() {

    }
    public native int NetAdmin_Startup_Set_SearchMode(int mode);
    public native int NetAdmin_Startup();
    public native int NetAdmin_Closeup();
    /**
     * Passes the MAC and all four address strings unchanged to native code.
     */
    public native int NetAdmin_ChangeIP(String mac, String dhcpIp,
                                        String dhcpMask, String dhcpGateway, String dnsServer);
    public native int NetAdmin_SetNotify(Object object);
    public native int NetAdmin_SeekServers();
}
