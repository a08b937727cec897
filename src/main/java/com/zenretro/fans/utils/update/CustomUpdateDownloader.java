/*
 * Extends the default update downloader, forwarding both overridden calls unchanged to the parent
 * and recording in a flag that the two-argument call has run.
 */
package com.zenretro.fans.utils.update;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.proxy.impl.DefaultUpdateDownloader;
import com.xuexiang.xupdate.service.OnFileDownloadListener;

public class CustomUpdateDownloader extends DefaultUpdateDownloader {
    // Set once a download has been started
    private boolean downloaded;
    @Override
    public void O000O0O00OO0O0OOO0O() {
        super.O000O0O00OO0O0OOO0O();
    }

    @Override
    public void O000O0O00OO0OO0O0OO(@NonNull UpdateEntity updateEntity, @Nullable OnFileDownloadListener downloadListener) {
        super.O000O0O00OO0OO0O0OO(updateEntity, downloadListener);
        // The flag is set only after the parent call returns, so if the parent throws it stays
        // false.
        downloaded = true;
    }

}
