/*
 * Makes spoken audio or video files for tests by running flite and ffmpeg as host processes, and
 * lets Robolectric's media classes read them. speak() produces the file. host() probes it with
 * ffprobe and ffmpeg, registers its duration, bitrate and first frame with
 * ShadowMediaMetadataRetriever under the source string the app will open, and records the file in
 * Extractor.files. Extractor, the MediaExtractor shadow, looks that source up in setDataSource,
 * rebuilds the track formats, and then serves AAC frames one at a time. host() must therefore run
 * before the app opens the source, and Extractor.reset empties the shared map between tests.
 */
package com.zenretro.fans;

import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Spoken test media made at test time (flite speaks, ffmpeg encodes), and the host's part in
 * reading it: Robolectric parses no media, so the file's metadata, first frame and AAC samples are
 * read with ffprobe/ffmpeg and handed to the media shadows under the path or URL the app opens.
 */
final class Media {

    private Media() {
    }

    /** The text spoken into dir/name; the extension picks the container (mp4 gets a video track). */
    static File speak(String text, File dir, String name) {
        // Creates dir and any missing parents so the tools can write into it.
        dir.mkdirs();
        File out = new File(dir, name);
        // A .wav name is written by flite directly. Any other name gets an intermediate sibling,
        // e.g. clip.mp3 is spoken into clip.mp3.wav, which ffmpeg then converts; that file stays
        // in dir.
        File wav = name.endsWith(".wav") ? out : new File(dir, name + ".wav");
        run("flite", "-voice", "slt", "-t", text, "-o", wav.getPath());
        if (name.endsWith(".mp4")) {
            // For mp4 a generated solid-colour 64x48, 5 fps picture is the video input, and
            // -shortest ends the output with the shorter stream, the speech. The codecs are given
            // explicitly as mpeg4 and aac, matching the mime types setDataSource reports.
            run("ffmpeg", "-nostdin", "-y", "-v", "error", "-f", "lavfi", "-i", "color=c=blue:s=64x48:r=5",
                    "-i", wav.getPath(), "-shortest", "-c:v", "mpeg4", "-c:a", "aac", out.getPath());
        } else if (!name.endsWith(".wav")) {
            // For any other extension ffmpeg chooses the container and codec from out's extension.
            run("ffmpeg", "-nostdin", "-y", "-v", "error", "-i", wav.getPath(), out.getPath());
        }
        return out;
    }

