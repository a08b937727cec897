/*
 * Gson model with a content string, a replace string and a list of keywords, each read from the
 * JSON key of the same name; a field stays null when its key is absent.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtractContent {

    @SerializedName("content")
    private String content;
    @SerializedName("replace")
    private String replace;
    @SerializedName("keywords")
    private List<String> keywords;

    public String getContent() {
        return content;
    }

    public List<String> getKeywords() {
        return keywords;
    }

    public String getReplace() {
        return replace;
    }
}
