/*
 * Reports the device model and the active network's transport type.
 */
package com.zenretro.fans.utils.sdkinit;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Build;

/**
 * Device facts sent with the initialization post.
 */
public final class SystemUtils {

    private SystemUtils() {
    }

    public static String getDeviceModel() {
        // Manufacturer and model joined by one space; manufacturer "M" and model "X" give "M X".
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * @return "WIFI", "MOBILE", "ETHERNET", "OTHER", or "NONE" without an active network
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no capabilities for the active network both end in
        // "NONE". getActiveNetwork needs API level 23 or higher.
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return "NONE";
        }
        // The checks run in order, so a network reporting both Wi-Fi and cellular transports is
        // reported as "WIFI".
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "WIFI";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "MOBILE";
        }
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ETHERNET";
        }
        return "OTHER";
    }
}
