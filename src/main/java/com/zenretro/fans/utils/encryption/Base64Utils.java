package com.zenretro.fans.utils.encryption;

import android.util.Base64;

public class Base64Utils {

    private static String salt = "YOUR_SIGN_SALT";

    public static String signBase64(long timestamp , String packageName, String version, String platform, String agent, String udid) {
        // The field order, with timestamp between agent and udid, is part of the signature;
        // reordering changes every value.
        return Base64.encodeToString(MD5Utils.md5(packageName + version + platform + agent + timestamp + udid + salt).getBytes(), Base64.DEFAULT);
    }
}
