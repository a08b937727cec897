/*
 * Uploads a local image file to Qiniu storage and reports the outcome through a single listener.
 * uploadFile reads the stored token from UserUtils, builds an object key under the token's path,
 * gets a fresh UploadManager from the UploadInit singleton and starts the upload. The completion
 * handler then calls the listener with success or failure. The listener must be set through
 * setUploadResultListener before the result arrives, because it is read when the callback fires.
 */
package com.zenretro.fans.utils.image;

import android.content.Context;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zenretro.fans.core.http.entity.QiNiuToken;
import com.zenretro.fans.utils.DataString;
import com.zenretro.fans.utils.UserUtils;
import com.zenretro.fans.utils.encryption.MD5Utils;
import com.xuexiang.xaop.logger.XLogger;

import org.json.JSONObject;

public class UploadFile {

    public void setUploadResultListener(uploadResultListener listener) {
        this.listener = listener;
    }

    uploadResultListener listener;

    private Context context;

    public UploadFile() {

    }

    /**
     * openPath is inserted between the token path and the file name, so token path p, openPath
     * avatar and name N give the key p followed by avatar/N.jpg. The extension is always .jpg,
     * whatever the source file is.
     */
    public void uploadFile(final Context context, String openPath, final String filePath) {
        this.context = context;
        final QiNiuToken qiNiuToken = UserUtils.getQiNiuToken();
        if (qiNiuToken != null) {
            // The name is DataString.randomString(1) followed by the uppercased 32-character MD5
            // hex of the current millisecond count, so two calls in the same millisecond share the
            // MD5 part.
            String fileName = DataString.randomString(1) + MD5Utils.md5(System.currentTimeMillis() + "").toUpperCase();
            String path = qiNiuToken.getPath() + openPath + "/" + fileName + ".jpg";
            UploadManager uploadManager = UploadInit.getInstance(context).createUploadManager();
            uploadManager.O000O0O00OO0OO0OOO0(filePath, path, qiNiuToken.getToken(), new UpCompletionHandler() {
                @Override
                public void O000O0O00OO0O0OOO0O(String key, ResponseInfo info, JSONObject response) {
                    // The listener receives the key that the handler is given, while filePath is
                    // the caller's local path captured by this closure.
                    if (info.O000O0O00OOO0OO0OO0()) {
                        XLogger.O000O0O00OOOO0O0O0O("qiniu", "Upload Success");
                        if (listener != null) {
                            listener.onUploadResult(true, key, filePath);
                        }
                    } else {
                        if (listener != null) {
                            listener.onUploadResult(false, key, filePath);
                        }
                        XLogger.O000O0O00OOOO0O0O0O("qiniu", "Upload Fail");
                    }
                    XLogger.O000O0O00OOOO0O0O0O("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                }
            }, null);
        } else if (listener != null){
            // Without a token no upload is attempted, and the failure is reported with an empty
            // key.
            listener.onUploadResult(false, "", filePath);
        }

    }

    public interface uploadResultListener {
        void onUploadResult(boolean isSuccess, String key, String filePath);
    }
}
