/* Stand-in for the upload SDK's uploader: posts a file as multipart/form-data (token, key, file) with OkHttp. */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {
    private static volatile String defaultUploadHost;

    private final Configuration config;
    private final OkHttpClient client;

    public UploadManager(Configuration config) {
        this.config = config;
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .writeTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** The upload host or URL used when the Configuration names none (the app names none). */
    public static void setUploadHost(String hostOrUrl) {
        defaultUploadHost = hostOrUrl;
    }

    /** Uploads filePath under key with token; options are per-upload options (the app passes none). */
    public void O000O0O00OO0OO0OOO0(String filePath, String key, String token, UpCompletionHandler handler, Object options) {
        new Thread(() -> {
            ResponseInfo info;
            JSONObject json = null;
            String url = uploadUrl();
            File file = filePath == null ? null : new File(filePath);
            if (url == null) {
                info = new ResponseInfo(-1, "no upload host");
            } else if (file == null || !file.canRead()) {
                // A missing or unreadable file gives -1 here, while the real SDK reports it as
                // InvalidFile (-3) without sending a request.
                info = new ResponseInfo(-1, "file unreadable: " + filePath);
            } else {
                info = null;
                for (int attempt = 0; attempt <= config.retryMax; attempt++) {
                    try (Response response = client.newCall(request(url, file, key, token)).execute()) {
                        String body = response.body() == null ? "" : response.body().string();
                        json = parse(body);
                        String error = response.code() == 200 ? null
                                : json != null && json.has("error") ? json.optString("error") : "HTTP " + response.code();
                        info = new ResponseInfo(response.code(), error);
                        if (response.code() < 500) {
                            break;
                        }
                    } catch (Exception e) {
                        info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
                    }
                }
            }
            final ResponseInfo result = info;
            final JSONObject answer = json;
            new Handler(Looper.getMainLooper()).post(() -> handler.O000O0O00OO0O0OOO0O(key, result, answer));
        }, "upload").start();
    }

    private String uploadUrl() {
        String host = config.uploadHost != null ? config.uploadHost : defaultUploadHost;
        if (host == null || host.isEmpty()) {
            // With no host set, the upload fails here with -1, whereas the real SDK works out the
            // upload host from the token's region.
            return null;
        }
        return host.contains("://") ? host : (config.useHttps ? "https://" : "http://") + host;
    }

    private static Request request(String url, File file, String key, String token) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token == null ? "" : token);
        if (key != null) {
            body.addFormDataPart("key", key);
        }
        body.addFormDataPart("file", file.getName(),
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        return new Request.Builder().url(url).post(body.build()).build();
    }

    private static JSONObject parse(String body) {
        try {
            return new JSONObject(body);
        } catch (Exception e) {
            return null;
        }
    }
}
