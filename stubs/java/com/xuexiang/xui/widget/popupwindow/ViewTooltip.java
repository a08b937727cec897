/* Stand-in for XUI's ViewTooltip: a PopupWindow with a text bubble beside an anchor view. */
package com.xuexiang.xui.widget.popupwindow;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class ViewTooltip {

    public enum Position {
        LEFT, RIGHT, TOP, BOTTOM
    }

    private final View anchor;
    private int color = Color.BLACK;
    private boolean clickToHide;
    private boolean autoHide = true;
    private long hideDelayMs = 4000;
    private Position position = Position.TOP;
    private String text;

    private ViewTooltip(View anchor) {
        this.anchor = anchor;
    }

    public static ViewTooltip on(View anchor) {
        return new ViewTooltip(anchor);
    }

    /** Bubble colour. */
    public ViewTooltip O000O0O00OO0OO0OOO0(int color) {
        this.color = color;
        return this;
    }

    /** Whether a tap on or outside the bubble hides it. */
    public ViewTooltip O000O0O00OO0OO0OO0O(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip autoHide(boolean autoHide, long delayMs) {
        this.autoHide = autoHide;
        this.hideDelayMs = delayMs;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public PopupWindow show() {
        float density = anchor.getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        TextView bubble = new TextView(anchor.getContext());
        bubble.setText(text);
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(13);
        bubble.setPadding(pad, pad / 2, pad, pad / 2);
        // This bubble is a plain rounded rectangle with no arrow toward the anchor, unlike XUI's
        // ViewTooltip, which draws one.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(4 * density);
        bubble.setBackground(bg);
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = bubble.getMeasuredWidth();
        int h = bubble.getMeasuredHeight();

        PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(clickToHide);
        if (clickToHide) {
            bubble.setOnClickListener(v -> popup.dismiss());
        }
        int[] loc = new int[2];
        anchor.getLocationOnScreen(loc);
        int gap = pad / 2;
        int x;
        int y;
        switch (position) {
            case LEFT:
                x = loc[0] - w - gap;
                y = loc[1] + (anchor.getHeight() - h) / 2;
                break;
            case RIGHT:
                x = loc[0] + anchor.getWidth() + gap;
                y = loc[1] + (anchor.getHeight() - h) / 2;
                break;
            case BOTTOM:
                x = loc[0] + (anchor.getWidth() - w) / 2;
                y = loc[1] + anchor.getHeight() + gap;
                break;
            default:
                x = loc[0] + (anchor.getWidth() - w) / 2;
                y = loc[1] - h - gap;
                break;
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        if (autoHide) {
            anchor.postDelayed(popup::dismiss, hideDelayMs);
        }
        return popup;
    }
}
