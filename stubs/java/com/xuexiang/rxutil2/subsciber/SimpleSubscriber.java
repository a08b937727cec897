/* Stand-in for RxUtil2's SimpleSubscriber: an observer handing each item to onSuccess and logging errors. */
package com.xuexiang.rxutil2.subsciber;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

public abstract class SimpleSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void onSuccess(T t) {
        O000O0O00OO0OO0OO0O(t);
    }

    public void O000O0O00OO0OO0OO0O(T t) {
    }

    @Override
    public void onError(Throwable e) {
        Log.e("SimpleSubscriber", String.valueOf(e.getMessage()), e);
    }

    @Override
    public void onComplete() {
    }
}
