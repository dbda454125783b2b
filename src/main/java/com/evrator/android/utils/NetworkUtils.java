/*
 * The device's IPv4 subnet for the LAN scan. init reads the Wi-Fi address and netmask; the scan
 * covers the host addresses between getStartAddress (network + 1, inclusive) and getEndAddress
 * (the broadcast address, exclusive). The system property evrator.lan.subnet ("address/prefix",
 * e.g. 127.0.0.0/29) replaces the Wi-Fi subnet, so that tests and the start scan only loopback
 * addresses. Without an address the range is empty. Addresses are held as unsigned longs.
 */
package com.evrator.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.evrator.android.app.App;
import com.evrator.android.ui.activitys.LanActivity;

public class NetworkUtils {
    public static final String SUBNET_PROPERTY = "evrator.lan.subnet";

    private long ip;
    private long mask;

    public static boolean isConnected(LanActivity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String longToIp(long ip) {
        return ((ip >> 24) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + (ip & 0xFF);
    }

    private static long ipToLong(String ip) {
        long value = 0;
        for (String part : ip.split("\\.")) {
            value = (value << 8) | Integer.parseInt(part);
        }
        return value;
    }

    public void init() {
        String subnet = System.getProperty(SUBNET_PROPERTY);
        if (subnet != null) {
            int slash = subnet.indexOf('/');
            ip = ipToLong(subnet.substring(0, slash));
            mask = (0xFFFFFFFFL << (32 - Integer.parseInt(subnet.substring(slash + 1)))) & 0xFFFFFFFFL;
        } else {
            WifiManager wifi = (WifiManager) App.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcp = wifi.getDhcpInfo();
            // DhcpInfo holds the address bytes in network order read as a little-endian int
            ip = Integer.reverseBytes(dhcp.ipAddress) & 0xFFFFFFFFL;
            mask = Integer.reverseBytes(dhcp.netmask) & 0xFFFFFFFFL;
        }
    }

    public String getIpAddress() {
        return longToIp(ip);
    }

    public long getStartAddress() {
        return ip == 0 ? 0 : (ip & mask) + 1;
    }

    public long getEndAddress() {
        return ip == 0 ? 0 : (ip & mask) | (~mask & 0xFFFFFFFFL);
    }
}
