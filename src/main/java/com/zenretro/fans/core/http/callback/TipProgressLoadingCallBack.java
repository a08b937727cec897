/*
 * Progress-loading callback that, on failure, runs the parent's error handling, then shows a toast
 * and logs the exception, with or without the request URL.
 */
package com.zenretro.fans.core.http.callback;

import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xhttp2.callback.ProgressLoadingCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

public abstract class TipProgressLoadingCallBack<T> extends ProgressLoadingCallBack<T> {

    private String requestUrl;

    @Override
    public void onError(ApiException e) {
        // Calling super first keeps ProgressLoadingCallBack's own error handling in place;
        // removing it would skip whatever the parent does on error.
        super.onError(e);
        XToastUtils.showError(e);

        if(!StringUtils.O000O0O00OO0O0OOOO0(requestUrl)){
            Logger.O000O0O00OO0OO0OO0O("\u7f51\u7edc\u8bf7\u6c42\u7684url:"+requestUrl, e);
        }else {
            Logger.O000O0O00OO0OO0OOO0(e);
        }
    }
}
