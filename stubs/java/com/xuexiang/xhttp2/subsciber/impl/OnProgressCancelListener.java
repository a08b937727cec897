/* Stand-in for XHttp2's OnProgressCancelListener: told when the user cancels a loading indicator. */
package com.xuexiang.xhttp2.subsciber.impl;

public interface OnProgressCancelListener {

    void onCancelProgress();
}
