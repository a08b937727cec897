/* Stand-in for XUI's ImageLoader: hands image loading to Glide. */
package com.xuexiang.xui.widget.imageview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public final class ImageLoader {

    private static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader get() {
        return INSTANCE;
    }

    public static ImageLoader O000O0O00OO0OO0OO0O() {
        return get();
    }

    /** Loads a url, file, uri, resource id or bitmap into the view. */
    public void loadImage(ImageView imageView, Object model) {
        if (imageView == null || isDestroyed(imageView.getContext())) {
            return;
        }
        // Always loads through Glide here; XUI's ImageLoader hands the call to its settable load
        // strategy, Glide being only the default.
        Glide.with(imageView).load(model).into(imageView);
    }

    public void O000O0O00OO0OO0O0OO(ImageView imageView, Object model) {
        loadImage(imageView, model);
    }

    private static boolean isDestroyed(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return ((Activity) context).isDestroyed();
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return false;
    }
}
