/*
 * Encodes bytes as Base64 with the DEFAULT flags, which pad the output and end every line with a
 * line break.
 */
package com.zenretro.fans.utils.encryption;

import android.util.Base64;

/**
 * Base64 text of bytes (standard alphabet); callers strip the line breaks.
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.DEFAULT);
    }
}
