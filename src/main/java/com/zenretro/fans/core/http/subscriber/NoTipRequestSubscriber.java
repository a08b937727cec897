/*
 * A base subscriber whose onError only logs the ApiException and shows nothing to the user.
 * Subclasses supply the other callbacks.
 */
package com.zenretro.fans.core.http.subscriber;

import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.subsciber.BaseSubscriber;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

/**
 * @Description: 类描述:不提示错误信息的网络请求回调
 */
public abstract class NoTipRequestSubscriber<T> extends BaseSubscriber<T> {

    private String url;

    @Override
    public void onError(ApiException e) {
        //打印异常
        if (!StringUtils.O000O0O00OO0O0OOOO0(url)) {
            Logger.O000O0O00OO0OO0OO0O("网络请求的url:" + url, e);
        } else {
            Logger.O000O0O00OO0OO0OOO0(e);
        }
    }
}
