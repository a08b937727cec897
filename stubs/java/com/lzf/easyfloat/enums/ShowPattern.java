/* Stand-in for EasyFloat's ShowPattern: ALL_TIME = a system-wide overlay window, CURRENT_ACTIVITY = a window over the activity only. */
package com.lzf.easyfloat.enums;

public enum ShowPattern {
    /**
     * Only two of the library's patterns; EasyFloat also has foreground-only and background-only
     * ones.
     */
    ALL_TIME, CURRENT_ACTIVITY
}
