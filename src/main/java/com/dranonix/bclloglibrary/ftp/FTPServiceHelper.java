/*
 * Starts and stops FTPService. Starting is an explicit service start, skipped when the context is
 * null or no IPv4 address is found. Stopping sends the service's stop action as a broadcast
 * limited to this app's package.
 */
package com.dranonix.bclloglibrary.ftp;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dranonix.bclloglibrary.R;

public class FTPServiceHelper {

    public static void startFTPService(Context context) {
        if (context == null) {
            return;
        }

        String ip = NetworkUtils.getIPAddress(true);
        if (TextUtils.isEmpty(ip)) {
            ToastUtils.showShort(R.string.bcllog_ftp_ip_unable);
            return;
        }

        Intent intent = new Intent(context, FTPService.class);
        context.startService(intent);
    }


    public static void stopFTPService(Context context) {
        Intent intent = new Intent(FTPService.ACTION_STOP_SERVICE);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }
}
