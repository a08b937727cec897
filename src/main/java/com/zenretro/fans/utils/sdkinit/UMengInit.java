/*
 * Starts UMeng statistics for a phone in the "official" channel, the same channel stored as
 * sdk_channel.
 */
package com.zenretro.fans.utils.sdkinit;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

/**
 * Usage statistics, started after privacy consent (the consent itself is submitted before).
 */
public final class UMengInit {

    private UMengInit() {
    }

    public static void init(Application application) {
        UMConfigure.init(application, "", "official", UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
