/*
 * Produces a device identifier by trying sources in order and keeping the first non-empty one. The
 * order is the telephony device ID, then the wlan0 hardware address read through a shell command,
 * then the settings ANDROID_ID value, then Build.SERIAL. The private reader supplies the second
 * step, and no state is kept between calls.
 */
package com.cynonex.weiju;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

/**
 * 设备工具
 */
public final class DeviceUtils {

    /**
     * Returns the first output line with whitespace trimmed and colons removed, so
     * aa:bb:cc:dd:ee:ff becomes aabbccddeeff; it returns null if the command fails or prints
     * nothing.
     */
    private static String readWlanMac() {

        String result = null;
        try {
            Process p = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(p.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);
            String line = "";
            while (line != null) {
                line = input.readLine();
                if (line != null) {
                    result = line.trim();
                    break;
                }
            }
            if (result != null) {
                result = result.replace(":", "");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /*获取设备编号*/
    public static String getDeviceId(Context context) {

        String result = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                result = tm.getDeviceId();
            }
        } catch (Exception e) {
            // Any exception from the telephony lookup just moves on to the next source.
            result = null;
        }

        if (TextUtils.isEmpty(result)) {
            result = readWlanMac();
        }

        if (TextUtils.isEmpty(result)) {
            result = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // This one fixed value is discarded so that Build.SERIAL is used instead.
            if (result.equals("9774d56d682e549c")) {
                result = null;
            }
        }
        if (TextUtils.isEmpty(result)) {
            result = Build.SERIAL;
        }
        return result;
    }
}
