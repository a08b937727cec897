/*
 * Holder for raw bytes and an overrun string; both fields have setters, so it can be built in code
 * as well as parsed by Gson.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

public class FileMedia {

    /**
     * By default Gson reads a byte[] from a JSON array of numbers.
     */
    @SerializedName("byteArray")
    private byte[] byteArray;
    @SerializedName("overrun")
    private String overrun;

    public byte[] getByteArray() {
        return byteArray;
    }

    public String getOverrun() {
        return overrun;
    }

    public void setByteArray(byte[] byteArray) {
        this.byteArray = byteArray;
    }

    public void setOverrun(String overrun) {
        this.overrun = overrun;
    }
}
