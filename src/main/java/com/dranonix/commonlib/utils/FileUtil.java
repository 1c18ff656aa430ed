/*
 * Manages local image files in a "pics" folder under the app cache directory. getImageSavePath
 * hands out a new file path there, copyFile fills such a file from another file, and
 * clearLocalCachePics empties the folder.
 */
package com.dranonix.commonlib.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @desc 功能描述：本地缓存的图片（从服务器下载后复制到这里再显示/编辑），启动时清除
 */
public class FileUtil {

    /**
     * Creates the folder on each call if it is missing. The mkdirs result is not checked, so
     * callers rely on the directory existing afterwards.
     */
    private static File picsDir(Context context) {
        File dir = new File(context.getCacheDir(), "pics");
        dir.mkdirs();
        return dir;
    }

    /** 一个新的本地图片文件路径 */
    public static String getImageSavePath(Context context) {
        // The name is the current nanoTime plus ".jpg", for example ".../pics/123456789.jpg". Only
        // the path is returned, and no file is created.
        return new File(picsDir(context), System.nanoTime() + ".jpg").getPath();
    }

    public static void copyFile(File source, File dest) throws IOException {
        // try-with-resources closes both streams even when a read or write fails. An existing dest
        // is truncated and overwritten.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            // read returns -1 at end of stream, which ends the loop. Each pass writes only the n
            // bytes just read, so a short final chunk is copied exactly.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
    }

    /** 清除本地缓存的图片 */
    public static void clearLocalCachePics(Context context) {
        // listFiles returns null when the directory cannot be listed, which the null check covers.
        File[] files = picsDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                // Only top-level entries are deleted, and failed deletes are ignored. A non-empty
                // subfolder would remain.
                file.delete();
            }
        }
    }
}
