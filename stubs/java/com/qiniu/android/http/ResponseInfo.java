/* Stand-in for the upload SDK's response info: HTTP status and error of one upload. */
package com.qiniu.android.http;

/**
 * Carries only status and error; the real class also has fields such as the request id, host and
 * duration.
 */
public final class ResponseInfo {
    /** HTTP status, or -1 when no answer came (no host, unreadable file, network failure). */
    public final int statusCode;
    /** Null on success. */
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    /** True when the upload host accepted the file. */
    public boolean O000O0O00OOO0OO0OO0() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{statusCode:" + statusCode + ", error:" + error + "}";
    }
}
