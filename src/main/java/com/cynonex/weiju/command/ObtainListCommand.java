/*
 * Holds the paging, time-range and keyword filters shared by list commands; the setters store them
 * for subclasses to send.
 */
package com.cynonex.weiju.command;

import android.content.Context;

import com.cynonex.weiju.api.OpenApiCommand;

import java.util.Date;

/**
 * 获得列表命令
 */
public abstract class ObtainListCommand extends OpenApiCommand {

    protected int cursor;
    protected int size;
    protected int page;
    /**
     * This field is boxed, so it stays null when it is never set.
     */
    protected Integer count;
    protected long startTime;
    protected long endTime;
    protected String keyword;

    public ObtainListCommand(Context context) {
        super(context);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public void setEndTime(Date endTime) {
        // Stored as whole seconds since the epoch, so a date 1,700,500 ms after the epoch becomes
        // 1700, and null becomes 0.
        this.endTime = endTime == null ? 0 : endTime.getTime() / 1000;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime == null ? 0 : startTime.getTime() / 1000;
    }
}
