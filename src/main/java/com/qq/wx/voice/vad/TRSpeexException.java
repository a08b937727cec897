/*
 * Wraps a TRSpeex error code in a checked exception whose message is "TRSpeex error " followed by
 * the code.
 */
package com.qq.wx.voice.vad;

/**
 * Error of the speex engine; the code is TRSpeex's (e.g. -102 not initialized, -104 no PCM data)
 * or the engine's negative return value.
 */
public class TRSpeexException extends Exception {

    public TRSpeexException(int code) {
        // Tests compare this exact text, so for code -102 the message must stay "TRSpeex error
        // -102".
        super("TRSpeex error " + code);
    }
}
