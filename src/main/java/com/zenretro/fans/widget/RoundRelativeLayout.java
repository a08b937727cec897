/*
 * RelativeLayout that clips itself and its children to a rounded rectangle. Every constructor ends
 * in the four-argument one, which reads round_radius from XML into the static radius field and
 * installs a RoundViewOutlineProvider built from it. Clipping to that outline is what rounds the
 * drawn content.
 */
package com.zenretro.fans.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.RelativeLayout;

import com.zenretro.fans.R;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xui.utils.DensityUtils;

public class RoundRelativeLayout extends RelativeLayout {

    // 默认的圆角数
    private static int radius = 20;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    /**
     * The four-argument RelativeLayout constructor needs API 21, the same level that outline
     * clipping requires.
     */
    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyle, int layout) {
        super(context, attrs, defStyle, layout);
        // 获取自定义属性值
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
        // Reads round_radius as an int. 5 is used when the XML does not set it.
        radius = typedArray.getInt(R.styleable.RoundRelativeLayout_round_radius, 5);
        XLogger.O000O0O00OOO0OOO0O0("RoundRelativeLayout " + typedArray);
        // The array is recycled once the value has been read and must not be used after this.
        typedArray.recycle();
        applyRoundOutline();
    }

    /**
     * 实现圆角
     */
    private void applyRoundOutline() {
        setOutlineProvider(new RoundViewOutlineProvider(DensityUtils.O000O0O00OO0O0OOO0O(radius)));
        setClipToOutline(true);
    }

    /**
     * 圆角边框
     */
    private static class RoundViewOutlineProvider extends ViewOutlineProvider {
        private final int radius;

        public RoundViewOutlineProvider(int radius) {
            this.radius = radius;
        }

        /**
         * Width and height are read on each call, so the rounded rect always covers the view's
         * current bounds.
         */
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
        }
    }
}
