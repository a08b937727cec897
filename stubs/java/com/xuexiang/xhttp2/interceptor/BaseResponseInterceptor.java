/* Stand-in for XHttp2's BaseResponseInterceptor: hands each response and its body text to a hook that may replace the response. */
package com.xuexiang.xhttp2.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public abstract class BaseResponseInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A peeked copy, so the hook still finds the original body unread.
        String bodyString = response.body() == null ? "" : response.peekBody(Long.MAX_VALUE).string();
        Response result = O000O0O00OO0OO0O0OO(response, chain, bodyString);
        return result == null ? response : result;
    }

    /** Returns the response to pass on. */
    protected abstract Response O000O0O00OO0OO0O0OO(Response response, Chain chain, String bodyString);
}
