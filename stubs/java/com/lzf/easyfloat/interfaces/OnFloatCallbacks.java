/* Stand-in for EasyFloat's OnFloatCallbacks: what happens to a floating window. */
package com.lzf.easyfloat.interfaces;

import android.view.MotionEvent;
import android.view.View;

public interface OnFloatCallbacks {

    /** The window was added (isCreated true, view = its root) or could not be (isCreated false, msg says why). */
    void createdResult(boolean isCreated, String msg, View view);

    /** The window became visible. */
    void O000O0O00OO0OO0OO0O(View view);

    /** The window was hidden. */
    void O000O0O00OO0OO0O0OO(View view);

    /** The window was removed. */
    void dismiss();

    /** Every touch event on the window. */
    void O000O0O00OO0O0OOO0O(View view, MotionEvent event);

    /** The window is being dragged. */
    void O000O0O00OO0O0OOOO0(View view, MotionEvent event);

    /** A drag ended. */
    void O000O0O00OO0OOO0O0O(View view);
}
