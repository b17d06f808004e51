/*
 * Answers connection questions from the active network of the connectivity service and reads the
 * name of the connected wifi. Each check goes through getActiveNetworkInfo, so no network or no
 * service gives false.
 */
package com.gardario.haofangfa.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.gardario.haofangfa.ECApplication;

public class NetworkUtils2 {

    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) ECApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service gives null too, which each check below treats as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        // A connected network counts only if its type is wifi; isMobileNetwork checks the same way
        // for mobile data.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /** The name of the wifi network, without the quotes Android puts around it. */
    public static String getWifiSsid() {
        WifiManager wm = (WifiManager) ECApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String ssid = wm == null ? "" : wm.getConnectionInfo().getSSID();
        // Every quote is removed, so a name reported in quotes comes back bare; no wifi service
        // gives an empty text.
        return ssid == null ? "" : ssid.replace("\"", "");
    }
}
