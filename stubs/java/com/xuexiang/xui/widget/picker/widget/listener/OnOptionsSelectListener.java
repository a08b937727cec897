/* Stand-in for XUI's OnOptionsSelectListener: told which option was confirmed; true keeps the picker open. */
package com.xuexiang.xui.widget.picker.widget.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    default boolean onOptionsSelect(View view, int options1, int options2, int options3) {
        return false;
    }

    /** What the picker calls; by default the same as onOptionsSelect. */
    default boolean O000O0O00OO0O0OOO0O(View view, int options1, int options2, int options3) {
        return onOptionsSelect(view, options1, options2, options3);
    }
}
