package com.zenretro.fans.utils.encryption;

import android.util.Base64;

public class Base64Utils {

    private static String salt = "YOUR_SIGN_SALT";

    public static String signBase64(long t , String md5Secret, String tbname, String q, String page_no, String page_size) {
        // The field order, with t between page_no and page_size, is part of the signature;
        // reordering changes every value.
        return Base64.encodeToString(MD5Utils.md5(md5Secret + tbname + q + page_no + t + page_size + salt).getBytes(), Base64.DEFAULT);
    }
}
