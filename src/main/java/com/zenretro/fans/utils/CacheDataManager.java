/*
 * Measures and clears the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. getTotalCacheSize adds up both trees recursively and passes
 * the byte count to formatSize for display. clearCache deletes each tree depth-first.
 */
package com.zenretro.fans.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheDataManager {
        //清除缓存文件
        public static void clearCache(Context context) {
                // deleteDir removes the cache directory itself, not only its contents. Its boolean
                // result is ignored here.
                deleteDir(context.getCacheDir());
                //判断sd卡是否存在
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        //清除sd卡缓存目录
                        deleteDir(context.getExternalCacheDir());
                }
        }
        
        //递归实现文件删除操作
        private static boolean deleteDir(File dir) {
                // Children must go first because File.delete fails on a non-empty directory. The
                // first child that fails stops the walk with false, and later entries stay in
                // place.
                if (dir != null && dir.isDirectory()) {
                        String[] list = dir.list();
                        for(int i = 0;i < list.length;i++) {
                                boolean success = deleteDir(new File(dir, list[i]));
                                if (!success) {
                                        return false;
                                }
                        }
                }
                // A plain file skips the loop and is deleted directly, and a null argument gives
                // false.
                return dir != null && dir.delete();
        }

  /**
   * 通过递归获取文件夹大小
   */
  public static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
                // listFiles returns null for a plain file, an unreadable directory or a
                // null-producing path. The resulting exception is caught and the total so far is
                // returned, so such an entry adds 0.
                File[] fileList = file.listFiles();
                for (int i = 0; i < fileList.length; i++) {
                        if (fileList[i].isDirectory()) {
                                // 如果下面还有文件
                                size = size + getFolderSize(fileList[i]);
                        } else {
                                size = size + fileList[i].length();
                        }
                }
        } catch (Exception e) {
                e.printStackTrace();
        }
        return size;
}

 /**
  * Divides by 1024 until the value is under the next unit, then rounds half-up to two decimals.
  * For example, 1536 bytes gives 1.5, printed as "1.50KB". Values under 1024 print the raw double,
  * so 512 becomes "512.0B".
  */
 public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
                return size  + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
                return new BigDecimal(Double.toString(kiloByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
                return new BigDecimal(Double.toString(megaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()  + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
                return new BigDecimal(Double.toString(gigaByte)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Unlike the other branches, this BigDecimal is built from the double itself rather than
        // from its string form before rounding.
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
 }

 public static String getTotalCacheSize(Context context) throws Exception {
    // A null external cache directory, or one that is not readable, adds 0, because getFolderSize
    // catches its own exceptions.
    long cacheSize = getFolderSize(context.getCacheDir());
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
        cacheSize += getFolderSize(context.getExternalCacheDir());
    }
    return formatSize(cacheSize);
}
}
