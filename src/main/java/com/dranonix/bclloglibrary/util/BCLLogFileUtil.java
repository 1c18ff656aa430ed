/*
 * Strips the last extension from a file name; a null name returns null.
 */
package com.dranonix.bclloglibrary.util;

public class BCLLogFileUtil {

    /**
     * 去掉扩展名的文件名
     */
    public static String getFileNameNoEx(String fileName) {
        if (fileName == null) {
            return null;
        }
        int dot = fileName.lastIndexOf('.');
        // Using dot > 0 leaves names that begin with a dot, like ".log", whole; "a.tar.gz" gives
        // "a.tar".
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }
}
