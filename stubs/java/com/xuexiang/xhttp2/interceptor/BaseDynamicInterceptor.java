/* Stand-in for XHttp2's BaseDynamicInterceptor: adds the parameters a subclass returns to each request's query. */
package com.xuexiang.xhttp2.interceptor;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseDynamicInterceptor<R extends BaseDynamicInterceptor<R>> implements Interceptor {

    /** Gets the request's current query parameters; returns those to send, or null to leave them. */
    protected abstract TreeMap<String, Object> updateDynamicParams(TreeMap<String, Object> dynamicParams);

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // Only the URL query is read and rewritten here, whatever the method, while XHttp2's
        // interceptor also handles POST bodies.
        TreeMap<String, Object> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            params.put(name, url.queryParameter(name));
        }
        TreeMap<String, Object> updated = updateDynamicParams(params);
        if (updated == null) {
            return chain.proceed(request);
        }
        HttpUrl.Builder builder = url.newBuilder().query(null);
        for (Map.Entry<String, Object> e : updated.entrySet()) {
            builder.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        return chain.proceed(request.newBuilder().url(builder.build()).build());
    }
}
