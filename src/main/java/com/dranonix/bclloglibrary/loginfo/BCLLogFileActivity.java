/*
 * Shows the tail of a log file as a filterable list. onCreate reads the file path and title from
 * the intent, builds the views, then starts LoadLogRunnable on a new thread. The runnable scans
 * the file backwards one byte at a time and collects whole lines, up to the strategy's line limit.
 * It posts them to MyHandler on the main looper, which passes them to addLogListToAdapter with the
 * current include and exclude text. The filter controls call adapter.filterAll again, and
 * onDestroy raises the runnable's stop flag.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclloglibrary.R;
import com.dranonix.bclloglibrary.util.BCLLogShareUtil;
import com.dranonix.bclloglibrary.util.BCLLogUIUtil;
import com.dranonix.bclloglibrary.widget.BCLLogTitleBar;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class BCLLogFileActivity extends AppCompatActivity {
    /**
     * Intent extra keys: the path is required, and the name only becomes the title bar text, so it
     * may be null.
     */
    public static final String KEY_FILE_PATH = "BCLLogFileActivity.KEY_FILE_PATH";
    public static final String KEY_FILE_NAME = "BCLLogFileActivity.KEY_FILE_NAME";

    /**
     * Every result the loader posts uses this code, including the empty list sent for an empty or
     * unreadable file.
     */
    private static final int WHAT_INITIAL_LINES = 101;

    private RecyclerView recyclerView;
    private EditText includeFilter;
    private EditText excludeFilter;
    private BCLLogLogItemAdapter adapter;
    private RadioGroup radioGroup;
    private Button filterButton, resetButton, clearButton;
    private BCLLogTitleBar titleBar;

    private String filePath;
    private String fileName;

    private LoadLogRunnable loadLogTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bcllog_activity_log_console);
        filePath = getIntent().getStringExtra(KEY_FILE_PATH);
        fileName = getIntent().getStringExtra(KEY_FILE_NAME);
        // Finishing before initView means no views are bound and no thread is started, so
        // loadLogTask stays null.
        if (TextUtils.isEmpty(filePath)) {
            this.finish();
            return;
        }
        initView();
        loadLogList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate returned early for a missing path.
        if (loadLogTask != null) {
            loadLogTask.stop();
        }
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new BCLLogLogItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        includeFilter = findViewById(R.id.log_filter_include);
        excludeFilter = findViewById(R.id.log_filter_exclude);
        // Only the keyboard's search action filters and is consumed; other actions return false so
        // default handling goes on.
        includeFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    adapter.filterAll(includeFilter.getText(), excludeFilter.getText());
                    scrollToBottom();
                    BCLLogUIUtil.hideKeyboard(BCLLogFileActivity.this);
                    return true;
                }
                return false;
            }
        });
        excludeFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    adapter.filterAll(includeFilter.getText(), excludeFilter.getText());
                    scrollToBottom();
                    BCLLogUIUtil.hideKeyboard(BCLLogFileActivity.this);
                    return true;
                }
                return false;
            }
        });
        radioGroup = findViewById(R.id.radio_group);
        // Sets the level limit for the checked button, or keeps the old limit for any other id,
        // then re-applies the text filters.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.verbose) {
                    adapter.setLogLevelLimit(Log.VERBOSE);
                } else if (checkedId == R.id.debug) {
                    adapter.setLogLevelLimit(Log.DEBUG);
                } else if (checkedId == R.id.info) {
                    adapter.setLogLevelLimit(Log.INFO);
                } else if (checkedId == R.id.warn) {
                    adapter.setLogLevelLimit(Log.WARN);
                } else if (checkedId == R.id.error) {
                    adapter.setLogLevelLimit(Log.ERROR);
                }
                adapter.filterAll(includeFilter.getText(), excludeFilter.getText());
                scrollToBottom();
            }
        });

        filterButton = findViewById(R.id.btn_filter);
        resetButton = findViewById(R.id.btn_reset);
        clearButton = findViewById(R.id.btn_clear);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.filterAll(includeFilter.getText(), excludeFilter.getText());
                scrollToBottom();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clears both text filters but leaves the level radio and its limit as they are.
                includeFilter.setText("");
                excludeFilter.setText("");
                adapter.filterAll("", "");
                scrollToBottom();
            }
        });

        titleBar = findViewById(R.id.titleBar);
        titleBar.setTitleText(fileName);
        titleBar.setRightAction(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(filePath);
                BCLLogShareUtil.shareFile(BCLLogFileActivity.this, file);
            }
        });
    }

    private void loadLogList() {
        loadLogTask = new LoadLogRunnable();
        new Thread(loadLogTask).start();
    }

    private void scrollToBottom() {
        // With an empty adapter this passes -1.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }

    private void addLogListToAdapter(List<BCLLogLogLine> logLineList) {
        // 添加新数据
        if (logLineList.size() == 1) {
            // For several lines the last argument is false, and the whole list is refreshed once
            // after the loop instead.
            adapter.addWithFilter(logLineList.get(0), includeFilter.getText(), excludeFilter.getText(), true);
        } else {
            for (BCLLogLogLine log : logLineList) {
                adapter.addWithFilter(log, includeFilter.getText(), excludeFilter.getText(), false);
            }
            adapter.notifyDataSetChanged();
        }
        scrollToBottom();
    }

    class LoadLogRunnable implements Runnable {
        private boolean isRunning = true;
        /**
         * Bound to the main looper, so handleMessage and the adapter updates run on the UI thread.
         */
        private MyHandler handler = new MyHandler(Looper.getMainLooper());

        public LoadLogRunnable() {
        }

        @Override
        public void run() {
            // If this limit is zero or negative, count never equals it after the increment, so the
            // whole file is read.
            int maxLinesToLoad = BCLLogInfoManager.getInstance(BCLLogFileActivity.this.getApplication())
                    .getStrategy()
                    .getMaxLinesToShow();
            String filePath = BCLLogFileActivity.this.filePath;
            try {
                // Example for the bytes "a\nb\n": length 4 and endPos 3. The newline at 3 is
                // skipped, and the newline at 1 yields "b". The loop then stops above 0, and the
                // read from 0 yields "a", giving [a, b].
                RandomAccessFile randomFile = new RandomAccessFile(filePath, "r");
                // 获取文件长度
                long fileLength = randomFile.length();
                if (fileLength <= 0) { // 文件长度小于或等于0直接返回空数据
                    Message msg = Message.obtain();
                    msg.what = WHAT_INITIAL_LINES;
                    msg.obj = new ArrayList<BCLLogLogLine>();
                    handler.sendMessage(msg);
                    return;
                }
                // 读取的字符串
                String tempStr;
                // 从最后一个字节开始，末尾的换行不算作新的一行
                long endPos = fileLength - 1;
                List<BCLLogLogLine> cachedLines = new ArrayList<>();
                int count = 0;
                long filePointer = endPos;
                for (; filePointer > 0; filePointer--) {
                    // 从文件末尾倒数向前找"\n"
                    if (!isRunning) {
                        return;
                    }
                    randomFile.seek(filePointer);
                    // After readByte the pointer sits just past the newline, so readLine returns
                    // the line that follows it.
                    if (randomFile.readByte() == '\n' && filePointer < endPos) {
                        // readLine turns each byte into one char, so encoding back as ISO-8859-1
                        // restores the raw bytes before decoding them as UTF-8.
                        tempStr = new String(randomFile.readLine().getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                        // 设置中文编码，否则中文是乱码
                        BCLLogLogLine line = BCLLogLogLine.newLogLine(tempStr, false);
                        // Inserting at the front keeps file order even though the scan runs from
                        // the end.
                        cachedLines.add(0, line);
                        count++;
                        // Breaking here leaves filePointer above 0, so the first-line read below
                        // is skipped and at most the limit is returned.
                        if (count == maxLinesToLoad) { // 达到当前的最大数量，不再循环
                            break;
                        }
                    }
                }
                if (!isRunning) {
                    return;
                }
                // Byte 0 is never tested in the loop, so the first line is read only when the scan
                // ran all the way down without reaching the limit.
                if (filePointer == 0) {
                    // 读取第一行
                    randomFile.seek(0);
                    tempStr = randomFile.readLine();
                    BCLLogLogLine line = BCLLogLogLine.newLogLine(tempStr, false);
                    cachedLines.add(0, line);
                }
                Message msg = Message.obtain();
                msg.what = WHAT_INITIAL_LINES;
                // A copy goes to the handler because cachedLines is cleared right after sending.
                msg.obj = new ArrayList<>(cachedLines);
                handler.sendMessage(msg);
                cachedLines.clear();
            } catch (IOException e) {
                e.printStackTrace();
                // An empty list is still posted so the UI path runs the same way on failure.
                Message msg = Message.obtain();
                msg.what = WHAT_INITIAL_LINES;
                msg.obj = new ArrayList<BCLLogLogLine>();
                handler.sendMessage(msg);
            }
        }

        public void stop() {
            isRunning = false;
        }
    }

    class MyHandler extends Handler {

        public MyHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == WHAT_INITIAL_LINES) {
                // The loader only ever puts a List of log lines in WHAT_INITIAL_LINES messages,
                // which is what makes this cast hold.
                List<BCLLogLogLine> logList = (List<BCLLogLogLine>) msg.obj;
                addLogListToAdapter(logList);
            }
        }
    }
}
