/*
 * ApiResult subclass whose message lives in its own message field, and getMsg is overridden to
 * return that field instead of the parent's value.
 */
package com.zenretro.fans.core.http.custom;

import com.xuexiang.xhttp2.model.ApiResult;

public class CustomApiResult<T> extends ApiResult<T> {

    private String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String getMsg() {
        return message;
    }

    /**
     * Returns this, so the setter can be chained.
     */
    public CustomApiResult<T> setMessage(String message) {
        this.message = message;
        return this;
    }
}
