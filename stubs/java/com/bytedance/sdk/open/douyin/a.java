/* Stand-in for the Douyin SDK's factory under its short name. */
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public final class a {
    private a() {
    }

    public static DouYinOpenApi O000O0O00OO0O0OOO0O(Activity activity) {
        return DouYinOpenApiFactory.create(activity);
    }
}
