/*
 * Gson model holding one tid; as a primitive long it is 0, not null, when the key is missing.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class ExtractVideo {
    @SerializedName("tid")
    private long tid;

    public long getTid() {
        return tid;
    }
}
