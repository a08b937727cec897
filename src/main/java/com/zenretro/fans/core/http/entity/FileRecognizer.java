/*
 * Gson model of a recognition result: audio_duration is a boxed Integer and flash_result a list of
 * entries that each hold a text string; both are null when absent.
 */
package com.zenretro.fans.core.http.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FileRecognizer {

    @SerializedName("audio_duration")
    private Integer audioDuration;
    @SerializedName("flash_result")
    private List<FlashResultDTO> flashResult;

    public Integer getAudioDuration() {
        return audioDuration;
    }

    public List<FlashResultDTO> getFlashResult() {
        return flashResult;
    }

    /**
     * Each entry keeps only the text key; Gson ignores any other keys in the entry.
     */
    public static class FlashResultDTO {
        @SerializedName("text")
        private String text;

        public String getText() {
            return text;
        }

        public static class SentenceListDTO {
        }
    }

}
