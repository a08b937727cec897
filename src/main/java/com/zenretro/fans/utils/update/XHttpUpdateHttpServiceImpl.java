/*
 * Adapts the XHttp2 networking library to the updater's IUpdateHttpService. The two request
 * methods build an XHttp call from the url and differ only in how params are attached: as the map
 * itself, or as one string made by JsonUtil. Both relay the string response or the ApiException
 * straight to the updater's Callback. The download method hands its request to XHttpSDK and maps
 * start, progress, completion and error onto the DownloadCallback, while the tag method shows a
 * cancellation toast before passing the tag to XHttpSDK.
 */
package com.zenretro.fans.utils.update;

import androidx.annotation.NonNull;

import com.zenretro.fans.utils.XToastUtils;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.XHttpSDK;
import com.xuexiang.xhttp2.callback.DownloadProgressCallBack;
import com.xuexiang.xhttp2.callback.SimpleCallBack;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;
import com.xuexiang.xutil.file.FileUtils;
import com.xuexiang.xutil.net.JsonUtil;

import java.util.Map;

/**
 * XHttp2更新请求的实现
 */
public class XHttpUpdateHttpServiceImpl implements IUpdateHttpService {

    @Override
    public void O000O0O00OO0O0OOO0O(@NonNull String url, @NonNull Map<String, Object> params, @NonNull IUpdateHttpService.Callback callback) {
        // The params map goes to the builder as it is, with no conversion beforehand.
        XHttp.O000O0O00OO0OOOO0O0(url)
                .O000O0O0O00OOO0OOO0(params)
                .O000O0O0O00OOO0O0OO(true)
                .O000O0O00OOO0O0OO0O(new SimpleCallBack<String>() {
                    @Override
                    public void O000O0O00OO0OO0OOO0(ApiException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void O000O0O00OO0OOO0OO0(String response) throws Throwable {
                        callback.onSuccess(response);
                    }
                });
    }

    @Override
    public void O000O0O00OO0O0OOOO0(@NonNull String url, @NonNull Map<String, Object> params, @NonNull IUpdateHttpService.Callback callback) {
        // Unlike the method above, JsonUtil turns the whole params map into a single string, so it
        // reaches the builder as one string rather than as a map.
        XHttp.O000O0O0O0O0OOOO00O(url)
                .O000O0O0O0O0OOO0O0O(JsonUtil.O000O0O00OO0O0OOOO0(params))
                .O000O0O0O00OOO0O0OO(true)
                .O000O0O00OOO0O0OO0O(new SimpleCallBack<String>() {
                    @Override
                    public void O000O0O00OO0OO0OOO0(ApiException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void O000O0O00OO0OOO0OO0(String response) throws Throwable {
                        callback.onSuccess(response);
                    }
                });
    }

    @Override
    public void O000O0O00OO0OO0O0OO(@NonNull String url, @NonNull String path, @NonNull String fileName, @NonNull IUpdateHttpService.DownloadCallback callback) {
        // The url is used twice: as the first argument to XHttpSDK and to build the download
        // request itself. The cancel method below hands its tag to the same XHttpSDK class.
        XHttpSDK.O000O0O00OO0O0OOOO0(url, XHttp.O000O0O00OO0OOO0OO0(url)
                .O000O0O0O0O0OOO0O0O(path)
                .O000O0O0O0O0OOO00OO(fileName)
                .O000O0O0O0O0OO0OOO0(false)
                .O000O0O00OOO0O0OO0O(new DownloadProgressCallBack<String>() {
                    @Override
                    public void O000O0O00OO0OO0OOO0(ApiException e) {
                        callback.onError(e);
                    }

                    @Override
                    public void O000O0O00OO0OOO0O0O() {
                        callback.onStart();
                    }

                    @Override
                    public void O000O0O00OO0OOOO0O0(String path) {
                        // The saved path is passed through FileUtils, and that result goes to the
                        // updater instead of the raw string.
                        callback.O000O0O00OO0O0OOOO0(FileUtils.O000O0O00OO0O0OOO0O(path));
                    }

                    @Override
                    public void O000O0O00OOO0O0O0OO(long current, long total, boolean done) {
                        // The fraction is computed in float, so 512 of 2048 bytes gives 0.25. When
                        // total is 0 the division does not throw: it yields NaN if current is also
                        // 0 and Infinity otherwise. The total is passed alongside the fraction.
                        callback.O000O0O00OO0O0OOO0O(current / (float) total, total);
                    }
                })
        );
    }

    @Override
    public void O000O0O00OO0OO0OO0O(@NonNull String tag) {
        // The "update cancelled" toast is shown unconditionally, before XHttpSDK receives the tag.
        XToastUtils.showToast("已取消更新");
        XHttpSDK.O000O0O00OO0OO0O0OO(tag);
    }
}
