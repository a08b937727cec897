/*
 * Gson model that carries a single token string, null when the key is absent.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class LoginResult {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
