/*
 * Pulls the audio track out of a media file as a stream of AAC frames, each prefixed with a 7-byte
 * ADTS header. The constructor opens the file and records the video and audio track formats it
 * finds. extractAacData then reads every audio sample, frames it with writeAdtsHeader and
 * concatenates the results. Extraction releases the MediaExtractor, so each instance supports one
 * extraction.
 */
package com.zenretro.fans.utils.video;

import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.xuexiang.xaop.logger.XLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class MyExtractor {

    private MediaExtractor extractor;
    private int videoTrack;
    private int audioTrack;
    private int selectedTrack = 0;
    private MediaFormat videoFormat;
    private MediaFormat audioFormat;

    public MyExtractor(String path){
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(path);
        } catch (IOException e) {
            e.printStackTrace();
        }

        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            MediaFormat mediaFormat = extractor.getTrackFormat(i);
            String mimeType = mediaFormat.getString(MediaFormat.KEY_MIME);
            // When a file holds several tracks of one kind, later ones overwrite earlier ones, so
            // the highest-index video and audio tracks are kept. With no audio track, audioFormat
            // stays null and extractAacData returns null.
            if (mimeType.startsWith("video")) {
                videoTrack = i;
                videoFormat = mediaFormat;

            }else if (mimeType.startsWith("audio")) {
                audioTrack = i;
                audioFormat = mediaFormat;
            }
        }
    }

    /**
     * Returns the rate's position in the sample-rate table: 48000 gives 3 and 44100 gives 4, and a
     * rate not in the table also gives 4. For type 28 or 4 the rate is halved first, so 88200
     * would map to 4.
     */
    private int getSampleRateIndex(int sampleRate,int type){

        int sampleRates[] = {96000, 88200, 64000, 48000, 44100, 32000,
                24000, 22050, 16000, 12000, 11025, 8000, 7350};

        if (type == 28 || type == 4){
            sampleRate = (int) (sampleRate/2.0);
        }

        for (int i = 0; i < 13; i++) {
            if (sampleRate == sampleRates[i])
                return i;
        }

        return 4;
    }

    public void writeAdtsHeader(byte[] packet, int allByteSize, int type, int sampleRate, int channelCount) {
        XLogger.O000O0O00OOOO0O0O0O("MyExtractor", "accType "+type+" sampleRate "+sampleRate +" channelCount "+channelCount);

        // The header always uses profile value 2, and the type argument appears only in the log
        // line, so getSampleRateIndex never halves the rate when called from here.
        int accType = 2;
        int sr = getSampleRateIndex(sampleRate,accType);

        // The frame length includes these 7 header bytes and is split into its top 2, middle 8 and
        // low 3 bits across bytes 3 to 5, so it must stay below 8192. For example, 378 bytes with
        // sr 4 and 2 channels gives byte 2 = 64+16+0 = 80, byte 3 = 128, byte 4 = 47 and byte 5 =
        // 64+31 = 95.
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xF1;
        packet[2] = (byte) (((accType - 1) << 6) + (sr << 2) + (channelCount >> 2));
        packet[3] = (byte) (((channelCount & 3) << 6) + (allByteSize >> 11));
        packet[4] = (byte) ((allByteSize & 0x7FF) >> 3);
        packet[5] = (byte) (((allByteSize & 7) << 5) + 0x1F);
        packet[6] = (byte) 0xFC;
    }

    public byte[] extractAacData(){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {

            // Only the audio track is selected, so readSampleData below returns audio samples
            // alone.
            extractor.selectTrack(audioTrack);

            int audioChannels = audioFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
            int audioSampleRate = audioFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);

            int type = audioFormat.getInteger(MediaFormat.KEY_AAC_PROFILE);

            int max_input_size = audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);

            // The buffer is sized once from the format's maximum input size and reused for every
            // sample.
            ByteBuffer byteBuffer = ByteBuffer.allocate(max_input_size);
            while (true) {
                int readSampleCount = extractor.readSampleData(byteBuffer, 0);
                // A count of zero or less ends the loop; this is how the end of the track is
                // detected.
                if (readSampleCount <= 0) {
                    break;
                }

                int flags = extractor.getSampleFlags();
                long timestamp = extractor.getSampleTime();

                // adts header length is 7
                int ADTS_LENGTH = 7;
                // Each packet holds the sample bytes plus the 7-byte header, so a 371-byte sample
                // becomes a 378-byte packet whose header records 378.
                int packageLen = byteBuffer.limit() + ADTS_LENGTH;
                byte[] packet = new byte[packageLen];
                writeAdtsHeader(packet, packageLen, type, audioSampleRate, audioChannels);
                byteBuffer.get(packet, ADTS_LENGTH, byteBuffer.limit());
                baos.write(packet);

                // clear resets position and limit so the next readSampleData fills the buffer from
                // the start.
                byteBuffer.clear();
                extractor.advance();
            }

        } catch (Exception e) {
            // Any exception discards everything collected so far and yields null.
            XLogger.O000O0O00OOOO0O0O0O("MyExtractor",""+e.getMessage());
            e.printStackTrace();
            return null;
        } finally {
            // This runs on success and failure alike. Afterwards the extractor field is null, so
            // the instance cannot extract again.
            extractor.release();
            extractor = null;
        }
        return baos.toByteArray();
    }

}
