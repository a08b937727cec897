/*
 * Configures XUpdate once with the app's HTTP service and a silent failure listener. Each check
 * then builds its own request against the API's /sys/version endpoint, with the app's parser,
 * downloader and its own failure listener.
 */
package com.zenretro.fans.utils.sdkinit;

import android.app.Application;
import android.content.Context;

import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.utils.UpdateUtils;
import com.zenretro.fans.SccuApp;
import com.zenretro.fans.utils.update.CustomUpdateDownloader;
import com.zenretro.fans.utils.update.CustomUpdateFailureListener;
import com.zenretro.fans.utils.update.CustomUpdateParser;
import com.zenretro.fans.utils.update.XHttpUpdateHttpServiceImpl;

/**
 * Version update: the check asks the API for the latest version and offers the download.
 */
public final class XUpdateInit {

    private XUpdateInit() {
    }

    public static void initXUpdate(Application application) {
        // The global failure listener is built with false, so by default failures show no toast.
        XUpdate.get()
                .init(application)
                .setIUpdateHttpService(new XHttpUpdateHttpServiceImpl())
                .setOnUpdateFailureListener(new CustomUpdateFailureListener(false));
    }

    /**
     * @param needErrorTip whether failures, "already the latest version" included, show a toast
     */
    public static void checkUpdate(Context context, boolean needErrorTip) {
        // Each check sets its own failure listener built from needErrorTip. The parser receives
        // the installed version name to compare with the server's reply.
        XUpdate.newBuild(context)
                .updateUrl(SccuApp.getApiBaseUrl() + "/sys/version")
                .updateParser(new CustomUpdateParser(UpdateUtils.getVersionName(context)))
                .updateDownLoader(new CustomUpdateDownloader())
                .setOnUpdateFailureListener(new CustomUpdateFailureListener(needErrorTip))
                .update();
    }
}
