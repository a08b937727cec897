/* Stand-in for the media picker's image-loading hook, implemented by the app's GlideEngine. */
package com.luck.picture.lib.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.luck.picture.lib.interfaces.OnCallbackListener;

public interface ImageEngine {
    /** Loads an image into a view. */
    void O000O0O00OO0O0OOO0O(Context context, String url, ImageView imageView);

    /** Pauses loading. */
    void O000O0O00OO0O0OOOO0(Context context);

    /** Resumes loading. */
    void O000O0O00OO0OO0O0OO(Context context);

    /** Loads a bitmap of at most the given size and hands it (or null) to the callback. */
    void O000O0O00OO0OO0OO0O(Context context, String url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> callback);

    /** Loads an album thumbnail. */
    void O000O0O00OO0OO0OOO0(Context context, String url, ImageView imageView);

    /** Loads a grid image with a placeholder. */
    void O000O0O00OO0OOO0O0O(Context context, String url, ImageView imageView);
}
