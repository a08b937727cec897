/*
 * Holds one record that Gson fills from JSON through the annotated keys. Setters for gid, price
 * and quantity let code change those three values after parsing, or build an instance without
 * JSON.
 */
package com.zenretro.fans.adapter.entity;

import com.google.gson.annotations.SerializedName;

public class PayGoods {

    @SerializedName("gid")
    private Integer gid;
    @SerializedName("name")
    private String name;
    /**
     * avg and label are kept as strings, while marketPrice and price are Integer. Nothing here
     * checks one value against another.
     */
    @SerializedName("avg")
    private String avg;
    @SerializedName("market_price")
    private Integer marketPrice;
    @SerializedName("price")
    private Integer price;
    @SerializedName("quantity")
    private Integer quantity;
    @SerializedName("label")
    private String label;

    public String getAvg() {
        return avg;
    }

    public Integer getGid() {
        return gid;
    }

    public String getLabel() {
        return label;
    }

    public Integer getMarketPrice() {
        return marketPrice;
    }

    public String getName() {
        return name;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    /**
     * The setters accept null because the fields are boxed, and a null later read through a getter
     * and unboxed would throw.
     */
    public void setGid(Integer gid) {
        this.gid = gid;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }
}
