/* Stand-in for the media picker's mime groups: which kind of file the picker offers. */
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AUDIO = 3;

    private SelectMimeType() {
    }

    /** Images. */
    public static int O000O0O00OO0OO0O0OO() {
        return TYPE_IMAGE;
    }

    /** Videos. */
    public static int O000O0O00OO0OO0OO0O() {
        return TYPE_VIDEO;
    }

    /** Audio files. */
    public static int O000O0O00OO0O0OOOO0() {
        return TYPE_AUDIO;
    }

    /** The system picker's mime filter for a group. */
    public static String toMime(int type) {
        return type == TYPE_VIDEO ? "video/*" : type == TYPE_AUDIO ? "audio/*" : "image/*";
    }
}
