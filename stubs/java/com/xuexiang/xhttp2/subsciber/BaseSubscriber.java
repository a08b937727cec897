/* Stand-in for XHttp2's BaseSubscriber: an RxJava observer that hands the value to onSuccess and any failure, as ApiException, to onError. */
package com.xuexiang.xhttp2.subsciber;

import android.util.Log;

import com.xuexiang.xhttp2.exception.ApiException;

import io.reactivex.observers.DisposableObserver;

public abstract class BaseSubscriber<T> extends DisposableObserver<T> {

    @Override
    public final void onNext(T t) {
        O000O0O00OO0OO0OO0O(t);
    }

    @Override
    public final void onError(Throwable e) {
        O000O0O00OO0OO0O0OO(ApiException.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    /** Error hook; by default hands on to onError(ApiException). */
    public void O000O0O00OO0OO0O0OO(ApiException e) {
        onError(e);
    }

    public void onError(ApiException e) {
        Log.w("XHttp", "request failed: " + e.getCode() + " " + e.getMessage());
    }

    /** Success hook; by default hands on to onSuccess. */
    protected void O000O0O00OO0OO0OO0O(T t) {
        onSuccess(t);
    }

    protected void onSuccess(T t) {
    }
}
