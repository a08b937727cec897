/*
 * Groups unrelated Android helpers: copying and reading plain clipboard text, a regex test for
 * URL-like text, a blocking download of a URL into memory, and showing a video frame as the cover
 * of a JzvdStd player. The cover loader shows the optional dialog first. It then passes
 * RxJavaUtils a task whose first method fetches the frame and whose second method dismisses the
 * dialog, resizes the player and sets up playback.
 */
package com.zenretro.fans.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.ViewGroup;

import cn.jzvd.JzvdStd;

import com.xuexiang.rxutil2.rxjava.RxJavaUtils;
import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xui.utils.DensityUtils;
import com.xuexiang.xui.widget.dialog.LoadingDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseUtils {

    /**
     * Returns true once the clip is set. Any exception, including one from a null context, becomes
     * false.
     */
    public static Boolean copyToClipboard(Context context, String content) {
        //获取剪贴板管理器：
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", content);
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);

            return true;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns the first clip item's text. It returns "" when there is no clip, when the clip has
     * no items, or when an exception occurs. An item without text also ends in "", because calling
     * toString on its null getText() throws inside the try.
     */
    public static String getClipboardText(Context context) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData data = cm.getPrimaryClip();

            XLogger.O000O0O00OOOO0O0O0O("getClipboard", "" + data);
            if (data != null && data.getItemCount() > 0)
                return data.getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
            XLogger.O000O0O00OOOO0O0O0O("getClipboard", e.getMessage());
        }
        return "";
    }

    /**
     * Uses find, so any matching substring makes the whole input count, even text that only
     * contains a URL-like fragment. Letters match only in lowercase because no case-insensitive
     * flag is set. The pattern is compiled again on every call.
     */
    public static boolean isUrl(String input) {

        Pattern pattern = Pattern.compile("(((https|http)?://)?([a-z0-9]+[.])|(www.))"
                + "\\w+[.|\\/]([a-z0-9]{0,})?[[.]([a-z0-9]{0,})]+((/[\\S&&[^,;\u4E00-\u9FA5]]+)+)?([.][a-z0-9]{0,}+|/?)");

        Matcher matcher = pattern.matcher(input);

        return matcher.find();
    }

    /**
     * Reads the whole response into memory 1024 bytes at a time. It returns null on a malformed
     * URL or any I/O error. The call blocks, so it must not run on the main thread.
     */
    public static byte[] downloadBytes(String url) {
        try {


            URL myFileUrl = new URL(url);

            // try-with-resources closes the stream even when a read throws.
            try (InputStream inputStream = myFileUrl.openStream()) {
                int size = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();

                byte[] buffer = new byte[1024];
                while ((size = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    baos.write(buffer, 0, size);
                }

                return baos.toByteArray();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * The player is resized to the frame's aspect ratio, so a failed retrieval leaves the player
     * untouched and shows a failure toast instead.
     */
    public static void loadVideoCover(final JzvdStd jzvdStd, final String videoUrl, final int height, final LoadingDialog loadingDialog) {
        if (loadingDialog != null)
            loadingDialog.O000O0O00OOO0O0OO0O("资源加载中...");

        RxJavaUtils.O000O0O00OO0OO0OOO0(new RxAsyncTask<Object, Bitmap>(null) {
            @Override
            public Bitmap O000O0O00OO0O0OOOO0(Object param) {
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        // A bad source throws IllegalArgumentException here. It is caught, the
                        // code falls through to return null, and the second callback treats that
                        // null as a failure.
                        mmr.setDataSource(videoUrl);

                        return mmr.getFrameAtTime();
                    } catch (IllegalArgumentException e) {
                        XLogger.O000O0O00OOOO0O0O0O("BaseUtils", " " + e.getMessage());
                        e.printStackTrace();
                    } finally {
                        // release runs on every path, including after a successful frame fetch, so
                        // the retriever is always freed.
                        mmr.release();
                    }
                } catch (Throwable undeclared$) {
                    // Any other throwable is rethrown as-is through sneakyThrow, without being
                    // wrapped.
                    throw sneakyThrow(undeclared$);
                }
                return null;
            }

            @Override
            public void O000O0O00OO0O0OOO0O(Bitmap bitmap) {
                // The dialog is dismissed before the null check, so it also closes when loading
                // fails.
                if (loadingDialog != null)
                    loadingDialog.dismiss();

                if (bitmap == null) {
                    XToastUtils.showLongToast("资源加载失败");
                    return;
                }
                ViewGroup.LayoutParams layoutParams = jzvdStd.getLayoutParams();
                // Keeps the frame's aspect ratio at the height returned by the DensityUtils call.
                // For example, if that value is 300 and the frame is 1920x1080, then 300 * 1920 /
                // 1080 = 533.33, which is truncated to 533.
                layoutParams.width = (int) ((float) DensityUtils.O000O0O00OO0O0OOO0O(height) * bitmap.getWidth() / (float) bitmap.getHeight());

                jzvdStd.setLayoutParams(layoutParams);

                jzvdStd.setUp(videoUrl, "");

                jzvdStd.O000O0O0OO0O0OOO0O0.setImageBitmap(bitmap);
            }

            // 不声明受检异常而直接抛出
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // Because of type erasure, the cast to T checks nothing, so the original throwable
                // propagates unwrapped. The RuntimeException return type only lets callers write
                // throw.
                throw (T) thrown;
            }
        });
    }
}
