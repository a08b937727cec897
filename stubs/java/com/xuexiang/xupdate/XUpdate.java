/* Stand-in for XUpdate: global update settings and the update check (ask, parse, offer the new version, download it). */
package com.xuexiang.xupdate;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xupdate.proxy.impl.AbstractUpdateParser;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

import java.io.File;
import java.util.HashMap;

public final class XUpdate {

    private static final XUpdate INSTANCE = new XUpdate();

    private Context context;
    private IUpdateHttpService httpService;
    private OnUpdateFailureListener failureListener;

    private XUpdate() {
    }

    public static XUpdate get() {
        return INSTANCE;
    }

    public XUpdate init(Application application) {
        context = application.getApplicationContext();
        return this;
    }

    public XUpdate setIUpdateHttpService(IUpdateHttpService service) {
        httpService = service;
        return this;
    }

    /** Told of failures of checks that set no listener of their own. */
    public XUpdate setOnUpdateFailureListener(OnUpdateFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public IUpdateHttpService getIUpdateHttpService() {
        return httpService;
    }

    public static Builder newBuild(Context context) {
        return new Builder(context);
    }

    /** One update check. */
    public static final class Builder {

        private final Context context;
        private String updateUrl;
        private AbstractUpdateParser parser;
        private DefaultUpdateDownloader downloader;
        private OnUpdateFailureListener failureListener;

        Builder(Context context) {
            this.context = context;
        }

        public Builder updateUrl(String url) {
            updateUrl = url;
            return this;
        }

        public Builder updateParser(AbstractUpdateParser parser) {
            this.parser = parser;
            return this;
        }

        public Builder updateDownLoader(DefaultUpdateDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        public Builder setOnUpdateFailureListener(OnUpdateFailureListener listener) {
            failureListener = listener;
            return this;
        }

        /** GETs the update URL, parses the answer and offers a new version, or reports why not. */
        public void update() {
            IUpdateHttpService service = INSTANCE.httpService;
            if (service == null) {
                fail(new UpdateError(UpdateError.CHECK_NET_REQUEST, "XUpdate has no IUpdateHttpService"));
                return;
            }
            service.O000O0O00OO0O0OOO0O(updateUrl, new HashMap<>(), new IUpdateHttpService.Callback() {
                @Override
                public void onSuccess(String result) {
                    UpdateEntity entity;
                    try {
                        // If no parser is set, this call throws a NullPointerException, which is
                        // reported as a parse failure. XUpdate falls back to its default parser
                        // instead.
                        entity = parser.O000O0O00OO0OOO0O0O(result);
                    } catch (Exception e) {
                        fail(new UpdateError(UpdateError.CHECK_PARSE, "解析更新信息失败: " + e.getMessage()));
                        return;
                    }
                    if (entity != null && entity.isHasUpdate()) {
                        showUpdateDialog(entity);
                    } else {
                        fail(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已是最新版本"));
                    }
                }

                @Override
                public void onError(Throwable error) {
                    fail(new UpdateError(UpdateError.CHECK_NET_REQUEST, "查询更新失败: " + error.getMessage()));
                }
            });
        }

        private void showUpdateDialog(UpdateEntity entity) {
            // This is a plain system dialog with no ignore-this-version choice, even for an
            // ignorable entity, unlike XUpdate's own update prompt.
            AlertDialog.Builder dialog = new AlertDialog.Builder(context)
                    .setTitle("发现新版本 " + entity.getVersionName())
                    .setMessage(entity.getUpdateContent())
                    .setCancelable(!entity.isForce())
                    .setPositiveButton("更新", (d, which) -> download(entity));
            if (!entity.isForce()) {
                dialog.setNegativeButton("取消", null);
            }
            dialog.show();
        }

        private void download(UpdateEntity entity) {
            DefaultUpdateDownloader loader = downloader != null ? downloader : new DefaultUpdateDownloader();
            // The download runs under a ProgressDialog on this context, not in a background
            // service with a notification as in XUpdate.
            ProgressDialog progress = new ProgressDialog(context);
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setTitle("下载中");
            progress.setMax(100);
            progress.setCancelable(false);
            if (!entity.isForce()) {
                progress.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", (d, which) -> loader.O000O0O00OO0O0OOO0O());
            }
            loader.O000O0O00OO0OO0O0OO(entity, new OnFileDownloadListener() {
                @Override
                public void onStart() {
                    progress.show();
                }

                @Override
                public void onProgress(float fraction, long total) {
                    progress.setProgress(Math.round(fraction * 100));
                }

                @Override
                public boolean onCompleted(File file) {
                    progress.dismiss();
                    return true;
                }

                @Override
                public void onError(Throwable throwable) {
                    progress.dismiss();
                    fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "应用下载失败: " + throwable.getMessage()));
                }
            });
        }

        private void fail(UpdateError error) {
            OnUpdateFailureListener listener = failureListener != null ? failureListener : INSTANCE.failureListener;
            if (listener != null) {
                listener.onFailure(error);
            } else {
                Log.w("XUpdate", error.getCode() + " " + error.getMessage());
            }
        }
    }
}
