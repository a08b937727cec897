/* Stand-in for XUI's BaseImageBanner: a banner whose items are images of BannerItems. */
package com.xuexiang.xui.widget.banner.widget.banner.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.xuexiang.xui.widget.banner.widget.banner.BannerItem;
import com.xuexiang.xui.widget.imageview.ImageLoader;

public abstract class BaseImageBanner<T extends BaseImageBanner<T>> extends BaseBanner<BannerItem, T> {

    public BaseImageBanner(Context context) {
        super(context);
    }

    public BaseImageBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseImageBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Item layout; 0 builds a plain ImageView in code. */
    protected int getItemLayoutId() {
        return 0;
    }

    /** Id of the ImageView inside the item layout. */
    protected int getImageViewId() {
        return View.NO_ID;
    }

    /** Loads the item's image into the view. */
    protected void O000O0O0O0OO0OO0O0O(ImageView imageView, BannerItem item) {
        ImageLoader.get().loadImage(imageView, item.O000O0O00OO0O0OOO0O());
    }

    @Override
    protected View onCreateItemView(int position) {
        View itemView;
        ImageView imageView;
        if (getItemLayoutId() != 0) {
            itemView = LayoutInflater.from(getContext()).inflate(getItemLayoutId(), this, false);
            imageView = itemView.findViewById(getImageViewId());
        } else {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView = imageView;
        }
        if (imageView != null) {
            O000O0O0O0OO0OO0O0O(imageView, mDatas.get(position));
        }
        return itemView;
    }
}
