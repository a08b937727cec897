/*
 * Encrypts and decrypts strings with AES in CBC mode and PKCS7 padding, using a fixed key string
 * and a fixed IV, and carries the ciphertext as Base64 text. The public methods deal with empty
 * input and failures, while the private byte helpers build and run the cipher. A round trip only
 * works when both sides use the same key, IV, padding and charset.
 */
package com.zenretro.fans.utils;

import android.text.TextUtils;

import com.zenretro.fans.utils.encryption.Base64Decoder;
import com.zenretro.fans.utils.encryption.Base64Encoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {

    public static String encrypt(String data) {
        // Null or empty input is returned unchanged, so encrypt("") gives "" rather than a
        // ciphertext.
        if(TextUtils.isEmpty(data)) return data;
        try {
            byte[] bytes = encryptBytes("AES_KEY_16_BYTES", data.getBytes());
            // The character class removes whitespace, tabs, line breaks and also '*' from the
            // encoded output, which leaves one unbroken Base64 line.
            return Base64Encoder.encode(bytes).replaceAll("[\\s*\t\n\r]", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception is printed and turned into null, so callers must check the result for
        // null.
        return null;
    }

    public static String decrypt(String data) {
        if(TextUtils.isEmpty(data)) return data;
        try {
            byte[] bytes = decryptBytes("AES_KEY_16_BYTES", Base64Decoder.decode(data));
            // Decodes with the platform default charset, which matches data.getBytes() in encrypt.
            return new String(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static byte[] encryptBytes(String psd, byte[] sSrc) throws Exception {
        // The key is the default-charset bytes of psd, and AES accepts only 16, 24 or 32 of them.
        // Any other length makes cipher.init throw.
        SecretKeySpec rawKey = new SecretKeySpec(psd.getBytes(), "AES");
        // 指定CBC模式
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        // This IV must be the same in encryptBytes and decryptBytes, or decryption fails or yields
        // garbage.
        IvParameterSpec iv = new IvParameterSpec("0ymm4sgT7yzfYGSI".getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, rawKey, iv);
        return cipher.doFinal(sSrc);
    }

    private static byte[] decryptBytes(String psd, byte[] encrypted)
            throws Exception {
        SecretKeySpec rawKey = new SecretKeySpec(psd.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        IvParameterSpec iv = new IvParameterSpec("0ymm4sgT7yzfYGSI".getBytes());
        cipher.init(Cipher.DECRYPT_MODE, rawKey, iv);
        return cipher.doFinal(encrypted);
    }
}
