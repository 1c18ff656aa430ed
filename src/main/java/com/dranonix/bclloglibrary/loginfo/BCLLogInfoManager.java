/*
 * Captures the app's logcat output on a background thread. Each line is appended to a log file
 * that is split by size and, optionally, by day, and lines are sent in batches to the main thread.
 * There, a bounded buffer keeps recent lines and weakly held listeners receive each batch. A
 * strategy must be set before start, because writeLine reads it. File state is guarded by the
 * instance lock, while publish runs on the main thread through mainHandler.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.dranonix.bclloglibrary.core.BCLLogStrategy;
import com.dranonix.bclloglibrary.helper.BCLLogFileHelper;
import com.dranonix.bclloglibrary.helper.BCLLogRuntimeHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 日志信息管理：读取 Logcat 输出，写入日志文件，并推送给日志控制台；管理日志文件
 */
public class BCLLogInfoManager {

    private static final String TAG = "BCLLogInfoManager";

    /**
     * 捕获到新日志的回调（主线程）
     */
    public interface OnLogCatchListener {
        void onLogCatch(List<BCLLogLogLine> logLines);
    }

    /**
     * volatile, so the double-checked lookup in getInstance never sees a partly constructed
     * instance.
     */
    private static volatile BCLLogInfoManager instance;

    private final Application application;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<WeakReference<OnLogCatchListener>> listeners = new ArrayList<>();
    // 控制台打开时先显示的已捕获日志
    private final LinkedList<BCLLogLogLine> logListToShow = new LinkedList<>();

    private BCLLogStrategy strategy;
    private LogCatchRunnable logCatchTask;

    // 本次日志文件（未拆分）的路径，及当前写入的最新拆分文件
    private String logFileBasePath;
    private String logFilePath;
    private BufferedWriter writer;
    /**
     * The path the open writer appends to; when it differs from logFilePath, writeLine reopens the
     * writer.
     */
    private String writerPath;

    public static BCLLogInfoManager getInstance(Application application) {
        // Later calls ignore their argument and return the instance built by the first call.
        if (instance == null) {
            synchronized (BCLLogInfoManager.class) {
                if (instance == null) {
                    instance = new BCLLogInfoManager(application);
                }
            }
        }
        return instance;
    }

    private BCLLogInfoManager(Application application) {
        this.application = application;
    }

    public BCLLogStrategy getStrategy() {
        return strategy;
    }

    public void setStrategy(BCLLogStrategy strategy) {
        this.strategy = strategy;
        // Must run before start, since the capture thread reads the strategy for every line.
        onSetStrategy();
    }

    /**
     * 策略变更后：补全默认目录，重新确定日志文件
     */
    public synchronized void onSetStrategy() {
        // Needs a non-null strategy; empty directories are replaced with the defaults from
        // BCLLogFileHelper.
        if (TextUtils.isEmpty(strategy.getLogFileDir())) {
            strategy.setLogFileDir(BCLLogFileHelper.getDefaultLogFileDir(application));
        }
        if (TextUtils.isEmpty(strategy.getCrashLogFileDir())) {
            strategy.setCrashLogFileDir(BCLLogFileHelper.getDefaultCrashLogFileDir(application));
        }
        // Only the log directory is created here; deleteExpiredLogFiles skips a missing crash
        // directory because listFiles returns null for it.
        new File(strategy.getLogFileDir()).mkdirs();
        resetLogFilePath();
    }

    private void resetLogFilePath() {
        // The base name depends on the split type, and getLatestSplitFilePath then chooses which
        // split of that base is current.
        logFileBasePath = strategy.getLogFileDir() + "/" + BCLLogFileHelper.getLogFileName(strategy.getLogFileSplitType());
        logFilePath = BCLLogFileHelper.getLatestSplitFilePath(logFileBasePath);
    }

    /**
     * 当前写入的日志文件路径
     */
    public synchronized String getLatestSplitLogFile() {
        // synchronized, so callers see the path most recently set by the capture thread.
        return logFilePath;
    }

