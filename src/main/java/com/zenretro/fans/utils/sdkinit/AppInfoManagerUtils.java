/*
 * Writes package name, version, user agent, device model, ANDROID_ID, empty IMEI/OAID, a fixed
 * channel and an install UUID into MMKV. Every call overwrites each value, except android_uuid,
 * which is written only while it is empty.
 */
package com.zenretro.fans.utils.sdkinit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.zenretro.fans.utils.MMKVUtils;

import java.util.UUID;

/**
 * Stores the app and device facts that CustomRequestInterceptor sends with every request. Runs
 * only after privacy consent.
 */
public final class AppInfoManagerUtils {

    private AppInfoManagerUtils() {
    }

    @SuppressLint("HardwareIds")
    public static void initDeviceInfo(Context context) {
        MMKVUtils.putValue("android_pk", context.getPackageName());
        // Stores "" when the package lookup fails.
        MMKVUtils.putValue("android_version", versionName(context));
        // Falls back to "" when the http.agent property is absent.
        MMKVUtils.putValue("user_agent", System.getProperty("http.agent", ""));
        MMKVUtils.putValue("android_model", SystemUtils.getDeviceModel());
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is stored as "" so the key always holds a string.
        MMKVUtils.putValue("android_id", androidId == null ? "" : androidId);
        // No IMEI or OAID can be read by an app on current Android versions; both are sent empty.
        MMKVUtils.putValue("android_imei", "");
        MMKVUtils.putValue("android_oaid", "");
        // channel_id 0 and sdk_channel "official" are constants; the sdk_channel value matches the
        // channel UMengInit passes.
        MMKVUtils.putValue("channel_id", 0);
        MMKVUtils.putValue("sdk_channel", "official");
        // The install id is made once and kept across launches.
        if (MMKVUtils.getString2("android_uuid", "").isEmpty()) {
            MMKVUtils.putValue("android_uuid", UUID.randomUUID().toString());
        }
    }

    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
