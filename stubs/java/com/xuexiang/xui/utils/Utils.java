/* Stand-in for XUI's Utils: the status bar height. */
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;

public final class Utils {

    private Utils() {
    }

    /** Status bar height in px. */
    public static int O000O0O00OOO0OO0OO0(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : DensityUtils.O000O0O00OO0O0OOOO0(context, 24);
    }
}
