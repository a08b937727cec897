/* Stand-in for ViewPump's context wrapper: wraps an activity's base context (the app registers no inflation interceptors). */
package io.github.inflationx.viewpump;

import android.content.Context;
import android.content.ContextWrapper;

public class ViewPumpContextWrapper extends ContextWrapper {

    private ViewPumpContextWrapper(Context base) {
        super(base);
    }

    /**
     * Unlike ViewPump's wrap, this stub installs no inflater of its own, so layout inflation is
     * unchanged.
     */
    public static ContextWrapper O000O0O00OO0O0OOOO0(Context base) {
        return new ViewPumpContextWrapper(base);
    }
}
