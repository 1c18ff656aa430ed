/*
 * Keeps every log line received in one list and a filtered view of them in another list, which
 * backs a RecyclerView of plain TextViews. New lines are appended with addWithFilter, which tests
 * each line once against the current level limit and the include/exclude keywords. filterAll
 * rebuilds the shown list from scratch when those criteria change, and removeFirst and clearAll
 * trim both lists together. Callers pass the keywords on every call, but the level limit is held
 * as state, so setLogLevelLimit must be followed by filterAll before lines already added are
 * tested again.
 */
package com.dranonix.bclloglibrary.loginfo;

import android.app.Application;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranonix.bclloglibrary.core.BCLLogStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志行列表：保留全部日志行，按级别与包含/排除关键字过滤后显示
 */
public class BCLLogLogItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Every line ever added, in arrival order; the shown list is always a subsequence of it and
     * holds the same objects.
     */
    private final List<BCLLogLogLine> originalList = new ArrayList<>();
    private final List<BCLLogLogLine> shownList = new ArrayList<>();
    /**
     * The minimum level a line needs in order to be shown; VERBOSE is the lowest Android level, so
     * by default no line is dropped on level alone.
     */
    private int logLevelLimit = Log.VERBOSE;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextSize(12);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract; the row
        // view is just the TextView itself.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BCLLogLogLine logLine = shownList.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(logLine.getOriginalLine());
        // The strategy is looked up on every bind, so a change to the color setting applies to
        // rows bound after it; with no strategy the text is black.
        BCLLogStrategy strategy = BCLLogInfoManager.getInstance((Application) textView.getContext().getApplicationContext()).getStrategy();
        textView.setTextColor(strategy != null && strategy.isEnableLogColor() ? colorOf(logLine.getLogLevel()) : Color.BLACK);
    }

    /**
     * Maps an Android log level to a text color; VERBOSE and any unknown value fall through to
     * dark gray, and ERROR shares red with ASSERT.
     */
    private static int colorOf(int logLevel) {
        switch (logLevel) {
            case Log.DEBUG:
                return Color.BLUE;
            case Log.INFO:
                return Color.rgb(0, 128, 0);
            case Log.WARN:
                return Color.rgb(255, 128, 0);
            case Log.ERROR:
            case Log.ASSERT:
                return Color.RED;
            default:
                return Color.DKGRAY;
        }
    }

    @Override
    public int getItemCount() {
        return shownList.size();
    }

    /**
     * Returns the live list, not a copy, so changes made through it bypass the shown list and send
     * no notifications.
     */
    public List<BCLLogLogLine> getOriginalList() {
        return originalList;
    }

    public void setLogLevelLimit(int logLevelLimit) {
        this.logLevelLimit = logLevelLimit;
    }

    /**
     * A line passes when its level is at least the limit, it contains the include text (if any)
     * and it does not contain the exclude text (if any); e.g. with limit INFO, include "net" and
     * exclude "", a WARN line "net up" passes and a DEBUG one does not.
     */
    private boolean accept(BCLLogLogLine logLine, CharSequence include, CharSequence exclude) {
        String text = logLine.getOriginalLine();
        return logLine.getLogLevel() >= logLevelLimit
                && (TextUtils.isEmpty(include) || text.contains(include))
                && (TextUtils.isEmpty(exclude) || !text.contains(exclude));
    }

    /**
     * 添加一行日志，符合过滤条件时显示
     */
    public void addWithFilter(BCLLogLogLine logLine, CharSequence include, CharSequence exclude, boolean notify) {
        // Stored even when rejected, so a later filterAll with looser criteria can bring it back.
        originalList.add(logLine);
        if (accept(logLine, include, exclude)) {
            shownList.add(logLine);
            // With notify false the view is not told about the insert, so the caller has to
            // refresh it before the new row appears.
            if (notify) {
                notifyItemInserted(shownList.size() - 1);
            }
        }
    }

    /**
     * 按条件重新过滤全部日志
     */
    public void filterAll(CharSequence include, CharSequence exclude) {
        shownList.clear();
        for (BCLLogLogLine logLine : originalList) {
            if (accept(logLine, include, exclude)) {
                shownList.add(logLine);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 移除最早的若干行
     */
    public void removeFirst(int count) {
        // Copies the oldest min(count, size) lines first, because a subList view would be emptied
        // by the clear below; e.g. count 50 on 30 lines removes all 30.
        List<BCLLogLogLine> removed = new ArrayList<>(originalList.subList(0, Math.min(count, originalList.size())));
        originalList.subList(0, removed.size()).clear();
        // removeAll matches by equals, which BCLLogLogLine does not override, so only these same
        // objects leave the shown list.
        shownList.removeAll(removed);
        notifyDataSetChanged();
    }

    public void clearAll() {
        originalList.clear();
        shownList.clear();
        notifyDataSetChanged();
    }
}
