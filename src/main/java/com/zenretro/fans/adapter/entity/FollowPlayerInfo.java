/*
 * Holds one record that Gson fills from JSON through the annotated keys. It has no setters, so it
 * is read-only after parsing. timer and followTime arrive as text and are not parsed here.
 */
package com.zenretro.fans.adapter.entity;

import com.google.gson.annotations.SerializedName;

public class FollowPlayerInfo {

    @SerializedName("avatar")
    private String avatar;
    @SerializedName("followTime")
    private String followTime;
    @SerializedName("nickname")
    private String nickname;
    /**
     * state is boxed and stays null if the key is absent, whereas stateTitle is a separate string
     * that nothing here keeps consistent with it.
     */
    @SerializedName("state")
    private Integer state;
    @SerializedName("stateTitle")
    private String stateTitle;
    @SerializedName("timer")
    private String timer;

    public String getAvatar() {
        return avatar;
    }

    public String getFollowTime() {
        return followTime;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getState() {
        return state;
    }

    public String getStateTitle() {
        return stateTitle;
    }

    public String getTimer() {
        return timer;
    }
}
