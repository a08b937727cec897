/* Stand-in for XHttp2's download request: streams the URL into a file, reporting start, progress, the saved path or the error on the main thread. */
package com.xuexiang.xhttp2;

import android.content.Context;
import android.os.Environment;

import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadRequest {

    private final String url;
    private String savePath;
    private String saveName;
    private boolean useBaseUrl = true;

    DownloadRequest(String url) {
        this.url = url;
    }

    /** Directory the file goes to. */
    public DownloadRequest savePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadRequest O000O0O0O0O0OOO0O0O(String savePath) {
        return savePath(savePath);
    }

    /** File name; by default the last segment of the URL. */
    public DownloadRequest O000O0O0O0O0OOO00OO(String saveName) {
        this.saveName = saveName;
        return this;
    }

    /** Whether a relative URL is resolved against the base URL. */
    public DownloadRequest O000O0O0O0O0OO0OOO0(boolean useBaseUrl) {
        this.useBaseUrl = useBaseUrl;
        return this;
    }

    public Disposable execute(DownloadProgressCallBack<?> callBack) {
        return Observable.create(emitter -> {
            File file = null;
            try {
                HttpUrl httpUrl = XHttpSDK.resolve(url, useBaseUrl);
                File dir = savePath != null ? new File(savePath) : defaultDir();
                String name = saveName;
                if (name == null || name.isEmpty()) {
                    String last = httpUrl.pathSegments().get(httpUrl.pathSize() - 1);
                    name = last.isEmpty() ? "download_" + System.currentTimeMillis() : last;
                }
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create directory " + dir);
                }
                file = new File(dir, name);
                Call call = XHttpSDK.downloadClient().newCall(new Request.Builder().url(httpUrl).build());
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        throw new ApiException("HTTP " + response.code() + " " + response.message(), response.code());
                    }
                    long total = body.contentLength();
                    long done = 0;
                    long lastReport = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= 100) {
                                lastReport = now;
                                emitter.onNext(new long[]{done, total});
                            }
                        }
                    }
                    emitter.onNext(new long[]{done, total < 0 ? done : total, 1});
                }
                emitter.onNext(file.getAbsolutePath());
                emitter.onComplete();
            } catch (Throwable t) {
                if (file != null) {
                    file.delete();
                }
                emitter.tryOnError(t);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    protected void onStart() {
                        callBack.O000O0O00OO0OOO0O0O();
                    }

                    @Override
                    public void onNext(Object o) {
                        if (o instanceof long[]) {
                            long[] p = (long[]) o;
                            callBack.O000O0O00OOO0O0O0OO(p[0], p[1], p.length > 2);
                        } else {
                            callBack.O000O0O00OO0OOOO0O0((String) o);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.O000O0O00OO0OO0OOO0(ApiException.handleException(e));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public Disposable O000O0O00OOO0O0OO0O(DownloadProgressCallBack<?> callBack) {
        return execute(callBack);
    }

    private static File defaultDir() {
        Context context = XHttpSDK.getContext();
        if (context == null) {
            return new File(Environment.getExternalStorageDirectory(), "Download");
        }
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
