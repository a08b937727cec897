/* Stand-in for XUI's XUILinearLayout: a LinearLayout that can turn half transparent when pressed or disabled. */
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * This stub ignores radius, border and shadow attributes, unlike XUI's XUILinearLayout, which
 * draws them.
 */
public class XUILinearLayout extends LinearLayout {

    private boolean alphaWhenPress = true;
    private boolean alphaWhenDisable = true;

    public XUILinearLayout(Context context) {
        super(context);
    }

    public XUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChangeAlphaWhenPress(boolean changeAlpha) {
        alphaWhenPress = changeAlpha;
        updateAlpha();
    }

    public void setChangeAlphaWhenDisable(boolean changeAlpha) {
        alphaWhenDisable = changeAlpha;
        updateAlpha();
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        updateAlpha();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        updateAlpha();
    }

    private void updateAlpha() {
        boolean faded = (alphaWhenDisable && !isEnabled()) || (alphaWhenPress && isPressed());
        setAlpha(faded ? 0.5f : 1f);
    }
}
