/* Stand-in for XUI's KeyboardUtils: the key check used while a screen must not be left with BACK. */
package com.xuexiang.xui.utils;

import android.view.KeyEvent;

public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /** True when the key may get its default handling; BACK is swallowed (false). */
    public static boolean O000O0O00OOO0O0OOO0(int keyCode) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }
}
