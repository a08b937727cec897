/* Stand-in for RxUtil2's RxAsyncTask: work on an IO thread, then its result on the main thread. */
package com.xuexiang.rxutil2.rxjava.task;

public abstract class RxAsyncTask<T, R> {
    private final T inData;

    public RxAsyncTask(T inData) {
        this.inData = inData;
    }

    public T getInData() {
        return inData;
    }

    public R doInIOThread(T t) {
        return O000O0O00OO0O0OOOO0(t);
    }

    public R O000O0O00OO0O0OOOO0(T t) {
        return null;
    }

    public void doInUIThread(R r) {
        O000O0O00OO0O0OOO0O(r);
    }

    public void O000O0O00OO0O0OOO0O(R r) {
    }
}
