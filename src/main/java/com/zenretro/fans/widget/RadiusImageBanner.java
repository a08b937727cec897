/*
 * Image banner whose pages are inflated from layout_adapter_radius_image, with the image placed in
 * the riv view inside each page. Each page is as tall as the base class computes but narrower than
 * the base width.
 */
package com.zenretro.fans.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zenretro.fans.R;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.banner.widget.banner.base.BaseImageBanner;

public class RadiusImageBanner extends BaseImageBanner<RadiusImageBanner> {

    public RadiusImageBanner(Context context) {
        super(context);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getImageViewId() {
        return R.id.riv;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.layout_adapter_radius_image;
    }

    @Override
    public int getItemHeight() {
        return super.getItemHeight();
    }

    /**
     * The width is the base width minus what DensityUtils returns for the context and 32f. For
     * example, a base of 1000 minus a result of 80 gives 920.
     */
    @Override
    public int getItemWidth() {
        return super.getItemWidth() - DensityUtils.O000O0O00OO0O0OOOO0(getContext(), 32f);
    }

}
