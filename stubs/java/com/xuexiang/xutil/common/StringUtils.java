/* Stand-in for XUtil's StringUtils. */
package com.xuexiang.xutil.common;

public final class StringUtils {
    private StringUtils() {
    }

    /** True for null or "". */
    public static boolean O000O0O00OO0O0OOOO0(String s) {
        return s == null || s.isEmpty();
    }
}
