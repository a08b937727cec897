/* Stand-in for XHttp2's DownloadProgressCallBack: start, progress, saved-path and error hooks of a download, called on the main thread. */
package com.xuexiang.xhttp2.callback;

import android.util.Log;

import com.xuexiang.xhttp2.exception.ApiException;

public abstract class DownloadProgressCallBack<T> {

    public void O000O0O00OO0OOO0O0O() {
        onStart();
    }

    public void onStart() {
    }

    public void O000O0O00OOO0O0O0OO(long downLoadSize, long totalSize, boolean done) {
        update(downLoadSize, totalSize, done);
    }

    public void update(long downLoadSize, long totalSize, boolean done) {
    }

    public void O000O0O00OO0OOOO0O0(String path) {
        onComplete(path);
    }

    public void onComplete(String path) {
    }

    public void O000O0O00OO0OO0OOO0(ApiException e) {
        onError(e);
    }

    /**
     * XHttp2's callback leaves this to subclasses, while this stub only logs the failure.
     */
    public void onError(ApiException e) {
        Log.w("XHttp", "download failed: " + e.getDetailMessage());
    }
}
