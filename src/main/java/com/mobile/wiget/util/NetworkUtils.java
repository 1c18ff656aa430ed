/*
 * Reports network changes by registering a connectivity broadcast receiver that maps the active
 * network to a NetworkType. Broadcasts that leave the type unchanged are dropped, so the listener
 * hears only transitions: onDisconnected when the type becomes NETWORK_NO, and onConnected with
 * the new type otherwise.
 */
package com.mobile.wiget.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态监听
 */
public class NetworkUtils {

    public enum NetworkType {
        NETWORK_ETHERNET,
        NETWORK_WIFI,
        NETWORK_MOBILE,
        NETWORK_UNKNOWN,
        NETWORK_NO
    }

    public interface OnNetworkStatusChangedListener {
        void onDisconnected();

        void onConnected(NetworkType networkType);
    }

    /**
     * 注册网络变化监听，网络类型变化时回调
     */
    public static void registerNetworkStatusChangedListener(final OnNetworkStatusChangedListener listener, Context context) {
        // A null listener or context registers nothing and returns silently.
        if (listener == null || context == null) {
            return;
        }
        // Seeded with the type at registration, so a first broadcast reporting the same state is
        // ignored; the one-element array lets the inner receiver update it.
        final NetworkType[] lastType = {getNetworkType(context)};
        // Registered on the application context, and each call adds a new receiver.
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                NetworkType type = getNetworkType(context);
                if (type == lastType[0]) {
                    return;
                }
                lastType[0] = type;
                // For example, WIFI to NO calls onDisconnected, and NO to MOBILE calls onConnected
                // with NETWORK_MOBILE.
                if (type == NetworkType.NETWORK_NO) {
                    listener.onDisconnected();
                } else {
                    listener.onConnected(type);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing service, no active network, or an active but unconnected one all count as
        // NETWORK_NO.
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_ETHERNET:
                return NetworkType.NETWORK_ETHERNET;
            case ConnectivityManager.TYPE_WIFI:
                return NetworkType.NETWORK_WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkType.NETWORK_MOBILE;
            default:
                return NetworkType.NETWORK_UNKNOWN;
        }
    }
}
