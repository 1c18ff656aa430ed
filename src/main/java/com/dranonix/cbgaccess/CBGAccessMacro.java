/*
 * Holds shared string constants: the log tag and two device type codes.
 */
package com.dranonix.cbgaccess;

public class CBGAccessMacro {
    public static final String LOG_TAG = "CBGAccess";
    /**
     * 设备类型
     */
    public static final String DEVICE_TYPE_DRANONIX = "30001";
    public static final String DEVICE_TYPE_RUIJIE = "20901";
}
