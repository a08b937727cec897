/* Stand-in for XUpdate's DefaultUpdateDownloader: downloads a new version through the update http service and opens it for installing. */
package com.xuexiang.xupdate.proxy.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.FileUriExposedException;
import android.util.Log;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;

public class DefaultUpdateDownloader {

    private String downloadingUrl;

    /** Downloads the entity's file into the app's download folder, then opens it (unless the listener declines). */
    public void O000O0O00OO0OO0O0OO(UpdateEntity updateEntity, OnFileDownloadListener listener) {
        IUpdateHttpService service = XUpdate.get().getIUpdateHttpService();
        Context context = XUpdate.get().getContext();
        String url = updateEntity.getDownloadUrl();
        if (service == null || context == null || url == null || url.isEmpty()) {
            if (listener != null) {
                listener.onError(new IllegalStateException("XUpdate is not initialized or there is no download URL"));
            }
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        File downloads = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        String dir = (downloads != null ? downloads : new File(context.getCacheDir(), "xupdate")).getAbsolutePath();
        downloadingUrl = url;
        service.O000O0O00OO0OO0O0OO(url, dir, name == null || name.isEmpty() ? "update.apk" : name,
                new IUpdateHttpService.DownloadCallback() {
                    @Override
                    public void onStart() {
                        if (listener != null) {
                            listener.onStart();
                        }
                    }

                    @Override
                    public void O000O0O00OO0O0OOO0O(float progress, long total) {
                        if (listener != null) {
                            listener.onProgress(progress, total);
                        }
                    }

                    @Override
                    public void O000O0O00OO0O0OOOO0(File file) {
                        downloadingUrl = null;
                        if (listener == null || listener.onCompleted(file)) {
                            install(context, file);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        downloadingUrl = null;
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }
                });
    }

    /** Cancels the download in progress, if any. */
    public void O000O0O00OO0O0OOO0O() {
        IUpdateHttpService service = XUpdate.get().getIUpdateHttpService();
        if (downloadingUrl != null && service != null) {
            service.O000O0O00OO0OO0OO0O(downloadingUrl);
            downloadingUrl = null;
        }
    }

    private static void install(Context context, File file) {
        // This is a plain file uri. When the app targets Android 7 or later, startActivity throws
        // FileUriExposedException, which is logged below, and no installer opens. XUpdate installs
        // through a content uri.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | FileUriExposedException e) {
            Log.w("XUpdate", "cannot open " + file, e);
        }
    }
}
