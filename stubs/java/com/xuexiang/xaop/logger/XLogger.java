/* Stand-in for XAOP's XLogger: debug logging through android.util.Log. */
package com.xuexiang.xaop.logger;

import android.util.Log;

public final class XLogger {
    private static final String TAG = "XLogger";

    private XLogger() {
    }

    public static void O000O0O00OOO0OOO0O0(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void O000O0O00OOOO0O0O0O(String tag, String message) {
        Log.d(TAG, "[" + tag + "] " + message);
    }
}
