/*
 * Read-only Gson model of three strings, video, audio and audioType, each null when its key is
 * absent.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class ExtractVideoInfo {
    @SerializedName("video")
    private String video;
    @SerializedName("audio")
    private String audio;
    @SerializedName("audioType")
    private String audioType;

    public String getAudio() {
        return audio;
    }

    public String getAudioType() {
        return audioType;
    }

    public String getVideo() {
        return video;
    }
}
