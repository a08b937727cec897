/*
 * Read-only Gson model of seven strings read from lowercase JSON keys such as appid, noncestr,
 * partnerid and prepay_id, along with a sign value; each is null when its key is missing.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class PayBill {

    @SerializedName("appid")
    private String appId;
    @SerializedName("noncestr")
    private String nonceStr;
    @SerializedName("package")
    private String packageName;
    @SerializedName("partnerid")
    private String partnerId;
    @SerializedName("prepay_id")
    private String prepayId;
    /**
     * timestamp is kept as a String, so it is held exactly as received rather than parsed into a
     * number.
     */
    @SerializedName("timestamp")
    private String timestamp;
    @SerializedName("sign")
    private String sign;

    public String getAppId() {
        return appId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
