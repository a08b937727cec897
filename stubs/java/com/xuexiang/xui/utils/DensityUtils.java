/* Stand-in for XUI's DensityUtils: dp/sp to px and screen size from the real display metrics. */
package com.xuexiang.xui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import com.xuexiang.xui.XUI;

public final class DensityUtils {

    private DensityUtils() {
    }

    private static Context context() {
        try {
            return XUI.O000O0O00OO0O0OOOO0();
        } catch (IllegalStateException e) {
            return null;
        }
    }

    private static DisplayMetrics metrics() {
        Context context = context();
        return context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
    }

    /** dp to px. */
    public static int O000O0O00OO0O0OOO0O(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics()) + 0.5f);
    }

    /** dp to px with the given context's metrics. */
    public static int O000O0O00OO0O0OOOO0(Context context, float dp) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm) + 0.5f);
    }

    /** sp to px. */
    public static int O000O0O00OO0OOOO0O0(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    /** Screen size in px; with includeSystemBars the full display, else the app's usable area. */
    public static Point O000O0O00OO0OOO0OO0(boolean includeSystemBars) {
        Point point = new Point();
        Context context = context();
        WindowManager wm = context != null
                ? (WindowManager) context.getSystemService(Context.WINDOW_SERVICE) : null;
        if (wm != null) {
            if (includeSystemBars) {
                wm.getDefaultDisplay().getRealSize(point);
            } else {
                wm.getDefaultDisplay().getSize(point);
            }
        } else {
            DisplayMetrics dm = metrics();
            point.set(dm.widthPixels, dm.heightPixels);
        }
        return point;
    }
}
