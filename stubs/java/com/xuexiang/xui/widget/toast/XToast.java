/* Stand-in for XUI's XToast: plain android Toasts, shaped by a shared Config. */
package com.xuexiang.xui.widget.toast;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public final class XToast {

    private static Toast lastToast;

    private XToast() {
    }

    /** Error toast (short). */
    public static Toast O000O0O00OO0O0OOOO0(Context context, String message) {
        // This toast looks the same as the normal one, with no error colour or icon, unlike XUI's
        // XToast error toasts.
        return make(context, message, Toast.LENGTH_SHORT);
    }

    /** Normal toast (short). */
    public static Toast O000O0O00OO0OO0OO0O(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_SHORT);
    }

    /** Normal toast (long). */
    public static Toast O000O0O00OO0OOO0O0O(Context context, CharSequence message) {
        return make(context, message, Toast.LENGTH_LONG);
    }

    private static Toast make(Context context, CharSequence message, int duration) {
        Config config = Config.O000O0O00OOO0O0OO0O();
        if (!config.allowQueue && lastToast != null) {
            lastToast.cancel();
        }
        Toast toast = Toast.makeText(context, message == null ? "" : message, duration);
        if (config.yOffset > 0) {
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, config.yOffset);
        }
        lastToast = toast;
        return toast;
    }

    public static final class Config {
        private static final Config INSTANCE = new Config();
        int yOffset;
        boolean allowQueue = true;

        private Config() {
        }

        public static Config O000O0O00OOO0O0OO0O() {
            return INSTANCE;
        }

        /** Distance in px of the toast from the bottom of the screen. */
        public Config O000O0O00OOO0O0OOO0(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        /** Whether a new toast waits behind the shown one (false: the shown one is cancelled). */
        public Config O000O0O00OOO0O0O0OO(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }
    }
}
