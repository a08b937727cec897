/*
 * Gson model of one account profile, filled from snake_case JSON keys through @SerializedName. The
 * numeric fields are boxed Integers, so a missing key yields null, and unboxing it into an int
 * would throw a NullPointerException.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class DyUserProfile {
    /**
     * dyid is numeric and separate from the string id held in dyUniqueId.
     */
    @SerializedName("dyid")
    private Integer dyid;
    /**
     * 抖音ID
     */
    @SerializedName("dy_unique_id")
    private String dyUniqueId;
    /**
     * 昵称
     */
    @SerializedName("nickname")
    private String nickname;
    /**
     * 头像
     */
    @SerializedName("avatar")
    private String avatar;
    /**
     * 粉丝
     */
    @SerializedName("follower_count")
    private Integer followerCount;
    /**
     * 作品
     */
    @SerializedName("aweme_count")
    private Integer awemeCount;

    /**
     * 是否默认
     */
    @SerializedName("is_default")
    private Integer isDefault;

    /**
     * 剩余支持的天数
     */
    @SerializedName("surplus_day")
    private Integer surplusDay;

    public String getAvatar() {
        return avatar;
    }

    public Integer getAwemeCount() {
        return awemeCount;
    }

    public String getDyUniqueId() {
        return dyUniqueId;
    }

    public Integer getDyid() {
        return dyid;
    }

    public Integer getFollowerCount() {
        return followerCount;
    }

    public Integer getIsDefault() {
        return isDefault;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getSurplusDay() {
        return surplusDay;
    }

    /**
     * This is the only setter, so isDefault is the one field client code can change after Gson
     * fills the object.
     */
    public void setIsDefault(Integer isDefault) {
        this.isDefault = isDefault;
    }
}
