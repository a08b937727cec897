/* Stand-in for XUI's XUI entry point: keeps the application context the widgets and toasts use. */
package com.xuexiang.xui;

import android.app.Application;
import android.content.Context;

public final class XUI {

    private static Application sContext;

    private XUI() {
    }

    public static void init(Application application) {
        sContext = application;
    }

    /** The application context given to init. */
    public static Context O000O0O00OO0O0OOOO0() {
        if (sContext == null) {
            // XUI itself throws ExceptionInInitializerError here, not IllegalStateException.
            throw new IllegalStateException("XUI.init(Application) has not been called");
        }
        return sContext;
    }
}
