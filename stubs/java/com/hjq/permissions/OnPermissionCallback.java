/* Stand-in for XXPermissions' OnPermissionCallback: the outcome of a permission request. */
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** Some requested permissions are granted (those listed); all is true when every one is. */
    void O000O0O00OO0O0OOO0O(List<String> permissions, boolean all);

    /** Some requested permissions are denied (those listed); never is true when the system won't ask again. */
    default void O000O0O00OO0O0OOOO0(List<String> permissions, boolean never) {
    }
}
