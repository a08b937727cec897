/* Stand-in for the native speex bridge (its native library can't be had here): hands the work to Debian's libspeex (libspeex.so.1, found by the loader) through JNA. 16 kHz mono 16-bit little-endian PCM is encoded in wideband frames of 320 samples; each frame is written as one length byte and its bytes. */
package com.qq.wx.voice.vad;

import com.sun.jna.Library;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.IntByReference;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class TRSpeexNative {

    /** The libspeex calls used here. */
    interface Speex extends Library {
        Speex LIB = Native.load("libspeex.so.1", Speex.class);
        int SPEEX_MODEID_WB = 1;
        int SPEEX_GET_FRAME_SIZE = 3;
        int SPEEX_SET_QUALITY = 4;

        Pointer speex_lib_get_mode(int mode);
        Pointer speex_encoder_init(Pointer mode);
        int speex_encoder_ctl(Pointer state, int request, IntByReference value);
        int speex_encode_int(Pointer state, short[] in, Pointer bits);
        void speex_encoder_destroy(Pointer state);
        void speex_bits_init(Pointer bits);
        void speex_bits_reset(Pointer bits);
        int speex_bits_write(Pointer bits, byte[] out, int maxLength);
        void speex_bits_destroy(Pointer bits);
    }

    /** One encoder: its state, its bit buffer and the PCM bytes short of a whole frame. */
    private static class Session {
        Pointer state;
        Memory bits = new Memory(64); // holds a SpeexBits
        int frameSize;
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
    }

    private static final Map<Long, Session> sessions = new ConcurrentHashMap<>();

    /** A new engine handle, or -1 when the engine is unavailable. */
    long nativeTRSpeexInit() {
        Session session = new Session();
        try {
            session.state = Speex.LIB.speex_encoder_init(Speex.LIB.speex_lib_get_mode(Speex.SPEEX_MODEID_WB));
        } catch (LinkageError e) {
            return -1;
        }
        if (session.state == null) {
            return -1;
        }
        IntByReference value = new IntByReference(8);
        Speex.LIB.speex_encoder_ctl(session.state, Speex.SPEEX_SET_QUALITY, value);
        Speex.LIB.speex_encoder_ctl(session.state, Speex.SPEEX_GET_FRAME_SIZE, value);
        session.frameSize = value.getValue();
        Speex.LIB.speex_bits_init(session.bits);
        long handle = Pointer.nativeValue(session.state);
        sessions.put(handle, session);
        return handle;
    }

    /** Encodes the whole frames of what is pending plus pcm[offset, offset + length) into out: the byte count, 0 while short of a frame, -102 for an unknown handle, -105 when out is too small. */
    int nativeTRSpeexEncode(long handle, byte[] pcm, int offset, int length, byte[] out) {
        Session session = sessions.get(handle);
        if (session == null) {
            return -102;
        }
        session.pending.write(pcm, offset, length);
        byte[] data = session.pending.toByteArray();
        int frameBytes = session.frameSize * 2;
        int frames = data.length / frameBytes;
        short[] samples = new short[session.frameSize];
        byte[] frame = new byte[255];
        int written = 0;
        for (int i = 0; i < frames; i++) {
            ByteBuffer.wrap(data, i * frameBytes, frameBytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(samples);
            Speex.LIB.speex_bits_reset(session.bits);
            Speex.LIB.speex_encode_int(session.state, samples, session.bits);
            int size = Speex.LIB.speex_bits_write(session.bits, frame, frame.length);
            if (written + 1 + size > out.length) {
                return -105;
            }
            out[written++] = (byte) size;
            System.arraycopy(frame, 0, out, written, size);
            written += size;
        }
        session.pending.reset();
        session.pending.write(data, frames * frameBytes, data.length - frames * frameBytes);
        return written;
    }

    /** Frees a handle; 0 on success, -102 for an unknown handle. */
    int nativeTRSpeexRelease(long handle) {
        Session session = sessions.remove(handle);
        if (session == null) {
            return -102;
        }
        Speex.LIB.speex_bits_destroy(session.bits);
        Speex.LIB.speex_encoder_destroy(session.state);
        return 0;
    }
}
