/*
 * Like NoTipRequestSubscriber, but each error is first shown to the user through
 * XToastUtils.showError. There is no progress dialog involved.
 */
package com.zenretro.fans.core.http.subscriber;

import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.subsciber.BaseSubscriber;
import com.xuexiang.xutil.common.StringUtils;
import com.xuexiang.xutil.common.logger.Logger;

/**
 * @Description: 类描述:带错误提示的网络请求回调
 */
public abstract class TipRequestSubscriber<T> extends BaseSubscriber<T> {

    private String requestUrl;

    @Override
    public void onError(ApiException e) {
        //通知错误信息
        XToastUtils.showError(e);

        // The StringUtils result on requestUrl decides whether the log message carries the URL.
        if (!StringUtils.O000O0O00OO0O0OOOO0(requestUrl)) {
            Logger.O000O0O00OO0OO0OO0O("网络请求的url:" + requestUrl, e);
        } else {
            Logger.O000O0O00OO0OO0OOO0(e);
        }
    }
}
