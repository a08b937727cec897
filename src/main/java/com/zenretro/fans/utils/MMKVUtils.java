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

    private static MMKV mmkv;

    public static MMKV getInstance() {
        if (mmkv == null) {
            mmkv = MMKV.defaultMMKV();
        }
        return mmkv;
    }

    public static void init(Context context) {
        MMKV.initialize(context.getApplicationContext());
        mmkv = MMKV.defaultMMKV();
    }

    public static boolean putValue(String key, Object obj) {


        if (obj instanceof Integer) {
            return getInstance().encode(key, (int) obj);
        } else if (obj instanceof Float) {
            return getInstance().encode(key, (float) obj);
        } else if (obj instanceof String) {
            return getInstance().encode(key, (String) obj);
        } else if (obj instanceof Boolean) {
            return getInstance().encode(key, (boolean) obj);
        } else if (obj instanceof Long) {
            return getInstance().encode(key, (long) obj);
        } else if (obj instanceof Double) {
            return getInstance().encode(key, (double) obj);
        } else if (obj instanceof Parcelable) {
            return getInstance().encode(key, (Parcelable) obj);
        } else if (obj instanceof byte[]) {
            return getInstance().encode(key, (byte[]) obj);
        } else if (obj instanceof Set) {
            return getInstance().encode(key, (Set<String>) obj);
        } else {
            return false;
        }

    }

    public static boolean contains(String keyName) {
        return getInstance().containsKey(keyName);
    }

    public static Object getValue(String keyName, Object object) {

        if (object instanceof Integer) {
            return getInstance().decodeInt(keyName, (int) object);
        } else if (object instanceof Float) {
            return getInstance().decodeFloat(keyName, (float) object);
        } else if (object instanceof String) {
            return getInstance().decodeString(keyName, (String) object);
        } else if (object instanceof Boolean) {
            return getInstance().decodeBool(keyName, (boolean) object);
        } else if (object instanceof Long) {
            return getInstance().decodeLong(keyName, (long) object);
        } else if (object instanceof Double) {
            return getInstance().decodeDouble(keyName, (double) object);
        } else if (object instanceof byte[]) {
            return getInstance().decodeBytes(keyName);
        } else if (object instanceof Set) {
            return getInstance().decodeStringSet(keyName, (Set<String>) object);
        }
        return null;
    }

    public static void remove2(String name) {
        getInstance().remove(name).apply();
    }

    public static boolean getBoolean2(String name, boolean defaultVal) {
        try {
            return getInstance().getBoolean(name, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    public static int getInt2(String name, int defaultVal) {

        try {
            return getInstance().getInt(name, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    public static String getString2(String name, String defaultVal) {

        try {
            return getInstance().getString(name, defaultVal);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultVal;
    }

    public static boolean getBoolean(String name, boolean defaultVal) {
        return getBoolean2(name, defaultVal);
    }

    public static String getString(String name, String defaultVal) {
        return getString2(name, defaultVal);
    }

    public static boolean put(String key, Object obj) {
        return putValue(key, obj);
    }
}
