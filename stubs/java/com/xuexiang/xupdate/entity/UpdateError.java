/* Stand-in for XUpdate's UpdateError: why an update check or download failed, with a code. */
package com.xuexiang.xupdate.entity;

public class UpdateError extends Exception {

    /** The update request failed. */
    public static final int CHECK_NET_REQUEST = 2000;
    /** Already the latest version. */
    public static final int CHECK_NO_NEW_VERSION = 2004;
    /** The answer could not be parsed. */
    public static final int CHECK_PARSE = 2006;
    /** The download failed. */
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;

    public UpdateError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
