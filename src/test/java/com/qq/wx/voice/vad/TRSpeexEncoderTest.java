/*
 * Encodes a 440 Hz test tone with TRSpeexEncoder and decodes the output through libspeex via JNA.
 * It checks the size, length and loudness of the decoded audio. Two more tests pin TRSpeex's error
 * codes: before init, after release, for empty PCM, and for input shorter than a frame.
 */
package com.qq.wx.voice.vad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.jna.Library;
import com.sun.jna.Memory;
import com.sun.jna.Native;
import com.sun.jna.Pointer;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/** J39: PCM to Speex through TRSpeexEncoder, decoded back with Debian's libspeex. */
public class TRSpeexEncoderTest {

    /** The libspeex calls that decode. */
    interface SpeexDecoder extends Library {
        /**
         * JNA loads the shared library by this file name when the interface is first used; the
         * tests need it installed on the machine.
         */
        SpeexDecoder LIB = Native.load("libspeex.so.1", SpeexDecoder.class);

        Pointer speex_lib_get_mode(int mode);
        Pointer speex_decoder_init(Pointer mode);
        void speex_bits_init(Pointer bits);
        void speex_bits_read_from(Pointer bits, byte[] bytes, int length);
        int speex_decode_int(Pointer state, Pointer bits, short[] out);
        void speex_decoder_destroy(Pointer state);
    }

    private static final int RATE = 16000;

    /** A 440 Hz tone of the given number of 16-bit little-endian samples. */
    private static byte[] tone(int samples) {
        // Two bytes per sample; for example, 16100 samples give 32200 bytes.
        ByteBuffer pcm = ByteBuffer.allocate(samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < samples; i++) {
            // A peak of 8000 stays well inside the 16-bit range of ±32767; its RMS is about
            // 8000/√2 ≈ 5657.
            pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / RATE)));
        }
        return pcm.array();
    }

    /** Decodes length-prefixed wideband frames back into samples. */
    private static short[] decode(byte[] speex) {
        // The wideband mode is chosen, matching the 320-sample frames (20 ms at 16000 Hz) used
        // below.
        Pointer state = SpeexDecoder.LIB.speex_decoder_init(SpeexDecoder.LIB.speex_lib_get_mode(1));
        Memory bits = new Memory(64);
        SpeexDecoder.LIB.speex_bits_init(bits);
        // Every frame costs at least its one length byte, so there can be no more frames than
        // input bytes; this bounds the buffer.
        short[] samples = new short[speex.length * 320];
        int count = 0;
        short[] frame = new short[320];
        // count advances by one whole frame per loop, so the decoded length is always a multiple
        // of 320.
        for (int at = 0; at < speex.length; count += frame.length) {
            // The length byte is read unsigned, so frames of up to 255 bytes are accepted.
            int size = speex[at++] & 0xff;
            byte[] data = new byte[size];
            System.arraycopy(speex, at, data, 0, size);
            at += size;
            SpeexDecoder.LIB.speex_bits_read_from(bits, data, size);
            // Each frame must decode with status 0; a malformed length would surface here or as an
            // array copy failure.
            assertEquals(0, SpeexDecoder.LIB.speex_decode_int(state, bits, frame));
            System.arraycopy(frame, 0, samples, count, frame.length);
        }
        SpeexDecoder.LIB.speex_decoder_destroy(state);
        return Arrays.copyOf(samples, count);
    }

    private static double rms(short[] samples, int from) {
        double sum = 0;
        for (int i = from; i < samples.length; i++) {
            sum += (double) samples[i] * samples[i];
        }
        // from must be below samples.length, or the division is by zero or a negative count.
        return Math.sqrt(sum / (samples.length - from));
    }

    @Test
    public void pcmIsEncodedToSpeexThatDecodesBackToSoundOfItsLength() {
        int samples = RATE + 100; // one second and a bit: chunks of 1024 bytes don't meet frames
        byte[] speex = new TRSpeexEncoder().encode(tone(samples));

        // 16100 samples were 32200 bytes of PCM, so the output must stay under 4025 bytes, an
        // eighth of the input.
        assertTrue("compressed", speex.length > 0 && speex.length < samples / 4);
        short[] decoded = decode(speex);
        // For example, 51 frames decode to 16320 samples, which is 220 from 16100, inside the 320
        // allowed.
        assertTrue("about the input's length: " + decoded.length, Math.abs(decoded.length - samples) < 320);
        short[] original = new short[samples];
        ByteBuffer.wrap(tone(samples)).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(original);
        // The first 1600 samples, a tenth of a second, are left out of both sides of the
        // comparison.
        double level = rms(decoded, 1600);
        // The decoded level must exceed half of the original's, which is roughly 2828 for this
        // tone.
        assertTrue("the tone is heard: " + level, level > rms(original, 1600) / 2);
    }

    @Test
    public void theEngineIsUsedOnlyBetweenInitAndRelease() {
        TRSpeex speex = new TRSpeex();
        try {
            // The engine is not initialized yet, so encode must throw with code -102.
            speex.encode(tone(320), 0, 640);
            fail("encode before init");
        } catch (TRSpeexException e) {
            assertEquals("TRSpeex error -102", e.getMessage());
        }
        assertEquals(0, speex.init());
        // A second init is refused with -103 and leaves the first one standing, since the
        // following release still returns 0.
        assertEquals(-103, speex.init());
        assertEquals(0, speex.release());
        // After release the engine is back to uninitialized, so release answers -102 just as
        // encode did before init.
        assertEquals(-102, speex.release());
    }

    @Test
    public void pcmShortOfAFrameGivesNoSpeex() throws TRSpeexException {
        // 100 samples fall short of one 320-sample frame, so the encoder returns an empty array
        // rather than failing.
        assertEquals(0, new TRSpeexEncoder().encode(tone(100)).length);
        TRSpeex speex = new TRSpeex();
        speex.init();
        try {
            // Zero bytes of PCM are refused with -104 even on an initialized engine.
            speex.encode(new byte[0], 0, 0);
            fail("empty PCM");
        } catch (TRSpeexException e) {
            assertEquals("TRSpeex error -104", e.getMessage());
        }
        speex.release();
    }
}
