/* Stand-in for XHttp2's ProgressLoadingSubscriber: a BaseSubscriber (no loader is passed to it here). */
package com.xuexiang.xhttp2.subsciber;

public abstract class ProgressLoadingSubscriber<T> extends BaseSubscriber<T> {
}
