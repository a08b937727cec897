/*
 * Wraps one content string, which Gson fills from the content key or code sets directly through
 * setContent.
 */
package com.zenretro.fans.adapter.entity;

import com.google.gson.annotations.SerializedName;

public class WordHistoryInfo {

    @SerializedName("content")
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
