/*
 * Wraps one shared MMKV instance with put and get helpers that choose the MMKV method from the
 * runtime type of the value or default. init must run first so that MMKV is initialized. The
 * methods ending in 2 use the SharedPreferences-style getters and return the default on any
 * exception. The unsuffixed getBoolean, getString and put only delegate to them.
 */
package com.zenretro.fans.utils;

import android.content.Context;
import android.os.Parcelable;

import com.tencent.mmkv.MMKV;

import java.util.Set;

/**
 * MMKV工具类，可快速存取各类数据
 */
public final class MMKVUtils {

    private MMKVUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * Shared by every caller. It is set by init, or lazily by getInstance, and is never reset.
     */
    private static MMKV mmkv;

    public static MMKV getInstance() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    /**
     * Initializes with the application context so no Activity is held, then caches the default
     * instance.
     */
    public static void init(Context context) {
        MMKV.initialize(context.getApplicationContext());
        mmkv = MMKV.defaultMMKV();
    }

    /**
     * Dispatches on the runtime type and unboxes wrappers. A null value or an unsupported type,
     * such as Short, stores nothing and returns false. The Set cast is unchecked, so its elements
     * are assumed to be strings.
     */
    public static boolean putValue(String key, Object value) {


        if (value instanceof Integer) {
            return getInstance().encode(key, (int) value);
        } else if (value instanceof Float) {
            return getInstance().encode(key, (float) value);
        } else if (value instanceof String) {
            return getInstance().encode(key, (String) value);
        } else if (value instanceof Boolean) {
            return getInstance().encode(key, (boolean) value);
        } else if (value instanceof Long) {
            return getInstance().encode(key, (long) value);
        } else if (value instanceof Double) {
            return getInstance().encode(key, (double) value);
        } else if (value instanceof Parcelable) {
            return getInstance().encode(key, (Parcelable) value);
        } else if (value instanceof byte[]) {
            return getInstance().encode(key, (byte[]) value);
        } else if (value instanceof Set) {
            return getInstance().encode(key, (Set<String>) value);
        } else {
            return false;
        }

    }

    public static boolean contains(String keyName) {
        return getInstance().containsKey(keyName);
    }

    /**
     * The default's type picks the decoder, so callers must pass a default of the stored type. A
     * null default returns null, and so does a Parcelable default, because no branch reads
     * Parcelables. For byte[], the default is never returned; decodeBytes's own result is returned
     * instead.
     */
    public static Object getValue(String keyName, Object defaultValue) {

        if (defaultValue instanceof Integer) {
            return getInstance().decodeInt(keyName, (int) defaultValue);
        } else if (defaultValue instanceof Float) {
            return getInstance().decodeFloat(keyName, (float) defaultValue);
        } else if (defaultValue instanceof String) {
            return getInstance().decodeString(keyName, (String) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return getInstance().decodeBool(keyName, (boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return getInstance().decodeLong(keyName, (long) defaultValue);
        } else if (defaultValue instanceof Double) {
            return getInstance().decodeDouble(keyName, (double) defaultValue);
        } else if (defaultValue instanceof byte[]) {
            return getInstance().decodeBytes(keyName);
        } else if (defaultValue instanceof Set) {
            return getInstance().decodeStringSet(keyName, (Set<String>) defaultValue);
        }
        return null;
    }

    /**
     * remove returns the instance, so apply can finish the SharedPreferences-style call chain.
     */
    public static void remove2(String name) {
        getInstance().remove(name).apply();
    }

    /**
     * Reads through the SharedPreferences-style getter; any exception is printed and defaultVal is
     * returned instead.
     */
    public static boolean getBoolean2(String name, boolean defaultVal) {
        try {
            return getInstance().getBoolean(name, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    /**
     * Falls back to defaultVal on any exception, the same way getBoolean2 does.
     */
    public static int getInt2(String name, int defaultVal) {

        try {
            return getInstance().getInt(name, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    /**
     * Falls back to defaultVal on any exception, the same way getBoolean2 does.
     */
    public static String getString2(String name, String defaultVal) {

        try {
            return getInstance().getString(name, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    /**
     * Delegates unchanged to getBoolean2.
     */
    public static boolean getBoolean(String name, boolean defaultVal) {
        return getBoolean2(name, defaultVal);
    }

    /**
     * Delegates unchanged to getString2.
     */
    public static String getString(String name, String defaultVal) {
        return getString2(name, defaultVal);
    }

    /**
     * Delegates unchanged to putValue, so the same type rules apply.
     */
    public static boolean put(String key, Object value) {
        return putValue(key, value);
    }
}
