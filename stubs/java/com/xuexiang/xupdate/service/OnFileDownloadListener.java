/* Stand-in for XUpdate's OnFileDownloadListener: follows the download of a new version. */
package com.xuexiang.xupdate.service;

import java.io.File;

public interface OnFileDownloadListener {

    void onStart();

    void onProgress(float progress, long total);

    /** @return true to open the downloaded file for installing */
    boolean onCompleted(File file);

    void onError(Throwable throwable);
}
