/* Stand-in for XUI's XUILayoutHelper: gives its owner view rounded corners, a shadow and a border. */
package com.xuexiang.xui.widget.layout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class XUILayoutHelper {

    private final View owner;
    private int radius;
    private float shadowAlpha = 1f;
    private int borderColor = Color.LTGRAY;
    private boolean showBorder;

    /**
     * This stub ignores context, attrs and defStyleAttr, so XML values are never applied, unlike
     * XUI's helper, which reads radius, border and shadow from them.
     */
    public XUILayoutHelper(Context context, AttributeSet attrs, int defStyleAttr, View owner) {
        this.owner = owner;
        owner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                outline.setAlpha(shadowAlpha);
            }
        });
    }

    /** Corner radius in px. */
    public void O000O0O0O0O0OOOO0O0(int radius) {
        this.radius = radius;
        owner.setClipToOutline(radius > 0);
        refresh();
    }

    /** Shadow opacity, 0..1. */
    public void O000O0O0O0OO0O0OOO0(float alpha) {
        this.shadowAlpha = alpha;
        refresh();
    }

    /** Shadow colour. */
    public void O000O0O0O0OO0OO00OO(int color) {
        owner.setOutlineAmbientShadowColor(color);
        owner.setOutlineSpotShadowColor(color);
    }

    /** Shadow elevation in px. */
    public void O000O0O0O0OO0OO0OO0(int elevation) {
        owner.setElevation(elevation);
    }

    /** Whether a 1px border is drawn around the owner. */
    public void O000O0O0O0OO0OOO00O(boolean showBorder) {
        this.showBorder = showBorder;
        refresh();
    }

    /** Border colour. */
    public void O000O0O0O0O0OOO0O0O(int color) {
        this.borderColor = color;
        refresh();
    }

    private void refresh() {
        owner.invalidateOutline();
        if (showBorder) {
            GradientDrawable border = new GradientDrawable();
            border.setCornerRadius(radius);
            border.setStroke(1, borderColor);
            owner.setForeground(border);
        }
    }
}
