/*
 * Starts Bugly crash reporting for the application, with debug mode following SccuApp.isDebug().
 */
package com.zenretro.fans.utils.sdkinit;

import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;
import com.zenretro.fans.SccuApp;

/**
 * Crash reporting, started after privacy consent.
 */
public final class BuglyInit {

    private BuglyInit() {
    }

    public static void init(Application application) {
        CrashReport.initCrashReport(application, "", SccuApp.isDebug());
    }
}
