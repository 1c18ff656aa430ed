/*
 * Shows a live, filterable log console as a view laid over the screen, hidden and shown instead of
 * being removed. On creation it fills a list adapter with the lines BCLLogInfoManager has already
 * kept, then registers itself so every later batch of caught lines goes through
 * addLogListToAdapter. The include and exclude text fields, the level radio buttons and the Filter
 * and Reset buttons all re-run adapter.filterAll with the current field text. After each update
 * the list is scrolled to its last line, but only while the user has left it parked at the bottom.
 * The back key and the title bar's back arrow only hide the console, and toggleVisibility shows it
 * again and takes focus.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclloglibrary.R;
import com.dranonix.bclloglibrary.ftp.FTPServiceHelper;
import com.dranonix.bclloglibrary.util.BCLLogShareUtil;
import com.dranonix.bclloglibrary.util.BCLLogUIUtil;
import com.dranonix.bclloglibrary.widget.BCLLogTitleBar;

import java.io.File;
import java.util.List;

public class BCLLogConsoleView extends FrameLayout implements BCLLogInfoManager.OnLogCatchListener {

    /**
     * Text in these two fields is read on every filter pass and also for each newly arriving line,
     * so new lines obey whatever filter is typed.
     */
    private EditText includeFilter;
    private EditText excludeFilter;
    private RecyclerView recyclerView;
    private BCLLogLogItemAdapter adapter;
    /**
     * Starts true so the cached lines open scrolled to the end, and is updated by the scroll
     * listener whenever the list moves.
     */
    private boolean autoScrollToBottom = true;
    /**
     * Context passed to the constructor, used for the layout manager, for starting activities and,
     * through its application context, for looking up BCLLogInfoManager.
     */
    private Context context;

    public BCLLogConsoleView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BCLLogConsoleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Order matters here: the layout must be inflated before initView looks up its children, and
     * initView must create the adapter and filter fields before loadCachedLogList reads them; the
     * live listener is registered only after the cached lines are in.
     */
    private void init(Context context) {
        this.context=context;
        inflate(context, R.layout.bcllog_activity_log_console, this);
        initView();
        loadCachedLogList();
        BCLLogInfoManager.getInstance((Application) context.getApplicationContext()).registerListener(this);
        // 返回键隐藏控制台
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // The back key is consumed only while the console is visible; any other key is
                // left for normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return onBackPressed();
                }
                return false;
            }
        });
        // The view must be focusable, also in touch mode, and hold focus, or the key listener
        // above never receives the back key.
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
    }

    private void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        adapter = new BCLLogLogItemAdapter();
        // With no item animator, lines added or trimmed in bursts are redrawn at once without
        // insert or remove animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 判断是否滑动到列表底部
                int lastPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                autoScrollToBottom = lastPosition == recyclerView.getAdapter().getItemCount() - 1;
            }
        });
        includeFilter = findViewById(R.id.log_filter_include);
        excludeFilter = findViewById(R.id.log_filter_exclude);
        includeFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action runs the same filter pass as the Filter button and
                // then closes the keyboard; other actions return false so the field handles them
                // as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    adapter.filterAll(includeFilter.getText(), excludeFilter.getText());
                    scrollToBottom();
                    BCLLogUIUtil.hideKeyboard(context);
                    return true;
                }
                return false;
            }
        });
        excludeFilter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same handling as the include field, so pressing search in either field applies
                // both filters together.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    adapter.filterAll(includeFilter.getText(), excludeFilter.getText());
                    scrollToBottom();
                    BCLLogUIUtil.hideKeyboard(context);
                    return true;
                }
                return false;
            }
        });
        RadioGroup radioGroup = findViewById(R.id.radio_group);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each radio button maps to the matching android.util.Log priority as the lowest
                // level shown; an unmatched id leaves the limit unchanged, but the list is still
                // filtered again.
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
        Button filterButton = findViewById(R.id.btn_filter);
        Button resetButton = findViewById(R.id.btn_reset);
        Button clearButton = findViewById(R.id.btn_clear);
        Button ftpButton = findViewById(R.id.btn_ftp);
        filterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.filterAll(includeFilter.getText(), excludeFilter.getText());
                scrollToBottom();
            }
        });
        Button fileListButton = findViewById(R.id.btn_file_list);
        fileListButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context != null) {
                    context.startActivity(new Intent(context, BCLLogFileListActivity.class));
                }
            }
        });
        resetButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reset clears both fields and filters with empty strings, so only the level limit
                // still narrows the list.
                includeFilter.setText("");
                excludeFilter.setText("");
                adapter.filterAll("", "");
                scrollToBottom();
            }
        });
        clearButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.clearAll();
            }
        });
        ftpButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's own context is handed to the helper that starts the FTP service.
                FTPServiceHelper.startFTPService(BCLLogConsoleView.this.getContext ());
            }
        });

        BCLLogTitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setBackListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding only sets GONE; the view and its registered listener stay alive, so lines
                // keep arriving while it is hidden.
                setVisibility(GONE);
            }
        });
        titleBar.setRightAction(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the file at the path returned by getLatestSplitLogFile through
                // BCLLogShareUtil.
                String logFilePath = BCLLogInfoManager.getInstance((Application) context.getApplicationContext()).getLatestSplitLogFile();
                File logFile = new File(logFilePath);
                BCLLogShareUtil.shareFile(context, logFile);
            }
        });
    }

    /**
     * Lines the manager kept before this view existed go through the same path as live lines, so
     * the filters and the line cap apply to them too.
     */
    private void loadCachedLogList() {
        List<BCLLogLogLine> log = BCLLogInfoManager.getInstance((Application) context.getApplicationContext()).getLogListToShow();
        addLogListToAdapter(log);
    }

    private void scrollToBottom() {
        if (autoScrollToBottom) {
            recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    /**
     * A single line is added and notified on its own; a batch is added without per-line notifies
     * and followed by one full refresh, which also happens for an empty batch.
     */
    private void addLogListToAdapter(List<BCLLogLogLine> logLineList) {
        // 添加新数据
        if (logLineList.size() == 1) {
            adapter.addWithFilter(logLineList.get(0), includeFilter.getText(), excludeFilter.getText(), true);
        } else {
            for (BCLLogLogLine log : logLineList) {
                adapter.addWithFilter(log, includeFilter.getText(), excludeFilter.getText(), false);
            }
            adapter.notifyDataSetChanged();
        }
        // The cap counts the unfiltered original list. Example: 1050 lines held with a cap of 1000
        // gives length 50, so removeFirst drops the 50 oldest.
        int maxLinesToShow = BCLLogInfoManager.getInstance((Application) context.getApplicationContext()).getStrategy().getMaxLinesToShow();
        if (adapter.getOriginalList().size() > maxLinesToShow) {
            int length = adapter.getOriginalList().size() - maxLinesToShow;
            adapter.removeFirst(length);
        }
        scrollToBottom();
    }

    @Override
    public void onLogCatch(List<BCLLogLogLine> log) {
        addLogListToAdapter(log);
    }

    /**
     * Returns true only when it actually hid the console, telling the caller the back press was
     * consumed.
     */
    public boolean onBackPressed() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
            return true;
        }
        return false;
    }

    public void toggleVisibility() {
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        } else {
            // Focus is requested again on every show, so the back-key listener works after the
            // console was hidden.
            setVisibility(VISIBLE);
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }
    }

}
