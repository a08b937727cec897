/* Stand-in for XUpdate's IUpdateHttpService: the app-supplied network side of update checks and downloads. */
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

public interface IUpdateHttpService {

    /** GET the update information. */
    void O000O0O00OO0O0OOO0O(String url, Map<String, Object> params, Callback callback);

    /** POST for the update information. */
    void O000O0O00OO0O0OOOO0(String url, Map<String, Object> params, Callback callback);

    /** Download url into path/fileName; the url is the tag to cancel it by. */
    void O000O0O00OO0OO0O0OO(String url, String path, String fileName, DownloadCallback callback);

    /** Cancel the download registered under the tag. */
    void O000O0O00OO0OO0OO0O(String tag);

    interface Callback {

        void onSuccess(String result);

        void onError(Throwable error);
    }

    interface DownloadCallback {

        void onStart();

        /** Progress as a fraction of total. */
        void O000O0O00OO0O0OOO0O(float progress, long total);

        /** The downloaded file. */
        void O000O0O00OO0O0OOOO0(File file);

        void onError(Throwable error);
    }
}
