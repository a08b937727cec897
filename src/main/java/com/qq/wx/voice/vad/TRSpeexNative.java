/* Stand-in for the native speex bridge: its native library cannot be had here and no served Java package encodes Speex, so the engine is unavailable (init answers -1, which TRSpeex handles). */
package com.qq.wx.voice.vad;

class TRSpeexNative {

    /** A new engine handle, or -1 when the engine is unavailable (always, here). */
    long nativeTRSpeexInit() {
        return -1;
    }

    /** Encoded byte count written to out, or a negative error; no handle can exist here, so -102 (not initialized). */
    int nativeTRSpeexEncode(long handle, byte[] pcm, int offset, int length, byte[] out) {
        return -102;
    }

    /** Frees a handle; 0 on success. */
    int nativeTRSpeexRelease(long handle) {
        return 0;
    }
}
