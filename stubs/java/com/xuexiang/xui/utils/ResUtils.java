/* Stand-in for XUI's ResUtils: the layout-direction check. */
package com.xuexiang.xui.utils;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class ResUtils {

    private ResUtils() {
    }

    /** True when the current locale lays text out right to left. */
    public static boolean O000O0O00OOO0OOO0O0() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }
}
