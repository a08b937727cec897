/* Stand-in for XHttp2's IProgressLoader: a loading indicator shown while a request runs. */
package com.xuexiang.xhttp2.subsciber.impl;

public interface IProgressLoader {

    boolean isLoading();

    void setCancelable(boolean cancelable);

    void setOnProgressCancelListener(OnProgressCancelListener listener);

    /** Show. */
    void O000O0O00OO0O0OOO0O();

    /** Dismiss. */
    void O000O0O00OO0O0OOOO0();
}
