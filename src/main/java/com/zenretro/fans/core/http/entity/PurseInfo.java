/*
 * Gson model of three Double totals read from cash_total, buy_coin and coin_total; each is null
 * when its key is missing, so unboxing without a check can throw.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class PurseInfo {

    @SerializedName("cash_total")
    private Double cashTotal;
    @SerializedName("buy_coin")
    private Double buyCoin;
    @SerializedName("coin_total")
    private Double coinTotal;

    public Double getBuyCoin() {
        return buyCoin;
    }

    public Double getCashTotal() {
        return cashTotal;
    }

    public Double getCoinTotal() {
        return coinTotal;
    }
}
