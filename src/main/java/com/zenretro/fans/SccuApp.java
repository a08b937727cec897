/*
 * Serves as the application class. attachBaseContext installs MultiDex, and onCreate then sets up
 * the SDKs. The basic library init runs on every start, while the Bugly, device-info, UMeng and
 * XUpdate initializers run only when SettingUtils reports that the privacy terms were agreed.
 * Static members expose the API base URL, the encryption switch and fixed debug and release flags.
 */
package com.zenretro.fans;

import android.app.Application;
import android.content.Context;

import androidx.annotation.RequiresApi;
import androidx.multidex.MultiDex;

import com.zenretro.fans.utils.SettingUtils;
import com.zenretro.fans.utils.sdkinit.AppInfoManagerUtils;
import com.zenretro.fans.utils.sdkinit.BuglyInit;
import com.zenretro.fans.utils.sdkinit.UMengInit;
import com.zenretro.fans.utils.sdkinit.XBasicLibInit;
import com.zenretro.fans.utils.sdkinit.XUpdateInit;

/**
 * 应用程序入口类
 *
 */
public class SccuApp extends Application {

    /**
     * The field is public and mutable, so an assignment elsewhere changes what getApiBaseUrl
     * returns from then on.
     */
    public static String apiBaseUrl = "https://api.server.example";

    public static String getApiBaseUrl() {
        return apiBaseUrl;
    }

    /**
     * Whether request bodies and responses travel AES-encrypted (the interceptors' switch).
     */
    public static boolean encryptionEnabled = true;

    public static boolean isEncryptionEnabled() {
        return encryptionEnabled;
    }

    @RequiresApi(api = 26)
    private void initSdks() {
        XBasicLibInit.init(this);
        // When the privacy terms have not been agreed at startup, this method skips these
        // initializers for the whole process.
        if (SettingUtils.isPrivacyAgreed()) {
            BuglyInit.init(this);
            AppInfoManagerUtils.initDeviceInfo(this);
            UMengInit.init(this);
            XUpdateInit.initXUpdate(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @RequiresApi(api = 26)
    @Override
    public void onCreate() {
        super.onCreate();
        initSdks();
    }

    /**
     * Both flags are hard-coded and do not depend on the build configuration.
     */
    public static boolean isDebug() {
        return false;
    }

    public static boolean isRelease() {
        return true;
    }


}
