/* Stand-in for XHttp2's ApiException: an error code and message from the API envelope, HTTP or the network. */
package com.xuexiang.xhttp2.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public class ApiException extends Exception {

    /** Codes for errors that did not come from the API envelope. */
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int TIMEOUT_ERROR = 1003;

    private final int code;

    public ApiException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The message plus what caused it, when there is a cause. */
    public String getDetailMessage() {
        Throwable cause = getCause();
        return cause == null ? getMessage() : getMessage() + ": " + cause;
    }

    /** Turns any failure of a request into an ApiException. */
    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        }
        if (e instanceof HttpException) {
            HttpException http = (HttpException) e;
            return new ApiException(e, http.code(), "HTTP " + http.code() + " " + http.message());
        }
        if (e instanceof JsonParseException || e instanceof org.json.JSONException) {
            return new ApiException(e, PARSE_ERROR, "解析错误");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiException(e, TIMEOUT_ERROR, "连接超时");
        }
        if (e instanceof IOException) {
            return new ApiException(e, NETWORK_ERROR, "网络连接失败");
        }
        return new ApiException(e, UNKNOWN, e.getMessage() == null ? "未知错误" : e.getMessage());
    }
}
