/*
 * Reads a video's bitrate and duration with MediaMetadataRetriever and derives an approximate size
 * in bytes, returning all three in a Metadata object. A failure while reading or parsing is
 * printed, and the Metadata then comes back without any of its setters having been called.
 */
package com.zenretro.fans.utils.video;

import android.media.MediaMetadataRetriever;
import android.util.Log;

import com.zenretro.fans.core.http.entity.Metadata;

public class MediaMetadata {

    public static Metadata readMetadata(String videoUrl) {
        Log.v("MediaMetadataRetriever","videoUrl "+videoUrl);
        MediaMetadataRetriever mmr = null;
        Metadata metadata = new Metadata();
        try {
            mmr = new MediaMetadataRetriever();
            mmr.setDataSource(videoUrl);

            // A missing bitrate value makes parseLong throw, and the catch below absorbs it.
            long bitrate = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));

            String duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);

            // Milliseconds are divided as integers, so 10500 ms becomes 10 s and the fraction is
            // lost.
            long durationSeconds = Integer.parseInt(duration) / 1000;
            // Bits per second times seconds, divided by 8, gives bytes: 800000 bps for 10 s gives
            // 1000000 bytes.
            long length = bitrate * durationSeconds / 8;

            Log.v("MediaMetadataRetriever","duration " + durationSeconds);
            Log.v("MediaMetadataRetriever","length " + length);
            Log.v("MediaMetadataRetriever","bitRate " + bitrate);

            metadata.setDuration(durationSeconds);
            metadata.setBitrate(bitrate);
            metadata.setLength(length);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // Since API 29 release() declares IOException; there is nothing left to undo.
                mmr.release();
            } catch (java.io.IOException ignored) {
            }
        }
        return metadata;
    }
}
