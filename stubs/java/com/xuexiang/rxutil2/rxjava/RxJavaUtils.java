/* Stand-in for RxUtil2's RxJavaUtils: delays, countdowns and async tasks on RxJava 2 schedulers. */
package com.xuexiang.rxutil2.rxjava;

import android.util.Log;

import com.xuexiang.rxutil2.rxjava.task.RxAsyncTask;
import com.xuexiang.rxutil2.subsciber.SimpleSubscriber;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class RxJavaUtils {
    private static final String TAG = "RxJavaUtils";

    private RxJavaUtils() {
    }

    /** Runs the consumer on the main thread after that many seconds. */
    public static Disposable O000O0O00OO0OO0O0OO(long delaySeconds, Consumer<Long> consumer) {
        return Observable.timer(delaySeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, e -> Log.e(TAG, "delayed task failed", e));
    }

    /** Counts down once a second on the main thread: seconds, seconds - 1, ..., 0. */
    public static Disposable O000O0O00OO0O0OOOO0(int seconds, SimpleSubscriber<Long> subscriber) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1L)
                .map(tick -> seconds - tick)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(subscriber);
    }

    /** Runs doInIOThread on an IO thread, then doInUIThread with its result (null included) on the main thread. */
    public static <T, R> Disposable executeAsyncTask(RxAsyncTask<T, R> task) {
        return Schedulers.io().scheduleDirect(() -> {
            R result;
            try {
                result = task.doInIOThread(task.getInData());
            } catch (Throwable e) {
                Log.e(TAG, "async task failed", e);
                return;
            }
            AndroidSchedulers.mainThread().scheduleDirect(() -> task.doInUIThread(result));
        });
    }

    public static <T, R> Disposable O000O0O00OO0OO0OOO0(RxAsyncTask<T, R> task) {
        return executeAsyncTask(task);
    }
}
