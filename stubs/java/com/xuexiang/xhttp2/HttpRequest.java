/* Stand-in for XHttp2's plain GET/POST requests: sent through the app's OkHttp client, answer delivered to a SimpleCallBack on the main thread. */
package com.xuexiang.xhttp2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpRequest {

    private final String method;
    private final String url;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private String json;
    private boolean keepJson;

    HttpRequest(String method, String url) {
        this.method = method;
        this.url = url;
    }

    /** Query parameters. */
    public HttpRequest O000O0O0O00OOO0OOO0(Map<String, Object> params) {
        this.params.putAll(params);
        return this;
    }

    /** JSON request body (POST). */
    public HttpRequest O000O0O0O0O0OOO0O0O(String json) {
        this.json = json;
        return this;
    }

    /** true: the callback gets the whole response text; false: the envelope's data (code 0 only). */
    public HttpRequest O000O0O0O00OOO0O0OO(boolean keepJson) {
        this.keepJson = keepJson;
        return this;
    }

    /** Sends the request. */
    @SuppressWarnings("unchecked")
    public <T> Disposable O000O0O00OOO0O0OO0O(SimpleCallBack<T> callBack) {
        return Observable.<String>create(emitter -> {
            try {
                HttpUrl.Builder urlBuilder = XHttpSDK.resolve(url, true).newBuilder();
                for (Map.Entry<String, Object> e : params.entrySet()) {
                    urlBuilder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
                }
                RequestBody body = "GET".equals(method) ? null : RequestBody.create(
                        MediaType.parse("application/json; charset=utf-8"), json == null ? "{}" : json);
                Call call = XHttpSDK.client().newCall(
                        new Request.Builder().url(urlBuilder.build()).method(method, body).build());
                emitter.setCancellable(call::cancel);
                try (Response response = call.execute()) {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        throw new ApiException("HTTP " + response.code() + " " + response.message(), response.code());
                    }
                    emitter.onNext(keepJson ? text : unwrap(text));
                    emitter.onComplete();
                }
            } catch (Throwable t) {
                emitter.tryOnError(t);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String s) {
                        try {
                            // Unlike XHttp2, which converts the answer to T, the raw text goes to
                            // the callback as it is. If T is not String, the cast fails inside the
                            // callback's own method. That failure, like any exception the callback
                            // throws, is caught here and passed to its error method.
                            callBack.O000O0O00OO0OOO0OO0((T) s);
                        } catch (Throwable t) {
                            callBack.O000O0O00OO0OO0OOO0(ApiException.handleException(t));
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

    private static String unwrap(String text) throws ApiException {
        JsonObject envelope = JsonParser.parseString(text).getAsJsonObject();
        int code = envelope.get("code").getAsInt();
        if (code != 0) {
            JsonElement message = envelope.has("message") ? envelope.get("message") : envelope.get("msg");
            throw new ApiException(message == null || message.isJsonNull() ? "" : message.getAsString(), code);
        }
        JsonElement data = envelope.get("data");
        if (data == null || data.isJsonNull()) {
            return "";
        }
        return data.isJsonPrimitive() ? data.getAsString() : data.toString();
    }
}
