/*
 * Tells whether a network of a given ConnectivityManager type can carry a download: mobile data,
 * Wi-Fi or Ethernet.
 */
package com.evrator.android.download.format;

import android.net.ConnectivityManager;

public class NetworkUtils {

    public static boolean isAllowedNetworkType(int type) {
        return type == ConnectivityManager.TYPE_MOBILE || type == ConnectivityManager.TYPE_WIFI
                || type == ConnectivityManager.TYPE_ETHERNET;
    }
}
