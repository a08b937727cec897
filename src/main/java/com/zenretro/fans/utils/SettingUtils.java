/*
 * Stores and reads the privacy-agreement flag as a boolean in MMKV under one fixed key; when unset
 * it reads as false.
 */
package com.zenretro.fans.utils;

/**
 * 设置相关的工具类
 */
public final class SettingUtils {

    private SettingUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    //region 隐私政策
    /**
     * @return 是否同意隐私政策
     */
    public static boolean isPrivacyAgreed() {
        return MMKVUtils.getBoolean2("is_agree_privacy_key", false);
    }

    /**
     * 是否同意隐私政策
     *
     * @param agree
     */
    public static void setPrivacyAgreed(boolean agree) {
        // Autoboxed to Boolean, so putValue stores it with encode(boolean).
        MMKVUtils.putValue("is_agree_privacy_key", agree);
    }
    //endregion
}
