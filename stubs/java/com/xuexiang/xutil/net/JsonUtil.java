/* Stand-in for XUtil's JsonUtil: JSON through Gson. */
package com.xuexiang.xutil.net;

import com.google.gson.Gson;

public final class JsonUtil {
    private static final Gson GSON = new Gson();

    private JsonUtil() {
    }

    public static String O000O0O00OO0O0OOOO0(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T O000O0O00OO0O0OOO0O(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
