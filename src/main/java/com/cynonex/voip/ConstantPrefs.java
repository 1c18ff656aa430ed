/*
 * Holds one mutable static flag that is read by the VoIP code.
 */
package com.cynonex.voip;

public class ConstantPrefs {
    /** 禁止呼叫自身账号（自环） */
    public static boolean forbid_self_call = true;
}
