/* Stand-in for XUtil's ClickUtils: press-twice-to-exit. */
package com.xuexiang.xutil.common;

import android.os.SystemClock;

public final class ClickUtils {
    private static long lastExitPress = -1;

    private ClickUtils() {
    }

    /** A first press asks to press again; a second press within intervalMs exits. */
    public static void O000O0O00OO0O0OOOO0(long intervalMs, OnClick2ExitListener listener) {
        long now = SystemClock.elapsedRealtime();
        if (lastExitPress >= 0 && now - lastExitPress < intervalMs) {
            lastExitPress = -1;
            listener.O000O0O00OO0OO0O0OO();
        } else {
            lastExitPress = now;
            listener.O000O0O00OOO0O0OO0O();
        }
    }

    public interface OnClick2ExitListener {
        /** First press: ask for another one. */
        void O000O0O00OOO0O0OO0O();

        /** Second press in time: exit. */
        void O000O0O00OO0OO0O0OO();
    }
}
