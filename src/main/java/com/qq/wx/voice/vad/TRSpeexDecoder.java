/*
 * Creates and holds a private TRSpeex instance when constructed and exposes nothing else.
 */
package com.qq.wx.voice.vad;

public class TRSpeexDecoder {
    private TRSpeex speex = null;

    public TRSpeexDecoder() {
        speex = new TRSpeex();
    }

}
