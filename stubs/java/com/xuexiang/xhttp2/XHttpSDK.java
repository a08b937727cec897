/* Stand-in for XHttp2's XHttpSDK: global settings (context, base URL, interceptors), the OkHttp/Retrofit instances built from them, and cancel-by-tag. */
package com.xuexiang.xhttp2;

import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.Disposable;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class XHttpSDK {

    private static Context context;
    private static volatile String baseUrl;
    private static final List<Interceptor> interceptors = new ArrayList<>();
    private static final Map<String, Disposable> tagged = new ConcurrentHashMap<>();

    private static OkHttpClient client;
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    private XHttpSDK() {
    }

    /**
     * Starts a fresh configuration for this application: interceptors added before are dropped,
     * so a second init does not apply them twice.
     */
    public static synchronized void init(Application application) {
        context = application.getApplicationContext();
        interceptors.clear();
        client = null;
        retrofit = null;
    }

    /** Read when a request is made; changing it makes the next request use the new host. */
    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    public static synchronized void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        client = null;
        retrofit = null;
    }

    /** Registers a running request under a tag, so it can be cancelled by that tag. */
    public static void O000O0O00OO0O0OOOO0(String tag, Disposable disposable) {
        Disposable old = tagged.put(tag, disposable);
        if (old != null && old != disposable) {
            old.dispose();
        }
    }

    /** Cancels the request registered under the tag, if any. */
    public static void O000O0O00OO0OO0O0OO(String tag) {
        Disposable disposable = tagged.remove(tag);
        if (disposable != null) {
            disposable.dispose();
        }
    }

    static void cancelAll() {
        for (String tag : new ArrayList<>(tagged.keySet())) {
            O000O0O00OO0OO0O0OO(tag);
        }
    }

    /** The Retrofit instance for the current base URL, rebuilt when the base URL changed. */
    public static synchronized Retrofit getRetrofit() {
        String base = baseUrl;
        if (base == null) {
            throw new IllegalStateException("XHttpSDK.setBaseUrl was not called");
        }
        if (retrofit == null || !base.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(base.endsWith("/") ? base : base + "/")
                    .client(client())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = base;
        }
        return retrofit;
    }

    /** The client with the app's interceptors, for API requests. */
    static synchronized OkHttpClient client() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            client = builder.build();
        }
        return client;
    }

    /** File downloads skip the app's interceptors (they would read a binary body as text). */
    static OkHttpClient downloadClient() {
        OkHttpClient.Builder builder = client().newBuilder();
        builder.interceptors().clear();
        return builder.build();
    }

    /** An absolute URL is used as given; a relative one is resolved against the base URL when allowed. */
    static HttpUrl resolve(String url, boolean useBaseUrl) {
        HttpUrl resolved = HttpUrl.parse(url);
        if (resolved == null && useBaseUrl && baseUrl != null) {
            resolved = HttpUrl.get(baseUrl).resolve(url);
        }
        if (resolved == null) {
            throw new IllegalArgumentException("Not a valid URL: " + url);
        }
        return resolved;
    }

    static Context getContext() {
        return context;
    }
}
