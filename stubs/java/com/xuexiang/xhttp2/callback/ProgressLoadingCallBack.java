/* Stand-in for XHttp2's ProgressLoadingCallBack: a SimpleCallBack (no loader is passed to it here). */
package com.xuexiang.xhttp2.callback;

public abstract class ProgressLoadingCallBack<T> extends SimpleCallBack<T> {
}
