/*
 * Base callback whose request errors are only logged, with no message shown to the user;
 * subclasses supply the success handling from SimpleCallBack.
 */
package com.zenretro.fans.core.http.callback;

import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

public abstract class NoTipCallBack<T> extends SimpleCallBack<T> {

    private String requestUrl;

    @Override
    public void onError(ApiException e) {
        // The URL-prefixed log entry is written only when StringUtils.O000O0O00OO0O0OOOO0 returns
        // false for requestUrl; otherwise only the exception is logged.
        if(!StringUtils.O000O0O00OO0O0OOOO0(requestUrl)){
            Logger.O000O0O00OO0OO0OO0O("\u7f51\u7edc\u8bf7\u6c42\u7684url:"+requestUrl, e);
        }else {
            Logger.O000O0O00OO0OO0OOO0(e);
        }
    }
}
