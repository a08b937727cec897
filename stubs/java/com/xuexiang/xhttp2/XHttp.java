/* Stand-in for XHttp2's XHttp: static entry points for API requests, plain GET/POST and file downloads. */
package com.xuexiang.xhttp2;

import com.xuexiang.xhttp2.request.CustomRequest;

public final class XHttp {

    private XHttp() {
    }

    /** A request for the Retrofit services of the app's API. */
    public static CustomRequest custom() {
        return new CustomRequest();
    }

    public static CustomRequest O000O0O00OO0OO0O0OO() {
        return custom();
    }

    /** GET request. */
    public static HttpRequest O000O0O00OO0OOOO0O0(String url) {
        return new HttpRequest("GET", url);
    }

    /** POST request. */
    public static HttpRequest O000O0O0O0O0OOOO00O(String url) {
        return new HttpRequest("POST", url);
    }

    public static DownloadRequest downLoad(String url) {
        return new DownloadRequest(url);
    }

    public static DownloadRequest O000O0O00OO0OOO0OO0(String url) {
        return downLoad(url);
    }

    /** Cancels every request still registered under a tag. */
    public static void O000O0O00OO0O0OOOO0() {
        XHttpSDK.cancelAll();
    }
}
