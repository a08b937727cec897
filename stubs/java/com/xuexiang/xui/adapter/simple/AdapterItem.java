/* Stand-in for XUI's AdapterItem: a title with an optional icon for simple lists. */
package com.xuexiang.xui.adapter.simple;

import android.graphics.drawable.Drawable;

public class AdapterItem {

    private final CharSequence title;
    private final Drawable icon;

    public AdapterItem(CharSequence title, Drawable icon) {
        this.title = title;
        this.icon = icon;
    }

    /** The title. */
    public CharSequence O000O0O00OO0O0OOOO0() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
