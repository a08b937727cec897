/* Stand-in for XUtil's FileUtils. */
package com.xuexiang.xutil.file;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** The file at that path; null for a null or blank path. */
    public static File O000O0O00OO0O0OOO0O(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }
}