    /** The host reads the video file when the app opens source (a path or a URL). */
    static void host(String source, File file) {
        // ffprobe prints one CSV line such as 3.456000,64000. Element 0 is the duration in seconds
        // and element 1 the bit rate, which is passed on unchanged.
        String[] info = new String(run("ffprobe", "-v", "error", "-show_entries", "format=duration,bit_rate",
                "-of", "csv=p=0", file.getPath()), StandardCharsets.UTF_8).trim().split(",");
        // Seconds become rounded milliseconds, e.g. 3.456 becomes 3456.
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                String.valueOf(Math.round(Double.parseDouble(info[0]) * 1000)));
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_BITRATE, info[1]);
        // The first frame is saved beside the file as a PNG so it can be decoded into the Bitmap
        // the shadow returns.
        File png = new File(file.getPath() + ".png");
        run("ffmpeg", "-nostdin", "-y", "-v", "error", "-i", file.getPath(), "-frames:v", "1", png.getPath());
        // getFrameAtTime() asks the shadow for the frame at 1 µs.
        ShadowMediaMetadataRetriever.addFrame(source, 1, BitmapFactory.decodeFile(png.getPath()));
        // The Extractor finds the file under the same source string the app later passes to
        // setDataSource.
        Extractor.files.put(source, file);
    }

    /** "width,height" of the file's video track, or "" when it has none. */
    private static String videoSize(File file) {
        // -select_streams v limits the output to video streams. An audio-only file therefore
        // prints nothing and trim yields the empty string; with video the result is e.g. 64,48.
        return new String(run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries",
                "stream=width,height", "-of", "csv=p=0", file.getPath()), StandardCharsets.UTF_8).trim();
    }

    /** Runs a command and returns its stdout; fails the test when it exits non-zero. */
    static byte[] run(String... command) {
        try {
            // stderr goes to the test's own stderr so tool errors stay visible; only stdout is
            // captured.
            Process p = new ProcessBuilder(command).redirectError(ProcessBuilder.Redirect.INHERIT).start();
            // Closing stdin gives the tool end-of-input at once, so it never waits for console
            // input.
            p.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // stdout is drained completely before waitFor(). Waiting first could block for good
            // once a large output, such as the ADTS stream, fills the pipe buffer.
            try (InputStream in = p.getInputStream()) {
                in.transferTo(out);
            }
            if (p.waitFor() != 0) {
                throw new AssertionError("failed: " + String.join(" ", command));
            }
            return out.toByteArray();
        } catch (IOException | InterruptedException e) {
            // A tool that cannot be started, such as one not installed, or an interrupted wait
            // also fails the test.
            throw new AssertionError(e);
        }
    }

    /** The host's demuxer: the tracks of a file given to host(), and its AAC frames one sample at a time. */
    @Implements(MediaExtractor.class)
    public static class Extractor {
        /**
         * Shared by every extractor instance: maps a source string to its file. host() fills it
         * and reset() empties it; a source not in it makes setDataSource throw IOException.
         */
        static final Map<String, File> files = new HashMap<>();
        /**
         * The ADTS sampling-frequency table, in which the header's 4-bit index selects the rate,
         * e.g. index 4 gives 44100.
         */
        private static final int[] RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};

        private final List<MediaFormat> formats = new ArrayList<>();
        private final List<byte[]> samples = new ArrayList<>();
        /**
         * The audio track's index in formats, or -1 until setDataSource has run.
         */
        private int audioTrack = -1;
        private int selected = -1;
        /**
         * Index of the current sample in samples. advance() moves it, and getSampleTime derives
         * the time from it.
         */
        private int next;

        /**
         * Robolectric calls this between tests, so sources registered by host() don't carry over
         * into the next test.
         */
        @Resetter
        public static void reset() {
            files.clear();
        }

        @Implementation
        protected void setDataSource(String path) throws IOException {
            File file = files.get(path);
            if (file == null) {
                throw new IOException("no such media: " + path);
            }
            // A video track, when there is one, is added first, so the audio track ends up at
            // index 0 or 1.
            String size = videoSize(file);
            if (!size.isEmpty()) {
                String[] wh = size.split(",");
                formats.add(MediaFormat.createVideoFormat("video/mp4v-es", Integer.parseInt(wh[0]), Integer.parseInt(wh[1])));
            }
            // Copies the first audio stream without re-encoding into a raw ADTS stream on stdout,
            // with each AAC frame behind its own header.
            byte[] adts = run("ffmpeg", "-nostdin", "-v", "error", "-i", file.getPath(), "-map", "0:a:0",
                    "-c:a", "copy", "-f", "adts", "-");
            // Ends as the largest frame payload, reported as KEY_MAX_INPUT_SIZE so that a
            // decoder's input buffer fits every sample.
            int max = 0;
            // Walks the stream frame by frame, starting a frame only where at least the 7-byte
            // fixed header remains.
            for (int p = 0; p + 7 <= adts.length; ) {
                // The 13-bit frame length, header included, spans the low 2 bits of byte 3, all of
                // byte 4 and the top 3 bits of byte 5. For example, bytes 0x00, 0x20, 0xA0 give
                // 256 + 5 = 261.
                int length = ((adts[p + 3] & 3) << 11) | ((adts[p + 4] & 0xFF) << 3) | ((adts[p + 5] & 0xFF) >> 5);
                // Bit 0 of byte 1 is protection_absent. A value of 1 means there is no CRC and the
                // header is 7 bytes; 0 adds a 2-byte CRC, for 9 bytes.
                int header = (adts[p + 1] & 1) == 1 ? 7 : 9;
                // Only the payload is kept, without the header, so the 261-byte frame above with a
                // 7-byte header yields a 254-byte sample.
                samples.add(Arrays.copyOfRange(adts, p + header, p + length));
                max = Math.max(max, length - header);
                p += length;
            }
            // The rate and channel count come from the first frame's header. The 4-bit sampling
            // index sits in bits 2 to 5 of byte 2, and the 3-bit channel configuration is split
            // between the last bit of byte 2 and the top two bits of byte 3.
            MediaFormat audio = MediaFormat.createAudioFormat("audio/mp4a-latm", RATES[(adts[2] >> 2) & 0xF],
                    ((adts[2] & 1) << 2) | ((adts[3] & 0xFF) >> 6));
            // The 2-bit ADTS profile is the audio object type minus one, so adding 1 gives the
            // object type, e.g. 1 becomes 2 for AAC LC.
            audio.setInteger(MediaFormat.KEY_AAC_PROFILE, ((adts[2] & 0xFF) >> 6) + 1);
            audio.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, max);
            // Taken before the add, so it equals the audio format's position in formats.
            audioTrack = formats.size();
            formats.add(audio);
        }

        @Implementation
        protected int getTrackCount() {
            return formats.size();
        }

        @Implementation
        protected MediaFormat getTrackFormat(int index) {
            return formats.get(index);
        }

        @Implementation
        protected void selectTrack(int index) {
            // Any index is accepted; only the audio track's index makes readSampleData return
            // data.
            selected = index;
        }

        /** Like the platform: the sample at offset, position at offset and limit at its end. */
        @Implementation
        protected int readSampleData(ByteBuffer buffer, int offset) {
            // Returns -1 for end of stream when the video track or no track is selected, or when
            // every sample has been served.
            if (selected != audioTrack || next >= samples.size()) {
                return -1;
            }
            byte[] sample = samples.get(next);
            // clear() resets position and limit to the whole buffer, so a buffer left flipped by
            // an earlier read can take the new sample. The put throws if the sample doesn't fit
            // after offset.
            buffer.clear();
            buffer.position(offset);
            buffer.put(sample);
            // Setting the limit and then the position marks exactly the sample's bytes, e.g.
            // offset 0 and 254 bytes give position 0 and limit 254.
            buffer.limit(offset + sample.length);
            buffer.position(offset);
            return sample.length;
        }

        @Implementation
        protected boolean advance() {
            // Steps to the next sample and returns false once the last one is passed;
            // readSampleData then returns -1.
            return ++next < samples.size();
        }

        @Implementation
        protected long getSampleTime() {
            // Each AAC frame holds 1024 samples, so the frame index times 1024 over the rate gives
            // microseconds. At 44100 Hz, frame 10 starts at 10240000000 / 44100 = 232199 µs after
            // integer division.
            int rate = formats.get(audioTrack).getInteger(MediaFormat.KEY_SAMPLE_RATE);
            return next * 1024L * 1000000L / rate;
        }

        @Implementation
        protected int getSampleFlags() {
            return MediaExtractor.SAMPLE_FLAG_SYNC;
        }

        /**
         * Nothing to free: all state is per instance, and reset() empties the shared map.
         */
        @Implementation
        protected void release() {
        }
    }
}
