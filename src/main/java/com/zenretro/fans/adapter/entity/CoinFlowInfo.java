/*
 * Holds one record that Gson fills from JSON through the @SerializedName keys, and exposes it only
 * through getters, so its values come solely from deserialization.
 */
package com.zenretro.fans.adapter.entity;

import com.google.gson.annotations.SerializedName;

public class CoinFlowInfo {

    @SerializedName("amount")
    private String amount;
    @SerializedName("publish_time")
    private String publishTime;
    /**
     * These Integer fields stay null when their key is missing from the JSON, so callers must
     * check for null before unboxing.
     */
    @SerializedName("state")
    private Integer state;
    @SerializedName("type")
    private Integer type;
    @SerializedName("typeTitle")
    private String typeTitle;

    public String getAmount() {
        return amount;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public Integer getState() {
        return state;
    }

    public Integer getType() {
        return type;
    }

    public String getTypeTitle() {
        return typeTitle;
    }
}
