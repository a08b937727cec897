/* Stand-in for XUtil's ActivityUtils: starts an activity from the top activity, else from the app context. */
package com.xuexiang.xutil.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.xuexiang.xutil.XUtil;

public final class ActivityUtils {
    private ActivityUtils() {
    }

    public static void O000O0O00OO0OO0OO0O(Class<? extends Activity> clazz) {
        startActivity(clazz);
    }

    public static void startActivity(Class<? extends Activity> clazz) {
        Activity top = XUtil.O000O0O00OO0OO0OO0O().top();
        Context context = top != null ? top : XUtil.getContext();
        Intent intent = new Intent(context, clazz);
        if (top == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
