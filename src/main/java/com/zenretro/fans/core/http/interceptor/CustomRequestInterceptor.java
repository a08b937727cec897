/*
 * An OkHttp interceptor that stamps every request with device and app headers read from MMKV and
 * appends a _signature query parameter. When encryption is enabled, it also swaps a POST body for
 * its AES-encrypted form. The headers and the URL go on the builder first, and the body is
 * replaced afterwards, so an encrypted request still carries every header. header() replaces any
 * header of the same name already set by the caller.
 */
package com.zenretro.fans.core.http.interceptor;

import com.zenretro.fans.SccuApp;
import com.zenretro.fans.utils.AesUtils;
import com.zenretro.fans.utils.MMKVUtils;
import com.zenretro.fans.utils.TokenUtils;
import com.zenretro.fans.utils.encryption.Base64Utils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.interceptor.BaseDynamicInterceptor;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.TreeMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class CustomRequestInterceptor extends BaseDynamicInterceptor<CustomRequestInterceptor> {
    // 不追加动态参数
    @Override
    protected TreeMap<String, Object> updateDynamicParams(TreeMap<String, Object> dynamicParams) {
        return null;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The "encryption" header reports whether the body below is encrypted. Both come from
        // isEncryptionEnabled(), so header and body agree.
        String encrypt = SccuApp.isEncryptionEnabled() ? "1" : "0";
        Request request = chain.request();
        // One timestamp feeds both the signature and the "timestamp" header, so the two always
        // carry the same value.
        long timestamp = System.currentTimeMillis();
        // Each MMKV lookup falls back to an empty string when nothing is stored, and channel_id
        // falls back to 0. The headers and the signature then carry those defaults rather than
        // failing.
        String androidPk = MMKVUtils.getString2("android_pk", "");
        String userAgent = MMKVUtils.getString2("user_agent", "");
        String androidVersion = MMKVUtils.getString2("android_version", "");
        String androidUUID = MMKVUtils.getString2("android_uuid", "");
        Request originRequest = chain.request();
        // 在 url 上追加签名参数
        HttpUrl newUrl = originRequest.url()
                .newBuilder()
                .addQueryParameter("_signature", Base64Utils.signBase64(timestamp, androidPk, androidVersion, "2", "Android", androidUUID))
                .build();
        // 公共请求头
        Request.Builder builder = originRequest.newBuilder()
                .header("Authorization", TokenUtils.getToken())
                .header("user-agent", userAgent)
                .header("agent", "Android")
                .header("model", MMKVUtils.getString2("android_model", ""))
                .header("version", androidVersion)
                .header("platform", "2")
                .header("package", androidPk)
                .header("oaid", MMKVUtils.getString2("android_oaid", ""))
                .header("channel-id", "" + MMKVUtils.getInt2("channel_id", 0))
                .header("imei", MMKVUtils.getString2("android_imei", ""))
                .header("android-id", MMKVUtils.getString2("android_id", ""))
                .header("sdkchannel", MMKVUtils.getString2("sdk_channel", ""))
                .header("udid", androidUUID)
                .header("timestamp", timestamp + "")
                .header("encryption", encrypt)
                .url(newUrl);

        // Only POST bodies are encrypted. A POST that reaches this branch must have a body with a
        // content type, because both are dereferenced without checks.
        if (request.method().equals("POST") && (SccuApp.isEncryptionEnabled())) {
            // 获取body请求体的内容
            Charset UTF8 = Charset.forName("UTF-8");
            RequestBody requestBody = request.body();
            // 获取请求的类型
            MediaType contentType = requestBody.contentType();
            // Falls back to UTF-8 when the Content-Type carries no charset parameter.
            Charset charset = contentType.charset(UTF8);
            Buffer requestBuffer = new Buffer();
            // Copies the body into a buffer so its text can be read without sending it.
            requestBody.writeTo(requestBuffer);
            String json = requestBuffer.readString(charset).trim();
            // Form-encoded text is URL-decoded before encryption. For example "a%3D1+b" becomes
            // "a=1 b". JSON goes as it is, so a '+' or '%' in its values reaches the server intact.
            if ("x-www-form-urlencoded".equals(contentType.subtype())) {
                json = URLDecoder.decode(json, "utf-8");
            }
            // json字符串加密后，替换body为新的body，传递出去
            RequestBody newRequestBody = RequestBody.create(contentType, AesUtils.encrypt(json));
            // The new body keeps the original media type, so the server sees the same Content-Type
            // with the ciphertext as its content.
            builder = builder.post(newRequestBody);
            XLogger.O000O0O00OOO0OOO0O0("httpRequest default " + json);
        }

        return chain.proceed(builder.build());
    }
}
