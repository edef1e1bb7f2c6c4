/*
 * Deletes the app's internal cache directory and, when external storage is mounted, its external
 * cache directory, removing children depth first before each directory itself.
 */
package com.galvitor.leliang.huancunManager;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 清除应用缓存
 */
public class DataCleanManager {

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            // list() gives null on an I/O error, in which case deleting the directory itself is
            // still attempted.
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    // The first failed child aborts the walk, leaving the remaining entries in
                    // place.
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }
}
