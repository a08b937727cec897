/*
 * Holds one record that Gson fills from JSON, with each field bound to the key named in its
 * @SerializedName rather than to the field name. Reading code gets values through getters.
 * completeTotal alone has a setter, so it is the only value that can be changed after parsing.
 */
package com.zenretro.fans.adapter.entity;

import com.google.gson.annotations.SerializedName;

public class FollowInfo {

    @SerializedName("avatar")
    private String avatar;
    /**
     * Gson parses these Double fields as binary floating point, so a JSON value such as 0.1 is not
     * held exactly; compare them with a tolerance, not ==.
     */
    @SerializedName("bonusAmount")
    private Double bonusAmount;
    @SerializedName("bonusTotal")
    private Double bonusTotal;
    @SerializedName("completeRate")
    private Integer completeRate;
    @SerializedName("completeTotal")
    private Integer completeTotal;
    /**
     * The three dy_ keys are snake_case while the other keys are camelCase. Renaming a Java field
     * is harmless, but editing an annotation string detaches that field from its JSON key.
     */
    @SerializedName("dy_avatar")
    private String dyAvatar;
    @SerializedName("dy_nickname")
    private String dyNickname;
    @SerializedName("dy_uuid")
    private String dyUuid;
    @SerializedName("endTime")
    private String endTime;
    @SerializedName("fansTotal")
    private Integer fansTotal;
    @SerializedName("giveTotal")
    private Double giveTotal;
    @SerializedName("headTotal")
    private Integer headTotal;
    @SerializedName("incomplete")
    private Integer incomplete;
    @SerializedName("nickname")
    private String nickname;
    @SerializedName("publishTime")
    private String publishTime;
    @SerializedName("signupState")
    private Integer signupState;
    @SerializedName("signupTime")
    private String signupTime;
    @SerializedName("status")
    private Integer status;
    @SerializedName("stateTitle")
    private String stateTitle;
    /**
     * tid and uid are Integer, so Gson rejects a JSON number outside int range with a parse error
     * rather than wrapping it. An absent key leaves the field null.
     */
    @SerializedName("tid")
    private Integer tid;
    @SerializedName("title")
    private String title;
    @SerializedName("uid")
    private Integer uid;
    @SerializedName("videoTotal")
    private Integer videoTotal;

    public String getAvatar() {
        return avatar;
    }

    public Double getBonusAmount() {
        return bonusAmount;
    }

    public Double getBonusTotal() {
        return bonusTotal;
    }

    public Integer getCompleteRate() {
        return completeRate;
    }

    public Integer getCompleteTotal() {
        return completeTotal;
    }

    public String getDyAvatar() {
        return dyAvatar;
    }

    public String getDyNickname() {
        return dyNickname;
    }

    public String getDyUuid() {
        return dyUuid;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getFansTotal() {
        return fansTotal;
    }

    public Double getGiveTotal() {
        return giveTotal;
    }

    public Integer getHeadTotal() {
        return headTotal;
    }

    public Integer getIncomplete() {
        return incomplete;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public Integer getSignupState() {
        return signupState;
    }

    public String getSignupTime() {
        return signupTime;
    }

    public String getStateTitle() {
        return stateTitle;
    }

    public Integer getStatus() {
        return status;
    }

    public Integer getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public Integer getUid() {
        return uid;
    }

    public Integer getVideoTotal() {
        return videoTotal;
    }

    /**
     * Replaces the parsed value on this same object, so every holder of the reference sees the new
     * count. Passing null is allowed because the field is boxed.
     */
    public void setCompleteTotal(Integer completeTotal) {
        this.completeTotal = completeTotal;
    }
}
