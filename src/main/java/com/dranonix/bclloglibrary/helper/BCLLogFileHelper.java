/*
 * Builds log file names and default log directories, and finds numbered split files beside a base
 * log file. A name comes from today's date or from the current time, depending on the split type.
 * The default directories are subfolders of the app's external files directory, created on demand,
 * with an empty string when they are unavailable. Split files follow the pattern base-1.txt,
 * base-2.txt and so on in the same folder. createNewSplitFile returns the first unused number, and
 * getLatestSplitFilePath returns the last one in the unbroken run from 1.
 */
package com.dranonix.bclloglibrary.helper;

import android.content.Context;

import com.dranonix.bclloglibrary.core.BCLLogStrategy;
import com.dranonix.bclloglibrary.util.BCLLogDateUtil;
import com.dranonix.bclloglibrary.util.BCLLogFileUtil;

import java.io.File;

public class BCLLogFileHelper {
    /**
     * Day gives one name per calendar day, and any other split type uses the current time string;
     * both always end in .txt.
     */
    public static String getLogFileName(BCLLogStrategy.LogFileSplitType fileSplitType) {
        if (fileSplitType == BCLLogStrategy.LogFileSplitType.Day) {
            return BCLLogDateUtil.getDateOfTodayString() + ".txt";
        } else {
            return BCLLogDateUtil.getCurrentTimeStringForFile() + ".txt";
        }
    }

    public static String getDefaultLogFileDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            File externalLogFile = new File(externalFilesDir.getAbsolutePath() + "/bcllog");
            // The result is "" both when external storage is unavailable and when mkdir fails, so
            // callers must treat an empty result as no directory.
            if (!externalLogFile.exists()) {
                if (externalLogFile.mkdir()) {
                    return externalLogFile.getAbsolutePath();
                }
            } else {
                return externalLogFile.getAbsolutePath();
            }
        }
        return "";
    }

    public static String getDefaultCrashLogFileDir(Context context) {
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            File externalLogFile = new File(externalFilesDir.getAbsolutePath() + "/bcllogcrash");
            if (!externalLogFile.exists()) {
                if (externalLogFile.mkdir()) {
                    return externalLogFile.getAbsolutePath();
                }
            } else {
                return externalLogFile.getAbsolutePath();
            }
        }
        return "";
    }

    /**
     * 创建一个新文件作为分割文件
     */
    public static File createNewSplitFile(String filePath) {
        File file = new File(filePath);
        String fileNameNoEx = BCLLogFileUtil.getFileNameNoEx(file.getName());
        File result = file;

        // With no parent directory, the original file is returned unchanged.
        if (file.getParentFile() != null) {
            String targetPath = "";
            // Probes suffixes from 1 upward, so for app.txt with app-1.txt and app-2.txt present
            // the loop stops at i=3 and returns app-3.txt. The extension is .txt whatever the
            // original was.
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                targetPath = file.getParentFile().getAbsolutePath() + "/" + fileNameNoEx + "-" + i + ".txt";
                if (new File(targetPath).exists()) {
                    continue;
                } else {
                    break;
                }
            }

            result = new File(targetPath);
        }

        return result;
    }

    /**
     * 获取最新的分割日志文件
     */
    public static String getLatestSplitFilePath(String filePath) {
        File file = new File(filePath);
        String fileNameNoEx = BCLLogFileUtil.getFileNameNoEx(file.getName());

        String latestSplitFile = filePath;
        if (file.getParentFile() != null) {
            // Stops at the first gap, so with app-1.txt and app-3.txt present the result is
            // app-1.txt. With no split file present, the base path itself is returned.
            for (int i = 1; i < Integer.MAX_VALUE; i++) {
                String targetPath = file.getParentFile().getAbsolutePath() + "/" + fileNameNoEx + "-" + i + ".txt";
                if (new File(targetPath).exists()) {
                    latestSplitFile = targetPath;
                    continue;
                } else {
                    break;
                }
            }
        }

        return latestSplitFile;
    }
}
