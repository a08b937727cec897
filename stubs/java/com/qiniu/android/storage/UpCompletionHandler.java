/* Stand-in for the upload SDK's completion callback, called on the main thread. */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {
    /** key: the key asked for; response: the host's JSON answer, or null. */
    void O000O0O00OO0O0OOO0O(String key, ResponseInfo info, JSONObject response);
}
