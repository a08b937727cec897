/*
 * Decodes Base64 text with the DEFAULT flags; text that is not valid Base64 throws
 * IllegalArgumentException.
 */
package com.zenretro.fans.utils.encryption;

import android.util.Base64;

/**
 * Bytes of Base64 text (standard alphabet; line breaks ignored).
 */
public class Base64Decoder {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
