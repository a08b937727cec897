/*
 * Encodes a whole PCM byte array to Speex in one call. encode initializes the TRSpeex engine,
 * passes the data in 1024-byte slices, joins every non-null output and then releases the engine.
 * If an encoding exception occurs, it is printed and the result becomes null.
 */
package com.qq.wx.voice.vad;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TRSpeexEncoder {
    private TRSpeex speex = null;

    public TRSpeexEncoder() {
        speex = new TRSpeex();
    }

    // 分片编码
    private byte[] encodeChunks(byte[] pcm, int start, int len) throws TRSpeexException {
        if (pcm == null) {
            return null;
        }
        // len is an end index rather than a count, and encode passes pcm.length. An empty array
        // therefore gives null.
        if (len <= start) {
            return null;
        }

        int chunkSize = 1024;

        ByteArrayOutputStream send = new ByteArrayOutputStream();
        int end = start;
        // For example, 2500 bytes starting at 0 are sent as slices at 0, 1024 and 2048, sized
        // 1024, 1024 and 452.
        for (end = start; end < len; end += chunkSize) {
            byte[] speexEncode = speex.encode(pcm, end, Math.min(chunkSize, len - end));
            if (speexEncode != null) {
                try {
                    send.write(speexEncode);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            send.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return send.toByteArray();
    }

    public byte[] encode(byte[] pcm) {
        if (pcm == null) {
            return null;
        }

        speex.init();

        byte[] speexEncode = null;
        try {
            speexEncode = encodeChunks(pcm, 0, pcm.length);
        } catch (TRSpeexException e) {
            e.printStackTrace();
        }

        // Release runs even after an exception, so the next encode call can initialize the engine
        // again.
        speex.release();

        if (speexEncode != null) {
            return speexEncode;
        }
        return null;
    }

}
