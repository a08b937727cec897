/* Stand-in for XHttp2's SimpleCallBack: answer and error hooks of a plain request, called on the main thread. */
package com.xuexiang.xhttp2.callback;

import android.util.Log;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class SimpleCallBack<T> {

    /** Success hook; by default hands on to onSuccess. */
    public void O000O0O00OO0OOO0OO0(T response) throws Throwable {
        onSuccess(response);
    }

    public void onSuccess(T response) throws Throwable {
    }

    /** Error hook; by default hands on to onError. */
    public void O000O0O00OO0OO0OOO0(ApiException e) {
        onError(e);
    }

    /**
     * XHttp2's SimpleCallBack leaves onError to subclasses, while this stub only logs the code and
     * message.
     */
    public void onError(ApiException e) {
        Log.w("XHttp", "request failed: " + e.getCode() + " " + e.getMessage());
    }
}
