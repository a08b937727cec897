/*
 * Computes MD5 digests and renders them as lowercase hex, either of a string's default-charset
 * bytes or of a file read in 1024-byte chunks. md5File hands its raw digest to toHexString, while
 * md5 formats its digest inline the same way. On failure md5 returns an empty string and md5File
 * returns null.
 */
package com.zenretro.fans.utils.encryption;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class MD5Utils {

    /**
     * Returns null, not an empty string, for a null or empty array; each byte becomes exactly two
     * hex digits, so 16 digest bytes give 32 characters.
     */
    public static String toHexString(byte[] b) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (b == null || b.length <= 0) {
            return null;
        }
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255: byte -1 becomes 255 and
            // prints as ff, not as a sign-extended ffffffff.
            int v = b[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Values below 16 print as a single digit, so a 0 is prepended: 10 gives a, which is
            // written as 0a.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    /**
     * Any exception is caught and yields an empty string rather than propagating, including the
     * one thrown when str is null.
     */
    public static String md5(String str) {
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算MD5函数
            md.update(str.getBytes());
            byte[] b = md.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (byte aB : b) {
                int v = aB & 0xFF;
                String hv = Integer.toHexString(v);
                if (hv.length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(hv);
            }
            return stringBuilder.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
    //生成MD5校验码:
    public static String md5File(File file) {
        MessageDigest messagedigest;
        // Directories and missing paths return null before any digest is created.
        if (!file.isFile()) {
            return null;
        }
        FileInputStream fileinputstream;
        byte[] buffer = new byte[1024];
        int len;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            fileinputstream = new FileInputStream(file);
            while ((len = fileinputstream.read(buffer, 0, 1024)) != -1) {
                messagedigest.update(buffer, 0, len);
            }
            fileinputstream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return toHexString(messagedigest.digest());
    }


}
