/*
 * Starts Douyin authorization, opens a profile through a snssdk1128 URI, and reads the cached
 * QiNiu token and user profile that MMKV stores as JSON strings. The JSON is parsed with Gson on
 * every call, so each call returns a new object, or null when nothing is stored.
 */
package com.zenretro.fans.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.douyin.a;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.google.gson.Gson;
import com.zenretro.fans.core.http.entity.Configure;
import com.zenretro.fans.core.http.entity.QiNiuToken;
import com.zenretro.fans.core.http.entity.UserProfile;
import com.zenretro.fans.dyapi.DouYinEntryActivity;

public final class UserUtils {

    /**
     * The scope comes from config, and callerLocalEntry names DouYinEntryActivity as the local
     * entry for the authorization result.
     */
    public static void authorizeDouyin(Activity activity, Configure config) {

        DouYinOpenApi douYinOpenApi = a.O000O0O00OO0O0OOO0O(activity);

        Authorization.Request request = new com.bytedance.sdk.open.aweme.authorize.model.Authorization.Request();
        request.scope = config.getDyScope(); // 用户授权时必选权限
        request.state = "ww"; // 用于保持请求和回调的状态，授权请求后原样带回

        request.callerLocalEntry = DouYinEntryActivity.class.getName();
        douYinOpenApi.authorize(request);
    }

    /**
     * 打开个人主页
     * @param url  抖音号
     */
    public static void openUserProfile(Context context, String url){

        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the intent. If nothing handles
        // the URI, startActivity throws ActivityNotFoundException, which is not caught here.
        Intent     intent     = new Intent();
        intent.setData(Uri.parse("snssdk1128://user/profile/" + url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }


    /**
     * Returns null when the key is missing or holds an empty string. Malformed JSON makes Gson
     * throw instead.
     */
    public static QiNiuToken getQiNiuToken() {
        String qiNiuTokenStr = (String) MMKVUtils.getValue("qiniu_file_info", "");

        QiNiuToken qiNiuToken = null;

        if (qiNiuTokenStr != null && !qiNiuTokenStr.equals(""))
            qiNiuToken = new Gson().fromJson(qiNiuTokenStr, QiNiuToken.class);

        return qiNiuToken;
    }

    /**
     * Uses the same lookup and null rules as getQiNiuToken, for the user_profile key.
     */
    public static UserProfile getUserProfile() {
        String userProfileStr = (String) MMKVUtils.getValue("user_profile", "");

        UserProfile userProfile = null;

        if (userProfileStr != null && !userProfileStr.equals(""))
            userProfile = new Gson().fromJson(userProfileStr, UserProfile.class);

        return userProfile;
    }
}
