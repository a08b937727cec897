/*
 * Adapts Glide to the picture selector's ImageEngine interface as a lazily created singleton. Each
 * load method first checks the context through ActivityCompatHelper and does nothing when that
 * check fails. It then builds one Glide request: a plain load into an ImageView, a size-bounded
 * bitmap load delivered to a callback, a rounded thumbnail, or a center-cropped image with a
 * placeholder. Two further methods pause and resume Glide requests for a context.
 */
package com.zenretro.fans.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.zenretro.fans.R;

/**
 * 描    述：用于加载相册图片
 */
public class GlideEngine implements ImageEngine {

    private GlideEngine() {
    }

    private static GlideEngine instance;

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from building two engines.
     */
    public static GlideEngine getInstance() {
        if (null == instance) {
            synchronized (GlideEngine.class) {
                if (null == instance) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片承载控件
     */
    @Override
    public void O000O0O00OO0O0OOO0O(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        // When this check is false the call returns silently and the ImageView keeps whatever it
        // showed before.
        if (!ActivityCompatHelper.O000O0O00OO0O0OOO0O(context)){
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void O000O0O00OO0O0OOOO0(Context context) {
        // Pauses requests on the RequestManager that Glide ties to this context; they stay paused
        // until the resume method runs with the same context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void O000O0O00OO0OO0O0OO(Context context) {
        Glide.with(context).resumeRequests();
    }

    /**
     * 按指定尺寸加载图片，结果通过回调返回，失败时回调 null
     */
    @Override
    public void O000O0O00OO0OO0OO0O(@NonNull Context context, @NonNull String url, int maxWidth, int maxHeight
            , OnCallbackListener<Bitmap> callback) {
        if (!ActivityCompatHelper.O000O0O00OO0O0OOO0O(context)){
            return;
        }
        // A CustomTarget is used instead of a view so that the decoded Bitmap, capped by override
        // at maxWidth by maxHeight, goes to the callback; a null callback just drops the result.
        Glide.with(context).asBitmap().override(maxWidth, maxHeight).load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (callback != null) {
                    callback.O000O0O00OO0O0OOO0O(resource);
                }
            }

            // Left empty because no view or field of this target holds the bitmap that would need
            // clearing.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (callback != null) {
                    callback.O000O0O00OO0O0OOO0O(null);
                }
            }
        });
    }

    /**
     * 加载圆角缩略图
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void O000O0O00OO0OO0OOO0(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.O000O0O00OO0O0OOO0O(context)){
            return;
        }
        // The 180 by 180 target is scaled by sizeMultiplier 0.5, so the bitmap is decoded at about
        // 90 by 90. It is center-cropped to fill that square before its corners are rounded with
        // radius 8, and the placeholder shows until it arrives.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * 加载带占位图的图片
     *
     * @param context   上下文
     * @param url       图片路径
     * @param imageView 承载图片ImageView
     */
    @Override
    public void O000O0O00OO0OOO0O0O(@NonNull Context context, @NonNull String url, @NonNull ImageView imageView) {
        if (!ActivityCompatHelper.O000O0O00OO0O0OOO0O(context)){
            return;
        }
        // Unlike the thumbnail loader, this keeps Glide's default drawable load and uses a 200 by
        // 200 target with no size multiplier and no corner rounding.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }
}
