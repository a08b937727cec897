/*
 * When encryption is enabled, decrypts the whole response body and checks the result code. It then
 * hands on a response rebuilt with the plaintext body. A code of 40317 also clears the token and
 * the stored user profile.
 */
package com.zenretro.fans.core.http.interceptor;

import com.google.gson.Gson;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.core.http.custom.CustomApiResult;
import com.zenretro.fans.utils.AesUtils;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.interceptor.BaseResponseInterceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class CustomResponseInterceptor extends BaseResponseInterceptor {

    @Override
    protected Response O000O0O00OO0OO0O0OO(Response response, Interceptor.Chain chain, String bodyString) {
        XLogger.O000O0O00OOOO0O0O0O("xhttp", "xCustomResponseInterceptor " + bodyString);
        // Matches the request side: when encryption is off, the response body is passed through
        // untouched.
        if (response.body() == null || !SccuApp.isEncryptionEnabled()) {
            return response;
        }
        MediaType mediaType = response.body().contentType();
        try {
            // string() consumes the body, which is why a fresh body is built from content below.
            // The decrypted text must be JSON that Gson can map to CustomApiResult.
            String content = AesUtils.decrypt(response.body().string());
            XLogger.O000O0O00OOO0OOO0O0("CustomResponseInterceptor json " +content);
            CustomApiResult customApiResult = new Gson().fromJson(content, CustomApiResult.class);
            // 40317 时清除 token 与用户信息
            if (customApiResult.getCode() == 40317) {
                XLogger.O000O0O00OOO0OOO0O0("CustomResponseInterceptor clear token");
                TokenUtils.clearToken();
                MMKVUtils.putValue("user_profile", "");
            }
            // Keeps the original media type, so the parsers further down read the plaintext as
            // before.
            ResponseBody responseBody = ResponseBody.create(mediaType, content);
            return response.newBuilder()
                    .body(responseBody)
                    .build();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after an IOException, in which case the response goes on unchanged.
        return response;
    }
}