    /**
     * Duplicates are not checked, so a listener registered twice receives each batch twice.
     */
    public void registerListener(OnLogCatchListener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    public List<BCLLogLogLine> getLogListToShow() {
        // Returns a copy, so callers can iterate it while publish keeps appending.
        return new ArrayList<>(logListToShow);
    }

    /**
     * 开始捕获日志
     */
    public void start() {
        // A second start while capture is running is ignored.
        if (logCatchTask != null) {
            return;
        }
        logCatchTask = new LogCatchRunnable();
        new Thread(logCatchTask, TAG).start();
    }

    /**
     * 停止捕获日志
     */
    public void stop() {
        if (logCatchTask != null) {
            logCatchTask.stop();
            // Clearing the task lets a later start launch a fresh thread.
            logCatchTask = null;
        }
    }

    /**
     * 删除超过保留天数的日志文件和崩溃日志文件
     */
    public void deleteExpiredLogFiles() {
        // Converts days to milliseconds, with 24L forcing long arithmetic. For example, 7 days is
        // 7 × 86,400,000 = 604,800,000 ms before now.
        long expiredTime = System.currentTimeMillis() - strategy.getLogFileRetentionDays() * 24L * 60 * 60 * 1000;
        for (String dir : new String[]{strategy.getLogFileDir(), strategy.getCrashLogFileDir()}) {
            File[] files = new File(dir).listFiles();
            // listFiles returns null when the directory is missing or unreadable.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // Age is judged by last modification time, so the file currently being appended to
                // keeps a recent time.
                if (file.isFile() && file.lastModified() < expiredTime) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 删除所有日志文件
     */
    public synchronized void deleteAllLogFiles() {
        // The writer is closed first, so its file can be deleted and the next write opens a new
        // one.
        closeWriter();
        File[] files = new File(strategy.getLogFileDir()).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
        // Recomputes the current path, so the next writeLine starts a fresh file.
        resetLogFilePath();
    }

    /**
     * 写入一行日志：按天拆分时跨天换新文件，超过单个文件最大长度时拆分出新文件
     */
    private synchronized void writeLine(String line) throws IOException {
        // With daily splitting, if the base path no longer ends with the name getLogFileName
        // returns now, the path is rebuilt before writing.
        if (strategy.getLogFileSplitType() == BCLLogStrategy.LogFileSplitType.Day
                && !logFileBasePath.endsWith("/" + BCLLogFileHelper.getLogFileName(BCLLogStrategy.LogFileSplitType.Day))) {
            resetLogFilePath();
        }
        // length() is 0 for a file that does not exist yet, so the first line in a new file gets
        // no leading newline.
        long length = new File(logFilePath).length();
        // With a maximum of 1000 bytes, a file already at 1000 bytes sends this line to a new
        // split. A line written at 990 bytes still goes to the old file and can push it past the
        // maximum.
        if (length >= strategy.getLogFileMaxLength()) {
            logFilePath = BCLLogFileHelper.createNewSplitFile(logFileBasePath).getAbsolutePath();
            length = 0;
        }
        // Reopens only when the target file has changed, in append mode so earlier lines are kept.
        if (writer == null || !logFilePath.equals(writerPath)) {
            closeWriter();
            writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(logFilePath, true), StandardCharsets.UTF_8));
            writerPath = logFilePath;
        }
        // 换行写在两行之间，文件末尾不留换行（BCLLogFileActivity 从文件末尾往前逐行读取）
        if (length > 0) {
            writer.newLine();
        }
        writer.write(line);
        // Flushing after each line keeps the file current for anyone reading it while capture
        // runs.
        writer.flush();
    }

    private void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            writer = null;
        }
    }

    private void publish(List<BCLLogLogLine> logLines) {
        logListToShow.addAll(logLines);
        // Drops the oldest lines first. With a maximum of 500 and 480 lines held, a 40-line batch
        // gives 520, and removing the first 20 leaves 500.
        while (logListToShow.size() > strategy.getMaxLinesToShow()) {
            logListToShow.removeFirst();
        }
        // Iterates over a copy, so collected references can be removed from listeners inside the
        // loop.
        for (WeakReference<OnLogCatchListener> reference : new ArrayList<>(listeners)) {
            OnLogCatchListener listener = reference.get();
            if (listener == null) {
                listeners.remove(reference);
            } else {
                listener.onLogCatch(logLines);
            }
        }
    }

    /**
     * 读取 Logcat 输出：每行写入日志文件，成批推送到主线程
     */
    private class LogCatchRunnable implements Runnable {
        /**
         * volatile because stop writes it from another thread while the loop reads it.
         */
        private volatile boolean running = true;
        private Process process;

        @Override
        public void run() {
            try {
                // The time format prefixes each logcat line with its timestamp.
                process = BCLLogRuntimeHelper.exec(Arrays.asList("logcat", "-v", "time"));
                BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
                String line;
                // The outer read blocks until a line arrives; that line then opens a new batch.
                while (running && (line = reader.readLine()) != null) {
                    List<BCLLogLogLine> logLines = new ArrayList<>();
                    do {
                        writeLine(line);
                        logLines.add(BCLLogLogLine.newLogLine(line, false));
                    } while (logLines.size() < 100 && reader.ready() && (line = reader.readLine()) != null);
                    // Each batch is a new list, so the posted lambda owns it without copying.
                    mainHandler.post(() -> publish(logLines));
                }
            } catch (IOException e) {
                // After stop, a read failure is the expected result of destroying the process, so
                // it is not logged.
                if (running) {
                    Log.e(TAG, "logcat read failed", e);
                }
            } finally {
                // Destroys the process on every exit path, including a normal end of stream.
                if (process != null) {
                    BCLLogRuntimeHelper.destroy(process);
                }
            }
        }

        void stop() {
            running = false;
            // Destroying the process ends logcat's output, so a readLine blocked in run returns
            // and the loop exits.
            if (process != null) {
                BCLLogRuntimeHelper.destroy(process);
            }
        }
    }
}
