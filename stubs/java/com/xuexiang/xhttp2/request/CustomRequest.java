/* Stand-in for XHttp2's CustomRequest: Retrofit services of the app's API and the call that unwraps their answer envelope. */
package com.xuexiang.xhttp2.request;

import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.model.ApiResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CustomRequest {

    /** A Retrofit proxy of the service interface, for the base URL current at this call. */
    public <T> T create(Class<T> service) {
        return XHttpSDK.getRetrofit().create(service);
    }

    public <T> T O000O0O0O0O0OOO0OO0(Class<T> service) {
        return create(service);
    }

    /**
     * Runs the call on the io scheduler and delivers on the main thread: code 0 emits data (an
     * empty string when data is null), any other code fails with ApiException(message, code).
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> O000O0O0O0O0OO0OOO0(Observable<? extends ApiResult<T>> observable) {
        return observable
                .map(result -> {
                    if (!result.isSuccess()) {
                        String msg = result.getMsg();
                        throw new ApiException(msg != null ? msg : "code " + result.getCode(), result.getCode());
                    }
                    return result.getData() == null ? (T) "" : result.getData();
                })
                .onErrorResumeNext((Throwable e) -> Observable.error(ApiException.handleException(e)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
