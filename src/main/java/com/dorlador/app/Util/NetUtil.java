/*
 * Reports whether the device has a connected active network and whether it is Wi-Fi or mobile
 * data; each call asks the ConnectivityManager afresh.
 */
package com.dorlador.app.Util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态
 */
public class NetUtil {

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network gives null, which every check turns
        // into false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean checkNetworkConnection(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        // Connection and type must both match, so a connected Ethernet network counts as neither
        // Wi-Fi nor mobile.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
