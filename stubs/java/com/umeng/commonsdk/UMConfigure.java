/* Stand-in for Umeng's UMConfigure: keeps the privacy-consent flag and logs the analytics start. */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean policyGranted;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        // Only logs, unlike Umeng. No analytics session starts, nothing is sent, and appKey and
        // pushSecret are ignored.
        Log.i("UMConfigure", "analytics init, channel " + channel + ", device type " + deviceType
                + ", policy granted " + policyGranted);
    }
}
