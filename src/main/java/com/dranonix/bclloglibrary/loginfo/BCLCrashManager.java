/*
 * Singleton that records uncaught exceptions as time-stamped crash files. init sets the target
 * directory, and initExceptionHandler installs a process-wide default handler while remembering
 * the previous one. On a crash, the stack trace and each chained cause are written to a file.
 * Control then passes to the previous handler, or the process is killed if there was none. init
 * should be called before any crash, since with no directory set the write fails and the error is
 * only printed.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @Description 捕捉未处理的异常，并记录至日志文件
 */
public class BCLCrashManager {
    /**
     * Handler that was installed before this one; delegating to it keeps the platform's normal
     * crash handling after the file is written.
     */
    private Thread.UncaughtExceptionHandler sysExcepHandler;
    private String crashLogFileDir;

    /**
     * volatile together with the double-checked lock in getInstance makes every thread see a fully
     * built instance.
     */
    private static volatile BCLCrashManager instance;

    public static BCLCrashManager getInstance() {
        if (instance == null) {
            synchronized (BCLCrashManager.class) {
                if (instance == null) {
                    instance = new BCLCrashManager();
                }
            }
        }
        return instance;
    }

    private BCLCrashManager() {
    }

    public void init(String crashLogFileDir) {
        this.crashLogFileDir = crashLogFileDir;
    }

    public void initExceptionHandler() {
        sysExcepHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handleException(e);
                if (sysExcepHandler != null) {
                    sysExcepHandler.uncaughtException(t, e);
                } else { // 程序自己处理
                    // 退出程序
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            }
        });
    }

    private void handleException(Throwable e) {
        if (e == null) {
            return;
        }

        // 将异常信息保存到文件中
        saveCrashInfo2File(e);
    }

    public void saveCrashInfo2File(Throwable ex) {
        if (ex == null) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        StringWriter mStringWriter = new StringWriter();
        PrintWriter mPrintWriter = new PrintWriter(mStringWriter);
        ex.printStackTrace(mPrintWriter);
        // Walks the cause chain, printing each cause's trace into the same buffer until getCause
        // returns null.
        Throwable mThrowable = ex.getCause();
        while (mThrowable != null) {
            mThrowable.printStackTrace(mPrintWriter);
            mThrowable = mThrowable.getCause();
        }
        mPrintWriter.close();
        sb.append(mStringWriter.toString());

        // The name is crash- followed by year-month-day-hour-minute-second. Two crashes in the
        // same second share a name, and the later write replaces the earlier one.
        SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

        FileOutputStream outputStream = null;
        try {
            String fileName = "crash-" + mDataFormat.format(new Date()) + ".txt";
            // Nothing is written unless external storage is mounted, and a directory that cannot
            // be created ends the method silently.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File path = new File(crashLogFileDir);
                if (!path.exists() && !path.mkdirs()) {
                    // 目录不存在且创建失败
                    return;
                }

                outputStream = new FileOutputStream(path + "/" + fileName);
                outputStream.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
