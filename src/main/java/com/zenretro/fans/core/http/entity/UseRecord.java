/*
 * Gson model of per-category totals (video, photo, voice, sensitive, md5, word, water and try)
 * plus an exceed value, all boxed Integers that are null when their key is missing. Six of the
 * totals also have setters, so client code can change them locally; waterTotal, tryTotal and
 * exceed can only be read.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class UseRecord {
    @SerializedName("videoTotal")
    private Integer videoTotal;
    @SerializedName("photoTotal")
    private Integer photoTotal;
    @SerializedName("voiceTotal")
    private Integer voiceTotal;
    @SerializedName("sensitiveTotal")
    private Integer sensitiveTotal;
    @SerializedName("md5Total")
    private Integer md5Total;
    @SerializedName("wordTotal")
    private Integer wordTotal;
    @SerializedName("waterTotal")
    private Integer waterTotal;
    @SerializedName("tryTotal")
    private Integer tryTotal;
    /**
     * 是否超出
     */
    @SerializedName("exceed")
    private Integer exceed;

    /**
     * exceed is boxed, so compare it with equals or after a null check; == between two Integer
     * objects compares references, not values.
     */
    public Integer getExceed() {
        return exceed;
    }

    public Integer getMd5Total() {
        return md5Total;
    }

    public Integer getPhotoTotal() {
        return photoTotal;
    }

    public Integer getSensitiveTotal() {
        return sensitiveTotal;
    }

    public Integer getTryTotal() {
        return tryTotal;
    }

    public Integer getVideoTotal() {
        return videoTotal;
    }

    public Integer getVoiceTotal() {
        return voiceTotal;
    }

    public Integer getWaterTotal() {
        return waterTotal;
    }

    public Integer getWordTotal() {
        return wordTotal;
    }

    /**
     * The setters return void, so calls cannot be chained.
     */
    public void setMd5Total(Integer md5Total) {
        this.md5Total = md5Total;
    }

    public void setPhotoTotal(Integer photoTotal) {
        this.photoTotal = photoTotal;
    }

    public void setSensitiveTotal(Integer sensitiveTotal) {
        this.sensitiveTotal = sensitiveTotal;
    }

    public void setVideoTotal(Integer videoTotal) {
        this.videoTotal = videoTotal;
    }

    public void setVoiceTotal(Integer voiceTotal) {
        this.voiceTotal = voiceTotal;
    }

    public void setWordTotal(Integer wordTotal) {
        this.wordTotal = wordTotal;
    }
}
