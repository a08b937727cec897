/*
 * Gson model with two lists: myInfo entries carrying state, stateTitle, commission, timer and user
 * details, and otherInfo entries that hold only an avatar. Either list is null when its key is
 * absent from the JSON.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EnrollInfo {

    @SerializedName("myInfo")
    private List<MyInfoDTO> myInfo;
    @SerializedName("otherInfo")
    private List<OtherInfoDTO> otherInfo;

    public List<MyInfoDTO> getMyInfo() {
        return myInfo;
    }

    public List<OtherInfoDTO> getOtherInfo() {
        return otherInfo;
    }

    /**
     * The server sends stateTitle alongside the numeric state, so display text needs no local
     * mapping from state.
     */
    public static class MyInfoDTO {

        @SerializedName("stateTitle")
        private String stateTitle;
        @SerializedName("state")
        private Integer state;
        /**
         * commission is a boxed Double; it is null when missing, and unboxing it then throws.
         */
        @SerializedName("commission")
        private Double commission;
        /**
         * timer arrives as a String and is not parsed into a time type here.
         */
        @SerializedName("timer")
        private String timer;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("avatar")
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public Double getCommission() {
            return commission;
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

    /**
     * Only the avatar key is read; Gson ignores any other keys in these entries.
     */
    public static class OtherInfoDTO {

        @SerializedName("avatar")
        private String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
