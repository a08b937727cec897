/* Stand-in for XUI's XUIFrameLayout: a plain FrameLayout (the project sets no radius or shadow on it in code). */
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * This stub ignores XML attributes, so no radius or shadow is drawn, unlike XUI's XUIFrameLayout.
 */
public class XUIFrameLayout extends FrameLayout {

    public XUIFrameLayout(Context context) {
        super(context);
    }

    public XUIFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
