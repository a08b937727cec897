/* Stand-in for XUI's RadiusImageView: an ImageView (square corners here; the project sets no radius in code). */
package com.xuexiang.xui.widget.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * This stub ignores XML attributes and draws square corners, unlike XUI's RadiusImageView, which
 * rounds the image.
 */
public class RadiusImageView extends ImageView {

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
