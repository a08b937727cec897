/* Stand-in for XUtil's entry point: keeps the app context and the live activities. */
package com.xuexiang.xutil;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xutil.app.ActivityLifecycleHelper;

public final class XUtil {
    private static final ActivityLifecycleHelper ACTIVITIES = new ActivityLifecycleHelper();
    private static Application application;

    private XUtil() {
    }

    public static void init(Application app) {
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(ACTIVITIES);
        }
        application = app;
        app.registerActivityLifecycleCallbacks(ACTIVITIES);
    }

    public static Context getContext() {
        return application;
    }

    /** The tracker of live activities. */
    public static ActivityLifecycleHelper O000O0O00OO0OO0OO0O() {
        return ACTIVITIES;
    }

    /** Exits the app: finishes every live activity. */
    public static void O000O0O00OO0OO0O0OO() {
        ACTIVITIES.O000O0O00OO0O0OOOO0();
    }
}
