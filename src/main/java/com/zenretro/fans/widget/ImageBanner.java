/*
 * Banner widget that reuses the SimpleImageBanner base and changes only how each item's image is
 * put into its ImageView, handing that work to ImageLoader.
 */
package com.zenretro.fans.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;
import com.xuexiang.xui.widget.imageview.ImageLoader;

public class ImageBanner extends SimpleImageBanner {

    public ImageBanner(Context context) {
        super(context);
    }

    public ImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The base class calls this for each item. It passes the view, together with the value read
     * from the item, to the object that ImageLoader's static accessor returns.
     */
    @Override
    protected void O000O0O0O0OO0OO0O0O(ImageView imageView, BannerItem item) {
        ImageLoader.O000O0O00OO0OO0OO0O().O000O0O00OO0OO0O0OO(imageView, item.O000O0O00OO0O0OOO0O());
    }
}
