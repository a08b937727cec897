/* Stand-in for the media picker's media entity: one file the user chose. */
package com.luck.picture.lib.entity;

public class LocalMedia {
    /** What the user picked: a content Uri string or a file path. */
    public final String path;
    /** A readable local file holding the media. */
    public final String realPath;
    public final String fileName;
    public final String mimeType;
    /** Bytes. */
    public final long size;
    /** Milliseconds; 0 for images. */
    public final long duration;

    public LocalMedia(String path, String realPath, String fileName, String mimeType, long size, long duration) {
        this.path = path;
        this.realPath = realPath;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }

    /** The local file path. */
    public String O000O0O0O00OOO0OOO0() {
        return realPath;
    }

    /** The file name. */
    public String O000O0O00OOO0OO0O0O() {
        return fileName;
    }

    /** The path as picked. */
    public String O000O0O00OOOO0O0O0O() {
        return path;
    }

    @Override
    public String toString() {
        return "LocalMedia{" + path + ", " + realPath + ", " + mimeType + ", " + size + " B, " + duration + " ms}";
    }
}
