/*
 * Gson maps the server's user-profile JSON onto this holder, binding each field to the key named
 * in its @SerializedName. There are no setters, so values arrive only through deserialization and
 * are read through the getters. Numeric fields are Integer wrappers, so a key missing from the
 * JSON leaves null, and a caller that unboxes getIsVip or getVipType must allow for that.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class UserProfile {
    @SerializedName("uid")
    private Integer uid;
    //头像

    @SerializedName("avatar")
    private String avatar;
    //昵称
    @SerializedName("nickname")
    private String nickname;
    //邀请码
    @SerializedName("inviteCode")
    private String inviteCode;
    //手机号
    @SerializedName("phone")
    private String phone;

    //是否会员
    @SerializedName("isVip")
    private Integer isVip;


    @SerializedName("vipType")
    private Integer vipType;

    /**
     * Kept as the raw string from the JSON; nothing here parses it into a date.
     */
    @SerializedName("vipExpirationTime")
    private String vipExpirationTime;

    @SerializedName("dyUserTotal")
    private Integer dyUserTotal;

    @SerializedName("alipayAccount")
    private String alipayAccount;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    @SerializedName("alipayName")
    private String alipayName;

    public Integer getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getPhone() {
        return phone;
    }

    public Integer getDyUserTotal() {
        return dyUserTotal;
    }

    public Integer getIsVip() {
        return isVip;
    }

    public Integer getVipType() {
        return vipType;
    }

    public String getVipExpirationTime() {
        return vipExpirationTime;
    }

}
