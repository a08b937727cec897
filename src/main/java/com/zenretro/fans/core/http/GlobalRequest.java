/*
 * Fire-and-forget requests sent through one CustomRequest created by XHttp when the class loads.
 * Each method builds a service for an ApiService interface, wraps the call, and subscribes with a
 * NoTipRequestSubscriber, returning without waiting and giving nothing back to the caller.
 * loadUserProfile caches the profile as JSON in MMKV under "user_profile". The two event reporters
 * post a JSON body holding the type, plus a duration in the second one, and ignore the response.
 */
package com.zenretro.fans.core.http;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenretro.fans.core.http.api.ApiService;
import com.zenretro.fans.core.http.subscriber.NoTipRequestSubscriber;
import com.zenretro.fans.utils.MMKVUtils;
import com.xuexiang.xaop.logger.XLogger;
import com.xuexiang.xhttp2.XHttp;
import com.xuexiang.xhttp2.exception.ApiException;
import com.xuexiang.xhttp2.request.CustomRequest;

public class GlobalRequest {
    @SuppressLint("StaticFieldLeak")
    private static CustomRequest request;

    static {
        // Runs once at class load, so every static method shares this single request object.
        request = XHttp.O000O0O00OO0OO0O0OO();
    }

    @SuppressLint("CheckResult")
    public static void loadUserProfile() {
        request.O000O0O0O0O0OO0OOO0(request.O000O0O0O0O0OOO0OO0(ApiService.IUsers.class).getProfile())
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onError(ApiException e) {
                        // Failures are only logged; any previously cached "user_profile" value
                        // stays as it was.
                        XLogger.O000O0O00OOOO0O0O0O("CustomRequest onError", e.getMessage());
                    }

                    @Override
                    public void onSuccess(Object result) {
                        XLogger.O000O0O00OOOO0O0O0O("CustomRequest onSuccess", result.toString());
                        // Gson re-serializes the untyped result, so readers of "user_profile" get
                        // a JSON string rather than an object.
                        MMKVUtils.putValue("user_profile", new Gson().toJson(result));
                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void reportEvent(String type) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        request.O000O0O0O0O0OO0OOO0(request.O000O0O0O0O0OOO0OO0(ApiService.IEvent.class).postUseRecord(body))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                    }
                });
    }

    @SuppressLint("CheckResult")
    public static void reportEventWithDuration(String type, String duration) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        // The duration is sent as a string property, exactly as the caller passes it.
        body.addProperty("duration", duration);
        request.O000O0O0O0O0OO0OOO0(request.O000O0O0O0O0OOO0OO0(ApiService.IEvent.class).postUseRecord(body))
                .subscribeWith(new NoTipRequestSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object result) {

                    }
                });
    }
}
