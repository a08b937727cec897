/*
 * Keeps the login token in a static field that mirrors MMKV. init loads it once, saveToken and
 * clearToken update the field and storage together, and getToken reads only the field.
 */
package com.zenretro.fans.utils;

import android.content.Context;

/**
 * 登录令牌工具类
 */
public final class TokenUtils {

    private TokenUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    private static String token;

    /**
     * token存储的key
     */
    private static final String KEY_TOKEN = "com.xuexiang.templateproject.utils.KEY_TOKEN";

    /**
     * 初始化令牌本地缓存
     */
    public static void init(Context context) {
        MMKVUtils.init(context);
        token = MMKVUtils.getString2(KEY_TOKEN, "");
    }


    /**
     * @return 获取令牌
     */
    public static String getToken() {
        // After clearToken the field is null, which reads here as "".
        return token == null ? "" : token; //这里返回token而不是MMKVUtils.getString2(KEY_TOKEN, "")
    }

    /**
     * @return 是否存在令牌
     */
    public static boolean hasToken() {
        // Checks storage rather than the field, so it is true even for a saved empty string.
        // saveToken(null) sets the field to null, but putValue stores nothing, so an older stored
        // token survives.
        return MMKVUtils.contains(KEY_TOKEN);
    }

    /**
     * @param tk 令牌
     */
    public static void saveToken(String tk) {
        token = tk;
        MMKVUtils.putValue(KEY_TOKEN, tk);
    }

    /**
     * 清除登录信息
     */
    public static void clearToken() {
        token = null;
        MMKVUtils.remove2(KEY_TOKEN);
    }
}
