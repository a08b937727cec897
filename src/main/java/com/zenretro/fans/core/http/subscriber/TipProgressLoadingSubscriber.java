/*
 * A progress-dialog subscriber that toasts an error and then logs it, with the request URL when
 * one is set.
 */
package com.zenretro.fans.core.http.subscriber;

import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.subsciber.ProgressLoadingSubscriber;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

/**
 * @Description: 类描述:带提示信息对话框的网络请求回调
 */
public abstract class TipProgressLoadingSubscriber<T> extends ProgressLoadingSubscriber<T> {

    private String requestUrl;

    @Override
    public void onError(ApiException e) {
        // Runs first, so the progress-loading base class handles the error before the toast and
        // the log.
        super.onError(e);

        //通知错误信息
        XToastUtils.showError(e);

        // The StringUtils result on requestUrl chooses between logging with the URL and logging
        // the exception alone.
        if (!StringUtils.O000O0O00OO0O0OOOO0(requestUrl)) {
            Logger.O000O0O00OO0OO0OO0O("网络请求的url:" + requestUrl, e);
        } else {
            Logger.O000O0O00OO0OO0OOO0(e);
        }
    }
}
