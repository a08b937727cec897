/* Stand-in for XUtil's Logger: error logging through android.util.Log. */
package com.xuexiang.xutil.common.logger;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void O000O0O00OO0OO0OO0O(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void O000O0O00OO0OO0OOO0(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
