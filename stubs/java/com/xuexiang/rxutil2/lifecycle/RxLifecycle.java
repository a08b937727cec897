/* Stand-in for RxUtil2's RxLifecycle: lifecycle injection; nothing in the app binds streams to it, so there is nothing to register. */
package com.xuexiang.rxutil2.lifecycle;

import android.app.Activity;

public final class RxLifecycle {
    private RxLifecycle() {
    }

    /**
     * Empty: nothing is injected into the activity.
     */
    public static void O000O0O00OO0O0OOO0O(Activity activity) {
    }
}
