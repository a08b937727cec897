/*
 * Gson model holding a path and a token string.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QiNiuToken {
    /**
     * 七牛token and 七牛存储路径
     */
    @Expose
    @SerializedName("path")
    private String path;
    @Expose
    @SerializedName("token")
    private String token;

    public String getPath() {
        return path;
    }

    public String getToken() {
        return token;
    }
}
