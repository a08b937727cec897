/*
 * LinearLayout with a fixed shadow and border look. Every constructor passes its arguments to
 * initHelper, which builds an XUILayoutHelper for this view and sets it up with hard-coded values.
 */
package com.zenretro.fans.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zenretro.fans.R;
import com.xuexiang.xui.widget.layout.XUILayoutHelper;
import com.xuexiang.xui.widget.layout.XUILinearLayout;

/**
 * 阴影布局
 */
public class ShadowLinearLayout extends XUILinearLayout {

    private XUILayoutHelper layoutHelper;

    public ShadowLinearLayout(Context context) {
        super(context);
        initHelper(context, null, 0);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper(context, attrs, 0);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelper(context, attrs, defStyleAttr);
    }

    /**
     * Turns off the alpha change on press and on disable. It then gives the helper the values 30,
     * 0.45f, the font_grey_color resource, 6, true, and the same color again.
     */
    private void initHelper(Context context, AttributeSet attrs, int defStyleAttr) {
        layoutHelper = new XUILayoutHelper(context, attrs, defStyleAttr, this);
        setChangeAlphaWhenPress(false);
        setChangeAlphaWhenDisable(false);
        layoutHelper.O000O0O0O0O0OOOO0O0(30);
        layoutHelper.O000O0O0O0OO0O0OOO0(0.45f);
        layoutHelper.O000O0O0O0OO0OO00OO(getResources().getColor(R.color.font_grey_color));
        layoutHelper.O000O0O0O0OO0OO0OO0(6);
        layoutHelper.O000O0O0O0OO0OOO00O(true);

        layoutHelper.O000O0O0O0O0OOO0O0O(getResources().getColor(R.color.font_grey_color));
    }
}
