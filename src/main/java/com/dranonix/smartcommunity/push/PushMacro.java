/*
 * Shared push constants: device-type codes used for call login and the shared-preference key for
 * offline call data.
 */
package com.dranonix.smartcommunity.push;

public class PushMacro {
    public static final String DEVICE_TYPE_RUIJIE = "20901";
    public static final String DEVICE_TYPE_DRANONIX = "30001";// 门口机
    public static final String KEY_OFFLINE_PUSH_EXT_PARAM = "key_offline_push_ext_param";
}
