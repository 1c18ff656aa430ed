/*
 * Holds UI-side constants with no methods: PTZ direction, zoom, focus and preset codes, default
 * permission flags and a default ability string.
 */
package com.mobile.opensdk.common.macro;

/**
 * 说明：UI宏定义
 */
public class UIMacro {
    /**
     * The TO_* codes and CLEAN_ORITATION share SDKMacro's PTZ_CMD_* numbers 100 to 108, including
     * the same diagonal numbering.
     */
    public final static int TO_UP = 101;
    public final static int TO_DOWN = 102;
    public final static int TO_LEFT = 103;
    public final static int TO_RIGHT = 104;
    public final static int TO_LEFTUP = 105;
    public final static int TO_LEFTDOWN = 106;
    public final static int TO_RIGHTUP = 107;
    public final static int TO_RIGHTDOWN = 108;
    public final static int LARGEN = 111;
    public final static int SHORTEN = 112;
    public final static int FOCUS_NEAR = 113;
    public final static int FOCUS_FAR = 114;
    public final static int PRESETTING = 115;
    public final static int REQUEST_PRESETTING = 116;
    public final static int CLEAN_ORITATION = 100;


    public static final boolean AUTH_DEFAULT_PTZ = true;
    public static final boolean AUTH_DEFAULT_REALPLAY = true;
    public static final boolean AUTH_DEFAULT_HARDPLAY = true;

    /**
     * Four colon-separated fields; split(":") yields {"1", "1", "0", "0"}.
     */
    public static final String AUTH_ABILITY_DEFAULT = "1:1:0:0";

    /**
     * 云台控制
     */
    public static final int PTZ_CMD_3D = 1010;

}
