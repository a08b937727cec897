/* Stand-in for XUI's TitleUtils: puts a TitleBar at the top of a page's root view. */
package com.xuexiang.xui.widget.actionbar;

import android.view.View;
import android.view.ViewGroup;

public final class TitleUtils {

    private TitleUtils() {
    }

    /** Adds a TitleBar with the title and back click listener at index 0 of root and returns it. */
    public static TitleBar O000O0O00OO0O0OOO0O(ViewGroup root, String title, View.OnClickListener backListener) {
        TitleBar titleBar = new TitleBar(root.getContext());
        titleBar.setTitle(title).setLeftClickListener(backListener);
        root.addView(titleBar, 0);
        return titleBar;
    }
}
