/*
 * Model with three primitive long values, bitrate, length and duration, that default to 0 rather
 * than null when unset. Setters let client code fill it directly as well as through Gson.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class Metadata {

    @SerializedName("bitrate")
    private long bitrate;
    @SerializedName("length")
    private long length;
    @SerializedName("duration")
    private long duration;

    public long getDuration() {
        return duration;
    }

    public long getLength() {
        return length;
    }

    public void setBitrate(long bitrate) {
        this.bitrate = bitrate;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLength(long length) {
        this.length = length;
    }
}
