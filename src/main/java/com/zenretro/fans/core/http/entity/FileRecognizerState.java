/*
 * Gson model with one boxed Integer code, which is null when the key is absent.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class FileRecognizerState {

    @SerializedName("code")
    private Integer code;

    public Integer getCode() {
        return code;
    }
}
